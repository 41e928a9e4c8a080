package com.renlabex.j_activity;

import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renlabex.v2_mkiddo.R;
import com.renlabex.v2_mkiddo.model.MazeContentModel;

import app.activity.callbacks.HideOnAnimationEndListener;
import app.activity.callbacks.MazeConfettiRunnable;
import app.activity.callbacks.ThemeSelectActivity;
import app.callback.SignalMarker;
import app.weltalor.MazeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import nl.dionsegijn.konfetti.KonfettiView;

/**
 * MazeGameActivity shows a maze game with a randomly chosen theme.
 * It loads the game sounds, builds the maze view and offers
 * replay and close buttons on the result panel.
 */
public class MazeGameActivity extends ThemeSelectActivity implements SignalMarker {

    // Game State Constants
    public static final int DEFAULT_INDEX = 0;
    
    public MazeView mazeView;
    public ConstraintLayout mazeContainer;
    public ConstraintLayout menuLayout;
    public ConstraintLayout rootLayout;
    public ConstraintLayout panelLayout;
    public AppCompatImageButton replayButton;
    public AppCompatImageButton closeButton;
    public KonfettiView confettiView;
    public ImageButton backButton;
    public View overlayView;
    public TextView scoreText;
    public List<MazeContentModel> contentModels = new ArrayList<>();
    public HashMap<Integer, String> numberNames = new HashMap<>();
    public float scale = 1;
    public String contentId;
    public Integer soundId;
    public SoundPool soundPool;

    /**
     * Built in onCreate as "<contentId>_<startTime>". For example, content id "12" at 5000 ms
     * gives "12_5000". Without a content_id extra, contentId is null and the prefix becomes
     * "null".
     */
    public String sessionId = "";
    public long startTime = 0;
    public long endTime = 0;

    /**
     * Initializes the maze game activity and sets up the game environment
     * @param savedInstanceState The saved instance state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maze_game);
        
        // Initialize sound pool and load game sounds
        soundPool = new SoundPool.Builder().build();
        // SoundPool.load is asynchronous and returns a sample id. Only the id of the completed
        // sound is kept in soundId, so the win sample cannot be played by id from this class.
        soundPool.load(this, R.raw.win, 1);
        soundId = soundPool.load(this, R.raw.completed, 1);


        // Without this extra, contentId stays null, and that null still flows into sessionId
        // below.
        if (getIntent().hasExtra("content_id")) {
            contentId = getIntent().getStringExtra("content_id");
        }

        // Initialize session tracking
        startTime = System.currentTimeMillis();
        sessionId = contentId + "_" + startTime;

        // Initialize UI components
        rootLayout = findViewById(R.id.root_layout);
        mazeContainer = findViewById(R.id.maze_container);
        backButton = findViewById(R.id.back_btn);
        overlayView = findViewById(R.id.ViewOverlay);
        menuLayout = findViewById(R.id.menu_layout);
        panelLayout = findViewById(R.id.panelLayout);
        confettiView = findViewById(R.id.konfettiView);
        replayButton = findViewById(R.id.replayButton);
        closeButton = findViewById(R.id.closeButton);
        scoreText = findViewById(R.id.scoreText);


        // These are the four themes setupMaze chooses from. setupMaze shuffles this list in place,
        // so the order written here holds only until the first call.
        contentModels.add(new MazeContentModel(R.drawable.sp4,R.drawable.medline_maze_bg_green, R.drawable.medline_maze_item_1));
        contentModels.add(new MazeContentModel(R.drawable.sp5,R.drawable.medline_maze_bg_yellow, R.drawable.medline_maze_item_3));
        contentModels.add(new MazeContentModel(R.drawable.sp6,R.drawable.medline_maze_bg_blue, R.drawable.medline_maze_item_2));
        contentModels.add(new MazeContentModel(R.drawable.sp7,R.drawable.medline_maze_bg_pink, R.drawable.medline_maze_item_4));

        // Only keys 1 to 5 are mapped; any other key gives null from get.
        numberNames.put(1,"One");
        numberNames.put(2,"Two");
        numberNames.put(3,"Three");
        numberNames.put(4,"Four");
        numberNames.put(5,"Five");

        // DEFAULT_INDEX (0) is passed through as the rows argument of MazeView, not used as a list
        // index.
        setupMaze(DEFAULT_INDEX);

        // Set up back button click listener
        backButton.setOnClickListener(v -> {
            finish(); // Close the activity
        });

        // The new maze is built before the panel slides away, so it is already in place when the
        // panel is gone.
        replayButton.setOnClickListener(v -> {
            // Setup the game
            setupMaze(DEFAULT_INDEX);

            // Load and start animation
            Animation slideDown = AnimationUtils.loadAnimation(MazeGameActivity.this, R.anim.slide_down_out);
            panelLayout.startAnimation(slideDown);

            // Set animation listener to handle when the animation ends
            slideDown.setAnimationListener(new HideOnAnimationEndListener(MazeGameActivity.this, panelLayout));
        });

        // Set up close button click listener
        closeButton.setOnClickListener(v -> {
            // Handle the close action
            finish();
            panelLayout.setVisibility(View.GONE);
        });

    }

    @Override
    public void onDestroy() {
        soundPool.release();
        super.onDestroy();
    }

    /**
     * Called by the maze with the level just finished: plays the completed sound and throws
     * confetti. Once level 3 is finished the result panel slides up over the maze, whose marker
     * would shrink to nothing two levels later.
     */
    public void heat_up_mazeView(int level) {
        soundPool.play(soundId, 1, 1, 0, 0, 1);
        confettiView.post(new MazeConfettiRunnable(this));
        scoreText.setText(numberNames.get(level));
        if (level >= 3) {
            overlayView.setVisibility(View.VISIBLE);
            panelLayout.setVisibility(View.VISIBLE);
            panelLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_up));
        }
    }

    /**
     * Picks a random maze theme and rebuilds the maze view
     * @param rows Value passed on to the maze view
     */
    public final void setupMaze(int rows) {
        // Shuffling and then taking index 0 gives each of the four themes an equal chance per
        // call, and the same theme can come up twice in a row.
        Collections.shuffle(contentModels);
        MazeContentModel mazeContentModel  = contentModels.get(DEFAULT_INDEX);
        rootLayout.setBackground(getDrawable(mazeContentModel.getBackground()));

        // Create and add new maze view
        mazeContainer.removeAllViews();
        // The view is created only after the container is emptied, so repeated calls from replay
        // keep exactly one MazeView in the container.
        mazeView = new MazeView(this, null, mazeContentModel.getItem(), mazeContentModel.getContainer(), rows);
        // This activity receives the maze's events as its SignalMarker.
        mazeView.setMazeGameEventListener(this);

        // Let the container fill its parent
        mazeContainer.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        // Set MazeView size to match its parent
        mazeView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        // Add MazeView to the container
        mazeContainer.addView(mazeView);
    }
}
