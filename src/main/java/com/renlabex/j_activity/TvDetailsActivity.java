/*
 * Hosts a VideoDetailsFragment in the video_fragment container and adds it only on a fresh start.
 */
package com.renlabex.j_activity;

import android.os.Bundle;

import app.activity.callbacks.VideoDetailsFragment;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class TvDetailsActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_details_layout);

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.video_fragment, new VideoDetailsFragment(), null);
            // commitNow applies the transaction before onCreate returns instead of queuing it.
            transaction.commitNow();
        }
    }
}
