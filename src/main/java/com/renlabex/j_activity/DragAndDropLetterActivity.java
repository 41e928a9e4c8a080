/*
 * Runs a full-screen letter drag-and-drop game by hosting a DropLetterFragment in R.id.content and
 * acting as that fragment's SyncCallback. onCreate reads the level, letter type, content id, audio
 * URL and grand session id from intent extras and builds a session id. Each fragment built here
 * gets the same eight arguments and this activity as its listener. clear rebuilds the default
 * fragment, onToggle rebuilds it with the given flag, merge rebuilds it with the flag set and the
 * supplied letter lists, and reset finishes the activity.
 */
package com.renlabex.j_activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.activity.callbacks.ThemeSelectActivity;
import app.callback.SyncCallback;
import app.model.letter.LetterDrop;
import app.ui.DropLetterFragment;

import java.util.List;

public class DragAndDropLetterActivity extends ThemeSelectActivity implements SyncCallback {
    public String contentId = "";
    /**
     * Defaults kept when the matching intent extras are missing: CAPITAL letters and level 1.
     */
    public String letterType = "CAPITAL";
    public String levelNumber = "1";
    public String audioUrl = "";
    public String sessionId = "";
    public String grandSessionId = "";
    public long startTime = 0;
    @Override
    public void clear() {
        loadDropLetterFragment();
    }

    @Override
    public void merge(List<LetterDrop> completedLetters, List<LetterDrop> letterPool) {
        DropLetterFragment fragment = DropLetterFragment.newInstance(true, 0, letterType, contentId, audioUrl, levelNumber,sessionId,grandSessionId);
        fragment.fragmentListener = this;
        fragment.letterDropListCompletionTrack = completedLetters;
        fragment.letterDropList = letterPool;
        FragmentManager fm = getSupportFragmentManager();
        // Skip adding the fragment once the manager is destroyed
        if (fm.isDestroyed()) {
            return;
        } else {
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.content, fragment, "DropLetterFragment");
            ft.commit();
        }
    }

    @Override
    public void reset() {
        finish();
    }

    @Override
    public void onToggle(Boolean isChecked) {
        // The toggle state becomes the fragment's first argument. The letter lists that merge sets
        // are not set here, so this fragment starts without them.
        DropLetterFragment fragment = DropLetterFragment.newInstance(isChecked, 0, letterType, contentId, audioUrl, levelNumber,sessionId,grandSessionId);
        fragment.fragmentListener = this;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.content, fragment, "DropLetterFragment");
        ft.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, which runs later in this method,
        // otherwise the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent = getIntent();
        startTime = System.currentTimeMillis();
        // Starting from the empty initial value, this gives an underscore followed by the start
        // time in milliseconds, e.g. a start time of 12345 gives "_12345".
        sessionId = sessionId + "_" + startTime;
        if (intent.hasExtra("grand_session_id")) {
            grandSessionId = intent.getStringExtra("grand_session_id");
            Log.i("KidsApp", "\n grand_session_id :" + grandSessionId);
        }
        if (intent.hasExtra("content_id")) {
            contentId = intent.getStringExtra("content_id");
            Log.i("KidsApp", "\n content_id :" + contentId);
        }
        if (intent.hasExtra("LEVEL_NUMBER_TOKEN")) {
            levelNumber = intent.getStringExtra("LEVEL_NUMBER_TOKEN");
            Log.i("KidsApp", "\n LEVEL_NUMBER :" + levelNumber);
        }
        if (intent.hasExtra("LETTER_TYPE_TOKEN")) {
            letterType = intent.getStringExtra("LETTER_TYPE_TOKEN");
        }
        if (intent.hasExtra("LETTER_AUDIO_URL_TOKEN")) {
            audioUrl = intent.getStringExtra("LETTER_AUDIO_URL_TOKEN");
            Log.i("KidsApp", "\nLETTER_AUDIO_DOWNLOAD_LINK :" + audioUrl);
        }
        setContentView(R.layout.activity_drop_letter);

        // Runs after setContentView so that the R.id.content container exists for the replace.
        loadDropLetterFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        View decorView = getWindow().getDecorView();
        // Hide the navigation bar.
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * Shared by onCreate and clear. Its first argument is false, while merge passes true.
     */
    public final void loadDropLetterFragment() {
        DropLetterFragment fragment = DropLetterFragment.newInstance(false, 0, letterType, contentId, audioUrl, levelNumber,sessionId,grandSessionId);
        fragment.fragmentListener = this;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.content, fragment, "DropLetterFragment");
        ft.commit();
    }
}
