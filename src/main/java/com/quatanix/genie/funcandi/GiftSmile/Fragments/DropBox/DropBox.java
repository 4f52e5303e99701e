/*
 * Shows drop-box locations in a vertical RecyclerView. The fragment gives its own list object to
 * DonationCentersAdapter while the list is still empty, then fills it in prepareData and notifies.
 * This works only because the adapter reads that same list.
 */
package com.quatanix.genie.funcandi.GiftSmile.Fragments.DropBox;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatanix.genie.funcandi.GiftSmile.Fragments.DonationCenterInfo;
import com.quatanix.genie.funcandi.GiftSmile.common.DonationCentersAdapter;
import com.quatanix.genie.funcandi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The drop boxes tab: the same fixed list of drop-box locations as DonationCenters; nothing is
 * fetched.
 */
public class DropBox extends Fragment {

    DonationCentersAdapter mAdapter;
    RecyclerView recyclerView;
    /**
     * Created once per fragment instance, so it outlives a destroyed and recreated view.
     */
    private List<DonationCenterInfo> donationCenterInfoList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drop_box, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // The adapter keeps this list itself, not a copy, so later changes reach it.
        mAdapter = new DonationCentersAdapter(donationCenterInfoList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        // Runs after setAdapter, so the notify reaches the attached adapter, and runs again on
        // every view creation.
        prepareData();
        return view;
    }

    /**
     * Fills the list with the known drop box locations.
     */
    private void prepareData() {
        // Without the clear, each new view of the same fragment would add the two entries again,
        // giving four, then six.
        donationCenterInfoList.clear();
        // Constructor order is name, phone, latitude, longitude, address, image.
        donationCenterInfoList.add(new DonationCenterInfo("Funcandi Smile Box", "0000000000", "28.7037178", "77.1258904", "Unit 1, Example Street, Example City-000000", R.drawable.funcandi_store));
        donationCenterInfoList.add(new DonationCenterInfo("Hansraj College", "+91-11-27667747", "28.6784337", "77.206863", "Hansraj College, Mahatma Hansraj Marg, Malkaganj, Delhi, India", R.drawable.hansraj));
        // The whole list changed, so a full refresh is used instead of per-item notifications.
        mAdapter.notifyDataSetChanged();
    }
}
