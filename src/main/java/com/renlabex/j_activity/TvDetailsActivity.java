package com.renlabex.j_activity;

import android.os.Bundle;

import app.activity.callbacks.VideoDetailsFragment;

import c.p.a.m_2;
import c.p.a.z;

public class TvDetailsActivity extends m_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_details_layout);

        if (savedInstanceState == null) {
            z manager = getSupportFragmentManager();
            c.p.a.a transaction = new c.p.a.a(manager);
            transaction.k(R.id.video_fragment, new VideoDetailsFragment(), null);
            transaction.p();
        }
    }
}
