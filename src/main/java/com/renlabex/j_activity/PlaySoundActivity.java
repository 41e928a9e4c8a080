/*
 * Reads content_id from the launching intent and maps four known ids to a page title, then shows
 * ProfilePresenter in the content frame. For example, content_id "1679" gives the title
 * "fragment_animal_sound", while an unknown or missing id leaves the title empty.
 */
package com.renlabex.j_activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.activity.callbacks.ThemeSelectActivity;
import app.ui.ProfilePresenter;

public class PlaySoundActivity extends ThemeSelectActivity {
    /**
     * Stays "" when the intent has no content_id extra, so no branch below matches.
     */
    public String content_id = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_sound_activity);

        if (getIntent().hasExtra("content_id")) {
            content_id = getIntent().getStringExtra("content_id");
        }

        String pageTitle = "";
        if (content_id.equals("1681")) {
            pageTitle = "fragment_alphabet_sound";

        } else if (content_id.equals("1679")) {
            pageTitle = "fragment_animal_sound";

        } else if (content_id.equals("1680")) {
            pageTitle = "fragment_body_part_sound";

        } else if (content_id.equals("1678")) {
            pageTitle = "fragment_musical_sound";
        }
        String actName = content_id;

        // Arguments are passed by position: param2 holds the title, param3 holds the raw content
        // id, and param1 and param4 are empty.
        ProfilePresenter fragment = new ProfilePresenter();
        Bundle args = new Bundle();
        args.putString("param1", "");
        args.putString("param2", pageTitle);
        args.putString("param3", actName);
        args.putString("param4", "");
        fragment.setArguments(args);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.replace(R.id.CONTENT_FRAME_20170112201101, fragment, "MusicalInstrumentFragment");
        ft.commit();
    }
}
