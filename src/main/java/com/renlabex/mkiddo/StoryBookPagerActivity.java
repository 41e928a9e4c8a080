/*
 * Plays a downloaded story as swipeable pages, one fragment per StoryBookModel, with buttons for
 * back, previous, next and play/pause. The page list arrives in the intent as a Gson JSON string
 * and is handed to StoryBookPagerAdapter. onClick works on whatever fragment the adapter returns
 * for the current position. It releases that fragment's MediaPlayer before moving to another page.
 * Play/pause acts on the fragment's player and its CountDownTimer2 together. The static instance
 * field points at the most recently created activity.
 */
package com.renlabex.mkiddo;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import app.storybook.pager.StoryBookPagerAdapter;
import app.storybook.StoryBookPageFragment;
import app.ui.pager.CubePageTransformer;
import app.ui.pager.FixedSpeedScroller;
import app.storybook.ui.StoryBookConnectivityListener;
import app.storybook.ui.StoryBookModelListType;
import app.storybook.ui.StoryBookPageChangeListener;
import app.api.ApiUtils.InternetCheckTask;
import app.timer.CountDownTimer2;

import com.renlabex.old.model.StoryBookModel;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * StoryBook Pager Activity
 */
public class StoryBookPagerActivity extends AppCompatActivity implements View.OnClickListener {

    public Context context;

    public static StoryBookPagerActivity instance;
    public ImageButton backButton, prevButton, nextButton, playPauseButton, optionsButton;
    public ViewPager pager;
    public StoryBookPagerAdapter pagerAdapter;
    public String storyTitle = "", reader = "", contentId = "", storyLink = "";

    public ArrayList<StoryBookModel> storyBooks = new ArrayList<>();

    public String sessionId = "", sessionTag = "";
    /**
     * startTime is the creation moment in milliseconds, taken in onCreate.
     */
    public long startTime = 0, extraTime = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_book_pager);
        context = this;
        instance = this;

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        if (getIntent().hasExtra("story_title")) {
            storyTitle = getIntent().getStringExtra("story_title");
        }
        if (getIntent().hasExtra("readBy")) {
            reader = getIntent().getStringExtra("readBy");
        }

        if (getIntent().hasExtra("content_id")) {
            contentId = getIntent().getStringExtra("content_id");
        }

        if (getIntent().hasExtra("link")) {
            storyLink = getIntent().getStringExtra("link");
        }
        Log.d("mKiddo", "Story Content ID: " + contentId + ",, link: " + storyLink);
        startTime = System.currentTimeMillis();
        // For content id 42 and a start time of 5000 ms, the session id is 42_5000.
        sessionId = contentId + "_" + startTime;

        Type storyBookModelList = new StoryBookModelListType(this).getType();
        // Gson returns null for a null string, so a missing storyBookModelArrayList extra leaves
        // storyBooks null when it reaches the adapter.
        storyBooks = (ArrayList<StoryBookModel>) new com.google.gson.Gson().fromJson(getIntent().getStringExtra("storyBookModelArrayList"), storyBookModelList);


        backButton = (ImageButton) findViewById(R.id.storyBackButton);
        prevButton = (ImageButton) findViewById(R.id.storyPrevButton);
        playPauseButton = (ImageButton) findViewById(R.id.storyPlayButton);
        nextButton = (ImageButton) findViewById(R.id.storyNextButton);
        optionsButton = (ImageButton) findViewById(R.id.storyOptionsButton);

        pager = (ViewPager) findViewById(R.id.pager);
        // ViewPager treats limits below 1 as 1, so one page on each side of the current one is
        // still kept alive.
        pager.setOffscreenPageLimit(0);
        pagerAdapter = new StoryBookPagerAdapter(getSupportFragmentManager(), 1, context, storyBooks);

        pager.setAdapter(pagerAdapter);

        pager.setPageTransformer(true, new CubePageTransformer());

        // Uses reflection to swap the ViewPager's private mScroller for a FixedSpeedScroller with
        // an accelerating interpolator. If the field is missing or cannot be set, the exception is
        // ignored and the default scroller stays.
        try {
            Field mScroller;
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            AccelerateInterpolator interpolator = new AccelerateInterpolator();
            FixedSpeedScroller scroller = new FixedSpeedScroller(pager.getContext(), interpolator);
            mScroller.set(pager, scroller);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }

        backButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        optionsButton.setOnClickListener(this);

        pager.addOnPageChangeListener(new StoryBookPageChangeListener(this));


    }



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {

        // Constructs an InternetCheckTask with a listener bound to this activity before the
        // activity is torn down.
        new InternetCheckTask(new StoryBookConnectivityListener(this));

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        // Get fragment
        int id = v.getId();
        // Looked up before the switch for every button, so the pager's current fragment must be a
        // StoryBookPageFragment even for the back button.
        StoryBookPageFragment view = ((StoryBookPageFragment) pagerAdapter.instantiateItem(pager, pager.getCurrentItem()));
        switch (id) {
            case R.id.storyBackButton:
                this.finish();
                break;
            case R.id.storyNextButton:

                // Check last item
                if ((pager.getCurrentItem()) != storyBooks.size() - 1) {
                    view.mediaPlayer.release();
                    pager.setScrollBarFadeDuration(3000);
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                } else this.finish();
                break;

            case R.id.storyPrevButton:
                int currentPage = pager.getCurrentItem();
                if ((pager.getCurrentItem()) != 0) {
                    view.mediaPlayer.release();
                    pager.setScrollBarFadeDuration(3000);
                    // Setting the adapter again rebuilds the pager's pages before it moves back to
                    // currentPage - 1.
                    pager.setAdapter(pagerAdapter);
                    pager.setCurrentItem(currentPage - 1);
                }
                break;
            case R.id.storyPlayButton:

                try {

                    Log.d ("mKiddo", "PlayPause click: " + view.mediaPlayer);
                    // Three cases. A playing player is paused and its timer flagged as paused. A
                    // stopped player is restarted, and its timer is resumed if it was paused or
                    // started otherwise. With no player, one is created from the fragment's audio
                    // file and started along with the timer.
                    if (view.mediaPlayer!= null && view.mediaPlayer.isPlaying()) {
                        view.mediaPlayer.pause();
                        CountDownTimer2 timer = view.timer;
                        // The paused flag is read and written only while holding the timer's own
                        // lock.
                        synchronized (timer) {
                            timer.paused = true;
                        }
                        this.playPauseButton.setBackground(context.getDrawable(R.drawable.storybook_play));
                    } else if (view.mediaPlayer != null && !view.mediaPlayer.isPlaying()) {
                        this.playPauseButton.setBackground(context.getDrawable(R.drawable.story_pause));

                        view.mediaPlayer.start();
                        CountDownTimer2 timer = view.timer;
                        boolean paused;
                        synchronized (timer) {
                            paused = timer.paused;
                        }
                        if (paused) {
                            // resume the paused timer
                            CountDownTimer2 pausedTimer = view.timer;
                            synchronized (pausedTimer) {
                                pausedTimer.paused = false;
                                Handler handler = pausedTimer.handler;
                                // A paused timer is resumed by clearing the flag and posting
                                // message code 1 to its handler, instead of calling start again.
                                handler.sendMessage(handler.obtainMessage(1));
                            }
                        } else {
                            view.timer.start();
                        }
                    } else {
                        view.mediaPlayer = MediaPlayer.create(context, Uri.parse(String.valueOf(view.audioFile)));
                        view.mediaPlayer.start();
                        view.timer.start();
                        view.onResume();
                    }
                } catch (Exception ex) {
                    // Any exception from the player or timer is logged, and the click then has no
                    // further effect.
                    Log.d("mKiddo", new StringBuilder("PlayPause click Exception: ").append(Log.getStackTraceString(ex)).toString());
                    ex.printStackTrace();
                }
                break;
            case R.id.storyOptionsButton:
                break;

        }
    }
}
