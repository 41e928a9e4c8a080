/*
 * Shows a ConnectingObjectFragment in the frame container. Its zip address is built from the
 * "content_id" extra, and the situational placement title string is passed as its name.
 */
package com.renlabex.j_activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.activity.callbacks.ThemeSelectActivity;
import app.ui.ConnectingObjectFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class SpotTheDifferenceActivity extends ThemeSelectActivity {

    /**
     * Stays empty when the intent has no "content_id" extra.
     */
    public String contentId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connecting_objects_layout);

        if (getIntent().hasExtra("content_id")) {
            contentId = getIntent().getStringExtra("content_id");
        }
        // For example, content ID "5" gives the file name cun_ob_cat_5.zip. Without the extra, the
        // name becomes cun_ob_cat_.zip.
        String zipPath ="https://cdn.kidslearn.example//storage/Interactive_Learning/connecting_object/cun_ob_cat_"+contentId+".zip";

        replaceFragment(new ConnectingObjectFragment(),
                getString(R.string.situational_placement), contentId,
                zipPath);
    }

    public void replaceFragment(Fragment fragment, String fragName, String contentID, String fileUrl) {
        // Uses the same tag as the situational placement activity.
        String fragmentTag = "ConnectingObjectFragment";
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.replace(R.id.frame_container, fragment, fragmentTag);
        Bundle args = new Bundle();
        args.putString("param1", "");
        args.putString("param2", fragName);
        args.putString("param3", contentID);
        args.putString("param4", fileUrl);
        // Arguments are attached before commit, so the fragment reads them when it is created.
        fragment.setArguments(args);
        ft.commit();
    }
}
