/*
 * Shows a full-screen end screen whose Goback handler opens the games list.
 */
package com.quatanix.genie.funcandi.PuzzleGame;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.games.ActivityGames;

public class EndActivity extends AppCompatActivity {
    Button back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end2);
        // set activity to full screen
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        back=(Button)findViewById(R.id.button16);
    }

    public void Goback(View v){
        Intent i=new Intent(this,ActivityGames.class);
        // "true" is the value the puzzle screens read as launched from the games menu.
        i.putExtra("flag","true");
        startActivity(i);
    }
}
