/*
 * Shows a fixed list of games as rows built from three parallel arrays (icon resource, age label
 * and name), and starts a game screen when a row is tapped or when "play" is chosen from a row's
 * overflow popup menu. Both paths map positions 0 to 10 to the same start methods, and each start
 * method builds an Intent and starts it from the adapter's context. The popup path needs shared
 * state. The overflow button records its row in game_pos, and onMenuItemClick later reads that
 * value back, since this adapter serves as the listener for every popup it shows.
 */
package com.quatanix.genie.funcandi.Recommendation.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quatanix.genie.funcandi.GamesHiddenObject.MainActivity;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.WordSearchGame.LaunchActivity;
import com.quatanix.genie.funcandi.analysis.ChildSection.game2.Game3;
import com.quatanix.genie.funcandi.analysis.ChildSection.game_no_9;
import com.quatanix.genie.funcandi.analysis.ChildSection.mathGame.MathGame;

import mehdi.sakout.fancybuttons.FancyButton;

public class ParentalGamesAdapter extends RecyclerView.Adapter<ParentalGamesAdapter.MyViewHolder> implements PopupMenu.OnMenuItemClickListener {
    Context context;
    /**
     * Row position of the last overflow button tapped, which onMenuItemClick uses to pick the
     * game. A tap on another row's button overwrites it.
     */
    int game_pos;
    /**
     * These eleven-slot defaults are replaced in the constructor by the caller's arrays, which are
     * kept by reference, so the caller decides the rows.
     */
    int images[]=new int[11];
    String age[]=new String[11];
    String gamename[]=new String[11];

    /**
     * The three arrays are parallel by index, and getItemCount uses images.length alone. So age
     * and gamename need at least as many entries, or binding a row throws
     * ArrayIndexOutOfBoundsException.
     */
    public ParentalGamesAdapter(Context context,int images[],String age[],String gamename[])
    {
        this.images=images;
        this.age=age;
        this.gamename=gamename;
        this.context=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent gives the row its layout params, while attachToRoot is false because
        // RecyclerView attaches the row itself.
        View view= LayoutInflater.from(context).inflate(R.layout.parentalgamesadapterlayout,parent,false);
        MyViewHolder holder=new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.icon.setImageResource(images[position]);
        holder.nameText.setText(gamename[position]);
        holder.ageText.setText(age[position]);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured as final when the row is bound. A position above 10 matches
                // no case, so tapping that row does nothing.
                switch (position)
                {
                    case 0:
                        startQuickMaths();
                        break;
                    case 1:
                        startHiddenObject();
                        break;
                    case 2:
                        startBrainBooster();
                        break;
                    case 3:
                        startWordSearch();
                        break;
                    case 4:
                        startPuzzle();
                        break;
                    case 5:
                        startFlexibility();
                        break;
                    case 6:
                        startCreativity();
                        break;
                    case 7:
                        startCarRacing();
                        break;
                    case 8:
                        startAdaytoschool();
                        break;
                    case 9:
                        startSchoolMates();
                        break;
                    case 10:
                        startValueForMoney();
                        break;

                }
            }
        });
        // game_pos is set right after show(), but the menu choice arrives later through
        // onMenuItemClick, so the value is in place before it is read.
        holder.imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopup(view);
                game_pos=position;
            }
        });

        // The play button gets a label but is hidden with GONE, so its listener below runs only if
        // something makes the button visible again.
        holder.fancyButton.setText("PLAY");
        holder.fancyButton.setVisibility(View.GONE);
        holder.fancyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (position)
                {
                    case 0:
                        Toast.makeText(context,"you selected word search..",Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        Toast.makeText(context,"you selected quik maths..",Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(context,"you selected brain booster..",Toast.LENGTH_SHORT).show();
                        break;
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return images.length;
    }

    /**
     * Looks up the row's views once per inflated row, so onBindViewHolder only sets data and
     * listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        ImageView icon;
        TextView nameText,ageText;
        FancyButton fancyButton;
        View view;
        ImageButton imageButton;
        public MyViewHolder(View itemView) {
            super(itemView);
            view=itemView;
            imageButton=(ImageButton)itemView.findViewById(R.id.popup_games_play);
            icon=(ImageView) itemView.findViewById(R.id.icon6);
            nameText=(TextView)itemView.findViewById(R.id.txt6);
            ageText=(TextView)itemView.findViewById(R.id.age6);
            fancyButton=(FancyButton)itemView.findViewById(R.id.btn6);

        }
    }
    /**
     * Every popup reports back to this adapter, so the row it belongs to must come from game_pos
     * rather than from the menu item.
     */
    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(context, v);
        MenuInflater inflater = popup.getMenuInflater();
        popup.setOnMenuItemClickListener(this);
        inflater.inflate(R.menu.games_options, popup.getMenu());
        popup.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.play_games: {
                // Uses the same mapping as the row tap in onBindViewHolder, so game_pos 3, for
                // example, starts the word search LaunchActivity. Keep both switches in step when
                // a game is added or moved.
                switch (game_pos)
                {
                    case 0:
                        startQuickMaths();
                        break;
                    case 1:
                        startHiddenObject();
                        break;
                    case 2:
                        startBrainBooster();
                        break;
                    case 3:
                        startWordSearch();
                        break;
                    case 4:
                        startPuzzle();
                        break;
                    case 5:
                        startFlexibility();
                        break;
                    case 6:
                        startCreativity();
                        break;
                    case 7:
                        startCarRacing();
                        break;
                    case 8:
                        startAdaytoschool();
                        break;
                    case 9:
                        startSchoolMates();
                        break;
                    case 10:
                        startValueForMoney();
                        break;
                    // An unmapped position reports the click as not handled, as does any menu item
                    // other than play_games.
                    default:
                        return false;
                }
                return true;
            }
            default:
                return false;

        }
    }

    public void showToast(String s)
    {
       Toast.makeText(context,s,Toast.LENGTH_SHORT).show();
    }
    /**
     * Some start methods attach a "flag" string extra to the Intent, and its meaning lies with the
     * receiving activity.
     */
    public void startQuickMaths()
    {
        Intent intent=new Intent(context,MathGame.class);
        intent.putExtra("flag","ff");
        context.startActivity(intent);
    }
    public void startWordSearch()
    {
        Intent intent=new Intent(context,LaunchActivity.class);
        context.startActivity(intent);
    }
    public void startHiddenObject()
    {
        Intent intent=new Intent(context,MainActivity.class);
        intent.putExtra("flag","true");
        context.startActivity(intent);
    }
    public void startBrainBooster()
    {
        Intent intent=new Intent(context,game_no_9.class);
        intent.putExtra("flag","true");
        context.startActivity(intent);
    }
    /**
     * Opens the store listing for this app's own package name. It tries the market: URI first, and
     * if no installed app handles it, startActivity throws ActivityNotFoundException and the web
     * URL is opened instead.
     */
    public void startCarRacing()
    {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + context.getApplicationContext().getPackageName().toString())));

        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + context.getApplicationContext().getPackageName().toString() + "&hl=en")));

        }
    }
    /**
     * Positions 8, 9 and 10 all start the same episodic LaunchActivity with the same extra, so
     * those three rows open identical screens.
     */
    public void startAdaytoschool()
    {
        Intent intent=new Intent(context,com.quatanix.genie.funcandi.GameEpisodic.LaunchActivity.class);
        intent.putExtra("flag","true");
        context.startActivity(intent);
    }
    public void startSchoolMates()
    {
        Intent intent=new Intent(context,com.quatanix.genie.funcandi.GameEpisodic.LaunchActivity.class);
        intent.putExtra("flag","true");
        context.startActivity(intent);
    }
    public void startValueForMoney()
    {
        Intent intent=new Intent(context,com.quatanix.genie.funcandi.GameEpisodic.LaunchActivity.class);
        intent.putExtra("flag","true");
        context.startActivity(intent);
    }
    public void startFlexibility()
    {
        Intent intent=new Intent(context,Game3.class);
        intent.putExtra("flag","ff");
        context.startActivity(intent);
    }
    public void startCreativity()
    {
        Intent intent=new Intent(context,com.quatanix.genie.funcandi.GameDesignroom.MainActivity.class);
        context.startActivity(intent);
    }
    public void startPuzzle()
    {
        Intent intent=new Intent(context,com.quatanix.genie.funcandi.PuzzleGame.MainActivity.class);
        intent.putExtra("flag","ff");
        context.startActivity(intent);
    }
}
