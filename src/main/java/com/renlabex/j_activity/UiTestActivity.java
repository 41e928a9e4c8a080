/*
 * Shows a fixed test layout and overrides hideSystemUi to hide the navigation bar in sticky
 * immersive mode.
 */
package com.renlabex.j_activity;

import android.os.Bundle;
import android.view.View;

import app.activity.callbacks.ThemeSelectActivity;

public class UiTestActivity extends ThemeSelectActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ui_test_layout);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void hideSystemUi() {
        // setSystemUiVisibility replaces the whole flag set, so any other system UI flags on the
        // decor view are cleared.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

}
