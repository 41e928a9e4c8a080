/*
 * Shows a PlacementGameFragment in the frame container on the connecting-objects layout. It passes
 * the situational placement title string, the "content_id" extra and a fixed zip address as
 * arguments param2 to param4.
 */
package com.renlabex.j_activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.activity.callbacks.ThemeSelectActivity;
import app.ui.PlacementGameFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class SituationalPlacementActivity extends ThemeSelectActivity {
    /**
     * Stays empty when the intent has no "content_id" extra. Unlike the shape puzzle activity,
     * there is no fallback here.
     */
    public String contentId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connecting_objects_layout);

        if (getIntent().hasExtra("content_id")) {
            contentId = getIntent().getStringExtra("content_id");
        }

        replaceFragment(new PlacementGameFragment(),
                getString(R.string.situational_placement), contentId,
                "https://cdn.kidslearn.example//storage/Interactive_Learning/situational_placement/in_fa_sit_plc.zip");
    }

    public void replaceFragment(Fragment fragment, String fragName, String contentID, String fileUrl) {
        // Uses the same tag as the spot-the-difference activity, even though the fragment here is
        // a PlacementGameFragment.
        String fragmentTag = "ConnectingObjectFragment";
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.replace(R.id.frame_container, fragment, fragmentTag);
        Bundle args = new Bundle();
        // Keys follow the layout shared by the other puzzle activities, with param1 always empty.
        args.putString("param1", "");
        args.putString("param2", fragName);
        args.putString("param3", contentID);
        args.putString("param4", fileUrl);
        fragment.setArguments(args);
        ft.commit();
    }
}
