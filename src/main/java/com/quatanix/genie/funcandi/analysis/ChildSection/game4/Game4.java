/*
 * Shows a three-column grid of tiles built from nine Game4Model entries and serves as the view
 * that Game4Presenter calls back. onCreate creates the list, hands it to GridAdapter, fills it,
 * and attaches the adapter to the grid. It then creates the presenter, which the adapter's add
 * tile reaches through this activity's presenter field.
 */
package com.quatanix.genie.funcandi.analysis.ChildSection.game4;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.quatanix.genie.funcandi.R;

import java.util.ArrayList;

public class Game4 extends AppCompatActivity implements Game4ViewAction{


    RecyclerView recyclerView;
    /**
     * The adapter holds this same list object, so entries added here show in the grid without
     * copying.
     */
    ArrayList<Game4Model> data;
    GridAdapter adapter;

    Game4Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game4);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        data = new ArrayList<>();
        adapter = new GridAdapter(Game4.this,data);
        populateDataList();
        initGridView();
        presenter = new Game4Presenter(Game4.this);
    }

    void initGridView(){
        int numberOfColumns = 3;
        recyclerView.setLayoutManager(new GridLayoutManager(this,numberOfColumns));
        recyclerView.setAdapter(adapter);
    }

    void populateDataList(){
        // The last of these nine entries is drawn as the add tile, not a picture, because of
        // GridAdapter's view-type rule.
        data.add(new Game4Model(1L));
        data.add(new Game4Model(2L));
        data.add(new Game4Model(3L));
        data.add(new Game4Model(4L));
        data.add(new Game4Model(5L));
        data.add(new Game4Model(6L));
        data.add(new Game4Model(7L));
        data.add(new Game4Model(8L));
        data.add(new Game4Model(9L));
    }

    @Override
    public void showAddNewDialog() {

    }
}
