/*
 * Runs one round of a two-way sorting game. It first checks that the shared sound files and the
 * chosen category's images and audio are on disk, and downloads them through FileDownloader when
 * any is missing. Once the content is present, loadContent wires the header and footer views and
 * calls setupLayout, which picks a random combination, builds six drop items (three per side),
 * loads their images, shows stored stars and starts a 30-second timer. Tray views start drags
 * through TouchListener, and DragListener on the two drop zones accepts an item only on the zone
 * that matches its type, moves it into the first free slot and calls onItemDropped, which ends the
 * round once six slots are filled. The four MediaPlayer fields are shared by the audio helpers,
 * each of which stops every player before creating its own, and onDestroy releases them.
 */
package app.ui;

import android.app.Activity;
import android.content.ClipData;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.renlabex.utils.MkiddoApplication;
import com.renlabex.v2_mkiddo.R;
import com.renlabex.v2_mkiddo.library.JRichPathView;
import com.renlabex.v2_mkiddo.model.DropItem;
import com.renlabex.v2_mkiddo.model.SortCategory;
import com.renlabex.v2_mkiddo.model.SortCategoryCombination;
import com.renlabex.v2_mkiddo.model.SortTextInformationModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.api.ApiUtils.InternetCheckTask;
import app.callback.SyncCallback;
import app.download.AppUtils;
import app.download.DragAssets;
import app.download.FileDownloader;
import app.download.SoundPicker;
import app.util.StringHelper;
import app.common.ShareHelper;
import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

/**
 * A fragment for managing and interacting with sortable items.
 * This fragment handles user interactions like dragging and dropping items,
 * playing audio, managing timers, and displaying various UI elements.
 */
public class SortItemFragment extends Fragment implements FileDownloader.DownloadListener {

    /**
     * URL of the category content package; loadContent passes it to FileDownloader under the name
     * srt_cat when the category's files are missing.
     */
    public String fileLink = "";
    public String currentNumber;
    public View rootView; // Root view of the fragment
    /**
     * Category id as text; loadContent parses it with Integer.parseInt once the shared sound files
     * exist, so it must then hold a decimal integer. It is also the prefix of sessionId.
     */
    public String contentId = "";
    public Activity activity; // Host activity
    /**
     * Static, so every instance shares it; onCreateView sets it to the app's external files
     * directory plus a trailing slash, and both downloads use it as their target folder.
     */
    public static String basePath = ""; // Base path for content files
    public ConstraintLayout contentPanel; // Main content panel in the fragment
    public TextView titleText;
    public ConstraintLayout trayLayout;
    public ConstraintLayout leftDropZone, rightDropZone; // Drop zone layout for category containers
    public RelativeLayout headerLayout, footerLayout;
    public LinearLayout leftSlot1, leftSlot2, leftSlot3; // Placeholder slots for dropped items
    public LinearLayout rightSlot1, rightSlot2, rightSlot3; // Placeholder slots for dropped
    public AppCompatButton finishButton, clearButton;
    public ImageView backButton, nextButton; // Navigation buttons
    public ImageView timerImage, leftPreview, rightPreview; // Timer icon and category preview images
    public ImageView itemImage1, itemImage2, itemImage3, itemImage4, itemImage5, itemImage6; // Sortable item images
    /**
     * Built in setupLayout with three entries of item type 1 and three of type 2, then shuffled;
     * viewIdToIndex maps the six tray views to positions 0 to 5.
     */
    public List<DropItem> dropItems; // List of items that can be dragged and dropped
    /**
     * Ids of slot layouts already holding an item. A slot id is added only when it is absent, so a
     * size of 6 means all three slots on both sides are full, and onItemDropped then ends the
     * round.
     */
    public List<Integer> filledSlotIds; // Track filled slots to avoid overlap
    public LinearLayout starsLayout; // Stars representing performance or progress
    /**
     * Reset to 3 at the start of each setupLayout; whatever value it holds when the sixth slot
     * fills is saved and shown by onItemDropped.
     */
    public int starCount = 3; // Default to 3 stars
    /**
     * Created on demand by the audio helpers; each helper releases its own previous player before
     * creating the next one, and onDestroy releases all four.
     */
    public MediaPlayer introPlayer, combinationPlayer, praisePlayer, noAudioPlayer; // MediaPlayers for different audio events
    public SortCategory sortCategory; // Current sort category to be processed
    /**
     * After setupLayout, holds the category's combinations in shuffled order without the one taken
     * as currentCombination.
     */
    public List<SortCategoryCombination> combinations;// Combinations to be sorted
    public SortCategoryCombination currentCombination;// Current combination to be sorted
    public KonfettiView confettiView; // Used for displaying confetti on screen
    public ProgressBar loadingBar;
    public TextView loadingText;
    public ConstraintLayout progressPanel;
    private final HashMap<Integer, Object> contentMap = new HashMap<>();
    public long startTime = 0;
    public long elapsedTime = 0;
    public CountDownTimer countdownTimer;
    public String sessionId = "";
    public String placeholderText1 = "";
    public String placeholderText2 = "";
    public JRichPathView vectorView;
    /**
     * Optional; the clear button calls its clear method only when it is set.
     */
    public SyncCallback retryCallback;
    /**
     * While false, DragListener ignores every drop, even for items not yet placed.
     */
    public boolean dragEnabled = true;


    /**
     * Builds the play area for one round. It needs rootView, activity, timerImage, starsLayout and
     * sortCategory to be set already, which loadContent does before calling it; the timer
     * animation step dereferences timerImage directly.
     */
    public final void setupLayout() {
        starCount = 3;

        trayLayout = rootView.findViewById(R.id.tray_layout);
        // Each tray view gets its own TouchListener, which starts a drag that carries that view;
        // viewIdToIndex later maps these six ids back to dropItems positions 0 to 5.
        trayLayout.setOnTouchListener(new TouchListener());


        rootView.findViewById(R.id.tray_layout1).setOnTouchListener(new TouchListener());
        rootView.findViewById(R.id.tray_layout2).setOnTouchListener(new TouchListener());
        rootView.findViewById(R.id.tray_layout3).setOnTouchListener(new TouchListener());
        rootView.findViewById(R.id.tray_layout4).setOnTouchListener(new TouchListener());
        rootView.findViewById(R.id.tray_layout5).setOnTouchListener(new TouchListener());

        // Retrieve item images for drag-and-drop functionality
        itemImage1 = rootView.findViewById(R.id.item_image1);
        itemImage2 = rootView.findViewById(R.id.item_image2);
        itemImage3 = rootView.findViewById(R.id.item_image3);
        itemImage4 = rootView.findViewById(R.id.item_image4);
        itemImage5 = rootView.findViewById(R.id.item_image5);

        itemImage6 = rootView.findViewById(R.id.item_image6);

        // Start shaking the item images for animation
        itemImage1.startAnimation(DragAssets.shakeAnimation(1));
        itemImage2.startAnimation(DragAssets.shakeAnimation(2));
        itemImage3.startAnimation(DragAssets.shakeAnimation(3));
        itemImage4.startAnimation(DragAssets.shakeAnimation(4));
        itemImage5.startAnimation(DragAssets.shakeAnimation(5));
        itemImage6.startAnimation(DragAssets.shakeAnimation(2));

        leftPreview = rootView.findViewById(R.id.left_preview);
        rightPreview = rootView.findViewById(R.id.right_preview);

        AppUtils.prepareView(activity, leftPreview);
        AppUtils.prepareView(activity, rightPreview);

        leftDropZone = rootView.findViewById(R.id.left_layout);
        rightDropZone = rootView.findViewById(R.id.right_layout);

        AppUtils.prepareView(activity, leftDropZone);
        AppUtils.prepareView(activity, rightDropZone);

        // Set drag listeners on the drop zones
        leftDropZone.setOnDragListener(new DragListener());
        rightDropZone.setOnDragListener(new DragListener());

        // Retrieve slots for sorting items into categories
        leftSlot1 = rootView.findViewById(R.id.left_slot1);
        leftSlot2 = rootView.findViewById(R.id.left_slot2);
        leftSlot3 = rootView.findViewById(R.id.left_slot3);
        rightSlot1 = rootView.findViewById(R.id.right_slot1);
        rightSlot2 = rootView.findViewById(R.id.right_slot2);
        rightSlot3 = rootView.findViewById(R.id.right_slot3);

        finishButton = rootView.findViewById(R.id.analyze_button);
        clearButton = rootView.findViewById(R.id.clear_card);

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("LearnApp", "zzzz");
                try {
                    activity.finish();
                } catch (Exception e) {
                    Log.d("LearnApp", e.toString());
                }
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("LearnApp", "zzzz");
                try {
                    if (retryCallback != null) {
                        retryCallback.clear();
                    }

                } catch (Exception e) {
                    Log.d("LearnApp", e.toString());
                }
            }
        });


        // Example: contentId "12" and a startTime of 5000 give the sessionId "12_5000".
        startTime = System.currentTimeMillis();
        sessionId = contentId + "_" + startTime;

        filledSlotIds = new ArrayList<>();

        if (sortCategory != null) {
            combinations = sortCategory.getSortCategoryCombination();
        }
        if (combinations != null) {
            // Shuffles the list twice, then takes the first combination as the current one and
            // removes it, so the remaining list no longer holds the combination being played.
            Collections.shuffle(combinations);
            Collections.shuffle(combinations);

            currentCombination = combinations.get(0);

            combinations.remove(0);
        }


        String filePathLeft = "";
        String filePathRight = "";
        if (sortCategory != null && currentCombination != null) {
            // Example: rootPath "/r/", containing file "fruits" and left image "a" give
            // "/r/fruits/a.png". loadContent checks these same paths before this method runs.
            filePathLeft = SoundPicker.rootPath + sortCategory.getContainingFile() + "/" + currentCombination.getLeftImage() + ".png";
            filePathRight = SoundPicker.rootPath + sortCategory.getContainingFile() + "/" + currentCombination.getRightImage() + ".png";
        }

        // Initialize the slots for dragging items
        dropItems = new ArrayList<>();
        // Three items of type 1 use the left image and three of type 2 use the right image.
        // DragListener accepts type 1 only on the right zone and type 2 only on the left zone.
        dropItems.add(new DropItem(0, 1, false, filePathLeft));

        StringHelper.addDropItem(1, 1, false, filePathLeft, dropItems);
        StringHelper.addDropItem(2, 1, false, filePathLeft, dropItems);

        // Define a list of items that will be displayed as draggable
        StringHelper.addDropItem(0, 2, false, filePathRight, dropItems);
        StringHelper.addDropItem(1, 2, false, filePathRight, dropItems);
        StringHelper.addDropItem(2, 2, false, filePathRight, dropItems);

        // Runs before the shuffle, so the indices still follow build order. Position 0 is the
        // left-image item added directly above, and it goes to the right preview, which matches
        // the right zone accepting left-image items.
        Glide.with(this).load(Uri.fromFile(new File(dropItems.get(4).getImageLocation()))).into(leftPreview);
        Glide.with(this).load(Uri.fromFile(new File(dropItems.get(0).getImageLocation()))).into(rightPreview);

        // Shuffle the item images to randomize their appearance
        Collections.shuffle(dropItems);
        Collections.shuffle(dropItems);

        Glide.with(this).load(Uri.fromFile(new File(dropItems.get(0).getImageLocation()))).into(itemImage1);
        Glide.with(this).load(Uri.fromFile(new File(dropItems.get(1).getImageLocation()))).into(itemImage2);
        Glide.with(this).load(Uri.fromFile(new File(dropItems.get(2).getImageLocation()))).into(itemImage3);
        Glide.with(this).load(Uri.fromFile(new File(dropItems.get(3).getImageLocation()))).into(itemImage4);
        Glide.with(this).load(Uri.fromFile(new File(dropItems.get(4).getImageLocation()))).into(itemImage5);
        Glide.with(this).load(Uri.fromFile(new File(dropItems.get(5).getImageLocation()))).into(itemImage6);

        // On the first load from loadContent, introPlayer is still null here because it is created
        // only after setupLayout returns. Combination audio therefore starts here only when an
        // earlier intro player exists and has stopped.
        if (introPlayer != null && !introPlayer.isPlaying()) {
            playCombinationAudio();
        }

        // Reads with the same resource string and combinationKey that onItemDropped passes to
        // saveKeyIndex, so the stars shown at the start come from the value stored for this child
        // and combination.
        int numberOfCurrentStar = ShareHelper.resolveKeyIndex(
                activity, getString(R.string.sort_item_provided_a), combinationKey());

        StringHelper.logDebugConcat("\n\n\tnumberOfCurrentStar ", numberOfCurrentStar, "LearnApp");
        ShareHelper.applyIndexToLayout(activity, numberOfCurrentStar, starsLayout);


        // Rotates the timer icon from 20 to 160 degrees about its centre over the same 30 seconds
        // the countdown runs. Linear interpolation keeps the speed even, and fill-after leaves the
        // icon at 160 degrees.
        RotateAnimation rotateAnimation = new RotateAnimation(
                20f, 160f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );

        // 30 seconds in total with a tick every 1000 ms; the two trailing numbers are passed to
        // StarCountdownTimer as given.
        long timerInMilliSeconds = 30 * 1000;
        long gap = 1000;
        long interval = gap;

        rotateAnimation.setDuration(timerInMilliSeconds);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatMode(0);
        rotateAnimation.setFillAfter(true);

        // Start the rotation animation on the timer image
        timerImage.startAnimation(rotateAnimation);

        // Kept in a field so that onItemDropped can cancel it when all six slots fill before time
        // runs out.
        countdownTimer = new StarCountdownTimer(this, timerInMilliSeconds, interval, 20, 10);
        countdownTimer.start();
    }

    /**
     * Plays the currentCombination audio file at the path from combinationAudioPath, after
     * stopping every other player. The old combination player is released first so that only one
     * instance holds resources. If MediaPlayer.create returns null for a missing or unreadable
     * file, the next call throws, the catch logs it and the field stays null.
     */
    public final void playCombinationAudio() {
        Log.d("LearnApp", StringHelper.newBuilder("playCombinationAudio ").append(combinationAudioPath()).toString());
        stopAllAudio();

        try {
            if (this.combinationPlayer != null) {
                this.combinationPlayer.release();
            }
            this.combinationPlayer = MediaPlayer.create(this.activity, Uri.parse(combinationAudioPath()));
            this.combinationPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                }
            });
            this.combinationPlayer.start();
        } catch (Exception e) {
            Log.d("LearnApp", e.toString());
        }

    }

    /**
     * Stops only players that exist and are playing, and releases none of them, so a stopped
     * player keeps its resources until a helper replaces it or onDestroy runs. A failure while
     * stopping one player skips the players after it and is logged.
     */
    public final void stopAllAudio() {
        try {
            if (introPlayer != null && introPlayer.isPlaying()) {
                introPlayer.stop();
            }

            if (combinationPlayer != null && combinationPlayer.isPlaying()) {
                combinationPlayer.stop();
            }

            if (praisePlayer != null && praisePlayer.isPlaying()) {
                praisePlayer.stop();
            }

            if (noAudioPlayer != null && noAudioPlayer.isPlaying()) {
                noAudioPlayer.stop();
            }
        } catch (Exception e) {
            Log.d("LearnApp", e.toString());
        }

    }

    /**
     * Reads the launch arguments. param3 becomes contentId and param4 becomes fileLink;
     * loadContent needs both and runs later, from onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            String mParam1 = this.getArguments().getString("param1");
            this.currentNumber = this.getArguments().getString("param2");
            this.contentId = this.getArguments().getString("param3");
            this.fileLink = this.getArguments().getString("param4");
            StringHelper.logDebugAppend(StringHelper.newBuilder("contentID  ").append(this.contentId).append("  fileLink  "), this.fileLink, "LearnApp");
        }

        Log.d("LearnApp", DragAssets.sortItems().toString());
    }

    @Override
    public void onDownloadFailed() {

    }

    /**
     * Static, so it holds no reference to the fragment; each tray view gets its own instance.
     */
    public static class TouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // On touch-down, starts a drag whose local state is the touched view itself, which
            // DragListener reads back with getLocalState, and hides that view so that only the
            // drag shadow shows.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ClipData clipData = ClipData.newPlainText("", "");
                View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(view);

                view.startDrag(clipData, dragShadowBuilder, view, 512);
                view.setVisibility(View.INVISIBLE);

                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // Restores the view on touch-up; DragListener's drag-ended branch also makes it
                // visible again, which covers drags that end elsewhere.
                view.setVisibility(View.VISIBLE);

                return true;
            }

            // Other actions, such as moves, return false and are left unhandled.
            return false;
        }
    }

    /**
     * Order matters here: rootView, activity and the loading views must be assigned before
     * loadContent runs, because it either passes the loading views to FileDownloader or builds the
     * game layout from rootView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StringHelper.logDebugAppend(StringHelper.newBuilder("current number "), this.currentNumber, "SortItemFragment");
        this.rootView = inflater.inflate(R.layout.fragment_category_items, container, false);
        vectorView = rootView.findViewById(R.id.vector_view);

        vectorView.setVectorDrawable(R.drawable.ic_bg_sort_item);

        this.activity = this.getActivity();
        basePath = this.activity.getApplicationContext().getExternalFilesDir("").getAbsolutePath() + "/";
        this.loadingBar = this.rootView.findViewById(R.id.loading);
        this.loadingText = this.rootView.findViewById(R.id.loading_text);
        this.progressPanel = this.rootView.findViewById(R.id.progress_panel);
        this.contentPanel = this.rootView.findViewById(R.id.content_panel);
        confettiView = rootView.findViewById(R.id.konfettiView);

        this.loadContent();
        return this.rootView;
    }

    /**
     * Silences every player when the fragment leaves the foreground; the players are not released
     * here but are replaced later by the helpers.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.stopAllAudio();
    }

    /**
     * Releases all four players and then nulls the fields, so later null checks treat them as
     * gone.
     */
    @Override
    public void onDestroy() {
        for (MediaPlayer player : new MediaPlayer[]{introPlayer, combinationPlayer, praisePlayer, noAudioPlayer}) {
            if (player != null) {
                player.release();
            }
        }
        introPlayer = combinationPlayer = praisePlayer = noAudioPlayer = null;
        super.onDestroy();
    }

    /**
     * Download listener callback; it re-runs loadContent, so the file checks start over and either
     * the game is built or the next missing package is fetched.
     */
    @Override
    public void onFileRemoved(String fileLink) {
        this.loadContent();
    }

    /**
     * Decides between playing and downloading in two stages. First, ten shared files under
     * SoundPicker.inFaPath must exist: srt_in.txt plus three each of the in, sc and fa sounds, and
     * if any is missing the shared archive is downloaded. Second, the JSON in srt_in.txt is parsed
     * and the category whose id equals contentId is checked for each combination's left image,
     * right image and audio; if any is missing, the package at fileLink is downloaded.
     */
    public final void loadContent() {
        File introIn = new File(SoundPicker.inFaPath + "srt_in.txt");
        File introPlayer1 = new File(SoundPicker.inFaPath + "in1.mp3");
        File introPlayer2 = new File(SoundPicker.inFaPath + "in2.mp3");
        File introPlayer3 = new File(SoundPicker.inFaPath + "in3.mp3");
        File praisePlayer1 = new File(SoundPicker.inFaPath + "sc1.mp3");
        File praisePlayer2 = new File(SoundPicker.inFaPath + "sc2.mp3");
        File praisePlayer3 = new File(SoundPicker.inFaPath + "sc3.mp3");
        File noAudioPlayer1 = new File(SoundPicker.inFaPath + "fa1.mp3");
        File noAudioPlayer2 = new File(SoundPicker.inFaPath + "fa2.mp3");
        File noAudioPlayer3 = new File(SoundPicker.inFaPath + "fa3.mp3");
        boolean isContentAvailable = introPlayer1.exists() && introPlayer2.exists()
                && introPlayer3.exists() && introIn.exists()
                && praisePlayer1.exists() && praisePlayer2.exists()
                && praisePlayer3.exists() && noAudioPlayer1.exists()
                && noAudioPlayer2.exists() && noAudioPlayer3.exists();

        if (isContentAvailable) {
            int catId = Integer.parseInt(this.contentId);
            SortTextInformationModel srtTextInformationModel = null;

            try {
                String jsonString = AppUtils.readFileText(new File(SoundPicker.inFaPath + "srt_in.txt"));
                Gson gson = new Gson();
                srtTextInformationModel = gson.fromJson(jsonString, SortTextInformationModel.class);
            } catch (Exception e) {
                Log.d("LearnApp", e.toString());
            }

            // Gson returns null for an empty document, and a parse error also leaves the model
            // null; in both cases the method returns without building the game or starting a
            // download.
            if (srtTextInformationModel == null) {
                return;
            }

            Iterator<SortCategory> iterator = srtTextInformationModel.getSortCategory().iterator();
            SortCategory availableCategory = null;

            // Labelled so that a missing file can leave the combination loop and the category loop
            // in one step.
            categoryLoop:
            while (iterator.hasNext()) {
                SortCategory sortCategory = iterator.next();
                // If several categories share the id, a later one replaces an earlier one, and a
                // missing file in any of them ends the search with no category chosen.
                if (sortCategory.getCategoryId().equals(catId)) {

                    for (SortCategoryCombination combination : sortCategory.getSortCategoryCombination()) {
                        Log.d(
                                "LearnApp",
                                StringHelper.newBuilder("\n\n\n  =======================")
                                        .append(combination.toString())
                                        .toString());

                        File left = new File(SoundPicker.rootPath + sortCategory.getContainingFile() + "/" + combination.getLeftImage() + ".png");
                        File right = new File(SoundPicker.rootPath + sortCategory.getContainingFile() + "/" + combination.getRightImage() + ".png");
                        // Same path that combinationAudioPath builds, so playCombinationAudio
                        // finds the files that passed this check.
                        File audio = new File(SoundPicker.rootPath + sortCategory.getContainingFile() + "/" + combination.getAudioFile() + ".mp3");
                        Log.d("LearnApp", (new StringBuilder())
                                .append("\n\n\n  =======================")
                                .append(SoundPicker.rootPath).append(sortCategory.getContainingFile())
                                .append("/")
                                .append(combination.getAudioFile())
                                .append(".mp3")
                                .toString());

                        // A missing file in any matching category leaves no category available
                        if (!left.exists() || !right.exists() || !audio.exists()) {
                            availableCategory = null;
                            break categoryLoop;
                        }
                    }

                    availableCategory = sortCategory;
                }
            }

            // A null here means that either no category has this id or a file was missing.
            this.sortCategory = availableCategory;

            if (this.sortCategory != null) {

                Log.d("LearnApp", "\n\n\t\t isItemContentAvailable");
                Log.d("LearnApp", "\n\n\t\t sortCategory " + sortCategory.getCategoryName());
                ConstraintLayout mainLayout = rootView.findViewById(R.id.main_layout);

                // Retrieve navigation buttons (back and next)
                backButton = rootView.findViewById(R.id.button_back);
                headerLayout = rootView.findViewById(R.id.header_layout);
                footerLayout = rootView.findViewById(R.id.footer_layout);

                backButton.setOnClickListener(new ActionClickListener3(this));

                ConstraintLayout trayContainer = rootView.findViewById(R.id.tray_container);
                // Retrieve the timer image
                timerImage = rootView.findViewById(R.id.timer);
                titleText = rootView.findViewById(R.id.title_text);

                nextButton = rootView.findViewById(R.id.button_next);

                nextButton.setOnClickListener(new FinishClickListener(this));

                AppUtils.prepareView(activity, nextButton);
                AppUtils.prepareView(activity, backButton);

                AppUtils.prepareView(activity, footerLayout);

                // Retrieve the stars layout
                starsLayout = rootView.findViewById(R.id.stars_layout);
                AppUtils.prepareView(activity, starsLayout);

                AppUtils.prepareView(activity, starsLayout);
                // Initialize the sort item layout
                setupLayout();

                Log.d("LearnApp", "playIntro");
                // Runs after setupLayout, so the introPlayer check there saw only a previous intro
                // player. The new intro plays a random in sound, and MusicCompletionListener is
                // given the fragment for its completion.
                stopAllAudio();

                try {
                    if (introPlayer != null) {
                        introPlayer.release();
                    }
                    introPlayer = MediaPlayer.create(activity, Uri.parse(SoundPicker.randomInSound()));
                    MediaPlayer.OnCompletionListener completionListener = new MusicCompletionListener(this);
                    introPlayer.setOnCompletionListener(completionListener);
                    introPlayer.start();
                } catch (Exception e) {
                    Log.d("LearnApp", e.toString());
                }
            } else {
                // Example: if category 5 has three combinations and the second lacks its mp3, the
                // category is null here and the package at fileLink is downloaded into basePath.
                Log.d("LearnApp", "\n\n\t\t not isItemContentAvailable");
                (new FileDownloader(basePath, fileLink, "srt_cat", this, loadingText, loadingBar, progressPanel)).startDownload();
            }
        } else {
            // Reached when any of the ten shared files is missing; the archive is downloaded into
            // basePath under the name in_fa, with this fragment as the listener.
            String inFaZipLink = "https://cdn.learning.example//storage/Interactive_Learning/sorting/in_fa.zip";
            (new FileDownloader(
                    basePath, inFaZipLink, "in_fa",
                    this, loadingText, loadingBar,
                    progressPanel)).startDownload();
        }


    }

    /**
     * Requires sortCategory and currentCombination, which are set after setupLayout. Example:
     * rootPath "/r/", containing file "fruits" and audio file "a1" give "/r/fruits/a1.mp3".
     */
    public final String combinationAudioPath() {
        return SoundPicker.rootPath + sortCategory.getContainingFile() + "/" + currentCombination.getAudioFile() + ".mp3";
    }

    /**
     * Joins the current child's id, the sort_item_provided_a string and the combination's audio
     * file name, so each child keeps a separate stored value for each combination.
     */
    public final String combinationKey() {
        return AppUtils.getCurrentChild(activity).getChildId() + getString(R.string.sort_item_provided_a) + currentCombination.getAudioFile();
    }

    /**
     * Static method to play a praise audio when an item is accepted.
     */
    public static void playPraiseAudio(
            SortItemFragment sortItemFragment,
            ViewGroup parent, View childView) {
        // Stops all audio, replaces the praise player with a new one for a random sc sound, and
        // then detaches childView from its parent. The view is detached even when the audio fails,
        // and the caller needs that, because a view still attached to its tray cannot be added to
        // a slot.
        Log.d("LearnApp", "playPraiseAudio " + SoundPicker.randomScSound());
        sortItemFragment.stopAllAudio();

        try {
            if (sortItemFragment.praisePlayer != null) {
                sortItemFragment.praisePlayer.release();
                sortItemFragment.praisePlayer = null;
            }
            sortItemFragment.praisePlayer = MediaPlayer.create(sortItemFragment.activity, Uri.parse(SoundPicker.randomScSound()));
            MediaPlayer.OnCompletionListener onCompletionListener = new SilentAudioCompletionListener(sortItemFragment);
            sortItemFragment.praisePlayer.setOnCompletionListener(onCompletionListener);
            sortItemFragment.praisePlayer.start();
        } catch (Exception e) {
            Log.d("LearnApp", e.toString());
        }

        // Remove the view from its parent layout
        parent.removeView(childView);
    }

    /**
     * Static method to handle item drop completion.
     */
    public static void onItemDropped(SortItemFragment sortItemFragment, int droppedItemIndex) {
        // Marks the item so DragListener ignores further drops of it, and so the drag-ended branch
        // shakes it instead of fading it.
        sortItemFragment.dropItems.get(droppedItemIndex).setDropped(true);

        // Check if all items are placed
        if (sortItemFragment.filledSlotIds.size() == 6) {
            // Six filled slots means every item is placed. From here, touches on the whole window
            // are blocked, and ClearFlagsRunnable receives the fragment and the stats layout after
            // 5000 ms.
            sortItemFragment.activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // Stops the timer icon's rotation and the countdown so that neither keeps running
            // after the round ends.
            sortItemFragment.timerImage.clearAnimation();

            if (sortItemFragment.countdownTimer != null) {
                sortItemFragment.countdownTimer.cancel();
            }

            // Saves starCount under combinationKey, the same key that setupLayout reads for this
            // combination next time.
            ShareHelper.saveKeyIndex(
                    sortItemFragment.activity,
                    sortItemFragment.starCount,
                    sortItemFragment.getString(R.string.sort_item_provided_a),
                    sortItemFragment.combinationKey()
            );

            ConstraintLayout statsLayout = sortItemFragment.rootView.findViewById(R.id.stats_layout);
            statsLayout.setVisibility(View.VISIBLE);

            ShareHelper.applyIndexToLayout(sortItemFragment.activity, sortItemFragment.starCount, statsLayout);


            // Analytics failures are logged and do not stop the celebration that follows.
            try {
                String categoryTitle = "SORT_BY_RULE " + sortItemFragment.currentCombination.getCombinationName();
                MkiddoApplication.instance.sendAnalyticsEvent(
                        sortItemFragment.activity,
                        "CONTENT_EVENT",
                        "send_content_event",
                        categoryTitle,
                        "SORT_BY_RULE");
            } catch (Exception e) {
                Log.d("LearnApp", e.toString());
            }

            // Creates an InternetCheckTask with an ElapsedTimeReporter for this fragment.
            new InternetCheckTask(new ElapsedTimeReporter(sortItemFragment));

            // Display confetti for celebration
            KonfettiView konfettiView = sortItemFragment.confettiView;
            ParticleSystem party = StringHelper.newParticleSystem(konfettiView, konfettiView);

            party.addColors(Color.YELLOW, Color.GREEN, Color.RED, Color.MAGENTA, Color.BLUE);
            party.setDirection(90.0, 90.0);
            party.setSpeed(1.0f, 5.0f);
            party.setFadeOutEnabled(true);
            party.setTimeToLive(2000L);
            party.addShapes(Shape.Square.INSTANCE, Shape.Circle.INSTANCE);
            party.addSizes(new Size(12, 33.0f));
            // Emits along a line from x = -50 to width + 50 at y = -50, just above the top edge
            // and slightly wider than the view, heading at 90 degrees with speeds from 1 to 5.
            // Each piece lives 2000 ms and fades out.
            party.setPosition(-50.0f, sortItemFragment.confettiView.getWidth() + 50.0f, -50.0f, -50.0f);

            // createDelayedHandler receives the particle system with 140 and 3000 ms, and the
            // handler it returns also schedules ClearFlagsRunnable after 5000 ms.
            Handler handler = StringHelper.createDelayedHandler(party, 140, 3000L);

            handler.postDelayed(new ClearFlagsRunnable(sortItemFragment, statsLayout), 5000L);
        }
    }

    /**
     * Maps a tray view id to its dropItems position: tray_layout gives 0, tray_layout1 to
     * tray_layout5 give 1 to 5, and any other id gives 7.
     */
    public static int viewIdToIndex(SortItemFragment sortItemFragment, int viewId) {
        if (viewId == R.id.tray_layout) {
            return 0;
        } else if (viewId == R.id.tray_layout1) {
            return 1;
        } else if (viewId == R.id.tray_layout2) {
            return 2;
        } else if (viewId == R.id.tray_layout3) {
            return 3;
        } else if (viewId == R.id.tray_layout4) {
            return 4;
        } else {
            return viewId == R.id.tray_layout5 ? 5 : 7;
        }
    }

    /**
     * Listener for drag-and-drop actions.
     *
     */
    public class DragListener implements View.OnDragListener {

        /**
         * The last view read from the event's local state, which is the tray view that
         * TouchListener passed to startDrag.
         */
        public View childView;

        @Override
        public boolean onDrag(View draggedView, DragEvent event) {
            int action = event.getAction();

            // One instance is attached to each drop zone, and draggedView is the zone receiving
            // the event, not the item. Every action returns true, which after ACTION_DRAG_STARTED
            // keeps both zones receiving events for the whole drag.
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    childView = (View) event.getLocalState();
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    childView = (View) event.getLocalState();

                    break;

                case DragEvent.ACTION_DROP:
                    childView = (View) event.getLocalState();

                    int droppedItemIndex = viewIdToIndex(SortItemFragment.this, childView.getId());

                    // Skips items that are already placed, and skips every drop while dragEnabled
                    // is false; such drops play no sound.
                    if (!dropItems.get(droppedItemIndex).isDropped() && dragEnabled) {
                        ViewGroup parent = (ViewGroup) childView.getParent();
                        // Type 1 items belong on the right zone and type 2 items on the left. A
                        // matching drop plays praise, which detaches the view from its tray, and
                        // then moves the view into the first free slot on that side. With three
                        // items of each type and three slots per side, every accepted drop finds a
                        // free slot.
                        if (dropItems.get(droppedItemIndex).getItemType() == 1 && draggedView.getId() == rightDropZone.getId()) {

                            playPraiseAudio(SortItemFragment.this, parent, childView);


                            // Example: if rightSlot1 is already filled, the item goes into
                            // rightSlot2 and that slot's id joins filledSlotIds.
                            if (!filledSlotIds.contains(rightSlot1.getId())) {
                                rightSlot1.addView(childView);
                                filledSlotIds.add(rightSlot1.getId());
                                onItemDropped(SortItemFragment.this, droppedItemIndex);
                            } else if (!filledSlotIds.contains(rightSlot2.getId())) {
                                rightSlot2.addView(childView);
                                filledSlotIds.add(rightSlot2.getId());
                                onItemDropped(SortItemFragment.this, droppedItemIndex);
                            } else if (!filledSlotIds.contains(rightSlot3.getId())) {
                                rightSlot3.addView(childView);
                                filledSlotIds.add(rightSlot3.getId());
                                onItemDropped(SortItemFragment.this, droppedItemIndex);
                            }


                        } else if (dropItems.get(droppedItemIndex).getItemType() == 2 && draggedView.getId() == leftDropZone.getId()) {


                            playPraiseAudio(SortItemFragment.this, parent, childView);


                            if (!filledSlotIds.contains(leftSlot1.getId())) {
                                leftSlot1.addView(childView);
                                filledSlotIds.add(leftSlot1.getId());
                                onItemDropped(SortItemFragment.this, droppedItemIndex);
                            } else if (!filledSlotIds.contains(leftSlot2.getId())) {
                                leftSlot2.addView(childView);
                                filledSlotIds.add(leftSlot2.getId());
                                onItemDropped(SortItemFragment.this, droppedItemIndex);
                            } else if (!filledSlotIds.contains(leftSlot3.getId())) {
                                leftSlot3.addView(childView);
                                filledSlotIds.add(leftSlot3.getId());
                                onItemDropped(SortItemFragment.this, droppedItemIndex);
                            }
                        } else {
                            // A type dropped on the wrong zone only plays the fail sound, and the
                            // view stays in its tray.
                            playNoAudio(SortItemFragment.this);
                        }
                    }
                    break;

                // Delivered to both zones' listeners, so this branch runs once per zone for each
                // drag. It restores the view that TouchListener hid; a placed item then shakes,
                // while an unplaced item plays the fade-out animation.
                case DragEvent.ACTION_DRAG_ENDED:
                    childView = (View) event.getLocalState();
                    childView.setVisibility(View.VISIBLE);

                    int showItemIndex = viewIdToIndex(SortItemFragment.this, childView.getId());

                    if (dropItems.get(showItemIndex).isDropped()) {

                        childView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake_animation));
                    } else {
                        Animation fadeOut = AnimationUtils.loadAnimation(activity, R.anim.animation_fade_out);

                        childView.startAnimation(fadeOut);

                    }
                    break;
            }
            return true;
        }
    }

    /**
     * Works like playPraiseAudio but plays a random fa sound with EmptyCompletionListener, and it
     * leaves the dragged view where it is.
     */
    private static void playNoAudio(SortItemFragment sortItemFragment) {
        Log.d("LearnApp", "playNoAudio " + SoundPicker.randomFaSound());
        sortItemFragment.stopAllAudio();

        try {
            if (sortItemFragment.noAudioPlayer != null) {
                sortItemFragment.noAudioPlayer.release();
            }
            sortItemFragment.noAudioPlayer = MediaPlayer.create(sortItemFragment.activity, Uri.parse(SoundPicker.randomFaSound()));
            MediaPlayer.OnCompletionListener completionListener = new EmptyCompletionListener(sortItemFragment);
            sortItemFragment.noAudioPlayer.setOnCompletionListener(completionListener);
            sortItemFragment.noAudioPlayer.start();
        } catch (Exception e) {
            Log.d("LearnApp", e.toString());
        }
    }
}
