/*
 * Hosts a SearchFragment in R.id.container, created with empty param1 and param2 arguments. It
 * also overrides hideSystemUi to hide the navigation bar in sticky immersive mode.
 */
package com.renlabex.j_activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.activity.callbacks.ThemeSelectActivity;
import app.ui.SearchFragment;

 public  class EpisodesActivity extends ThemeSelectActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_episodes_layout);
        // On recreation the fragment manager restores the existing fragment, so adding another one
        // here would stack a duplicate.
        if (savedInstanceState != null) return;
        Bundle args = new Bundle();
        args.putString("param1", "");
        args.putString("param2","");
        Fragment fragment = new SearchFragment();
        fragment.setArguments(args);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // add relies on the early return above to avoid a second copy. Lookups by tag must use
        // ParentVerificationFragment, not the class name.
        transaction.add(R.id.container, fragment,"ParentVerificationFragment");
        // PUT COMMIT METHOD NEVER COMMITNOW
        transaction.commit();

    }

    @Override
    public void hideSystemUi() {

        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
       decorView.setSystemUiVisibility(uiOptions);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
