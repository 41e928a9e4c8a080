/*
 * Shows a PlaybackFragment filling the window's root content view, with no layout of its own.
 */
package com.renlabex.j_activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.activity.callbacks.PlaybackFragment;

public class PlaybackActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on the first creation: after a recreation the fragment manager restores the
        // existing fragment, so adding another here would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction manager = fragmentManager.beginTransaction();
            manager.replace(android.R.id.content, new PlaybackFragment(), null);
            manager.commit();
        }
    }
}
