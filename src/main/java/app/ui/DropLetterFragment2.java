/*
 * Runs a drag-and-drop letter round in which the child drags the slot carrying the spoken letter
 * onto a drop zone. onCreate copies the arguments into static fields and sets the storage path.
 * onCreateView shows the loading layout and calls loadIntro; loadIntro and loadLetterGame download
 * the shared and per-level asset zips when they are missing, and resume through onFileRemoved by
 * tag. loadLetterGame then wires the screen and calls setupRound, which fills five slots, records
 * the target's view ids and starts the audio prompt. After the letter and item sounds, a judging
 * drag listener and a 20-second timer take over.
 */
package app.ui;

import android.app.Activity;
import android.content.ClipData;
import android.media.MediaPlayer;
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

import com.renlabex.v2_mkiddo.R;
import com.renlabex.v2_mkiddo.library.JRichPathView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import app.download.AppUtils;
import app.download.DragAssets;
import app.download.FileDownloader;
import app.model.letter.CombinationModel;
import app.model.letter.LetterDrop;
import app.model.letter.LetterGroup;
import app.util.StringHelper;
import com.bumptech.glide.Glide;
import app.common.ShareHelper;
import nl.dionsegijn.konfetti.KonfettiView;

/**
 * Implements FileDownloader.DownloadListener so each download it starts can call back
 * onFileRemoved with the tag it was given.
 */
public class DropLetterFragment2 extends Fragment 
implements FileDownloader.DownloadListener {

    /**
     * These static fields are shared by every instance. onCreate overwrites them, so the "BANGLA1"
     * default holds only until arguments are read, and the downloads and asset lookups read
     * whichever values were written last.
     */
    public static String levelCode = "BANGLA1";
    public static String userPrefix = "";
    public static String banglaZipUrl = "";
    public static String levelNumber = "";
    public static String storageDir = "";
    /**
     * Letters for the current level and number from DragAssets. loadLetterGame shuffles them once,
     * and that order decides which letter the first round targets.
     */
    public List<LetterDrop> letterList;
    public int lettersPerRound = 3;
    /**
     * Both lists are filled on the first setupRound as copies of letterList, so a non-null
     * usedLetters marks a later round; the target is always element 0 of usedLetters.
     */
    public List<LetterDrop> usedLetters;
    public List<LetterDrop> allLetters;
    public LetterDrop targetLetter;
    public TextView itemText1;
    public TextView itemText2;
    public TextView itemText3;
    public TextView itemText4;
    public TextView itemText5;
    public TextView completionText;
    public ConstraintLayout dropZone;
    public ImageView targetImage;
    /**
     * These default to slot 4 and are overwritten each round with the slot, image and text ids
     * whose letter matches the target. DropTargetDragListener compares the dragged view's id
     * against targetViewId.
     */
    public int targetViewId=R.id.slot4;
    public int targetSlotId=R.id.itemImage4;
    public int targetTextId=R.id.itemText4;
    /**
     * Read from param1 and param2 in onCreate; here they are only logged.
     */
    public boolean flagOne;
    public int numberParam;
    public KonfettiView confettiView;
    /**
     * Rebuilt each round as userPrefix, an underscore and the round's start time in milliseconds,
     * e.g. prefix "u1" at time 1000 gives "u1_1000".
     */
    public String sessionId="";
    public String param7Value="";
    public String param8Value="";
    public long startTimeMillis=0,elapsedMillis=0;
    public RelativeLayout slot1,slot2,slot3,slot4,slot5;
    public ImageView itemImage1,itemImage2,itemImage3,itemImage4,itemImage5;
    public LinearLayout itemsContainer;
    public ProgressBar progressBar;
    public TextView loadingText;
    /**
     * A new timer, together with the rotation and the judging drag listener, starts only while
     * this field is null; cancelling it on a correct drop does not clear the field here.
     */
    public CountDownTimer countdownTimer;
    /**
     * Random combination item for the round. It supplies the item, container and combination image
     * names and the closing audio.
     */
    public CombinationModel targetItem;
    public List<CombinationModel> letterItems;
    public View rootView;
    public ImageView rotatingImage;
    public ConstraintLayout contentLayout;
    public Activity hostActivity;
    /**
     * The fragment owns each player. onDestroy stops and releases the ones it checks, and onPause
     * releases ambientPlayer.
     */
    public MediaPlayer introPlayer,letterPlayer,unusedPlayer1,itemSoundPlayer,feedbackPlayer,
            successPlayer, successEffectPlayer, wrongPlayer,ambientPlayer,touchPlayer;
    public JRichPathView vectorPath;
    public ConstraintLayout answerArea;
    public TextView titleText;
    public RelativeLayout dropRoot;

    /**
     * Packs the eight values under keys param1 to param8, which onCreate reads back under the same
     * keys.
     */
    public static DropLetterFragment2 newInstance(boolean z, int number, String str, String str2, String str3, String str4, String str5, String str6) {
        DropLetterFragment2 fragment = new DropLetterFragment2();
        Bundle bundle = new Bundle();
        bundle.putBoolean("param1", z);
        bundle.putInt("param2", number);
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the static fields keep whatever an earlier instance stored.
        if (getArguments() != null) {
            flagOne = getArguments().getBoolean("param1");
            numberParam = getArguments().getInt("param2");
            levelCode = getArguments().getString("param3");
            userPrefix = getArguments().getString("param4");
            banglaZipUrl = getArguments().getString("param5");
            levelNumber = getArguments().getString("param6");
            param7Value = getArguments().getString("param7");
            param8Value = getArguments().getString("param8");
            StringHelper.logDebugAppend(StringHelper.newBuilder("information in DropLetterFragment   ")
                    .append(flagOne)
                    .append("  ")
                    .append(numberParam)
                    .append("  ")
                    .append(levelCode)
                    .append("  ")
                    .append(userPrefix)
                    .append("  ")
                    .append(banglaZipUrl)
                    .append(" LEVEL_NUMBER "), levelNumber, "LearnApp");
        }
        // Kept for creating MediaPlayers, reading preferences and toggling window touch flags in
        // later callbacks.
        hostActivity= getActivity();

        // Root of the app-specific external files directory plus a trailing slash; FileDownloader
        // receives it as the target directory.
        DropLetterFragment2.storageDir =
        hostActivity.getApplicationContext().getExternalFilesDir("").getAbsolutePath()+"/";
    }


    @Override
    public void onFileRemoved(String xxxx) {
        // The tag given to FileDownloader decides which step resumes. "drag_comb" comes from
        // loadIntro and "bangla" from loadLetterGame; both move on to the level check.
        if (xxxx.equals("intro")) {
            // The "intro" tag re-runs loadIntro, which checks the shared audio again before going
            // further.
            DropLetterFragment2.this.loadIntro();
        }
        if (xxxx.equals("drag_comb") || xxxx.equals("bangla")) {
            loadLetterGame();
        }
    }

    /**
     * Left empty, so a failed download starts neither a retry nor the game.
     */
    @Override
    public void onDownloadFailed() {

    }


    /**
     * The inflated root also holds the game views that loadLetterGame and setupRound look up
     * later. loadIntro runs before the view is returned, so when the assets already exist the
     * first round is set up on a root that is not yet attached.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.loading_layout, container, false);
        // These three views are handed to each FileDownloader to show download progress.
        progressBar = rootView.findViewById(R.id.progressBar);
        loadingText = rootView.findViewById(R.id.loadingText);
        contentLayout = rootView.findViewById(R.id.contentLayout);

        loadIntro();

        return rootView;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping comes before release. Once released, a player cannot be used again.
        stopAllPlayers();
        if (introPlayer != null) {
            introPlayer.release();
        }
        if (letterPlayer != null) {
            letterPlayer.release();
        }
        if (unusedPlayer1 != null) {
            unusedPlayer1.release();
        }
        if (itemSoundPlayer != null) {
            itemSoundPlayer.release();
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
        if (successEffectPlayer != null) {
            successEffectPlayer.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAllPlayers();
        // ambientPlayer is released and nulled only while it is playing, and onResume creates a
        // new one on each resume.
        if (ambientPlayer != null && ambientPlayer.isPlaying()) {
            ambientPlayer.stop();
            ambientPlayer.release();
            ambientPlayer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Background music runs only when ShareHelper.getBooleanPreference returns false for this key.
        if (!ShareHelper.getBooleanPreference(hostActivity, "mute_storybook_sfx")) {
            // A fresh player is needed because onPause releases and nulls the previous one.
            ambientPlayer = MediaPlayer.create(hostActivity, R.raw.background_music);
            ambientPlayer.setLooping(true);
            ambientPlayer.start();
        }
    }

    /**
     * First stage: when the shared drag-combination audio is missing, it downloads that zip with
     * tag "drag_comb", and onFileRemoved then calls loadLetterGame; otherwise it goes straight to
     * loadLetterGame.
     */
    public final void loadIntro() {
        if(!DragAssets.allAudioExists()) {
            new FileDownloader(DropLetterFragment2.storageDir,"https://cdn.learnapp.example//storage/Interactive_Learning/Drag_and_drop/drag_comb.zip","drag_comb",DropLetterFragment2.this,loadingText,progressBar,contentLayout).startDownload();
        }else{
            loadLetterGame();
        }
    }

    /**
     * Second stage: when the level's audio set is missing, it downloads banglaZipUrl with tag
     * "bangla" and returns. onFileRemoved calls this method again, and the check then passes and
     * the screen is wired.
     */
    public final void loadLetterGame(){
        if (!DragAssets.audioSetExists(DropLetterFragment2.levelCode)) {
            new FileDownloader(DropLetterFragment2.storageDir,banglaZipUrl,"bangla",DropLetterFragment2.this,loadingText,progressBar,contentLayout).startDownload();
            return;
        }
        // setupRound picks from this list at an index starting at 1, so it must hold at least two
        // items.
        letterItems=DragAssets.combinationItems();
        // One player is reused for the sound on every drag start.
        touchPlayer = MediaPlayer.create(hostActivity, R.raw.touch);

        rootView.findViewById(R.id.backButton).setOnClickListener(new BackClickListener3(this));
        rootView.findViewById(R.id.ButtonNext).setOnClickListener(new ButtonClickListener(this));

        confettiView = rootView.findViewById(R.id.confettiView);
        answerArea=rootView.findViewById(R.id.answerArea);
        rotatingImage = rootView.findViewById(R.id.rotatingImage);
        vectorPath = rootView.findViewById(R.id.vectorPath);
        vectorPath.setVectorDrawable(R.drawable.dotted);


        titleText = rootView.findViewById(R.id.titleText);
        ImageView titleBackground = rootView.findViewById(R.id.background_color);
        itemsContainer = rootView.findViewById(R.id.itemsContainer);


        ImageView btn_circle5 = rootView.findViewById(R.id.btn_circle5);
        ImageView btn_circle6 = rootView.findViewById(R.id.btn_circle6);
        ImageView btn_circle7 = rootView.findViewById(R.id.btn_circle7);
        ImageView btn_circle3 = rootView.findViewById(R.id.btn_circle3);
        ImageView btn_circle4 = rootView.findViewById(R.id.btn_circle4);
        dropRoot=rootView.findViewById(R.id.dropRoot);

        // levelNumber must be a decimal integer string, otherwise Integer.parseInt throws
        // NumberFormatException.
        letterList= DragAssets.letters(levelCode, Integer.parseInt(levelNumber));
        if(letterList!=null){
            Collections.shuffle(letterList);
        }

        setupRound();

    }

    /**
     * Sets up one round. It picks the combination item, binds the five slots, chooses the target
     * and four distractors, records the target's ids and starts the audio prompt.
     */
    public final void setupRound() {
        Collections.shuffle(letterItems);
        // nextInt(1, size) draws from 1 to size minus one, so after the shuffle index 0 is never
        // taken. With 5 items the index is 1 to 4; with fewer than 2 items nextInt throws
        // IllegalArgumentException.
        int randomIndex = ThreadLocalRandom.current().nextInt(1, letterItems.size());
        targetItem=letterItems.get(randomIndex);
        slot1=rootView.findViewById(R.id.slot1);
        slot2=rootView.findViewById(R.id.slot2);
        slot3=rootView.findViewById(R.id.slot3);
        slot4=rootView.findViewById(R.id.slot4);
        slot5=rootView.findViewById(R.id.slot5);


        // Fresh touch listeners replace the previous round's on each call, and every one starts a
        // drag from its slot.
        slot1.setOnTouchListener(new DragStartTouchListener());
        slot2.setOnTouchListener(new DragStartTouchListener());
        slot3.setOnTouchListener(new DragStartTouchListener());
        slot4.setOnTouchListener(new DragStartTouchListener());
        slot5.setOnTouchListener(new DragStartTouchListener());

        itemText1 = rootView.findViewById(R.id.itemText1);
        itemText2 = rootView.findViewById(R.id.itemText2);
        itemText3 = rootView.findViewById(R.id.itemText3);
        itemText4 = rootView.findViewById(R.id.itemText4);
        itemText5 = rootView.findViewById(R.id.itemText5);

        completionText = rootView.findViewById(R.id.completionText);


        itemImage1 = rootView.findViewById(R.id.itemImage1);
        itemImage2 = rootView.findViewById(R.id.itemImage2);
        itemImage3 = rootView.findViewById(R.id.itemImage3);
        itemImage4 = rootView.findViewById(R.id.itemImage4);
        itemImage5 = rootView.findViewById(R.id.itemImage5);
        dropZone = rootView.findViewById(R.id.dropZone);
        targetImage = rootView.findViewById(R.id.dotFillColorImage);
        // Until the item audio finishes, this listener only makes dropped views visible again, so
        // early drops count as neither right nor wrong.
        dropZone.setOnDragListener(new LocalStateDragListener());
        startTimeMillis=System.currentTimeMillis();
        sessionId=userPrefix+"_"+startTimeMillis;
        String targetItemImageLocation = StringHelper.appendTwoGet(new StringBuilder().append(DragAssets.combinationDir), targetItem.itemImage, ".png");
        String targetImageLocation=StringHelper.appendTwoGet(StringHelper.newBuilder(DragAssets.combinationDir),targetItem.containerImage,".png");

        Log.d("LearnApp","itemImageLocation "+targetItemImageLocation);
        // All five slots show the same item image, and only the letter text tells them apart; the
        // drop zone shows the container image.
        StringHelper.loadFileRequest(targetItemImageLocation, Glide.with(DropLetterFragment2.this)).into(itemImage1);
        StringHelper.loadFileRequest(targetItemImageLocation, Glide.with(DropLetterFragment2.this)).into(itemImage2);
        StringHelper.loadFileRequest(targetItemImageLocation, Glide.with(DropLetterFragment2.this)).into(itemImage3);
        StringHelper.loadFileRequest(targetItemImageLocation, Glide.with(DropLetterFragment2.this)).into(itemImage4);
        StringHelper.loadFileRequest(targetItemImageLocation, Glide.with(DropLetterFragment2.this)).into(itemImage5);
        StringHelper.loadFileRequest(targetImageLocation, Glide.with(DropLetterFragment2.this)).into(targetImage);
        List<LetterDrop> letterDropList=new ArrayList<>();
        List<LetterDrop> randomList=new ArrayList<>();

        // On later rounds the distractors are the first four letters of allLetters other than the
        // target, in the order fixed by the shuffle in loadLetterGame. allLetters needs at least
        // five entries, or subList(0, 4) throws IndexOutOfBoundsException. Example: 8 letters
        // leave 7 others, 4 are taken and the target makes 5.
        if(usedLetters!=null){
            targetLetter = usedLetters.get(0);
            randomList.addAll(allLetters);
            randomList.remove(targetLetter);
            letterDropList.addAll(randomList.subList(0, 4));
            letterDropList.add(targetLetter);
            Log.i("LearnApp",usedLetters.toString()+"\n selected letter is "+targetLetter);
        }else{
            // First round: both lists get the same LetterDrop references as letterList, and the
            // pick then works as in the branch above.
            usedLetters=new ArrayList<>();
            allLetters=new ArrayList<>();
            allLetters.addAll(letterList);
            usedLetters.addAll(letterList);

            targetLetter = usedLetters.get(0);
            randomList.addAll(allLetters);
            randomList.remove(targetLetter);
            letterDropList.addAll(randomList.subList(0, 4));
            letterDropList.add(targetLetter);
            Log.i("LearnApp",usedLetters.toString()+"\n selected letter is "+targetLetter);
            Log.i("LearnApp","\n letterDropListCompletionTrack length is "+usedLetters.size());
        }


        // The shuffle puts the target in a random slot.
        Collections.shuffle(letterDropList);

        // Each group ties one slot's container, image and text ids to a label and a letter. There
        // are exactly five groups, matching the five entries of letterDropList.
        List<LetterGroup> groups = new ArrayList<>();
        groups.add(new LetterGroup(R.id.slot1, R.id.itemImage1, R.id.itemText1, "R.id.itemBox1", letterDropList.get(0)));
        groups.add(new LetterGroup(R.id.slot2, R.id.itemImage2, R.id.itemText2, "R.id.itemBox2", letterDropList.get(1)));
        groups.add(new LetterGroup(R.id.slot3, R.id.itemImage3, R.id.itemText3, "R.id.itemBox3", letterDropList.get(2)));
        groups.add(new LetterGroup(R.id.slot4, R.id.itemImage4, R.id.itemText4, "R.id.itemBox4", letterDropList.get(3)));
        groups.add(new LetterGroup(R.id.slot5, R.id.itemImage5, R.id.itemText5, "R.id.itemBox5", letterDropList.get(4)));

        // Letters are matched by text, not by object. If two groups carry the same text, the last
        // one in slot order sets the target ids.
        for(LetterGroup group:groups){
            if(group.letterDrop.letter.equals(targetLetter.letter)){
                targetViewId=group.firstNumber;
                targetSlotId=group.secondNumber;
                targetTextId=group.thirdNumber;
                StringHelper.logInfoAppend(StringHelper.newBuilder("\n DROPPABLE_OBJECT_ID is "), group.label, "LearnApp");
            }
        }

        itemText1.setText(groups.get(0).letterDrop.letter);
        itemText2.setText(groups.get(1).letterDrop.letter);
        itemText3.setText(groups.get(2).letterDrop.letter);
        itemText4.setText(groups.get(3).letterDrop.letter);
        itemText5.setText(groups.get(4).letterDrop.letter);

        // The value combines the current child's id, the same string resource and the target
        // letter's serial number; the index resolved from it is applied to itemsContainer.
        String settingKey=getString(R.string.target_letter_serial);
        String settingValue=AppUtils.getCurrentChild(hostActivity).getChildId()+getString(R.string.target_letter_serial)+targetLetter.letterSerialNumber;
        int storedValue = ShareHelper.resolveKeyIndex(hostActivity,settingKey,settingValue);
        ShareHelper.applyIndexToLayout(hostActivity, storedValue, itemsContainer);

        // Re-enable touches on the window
        hostActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // Both branches above set usedLetters. When it has as many entries as allLetters the round
        // opens with the intro prompt, otherwise only the letter and item sounds play. Any
        // exception, such as a null player from MediaPlayer.create, falls back to the intro.
        try{
           if(usedLetters!=null){
               if(usedLetters.size()==allLetters.size()){
                   playIntroThenLetter();
               }else {
                   playItemSoundThenStart();
               }
           }
        }catch (Exception e){
            Log.e("LearnApp",e.toString());
            playIntroThenLetter();
        }

    }

    /**
     * Chains two clips: a random intro clip, then the target letter's audio, whose end goes to
     * EndSoundCompletionListener.
     */
    public final void playIntroThenLetter() {
        introPlayer = MediaPlayer.create(hostActivity, Uri.parse(DragAssets.randomIntroAudio()));
        introPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                letterPlayer = MediaPlayer.create(hostActivity, Uri.parse(DragAssets.letterAudioPath(DropLetterFragment2.levelCode, targetLetter.letterAudioFile)));
                letterPlayer.setOnCompletionListener(new EndSoundCompletionListener(DropLetterFragment2.this));
                letterPlayer.start();
            }
        });
        introPlayer.start();

    }

    /**
     * Plays the letter audio. When it ends, it arms the judging listener and the timer once, then
     * plays the combination audio for targetItem.
     */
    public final void playItemSoundThenStart() {
        itemSoundPlayer = MediaPlayer.create(hostActivity, Uri.parse(DragAssets.letterAudioPath(DropLetterFragment2.levelCode, targetLetter.letterAudioFile)));
        itemSoundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if(countdownTimer==null){
                    dropZone.setOnDragListener(new DropTargetDragListener());
                    // Turns from 20 to 160 degrees about the image centre over 20000 ms, which is
                    // 140 degrees in 20 s or 7 degrees a second; setFillAfter keeps the image at
                    // 160.
                    RotateAnimation rotate = new RotateAnimation(
                            20f, 160f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f
                    );
                    long duration=20000;
                    rotate.setDuration(duration);    // duration in ms
                    rotate.setInterpolator(new LinearInterpolator()); // uniform speed
                    rotate.setRepeatMode(0);
                    rotate.setFillAfter(true);      // final position after animation
                    rotatingImage.startAnimation(rotate);

                    // The timer uses the rotation's duration, so both end together. A 1000 ms
                    // interval gives about twenty ticks.
                    countdownTimer = new StarProgressTimer(DropLetterFragment2.this, duration, 1000);
                    countdownTimer.start();
                }
                feedbackPlayer = MediaPlayer.create(hostActivity, Uri.parse(DragAssets.combinationAudioPath(targetItem)));
                feedbackPlayer.setOnCompletionListener(new SoundCompletionListener(DropLetterFragment2.this));
                feedbackPlayer.start();
            }
        });
        itemSoundPlayer.start();
    }
    /**
     * The combination audio closes the prompt; nothing follows it.
     */
    public void onPlaybackFinished() {
    }

    /**
     * Stops only the players that are currently playing and releases none. The catch covers
     * isPlaying throwing IllegalStateException on a released player. successEffectPlayer,
     * ambientPlayer and touchPlayer are not checked here.
     */
    public final void stopAllPlayers() {

        try{
            if (introPlayer != null && introPlayer.isPlaying()) {
                introPlayer.stop();
            }
            if (letterPlayer != null && letterPlayer.isPlaying()) {
                letterPlayer.stop();
            }
            if (unusedPlayer1 != null && unusedPlayer1.isPlaying()) {
                unusedPlayer1.stop();
            }
            if (itemSoundPlayer != null && itemSoundPlayer.isPlaying()) {
                itemSoundPlayer.stop();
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
        }catch (Exception e){
            Log.d("LearnApp",e.toString());
        }
    }
    /**
     * Judging listener installed once the item audio ends. A drop counts as correct only when it
     * lands on dropZone and the dragged view's id equals targetViewId.
     */
    public class DropTargetDragListener implements View.OnDragListener {

        public View lastDragView;

        @Override
        public boolean onDrag(View v, DragEvent dragEvent) {
            switch (dragEvent.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    // Every event refreshes lastDragView from the drag's local state, which is the
                    // slot view that DragStartTouchListener passed to startDrag.
                    this.lastDragView = (View)dragEvent.getLocalState();
                    if(!(v.getId()==R.id.dropZone && lastDragView.getId()==targetViewId)){
                        break;
                    }
                    this.lastDragView = (View)dragEvent.getLocalState();
                    break;
                case DragEvent.ACTION_DRAG_LOCATION:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    this.lastDragView = (View)dragEvent.getLocalState();
                    break;
                case DragEvent.ACTION_DROP:
                    this.lastDragView = (View)dragEvent.getLocalState();

                    // Wrong drop: sounds stop, the previous wrongPlayer is released, and a random
                    // fail clip plays before WrongAnswerCompletionListener. The slot stays where
                    // it was, and ACTION_DRAG_ENDED shows it again.
                    if(!(v.getId()==R.id.dropZone && lastDragView.getId()==targetViewId)){

                        stopAllPlayers();
                        if (wrongPlayer != null) {
                            wrongPlayer.release();
                        }
                        wrongPlayer = MediaPlayer.create(hostActivity, Uri.parse(DragAssets.randomFailAudio()));
                        wrongPlayer.setOnCompletionListener(new WrongAnswerCompletionListener(DropLetterFragment2.this));
                        wrongPlayer.start();


                        break;
                    }

                    // A view that has a parent cannot be added to another one; addView would throw
                    // IllegalStateException. So the slot is removed from its parent before it
                    // moves into answerArea.
                    ViewGroup owner = (ViewGroup) lastDragView.getParent();  // Get the parent of the view being dragged
                    owner.removeView(lastDragView);
                    answerArea.addView(lastDragView);

                    // Sounds, rotation and timer all stop, so no prompt or tick fires after the
                    // answer. setupRound clears the touch block set below.
                    stopAllPlayers();
                    rotatingImage.clearAnimation();
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                    }
                    // Block touches on the window while the success feedback plays
                    hostActivity.getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                    // The container image is replaced by the combination image of the same item.
                    String completeImageLocation=StringHelper.appendTwoGet(new StringBuilder().append(DragAssets.combinationDir), targetItem.combinationImage, ".png");
                    StringHelper.loadFileRequest(completeImageLocation, Glide.with(DropLetterFragment2.this)).into(targetImage);

                    // Hide the matched item's text and image
                    rootView.findViewById(targetTextId).setVisibility(View.GONE);
                    rootView.findViewById(targetSlotId).setVisibility(View.GONE);
                    // The target letter fades in on completionText in place of the hidden slot
                    // content.
                    completionText.setVisibility(View.VISIBLE);
                    completionText.setText(targetLetter.letter);
                    Animation fadeIn = AnimationUtils.loadAnimation(hostActivity, R.anim.fade_in);
                    completionText.startAnimation(fadeIn);


                    // Earlier success players are released before the fields get new instances, so
                    // repeated wins do not leave players holding resources.
                    if (successPlayer != null) {
                        successPlayer.release();
                    }
                    if (successEffectPlayer != null) {
                        successEffectPlayer.release();
                    }
                    successPlayer = MediaPlayer.create(hostActivity, Uri.parse(DragAssets.randomScoreAudio()));
                    successEffectPlayer = MediaPlayer.create(hostActivity, R.raw.success1);

                    // RewardCompletionListener2 takes over when the score clip ends.
                    successPlayer.setOnCompletionListener(new RewardCompletionListener2(DropLetterFragment2.this));
                    successPlayer.start();


                    break;
                // Every drag ends here whatever the outcome. This re-shows the slot hidden at drag
                // start; after a correct drop that slot now sits in answerArea.
                case DragEvent.ACTION_DRAG_ENDED:
                    this.lastDragView = (View)dragEvent.getLocalState();
                    this.lastDragView.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            // Returning true for every action, including ACTION_DRAG_STARTED, keeps this view
            // receiving the drag's later events.
            return true;
        }
    }

    /**
     * On ACTION_DOWN it starts a system drag and hides the slot so only the shadow shows, then
     * plays the touch sound. Action value 1 shows the slot again, and any other action returns
     * false.
     */
    public class DragStartTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View dragTarget, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // The ClipData is empty because listeners identify the slot through the local
                // state, which is the slot view itself.
                dragTarget.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(dragTarget), dragTarget, 0);
                dragTarget.setVisibility(View.INVISIBLE);
                if (touchPlayer != null) {
                    touchPlayer.start();
                }
                return true;
            } else if (motionEvent.getAction() != 1) {
                return false;
            } else {
                dragTarget.setVisibility(View.VISIBLE);
                return true;
            }
        }
    }

    /**
     * Listener used before judging starts. It never checks the answer and only makes the dragged
     * view visible when a drag drops or ends.
     */
    public class LocalStateDragListener implements View.OnDragListener {
        public View draggedView; // Store reference to the dragged view

        @Override
        public boolean onDrag(View v, DragEvent dragEvent) {
            switch (dragEvent.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    // Get reference to the dragged view from LocalState
                    draggedView = (View)dragEvent.getLocalState();
                    break;
                case DragEvent.ACTION_DRAG_LOCATION:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    // Get reference to the dragged view from LocalState
                    draggedView = (View)dragEvent.getLocalState();
                    break;
                case DragEvent.ACTION_DROP:
                // ACTION_DROP falls through to ACTION_DRAG_ENDED, so both restore visibility.
                case DragEvent.ACTION_DRAG_ENDED:
                    // Make the dragged view visible again
                    draggedView = (View)dragEvent.getLocalState();
                    draggedView.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            return true;
        }
    }


}
