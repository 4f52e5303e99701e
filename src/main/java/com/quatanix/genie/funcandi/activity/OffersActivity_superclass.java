package com.quatanix.genie.funcandi.activity;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

/**
 * Package-private base. Its recyclerView is private, so OffersActivity declares its own.
 */
class OffersActivity_superclass extends AppCompatActivity {
    private RecyclerView recyclerView;

    public OffersActivity_superclass() {}
}
