/*
 * Hosts one ConnectingObjectFragment2, built from the localised question string as its subtitle
 * plus the content_id and file_url intent extras. Each extra defaults to an empty string when
 * absent.
 */
package com.renlabex.j_activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.activity.callbacks.ThemeSelectActivity;
import app.ui.ConnectingObjectFragment2;

public class ConnectingObjectActivity extends ThemeSelectActivity {
    public String contentId = "";
    public String fileUrl="";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connecting_objects);
        if (getIntent().hasExtra("content_id")) {
            contentId = getIntent().getStringExtra("content_id");
        }
        if (getIntent().hasExtra("file_url")) {
            fileUrl = getIntent().getStringExtra("file_url");
        }
        // The first newInstance argument is left empty, while the subtitle comes from string
        // resources and so follows the device locale.
        String subtitle = getString(R.string.question);
        Fragment fragment = ConnectingObjectFragment2
                .newInstance("", subtitle, contentId, fileUrl);
        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        // Because this uses replace, a second onCreate after recreation swaps in a fresh fragment
        // rather than stacking one on the restored fragment.
        fragmentTransaction.replace(R.id.content, fragment,
                "ConnectingObjectFragment");

        fragmentTransaction.commit();
    }
}
