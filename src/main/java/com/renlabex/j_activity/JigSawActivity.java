/*
 * Hosts one JigSawFragment built from the localised question subtitle, the content_id extra and a
 * fixed archive URL, placed in the connecting-objects layout.
 */
package com.renlabex.j_activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.activity.callbacks.ThemeSelectActivity;
import app.ui.JigSawFragment;

public class JigSawActivity extends ThemeSelectActivity {
    public String contentId;

    /**
     * The constructor gives contentId its empty default, which is kept when the intent lacks
     * content_id.
     */
    public JigSawActivity() {
        Color.parseColor("#00000000");
        contentId = "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connecting_objects);
        if (getIntent().hasExtra("content_id")) {
            contentId = getIntent().getStringExtra("content_id");
        }
        String subtitle = getString(R.string.question);
        // Unlike the content id, the file location passed as the fourth argument is fixed in code
        // rather than read from the intent.
        Fragment fragment = JigSawFragment
                .newInstance("", subtitle, contentId, "https://cdn.content.example//storage/Interactive_Learning/jig_saw/in_fa_jig_sw.zip");
        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        fragmentTransaction.replace(R.id.content, fragment,
                "ConnectingObjectFragment");

        fragmentTransaction.commit();
    }
}
