/*
 * Plays a bundled welcome video on start and starts a WelcomeTimer with 4600 and 1000 that
 * receives this activity. onCreate also stores the current child in childInfo and fetches the user
 * info without keeping the result.
 */
package com.renlabex.j_activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import app.activity.callbacks.ThemeSelectActivity;
import app.activity.callbacks.WelcomeTimer;
import app.download.AppUtils;

import com.renlabex.v2_mkiddo.model.ChildInfo;

public class WelcomeActivity extends ThemeSelectActivity {

    public ChildInfo childInfo;
    public VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_layout);

        videoView = findViewById(R.id.video_view);
        // Builds an android.resource URI from the package name and the raw resource ID of the
        // welcome video.
        String path = "android.resource://" + getPackageName() + "/" + R.raw.welcome_video;
        videoView.setVideoURI(Uri.parse(path));
        videoView.start();
        childInfo = AppUtils.getCurrentChild(this);
        AppUtils.getUserInfo(this);

        new WelcomeTimer(this, 4600, 1000).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
