/*
 * Only sets the video player layout on top of ThemeSelectActivity's setup.
 */
package com.renlabex.j_activity;

import android.os.Bundle;

import app.activity.callbacks.ThemeSelectActivity;

public class VideoPlayerActivity extends ThemeSelectActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player_layout);
    }

}
