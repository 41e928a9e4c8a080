/*
 * Runs a letter-tracing game in which a child fills each named path of a vector letter by touch,
 * with a horizontal strip of letters whose unlocking is stored per child, letter type and level in
 * shared preferences. onCreate reads the intent extras and builds the letter list. It then either
 * shows the game at once or downloads a zip of assets through Retrofit, which saveToDisk writes to
 * storage and unzip extracts before calling showContent and loadLetter. loadLetter drives each
 * attempt: it resets the views, reloads the touchable path ids, starts the 20 second countdown and
 * the audio, and installs the touch callback that scores the letter once no path ids remain. The
 * media players are fields shared by all these steps, so stopAllPlayers runs before any new sound
 * starts and the lifecycle methods release the players.
 */
package com.renlabex.j_activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.callbacks.ConfettiRunnable;
import app.activity.callbacks.ContentFileCallback;
import app.activity.callbacks.ItemSpacingDecoration;
import app.activity.callbacks.LetterTracingActionClickListener;
import app.activity.callbacks.LetterTracingBlueClickListener;
import app.activity.callbacks.LetterTracingCloseClickListener;
import app.activity.callbacks.LetterTracingColorClickListener;
import app.activity.callbacks.LetterTracingCompletionListener;
import app.activity.callbacks.LetterTracingCountdownTimer;
import app.activity.callbacks.LetterTracingExpandClickListener;
import app.activity.callbacks.LetterTracingLevelCallback;
import app.activity.callbacks.LetterTracingResetClickListener;
import app.activity.callbacks.LetterTracingSkipClickListener;
import app.activity.callbacks.LetterTracingToggleClickListener;
import app.activity.callbacks.LevelCompleteRunnable;
import app.activity.callbacks.ThemeSelectActivity;
import app.ui.adapter.LetterAdapter;
import app.callback.ChildCallback;
import app.callback.SubscriptionCallback;
import app.swipe.transform.RichPath;
import app.download.AppUtils;
import app.download.LetterUtils;
import app.api.ApiUtils.InternetCheckTask;
import app.network.ServerConfig;
import app.network.api.PageApi;
import app.util.StringHelper;

import com.renlabex.utils.MkiddoApplication;
import com.renlabex.v2_mkiddo.library.JRichPathView;
import com.renlabex.v2_mkiddo.model.Letter;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import net.cachapa.expandablelayout.ExpandableLayout;

import nl.dionsegijn.konfetti.KonfettiView;

public class LetterTracingActivity2 extends ThemeSelectActivity implements ExpandableLayout.OnExpansionUpdateListener, ChildCallback {

    /**
     * Holds selectedPosition, the index into letters that every load, score and preference lookup
     * below uses; selectNextLetter and onSelected move it.
     */
    public LetterAdapter adapter;
    /**
     * Filled once in onCreate from LetterUtils for the chosen letter type and level; its indexes
     * are the adapter's positions.
     */
    public List<Letter> letters = new ArrayList<>();
    public JRichPathView letterView;
    public JRichPathView previewView;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;

    public SoundPool soundPool;
    /**
     * Only the pop sound's id is kept; the id of the second sample loaded in onCreate is
     * discarded.
     */
    public Integer soundId;

    /**
     * Fill and stroke color given to each path as it is traced.
     */
    public int highlightColor = Color.parseColor("#FFD064");
    /**
     * attemptId is renewed by every loadLetter, while sessionId is set once in onCreate; both are
     * contentId, an underscore and a start time.
     */
    public String attemptId = "";
    public String sessionId = "";
    public String grandSessionId = "";
    public long startTime = 0;
    public long lastTime = 0;
    /**
     * Ids of the current letter's paths that are not yet traced; emptying this list is what ends
     * an attempt.
     */
    public List<String> remainingPaths;
    public CountDownTimer countDownTimer;
    public TextView timerText;
    public ImageView timerImage;
    public ProgressBar progressBar;

    public MediaPlayer introPlayer;
    public MediaPlayer successPlayer;
    public MediaPlayer bgmPlayer;
    public MediaPlayer letterAudioPlayer;
    public MediaPlayer praisePlayer;

    /**
     * Stars for the current letter: read from prefs on load, set to maxStars on completion and
     * drawn by updateBottomStars.
     */
    public int starCount = 0;
    public int maxStars = 3;
    /**
     * Best saved stars for the current letter; a completion writes a new score only when starCount
     * is higher.
     */
    public int bestStars = 0;
    public Handler handler = new Handler();
    /**
     * Index of the furthest unlocked letter in this level; letters after it are shown locked and
     * cannot be traced.
     */
    public int savedProgress = 0;
    public SharedPreferences prefs;
    public TextView progressText;
    public LinearLayout starsLayout;
    public LinearLayout retryLayout;
    public ImageView firstStarImage;
    public ImageView secondStarImage;
    public ImageView bottomStarImage1;
    public ImageView bottomStarImage2;
    public LinearLayout skipLayout;
    public ConstraintLayout successLayout;
    public KonfettiView konfettiView;

    public String letterFileName = "";

    public ConstraintLayout loadingLayout;
    public Call<ResponseBody> downloadCall;
    /**
     * Every progress report from saveToDisk goes through this task, so it must be set before
     * saveToDisk runs.
     */
    public DownloadTask downloadTask;
    public String contentId = "";
    public String letterType = "CAPITAL";
    public String levelNumber = "1";
    public String audioUrl = "";

    public Context appContext;
    /**
     * Static so DownloadTask and unzip can build file paths from it; onCreate sets it with a
     * trailing slash.
     */
    public static String storageDir = "";
    public float soundVolume = 1.0f;
    public ImageView pauseButton;
    public ImageView hintButton;
    public ImageView replayButton;
    public ImageView soundButton;
    public ImageView menuButton;
    public ImageView homeButton;
    public ExpandableLayout expandableLayout;

    // Moves the selection to the next letter, if there is one
    public static void selectNextLetter(LetterTracingActivity2 activity) {
        // With five letters only positions 0 to 3 pass this check; at position 4 nothing changes.
        if (activity.adapter.selectedPosition < activity.letters.size() - 1) {
            LetterAdapter letterAdapter = activity.adapter;
            int position = ++letterAdapter.selectedPosition;
            // When a listener is set it is told the new position so it can reload the letter; with
            // a null listener only the index moves.
            ChildCallback listener = letterAdapter.listener;
            if (listener != null) {
                listener.onSelected(position);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Window features must be requested before setContentView, which is why this comes ahead
        // of the layout inflation below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);



        soundPool = new SoundPool.Builder()
                .build();
        // The returned id is what the touch callback plays for each traced path.
        soundId = soundPool.load(this, R.raw.pop_up_sound, 1);
        soundPool.load(this, R.raw.congratulations_nice_going, 1);

        Intent mIntent = getIntent();
        if (mIntent.hasExtra("content_id")) {
            contentId = mIntent.getStringExtra("content_id");
            StringHelper.logInfoAppend(StringHelper.newBuilder("\n content_id :"), contentId, "LetterApp");
        }

        if (mIntent.hasExtra("grand_session_id")) {
            // Prefixing contentId ties the grand session id to this content, e.g. contentId "c1"
            // and extra "g7" give "c1g7".
            grandSessionId = contentId + mIntent.getStringExtra("grand_session_id");
            StringHelper.logInfoAppend(StringHelper.newBuilder("\n grand_session_id :"), grandSessionId, "LetterApp");
        }
        if (mIntent.hasExtra("LEVEL_NUMBER_TOKEN")) {
            levelNumber = mIntent.getStringExtra("LEVEL_NUMBER_TOKEN");
            StringHelper.logInfoAppend(StringHelper.newBuilder("\n LEVEL_NUMBER :"), levelNumber, "LetterApp");
        }
        if (mIntent.hasExtra("LETTER_TYPE_TOKEN")) {
            letterType = mIntent.getStringExtra("LETTER_TYPE_TOKEN");
            if (letterType != null) {
                // The derived name is the base of the ".zip" file that DownloadTask saves and then
                // extracts.
                letterFileName = LetterUtils.getFileName(letterType);
            }
            StringHelper.logInfoAppend(
                    StringHelper.newBuilder("\n LetterType :").append(letterType).append("  file name "), letterFileName,
                    "LetterApp");
        }
        if (mIntent.hasExtra("LETTER_AUDIO_URL_TOKEN")) {
            audioUrl = mIntent.getStringExtra("LETTER_AUDIO_URL_TOKEN");
            StringHelper.logInfoAppend(StringHelper.newBuilder("\nLETTER_AUDIO_DOWNLOAD_LINK :"), audioUrl, "LetterApp");
        }


        setContentView(R.layout.activity_letter_tracing2);

        startTime = System.currentTimeMillis();
        // For contentId "c1" and a start of 1000 ms this gives "c1_1000".
        sessionId = contentId + "_" + startTime;

        loadingLayout = findViewById(R.id.loadingLayout);
        progressText = findViewById(R.id.progressText);
        progressBar = findViewById(R.id.progressBar);
        successLayout = findViewById(R.id.successLayout);
        konfettiView = findViewById(R.id.konfettiView);
        expandableLayout = findViewById(R.id.expandable_layout);


        pauseButton = findViewById(R.id.pauseButton);
        hintButton = findViewById(R.id.hintButton);
        homeButton = findViewById(R.id.homeButton);
        replayButton = findViewById(R.id.replayButton);
        soundButton = findViewById(R.id.soundButton);
        menuButton = findViewById(R.id.menuButton);

        firstStarImage = findViewById(R.id.firstStarImage);
        secondStarImage = findViewById(R.id.secondStarImage);
        starsLayout = findViewById(R.id.starsLayout);
        retryLayout = findViewById(R.id.retryLayout);
        skipLayout = findViewById(R.id.skipLayout);

        bottomStarImage1 = findViewById(R.id.star1);
        bottomStarImage2 = findViewById(R.id.star2);

        findViewById(2131428729).setVisibility(View.VISIBLE);


        pauseButton.setOnClickListener(new LetterTracingToggleClickListener(this));
        replayButton.setOnClickListener(new LetterTracingExpandClickListener(this));
        soundButton.setOnClickListener(new LetterTracingColorClickListener(this));
        menuButton.setOnClickListener(new LetterTracingBlueClickListener(this));
        hintButton.setOnClickListener(new LetterTracingCloseClickListener(this));
        homeButton.setOnClickListener(new LetterTracingActionClickListener(this));
        retryLayout.setOnClickListener(new LetterTracingResetClickListener(this));

        skipLayout.setOnClickListener(new LetterTracingSkipClickListener(this));

        prefs = getSharedPreferences(getString(R.string.app_id), Context.MODE_PRIVATE);

        // Unlock key of child id, app id string, letter type and level; saveProgress and the
        // completion step write the same key.
        String progressKey = AppUtils.getCurrentChild(this).getChildId() + getString(R.string.app_id) + letterType + levelNumber;
        savedProgress = prefs.getInt(progressKey, 0);
        // The adapter receives savedProgress so it can show which letters are locked, and this
        // activity as its ChildCallback.
        adapter = new LetterAdapter(this, letters, savedProgress, this);
        recyclerView = findViewById(R.id.j_recycler_view);
        layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(-30, -10, adapter));
        recyclerView.setAdapter(adapter);

        // levelNumber defaults to "1"; a non-numeric extra would make parseInt throw here.
        letters.addAll(LetterUtils.getLetters(letterType, Integer.parseInt(levelNumber)));
        // Letters are added after setAdapter, so the adapter must be told to redraw.
        adapter.notifyDataSetChanged();

        appContext = this;

        File filesDir = appContext.getApplicationContext().getExternalFilesDir("");
        storageDir = filesDir.getAbsolutePath() + "/";

        // Assets already present on disk skip the network entirely and go straight to showContent.
        if (LetterUtils.isDownloaded(letterType, storageDir)) {
            Log.d("LetterApp", "\n no need to download");
            showContent();
        } else {
            Log.d("LetterApp", "\n going to download");

            // The strip, menus and letter view are hidden during download so no tracing can start
            // before the assets exist; showContent restores them.
            loadingLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.j_recycler_view).setVisibility(View.GONE);
            findViewById(R.id.linearLayout_menus).setVisibility(View.GONE);
            findViewById(R.id.j_letter_view).setVisibility(View.GONE);

            if (introPlayer != null) {
                if (introPlayer.isPlaying()) {
                    introPlayer.stop();
                }
            }

            // Removing the base prefix leaves a path relative to the Retrofit base URL built just
            // below.
            String path = audioUrl.replace("https://cdn.learning.example//", "");

            String BASE_URL = "https://cdn.learning.example/";
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ServerConfig.url(BASE_URL))
                    .client(new OkHttpClient.Builder().build())
                    .build();

            PageApi pageApi = retrofit.create(PageApi.class);
            downloadCall = pageApi.fetchUrl(path);
            StringHelper.logDebugPair("url :j", path, "LetterApp");
            // The call runs asynchronously and ContentFileCallback handles its response, so
            // onCreate returns with the loading layout still showing.
            downloadCall.enqueue(new ContentFileCallback(this));
        }
    }



    /**
     * Reverses the hiding done in onCreate; reached directly when assets exist, after a failed
     * download, and at the end of every unzip.
     */
    public final void showContent() {
        loadingLayout.setVisibility(View.GONE);

        findViewById(R.id.j_recycler_view).setVisibility(View.VISIBLE);
        findViewById(R.id.linearLayout_menus).setVisibility(View.VISIBLE);
        findViewById(R.id.j_letter_view).setVisibility(View.VISIBLE);

        if (introPlayer != null) {
            if (introPlayer.isPlaying()) {
                introPlayer.stop();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stop playback when the activity is destroyed
        stopAllPlayers();
        // Each player is released and set to null so later null checks skip it and it cannot be
        // reused after release.
        if (introPlayer != null) { introPlayer.release(); introPlayer = null; }
        if (letterAudioPlayer != null) { letterAudioPlayer.release(); letterAudioPlayer = null; }
        if (successPlayer != null) { successPlayer.release(); successPlayer = null; }
        if (praisePlayer != null) { praisePlayer.release(); praisePlayer = null; }
        if (soundPool != null) { soundPool.release(); soundPool = null; }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stop all sounds when the activity is no longer in the foreground
        stopAllPlayers();

        // Background music is released only while it is playing; a new player is created on the
        // next onResume.
        if (bgmPlayer != null && bgmPlayer.isPlaying()) {
            bgmPlayer.stop();
            bgmPlayer.release();
            bgmPlayer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Hide navigation bar on resume
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;//hide navigation bar
        decorView.setSystemUiVisibility(uiOptions);
        // Runs on every resume, so coming back to the screen starts a fresh attempt with a new
        // timer and audio.
        loadLetter();

        SharedPreferences sp = this.getSharedPreferences("AppPreferences", MODE_PRIVATE);
        boolean storybookSfxDisabled = sp.getBoolean("mute_storybook_sfx", false);

        // Music starts only when the "mute_storybook_sfx" flag in "AppPreferences" is false or
        // absent.
        if (!(storybookSfxDisabled)) {
            // Start the BGM when the activity is in the foreground
            bgmPlayer = MediaPlayer.create(this, R.raw.bgm);
            bgmPlayer.setLooping(true);
            bgmPlayer.start();
        }
    }

    @Override
    public void hideSystemUi() {
        // Uses the same sticky immersive and hidden navigation flags that onResume applies.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );
    }

    public final void loadLetter() {


        // Each attempt gets its own start time and attempt id built from contentId.
        startTime = System.currentTimeMillis();
        attemptId = contentId + "_" + startTime;

        previewView = findViewById(R.id.j_preview_view);

        previewView.setVectorDrawable(R.drawable.a);

        stopAllPlayers();

        // Completion sets this no-touch flag on the window; clearing it here lets touches reach
        // the letter again.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        successLayout.setVisibility(View.GONE);

        letterView = findViewById(R.id.j_letter_view);

        // If selectedPosition lies past the list, saveProgress unlocks the whole level and
        // recreate restarts the activity.
        try {
            letterView.setVectorDrawable(letters.get(adapter.selectedPosition).getLetterImage());
        } catch (IndexOutOfBoundsException e) {
            saveProgress();
            recreate();
        }

        Animation slideUp = AnimationUtils.loadAnimation(getBaseContext(), R.anim.slide_up);
        letterView.startAnimation(slideUp);

        // Path ids come from letterView.getPaths(), so they must be reloaded after the drawable
        // changes.
        loadTouchablePaths();
        letterView.bringToFront();

        // Example: savedProgress 2 with letter 3 selected shows the spinner, removes the touch
        // listener and starts no countdown, so the letter cannot be traced.
        if (savedProgress < adapter.selectedPosition) {
            findViewById(R.id.progressBar_cyclic).setVisibility(View.VISIBLE);
            letterView.setMyTouchListener(null);
        } else {
            try {
                startCountdown();
            } catch (IndexOutOfBoundsException e) {
                saveProgress();
                recreate();
            }
            findViewById(R.id.progressBar_cyclic).setVisibility(View.GONE);
            letterView.setMyTouchListener(new SubscriptionCallback() {
                @Override
                public void onSubscriptionResult(RichPath richPath) { // this is basically the callback from RichPath.

                    Log.i("zzzzz", "touched");
                    // Ignores touches after the last path is traced until loadTouchablePaths
                    // refills the list.
                    if (remainingPaths.size() == 0) {
                        return;
                    }
                    // Paths without an id are never in remainingPaths and are ignored; touching an
                    // already traced path recolors it and plays the sound again, but remove finds
                    // nothing.
                    if (richPath.id != null) {
                        richPath.setFillColor(highlightColor);
                        richPath.setStrokeWidth(2.0f);
                        richPath.setStrokeColor(highlightColor);
                        soundPool.play(soundId, 1, 1, 1, 0, soundVolume);
                        remainingPaths.remove(richPath.id);

                        // Removing the last id triggers completion: analytics, stopping the timer,
                        // scoring, saving, the success audio and the celebration.
                        if (remainingPaths.size() == 0) {
                            try {
                                MkiddoApplication.instance.sendAnalyticsEvent(LetterTracingActivity2.this, "CONTENT_EVENT", "send_content_event", "LETTER TRACING " + letters.get(adapter.selectedPosition), "LETTER TRACING");
                            } catch (Exception e) {
                                Log.d("LetterApp", e.toString());
                            }
                            new InternetCheckTask(new LetterTracingLevelCallback(
                                    LetterTracingActivity2.this));


                            // Stopping the dial and the timer here keeps the countdown's end from
                            // firing after a successful trace.
                            if (timerImage != null)
                                timerImage.clearAnimation();

                            if (countDownTimer != null)
                                countDownTimer.cancel();


                            // A finished trace always scores maxStars, which is reset to 3 further
                            // down.
                            starCount = maxStars;
                            starsLayout.setVisibility(View.GONE);
                            retryLayout.setVisibility(View.GONE);
                            skipLayout.setVisibility(View.GONE);

                            stopAllPlayers();
                            // Old success and praise players are released before new ones are
                            // created so that each field holds at most one player.
                            if (successPlayer != null) { successPlayer.release(); successPlayer = null; }
                            if (praisePlayer != null) { praisePlayer.release(); praisePlayer = null; }
                            successPlayer = MediaPlayer.create(LetterTracingActivity2.this, R.raw.congratulations_nice_going);
                            praisePlayer = MediaPlayer.create(LetterTracingActivity2.this, LetterUtils.getPraiseSound());

                            successPlayer.start();
                            successPlayer.setOnCompletionListener(new LetterTracingCompletionListener(
                                    LetterTracingActivity2.this));

                            // Blocks every touch on the window during the celebration; the next
                            // loadLetter clears the flag.
                            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                            SharedPreferences.Editor edit = prefs.edit();
                            prefs.edit();

                            Log.i("LetterApp", " numberOfStarts " + starCount);

                            // update if current star count is greater than saved star
                            String str4 = AppUtils.getCurrentChild(LetterTracingActivity2.this).getChildId() + getString(R.string.app_id) + letters.get(adapter.selectedPosition).getLetterSerialNumber();
                            // Stars are kept per child and letter serial number; best 2 and now 3
                            // writes 3, while best 3 and now 3 writes nothing.
                            if (starCount > bestStars) {
                                edit.putInt(str4, starCount);
                            }

                            // update completion date
                            String str6 = StringHelper.appendTwoGet(new StringBuilder()
                                    .append(AppUtils.getCurrentChild(LetterTracingActivity2.this).getChildId())
                                    .append(getString(R.string.app_id))
                                    .append(letterType), levelNumber, "LevelCompletionDate");

                            edit.putString(str6, AppUtils.getCurrentDate());

                            // update level
                            if (savedProgress == adapter.selectedPosition &&
                                    adapter.selectedPosition != letters.size() - 1) {
                                savedProgress++;
                                String str5 = AppUtils.getCurrentChild(LetterTracingActivity2.this).getChildId() + getString(R.string.app_id) + letterType +
                                        levelNumber;
                                edit.putInt(str5, adapter.selectedPosition + 1);
                            }

                            // All edits of this completion (stars, date and unlock) are committed
                            // together in one asynchronous write.
                            edit.apply();

                            Log.i("LetterApp", "showSuccess star count is " + starCount);
                            // Chooses the success-panel stars; a starCount of 0 matches no branch
                            // and leaves both images unchanged.
                            if (starCount == 3) {
                                firstStarImage.setImageDrawable(getDrawable(R.drawable.star_on));
                                secondStarImage.setImageDrawable(getDrawable(R.drawable.star_on));
                            } else if (starCount == 2) {
                                firstStarImage.setImageDrawable(getDrawable(R.drawable.star_on));
                                secondStarImage.setImageDrawable(getDrawable(R.drawable.star_off));
                            } else if (starCount == 1) {
                                firstStarImage.setImageDrawable(getDrawable(R.drawable.star_off));
                                secondStarImage.setImageDrawable(getDrawable(R.drawable.star_off));

                            }

                            // Confetti starts 600 ms after completion, and LevelCompleteRunnable
                            // runs 5000 ms after it on a new handler stored in the field.
                            new Handler().postDelayed(new ConfettiRunnable(
                                    LetterTracingActivity2.this), 600L);

                            maxStars = 3;

                            handler = new Handler();
                            handler.postDelayed(new LevelCompleteRunnable(
                                    LetterTracingActivity2.this), 5000);

                            // Refills remainingPaths for the same letter so the empty-list guard
                            // at the top of the callback does not block the next attempt.
                            loadTouchablePaths();
                        }
                    }
                }
            });
        }

        // Guarded because an empty list has no entry at selectedPosition; the saved score becomes
        // both the best and the displayed star count.
        if (!letters.isEmpty()) {
            String str1 = AppUtils.getCurrentChild(LetterTracingActivity2.this).getChildId() + getString(R.string.app_id) + letters.get(
                    adapter.selectedPosition)
                    .getLetterSerialNumber();
            bestStars = prefs.getInt(str1, 0);
            starCount = prefs.getInt(str1, 0);
        }
        updateBottomStars(); // Update star count at the bottom

        // Past index 10 the strip scrolls to the furthest unlocked letter, e.g. savedProgress 12
        // scrolls to item 12 with an offset of 21 pixels.
        if (adapter.selectedPosition > 10) {
            layoutManager.scrollToPositionWithOffset(savedProgress, savedProgress + 9);
        }

    }

    public final void updateBottomStars() {
        StringHelper.logDebugAppendInt(StringHelper.newBuilder("setBottomStars "), starCount, "LetterApp");
        // 0 hides the stars; 1 shows star_1 twice, 2 shows star_2 and star_1, 3 shows star_2
        // twice; any other value leaves them visible with their previous images.
        if (starCount == 0) {
            starsLayout.setVisibility(View.GONE);
        } else {
            starsLayout.setVisibility(View.VISIBLE);
            if (starCount == 1) {
                bottomStarImage1.setImageDrawable(getDrawable(R.drawable.star_1));
                bottomStarImage2.setImageDrawable(getDrawable(R.drawable.star_1));
            } else if (starCount == 2) {
                bottomStarImage1.setImageDrawable(getDrawable(R.drawable.star_2));
                bottomStarImage2.setImageDrawable(getDrawable(R.drawable.star_1));

            } else if (starCount == 3) {
                bottomStarImage1.setImageDrawable(getDrawable(R.drawable.star_2));
                bottomStarImage2.setImageDrawable(getDrawable(R.drawable.star_2));
            }
        }
    }

    public final void loadTouchablePaths() {

        // A new list is built each time, so ids from a previous letter never carry over.
        remainingPaths = new ArrayList<>();

        RichPath[] paths = letterView.getPaths();

        for (RichPath rP : paths) {
            // Only paths with an id count as traceable, so a letter whose paths have no ids would
            // leave the list empty and never complete.
            if (rP.id != null) {
                remainingPaths.add(rP.id);
            }
        }
    }

    public final void startCountdown() {
        // Any sound still playing is stopped before the intro and letter audio start.
        stopAllPlayers();
        timerImage = findViewById(R.id.timerImage);
        timerText = findViewById(R.id.timerText);
        previewView.setVectorDrawable(R.drawable.a);

        // 20000 ms at 1000 ms intervals gives 20 ticks, and the dial turns from 20 to 160 degrees
        // over the same time, 7 degrees per second.
        long totalTime = 20000;
        long intervalTime = 1000;

        // Cancel the existing timer if it is running
        if (countDownTimer != null) {
            // Stop the existing animation
            if (timerImage != null) {
                timerImage.clearAnimation();
            }

            // Cancel the existing countdown timer
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }

        RotateAnimation rotate = new RotateAnimation(
                20,  // From angle
                160, // To angle
                Animation.RELATIVE_TO_SELF, 0.5f,  // Pivot X
                Animation.RELATIVE_TO_SELF, 0.5f   // Pivot Y
        );

        rotate.setDuration(totalTime); // Duration for full animation
        rotate.setInterpolator(new LinearInterpolator()); // Constant speed
        rotate.setRepeatMode(0);
        // Fill-after keeps the dial at 160 degrees once the animation ends instead of snapping
        // back.
        rotate.setFillAfter(true);

        timerImage.startAnimation(rotate);

        // The timer receives this activity so its ticks and its end can act on the views and state
        // above.
        countDownTimer = new LetterTracingCountdownTimer(this, totalTime, intervalTime);
        countDownTimer.start();

        try {
            if (introPlayer != null) { introPlayer.release(); introPlayer = null; }
            if (letterAudioPlayer != null) { letterAudioPlayer.release(); letterAudioPlayer = null; }
            // MediaPlayer.create returns null on failure; a null player then throws when its
            // listener is set below, and the catch only logs it.
            introPlayer = MediaPlayer.create(this, LetterUtils.getIntroSound());
            letterAudioPlayer = MediaPlayer.create(this, Uri.parse(letters.get(adapter.selectedPosition).getLetterAudio()));

            // The intro plays first and its completion starts the letter's own audio, so the two
            // sound in sequence.
            introPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (letterAudioPlayer != null) {
                        letterAudioPlayer.start();
                    }
                }
            });

            letterAudioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                }
            });

            if (letterAudioPlayer != null) {
                // Starting the intro starts the whole chain; the letter audio follows from the
                // listener above.
                introPlayer.start();
            }
        } catch (Exception e) {
            Log.d("LetterApp", e.toString());
        }
    }

    public final void saveProgress() {
        // Writes letters.size() - 1 under the level key, unlocking every letter, e.g. 26 letters
        // store 25; used before recreate when selectedPosition is out of range.
        SharedPreferences.Editor prefsEditor = prefs.edit();
        String str8 = AppUtils.getCurrentChild(this).getChildId() + getString(R.string.app_id) + letterType + levelNumber;
        prefsEditor.putInt(str8, letters.size() - 1);
        prefsEditor.apply();
    }

    @Override
    public void onSelected(int selectedPosition) {
        Log.v("LetterApp", "  clicked position " + selectedPosition);
        // The whole strip is redrawn so the selection highlight moves, then the newly selected
        // letter is loaded.
        adapter.notifyDataSetChanged();
        loadLetter();
    }

    @Override
    public void onNameChanged(int selectedPosition, String newName) {

    }

    @Override
    public void onExpansionUpdate(float v, int i) {

    }

    /**
     * doInBackground writes the body via saveToDisk, which reports each chunk through doProgress;
     * publishProgress hands those reports to onProgressUpdate on the UI thread.
     */
    public class DownloadTask extends AsyncTask<ResponseBody, Pair<Integer, Long>, String> {
        @Override
        public String doInBackground(ResponseBody... urls) {
            // Always returns null, so onPostExecute receives nothing and does no work.
            saveToDisk(urls[0], (letterFileName + ".zip"));

            return null;
        }

        @Override
        public void onProgressUpdate(Pair<Integer, Long>... progress) {

            Log.d("LetterApp", progress[0].second + " ");
            // The pair (100, 100) is how saveToDisk marks completion, sent after the loop.
            // Extraction happens here, on the UI thread, and the ".zip" name must match the one
            // used in doInBackground.
            if (progress[0].first == 100 && progress[0].second == 100L) {
                // success, unzip and delete
                try {
                    unzip(new File(storageDir + letterFileName + ".zip"), new File(storageDir));
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.d("LetterApp", "unzip error is : " + e);

                }

            }

            // Only when the total size is known
            if (progress[0].second > 0) {
                // Example: 3500 of 7000 bytes gives 50%; the completion pair (100, 100) shows
                // 100%, and the failure pair (-1, -1) skips this branch.
                int currentProgress = (int) ((double) progress[0].first / (double) progress[0].second * 100);
                progressBar.setProgress(currentProgress);
                progressText.setText("Progress " + currentProgress + "%");
            }
            if (progress[0].first == -1) {
                // On failure the game is shown again even though the assets were not saved.
                Toast.makeText(getApplicationContext(), "Download failed", Toast.LENGTH_SHORT).show();
                showContent();
            }
        }

        @Override
        public void onPostExecute(String result) {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        public void doProgress(Pair<Integer, Long> progressDetails) {
            // publishProgress is protected in AsyncTask, so this wrapper lets the outer class's
            // saveToDisk report progress.
            publishProgress(progressDetails);
        }


    }

    // Writes the downloaded body to the storage directory, reporting progress to the download task
    private void saveToDisk(ResponseBody body, String filename) {
        try {
            File destinationFile = new File(storageDir, filename);
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(destinationFile);
                // Each read of up to 7096 bytes is written and reported as the running byte total
                // against the body's content length.
                byte[] data = new byte[7096];
                long fileSize = body.contentLength();
                Log.d("LetterApp", "File Size=" + fileSize);
                int progress = 0;
                int read;
                while ((read = inputStream.read(data)) != -1) {
                    outputStream.write(data, 0, read);
                    progress += read;
                    Pair<Integer, Long> progressPair = new Pair<>(progress, fileSize);
                    downloadTask.doProgress(progressPair);
                }
                outputStream.flush();
                Log.i("LetterApp", destinationFile.getParent());
                // Sent only after the whole stream is written, so extraction starts only for a
                // complete file.
                Pair<Integer, Long> donePair = new Pair<>(100, 100L);
                downloadTask.doProgress(donePair);
            } catch (IOException e) {
                e.printStackTrace();
                // Reported before the streams close so the UI shows the failure and returns to the
                // game.
                Pair<Integer, Long> failedPair = new Pair<>(-1, -1L);
                downloadTask.doProgress(failedPair);
                Log.d("LetterApp", "Failed to save the file! error is " + e.toString());
            } finally {
                // The finally block closes both streams on success or failure; an IOException from
                // close reaches the outer catch.
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.i("LetterApp", "Failed to save the file! error is " + e.toString());
        }
    }

    public void unzip(File _zipFile, File targetDirectory) throws IOException {

        ZipInputStream zis = new ZipInputStream(
                new BufferedInputStream(new FileInputStream(_zipFile)));
        try {
            ZipEntry ze;
            int count;
            byte[] buffer = new byte[8192];
            while ((ze = zis.getNextEntry()) != null) {
                // The entry name is placed under the target directory, then checked so it cannot
                // resolve outside it.
                File file = new File(targetDirectory, "." + ze.getName());
                Log.d("LetterApp", "ensureZipPathSafety");

                try {
                    checkZipPathSafety(file, targetDirectory.getPath());
                } catch (Exception e) {
                    Log.d("LetterApp", "ensureZipPathSafety" + e.toString());
                    e.printStackTrace();
                    // A rejected entry stops the whole loop, so it and every later entry are
                    // skipped while the finally block still runs.
                    break;
                }

                // Directory entries create themselves, while file entries create their parent; a
                // failed mkdirs stops extraction with FileNotFoundException.
                File dir = ze.isDirectory() ? file : file.getParentFile();
                if (!dir.isDirectory() && !dir.mkdirs())
                    throw new FileNotFoundException(
                            "Failed to ensure directory: " + dir.getAbsolutePath());
                if (ze.isDirectory())
                    continue;
                FileOutputStream fout = new FileOutputStream(file);
                try {
                    // read returns -1 at the end of the current entry, so only that entry's bytes
                    // are copied into the file.
                    while ((count = zis.read(buffer)) != -1)
                        fout.write(buffer, 0, count);
                } finally {
                    fout.close();
                }
            }
        } finally {
            // Runs whether extraction succeeded or threw: the zip is deleted, the game views are
            // shown and a new attempt loads with the extracted assets.
            zis.close();
            File fdelete = new File(String.valueOf(_zipFile));
            Log.d("LetterApp", fdelete.getPath());

            Log.d("LetterApp"," \n ===========================  zip file name "+_zipFile.getName()+ " location is "+_zipFile.getPath()+"    ....."+fdelete.getPath());
            fdelete.delete();
            showContent();
            loadLetter();

        }
    }


    public final void stopAllPlayers() {
        // Stops only players that are playing and releases none, so the fields stay set;
        // background music is not touched here.
        if (introPlayer != null) {
            if (introPlayer.isPlaying()) {
                introPlayer.stop();
            }
        }

        if (letterAudioPlayer != null) {
            if (letterAudioPlayer.isPlaying()) {
                letterAudioPlayer.stop();
            }
        }

        if (praisePlayer != null) {
            if (praisePlayer.isPlaying()) {
                praisePlayer.stop();
            }
        }

        if (successPlayer != null) {
            if (successPlayer.isPlaying()) {
                successPlayer.stop();
            }
        }
    }

    public final void checkZipPathSafety(File zipFileEntry, String outputPath) throws Exception {
        // Both paths are made canonical so ".." and symbolic links are resolved before comparing;
        // e.g. an entry "../x" resolves outside the output directory, fails the prefix test and
        // throws.
        String canonicalizedOutputPath = new File(outputPath).getCanonicalPath();
        String canonicalizedZipFileEntry = zipFileEntry.getCanonicalPath();
        if (!canonicalizedZipFileEntry.startsWith(canonicalizedOutputPath)) {
            throw new Exception(
                    String.format("Found Zip Path Traversal Vulnerability with %s", canonicalizedZipFileEntry));
        }
    }
}
