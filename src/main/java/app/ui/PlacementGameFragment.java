/*
 * Runs a drag-and-drop placement game: the user drags one of four character images onto a drop
 * zone, and only the item of type 1 counts. onCreateView calls loadContent, which checks that
 * in.txt parses and every item image is on disk. If so, setupGame lays out one round; otherwise
 * FileDownloader gets this fragment as listener, and onFileRemoved calls loadContent again, which
 * proceeds at most three times. TouchListener starts drags and DragListener judges drops against
 * dropItems. A right drop shows the after image, logs a session event and plays the after audio;
 * the three MediaPlayer fields are shared by all play paths.
 */
package app.ui;

import android.app.Activity;
import android.content.ClipData;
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
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.renlabex.v2_mkiddo.R;
import com.renlabex.v2_mkiddo.model.DropItem;
import com.renlabex.v2_mkiddo.model.SituationalPlacementCategory;
import com.renlabex.v2_mkiddo.model.SituationalPlacementItem;
import com.renlabex.v2_mkiddo.model.SituationalPlacementTextInformationModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.download.AppUtils;
import app.download.DragAssets;
import app.download.FileDownloader;
import app.download.SitSoundPaths;
import app.download.SoundPicker;
import app.util.StringHelper;
import nl.dionsegijn.konfetti.KonfettiView;
import com.bumptech.glide.Glide;

public class PlacementGameFragment extends Fragment implements FileDownloader.DownloadListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    public TextView progressText;
    public ProgressBar progressBar;
    public View rootView;
    public Activity activity;
    /**
     * Static, so every instance shares it; set in onCreateView to the app's external files
     * directory plus a trailing slash and used as the download target.
     */
    public static String basePath = "";
    public ConstraintLayout children;
    public ConstraintLayout contentLayout;
    public ImageView closeButton;
    /**
     * Ids of views that already received the right character this round; setupGame resets it, and
     * it keeps the reward to one per round.
     */
    public List<Integer> droppedIds;
    public SituationalPlacementCategory category;
    public List<SituationalPlacementItem> items;
    public SituationalPlacementItem currentItem;
    /**
     * The four choices of the current round after shuffling; position i is the image shown in
     * dropImage(i+1), which is how getDroppedIndex maps a dragged view back to its item.
     */
    public List<DropItem> dropItems;
    public LinearLayout dropZone;
    public ImageView dropImage1, dropImage2, dropImage3, dropImage4;
    public ImageView characterImage1, characterImage2, characterImage3, characterImage4;
    public ImageView afterImage;
    public ImageView backgroundImage;
    public String afterImagePath = "";
    public String beforeAudioPath = "";
    public String afterAudioPath = "";
    /**
     * Each play path calls stopAllPlayers before creating its player, and onPause and the close
     * button stop them as well.
     */
    public MediaPlayer mainPlayer, dropPlayer, noAudioPlayer;
    /**
     * Built from contentId and the round's start time, for example contentId abc and start 1000
     * give abc_1000; sent as the session fields of the game event.
     */
    public String sessionId = "";
    /**
     * Position of the next item in items; setupGame reads it, increments it, and wraps it to 0
     * once it reaches items.size().
     */
    public int itemIndex = 0;
    public long startTime = 0;
    public long endTime = 0;
    public String fileLink = "";
    public String contentId = "";
    public boolean dropEnabled = true;
    /**
     * Number of loadContent attempts so far; once it reaches 3, the next call finishes the
     * activity instead of loading or downloading.
     */
    public int loadCount = 0;

    public PlacementGameFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
            // contentId tags the session id and game event; fileLink is the source handed to
            // FileDownloader.
            contentId = getArguments().getString(ARG_PARAM3);
            fileLink = getArguments().getString(ARG_PARAM4);
            Log.d("mKiddo", "contentID  " + contentId + "  fileLink  " + fileLink );

        }
        Log.d("mKiddo",  DragAssets.sortItems().toString() );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_placement_game, container, false);
        activity = getActivity();

        // Must be set before loadContent runs, because the download branch passes it to
        // FileDownloader.
        basePath = activity.getApplicationContext().getExternalFilesDir("").getAbsolutePath() + "/";

        progressBar = rootView.findViewById(R.id.progress_download);
        progressText = rootView.findViewById(R.id.progress_text);
        contentLayout = rootView.findViewById(R.id.content_layout);

        KonfettiView konfettiView = rootView.findViewById(R.id.konfettiView);

        loadContent();


        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any clip still playing when the fragment leaves the foreground.
        stopAllPlayers();

    }

    @Override
    public void onFileRemoved(String filePath) {
        // Download listener callback: checks the disk again, and this counts as another attempt
        // against loadCount.
        loadContent();
    }

    public final void loadContent() {
        // With loadCount 0, 1 and 2 the call proceeds and increments it; after the first call and
        // two callbacks, each of which downloaded, a fourth call finishes the activity.
        if (loadCount < 3) {
            loadCount++;
            // Cleared first so that a failed read or a missing image always leads to the download
            // branch.
            category = null;
            File f = new File(SitSoundPaths.sitPlcPath + "in.txt");
            if (f.exists()) {
                Log.d("mKiddo", "\n\n\t text file available ");
                String s = null;
                SituationalPlacementTextInformationModel model = null;
                try {
                    s = AppUtils.readFileText(new File(SitSoundPaths.sitPlcPath + "in.txt"));

                    // Any read or JSON error is caught and logged, leaving model null, which is
                    // handled the same way as missing content.
                    model = new com.google.gson.Gson().fromJson(s, SituationalPlacementTextInformationModel.class);

                } catch (Exception e) {
                    Log.d("mKiddo", e.toString() );
                }

                category = model == null ? null : model.getSituationalPlacementCategory();
                // content counts as available only when every image of every item is on disk
                if (category != null)
                for (SituationalPlacementItem item : category.getSituationalPlacementItem()) {
                    // Each image is looked up as rootPath + containingFile + "/" + name + ".png";
                    // the first item missing any of its eight images clears category and ends the
                    // scan.
                    File ibg = new File(SitSoundPaths.rootPath + category.getContainingFile() + "/" + item.getItemBackgroundImage() + ".png");
                    File ibf = new File(SitSoundPaths.rootPath + category.getContainingFile() + "/" + item.getItemBeforeImage() + ".png");
                    File iaf = new File(SitSoundPaths.rootPath + category.getContainingFile() + "/" + item.getItemAfterImage() + ".png");
                    File ich = new File(SitSoundPaths.rootPath + category.getContainingFile() + "/" + item.getItemCharacterBackgroundImage() + ".png");
                    File chr = new File(SitSoundPaths.rootPath + category.getContainingFile() + "/" + item.getItemCharacter() + ".png");
                    File cc1 = new File(SitSoundPaths.rootPath + category.getContainingFile() + "/" + item.getItemOtherCharacter1() + ".png");
                    File cc2 = new File(SitSoundPaths.rootPath + category.getContainingFile() + "/" + item.getItemOtherCharacter2() + ".png");
                    File cc3 = new File(SitSoundPaths.rootPath + category.getContainingFile() + "/" + item.getItemOtherCharacter3() + ".png");
                    if (!ibf.exists() || !iaf.exists() || !ich.exists() || !chr.exists() || !cc1.exists() || !cc2.exists() || !cc3.exists() || !ibg.exists()) {
                        category = null;
                        break;
                    }
                }
            }
            if (category != null) {
                Log.d("mKiddo", "\n\n\t\t Content Available");
                children = rootView.findViewById(R.id.handle_layout);
                TextView titleTextView = rootView.findViewById(R.id.title_text);
                closeButton = rootView.findViewById(R.id.close_button);
                // Closing stops audio before ending the host activity, so no clip keeps playing
                // afterwards.
                closeButton.setOnClickListener(v -> {
                    stopAllPlayers();
                    finishActivity();
                });

                setupGame();

            } else {
                Log.d("mKiddo", "\n\n\t\t  Content not Available");
                // Downloads fileLink into basePath under the name srt_cat, with this fragment as
                // listener and the progress views and content layout passed along.
                new FileDownloader(basePath, fileLink, "srt_cat", PlacementGameFragment.this, progressText, progressBar, contentLayout).startDownload();
            }
        } else {
            finishActivity();
            Log.d("mKiddo", "\n\n downloaded more then 3 times");
        }

    }

    /**
     * Ends the host activity; any exception, for example while activity is still null before
     * onCreateView, is only logged.
     */
    public final void finishActivity() {
        try {
            activity.finish();
        } catch (Exception e) {
            Log.d("mKiddo", e.toString() );
        }
    }

    public final void setupGame() {
        backgroundImage = rootView.findViewById(R.id.background_image);

        dropImage1 = rootView.findViewById(R.id.drop_item_1);
        dropImage2 = rootView.findViewById(R.id.drop_item_2);
        dropImage3 = rootView.findViewById(R.id.drop_item_3);
        dropImage4 = rootView.findViewById(R.id.drop_item_4);

        characterImage1 = rootView.findViewById(R.id.character_1);
        characterImage2 = rootView.findViewById(R.id.character_2);
        characterImage3 = rootView.findViewById(R.id.character_3);
        characterImage4 = rootView.findViewById(R.id.character_4);

        afterImage = rootView.findViewById(R.id.after_image);

        dropImage1.setOnTouchListener(new TouchListener());
        dropImage2.setOnTouchListener(new TouchListener());
        dropImage3.setOnTouchListener(new TouchListener());
        dropImage4.setOnTouchListener(new TouchListener());

        rootView.findViewById(R.id.drop_zone).setOnDragListener(new DragListener());

        dropZone = rootView.findViewById(R.id.drop_zone);
        dropZone.setOnDragListener(new DragListener());

        // Wraps to the first item after the last one has been shown; while items is still null the
        // check is skipped.
        if (items != null && itemIndex == items.size()) {
            itemIndex = 0;
        }

        startTime = System.currentTimeMillis();
        sessionId = contentId + "_" + startTime;
        // Every round starts with a fresh timer, session id and empty droppedIds.
        droppedIds = new ArrayList<>();

        // items is taken from the category only once and then reused, so the shuffles below keep
        // reordering that same list.
        if (category != null && items == null) {
            items = category.getSituationalPlacementItem();
        }

        if (items != null) {
            // Shuffled only at the start of a pass, so each item appears once before any repeats:
            // with 3 items, calls show positions 0, 1 and 2, then wrap, reshuffle and start at 0.
            if (itemIndex == 0) {
                Collections.shuffle(items);
            }
            currentItem = items.get(itemIndex);
            Log.d("mKiddo", " currentSituationalItem.getItemName " + currentItem.getItemName());
            itemIndex++;
        }

        String pathPrefix = SitSoundPaths.rootPath;

        // Every asset path is rootPath + containingFile + "/" + the item's name, with .png for
        // images and .mp3 for the before and after audio.
        String characterName = pathPrefix + category.getContainingFile() + "/" + currentItem.getItemCharacter() + ".png";
        String item1Name = pathPrefix + category.getContainingFile() + "/" + currentItem.getItemOtherCharacter1() + ".png";
        String item2Name = pathPrefix + category.getContainingFile() + "/" + currentItem.getItemOtherCharacter2() + ".png";
        String item3Name = pathPrefix + category.getContainingFile() + "/" + currentItem.getItemOtherCharacter3() + ".png";
        String bgImage = pathPrefix + category.getContainingFile() + "/" + currentItem.getItemBackgroundImage() + ".png";
        String charBg = pathPrefix + category.getContainingFile() + "/" + currentItem.getItemCharacterBackgroundImage() + ".png";
        String beforeImagePath = pathPrefix + category.getContainingFile() + "/" + currentItem.getItemBeforeImage() + ".png";
        afterImagePath = pathPrefix + category.getContainingFile() + "/" + currentItem.getItemAfterImage() + ".png";
        beforeAudioPath = pathPrefix + category.getContainingFile() + "/" + currentItem.getItemBeforeAudio() + ".mp3";
        afterAudioPath = pathPrefix + category.getContainingFile() + "/" + currentItem.getItemAfterAudio() + ".mp3";
        dropItems = new ArrayList<>();
        // item type 1 marks the character that belongs in the drop zone
        dropItems.add(new DropItem(0, 1, false, characterName));

        StringHelper.addDropItem(1, 2, false, item1Name, dropItems);
        StringHelper.addDropItem(2, 3, false, item2Name, dropItems);
        StringHelper.addDropItem(0, 4, false, item3Name, dropItems);

        // The after-image view first shows the before picture; playSomething swaps in
        // afterImagePath on a right drop.
        StringHelper.loadFileRequest(beforeImagePath, Glide.with(this)).into(afterImage);

        // Shuffled before the images are assigned, so the character lands in a random one of the
        // four slots while list order still matches slot order.
        Collections.shuffle(dropItems);

        Log.d("mKiddo",  "DROPPABLE_ITEMS.get(0).getImageLocation() " + dropItems.get(0).getImageLocation() );
        Glide.with(this).load(Uri.fromFile(new File(dropItems.get(0).getImageLocation()))).into(dropImage1);
        Glide.with(this).load(Uri.fromFile(new File(dropItems.get(1).getImageLocation()))).into(dropImage2);
        Glide.with(this).load(Uri.fromFile(new File(dropItems.get(2).getImageLocation()))).into(dropImage3);
        Glide.with(this).load(Uri.fromFile(new File(dropItems.get(3).getImageLocation()))).into(dropImage4);

        StringHelper.loadFileRequest(charBg, Glide.with(this)).into(characterImage1);
        StringHelper.loadFileRequest(charBg, Glide.with(this)).into(characterImage2);
        StringHelper.loadFileRequest(charBg, Glide.with(this)).into(characterImage3);
        StringHelper.loadFileRequest(charBg, Glide.with(this)).into(characterImage4);

        StringHelper.loadFileRequest(bgImage, Glide.with(this)).into( backgroundImage);

        // Any playing clip stops before the round's intro audio starts; MediaPlayer.create returns
        // null when it cannot open the file, and the resulting exception is caught so the round
        // still shows, just without sound.
        stopAllPlayers();
        try {
            mainPlayer = MediaPlayer.create(activity, Uri.parse(beforeAudioPath));
            mainPlayer.setOnCompletionListener(new PlayerReleaseListener(this));
            mainPlayer.start();
        } catch (Exception e) {
            Log.d("mKiddo", e.toString() );
        }
    }

    /**
     * Stops, releases and clears only players that are currently playing. Called before each new
     * player is created so that clips do not overlap.
     */
    public final void stopAllPlayers() {
        try {
            if (mainPlayer != null && mainPlayer.isPlaying()) {
                mainPlayer.stop();
                mainPlayer.release();
                mainPlayer = null;
            }
            if (dropPlayer != null && dropPlayer.isPlaying()) {
                dropPlayer.stop();
                dropPlayer.release();
                dropPlayer = null;
            }
            if (noAudioPlayer != null && noAudioPlayer.isPlaying()) {
                noAudioPlayer.stop();
                noAudioPlayer.release();
                noAudioPlayer = null;
            }
        } catch (Exception e) {
            Log.d("mKiddo", e.toString() );
        }
    }

    @Override
    public void onDownloadFailed() {

    }

    /**
     * Starts a system drag of the touched image, passing the view itself as local state so
     * DragListener can find it, and hides the original while its shadow moves.
     */
    public static class TouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ClipData data = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                v.startDrag(data, shadowBuilder, v, 0x00000200);
                v.setVisibility(View.INVISIBLE);
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                v.setVisibility(View.VISIBLE);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * draggedView always holds the view taken from the latest event's local state.
     */
    public class DragListener implements View.OnDragListener {
        public View draggedView;

        @Override
        public boolean onDrag(View v, DragEvent event) {
            final int action = event.getAction();
            switch (action) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    draggedView = (View) event.getLocalState();
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    draggedView = (View) event.getLocalState();
                    break;
                // A drop counts only if the item is not already dropped, dropping is enabled, its
                // type is 1 and the target is the drop zone; any other drop plays a sound from
                // playNoAudio.
                case DragEvent.ACTION_DROP:
                    draggedView = (View) event.getLocalState();
                    int droppedIndex = -1;
                    droppedIndex = getDroppedIndex(draggedView);
                    if (dropItems.get(droppedIndex).isDropped() || !dropEnabled) {
                        break;
                    }

                    ViewGroup owner = (ViewGroup) draggedView.getParent();

                    if (dropItems.get(droppedIndex).getItemType() == 1 && v.getId() == dropZone.getId()) {
                        // The right character is removed from its parent, so it leaves the row of
                        // choices for the rest of the round.
                        removeParentView(owner, draggedView);
                        // Guards the reward so playSomething runs at most once per round.
                        if (!droppedIds.contains(dropZone.getId())) {
                            droppedIds.add(dropZone.getId());
                            dropItems.get(droppedIndex).setDropped(true);
                            playSomething();
                        }
                    } else {
                        playNoAudio();
                    }
                    break;
                // Every drag end, whatever the outcome, undoes the hide from TouchListener; a view
                // already removed from its parent stays out of the layout.
                case DragEvent.ACTION_DRAG_ENDED:
                    draggedView = (View) event.getLocalState();
                    draggedView.setVisibility(View.VISIBLE);
                default:
                    break;
            }
            return true;
        }

        /**
         * Maps the four choice view ids to positions 0 to 3 in dropItems, matching the order the
         * images were loaded; any other id gives 4.
         */
        private int getDroppedIndex(View draggedView) {
            int index = 0;
            switch (draggedView.getId()) {
                case R.id.drop_item_1:
                    index = 0;
                    break;
                case R.id.drop_item_2:
                    index = 1;
                    break;
                case R.id.drop_item_3:
                    index = 2;
                    break;
                case R.id.drop_item_4:
                    index = 3;
                    break;
                default:
                    index = 4;
                    break;
            }
            return index;
        }

        public void removeParentView(ViewGroup parentView, View ChildView) {
            parentView.removeView(ChildView);
        }

        /**
         * Stops other clips, then plays the path from SoundPicker.randomFaSound with
         * ReleasePlayerOnCompletion as its completion listener.
         */
        private void playNoAudio() {
            Log.d("mKiddo", "playNoAudio " + SoundPicker.randomFaSound());
            stopAllPlayers();
            try {
                noAudioPlayer = MediaPlayer.create(activity, Uri.parse(SoundPicker.randomFaSound()));
                noAudioPlayer.setOnCompletionListener(new ReleasePlayerOnCompletion(PlacementGameFragment.this));
                noAudioPlayer.start();
            } catch (Exception e) {
                Log.d("mKiddo", e.toString() );
            }
        }

        private void playSomething() {
            if (!items.isEmpty()) {
                // ignore touches while the result is shown
                activity.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                );
                // Replaces the before picture with the after picture of the current item.
                Glide.with(PlacementGameFragment.this).load(Uri.fromFile(new File(afterImagePath))).into(afterImage);

                try {
                    // Whole seconds since setupGame, truncated: 12,345 ms gives 12; the same value
                    // fills both time fields of the event, together with the item name.
                    endTime = System.currentTimeMillis();
                    long diff = endTime - startTime;
                    int timeTaken = (int) (diff / 1000);
                    app.common.ShareHelper.sendGameSessionEvent( activity, contentId, sessionId, sessionId, sessionId, String.valueOf(timeTaken), String.valueOf(timeTaken), activity.getString(R.string.mkiddo_srt_plc), currentItem.getItemName());
                } catch (Exception e) {
                    Log.d("mKiddo", e.toString() );
                }

                // The after audio replaces any playing clip; its completion listener is
                // ReloadLayoutOnCompletion.
                stopAllPlayers();
                try {
                    dropPlayer = MediaPlayer.create(activity, Uri.parse(afterAudioPath));
                    dropPlayer.setOnCompletionListener(new ReloadLayoutOnCompletion(PlacementGameFragment.this));
                    dropPlayer.start();
                } catch (Exception e) {
                    Log.d("mKiddo", e.toString() );
                }

                // FlagClearRunnable runs 5000 ms later on the looper of the thread that handled
                // the drop, independent of how long the audio lasts.
                new Handler().postDelayed(new FlagClearRunnable(PlacementGameFragment.this), 5000);

            }
        }
    }
}
