/*
 * Reads the letter set, learning mode, content id and audio link from the launching intent. It
 * then shows a level-picking fragment and starts the tracing or drag-and-drop exercise at the
 * highest unlocked level. A level is unlocked by per-letter completion flags, stored in a
 * SharedPreferences file named after the learning mode and keyed with the current child's id. The
 * fragment keeps a reference back to this activity, so that reference is set again after a
 * restore. Error callbacks also go through launchLevel, so they can start an exercise.
 */
package com.renlabex.j_activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.renlabex.v2_mkiddo.R;
import com.renlabex.v2_mkiddo.model.Letter;

import app.activity.callbacks.ThemeSelectActivity;
import app.callback.ErrorCallback;
import app.download.AppUtils;
import app.download.LetterUtils;
import app.ui.LetterPracticeFragment;

import java.util.List;
import androidx.fragment.app.FragmentTransaction;

public class LearningLevelsActivity extends ThemeSelectActivity implements ErrorCallback {

    public String contentId = "";
    public String letterType = "CAPITAL";
    public String audioUrl = "";
    public String fileName = "";
    public String LEARNING_TYPE_TOKEN = "";
    public String GRAND_SESSION_STAMP = "";
    public long ACTIVITY_START_TIME = 0;

    /**
     * Takes the first int as the level and the string as the learning mode, and ignores the second
     * int.
     */
    @Override
    public void onError(int i, int i2, String str) {
        launchLevel(i, str);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the storage permission request
        if (requestCode == 2296) {
            // Only shows a toast when all-files access is still missing on API 30 or above. It
            // does not ask again or change any state.
            if (Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager()) {
                Toast.makeText(this, "Allow permission for storage access!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_levels);
        ACTIVITY_START_TIME = System.currentTimeMillis();
        // GRAND_SESSION_STAMP starts empty, so it becomes "_" followed by the start time in
        // milliseconds. Every exercise started from this activity gets the same stamp.
        GRAND_SESSION_STAMP += "_" + ACTIVITY_START_TIME;
        Intent intent = getIntent();
        if (intent.hasExtra("content_id")) {
            contentId = intent.getStringExtra("content_id");
            Log.i("mKiddo", "\n content_id :" + contentId);
        }

        if (intent.hasExtra("LEARNING_TYPE_TOKEN")) {
            LEARNING_TYPE_TOKEN = intent.getStringExtra("LEARNING_TYPE_TOKEN");
            Log.i("mKiddo", "\n content_id :" + LEARNING_TYPE_TOKEN);
        }

        if (intent.hasExtra("LETTER_TYPE_TOKEN")) {
            letterType = intent.getStringExtra("LETTER_TYPE_TOKEN");
            // fileName is set only when the extra holds a non-null value; otherwise it stays
            // empty.
            if (letterType != null) {
                fileName = LetterUtils.getFileName(letterType);
            }
            Log.i("mKiddo", "\n LetterType :" + letterType + "  file name " + fileName);

        }
        if (intent.hasExtra("LETTER_AUDIO_URL_TOKEN")) {
            audioUrl = intent.getStringExtra("LETTER_AUDIO_URL_TOKEN");
            Log.i("mKiddo", "\nLETTER_AUDIO_DOWNLOAD_LINK :" + audioUrl);

        }

        // On recreation the fragment manager has already restored the fragment, but its
        // letterRepository field is not saved, so it is set again here. Returning early also keeps
        // the exercise from being launched a second time.
        if (savedInstanceState != null) {
            LetterPracticeFragment restored = (LetterPracticeFragment) getSupportFragmentManager()
                    .findFragmentByTag("ParentVerificationFragment");
            if (restored != null) {
                restored.letterRepository = this;
            }
            return;
        }
        addLearningLevelFragment(LEARNING_TYPE_TOKEN, letterType, contentId);
        // Four letter sets have five levels; every other set has two.
        int i = 2;
        if (letterType.equals("CAPITAL") || letterType.equals("SMALL") || letterType.equals("BANGLA2") || letterType.equals("ARABIC")) {
            i = 5;
        }


        // highest level whose previous level is fully completed, else level 1
        for (; i >= 1; i--) {
            Log.i("mKiddo", "\n showCurrentLevel " + i);

            if (i == 1)
                break;
            // The loop tries level 5, then 4, and so on. For example, if all letters of levels 1
            // to 3 are done but level 4 is not, level 5 fails (it checks level 4) and level 4
            // passes (it checks level 3), so level 4 is launched.
            if (isAllLevelCompleted(i)) {
                break;
            }
        }

        launchLevel(i, LEARNING_TYPE_TOKEN);
    }

    /**
     * The mode is compared with the tracing and identification string resources; any other value
     * starts nothing. Both branches send the same extras, with the level as a string.
     */
    public final void launchLevel(int level, String LEARNING_TYPE_TOKEN) {
        if (LEARNING_TYPE_TOKEN.equals(getString(R.string.tracing))) {
            Intent intent = new Intent(this, LetterTracingActivity2.class);
            intent.putExtra("LETTER_TYPE_TOKEN", letterType);
            intent.putExtra("content_id", contentId);
            intent.putExtra("grand_session_id", GRAND_SESSION_STAMP);
            intent.putExtra("LEVEL_NUMBER_TOKEN", String.valueOf(level));
            intent.putExtra("LETTER_AUDIO_URL_TOKEN", audioUrl);
            startActivity(intent);
        } else if (LEARNING_TYPE_TOKEN.equals(getString(R.string.identification))) {
            Intent intent = new Intent(this, DragAndDropLetterActivity.class);
            intent.putExtra("LETTER_TYPE_TOKEN", letterType);
            intent.putExtra("content_id", contentId);
            intent.putExtra("grand_session_id", GRAND_SESSION_STAMP);
            intent.putExtra("LEVEL_NUMBER_TOKEN", String.valueOf(level));
            intent.putExtra("LETTER_AUDIO_URL_TOKEN", audioUrl);
            startActivity(intent);
        }
    }

    /**
     * The tag "ParentVerificationFragment" is the one onCreate looks up after a restore, so the
     * two must stay the same.
     */
    private void addLearningLevelFragment(String LEARNING_TYPE_TOKEN, String letterType, String contentId) {
        Log.i("mKiddo", "addLearningLevelFragment  " + letterType);
        LetterPracticeFragment fragment = new LetterPracticeFragment();
        Bundle args = new Bundle();
        args.putString("param1", LEARNING_TYPE_TOKEN);
        args.putString("param2", letterType);
        args.putString("param3", contentId);
        fragment.setArguments(args);
        fragment.letterRepository = LearningLevelsActivity.this;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.learning_levels_container, fragment, "ParentVerificationFragment");
        fragmentTransaction.commit();
    }

    /**
     * Level N counts as unlocked when every letter of level N-1 has a non-zero flag. An empty
     * letter list, or any exception while reading the flags, ends in true.
     */
    private boolean isAllLevelCompleted(int level) {
        if (level == 1)
            return true;
        if (level != 1) {
            List<Letter> list = LetterUtils.getLetters(letterType, level - 1);
            SharedPreferences sharedPreferences = getSharedPreferences(LEARNING_TYPE_TOKEN, Context.MODE_PRIVATE);
            try {
                for (Letter letter : list) {
                    // The key joins child id, mode and letter serial with no separator. For
                    // example, child C, mode M and serial 3 give "CM3".
                    String KEY_LETTER_COMPLETE = AppUtils.getCurrentChild(this).getChildId() + LEARNING_TYPE_TOKEN + letter.getLetterSerialNumber();
                    int LETTER_COMPLETE = sharedPreferences.getInt(KEY_LETTER_COMPLETE, 0);
                    if (LETTER_COMPLETE == 0) {
                        return false;
                    }
                }
            } catch (Exception exception) {
                Log.e("mKiddo", exception.toString());
            }
        }
        return true;
    }


}
