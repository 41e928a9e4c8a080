/*
 * Runs a memory card game: the player turns over cards two at a time, looking for pairs, on a
 * two-row grid built from one image category. onCreate loads sounds, views and image arrays, then
 * calls initBoard, which builds a fresh board and starts its countdown bar. onClick holds the
 * matching rules, using firstCard, secondCard and inputLocked as shared turn state. After each
 * cleared board the pair count rises from 4 to 5 to 6; after the 6-pair board it returns to 4,
 * either on the next content item or, when continuing, the same one, or the activity closes.
 * reportPlayTime runs on completion, on the level dialog and on destroy.
 */
package com.renlabex.mkiddo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renlabex.v2_mkiddo.model.Content;

import app.activity.callbacks.ThemeSelectActivity;
import app.api.ApiUtils;
import app.weltalor.CardButton;
import app.download.AppUtils;
import app.download.HomeCache;
import app.storybook.ui.CardGameConfettiRunnable;
import app.storybook.ui.CardGameConnectivityListener;
import app.storybook.ui.InvisibleOnEndAnimatorListener;
import app.storybook.ui.InvisibleOnEndListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import nl.dionsegijn.konfetti.KonfettiView;

/**
 * The activity is the click listener for every card that initBoard creates, so all card taps
 * arrive in onClick.
 */
public class CardGameActivity extends ThemeSelectActivity implements View.OnClickListener {
    public CardButton firstCard, secondCard;                   // Selected cards for matching
    /**
     * One resource array per category; initBoard copies the one chosen by contentId into
     * imageResIds.
     */
    public TypedArray animalImages;
    public TypedArray birdImages;
    public TypedArray fishImages;
    public TypedArray flowerImages;
    public TypedArray fruitImages;
    public TypedArray householdImages;
    public TypedArray letterImages;
    public TypedArray musicalImages;
    public TypedArray seaCreatureImages;
    public TypedArray vehicleImages;
    public ImageButton backButton;
    public List<Content> contentList;
    // UI Components
    public ProgressBar progressBarFour, progressBarFive, progressBarSix;
    public ConstraintLayout gameBoardLayout, titleLayout;
    public ImageView imageSlot1, imageSlot2, imageSlot3, imageSlot4, imageSlot5,
            imageSlot6, imageSlot7, imageSlot8, imageSlot9;
    public KonfettiView confettiView;
    /**
     * Holds only the newest board's timer; initBoard replaces it without cancelling the old one,
     * and onDestroy and a finished board cancel it.
     */
    public CountDownTimer countdownTimer;
    public final static int zeroIndex = 0;
    public Context activityContext;

    // Game State
    public int level = 4;                                     // Number of image pairs to display
    /**
     * Index into contentList of the category being played; the level dialog's continue button
     * advances it by one.
     */
    public int selectedPosition = 0;
    // Timing and Scoring
    public int timeLimitFour = 50000, timeLimitFive = 80000, timeLimitSix = 100000;
    /**
     * Counts pairs found on the current board; a board is cleared when it equals level.
     */
    public int matchCount = 0;

    /**
     * The first level entries of imageResIds, one image per pair on the board.
     */
    public int[] gameImageIds;
    /**
     * Sized 16, so a category array may hold at most 16 entries; unused slots stay 0.
     */
    public int[] imageResIds;

    /**
     * Always level * 2, since the grid has two rows.
     */
    public int totalCardCount;
    public CardButton[] cardButtons;
    /**
     * For each grid position, the index into gameImageIds of the image it shows; each index
     * appears exactly twice.
     */
    public int[] pairIndices;

    // Sound Effects
    public SoundPool soundPool;
    /**
     * Sample ids returned by SoundPool.load, played later by playFlipAnimation and playMatchSound.
     */
    public Integer flipSoundId, matchSoundId;
    /**
     * Passed as the last argument of SoundPool.play, which is the playback rate, so 1.0 plays at
     * normal speed.
     */
    public float soundVolume = 1.0f;

    /**
     * sessionId is contentId, an underscore and the board's start time in milliseconds.
     */
    public String contentId = "", sessionId = "", elementName = "";

    public long timerStartTime = 0, pausedTime = 0;
    /**
     * Created in onResume and released in onPause, so it exists only while the screen is in front
     * and sound is not muted.
     */
    public MediaPlayer backgroundMusic;


    /**
     * Set during the 900 ms reveal of a selected pair so that no third card can be turned over before
     * both flip back or fade out.
     */
    public boolean inputLocked = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle_game_view);
        activityContext = this;
        soundPool = new SoundPool.Builder().build();
        flipSoundId = soundPool.load(this, R.raw.sfx_page_flip_flute1, 1);
        matchSoundId = soundPool.load(this, R.raw.sfx_bubble, 1);

        progressBarFour = findViewById(R.id.progressBar_four);
        progressBarFive = findViewById(R.id.progressBar_five);
        progressBarSix = findViewById(R.id.progressBar_six);
        imageSlot1 = findViewById(R.id.imageSlot1);
        imageSlot2 = findViewById(R.id.imageSlot2);
        imageSlot3 = findViewById(R.id.imageSlot3);
        imageSlot4 = findViewById(R.id.imageSlot4);
        imageSlot5 = findViewById(R.id.imageSlot5);
        imageSlot6 = findViewById(R.id.imageSlot6);
        imageSlot7 = findViewById(R.id.imageSlot7);
        imageSlot8 = findViewById(R.id.imageSlot8);
        imageSlot9 = findViewById(R.id.imageSlot9);

        // Shuffling the values 1 to 4 and reading the first gives each of the four board
        // backgrounds an equal chance.
        List<Integer> backgroundList = new ArrayList<Integer>();
        backgroundList.add(1);
        backgroundList.add(2);
        backgroundList.add(3);
        backgroundList.add(4);

        contentList = new ArrayList<>();
        titleLayout = findViewById(R.id.titleLayout);

        Animation animShake = AnimationUtils.loadAnimation(getBaseContext(), R.anim.shake);
        titleLayout.startAnimation(animShake);

        gameBoardLayout = findViewById(R.id.gameBoardLayout);

        Collections.shuffle(backgroundList);
        if (backgroundList.get(0) == 1) {
            gameBoardLayout.setBackground(activityContext.getDrawable(R.drawable.bg1));
        } else if (backgroundList.get(0) == 2) {
            gameBoardLayout.setBackground(activityContext.getDrawable(R.drawable.bg2));
        } else if (backgroundList.get(0) == 3) {
            gameBoardLayout.setBackground(activityContext.getDrawable(R.drawable.bg3));
        } else if (backgroundList.get(0) == 4) {
            gameBoardLayout.setBackground(activityContext.getDrawable(R.drawable.bg4));
        }
        // A failure reading the cache is only logged, leaving contentList empty; initBoard then
        // keeps whatever contentId the intent supplied.
        try {
            contentList.addAll(HomeCache.getInstance().contents);
            Log.d("mKiddo", "\n\ncontentList " + contentList);
        } catch (Exception e) {
            Log.d("mKiddo", e.toString());
        }
        // Both extras are optional; without them the game starts on the first content item.
        if (getIntent().hasExtra("SelectedItemPosition")) {
            selectedPosition = getIntent().getIntExtra("SelectedItemPosition", 0);
        }
        if (getIntent().hasExtra("currentElementName")) {
            elementName = getIntent().getStringExtra("currentElementName");
        }


        animalImages = getResources().obtainTypedArray(R.array.animalImages);
        birdImages = getResources().obtainTypedArray(R.array.birdImages);
        fishImages = getResources().obtainTypedArray(R.array.fishImages);
        flowerImages = getResources().obtainTypedArray(R.array.flowerImages);
        fruitImages = getResources().obtainTypedArray(R.array.fruitImages);
        householdImages = getResources().obtainTypedArray(R.array.householdImages);
        letterImages = getResources().obtainTypedArray(R.array.letterImages);
        musicalImages = getResources().obtainTypedArray(R.array.musicalImages);
        seaCreatureImages = getResources().obtainTypedArray(R.array.seaCreatureImages);
        vehicleImages = getResources().obtainTypedArray(R.array.vehicleImages);


        // This session id is overwritten by initBoard straight afterwards, which also resets
        // timerStartTime.
        if (getIntent().hasExtra("content_id")) {
            contentId = getIntent().getStringExtra("content_id");

            timerStartTime = System.currentTimeMillis();
            sessionId = contentId + "_" + timerStartTime;
        }
        // initBoard must run after the typed arrays are obtained and the progress bars and slots
        // are found, because it reads all of them.
        initBoard(level);
        confettiView = findViewById(R.id.confettiView);
        // Initialize back button and set click listener
        backButton = findViewById(R.id.backButton);
        AppUtils.prepareView(this, backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CardGameActivity.this.finish();
            }
        });



    }

    @Override
    public void onDestroy() {
        // Reports before the timer and sound pool are released.
        reportPlayTime();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        soundPool.release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Music is released only if it is playing; a non-playing instance keeps its reference
        // until the next onResume replaces it.
        if (backgroundMusic != null && backgroundMusic.isPlaying()) {
            backgroundMusic.stop();
            backgroundMusic.release();
            backgroundMusic = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Load user settings
            SharedPreferences settings = getSharedPreferences("AppPreferences", MODE_PRIVATE);
            boolean mute = settings.getBoolean("mute_storybook_sfx", false);
            if (!mute) {
                //Start bg music
                backgroundMusic = MediaPlayer.create(this, R.raw.drums_quiet);
                backgroundMusic.setLooping(true);
                backgroundMusic.start();
            }
        } catch (Exception e) {
            Log.d("mKiddo", "mpBackGround exception: " + e.getMessage());
        }
    }


    // Handle card clicks: match logic and UI feedback
    @Override
    public void onClick(View v) {
        // Drops every tap during the 900 ms window after a second card is chosen.
        if (inputLocked) return;

        CardButton card = (CardButton) v;

        // Ignore if already matched
        if (card.matched) return;

        // First card selection
        if (firstCard == null) {
            firstCard = card;
            playFlipAnimation(firstCard);
            return;
        }

        // Prevent double-click on the same card
        if (firstCard.getId() == card.getId()) return;

        // If tile IDs match → correct pair
        if (firstCard.getTileId() == card.getTileId()) {
            // Locks input at once so no third card turns while the pair animates and fades.
            inputLocked = true;
            // Animate card match
            ObjectAnimator animOut = ObjectAnimator.ofFloat(card, "scaleX", 1f, 0f);
            ObjectAnimator animIn = ObjectAnimator.ofFloat(card, "scaleX", 0f, 1f);

            animOut.setDuration(150);
            animIn.setDuration(150);
            animOut.setInterpolator(new DecelerateInterpolator());
            animIn.setInterpolator(new AccelerateDecelerateInterpolator());

            // The card's face changes at the midpoint, when its width is zero, so the swap is
            // hidden by the squeeze.
            animOut.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    card.flip();
                    card.setMatched(true);
                    firstCard.setMatched(true);
                    animIn.start();
                }
            });
            animOut.start();

            // Disable cards after delay
            final CardButton secondCard = card;
            // After 900 ms both cards are disabled and faded out over 60 ms; firstCard is copied
            // first because it is set to null later in the same runnable.
            new Handler().postDelayed(() -> {
                final CardButton firstCardCopy = firstCard;
                playMatchSound();
                AppUtils.disableView(firstCardCopy);
                AppUtils.disableView(secondCard);

                firstCardCopy.animate().alpha(0).setDuration(60)
                        .setListener(new InvisibleOnEndListener(CardGameActivity.this, firstCardCopy));

                secondCard.animate().alpha(0).setDuration(60)
                        .setListener(new InvisibleOnEndAnimatorListener(CardGameActivity.this, secondCard));

                firstCard = null;
                inputLocked = false;
            }, 900);

            // Incremented right away, not after the delay, so a board's last pair is seen at once.
            matchCount++;

            // Level complete
            if (matchCount == level) {
                Random rand = new Random();
                rand.nextInt(5);

                if (countdownTimer != null) {
                    countdownTimer.cancel();
                }

                playMatchSound();
                reportPlayTime();
                new Handler().postDelayed(new CardGameConfettiRunnable(CardGameActivity.this), 600);

                MediaPlayer mpVoice = MediaPlayer.create(this, R.raw.sfx_bubble);
                mpVoice.start();
                mpVoice.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });

                // Increase difficulty and reshuffle
                level++;
                new Handler().postDelayed(() -> {
                    if (level >= 7) {
                        // On the last content item the activity closes instead of offering the
                        // dialog.
                        if (selectedPosition == contentList.size() - 1) {
                            CardGameActivity.this.finish();
                        } else {
                            Dialog dialog = new Dialog(activityContext);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.alert_card_level_desc);
                            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.setCancelable(false);

                            TextView messageText = dialog.findViewById(R.id.desc);
                            TextView titleText = dialog.findViewById(R.id.title);
                            AppCompatImageButton continueButton = dialog.findViewById(R.id.continueButton);
                            AppCompatImageButton exitButton = dialog.findViewById(R.id.exitButton);

                            // Continue moves to the next content item and starts again at 4 pairs.
                            continueButton.setOnClickListener(view -> {
                                selectedPosition = selectedPosition + 1;
                                level = 4;
                                initBoard(level);
                                dialog.dismiss();
                            });

                            // Exit keeps the same content item but still restarts at 4 pairs.
                            exitButton.setOnClickListener(view -> {
                                level = 4;
                                initBoard(level);
                                dialog.dismiss();
                            });
                            dialog.show();
                            reportPlayTime();
                        }
                    } else {
                        initBoard(level);
                    }
                }, 2000);
            }

        } else {
            Log.d("mKiddo", "PuzzleGame: Not Matched");

            // Stores the wrong card in the field so the delayed runnable can turn it back face
            // down.
            secondCard = card;
            playFlipAnimation(secondCard);
            inputLocked = true;

            // Flip back wrong selection
            new Handler().postDelayed(() -> {
                if (secondCard != null) playFlipAnimation(secondCard);
                if (firstCard != null) playFlipAnimation(firstCard);
                firstCard = null;
                secondCard = null;
                inputLocked = false;
            }, 900);
        }
    }

    // Reusable flip animation for any card
    public final void playFlipAnimation(CardButton card) {
        soundPool.play(flipSoundId, 1f, 1f, 1, 0, soundVolume);
        ObjectAnimator animOut = ObjectAnimator.ofFloat(card, "scaleX", 1f, 0f);
        ObjectAnimator animIn = ObjectAnimator.ofFloat(card, "scaleX", 0f, 1f);

        animOut.setDuration(110);
        animIn.setDuration(110);
        animOut.setInterpolator(new DecelerateInterpolator());
        animIn.setInterpolator(new AccelerateDecelerateInterpolator());

        animOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                card.flip();
                animIn.start();
            }
        });

        animOut.start();
    }


    /**
     * Squeezes width to zero over 700 ms and back over 200 ms without calling flip, so the card's
     * face is the same at the end.
     */
    public final void playShowAnimation(CardButton card) {
        ObjectAnimator animOut = ObjectAnimator.ofFloat(card, "scaleX", 1f, 0f);
        ObjectAnimator animIn = ObjectAnimator.ofFloat(card, "scaleX", 0f, 1f);

        animOut.setDuration(700);
        animIn.setDuration(200);
        animOut.setInterpolator(new DecelerateInterpolator());
        animIn.setInterpolator(new AccelerateDecelerateInterpolator());

        animOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animIn.start();

            }
        });

        animOut.start();
    }


    // Initialize the game board with the given level
    public void initBoard(int imageCount) {
        // Reset progress bars and image slots for level 4
        if (imageCount == 4) {
            progressBarFour.setProgress(0);
            progressBarFive.setProgress(0);
            progressBarSix.setProgress(0);

            imageSlot1.setImageDrawable(getDrawable(R.drawable.shape_rectangle_white));
            imageSlot2.setImageDrawable(getDrawable(R.drawable.shape_rectangle_white));
            imageSlot3.setImageDrawable(getDrawable(R.drawable.shape_rectangle_white));
            imageSlot4.setImageDrawable(getDrawable(R.drawable.shape_rectangle_white));
            imageSlot5.setImageDrawable(getDrawable(R.drawable.shape_rectangle_white));
            imageSlot6.setImageDrawable(getDrawable(R.drawable.shape_rectangle_white));
            imageSlot7.setImageDrawable(getDrawable(R.drawable.shape_rectangle_white));
            imageSlot8.setImageDrawable(getDrawable(R.drawable.shape_rectangle_white));
            imageSlot9.setImageDrawable(getDrawable(R.drawable.shape_rectangle_white));
        }

        // Log and update content item ID based on selected position
        try {
            // If selectedPosition is out of range the exception is logged and contentId keeps its
            // earlier value.
            Log.d("mKiddo", "\n contentList.get(selectedItemPosition) \n" + contentList.get(selectedPosition).toString());
            contentId = String.valueOf(contentList.get(selectedPosition).getContentId());
        } catch (Exception e) {
            Log.d("mKiddo", e.toString());
        }

        // Update session and timer start
        timerStartTime = System.currentTimeMillis();
        sessionId = contentId + "_" + timerStartTime;
        Log.d("mKiddo", "InitUI ImageCount: " + imageCount + ",, timerStartTime: " + timerStartTime + "content_id: " + contentId);

        // Reset game state
        firstCard = null;
        secondCard = null;
        inputLocked = false;
        matchCount = 0;

        // Array to hold all drawable resource IDs
        imageResIds = new int[16];
        gameImageIds = new int[imageCount];

        // Populate imageResIds based on selected category
        if (contentId.equals("678")) {
            for (int x = 0; x < animalImages.length(); x++) {
                imageResIds[x] = animalImages.getResourceId(x, 0);
                elementName = "Animal";
            }
        } else if (contentId.equals("679")) {
            for (int x = 0; x < birdImages.length(); x++) {
                imageResIds[x] = birdImages.getResourceId(x, 0);
                elementName = "Bird";
            }
        } else if (contentId.equals("680")) {
            for (int x = 0; x < fishImages.length(); x++) {
                imageResIds[x] = fishImages.getResourceId(x, 0);
                elementName = "Fish";
            }
        } else if (contentId.equals("682")) {
            for (int x = 0; x < flowerImages.length(); x++) {
                imageResIds[x] = flowerImages.getResourceId(x, 0);
                elementName = "Flower";
            }
        } else if (contentId.equals("683")) {
            for (int x = 0; x < fruitImages.length(); x++) {
                imageResIds[x] = fruitImages.getResourceId(x, 0);
                elementName = "Fruit";
            }
        } else if (contentId.equals("684")) {
            for (int x = 0; x < householdImages.length(); x++) {
                imageResIds[x] = householdImages.getResourceId(x, 0);
                elementName = "Household";
            }
        } else if (contentId.equals("685")) {
            for (int x = 0; x < letterImages.length(); x++) {
                imageResIds[x] = letterImages.getResourceId(x, 0);
                elementName = "Letter";
            }
        } else if (contentId.equals("686")) {
            for (int x = 0; x < musicalImages.length(); x++) {
                imageResIds[x] = musicalImages.getResourceId(x, 0);
                elementName = "Musical";
            }
        } else if (contentId.equals("687")) {
            for (int x = 0; x < seaCreatureImages.length(); x++) {
                imageResIds[x] = seaCreatureImages.getResourceId(x, 0);
                elementName = "SeaCreature";
            }
        } else if (contentId.equals("688")) {
            for (int x = 0; x < vehicleImages.length(); x++) {
                imageResIds[x] = vehicleImages.getResourceId(x, 0);
                elementName = "vehicle";
            }
        }

        // Wraps the whole array as one element, so the image order stays as loaded
        Collections.shuffle(Arrays.asList(imageResIds));

        // Reference the GridLayout for the game board
        GridLayout gridLayout = findViewById(R.id.custom_grid_view);
        gridLayout.removeAllViews(); // Remove existing cards before re-initializing

        int rows = 2;

        try {
            // Try to apply the row and column count
            gridLayout.setRowCount(rows);
            // One column per pair, so a 4-pair board is 2 rows by 4 columns.
            gridLayout.setColumnCount(imageCount);
        } catch (Exception e) {
            Log.d("mKiddo", "InitUI Exception: " + e.getMessage());

            // If an exception occurs, try to fix the column count issue
            if (gridLayout.getColumnCount() != imageCount) {
                int childCount = gridLayout.getChildCount();

                // Reset layout params for all child views
                for (int i = 0; i < childCount; i++) {
                    View child = gridLayout.getChildAt(i);
                    child.setLayoutParams(new GridLayout.LayoutParams());
                }

                // Retry setting column count after resetting layout
                gridLayout.setColumnCount(imageCount);
            }
        }

        // Initialize arrays for card buttons and pair indices
        totalCardCount = imageCount * rows;
        cardButtons = new CardButton[totalCardCount];
        pairIndices = new int[totalCardCount];

        // Populate gameImageIds with imageCount number of images
        for (int i = 0; i < imageCount; i++) {
            gameImageIds[i] = imageResIds[i];
        }

        // Shuffle pair indices by swapping each with a random position
        int halfCount = gameImageIds.length * 2;
        Random random = new Random();

        // Create pairs of indices
        for (int i = 0; i < totalCardCount; i++) {
            pairIndices[i] = i % (totalCardCount / 2);
        }

        // Swapping each slot with a random slot mixes the positions while keeping every index
        // exactly twice.
        for (int i = 0; i < totalCardCount; i++) {
            int temp = pairIndices[i];
            int swapIndex = random.nextInt(halfCount);
            pairIndices[i] = pairIndices[swapIndex];
            pairIndices[swapIndex] = temp;
        }

        // Card tilt angles in degrees
        List<Integer> rotationValues = new ArrayList<Integer>();
        rotationValues.add(-1);
        rotationValues.add(-2);
        rotationValues.add(-3);

        rotationValues.add(1);
        rotationValues.add(2);
        rotationValues.add(3);
        rotationValues.add(4);
        rotationValues.add(5);
        rotationValues.add(-5);
        rotationValues.add(-4);

        // Main loop to create and add card buttons to the board
        boardLoop:
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < imageCount; j++) {

                try {
                    Log.d("mKiddo", "PuzzleGame Exception::" + i + ",, :" + pairIndices.length + ",, ImageArrayInDraw: " + gameImageIds[0]);

                    // Calculate position in pair index array
                    int currentIndex = (i * imageCount) + j;
                    int imageIndex = pairIndices[currentIndex];

                    // Create a new button for the card
                    CardButton cardButton = new CardButton(this, i, j, gameImageIds[imageIndex], imageResIds[8]);

                    // Assign unique ID
                    cardButton.setId(View.generateViewId());

                    // Set click listener
                    cardButton.setOnClickListener(this);

                    // Store reference in cardButtons array
                    cardButtons[currentIndex] = cardButton;

                    // One sine cycle moves each card down, up and back to its start over 1200 ms,
                    // run together with the width squeeze of playShowAnimation.
                    TranslateAnimation animate = new TranslateAnimation(0, 0, -20, 50);
                    animate.setDuration(1200);
                    animate.setInterpolator(new CycleInterpolator(1));
                    cardButton.startAnimation(animate);
                    playShowAnimation(cardButton);


                    // Shuffle the list of rotation values
                    Collections.shuffle(rotationValues);

                    // Set the rotation of the cardButton based on the first value in the shuffled list
                    cardButton.setRotation(rotationValues.get(0));

                    // Add the button to the GridLayout
                    gridLayout.addView(cardButton);

                } catch (Exception e) {
                    // Any failure stops building the whole board, leaving the cards already added.
                    Log.d("mKiddo", "PuzzleGame Exception::" + e.getMessage());
                    break boardLoop;
                }
            }
        }
        // Start appropriate countdown timer based on the number of cards
        if (imageCount == 4) {
            startCountdown(timeLimitFour, progressBarFour, imageSlot1, imageSlot2);
        } else if (imageCount == 5) {
            startCountdown(timeLimitFive, progressBarFive, imageSlot4, imageSlot5);
        } else if (imageCount == 6) {
            startCountdown(timeLimitSix, progressBarSix, imageSlot7, imageSlot8);
        }
    }


    // Play sound when two cards match using SoundPool
    public final void playMatchSound() {
        soundPool.play(matchSoundId, 1, 1, 1, 0, soundVolume);
    }

    // Report play time for the current session
    public final void reportPlayTime() {
        // Hands the work to ApiUtils.InternetCheckTask with a CardGameConnectivityListener that
        // wraps this activity.
        Log.d("mKiddo", "sendPlayTime: ");
        new ApiUtils.InternetCheckTask(new CardGameConnectivityListener(this));
    }


    // Start countdown for progress bar and animate images based on timer
    public final void startCountdown(int timeLimit, ProgressBar progressBar, ImageView img1, ImageView img2) {
        // Example with 50000 ms: thirdTime is 16666 and twoThirdTime is 33332.
        int thirdTime = timeLimit / 3;
        int twoThirdTime = thirdTime * 2;

        // Ticks every 500 ms; example: 25000 ms left of 50000 gives progress (25000 * 100) / 50000
        // = 50.
        countdownTimer = new CountDownTimer(timeLimit, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                int progress = (int) ((timeLimit - millisUntilFinished) * 100 / timeLimit);
                progressBar.setProgress(progress);

                int elapsedTime = timeLimit - (int) millisUntilFinished;

                // After a third of the time: mark image1
                if (elapsedTime >= thirdTime) {
                    img1.setImageDrawable(getDrawable(R.drawable.shape_rectangle_red));
                }

                // After two thirds of the time: mark image1 and image2
                if (elapsedTime >= twoThirdTime) {
                    img1.setImageDrawable(getDrawable(R.drawable.shape_rectangle_red));
                    img2.setImageDrawable(getDrawable(R.drawable.shape_rectangle_red));
                }

            }

            @Override
            public void onFinish() {
            }
        }.start();
    }
}
