package com.quatanix.genie.funcandi.Search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quatanix.genie.funcandi.R;

import java.util.ArrayList;

/**
 * The text list the Search tab shows instead of results: two blank rows and a heading, then the
 * popular keywords, if any. Tapping a keyword searches for it.
 */
public class SearchIniAdapter extends RecyclerView.Adapter<SearchIniAdapter.ViewHolder> {

    /** The two blank rows and the heading come before the keywords. */
    static final int HEADER_ROWS = 3;

    Context context;
    ArrayList<String> arrayList;
    Search searchFragment;

    public SearchIniAdapter(Context context, ArrayList<String> arrayList, RecyclerView recyclerView, Search searchFragment) {
        this.context = context;
        this.arrayList = arrayList;
        this.searchFragment = searchFragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_ini_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String text = arrayList.get(position);
        holder.text.setText(text);
        if (position >= HEADER_ROWS) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Submitting the query runs the search as if it had been typed.
                    searchFragment.searchView.setQuery(text, true);
                }
            });
        } else {
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        public ViewHolder(View view) {
            super(view);
            text = (TextView) view.findViewById(R.id.searchText);
        }
    }
}
