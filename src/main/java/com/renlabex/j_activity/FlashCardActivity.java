/*
 * Hosts one FlashCardFragment built from the localised question subtitle and the content_id and
 * file_url extras. It reuses the connecting-objects layout and fragment tag.
 */
package com.renlabex.j_activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.activity.callbacks.ThemeSelectActivity;
import app.ui.FlashCardFragment;

public class FlashCardActivity extends ThemeSelectActivity {
    public String contentId = "";
    public String fileUrl = "";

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
        // An empty content id, whether the extra is missing or passed empty, is replaced with the
        // fixed id 1697; file_url gets no such fallback.
        if (contentId.equals(""))
            contentId = "1697";
        String subtitle = getString(R.string.question);
        Fragment fragment = FlashCardFragment
                .newInstance("", subtitle, contentId, fileUrl);
        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        // The tag ConnectingObjectFragment is shared with other screens that use this layout, so a
        // lookup by that tag finds this flash-card fragment here.
        fragmentTransaction.replace(R.id.content, fragment,
                "ConnectingObjectFragment");

        fragmentTransaction.commit();
    }
}
