/*
 * Runs a full-screen letter drag-and-drop screen with DropLetterFragment2, reading the same intent
 * extras and building the same session id as DragAndDropLetterActivity. The fragment is created
 * once in onCreate and is not given this activity as a listener. Of the SyncCallback methods, only
 * reset acts, by finishing the activity.
 */
package com.renlabex.j_activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.activity.callbacks.ThemeSelectActivity;
import app.callback.SyncCallback;
import app.model.letter.LetterDrop;
import app.ui.DropLetterFragment2;

import java.util.List;

public class DragAndDropLetterActivity2 extends ThemeSelectActivity implements SyncCallback {
    public String contentId = "";
    /**
     * Defaults kept when the intent lacks LETTER_TYPE_TOKEN or LEVEL_NUMBER_TOKEN: CAPITAL letters
     * and level 1.
     */
    public String letterType = "CAPITAL";
    public String levelNumber = "1";
    public String audioUrl = "";
    public String sessionId = "";
    public String grandSessionId = "";
    public long startTime = 0;
    @Override
    public void clear() {

    }

    @Override
    public void merge(List<LetterDrop> completedLetters, List<LetterDrop> letterPool) {

    }

    @Override
    public void reset() {
        // Leaving the game is done by finishing this activity.
        finish();
    }

    @Override
    public void onToggle(Boolean isChecked) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView below; once content is set, the title feature can no
        // longer be requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent = getIntent();
        startTime = System.currentTimeMillis();
        // Puts an underscore in front of the launch time in milliseconds, e.g. "_12345" for a
        // start time of 12345.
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
        // Arguments follow the same order as DropLetterFragment.newInstance in
        // DragAndDropLetterActivity: toggle flag false, the zero, letter type, content id, audio
        // URL, level, session id and grand session id.
        Fragment fragment = DropLetterFragment2.newInstance(false, 0,
                letterType, contentId, audioUrl, levelNumber,sessionId,grandSessionId);
        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        fragmentTransaction.replace(R.id.content, fragment,
                "DropLetterFragment");

        fragmentTransaction.commit();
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
}
