/*
 * Runs one letter-tracing screen: it reads the letter type, level and pack link from the launching
 * intent, fills a horizontal letter list, and downloads and unpacks the letter pack first when
 * LetterUtils reports it missing. setupLetter loads the selected letter's vector drawable and
 * copies the ids of its paths into remainingPaths. PathTouchListener colours each touched path and
 * removes its id; when none remain it awards stars, unlocks the next letter and plays the success
 * feedback. Progress lives in SharedPreferences under keys made of the current child id plus the
 * preference file name, followed by either the letter type (the unlocked index) or a letter's
 * serial number (its stars).
 */
package com.renlabex.j_activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.view.View;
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

import androidx.appcompat.app.AppCompatActivity;

import com.renlabex.R;
import com.renlabex.utils.MkiddoApplication;
import com.renlabex.v2_mkiddo.library.JRichPathView;
import com.renlabex.v2_mkiddo.model.Letter;

import app.ui.adapter.LetterAdapter;
import app.activity.callbacks.ContentDownloadCallback;
import app.activity.callbacks.LetterTracingBlueListener;
import app.activity.callbacks.LetterTracingCloseListener;
import app.activity.callbacks.LetterTracingCompletionRunnable;
import app.activity.callbacks.LetterTracingConfettiRunnable;
import app.activity.callbacks.LetterTracingMediaCompletionListener;
import app.activity.callbacks.LetterTracingPlayListener;
import app.activity.callbacks.LetterTracingRedListener;
import app.activity.callbacks.LetterTracingSessionCallback;
import app.activity.callbacks.LetterTracingToggleClickListener2;
import app.activity.callbacks.LetterTracingYellowListener;
import app.activity.callbacks.StarCountdownTimer;
import app.activity.callbacks.TracingResetClickListener;
import app.activity.callbacks.TracingStartClickListener;
import app.network.ServerConfig;
import app.network.api.PageApi;
import app.api.ApiUtils.InternetCheckTask;
import app.callback.ChildCallback;
import app.callback.SubscriptionCallback;
import app.download.AppUtils;
import app.download.LetterUtils;
import app.download.SpacingDecoration;
import app.swipe.transform.RichPath;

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
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import net.cachapa.expandablelayout.ExpandableLayout;

import nl.dionsegijn.konfetti.KonfettiView;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Acts as the ChildCallback for letter selection, so a tap in the list or goToNextLetter ends in
 * onSelected, which rebuilds the screen through setupLetter.
 */
public class LetterTracingActivity extends AppCompatActivity implements ExpandableLayout.OnExpansionUpdateListener, ChildCallback {

    public Context appContext;
    public ConstraintLayout loadingLayout, trackingLayout;
    public ProgressBar downloadProgress;
    public TextView progressText;
    /**
     * Static and set in onCreate to the external files directory with a trailing slash; download
     * and unzip code join it directly to file names, so the slash must stay.
     */
    public static String downloadDir = "";
    public ImageView menuButton, bigStarTwo, bigStarThree, bottomStarOne, bottomStarTwo, closeButton, playButton, replayButton, prevButton, hintButton, animatedHint;
    public LinearLayout bottomStarsLayout, rewardLayoutA, rewardLayoutB;
    public TextView hintText;
    public KonfettiView konfettiView;
    public Handler delayHandler;
    public CountDownTimer countDownTimer;
    public List<String> remainingPaths;
    private final Handler handler = new Handler();
    /**
     * Colour applied to the stroke and fill of each path once it has been traced.
     */
    public int highlightColor = Color.parseColor("#FFD064");
    /**
     * starCount is the value shown, savedStarCount the value read from preferences for the
     * selected letter, and a completion writes starCount only when it beats savedStarCount;
     * maxStarCount is what a finished letter earns.
     */
    public int starCount = 0, savedStarCount = 0, maxStarCount = 3;
    public SharedPreferences prefs;
    /**
     * Highest list position the child may trace; letters at positions above it show the hands
     * overlay and take no touches.
     */
    public int unlockedIndex = 0;
    public Call<ResponseBody> downloadCall;
    public String letterFileName = "";
    public String trackingId = "";
    public long startTime = 0, elapsedTime = 0;
    public MediaPlayer introPlayer, letterAudioPlayer, successPlayer, voicePlayer, strokePlayer;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public LetterAdapter letterAdapter;
    public List<Letter> letters = new ArrayList<>();
    public ExpandableLayout expandableLayout;
    public JRichPathView guidePathView, tracingPathView;
    /**
     * publishProgress reaches the task through this field, so it must point at the running
     * DownloadTask before the download starts writing.
     */
    public DownloadTask downloadTask;
    public String contentId = "";
    public String letterType = "CAPITAL";
    public String levelNumber = "1";
    public String audioUrl = "";

    public static void goToNextLetter(LetterTracingActivity letterTrackingActivity) {
        // Moves on only when a later letter exists: with five letters, position 3 becomes 4, while
        // at position 4 nothing changes and no callback fires.
        if (letterTrackingActivity.letterAdapter.selectedPosition < letterTrackingActivity.letters.size() - 1) {
            LetterAdapter letterAdapter = letterTrackingActivity.letterAdapter;
            int selectedPosition = ++letterAdapter.selectedPosition;
            // The adapter's listener is told about the new position so the screen can be rebuilt
            // for that letter.
            ChildCallback childCallback = letterAdapter.listener;
            if (childCallback != null) {
                childCallback.onSelected(selectedPosition);
            }
        }
    }

    /**
     * Stops, without releasing, the four narration and feedback players; strokePlayer is left
     * alone and only released in setupLetter and onDestroy.
     */
    public final void stopAllPlayers() {
        MediaPlayer mediaPlayer = this.introPlayer;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            this.introPlayer.stop();
        }
        MediaPlayer mediaPlayer2 = this.letterAudioPlayer;
        if (mediaPlayer2 != null && mediaPlayer2.isPlaying()) {
            this.letterAudioPlayer.stop();
        }
        MediaPlayer mediaPlayer3 = this.voicePlayer;
        if (mediaPlayer3 != null && mediaPlayer3.isPlaying()) {
            this.voicePlayer.stop();
        }
        MediaPlayer mediaPlayer4 = this.successPlayer;
        if (mediaPlayer4 != null && mediaPlayer4.isPlaying()) {
            this.successPlayer.stop();
        }
    }

    // Extracts the letter pack, then deletes the archive and shows the current letter, also on failure.
    public void unzipLetterPack(File zipFile, File targetDir) throws IOException {
        // Streams entries one at a time through an 8 KB buffer. The finally block below always
        // closes the stream, deletes the archive, hides the loading screen and shows the letter,
        // even after a throw.
        ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
        try {
            byte[] buffer = new byte[8192];
            while (true) {
                ZipEntry nextEntry = zipInputStream.getNextEntry();
                if (nextEntry == null) {
                    break;
                }
                // Each entry name gets a leading dot before it is resolved under targetDir, so
                // "img/a.png" is written to targetDir/.img/a.png.
                File entryFile = new File(targetDir, "." + nextEntry.getName());
                Log.d("mKiddo", "ensureZipPathSafety");
                try {
                    // An entry that resolves outside targetDir only logs and breaks out of the
                    // loop; later entries are skipped but no exception reaches the caller.
                    validateZipEntryPath(entryFile, targetDir.getPath());
                } catch (Exception e) {
                    Log.d("mKiddo", "ensureZipPathSafety" + e.toString());
                    e.printStackTrace();
                    break;
                }
                File directory;
                // A directory entry creates itself, and a file entry creates its parent, before
                // anything is written into it.
                if (nextEntry.isDirectory()) {
                    directory = entryFile;
                } else {
                    directory = entryFile.getParentFile();
                }
                // mkdirs fails when the directory cannot be made, and this throw then leaves the
                // method through the finally block.
                if (!directory.isDirectory() && !directory.mkdirs()) {
                    throw new FileNotFoundException("Failed to ensure directory: " + directory.getAbsolutePath());
                }
                if (nextEntry.isDirectory()) {
                    continue;
                }
                // Each file entry's stream is closed in its own finally, so a failed write never
                // leaves the output file open.
                FileOutputStream fileOutputStream = new FileOutputStream(entryFile);
                try {
                    while (true) {
                        int read = zipInputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                    }
                } finally {
                    fileOutputStream.close();
                }
            }
        } finally {
            zipInputStream.close();
            // Built from the same path as zipFile, so deleting it removes the downloaded archive.
            File archive = new File(String.valueOf(zipFile));
            Log.d("mKiddo", archive.getPath());
            Log.d("mKiddo", " \n ===========================  zip file name " + zipFile.getName() + " location is "
                    + zipFile.getPath() + "    ....." + archive.getPath());
            archive.delete();
            hideLoadingLayout();
            setupLetter();
        }
    }

    /**
     * Writes the downloaded body to disk on a worker thread and turns (downloaded, total) pairs
     * into progress on the UI thread; the pairs (100, 100) and (-1, -1) signal completion and
     * failure.
     */
    public class DownloadTask extends AsyncTask<ResponseBody, Pair, String> {
        public DownloadTask(LetterTracingToggleClickListener2 letterTrackingActivity) {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(ResponseBody... responseBodies) {
            // The archive is saved as letterFileName plus ".zip" in downloadDir, the same path
            // that onProgressUpdate opens for unzipping.
            return publishProgress(responseBodies[0], LetterTracingActivity.this.letterFileName + ".zip", LetterTracingActivity.downloadDir);
        }

        /**
         * Takes the same name as AsyncTask's protected publishProgress but has a different
         * signature: it copies the body to a file, reports each chunk, and always returns null.
         */
        public String publishProgress(ResponseBody responseBody, String fileName, String directory) {
            LetterTracingActivity letterTracingActivity = LetterTracingActivity.this;
            Objects.requireNonNull(letterTracingActivity);
            try {
                File file = new File(directory, fileName);
                InputStream inputStream = null;
                OutputStream fileOutputStream = null;
                try {
                    inputStream = responseBody.byteStream();
                    fileOutputStream = new FileOutputStream(file);
                    byte[] buffer = new byte[7096];
                    // contentLength is -1 when the server sends no length, and onProgressUpdate
                    // then skips the percentage.
                    long fileSize = responseBody.contentLength();
                    Log.d("mKiddo", "File Size=" + fileSize);
                    int downloaded = 0;
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                        downloaded += read;
                        // Reports the running byte count against the total after each chunk; for
                        // example, 3500 of 7000 bytes shows as 50%.
                        letterTracingActivity.downloadTask.publishPairProgress(new Pair<>(downloaded, fileSize));
                    }
                    fileOutputStream.flush();
                    Log.i("mKiddo", file.getParent());
                    // Sent only after the flush, so the unzip that this pair triggers reads a
                    // complete file.
                    letterTracingActivity.downloadTask.publishPairProgress(new Pair<>(100, 100L));
                } catch (IOException e) {
                    e.printStackTrace();
                    // A read or write failure sends the failure pair, which shows a toast and
                    // hides the loading screen instead of unzipping.
                    letterTracingActivity.downloadTask.publishPairProgress(new Pair<>(-1, -1L));
                    Log.d("mKiddo", "Failed to save the file! error is " + e.toString());
                } finally {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                Log.i("mKiddo", "Failed to save the file! error is " + e.toString());
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Pair... progress) {
            Log.d("mKiddo", progress[0].second + " ");
            // (100, 100) marks a finished download
            if (((Integer) progress[0].first).intValue() == 100 && ((Long) progress[0].second).longValue() == 100L) {
                try {
                    // Runs on the UI thread, as AsyncTask's onProgressUpdate does; unzipLetterPack
                    // itself hides the loading screen and sets up the letter when it ends.
                    unzipLetterPack(new File(downloadDir + letterFileName + ".zip"), new File(downloadDir));
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.d("mKiddo", "unzip error is : " + e);
                }
            }
            if (((Long) progress[0].second).longValue() > 0) {
                // Percentage from the pair: 2048 of 8192 bytes gives 25, and the completion pair
                // (100, 100) gives 100.
                int percent = (int) (((((double) ((Integer) progress[0].first).intValue()) / ((double) ((Long) progress[0].second).longValue())) * 100.0d));
                downloadProgress.setProgress(percent);
                progressText.setText("Progress " + percent + "%");
            }
            // (-1, -1) marks a failed download
            if (((Integer) progress[0].first).intValue() == -1) {
                Toast.makeText(getApplicationContext(), "Download failed", Toast.LENGTH_SHORT).show();
                hideLoadingLayout();
            }
        }

        public void publishPairProgress(Pair pair) {
            // Public wrapper around AsyncTask's protected publishProgress, so the pair can be
            // posted through the activity's downloadTask reference.
            publishProgress(pair);
        }

        @Override
        public void onPostExecute(String str) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE; together with the fullscreen flag it must be set
        // before setContentView.
        requestWindowFeature(1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent = getIntent();
        // Each extra is optional; when one is missing, the field keeps its default ("" content id,
        // level "1", type "CAPITAL", empty audio URL).
        if (intent.hasExtra("content_id")) {
            contentId = intent.getStringExtra("content_id");
            Log.i("mKiddo", "\n content_id :" + contentId);
        }
        if (intent.hasExtra("LEVEL_NUMBER_TOKEN")) {
            levelNumber = intent.getStringExtra("LEVEL_NUMBER_TOKEN");
            Log.i("mKiddo", "\n LEVEL_NUMBER :" + levelNumber);
        }
        if (intent.hasExtra("LETTER_TYPE_TOKEN")) {
            String stringExtra = intent.getStringExtra("LETTER_TYPE_TOKEN");
            letterType = stringExtra;
            if (stringExtra != null) {
                // The pack file name comes from the letter type, so with no type extra
                // letterFileName stays empty and the archive path becomes just ".zip".
                letterFileName = LetterUtils.getFileName(stringExtra);
            }
            Log.i("mKiddo", "\n LetterType :" + letterType + "  file name " + letterFileName);
        }
        if (intent.hasExtra("LETTER_AUDIO_URL_TOKEN")) {
            audioUrl = intent.getStringExtra("LETTER_AUDIO_URL_TOKEN");
            Log.i("mKiddo", "\nLETTER_AUDIO_DOWNLOAD_LINK :" + audioUrl);
        }
        setContentView(R.layout.activity_letter_tracing);
        loadingLayout = (ConstraintLayout) findViewById(R.id.loading_layout);
        progressText = (TextView) findViewById(R.id.progress_text);
        downloadProgress = (ProgressBar) findViewById(R.id.download_progress);
        TextView textView = (TextView) findViewById(R.id.download_title);
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(R.id.parent_container);
        trackingLayout = (ConstraintLayout) findViewById(R.id.tracking_layout);
        konfettiView = (KonfettiView) findViewById(R.id.viewKonfetti);
        expandableLayout = (ExpandableLayout) findViewById(R.id.expandable_layout);
        playButton = (ImageView) findViewById(R.id.play_button);
        closeButton = (ImageView) findViewById(R.id.close_button);
        menuButton = (ImageView) findViewById(R.id.menu_button);
        replayButton = (ImageView) findViewById(R.id.replay_button);
        prevButton = (ImageView) findViewById(R.id.prev_button);
        hintButton = (ImageView) findViewById(R.id.hint_button);
        ImageView bigStarOne = (ImageView) findViewById(R.id.big_star_one);
        bigStarTwo = (ImageView) findViewById(R.id.big_star_two);
        bigStarThree = (ImageView) findViewById(R.id.big_star_three);
        bottomStarsLayout = (LinearLayout) findViewById(R.id.bottom_stars_container);
        rewardLayoutA = (LinearLayout) findViewById(R.id.rewards_layout_a);
        rewardLayoutB = (LinearLayout) findViewById(R.id.rewards_layout_b);
        ImageView bottomStarZero = (ImageView) findViewById(R.id.bottom_star_zero);
        bottomStarOne = (ImageView) findViewById(R.id.bottom_star_one);
        bottomStarTwo = (ImageView) findViewById(R.id.bottom_star_two);
        findViewById(R.id.prev_layout).setVisibility(View.VISIBLE);
        // Button handlers get the activity itself and work on its public fields.
        playButton.setOnClickListener(new LetterTracingToggleClickListener2(this));
        replayButton.setOnClickListener(new LetterTracingYellowListener(this));
        prevButton.setOnClickListener(new LetterTracingRedListener(this));
        hintButton.setOnClickListener(new LetterTracingBlueListener(this));
        closeButton.setOnClickListener(new LetterTracingCloseListener(this));
        menuButton.setOnClickListener(new LetterTracingPlayListener(this));
        rewardLayoutA.setOnClickListener(new TracingResetClickListener(this));
        rewardLayoutB.setOnClickListener(new TracingStartClickListener(this));
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = getSharedPreferences(getString(R.string.shared_preference), 0);
        // Unlock key: child id + preference file name + letter type, so every child keeps separate
        // progress for each letter type.
        String unlockedKey = AppUtils.getCurrentChild(this).getChildId() + getString(R.string.shared_preference) + this.letterType;
        int savedIndex = this.prefs.getInt(unlockedKey, 0);
        this.unlockedIndex = savedIndex;
        this.letterAdapter = new LetterAdapter(this, this.letters, savedIndex, this);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Orientation 0 is horizontal, not reversed.
        this.layoutManager = new LinearLayoutManager(this, 0, false);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.addItemDecoration(new SpacingDecoration(-30, -10, this.letterAdapter));
        this.recyclerView.setAdapter(this.letterAdapter);
        // The list is filled after the adapter is attached, so notifyDataSetChanged is needed to
        // show the letters; a non-numeric level throws NumberFormatException here.
        letters.addAll(LetterUtils.getLetters(this.letterType, Integer.parseInt(this.levelNumber)));
        this.letterAdapter.notifyDataSetChanged();
        this.appContext = this;
        File externalFilesDir = this.appContext.getApplicationContext().getExternalFilesDir("");
        // getExternalFilesDir returns null when shared storage is not available, and the screen
        // then fails here with a NullPointerException.
        Objects.requireNonNull(externalFilesDir);
        downloadDir = ((File) externalFilesDir).getAbsolutePath() + "/";
        // With the pack already on disk only the loading screen is hidden; onResume, which always
        // follows onCreate, then sets up the first letter.
        if (LetterUtils.isDownloaded(letterType, downloadDir)) {
            Log.d("mKiddo", "\n no need to download");
            hideLoadingLayout();
            return;
        }
        Log.d("mKiddo", "\n going to download");
        // These visibility changes are undone by hideLoadingLayout once the unzip finishes or the
        // download fails.
        loadingLayout.setVisibility(View.VISIBLE);
        findViewById(R.id.recyclerView).setVisibility(View.GONE);
        findViewById(R.id.letter_list_layout).setVisibility(View.GONE);
        findViewById(R.id.jRichPathViewFront).setVisibility(View.GONE);
        MediaPlayer mediaPlayer = this.introPlayer;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            this.introPlayer.stop();
        }
        // The CDN prefix is removed so the rest of the path can be resolved against the Retrofit
        // base URL given just below.
        String replace = audioUrl.replace("https://cdn.kidsapp.example//", "");
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(ServerConfig.url("https://cdn.kidsapp.example/"));
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        retrofitBuilder.client(clientBuilder.build());
        this.downloadCall = retrofitBuilder.build().create(PageApi.class).fetchUrl(replace);
        Log.i("mKiddo", "url :" + replace);
        // The request runs asynchronously, and the result goes to ContentDownloadCallback.
        downloadCall.enqueue(new ContentDownloadCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Players are stopped first and then released; releasePlayer returns null, so each field
        // is cleared and no released player can be used again.
        stopAllPlayers();
        this.introPlayer = releasePlayer(this.introPlayer);
        this.letterAudioPlayer = releasePlayer(this.letterAudioPlayer);
        this.successPlayer = releasePlayer(this.successPlayer);
        this.voicePlayer = releasePlayer(this.voicePlayer);
        this.strokePlayer = releasePlayer(this.strokePlayer);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only stops audio; the players are kept and set up again on the next setupLetter.
        stopAllPlayers();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the navigation bar in sticky immersive mode again each time the screen returns.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Rebuilds the letter on every resume, which also restores touch input if a completion had
        // blocked it.
        setupLetter();
    }

    @Override
    public void onSelected(int position) {
        Log.v("mKiddo", "  clicked position " + position);
        // Redraws the list so the new selection shows before the letter is rebuilt.
        this.letterAdapter.notifyDataSetChanged();
        setupLetter();
    }

    @Override
    public void onExpansionUpdate(float expansionFraction, int state) {
    }

    @Override
    public void onNameChanged(int position, String str) {
    }

    public final void saveProgress() {
        SharedPreferences.Editor edit2 = prefs.edit();
        // Writes the last list index as the unlocked index (9 for ten letters); setupLetter calls
        // this just before recreate when the selected position is out of range.
        edit2.putInt(AppUtils.getCurrentChild(this).getChildId() + getString(R.string.shared_preference) + this.letterType, this.letters.size() - 1);
        edit2.apply();
    }

    /**
     * Compares canonical paths as strings: with target /data/files, an entry that resolves to
     * /data/files/.img/a.png passes, while one that climbs to /data/other is rejected with an
     * exception.
     */
    public final void validateZipEntryPath(File file, String str) throws Exception {
        String canonicalPath = new File(str).getCanonicalPath();
        String canonicalPath2 = file.getCanonicalPath();
        if (!canonicalPath2.startsWith(canonicalPath)) {
            throw new Exception(String.format("Found Zip Path Traversal Vulnerability with %s", canonicalPath2));
        }
    }

    /**
     * Plays the intro sound and then the selected letter's audio; finishing the letter audio
     * starts the hint animation and the star timer.
     */
    public final void startLetterPlayback() {
        stopAllPlayers();
        this.introPlayer = releasePlayer(this.introPlayer);
        this.letterAudioPlayer = releasePlayer(this.letterAudioPlayer);
        this.introPlayer = MediaPlayer.create(this, LetterUtils.getIntroSound());
        // letters.get throws IndexOutOfBoundsException for an out-of-range selection, which
        // setupLetter catches.
        this.letterAudioPlayer = MediaPlayer.create(this, Uri.parse(((Letter) this.letters.get(this.letterAdapter.selectedPosition)).getLetterAudio()));
        this.introPlayer.setOnCompletionListener(new IntroCompletionListener());
        // MediaPlayer.create returns null when the audio cannot be loaded; in that case nothing
        // starts, so the hint and timer never begin either.
        if (this.letterAudioPlayer != null) {
            this.letterAudioPlayer.setOnCompletionListener(new LetterAudioCompletionListener());
            this.introPlayer.start();
        }
    }

    public class IntroCompletionListener implements MediaPlayer.OnCompletionListener {
        public IntroCompletionListener() {
        }

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Reads the field when playback ends, so it plays whichever letter audio is current by
            // then.
            MediaPlayer mediaPlayer2 = LetterTracingActivity.this.letterAudioPlayer;
            if (mediaPlayer2 != null) {
                mediaPlayer2.start();
            }
        }
    }

    public class LetterAudioCompletionListener implements MediaPlayer.OnCompletionListener {
        public LetterAudioCompletionListener() {
        }

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            LetterTracingActivity letterTracingActivity = LetterTracingActivity.this;
            letterTracingActivity.animatedHint = (ImageView) letterTracingActivity.findViewById(R.id.animation_hint);
            letterTracingActivity.hintText = (TextView) letterTracingActivity.findViewById(R.id.hint_text);
            // Pivot type 1 is Animation.RELATIVE_TO_SELF, so the hint turns from 20° to 160°
            // around its own centre.
            RotateAnimation rotateAnimation = new RotateAnimation(20.0f, 160.0f, 1, 0.5f, 1, 0.5f);
            rotateAnimation.setDuration(20000);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setRepeatMode(0);
            // Keeps the hint at its final angle after the 20-second turn until the completion
            // handler clears it.
            rotateAnimation.setFillAfter(true);
            letterTracingActivity.animatedHint.startAnimation(rotateAnimation);
            // Runs 20 seconds in 1-second ticks, the same length as the rotation; it is kept in
            // countDownTimer so a completed letter can cancel it.
            letterTracingActivity.countDownTimer = new StarCountdownTimer(letterTracingActivity, 20000L, 1000L);
            letterTracingActivity.countDownTimer.start();
        }
    }

    /**
     * Returns null so callers can release and clear a field in a single assignment.
     */
    private MediaPlayer releasePlayer(MediaPlayer player) {
        if (player != null) {
            player.release();
        }
        return null;
    }

    /**
     * Rebuilds the screen for the selected letter: touch sound, session id, drawable, path list,
     * lock state, audio and stars. Called on resume, on selection and when an unzip ends.
     */
    public final void setupLetter() {
        this.strokePlayer = releasePlayer(this.strokePlayer);
        this.strokePlayer = MediaPlayer.create(this, R.raw.touch);
        this.startTime = System.currentTimeMillis();
        // Session id from the content id and the start time, e.g. content "abc" started at 12345
        // ms gives "abc_12345".
        this.trackingId = this.contentId + "_" + this.startTime;
        this.guidePathView = (JRichPathView) findViewById(R.id.jRichPathView);
        this.guidePathView.setVectorDrawable(R.drawable.apple_guide);
        stopAllPlayers();
        // Undoes the touch block set when a letter is completed.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        this.trackingLayout.setVisibility(View.GONE);
        this.tracingPathView = (JRichPathView) findViewById(R.id.jRichPathViewFront);
        try {
            this.tracingPathView.setVectorDrawable(((Letter) this.letters.get(this.letterAdapter.selectedPosition)).getLetterImage());
        } catch (IndexOutOfBoundsException e) {
            // An out-of-range selection saves progress and recreates the activity; the rest of
            // this method still runs on the current instance.
            saveProgress();
            recreate();
        }
        Animation loadAnimation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.alpha_fade_in_out);
        this.tracingPathView.startAnimation(loadAnimation);
        // Must follow setVectorDrawable so the id list is taken from the new letter's paths.
        loadRemainingPaths();
        this.tracingPathView.bringToFront();
        // Letters past the unlocked one can't be traced yet
        if (this.unlockedIndex < this.letterAdapter.selectedPosition) {
            findViewById(R.id.hands_layout).setVisibility(View.VISIBLE);
            this.tracingPathView.setMyTouchListener((SubscriptionCallback) null);
        } else {
            try {
                startLetterPlayback();
            } catch (IndexOutOfBoundsException e) {
                saveProgress();
                recreate();
            }
            findViewById(R.id.hands_layout).setVisibility(View.GONE);
            this.tracingPathView.setMyTouchListener(new PathTouchListener());
        }
        // The star key uses the letter's serial number rather than its list position; both star
        // fields start from the stored count, 0 when none is saved.
        if (!this.letters.isEmpty()) {
            String starKey = AppUtils.getCurrentChild(this).getChildId() + getString(R.string.shared_preference)
                    + this.letters.get(this.letterAdapter.selectedPosition).getLetterSerialNumber();
            this.savedStarCount = this.prefs.getInt(starKey, 0);
            this.starCount = this.prefs.getInt(starKey, 0);
        }
        updateBottomStars();
        // Beyond position 10 the list scrolls to the unlocked letter, offset by unlockedIndex + 9
        // pixels; unlockedIndex 12 gives an offset of 21.
        if (this.letterAdapter.selectedPosition > 10) {
            this.layoutManager.scrollToPositionWithOffset(this.unlockedIndex, this.unlockedIndex + 9);
        }
    }

    /**
     * Shows the list and tracing view again and stops the intro; it runs both after an unzip and
     * after a failed download.
     */
    public final void hideLoadingLayout() {
        loadingLayout.setVisibility(View.GONE);
        findViewById(R.id.recyclerView).setVisibility(View.VISIBLE);
        findViewById(R.id.letter_list_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.jRichPathViewFront).setVisibility(View.VISIBLE);
        MediaPlayer mediaPlayer = this.introPlayer;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            this.introPlayer.stop();
        }
    }

    public class PathTouchListener implements SubscriptionCallback {
        public PathTouchListener() {
        }

        @Override
        public void onSubscriptionResult(RichPath tracingPath) {
            Log.i("zzzzz", "touched");
            // Touches are ignored once nothing remains to trace or when the touched path has no
            // id.
            if (!LetterTracingActivity.this.remainingPaths.isEmpty() && tracingPath.id != null) {
                tracingPath.strokeColor = LetterTracingActivity.this.highlightColor;
                tracingPath.onPathUpdated();
                tracingPath.strokeWidth = 2.0f;
                tracingPath.onPathUpdated();
                tracingPath.fillColor = LetterTracingActivity.this.highlightColor;
                // onPathUpdated runs after each property change, so every change is applied in
                // turn.
                tracingPath.onPathUpdated();
                LetterTracingActivity.this.strokePlayer.start();
                // Removes the first matching id; touching a path that was already traced removes
                // nothing, so it cannot finish the letter twice.
                LetterTracingActivity.this.remainingPaths.remove(tracingPath.id);
                // All paths traced: the letter is complete
                if (LetterTracingActivity.this.remainingPaths.isEmpty()) {
                    LetterTracingActivity letterTracingActivity = LetterTracingActivity.this;
                    Objects.requireNonNull(letterTracingActivity);
                    try {
                        // Analytics failures are logged and never stop the completion.
                        MkiddoApplication.instance.sendAnalyticsEvent(letterTracingActivity, "CONTENT_EVENT", "send_content_event", "LETTER TRACING " + ((Letter) letterTracingActivity.letters.get(letterTracingActivity.letterAdapter.selectedPosition)), "LETTER TRACING");
                    } catch (Exception e) {
                        Log.d("mKiddo", e.toString());
                    }
                    new InternetCheckTask(new LetterTracingSessionCallback(letterTracingActivity));
                    // Stops the hint rotation and the star timer so that neither changes the
                    // screen after completion.
                    ImageView imageView = letterTracingActivity.animatedHint;
                    if (imageView != null) {
                        imageView.clearAnimation();
                    }
                    CountDownTimer countDownTimer2 = letterTracingActivity.countDownTimer;
                    if (countDownTimer2 != null) {
                        countDownTimer2.cancel();
                    }
                    // A finished letter always gets maxStarCount, whatever the timer had counted
                    // down to.
                    letterTracingActivity.starCount = letterTracingActivity.maxStarCount;
                    letterTracingActivity.bottomStarsLayout.setVisibility(View.GONE);
                    letterTracingActivity.rewardLayoutA.setVisibility(View.GONE);
                    letterTracingActivity.rewardLayoutB.setVisibility(View.GONE);
                    letterTracingActivity.stopAllPlayers();
                    // The return values are ignored, but both fields are replaced with new players
                    // on the next two lines.
                    letterTracingActivity.releasePlayer(letterTracingActivity.successPlayer);
                    letterTracingActivity.releasePlayer(letterTracingActivity.voicePlayer);
                    letterTracingActivity.successPlayer = MediaPlayer.create(letterTracingActivity, R.raw.success);
                    letterTracingActivity.voicePlayer = MediaPlayer.create(letterTracingActivity, LetterUtils.getPraiseSound());
                    letterTracingActivity.successPlayer.start();
                    letterTracingActivity.successPlayer.setOnCompletionListener(new LetterTracingMediaCompletionListener(letterTracingActivity));
                    // Touches stay blocked through the feedback until setupLetter clears the flag.
                    letterTracingActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    SharedPreferences.Editor edit2 = letterTracingActivity.prefs.edit();
                    Log.i("mKiddo", " numberOfStarts " + letterTracingActivity.starCount);
                    String starKey = AppUtils.getCurrentChild(letterTracingActivity).getChildId() + letterTracingActivity.getString(R.string.shared_preference) + letterTracingActivity.letters.get(letterTracingActivity.letterAdapter.selectedPosition).getLetterSerialNumber();
                    int i = letterTracingActivity.starCount;
                    // Stars are only raised: a letter stored with 3 is never rewritten with fewer.
                    if (i > letterTracingActivity.savedStarCount) {
                        edit2.putInt(starKey, i);
                    }
                    int i2 = letterTracingActivity.unlockedIndex;
                    int i3 = letterTracingActivity.letterAdapter.selectedPosition;
                    // Only finishing the frontier letter unlocks another: with five letters and
                    // unlockedIndex 2, completing position 2 stores 3, while completing position
                    // 4, the last, changes nothing.
                    if (i2 == i3 && i3 != letterTracingActivity.letters.size() - 1) {
                        letterTracingActivity.unlockedIndex++;
                        edit2.putInt(AppUtils.getCurrentChild(letterTracingActivity).getChildId() + letterTracingActivity.getString(R.string.shared_preference) + letterTracingActivity.letterType, letterTracingActivity.letterAdapter.selectedPosition + 1);
                    }
                    edit2.apply();
                    Log.i("mKiddo", "showSuccess star count is " + letterTracingActivity.starCount);
                    int i4 = letterTracingActivity.starCount;
                    // With maxStarCount at its initial 3, the three-star branch runs and both
                    // remaining big stars turn on.
                    if (i4 == 3) {
                        letterTracingActivity.bigStarTwo.setImageDrawable(letterTracingActivity.getDrawable(R.drawable.big_star_on));
                        letterTracingActivity.bigStarThree.setImageDrawable(letterTracingActivity.getDrawable(R.drawable.big_star_on));
                    } else if (i4 == 2) {
                        letterTracingActivity.bigStarTwo.setImageDrawable(letterTracingActivity.getDrawable(R.drawable.big_star_on));
                        letterTracingActivity.bigStarThree.setImageDrawable(letterTracingActivity.getDrawable(R.drawable.big_star_off));
                    } else if (i4 == 1) {
                        letterTracingActivity.bigStarTwo.setImageDrawable(letterTracingActivity.getDrawable(R.drawable.big_star_off));
                        letterTracingActivity.bigStarThree.setImageDrawable(letterTracingActivity.getDrawable(R.drawable.big_star_off));
                    }
                    // Confetti starts after 600 ms; the completion runnable is posted on
                    // delayHandler after 5 seconds.
                    new Handler().postDelayed(new LetterTracingConfettiRunnable(letterTracingActivity), 600);
                    letterTracingActivity.delayHandler = new Handler();
                    letterTracingActivity.delayHandler.postDelayed(new LetterTracingCompletionRunnable(letterTracingActivity), 5000);
                    // Refills the list from the current drawable so that it is not left empty
                    // after completion.
                    LetterTracingActivity.this.loadRemainingPaths();
                }
            }
        }
    }

    /**
     * Zero stars hides the row; 1, 2 and 3 turn on that many of the three bottom stars, with the
     * first one declared only in onCreate and not changed here. For example, 2 turns bottomStarOne
     * on and bottomStarTwo off.
     */
    public final void updateBottomStars() {
        Log.d("mKiddo", "setBottomStars " + this.starCount);
        if (this.starCount == 0) {
            this.bottomStarsLayout.setVisibility(View.GONE);
            return;
        }
        this.bottomStarsLayout.setVisibility(View.VISIBLE);
        int i = this.starCount;
        if (i == 1) {
            ImageView imageView = this.bottomStarOne;
            imageView.setImageDrawable(getDrawable(R.drawable.small_star_off));
            this.bottomStarTwo.setImageDrawable(getDrawable(R.drawable.small_star_off));
        } else if (i == 2) {
            ImageView imageView2 = this.bottomStarOne;
            imageView2.setImageDrawable(getDrawable(R.drawable.small_star_on));
            this.bottomStarTwo.setImageDrawable(getDrawable(R.drawable.small_star_off));
        } else if (i == 3) {
            ImageView imageView3 = this.bottomStarOne;
            imageView3.setImageDrawable(getDrawable(R.drawable.small_star_on));
            this.bottomStarTwo.setImageDrawable(getDrawable(R.drawable.small_star_on));
        }
    }

    /**
     * Builds a new list every call, skipping paths without an id; an id shared by several paths is
     * added once for each of them.
     */
    public final void loadRemainingPaths() {
        this.remainingPaths = new ArrayList<>();
        for (RichPath tracingPath : this.tracingPathView.getPaths()) {
            String str = tracingPath.id;
            if (str != null) {
                this.remainingPaths.add(str);
            }
        }
    }
}
