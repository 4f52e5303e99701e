/*
 * Shows the Play & Win tab. It inflates twf_launcher, sets fonts loaded from the app's assets on
 * the title and the play button, and starts the TaskWorkFlow MainActivity when play is tapped.
 */
package com.quatanix.genie.funcandi.common;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.TaskWorkFlow.MainActivity;

/**
 * The Play & Win tab of the home screen: play opens the Play & Win level picker.
 */
public class PlayNWin extends Fragment {

    TextView title;
    Button play;

    /**
     * Builds the fragment with its tab position stored under "index" in its arguments. Fragment
     * arguments are restored when the framework re-creates the fragment, and plain fields are not.
     */
    public static PlayNWin newInstance(int index) {
        PlayNWin fragment = new PlayNWin();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.twf_launcher, container, false);
        title = (TextView) view.findViewById(R.id.title);
        play = (Button) view.findViewById(R.id.play);
        // getActivity() is non-null while an attached fragment builds its view. Each call reads
        // the font from assets again, and the named files must exist there.
        title.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "wood.ttf"));
        play.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "CarterOne.ttf"));
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the level picker as a new activity, with this tab's host left beneath it
                // in the back stack.
                startActivity(new Intent(getActivity(), MainActivity.class));
            }
        });
        return view;
    }
}
