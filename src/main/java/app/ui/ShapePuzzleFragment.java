/*
 * Runs a shape-matching puzzle in which the child drags four shape images onto three shadow slots,
 * with one image left over that has no slot. prepareContent checks for the shared config and audio
 * files and for the files of the category given by contentId; if any are missing it starts a
 * FileDownloader, and the downloader's onFileRemoved callback runs the check again, up to three
 * attempts in all. Once everything is present, initPuzzleScreen and setupViews fill the views and
 * shuffle the pieces. DropListener then checks each drop against the slots and hands correct ones
 * to handleCorrectDrop. When the third slot is filled, that method reports the session, plays
 * confetti and plays the closing audio.
 */
package app.ui;

import android.app.Activity;
import android.content.ClipData;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.download.AppUtils;
import app.download.DragAssets;
import app.download.FileDownloader;
import app.download.ResourcePaths;
import app.download.SoundPicker;
import app.common.ShareHelper;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.renlabex.v2_mkiddo.R;
import com.renlabex.v2_mkiddo.model.DropItem;
import com.renlabex.v2_mkiddo.model.ShapePuzzleCategory;
import com.renlabex.v2_mkiddo.model.ShapePuzzleItem;
import com.renlabex.v2_mkiddo.model.ShapePuzzleTextInformationModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

/**
 * Acts as the FileDownloader listener, so its callbacks can restart the content check after a
 * download.
 */
public class ShapePuzzleFragment extends Fragment implements FileDownloader.DownloadListener {

    public RelativeLayout overlayLayout;
    public Activity activity;
    public ImageView optionImage1;
    public ImageView optionImage2;
    public ImageView optionImage3;
    public ImageView optionImage4;
    public ImageView shadowImage1;
    public ImageView shadowImage2;
    public ImageView shadowImage3;
    public MediaPlayer mediaPlayer;
    public LinearLayout slotOne;
    public LinearLayout slotTwo;
    public LinearLayout slotThree;
    /**
     * Holds the four pieces in display order after the shuffle, so option view i always shows
     * dropItems.get(i); indexOfItemId depends on this order.
     */
    public List<DropItem> dropItems;
    public boolean dropEnabled;
    /**
     * Ids of the slots already filled. When its size reaches 3 the puzzle counts as solved.
     */
    public List<Integer> droppedIds;
    public ProgressBar progressBar;
    public TextView statusText;
    /**
     * Counts calls to prepareContent; a fourth call closes the activity instead of downloading
     * again.
     */
    public int retryCount = 0;
    public ImageView closeButton;
    public String sessionId = "";
    /**
     * Keeps the category prompt from playing more than once per fragment instance.
     */
    public boolean firstRun = true;
    public long startTime = 0, endTime = 0;
    /**
     * Static, so every instance shares it; it is set in onCreateView and passed to FileDownloader
     * as the download target folder.
     */
    public static String filesDirPath = "";
    public String contentId = "", fileLink = "";
    public KonfettiView confettiView;
    /**
     * The category's items after shuffling; only the first four are used, and item type k refers
     * to items.get(k - 1).
     */
    public List<ShapePuzzleItem> items;
    public ShapePuzzleItem firstItem;
    public ShapePuzzleItem secondItem;
    public ShapePuzzleItem thirdItem;
    public ShapePuzzleItem fourthItem;
    public ShapePuzzleCategory category;
    public View rootView;
    public ConstraintLayout containerLayout;

    /**
     * Allows drops from the start; nothing else in this class sets dropEnabled.
     */
    public ShapePuzzleFragment() {
        new HashMap<>();
        dropEnabled = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
            // param3 must hold a decimal category id, because prepareContent parses it with
            // Integer.parseInt; param4 is the link used to download that category's files.
            contentId = getArguments().getString("param3");
            fileLink = getArguments().getString("param4");
            Log.d("LearnApp", "contentID  " + contentId + "  fileLink  " + fileLink);
        }
        Log.d("LearnApp", DragAssets.sortItems().toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shape_puzzle, container, false);
        activity = getActivity();
        // Becomes the shared download folder: the app's external files directory followed by a
        // trailing slash.
        filesDirPath = activity.getApplicationContext().getExternalFilesDir("").getAbsolutePath() + "/";
        progressBar = rootView.findViewById(R.id.progress_bar);
        statusText = rootView.findViewById(R.id.text_status);
        containerLayout = rootView.findViewById(R.id.constraint_container);
        confettiView = rootView.findViewById(R.id.confetti_view);
        // Runs before the listeners below are attached; those listeners are attached again in
        // setupViews.
        prepareContent();
        rootView.findViewById(R.id.option_one).setOnTouchListener(new DragTouchListener());
        rootView.findViewById(R.id.option_two).setOnTouchListener(new DragTouchListener());
        rootView.findViewById(R.id.option_three).setOnTouchListener(new DragTouchListener());
        rootView.findViewById(R.id.option_four).setOnTouchListener(new DragTouchListener());
        rootView.findViewById(R.id.drop_one).setOnDragListener(new DropListener());
        rootView.findViewById(R.id.drop_two).setOnDragListener(new DropListener());
        rootView.findViewById(R.id.drop_three).setOnDragListener(new DropListener());
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Stops and releases only a player that is still playing; one that has finished has
            // already released itself in its completion listener.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        } catch (Exception e) {
            Log.d("LearnApp", e.toString());
        }
    }

    @Override
    public void onDownloadFailed() {

    }

    @Override
    public void onFileRemoved(String contentId) {
        // Each time the downloader reports back, the file check runs again, and each of these
        // rounds uses up one of the three attempts.
        prepareContent();
    }

    /**
     * Looks for the category's content on disk and either builds the puzzle or downloads what is
     * missing. For example, calls one to three can each start a download, and the fourth call
     * finishes the activity.
     */
    public final void prepareContent() {
        if (retryCount < 3) {
            retryCount += 1;
            String mainDirPath = ResourcePaths.rootPath;
            String filesDirPath = ResourcePaths.resourceDir;
            // These ten shared files live in ResourcePaths.resourceDir; the local filesDirPath
            // here hides the static field of the same name.
            File puzzleConfigFile = new File(filesDirPath + "in.txt");
            File firstAudioFile = new File(filesDirPath + "in1.mp3");
            File secondAudioFile = new File(filesDirPath + "in2.mp3");
            File thirdAudioFile = new File(filesDirPath + "in3.mp3");
            File successAudioFile = new File(filesDirPath + "sc1.mp3");
            File successTalkAudioFile = new File(filesDirPath + "sc2.mp3");
            File successTapAudioFile = new File(filesDirPath + "sc3.mp3");
            File failureAudioFile = new File(filesDirPath + "fa1.mp3");
            File failureRepeatAudioFile = new File(filesDirPath + "fa2.mp3");
            File failureTapAudioFile = new File(filesDirPath + "fa3.mp3");
            boolean isItemContentAvailable = false;
            // All ten shared files must exist before the category config is read; if even one is
            // missing, the shared bundle is downloaded instead.
            if (firstAudioFile.exists() && secondAudioFile.exists() && thirdAudioFile.exists()
                    && puzzleConfigFile.exists() && successAudioFile.exists() && successTalkAudioFile.exists()
                    && successTapAudioFile.exists() && failureAudioFile.exists() && failureRepeatAudioFile.exists()
                    && failureTapAudioFile.exists()) {    // audio files are present, check for config items
                // Integer.parseInt throws if contentId is not numeric, and this line sits outside
                // both try blocks.
                Integer currentCategoryId = Integer.parseInt(this.contentId);
                ShapePuzzleTextInformationModel puzzleItemsData = null;
                try {
                    // If the read or the JSON parse fails, puzzleItemsData stays null, no category
                    // is found, and the category download follows.
                    String puzzleItemsJson = AppUtils.readFileText(new File(filesDirPath + "in.txt"));
                    Gson gson = new Gson();
                    puzzleItemsData = gson.fromJson(puzzleItemsJson, ShapePuzzleTextInformationModel.class);
                } catch (Exception e) {
                    Log.d("LearnApp", e.toString());
                }
                ShapePuzzleCategory requiredCategory = null;
                // the last matching category wins; a matching category with missing files ends the search with none
                if (puzzleItemsData != null)
                for (ShapePuzzleCategory availableCategory : puzzleItemsData.getShapePuzzleCategory()) {
                    if (availableCategory.getCategoryId().equals(currentCategoryId)) {
                        boolean isListAvailable = true;
                        for (ShapePuzzleItem puzzleItem : availableCategory.getShapePuzzleItem()) {
                            // Each item needs its image, its shadow image and its audio inside the
                            // category's folder under ResourcePaths.rootPath.
                            File puzzleItemImageFile = new File(mainDirPath + availableCategory.getContainingFile() + "/" + puzzleItem.getItemImage() + ".png");
                            File puzzleItemShadowFile = new File(mainDirPath + availableCategory.getContainingFile() + "/" + puzzleItem.getItemShadowImage() + ".png");
                            File puzzleItemAudioFile = new File(mainDirPath + availableCategory.getContainingFile() + "/" + puzzleItem.getItemAudio() + ".mp3");
                            Log.d("LearnApp", puzzleItemImageFile.getAbsolutePath());
                            if (!puzzleItemImageFile.exists() || !puzzleItemShadowFile.exists() || !puzzleItemAudioFile.exists()) {
                                isListAvailable = false;
                                break;
                            }
                        }
                        if (isListAvailable) {
                            requiredCategory = availableCategory;
                        } else {
                            requiredCategory = null;
                            break;
                        }
                    }
                }
                // The chosen category is stored even when it is null, so the category field always
                // reflects the latest check.
                isItemContentAvailable = requiredCategory != null;
                this.category = requiredCategory;
                try {
                    if (isItemContentAvailable) {
                        Log.d("LearnApp", "\n\n\t\t isItemContentAvailable");
                        initPuzzleScreen();
                    } else {
                        Log.d("LearnApp", "\n\n\t\t not isItemContentAvailable");
                        // Downloads this category's files from fileLink into the shared folder,
                        // showing progress in statusText and progressBar.
                        new FileDownloader(this.filesDirPath, fileLink, "srt_cat", this,
                                statusText, progressBar, containerLayout).startDownload();
                    }
                } catch (Exception e) {
                    Log.d("LearnApp", "J Exception" + e.toString());
                }

            } else {
                // Fetches the shared bundle named in_fa_sp into the same folder.
                new FileDownloader(this.filesDirPath,
                        "https://cdn.learnapp.example//storage/Interactive_Learning/shape_puzzle/in_fa_sp.zip",
                        "in_fa_sp", this, statusText, progressBar, containerLayout).startDownload();
            }
        } else {
            // After three attempts the screen is closed, so a download that keeps failing cannot
            // loop forever.
            try {
                activity.finish();
            } catch (Exception e) {
                Log.d("LearnApp", e.toString());
            }
            Log.d("LearnApp", "\n\n downloaded more then 3 times");
        }
    }

    public final void setupViews() {
        rootView.findViewById(R.id.option_one).setOnTouchListener(new DragTouchListener());
        rootView.findViewById(R.id.option_two).setOnTouchListener(new DragTouchListener());
        rootView.findViewById(R.id.option_three).setOnTouchListener(new DragTouchListener());
        rootView.findViewById(R.id.option_four).setOnTouchListener(new DragTouchListener());
        optionImage1 = rootView.findViewById(R.id.option_image_one);
        optionImage2 = rootView.findViewById(R.id.option_image_two);
        optionImage3 = rootView.findViewById(R.id.option_image_three);
        optionImage4 = rootView.findViewById(R.id.option_image_four);
        shadowImage1 = rootView.findViewById(R.id.shadow_image_one);
        shadowImage2 = rootView.findViewById(R.id.shadow_image_two);
        shadowImage3 = rootView.findViewById(R.id.shadow_image_three);
        AppUtils.prepareView(activity, shadowImage1);
        AppUtils.prepareView(activity, shadowImage2);
        AppUtils.prepareView(activity, shadowImage3);
        slotOne = rootView.findViewById(R.id.drop_one);
        slotTwo = rootView.findViewById(R.id.drop_two);
        slotThree = rootView.findViewById(R.id.drop_three);
        slotOne.setOnDragListener(new DropListener());
        slotTwo.setOnDragListener(new DropListener());
        slotThree.setOnDragListener(new DropListener());
        // The start time measures solving time and also makes the session id unique for each
        // setup.
        startTime = System.currentTimeMillis();
        sessionId = this.contentId + "_" + startTime;
        droppedIds = new ArrayList<>();
        if (category != null)
            items = category.getShapePuzzleItem();
        if (items != null) {
            // Shuffling the items picks which four of the category's items are used and which
            // three get slots.
            Collections.shuffle(items);
            Collections.shuffle(items);
            firstItem = items.get(0);
            secondItem = items.get(1);
            thirdItem = items.get(2);
            fourthItem = items.get(3);
        }
        String shape1_drop_image = "";
        String shape1_shadow_image = "";
        String shape2_drop_image = "";
        String shape2_shadow_image = "";
        String shape3_drop_image = "";
        String shape3_shadow_image = "";
        String shape4_drop_image = "";
        String shape4_shadow_image = "";
        if (category != null && firstItem != null) {
            shape1_drop_image = SoundPicker.rootPath + category.getContainingFile() + "/" + firstItem.getItemImage() + ".png";
            shape1_shadow_image = SoundPicker.rootPath + category.getContainingFile() + "/" + firstItem.getItemShadowImage() + ".png";

            shape2_drop_image = SoundPicker.rootPath + category.getContainingFile() + "/" + secondItem.getItemImage() + ".png";
            shape2_shadow_image = SoundPicker.rootPath + category.getContainingFile() + "/" + secondItem.getItemShadowImage() + ".png";

            shape3_drop_image = SoundPicker.rootPath + category.getContainingFile() + "/" + thirdItem.getItemImage() + ".png";
            shape3_shadow_image = SoundPicker.rootPath + category.getContainingFile() + "/" + thirdItem.getItemShadowImage() + ".png";

            shape4_drop_image = SoundPicker.rootPath + category.getContainingFile() + "/" + fourthItem.getItemImage() + ".png";
            shape4_shadow_image = SoundPicker.rootPath + category.getContainingFile() + "/" + fourthItem.getItemShadowImage() + ".png";
        }
        // Item types 1 to 3 match slots one to three; type 4 matches no slot, so that piece can
        // never be placed and always triggers the wrong-position sound.
        List<DropItem> DROPPABLE_ITEMS = new ArrayList<>();
        dropItems = DROPPABLE_ITEMS;
        DROPPABLE_ITEMS.add(new DropItem(0, 1, false, shape1_drop_image));
        DROPPABLE_ITEMS.add(new DropItem(1, 2, false, shape2_drop_image));
        DROPPABLE_ITEMS.add(new DropItem(2, 3, false, shape3_drop_image));
        DROPPABLE_ITEMS.add(new DropItem(0, 4, false, shape4_drop_image));
        Glide.with(this).load(Uri.fromFile(new File(shape1_shadow_image))).into(shadowImage1);
        Glide.with(this).load(Uri.fromFile(new File(shape2_shadow_image))).into(shadowImage2);
        Glide.with(this).load(Uri.fromFile(new File(shape3_shadow_image))).into(shadowImage3);
        // A second shuffle changes where each piece appears among the options. For example,
        // [type3, type1, type4, type2] puts the slot-one shape on option_two, which indexOfItemId
        // resolves to index 1.
        Collections.shuffle(dropItems);
        Collections.shuffle(dropItems);
        Log.d("LearnApp", "DROPPABLE_ITEMS.get(0).getImageLocation() " + dropItems.get(0).getImageLocation());
        Glide.with(this).load(Uri.fromFile(new File(dropItems.get(0).getImageLocation()))).into(optionImage1);
        Glide.with(this).load(Uri.fromFile(new File(dropItems.get(1).getImageLocation()))).into(optionImage2);
        Glide.with(this).load(Uri.fromFile(new File(dropItems.get(2).getImageLocation()))).into(optionImage3);
        Glide.with(this).load(Uri.fromFile(new File(dropItems.get(3).getImageLocation()))).into(optionImage4);

        // The prompt file is built from the category folder and its prompt audio name under
        // SoundPicker.rootPath.
        String categoryAudioLocation = SoundPicker.rootPath + category.getContainingFile() + "/" + category.getCategoryPromptAudio() + ".mp3";
        if (firstRun) {
            firstRun = false;
            playAudio(categoryAudioLocation, false);
        }
    }

    /**
     * Runs only after prepareContent has found a complete category; it wires the close button and
     * then calls setupViews.
     */
    public final void initPuzzleScreen() {
        ConstraintLayout parentLayout = rootView.findViewById(R.id.constraint_parent);
        overlayLayout = rootView.findViewById(R.id.layout_overlay);
        ConstraintLayout layoutOptions = rootView.findViewById(R.id.layout_options);
        ImageView instructionImage = rootView.findViewById(R.id.image_instruction);
        TextView instructionText = rootView.findViewById(R.id.text_general_instruction);
        closeButton = rootView.findViewById(R.id.button_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    activity.finish();
                } catch (Exception e) {
                    Log.d("LearnApp", e.toString());
                }
            }
        });
        setupViews();
    }

    /**
     * Plays the file at fileLocation. If triggerWrongAudio is true, it then plays the bundled
     * wrong_shape clip once the first clip ends. MediaPlayer.create returns null on failure, so
     * the start call throws and the catch logs it.
     */
    public final void playAudio(String fileLocation, boolean triggerWrongAudio) {
        try {
            // The field is replaced by the new player, so onPause and later calls only see the
            // most recent one.
            mediaPlayer = MediaPlayer.create(activity, Uri.parse(fileLocation));
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    player.release();
                    // Chaining inside the completion listener makes the second clip start only
                    // after the first has finished.
                    if (triggerWrongAudio) {
                        try {
                            mediaPlayer = MediaPlayer.create(activity, R.raw.wrong_shape);
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    mediaPlayer.release();
                                }
                            });
                            mediaPlayer.start();
                        } catch (Exception e) {
                            Log.d("LearnApp", e.toString());
                        }
                    }
                }
            });
            mediaPlayer.start();
        } catch (Exception e) {
            Log.d("LearnApp", e.toString());
        }
    }

    /**
     * Starts a drag when an option is touched. The touched view itself is the drag's local state,
     * which lets DropListener find which option was dragged.
     */
    public static class DragTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // The original view is hidden while its shadow follows the finger; DRAG_ENDED or
            // ACTION_UP makes it visible again.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                ClipData data = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                view.startDrag(data, shadowBuilder, view, 512);
                view.setVisibility(View.INVISIBLE);
                return true;
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                view.setVisibility(View.VISIBLE);
                return true;
            }
            return false;
        }
    }

    /**
     * One instance per slot, so lastDragView belongs only to that slot's listener.
     */
    public class DropListener implements View.OnDragListener {
        public View lastDragView;

        @Override
        public boolean onDrag(View dropTargetView, DragEvent event) {
            int action = event.getAction();
            switch (action) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    // Every case reads the local state again, because each event may come from a
                    // different drag.
                    lastDragView = (View) event.getLocalState();
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    lastDragView = (View) event.getLocalState();
                    break;

                // Every listener receives this event, which restores a piece that was dropped
                // nowhere or rejected.
                case DragEvent.ACTION_DRAG_ENDED:
                    lastDragView = (View) event.getLocalState();
                    lastDragView.setVisibility(View.VISIBLE);
                    indexOfItemId(ShapePuzzleFragment.this, lastDragView.getId());
                    break;

                case DragEvent.ACTION_DROP:
                    lastDragView = (View) event.getLocalState();
                    ViewGroup dragViewOwner;
                    // Turns the dragged option's view id into its index in dropItems.
                    int dragItemIndex = indexOfItemId(ShapePuzzleFragment.this, lastDragView.getId());
                    // Pieces already placed are ignored, so a second drop of the same piece does
                    // nothing.
                    if (!dropItems.get(dragItemIndex).isDropped() && dropEnabled) {
                        dragViewOwner = (ViewGroup) lastDragView.getParent();

                        // A drop counts as correct only when the piece's type number equals the
                        // slot number it lands on; any other combination falls through to the
                        // wrong-position sound.
                        if (dropItems.get(dragItemIndex).getItemType() == 1
                                && dropTargetView.getId() == slotOne.getId()) {
                            removeFromParent(dragViewOwner, lastDragView);
                            // The droppedIds check stops a filled slot from counting twice toward
                            // the three needed to finish.
                            if (!droppedIds.contains(slotOne.getId())) {
                                placeDroppedItem(ShapePuzzleFragment.this, slotOne, lastDragView, dropItems.get(dragItemIndex), shadowImage1);
                                droppedIds.add(slotOne.getId());
                                handleCorrectDrop(ShapePuzzleFragment.this, dragItemIndex);
                            }
                        } else if (dropItems.get(dragItemIndex).getItemType() == 2
                                && dropTargetView.getId() == slotTwo.getId()) {
                            removeFromParent(dragViewOwner, lastDragView);
                            if (!droppedIds.contains(slotTwo.getId())) {
                                placeDroppedItem(ShapePuzzleFragment.this, slotTwo, lastDragView, dropItems.get(dragItemIndex), shadowImage2);
                                droppedIds.add(slotTwo.getId());
                                handleCorrectDrop(ShapePuzzleFragment.this, dragItemIndex);
                            }

                        } else if (dropItems.get(dragItemIndex).getItemType() == 3
                                && dropTargetView.getId() == slotThree.getId()) {
                            removeFromParent(dragViewOwner, lastDragView);
                            if (!droppedIds.contains(slotThree.getId())) {
                                placeDroppedItem(ShapePuzzleFragment.this, slotThree, lastDragView, dropItems.get(dragItemIndex), shadowImage3);
                                droppedIds.add(slotThree.getId());
                                handleCorrectDrop(ShapePuzzleFragment.this, dragItemIndex);
                            }
                        } else {
                            try {
                                // A wrong drop only plays a sound; the piece stays where it was
                                // and becomes visible again on DRAG_ENDED.
                                mediaPlayer = MediaPlayer.create(activity, R.raw.wrong_position);
                                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mediaPlayer) {
                                        mediaPlayer.release();
                                    }
                                });
                                mediaPlayer.start();
                            } catch (Exception e) {
                                Log.d("LearnApp", e.toString());
                            }
                        }

                    }
                    break;
            }
            // Returning true for every event, including DRAG_STARTED, keeps this slot receiving
            // the later events of the drag.
            return true;
        }
    }

    private void removeFromParent(ViewGroup dragViewOwner, View lastDragView) {
        dragViewOwner.removeView(lastDragView);
    }

    /**
     * Moves the dragged view into the slot and draws the piece's full image over the slot's
     * shadow, so the slot looks filled.
     */
    public static void placeDroppedItem(ShapePuzzleFragment fragment, ViewGroup dropSlotView, View lastDragView, DropItem dropItem, ImageView imageShadow) {
        dropSlotView.addView(lastDragView);
        Glide.with(fragment).load(Uri.fromFile(new File(dropItem.getImageLocation()))).into(imageShadow);
    }

    /**
     * Marks the piece as placed and plays its item audio. On the third filled slot it also blocks
     * touch, logs the session and plays confetti.
     */
    public static void handleCorrectDrop(ShapePuzzleFragment fragment, int dragItemIndex) {
        fragment.dropItems.get(dragItemIndex).setDropped(true);
        // The type number selects the item: type k came from items.get(k - 1) in setupViews, so
        // the audio always belongs to the dropped shape.
        String audioLocation = SoundPicker.rootPath + fragment.category.getContainingFile() + "/" + fragment.items.get(fragment.dropItems.get(dragItemIndex).getItemType() - 1).getItemAudio() + ".mp3";
        // Only three slots exist, so a size of 3 means every slot is filled.
        if (fragment.droppedIds.size() == 3) {
            if (!fragment.items.isEmpty()) {
                // Blocks all touch on the window so no more drags can start while the celebration
                // and reset run.
                fragment.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                try {
                    fragment.endTime = System.currentTimeMillis();
                    // Elapsed time in whole seconds, truncated. For example, start 10000 ms and
                    // end 47500 ms gives 37500 / 1000 = 37.
                    int solveTime = (int) ((fragment.endTime - fragment.startTime) / 1000);
                    ShareHelper.sendGameSessionEvent(fragment.activity, fragment.contentId, fragment.sessionId,
                            fragment.sessionId, fragment.sessionId, String.valueOf(solveTime), String.valueOf(solveTime), fragment.activity.getString(R.string.game_shape_puzzle), fragment.category.getCategoryName());
                } catch (Exception e) {
                    Log.d("LearnApp", e.toString());
                }

                // The confetti uses five colours, falls straight down at speeds from 1 to 5 with
                // fade-out, lives 2000 ms, and uses squares and circles of size 12.
                ParticleSystem builder = fragment.confettiView.build();
                builder.addColors(Color.YELLOW, Color.GREEN, Color.RED, Color.MAGENTA, Color.BLUE);
                builder.setDirection(90.0d, 90.0d);
                builder.setSpeed(1.0f, 5.0f);
                builder.setFadeOutEnabled(true);
                builder.setTimeToLive(2000L);
                builder.addShapes(Shape.Square.INSTANCE, Shape.Circle.INSTANCE);
                builder.addSizes(new Size(12, 33.0f));
                float left = -50.0f;
                float top = -50.0f;
                float width = fragment.confettiView.getWidth() + 50.0f;
                builder.setPosition(left, width, top, -50.0f);
                // Emits about 140 particles per second for 3000 ms.
                builder.streamFor(140, 3000L);
                // ResetRunnable runs 5000 ms later on this thread's looper, after the 3000 ms
                // confetti stream has finished.
                new Handler().postDelayed(new ResetRunnable(fragment), 5000L);

                // On the last drop the item's audio is followed by the wrong_shape clip, because
                // triggerWrongAudio is true here.
                fragment.playAudio(audioLocation, true);
            }
        } else {
            fragment.playAudio(audioLocation, false);    //Correct shape dropped
        }
    }

    /**
     * Maps an option view id to its index in dropItems. Only option_one to option_four have
     * DragTouchListener, so drags reaching DropListener resolve to 0 to 3.
     */
    public static int indexOfItemId(ShapePuzzleFragment fragment, int itemId) {
        switch (itemId) {
            case R.id.option_one:
                return 0;

            case R.id.option_two:
                return 1;

            case R.id.option_three:
                return 2;

            case R.id.option_four:
                return 3;

            case R.id.option_five:
                return 4;

            case R.id.option_six:
                return 5;

            // Any other id gives 7, which is larger than any index in the four-piece dropItems
            // list.
            default:
                return 7;

        }
    }

}
