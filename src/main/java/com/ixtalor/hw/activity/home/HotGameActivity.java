/*
 * Shows a screen whose layout contains a recycler view and gives it a vertical list layout
 * manager; no adapter is set in this class, so nothing here fills the list.
 */
package com.ixtalor.hw.activity.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixtalor.hw.R;
import com.ixtalor.hw.base.BaseActivity;

public class HotGameActivity extends BaseActivity {

    private String TAG = "HotGameActivity";
    private RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hot_game);

        mRecyclerView= (RecyclerView) findViewById(R.id.recycler_view);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
    }
}
