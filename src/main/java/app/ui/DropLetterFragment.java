/*
 * Runs a drag-and-drop letter game inside a fragment, or, when showIntro is false, a loading
 * screen that downloads assets first. With showIntro set, onCreateView picks a random combination
 * item and inflates that item's layout. It then chooses a target letter plus four other letters
 * for five draggable boxes and starts audio; when the letter prompt ends, that audio arms
 * DropZoneDragListener and a 20-second clock. Dropping the box that holds the target letter onto
 * cl_droppable plays a reward, and dropping any other box there plays a fail sound. Without
 * showIntro, loadIntroAssets and loadLetterAssets chain downloads through onFileRemoved and end
 * with fragmentListener.onToggle(true).
 */
package app.ui;

import android.app.Activity;
import android.content.ClipData;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.renlabex.v2_mkiddo.library.JRichPathView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import app.callback.SyncCallback;
import app.download.AppUtils;
import app.download.DragAssets;
import app.download.FileDownloader;
import app.model.letter.CombinationModel;
import app.model.letter.LetterDrop;
import app.model.letter.LetterGroup;
import com.bumptech.glide.Glide;
import app.common.ShareHelper;
import app.util.StringHelper;
import nl.dionsegijn.konfetti.KonfettiView;

public class DropLetterFragment extends Fragment implements FileDownloader.DownloadListener {
    /**
     * These fields are static, so each onCreate overwrites them for every instance; language feeds
     * the letter list and both audio paths, and downloadUrl feeds loadLetterAssets.
     */
    public static String language = "BANGLA1";
    public static String sessionPrefix = "";
    public static String downloadUrl = "";
    public static String levelNumber = "";
    public static String storageDir = "";
    public int lives = 3;
    /**
     * Defaults to box 4's ids; onCreateView replaces all three with the ids of whichever box gets
     * the target letter, and DropZoneDragListener compares the dragged box's id with targetBoxId.
     */
    public int targetBoxId = R.id.itemBox4;
    public int targetImageId = R.id.itemImage4;
    public int targetTextId = R.id.txtItemLetter4;
    /**
     * Rebuilt on each onCreateView and released in onDestroy; dragSoundId is its handle for the
     * sound played when a drag starts.
     */
    public SoundPool soundPool;
    public Integer dragSoundId;
    public float playbackRate = 1.0f;
    public MediaPlayer bgMusicPlayer;
    public MediaPlayer promptPlayer;
    public MediaPlayer introPlayer;
    public MediaPlayer letterPlayer;
    public MediaPlayer wrongPlayer;
    public MediaPlayer feedbackPlayer;
    public MediaPlayer successPlayer;
    public MediaPlayer cheerPlayer;
    public MediaPlayer spareSoundPlayer;
    public RelativeLayout dropBox1;
    public RelativeLayout dropBox2;
    public RelativeLayout dropBox3;
    public RelativeLayout dropBox4;
    public RelativeLayout dropBox5;
    public ConstraintLayout dropTarget;
    public ConstraintLayout placedArea;
    public ImageView choice1Image;
    public ImageView choice2Image;
    public ImageView choice3Image;
    public ImageView choice4Image;
    public ImageView choice5Image;
    public ImageView targetImage;
    public TextView choice1Label;
    public TextView choice2Label;
    public TextView choice3Label;
    public TextView choice4Label;
    public TextView choice5Label;
    public ImageView clockHand;
    public TextView titleView;
    public TextView wordView;
    public JRichPathView vectorView;
    /**
     * Stays null until the first letter prompt finishes; playLetterAudio uses that null to start
     * the clock only once, and a correct drop cancels the timer without clearing the field.
     */
    public CountDownTimer countDownTimer;
    public List<CombinationModel> allItems;
    public CombinationModel currentItem;
    public ConstraintLayout loadingLayout;
    /**
     * letterDropList holds all of the level's letters, and the completion track starts as a copy
     * whose first element is always the target; both are filled only while the track is null, so a
     * recreated view on the same instance reuses them.
     */
    public List<LetterDrop> letterDropList;
    public List<LetterDrop> letterDropListCompletionTrack;

    public boolean showIntro;
    public Activity activity;
    public List<LetterDrop> letters;
    public KonfettiView confettiView;
    public LetterDrop targetLetter;
    public LinearLayout letterContainer;
    public ProgressBar progressBar;
    public SyncCallback fragmentListener;
    public int levelIndex;
    public String sessionId = "";
    public String categoryName = "";
    public String levelLabel = "";
    public long startTimeMillis = 0;
    public long endTimeMillis = 0;
    public View rootView;
    public TextView progressText;

    // return instance of this fragment
    public static DropLetterFragment newInstance(boolean z, int levelIndex, String str, String str2, String str3, String str4, String str5, String str6) {
        DropLetterFragment fragment = new DropLetterFragment();
        Bundle bundle = new Bundle();
        // Keys param1 to param8 must match onCreate, which reads them as the intro flag, level
        // index, language, session prefix, download URL, level number, category name and level
        // label.
        bundle.putBoolean("param1", z);
        bundle.putInt("param2", levelIndex);
        bundle.putString("param3", str);
        bundle.putString("param4", str2);
        bundle.putString("param5", str3);
        bundle.putString("param6", str4);
        bundle.putString("param7", str5);
        bundle.putString("param8", str6);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments showIntro stays false, so onCreateView takes the download branch.
        if (getArguments() != null) {
            showIntro = getArguments().getBoolean("param1");
            levelIndex = getArguments().getInt("param2");
            language = getArguments().getString("param3");
            sessionPrefix = getArguments().getString("param4");
            downloadUrl = getArguments().getString("param5");
            levelNumber = getArguments().getString("param6");
            categoryName = getArguments().getString("param7");
            levelLabel = getArguments().getString("param8");
            StringHelper
                    .logDebugAppend(
                            StringHelper.newBuilder("information in DropLetterFragment   ")
                                    .append(showIntro).append("  ").append(levelIndex).append("  ")
                                    .append(language).append("  ").append(sessionPrefix).append("  ")
                                    .append(downloadUrl).append(" LEVEL_NUMBER "),
                            levelNumber,
                            "LearnApp");
        }
        activity = getActivity();
        // getExternalFilesDir returns null when shared storage is unavailable, which makes this
        // line throw; otherwise storageDir is that directory with a trailing slash.
        storageDir = activity.getApplicationContext().getExternalFilesDir("").getAbsolutePath() + "/";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (showIntro) {
            allItems = DragAssets.combinationItems();
            Collections.shuffle(allItems);
            // The index runs from 1 to size - 1, so index 0 of the shuffled list is never picked;
            // with 5 items it is 1, 2, 3 or 4, and fewer than two items makes nextInt throw
            // because its bound must exceed its origin.
            int random = ThreadLocalRandom.current().nextInt(1, allItems.size());
            currentItem = allItems.get(random);
            Log.d("LearnApp", currentItem.toString());
            // Each item names its own layout, so every id looked up below must exist in each such
            // layout or findViewById returns null.
            rootView = inflater.inflate(currentItem.combinationLayout, container, false);
            rootView.findViewById(R.id.btnReload).setOnClickListener(new ReloadClickListener(this));
            rootView.findViewById(R.id.btnExit).setOnClickListener(new DialogDismissClickListener(this));
            this.dropBox1 = rootView.findViewById(R.id.itemBox1);
            this.dropBox2 = rootView.findViewById(R.id.itemBox2);
            this.dropBox3 = rootView.findViewById(R.id.itemBox3);
            this.dropBox4 = rootView.findViewById(R.id.itemBox4);
            this.dropBox5 = rootView.findViewById(R.id.itemBox5);
            // Each box gets its own listener, which starts a drag carrying the box itself as local
            // state.
            this.dropBox1.setOnTouchListener(new ItemTouchListener());
            this.dropBox2.setOnTouchListener(new ItemTouchListener());
            this.dropBox3.setOnTouchListener(new ItemTouchListener());
            this.dropBox4.setOnTouchListener(new ItemTouchListener());
            this.dropBox5.setOnTouchListener(new ItemTouchListener());
            this.choice1Label = rootView.findViewById(R.id.txtItemLetter1);
            this.choice2Label = rootView.findViewById(R.id.txtItemLetter2);
            this.choice3Label = rootView.findViewById(R.id.txtItemLetter3);
            this.choice4Label = rootView.findViewById(R.id.txtItemLetter4);
            this.choice5Label = rootView.findViewById(R.id.txtItemLetter5);
            this.wordView = rootView.findViewById(R.id.txtReadingEN);
            this.choice1Image = rootView.findViewById(R.id.itemImage1);
            this.choice2Image = rootView.findViewById(R.id.itemImage2);
            this.choice3Image = rootView.findViewById(R.id.itemImage3);
            this.choice4Image = rootView.findViewById(R.id.itemImage4);
            this.choice5Image = rootView.findViewById(R.id.itemImage5);
            this.dropTarget = rootView.findViewById(R.id.cl_droppable);
            this.confettiView = rootView.findViewById(R.id.confettiGameOver);
            this.targetImage = rootView.findViewById(R.id.droppableImage);
            this.placedArea = rootView.findViewById(R.id.cl_dropped);
            this.clockHand = rootView.findViewById(R.id.watchHourArm);
            JRichPathView vectorLayout = rootView.findViewById(R.id.clockSecondTicks);
            this.vectorView = vectorLayout;
            vectorLayout.setVectorDrawable(R.drawable.clock_seconds);
            this.titleView = rootView.findViewById(R.id.articleTitleMobile);
            ImageView imageView3 = rootView.findViewById(R.id.titleHolder);
            this.letterContainer = rootView.findViewById(R.id.morning);
            ImageView mainBuddyCharacter = rootView.findViewById(R.id.glory);
            ImageView messageBoxBuddy = rootView.findViewById(R.id.responder);
            ImageView calendarCard = rootView.findViewById(R.id.calendarIcon);
            ImageView calendarDateHolder = rootView.findViewById(R.id.calendarDateHolder);
            ImageView consoleBackground = rootView.findViewById(R.id.actionBar);
            // Until the first letter prompt ends, the drop zone only has ItemDragListener, which
            // restores dropped boxes without judging them; playLetterAudio later swaps in
            // DropZoneDragListener.
            this.dropTarget.setOnDragListener(new ItemDragListener());

            // levelNumber must be a decimal integer string or parseInt throws
            // NumberFormatException; the shuffle decides which letter becomes the target below.
            letters = DragAssets.letters(language, Integer.parseInt(levelNumber));
            Collections.shuffle(letters);

            startTimeMillis = System.currentTimeMillis();
            // For example prefix "abc" and a start time of 5000 give "abc_5000".
            sessionId = sessionPrefix + "_" + startTimeMillis;

            String combinationDir = DragAssets.combinationDir;
            // Both paths are combinationDir, the image name and ".png"; all five boxes show the
            // same item picture, and targetImage shows the container picture.
            String itemImagePath = StringHelper.appendTwoGet(StringHelper.newBuilder(combinationDir), currentItem.itemImage, ".png");
            String containerImagePath = StringHelper.appendTwoGet(StringHelper.newBuilder(combinationDir), currentItem.containerImage, ".png");

            Log.d("LearnApp", "itemImageLocation " + itemImagePath);
            StringHelper.loadFileRequest(itemImagePath, Glide.with(this)).into(choice1Image);
            StringHelper.loadFileRequest(itemImagePath, Glide.with(this)).into(choice2Image);
            StringHelper.loadFileRequest(itemImagePath, Glide.with(this)).into(choice3Image);
            StringHelper.loadFileRequest(itemImagePath, Glide.with(this)).into(choice4Image);
            StringHelper.loadFileRequest(itemImagePath, Glide.with(this)).into(choice5Image);
            StringHelper.loadFileRequest(containerImagePath, Glide.with(this)).into(targetImage);


            ArrayList<LetterDrop> lettersToDisplay = new ArrayList<>();

            // Both branches take the first element of the track as target, remove it from a copy
            // of the full list, keep four of the rest and append the target. With letters shuffled
            // as [C, A, F, B, E, D], the target is C, the rest are [A, F, B, E, D], and the
            // choices become [A, F, B, E, C] before the shuffle below.
            if (letterDropListCompletionTrack != null) {
                targetLetter = letterDropListCompletionTrack.get(0);
                lettersToDisplay.addAll(letterDropList);
                lettersToDisplay.remove(targetLetter);
                ArrayList<LetterDrop> temp = new ArrayList<>();
                // subList(0, 4) needs four letters besides the target, so a level with fewer than
                // five letters throws IndexOutOfBoundsException; remove drops only the first
                // element equal to the target.
                temp.addAll(lettersToDisplay.subList(0, 4));
                temp.add(targetLetter);
                lettersToDisplay = temp;
                Log.i("LearnApp", letterDropListCompletionTrack.toString() + "\n selected letter is " + targetLetter);
            } else {
                // First build on this instance: both lists are filled from the shuffled letters,
                // so they start the same size.
                letterDropListCompletionTrack = new ArrayList<>();
                letterDropList = new ArrayList<>();
                letterDropList.addAll(letters);
                letterDropListCompletionTrack.addAll(letters);
                targetLetter = letterDropListCompletionTrack.get(0);
                lettersToDisplay.addAll(letterDropList);
                lettersToDisplay.remove(targetLetter);
                ArrayList<LetterDrop> temp = new ArrayList<>();
                temp.addAll(lettersToDisplay.subList(0, 4));
                temp.add(targetLetter);
                lettersToDisplay = temp;
                Log.i("LearnApp", letterDropListCompletionTrack.toString() + "\n selected letter is " + targetLetter);
                Log.i("LearnApp", "\n letterDropListCompletionTrack length is " + letterDropListCompletionTrack.size());
            }

            // Shuffled again so the target does not always land in the fifth box.
            Collections.shuffle(lettersToDisplay);

            ArrayList<LetterGroup> letterGroups = new ArrayList<>();
            // Each group ties one box's container, image and text ids to the letter it shows; in
            // this class the label string is used only in the log.
            letterGroups.add(new LetterGroup(R.id.itemBox1, R.id.itemImage1, R.id.txtItemLetter1, "R.id.itemBox1", lettersToDisplay.get(0)));
            letterGroups.add(new LetterGroup(R.id.itemBox2, R.id.itemImage2, R.id.txtItemLetter2, "R.id.itemBox2", lettersToDisplay.get(1)));
            letterGroups.add(new LetterGroup(R.id.itemBox3, R.id.itemImage3, R.id.txtItemLetter3, "R.id.itemBox3", lettersToDisplay.get(2)));
            letterGroups.add(new LetterGroup(R.id.itemBox4, R.id.itemImage4, R.id.txtItemLetter4, "R.id.itemBox4", lettersToDisplay.get(3)));
            letterGroups.add(new LetterGroup(R.id.itemBox5, R.id.itemImage5, R.id.txtItemLetter5, "R.id.itemBox5", lettersToDisplay.get(4)));
            // Matching is by letter text and the loop never stops early, so if two choices shared
            // a text the later box would become the target.
            for (LetterGroup letterGroup : letterGroups) {
                if (letterGroup.letterDrop.letter.equals(targetLetter.letter)) {
                    targetBoxId = letterGroup.firstNumber;
                    targetImageId = letterGroup.secondNumber;
                    this.targetTextId = letterGroup.thirdNumber;
                    StringHelper.logInfoAppend(StringHelper.newBuilder("\n DROPPABLE_OBJECT_ID is "), letterGroup.label, "LearnApp");
                }
            }

            // Texts follow group order, which is the shuffled order, so box n shows
            // lettersToDisplay.get(n - 1).
            choice1Label.setText(letterGroups.get(0).letterDrop.letter);
            choice2Label.setText(letterGroups.get(1).letterDrop.letter);
            choice3Label.setText(letterGroups.get(2).letterDrop.letter);
            choice4Label.setText(letterGroups.get(3).letterDrop.letter);
            choice5Label.setText(letterGroups.get(4).letterDrop.letter);

            int dateDrawableIndex;
            String dateDrawablePrefValue = getString(R.string.pref_date_01_31_drawable);
            // The default key joins the current child's id, the preference string and the target
            // letter's serial number, so it differs per child and per letter.
            String dateDrawableDefaultValue = AppUtils.getCurrentChild(activity).getChildId() + getString(R.string.pref_date_01_31_drawable) + targetLetter.letterSerialNumber;
            dateDrawableIndex = ShareHelper.resolveKeyIndex(activity, dateDrawablePrefValue, dateDrawableDefaultValue);
            ShareHelper.applyIndexToLayout(activity, dateDrawableIndex, letterContainer);
            // A correct drop sets FLAG_NOT_TOUCHABLE on the window; clearing it here makes the new
            // round touchable again.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            try {
                if (letterDropListCompletionTrack != null) {
                    // Equal sizes, as right after both lists are filled, play the intro then the
                    // letter; different sizes play only the letter prompt, whose completion is the
                    // path in this class that arms the drop zone and the clock.
                    if (letterDropListCompletionTrack.size() == letterDropList.size()) {
                        playWordAudio();
                    } else {
                        playLetterAudio();
                    }
                }
            } catch (Exception e) {
                // Any exception from either sequence is logged and the intro sequence is tried
                // again outside the try, so a second failure escapes onCreateView.
                Log.e("LearnApp", e.toString());
                playWordAudio();
            }
        } else {
            // Loading branch: the progress views are kept in fields because loadIntroAssets and
            // loadLetterAssets hand them to FileDownloader.
            rootView = inflater.inflate(R.layout.fragment_download_loading, container, false);
            progressBar = rootView.findViewById(R.id.progress_download_loading);
            progressText = rootView.findViewById(R.id.tv_download_progress);
            loadingLayout = rootView.findViewById(R.id.container_download_loading);
            loadIntroAssets();
        }
        // Releasing the old pool first keeps a recreated view from holding two pools; the pool is
        // built in both branches.
        if (soundPool != null) {
            soundPool.release();
        }
        soundPool = new SoundPool.Builder().build();
        // SoundPool loads in the background, so a drag started before loading ends may play
        // nothing; the id of the second sound is not kept.
        dragSoundId = soundPool.load(activity, R.raw.quack, 1);
        soundPool.load(activity, R.raw.thunder2, 1);
        return rootView;
    }

    // Starts dragging a choice box on touch down and plays the drag sound
    public class ItemTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ClipData data = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                // The box itself is the local state that the drag listeners read back through
                // getLocalState; it is hidden so only its shadow appears to move.
                view.startDrag(data, shadowBuilder, view, 0);
                view.setVisibility(View.INVISIBLE);
                soundPool.play(dragSoundId, 1, 1, 1, 0, playbackRate);
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // An ACTION_UP that reaches this listener shows the box again.
                view.setVisibility(View.VISIBLE);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Set on the drop zone before the prompt ends: it never judges a drop and only makes the
     * dragged box visible again on a drop or when the drag ends.
     */
    public class ItemDragListener implements View.OnDragListener {

        public View draggedView;

        @Override
        public boolean onDrag(View view, DragEvent event) {
            // Handles each of the expected events.
            event.getAction();
            switch (event.getAction()) {

                // Signals the start of a drag and drop operation.
                case DragEvent.ACTION_DRAG_STARTED:
                    break;

                //A view has been entered.
                case DragEvent.ACTION_DRAG_ENTERED:
                    draggedView = (View) event.getLocalState();
                    break;

                //The drag point has left the bounding box of a View
                case DragEvent.ACTION_DRAG_EXITED:
                    draggedView = (View) event.getLocalState();
                    break;
                // Drop or drag ended: show the dragged view again.
                case DragEvent.ACTION_DROP:
                case DragEvent.ACTION_DRAG_ENDED:
                    draggedView = (View) event.getLocalState();
                    draggedView.setVisibility(View.VISIBLE);
                    break;

                default:
                    break;
            }
            // Returning true, ACTION_DRAG_STARTED included, keeps this view receiving the rest of
            // the drag's events.
            return true;
        }
    }

    /**
     * Judges drops on the drop zone once playLetterAudio has installed it.
     */
    public class DropZoneDragListener implements View.OnDragListener {

        public View draggedView;

        @Override
        public boolean onDrag(View view, DragEvent event) {
            // Handles each of the expected events.
            event.getAction();
            switch (event.getAction()) {

                // Signals the start of a drag and drop operation.
                case DragEvent.ACTION_DRAG_STARTED:
                    break;

                    //A view has been entered into the drop zone
                case DragEvent.ACTION_DRAG_ENTERED:
                    draggedView = (View) event.getLocalState();
                    break;

                    //The drag point has left the bounding box of the drop zone.
                case DragEvent.ACTION_DRAG_EXITED:
                    draggedView = (View) event.getLocalState();
                    break;
                    // Process the dropped event
                case DragEvent.ACTION_DROP:
                    draggedView = (View) event.getLocalState();
                    //What kind of view should accept the dropped event
                    if (view.getId() == R.id.cl_droppable && draggedView.getId() == targetBoxId) {
                        ViewGroup owner = (ViewGroup) draggedView.getParent();
                        // The box must leave its old parent first, because addView throws
                        // IllegalStateException for a view that already has one.
                        owner.removeView(draggedView);
                        placedArea.addView(draggedView);

                        // Audio, the clock animation and the timer all stop so nothing from the
                        // round runs during the reward.
                        stopAllSounds();
                        clockHand.clearAnimation();
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }

                        // Blocks touches on the whole window during the reward; onCreateView
                        // clears the flag when the next view is built.
                        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                        // targetImage switches from the container picture to the combined picture.
                        StringHelper.loadFileRequest(StringHelper.appendTwoGet(StringHelper
                                .newBuilder(DragAssets.combinationDir), currentItem.combinationImage, ".png"), Glide.with(DropLetterFragment.this)).into(targetImage);

                        // These ids point at the text and image inside the moved box, so the box
                        // in placedArea shows neither, and wordView shows the letter instead.
                        rootView.findViewById(targetTextId).setVisibility(View.GONE);


                        rootView.findViewById(targetImageId).setVisibility(View.GONE);

                        wordView.setVisibility(View.VISIBLE);
                        wordView.setText(targetLetter.letter);

                        Animation animate = AnimationUtils.loadAnimation(activity, R.anim.flipping);
                        wordView.startAnimation(animate);

                        // cheerPlayer is created here but not started; only successPlayer plays,
                        // and RewardCompletionListener runs when it finishes.
                        successPlayer = MediaPlayer.create(activity, Uri.parse(DragAssets.randomScoreAudio()));
                        cheerPlayer = MediaPlayer.create(activity, R.raw.thunder2);

                        successPlayer.setOnCompletionListener(new RewardCompletionListener(DropLetterFragment.this));
                        successPlayer.start();
                    } else {
                        wrong();
                    }
                    break;
                    // Drag ended: show the dragged view again
                case DragEvent.ACTION_DRAG_ENDED:

                    // This case also runs after a correct drop, making the moved box visible
                    // inside placedArea.
                    draggedView = (View) event.getLocalState();
                    draggedView.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            return true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Players are stopped before they are released; bgMusicPlayer is not released here and is
        // handled in onPause.
        stopAllSounds();

        if (introPlayer != null) {
            introPlayer.release();
        }
        if (letterPlayer != null) {
            letterPlayer.release();
        }
        if (spareSoundPlayer != null) {
            spareSoundPlayer.release();
        }
        if (promptPlayer != null) {
            promptPlayer.release();
        }
        if (feedbackPlayer != null) {
            feedbackPlayer.release();
        }
        if (successPlayer != null) {
            successPlayer.release();
        }
        if (wrongPlayer != null) {
            wrongPlayer.release();
        }
        if (cheerPlayer != null) {
            cheerPlayer.release();
        }
        if (soundPool != null) {
            soundPool.release();
            // Nulled so the release check in onCreateView skips it.
            soundPool = null;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        stopAllSounds();

        // Only a background player that is still playing is stopped, released and nulled.
        if (bgMusicPlayer != null && bgMusicPlayer.isPlaying()) {
            bgMusicPlayer.stop();
            bgMusicPlayer.release();
            bgMusicPlayer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unless the mute preference is set, every resume creates a new looping background player.
        if (!ShareHelper.getBooleanPreference(activity, "mute_storybook_sfx")) {
            bgMusicPlayer = MediaPlayer.create(activity, R.raw.sound);
            bgMusicPlayer.setLooping(true);
            bgMusicPlayer.start();
        }
    }

    void wrong() {
        stopAllSounds();
        // The previous fail player is released first so repeated wrong drops do not pile up
        // players; PlaybackCompletionListener runs after the fail sound.
        if (wrongPlayer != null) {
            wrongPlayer.release();
        }
        wrongPlayer = MediaPlayer.create(activity, Uri.parse(DragAssets.randomFailAudio()));
        wrongPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
        wrongPlayer.start();
    }

    @Override
    public void onDownloadFailed() {
    }

    @Override
    public void onFileRemoved(String success) {
        // The name is compared with the names this class gives FileDownloader: "drag_comb" moves
        // on to the letter set, and any other name, such as "bangla" from loadLetterAssets, ends
        // the chain with onToggle(true).
        if (success.equals("intro")) {
            loadIntroAssets();
        } else if (success.equals("drag_comb")) {
            loadLetterAssets();
        } else {
            if (fragmentListener != null) {
                fragmentListener.onToggle(true);
            }
        }
    }

    public final void loadIntroAssets() {
        // When required audio is missing, the combination archive is downloaded under the name
        // "drag_comb", whose completion leads back to loadLetterAssets through onFileRemoved;
        // otherwise the letter step runs at once.
        if (!DragAssets.allAudioExists()) {
            String introContentUrl = "https://cdn.learnapp.example//storage/Interactive_Learning/Drag_and_drop/drag_comb.zip";
            FileDownloader downloader = new FileDownloader(storageDir, introContentUrl, "drag_comb", DropLetterFragment.this, progressText, progressBar, loadingLayout);
            downloader.startDownload();
        } else {
            loadLetterAssets();
        }
    }

    public final void loadLetterAssets() {
        // When the language's audio set is missing, downloadUrl is downloaded under the fixed name
        // "bangla" whatever language holds; when present, the chain ends at once with
        // onToggle(true).
        if (!DragAssets.audioSetExists(language)) {
            String letterSetName = "bangla";
            FileDownloader downloader = new FileDownloader(storageDir, downloadUrl, letterSetName, DropLetterFragment.this, progressText, progressBar, loadingLayout);
            downloader.startDownload();
        } else {
            if (fragmentListener != null) {
                fragmentListener.onToggle(true);
            }
        }
    }

    public final void playWordAudio() {
        // A random intro clip plays first, and its completion starts the target letter's audio,
        // which EndAudioCompletionListener follows; targetLetter is read when the intro ends, not
        // when this method runs.
        introPlayer = MediaPlayer.create(activity, Uri.parse(DragAssets.randomIntroAudio()));
        introPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                letterPlayer = MediaPlayer.create(activity, Uri.parse(DragAssets.letterAudioPath(language, targetLetter.letterAudioFile)));
                letterPlayer.setOnCompletionListener(new EndAudioCompletionListener(DropLetterFragment.this));
                letterPlayer.start();
            }
        });
        introPlayer.start();
    }

    public final void playLetterAudio() {
        // The target letter's audio plays first; on its completion the combination item's audio
        // follows, and on the first completion only the drop zone is armed and the clock started.
        promptPlayer = MediaPlayer.create(activity, Uri.parse(DragAssets.letterAudioPath(language, targetLetter.letterAudioFile)));
        promptPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // This class never sets countDownTimer back to null, so later prompt replays
                // neither restart the clock nor reinstall the drag listener.
                if (countDownTimer == null) {
                    dropTarget.setOnDragListener(new DropZoneDragListener());


                    // Turn the clock hand clockwise while the answer timer runs.
                    RotateAnimation anim1 = new RotateAnimation(20, 160, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    long duration = 20000;
                    // The hand turns from 20 to 160 degrees about its centre, 140 degrees in 20000
                    // ms or 7 degrees per second, the same span as the timer's 1000 ms ticks;
                    // fillAfter holds it at 160 at the end.
                    anim1.setDuration(duration);
                    anim1.setInterpolator(new LinearInterpolator());
                    anim1.setRepeatMode(0);
                    anim1.setFillAfter(true);

                    clockHand.startAnimation(anim1);
                    countDownTimer = new StarTimer(DropLetterFragment.this, duration, 1000);
                    countDownTimer.start();

                }

                // Runs on every prompt completion, not only the first.
                feedbackPlayer = MediaPlayer.create(activity, Uri.parse(DragAssets.combinationAudioPath(currentItem)));
                feedbackPlayer.setOnCompletionListener(new SilentCompletionListener(DropLetterFragment.this));
                feedbackPlayer.start();
            }
        });
        promptPlayer.start();
    }


    public final void stopAllSounds() {
        // Only players that are playing get stopped, and they stay allocated for onDestroy;
        // isPlaying and stop throw IllegalStateException on a released player, which the catch
        // logs, skipping the players after it. cheerPlayer and bgMusicPlayer are not covered here.
        try {
            if (introPlayer != null && introPlayer.isPlaying()) {
                introPlayer.stop();
            }
            if (letterPlayer != null && letterPlayer.isPlaying()) {
                letterPlayer.stop();
            }
            if (spareSoundPlayer != null && spareSoundPlayer.isPlaying()) {
                spareSoundPlayer.stop();
            }
            if (promptPlayer != null && promptPlayer.isPlaying()) {
                promptPlayer.stop();
            }
            if (feedbackPlayer != null && feedbackPlayer.isPlaying()) {
                feedbackPlayer.stop();
            }
            if (successPlayer != null && successPlayer.isPlaying()) {
                successPlayer.stop();
            }
            if (wrongPlayer != null && wrongPlayer.isPlaying()) {
                wrongPlayer.stop();
            }
        } catch (Exception e) {
            Log.d("LearnApp", e.toString());
        }

    }
}
