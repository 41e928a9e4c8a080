/*
 * Shows a child's progress through the levels of one letter or number set and wires each level
 * card to open practice. onCreate reads the learning mode, letter set and content id from the
 * arguments, onCreateView inflates the layout, and onResume, which depends on both, binds every
 * view, builds the title, marks completion and fills each level row. Per-letter scores come from
 * SharedPreferences named after the learning mode, keyed by child id, learning mode and letter
 * serial number. A level counts as done when each of its letters has a nonzero score, and a level
 * unlocks when the one before it is done. Background music starts in onResume and is stopped in
 * onPause.
 */
package app.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.callback.ErrorCallback;
import app.download.AppUtils;
import app.download.LetterUtils;
import app.common.ShareHelper;
import app.util.StringHelper;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.renlabex.services.MyFirebaseMessagingService;
import com.renlabex.v2_mkiddo.model.Letter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class LetterPracticeFragment extends Fragment {

    /**
     * Stays empty when the fragment has no arguments; otherwise it comes from "param3" and goes
     * into the work tags queued on completion and on save.
     */
    public String contentId = "";
    /**
     * Set from arguments "param1" and "param2" and left null without them; onResume calls equals
     * on both, so the fragment must be created with arguments. learningType also names the
     * SharedPreferences file that holds the scores.
     */
    public String learningType, letterType;
    public TextView rangeText1, rangeText2, rangeText3, rangeText4, rangeText5;
    public TextView countText1, countText2, countText3, countText4, countText5;
    public TextView childNameText, currentDateText, completionDateText;
    public ConstraintLayout levelCard1, levelCard2, levelCard3, levelCard4, levelCard5, finishCard;
    public TextView titleText;
    public ImageView starIcon1, starIcon2, starIcon3, starIcon4, starIcon5;
    public ImageView checkIcon2, checkIcon3, checkIcon4;
    public ImageView shakeIcon1, shakeIcon2, shakeIcon3, shakeIcon4, shakeIcon5;
    /**
     * spinningIcon holds whichever level marker highlightLevel last set spinning; lockIcon1 to
     * lockIcon4 belong to levels 2 to 5, because level 1 is never locked.
     */
    public ImageView spinningIcon, lockIcon1, lockIcon2, lockIcon3, lockIcon4;
    public ImageView playButton;
    /**
     * ambientPlayer is created and started in onResume unless muted, and onPause stops, releases
     * and clears it when it is playing.
     */
    public MediaPlayer introPlayer, ambientPlayer;
    public Activity activity;
    public LinearProgressIndicator progressBar1, progressBar2, progressBar3, progressBar4, progressBar5;
    public ErrorCallback letterRepository;
    public ImageView backButton, homeButton;
    public View lockNoticeView;
    /**
     * Set in onCreateView; onResume looks every view up from it, so inflation must come first,
     * which the fragment lifecycle ensures.
     */
    public View rootView;


    /**
     * Marks one level as current: the first argument is made visible and rotates endlessly about
     * its own centre, one full turn every 5000 ms, while the other four have their animations
     * cleared and are hidden. Callers pass the current level's shake icon first and the rest in
     * any order.
     */
    public final void highlightLevel(ImageView level1, ImageView level2, ImageView level3, ImageView level4, ImageView level5) {
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(5000);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatMode(0);
        rotate.setFillAfter(true);
        rotate.setRepeatCount(Animation.INFINITE);
        spinningIcon = level1;
        spinningIcon.setVisibility(View.VISIBLE);
        spinningIcon.startAnimation(rotate);
        // Errors while stopping the other markers are logged, and the hiding below runs after this
        // block either way.
        try {
            level2.clearAnimation();
            level3.clearAnimation();
            level4.clearAnimation();
            level5.clearAnimation();
        } catch (Exception e) {
            Log.e("mKiddo", e.toString());
        }
        level2.setVisibility(View.GONE);
        level3.setVisibility(View.GONE);
        level4.setVisibility(View.GONE);
        level5.setVisibility(View.GONE);

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keys "param1", "param2" and "param3" carry the learning mode, the letter set and the
        // content id.
        if (getArguments() != null) {
            learningType = getArguments().getString("param1");
            letterType = getArguments().getString("param2");
            contentId = getArguments().getString("param3");
            StringHelper.logDebugAppend(StringHelper.newBuilder("LEARNING_TYPE ").append(learningType).append(" LETTER_TYPE ").append(letterType).append(" CONTENT_ID "), contentId, "mKiddo");
        }
        // Cached for the SharedPreferences, media and work-queue calls made later in onResume and
        // in the helpers.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_lettter_practice, container, false);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Music is stopped and released only while it is playing; the reference is cleared so the
        // next onResume builds a fresh player.
        if (ambientPlayer != null) {
            if (ambientPlayer.isPlaying()) {
                ambientPlayer.stop();
                ambientPlayer.release();
                ambientPlayer = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        introPlayer = MediaPlayer.create(activity, R.raw.track_lr);
        levelCard1 = rootView.findViewById(R.id.level_one_card);
        levelCard2 = rootView.findViewById(R.id.level_two_card);
        levelCard3 = rootView.findViewById(R.id.level_three_card);
        levelCard4 = rootView.findViewById(R.id.level_four_card);
        levelCard5 = rootView.findViewById(R.id.level_five_card);
        finishCard = rootView.findViewById(R.id.finish_card);

        rangeText1 = rootView.findViewById(R.id.range_text_one);
        rangeText2 = rootView.findViewById(R.id.range_text_two);
        rangeText3 = rootView.findViewById(R.id.range_text_three);
        rangeText4 = rootView.findViewById(R.id.range_text_four);
        rangeText5 = rootView.findViewById(R.id.range_text_five);

        countText1 = rootView.findViewById(R.id.count_text_one);
        countText2 = rootView.findViewById(R.id.count_text_two);
        countText3 = rootView.findViewById(R.id.count_text_three);
        countText4 = rootView.findViewById(R.id.count_text_four);
        countText5 = rootView.findViewById(R.id.count_text_five);


        childNameText = rootView.findViewById(R.id.child_name_text);
        currentDateText = rootView.findViewById(R.id.import_date_text);
        completionDateText = rootView.findViewById(R.id.completion_date_text);
        titleText = rootView.findViewById(R.id.title_text);

        // Shows today's date as day, three-letter month and four-digit year in the default locale;
        // once the set is finished it is overwritten below with the stored completion date.
        Date currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentTime);
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
        String dateString = formatter.format(currentTime);
        currentDateText.setText(dateString);

        starIcon1 = rootView.findViewById(R.id.star_one);
        starIcon2 = rootView.findViewById(R.id.star_two);
        starIcon3 = rootView.findViewById(R.id.star_three);
        starIcon4 = rootView.findViewById(R.id.star_four);
        starIcon5 = rootView.findViewById(R.id.star_five);

        checkIcon2 = rootView.findViewById(R.id.check_one);
        checkIcon3 = rootView.findViewById(R.id.check_two);
        checkIcon4 = rootView.findViewById(R.id.check_three);

        shakeIcon1 = rootView.findViewById(R.id.shake_one);
        shakeIcon2 = rootView.findViewById(R.id.shake_two);
        shakeIcon3 = rootView.findViewById(R.id.shake_three);
        shakeIcon4 = rootView.findViewById(R.id.shake_four);
        shakeIcon5 = rootView.findViewById(R.id.shake_five);

        playButton = rootView.findViewById(R.id.play_button);

        backButton = rootView.findViewById(R.id.overlay_back_icon);
        homeButton = rootView.findViewById(R.id.exit_icon);

        homeButton.setOnClickListener(new ScreenshotClickListener2(this));

        playButton.setOnClickListener(new ShowViewClickListener(this));

        backButton.setOnClickListener(new HideOverlayClickListener(this));

        progressBar1 = rootView.findViewById(R.id.progress_bar_level_one);
        progressBar2 = rootView.findViewById(R.id.progress_bar_level_two);
        progressBar3 = rootView.findViewById(R.id.progress_bar_level_three);
        progressBar4 = rootView.findViewById(R.id.progress_bar_level_four);
        progressBar5 = rootView.findViewById(R.id.progress_bar_level_five);

        lockIcon1 = rootView.findViewById(R.id.lock_one);
        lockIcon2 = rootView.findViewById(R.id.lock_two);
        lockIcon3 = rootView.findViewById(R.id.lock_three);
        lockIcon4 = rootView.findViewById(R.id.lock_four);

        lockNoticeView = rootView.findViewById(R.id.lock_notice);

        rootView.findViewById(R.id.back_icon).setOnClickListener(new BackClickListener(this));

        // bindLevelRow replaces this listener with an ItemClickListener on any unlocked card, and
        // level 1 is always unlocked. So it remains only if level 1's letter list is null or
        // letterType matches none of the branches below.
        levelCard1.setOnClickListener(new ActionClickListener2(this));

        // The mode suffix is chosen by comparing learningType with string resources; any other
        // mode leaves it empty.
        String appendix1 = "";
        if (learningType.equals(getString(R.string.trace))) {
            appendix1 = " Tracing";
        } else if (learningType.equals(getString(R.string.learn))) {
            appendix1 = " Learning";
        }
        String appendix2 = "";
        // An unlisted letterType leaves appendix2 empty, and a switch on a null string throws
        // NullPointerException.
        switch (letterType) {
            case "ENG_NUMBER":
                appendix2 = "English Number 1 to 10";
                break;
            case "SMALL":
                appendix2 = "English Small Letter";
                break;
            case "BANGLA1":
                appendix2 = "Bangla SoroBorno";
                break;
            case "BANGLA2":
                appendix2 = "Bangla BenjonBorno";
                break;
            case "CAPITAL":
                appendix2 = "English Capital Letter";
                break;
            case "BAN_NUMBER":
                appendix2 = "Bangla Number 1 to 10";
                break;
            case "ARABIC":
                appendix2 = "Arabic Letter";
                break;
        }

        // Joins the set name and the mode suffix through StringHelper to form the heading.
        String bigTitleText = StringHelper.appendTwoGet(StringHelper.newBuilder(" "), appendix2, appendix1);
        titleText.setText(bigTitleText);

        // Five-level sets count as finished when level 5 is completed, two-level sets when level 2
        // is. When finished, the play button and lock notice appear, a work item tagged "cidc_"
        // plus the content id is queued, and both date labels show the stored completion date
        // instead of today. Any other letterType leaves the play button as laid out.
        if (letterType.equals("CAPITAL") || letterType.equals("SMALL") || letterType.equals("BANGLA2") || letterType.equals("ARABIC")) {
            if (isLevelCompleted(5)) {
                playButton.setVisibility(View.VISIBLE);
                MyFirebaseMessagingService.enqueueWork(activity, StringHelper.newBuilder("cidc_").append(contentId).toString());
                lockNoticeView.setVisibility(View.VISIBLE);
                currentDateText.setText(getCompletionDate(5));
                completionDateText.setText(getCompletionDate(5));
            } else {
                playButton.setVisibility(View.GONE);
            }
        } else if (letterType.equals("BANGLA1") || letterType.equals("ENG_NUMBER") || letterType.equals("BAN_NUMBER")) {
            if (isLevelCompleted(2)) {
                playButton.setVisibility(View.VISIBLE);
                MyFirebaseMessagingService.enqueueWork(activity, StringHelper.newBuilder("cidc_").append(contentId).toString());
                lockNoticeView.setVisibility(View.VISIBLE);
                currentDateText.setText(getCompletionDate(2));
                completionDateText.setText(getCompletionDate(2));
            } else {
                playButton.setVisibility(View.GONE);
            }
        }

        // If the current-child lookup throws, the error is logged and the name label keeps its
        // layout text.
        try {
            String childName = AppUtils.getCurrentChild(activity).getName();
            childNameText.setText(childName);
        } catch (Exception e) {
            Log.d("mKiddo", e.toString());
        }

        // All locks start hidden, and bindLevelRow shows the lock of each level that is still
        // locked; lockIcon1 pairs with level 2, lockIcon2 with level 3, and so on.
        lockIcon1.setVisibility(View.GONE);
        lockIcon2.setVisibility(View.GONE);
        lockIcon3.setVisibility(View.GONE);
        lockIcon4.setVisibility(View.GONE);

        // CAPITAL, SMALL, BANGLA2 and ARABIC bind five levels, while BANGLA1 and the two number
        // sets bind two and hide cards 3 to 5. A null list for a level leaves that row as laid
        // out.
        if (letterType.equals("CAPITAL") || letterType.equals("SMALL")) {
            // showCurrentLevel receives the set's level count, so its search for the marker to
            // spin starts at the top level.
            showCurrentLevel(5);
            Log.d("mKiddo", "setEnglishLetters");
            List<Letter> list = LetterUtils.getLetters(letterType, 1);
            if (list != null)
                bindLevelRow(list, rangeText1, countText1, progressBar1, null, levelCard1, 1);
            list = LetterUtils.getLetters(letterType, 2);
            if (list != null)
                bindLevelRow(list, rangeText2, countText2, progressBar2, lockIcon1, levelCard2, 2);
            list = LetterUtils.getLetters(letterType, 3);
            if (list != null)
                bindLevelRow(list, rangeText3, countText3, progressBar3, lockIcon2, levelCard3, 3);
            list = LetterUtils.getLetters(letterType, 4);
            if (list != null)
                bindLevelRow(list, rangeText4, countText4, progressBar4, lockIcon3, levelCard4, 4);
            list = LetterUtils.getLetters(letterType, 5);
            if (list != null)
                bindLevelRow(list, rangeText5, countText5, progressBar5, lockIcon4, levelCard5, 5);
        } else if (letterType.equals("BANGLA1")) {
            showCurrentLevel(2);
            levelCard3.setVisibility(View.GONE);
            levelCard4.setVisibility(View.GONE);
            levelCard5.setVisibility(View.GONE);
            List<Letter> list = LetterUtils.getLetters(letterType, 1);
            if (list != null)
                bindLevelRow(list, rangeText1, countText1, progressBar1, null, levelCard1, 1);
            list = LetterUtils.getLetters(letterType, 2);
            if (list != null)
                bindLevelRow(list, rangeText2, countText2, progressBar2, lockIcon1, levelCard2, 2);
        } else if (letterType.equals("BANGLA2")) {
            showCurrentLevel(5);
            List<Letter> list = LetterUtils.getLetters(letterType, 1);
            if (list != null)
                bindLevelRow(list, rangeText1, countText1, progressBar1, null, levelCard1, 1);
            list = LetterUtils.getLetters(letterType, 2);
            if (list != null)
                bindLevelRow(list, rangeText2, countText2, progressBar2, lockIcon1, levelCard2, 2);
            list = LetterUtils.getLetters(letterType, 3);
            if (list != null)
                bindLevelRow(list, rangeText3, countText3, progressBar3, lockIcon2, levelCard3, 3);
            list = LetterUtils.getLetters(letterType, 4);
            if (list != null)
                bindLevelRow(list, rangeText4, countText4, progressBar4, lockIcon3, levelCard4, 4);
            list = LetterUtils.getLetters(letterType, 5);
            if (list != null)
                bindLevelRow(list, rangeText5, countText5, progressBar5, lockIcon4, levelCard5, 5);
        } else if (letterType.equals("ENG_NUMBER") || letterType.equals("BAN_NUMBER")) {
            showCurrentLevel(2);
            levelCard3.setVisibility(View.GONE);
            levelCard4.setVisibility(View.GONE);
            levelCard5.setVisibility(View.GONE);
            List<Letter> list = LetterUtils.getLetters(letterType, 1);
            if (list != null)
                bindLevelRow(list, rangeText1, countText1, progressBar1, null, levelCard1, 1);
            list = LetterUtils.getLetters(letterType, 2);
            if (list != null)
                bindLevelRow(list, rangeText2, countText2, progressBar2, lockIcon1, levelCard2, 2);
        } else if (letterType.equals("ARABIC")) {
            showCurrentLevel(5);
            List<Letter> list = LetterUtils.getLetters(letterType, 1);
            if (list != null)
                bindLevelRow(list, rangeText1, countText1, progressBar1, null, levelCard1, 1);
            list = LetterUtils.getLetters(letterType, 2);
            if (list != null)
                bindLevelRow(list, rangeText2, countText2, progressBar2, lockIcon1, levelCard2, 2);
            list = LetterUtils.getLetters(letterType, 3);
            if (list != null)
                bindLevelRow(list, rangeText3, countText3, progressBar3, lockIcon2, levelCard3, 3);
            list = LetterUtils.getLetters(letterType, 4);
            if (list != null)
                bindLevelRow(list, rangeText4, countText4, progressBar4, lockIcon3, levelCard4, 4);
            list = LetterUtils.getLetters(letterType, 5);
            if (list != null)
                bindLevelRow(list, rangeText5, countText5, progressBar5, lockIcon4, levelCard5, 5);
        }

        // The looping track starts only when the "mute_storybook_sfx" preference is false.
        boolean isMuted = ShareHelper.getBooleanPreference(activity, "mute_storybook_sfx");
        if (!isMuted) {
            ambientPlayer = MediaPlayer.create(activity, R.raw.track_v3);
            ambientPlayer.setLooping(true);
            ambientPlayer.start();
        }
    }

    /**
     * Reads the date saved when the current child finished the given level, under the key childId
     * + learningType + letterType + level + "LevelCompletionDate". A missing key gives the empty
     * string; today's date from AppUtils.getCurrentDate() is returned only when the lookup throws,
     * for example when the current child cannot be read.
     */
    public final String getCompletionDate(int currentLevel) {
        SharedPreferences prefs = activity.getSharedPreferences(learningType, Context.MODE_PRIVATE);
        String dateString = AppUtils.getCurrentDate();
        try {
            dateString = prefs.getString(AppUtils.getCurrentChild(activity).getChildId() + learningType + letterType + currentLevel + "LevelCompletionDate", "");
        } catch (Exception e) {
            Log.e("mKiddo", e.toString());
        }
        return dateString;
    }

    /**
     * A level is completed when every letter in it has a nonzero stored score for the current
     * child, and level 1 returns true without any check. For example, scores 3, 0, 2 give false
     * because of the second letter. Any exception, including one from a null letter list, is
     * logged and the result is true.
     */
    public final boolean isLevelCompleted(int targetLevel) {
        if (targetLevel == 1) {
            return true;
        }
        List<Letter> list = LetterUtils.getLetters(letterType, targetLevel);
        SharedPreferences prefs = activity.getSharedPreferences(learningType, Context.MODE_PRIVATE);
        try {
            for (Letter text : list) {
                int value = prefs.getInt(AppUtils.getCurrentChild(activity).getChildId() + learningType + text.getLetterSerialNumber(), 0);
                if (value == 0) {
                    return false;
                }
            }
        } catch (Exception e) {
            Log.e("mKiddo", e.toString());
        }
        return true;
    }

    /**
     * Level n is unlocked when every letter of level n-1 has a nonzero score. Only level 1 skips
     * the check, so level 2 does read level 1's letters even though isLevelCompleted(1) always
     * returns true. Exceptions are logged and treated as unlocked.
     */
    public final boolean isLevelUnlocked(int targetLevel) {
        if (targetLevel == 1) {
            return true;
        }
        List<Letter> list = LetterUtils.getLetters(letterType, targetLevel - 1);
        SharedPreferences prefs = activity.getSharedPreferences(learningType, Context.MODE_PRIVATE);
        try {
            for (Letter text : list) {
                int value = prefs.getInt(AppUtils.getCurrentChild(activity).getChildId() + learningType + text.getLetterSerialNumber(), 0);
                if (value == 0) {
                    return false;
                }
            }
        } catch (Exception e) {
            Log.e("mKiddo", e.toString());
        }
        return true;
    }

    /**
     * Queues a work item tagged "cids_" plus the content id, then writes the bitmap as
     * fileName.jpg into the shared Pictures folder. From Android Q on it inserts a MediaStore
     * entry with a relative path and writes through the content resolver; earlier versions write a
     * file straight into the public Pictures directory. Failures to open or write the stream
     * surface as IOException, and a null URI from the insert surfaces as NullPointerException.
     */
    public final void saveBitmapToGallery(Bitmap bitmap, String fileName) throws IOException {
        OutputStream fos;

        MyFirebaseMessagingService.enqueueWork(activity, StringHelper.newBuilder("cids_").append(contentId).toString());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = activity.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName + ".jpg");
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);

            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            fos = resolver.openOutputStream(Objects.requireNonNull(imageUri));
        } else {
            String imagesDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).toString();
            File image = new File(imagesDir, StringHelper.concatTwo(fileName, ".jpg"));
            fos = new FileOutputStream(image);
        }

        // Quality 100 is the highest JPEG setting; the stream is closed only after compressing.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        Objects.requireNonNull(fos);
        fos.close();
    }

    /**
     * Fills one level row: the range label shows the first and last letters, the count shows the
     * summed scores out of three per letter, and the bar shows that as a whole percent. For
     * example, 10 letters scoring 15 in total read 15/30 and set the bar to 15*100/30 = 50. The
     * list must be non-empty, because its first element is read and its size divides the progress.
     * An unlocked card opens an ItemClickListener for its level and hides the lock; a locked card
     * loses its click handler and shows the lock. lockIcon may be null, as it is for level 1.
     */
    public final void bindLevelRow(List<Letter> list, TextView rangeText, TextView countText, LinearProgressIndicator progressBar, ImageView lockIcon, ConstraintLayout levelCard, int level) {
        int total = list.size() * 3;
        int totalScore = 0;
        SharedPreferences prefs = activity.getSharedPreferences(learningType, Context.MODE_PRIVATE);
        // If the child lookup throws, the sum keeps whatever was added before the failure and the
        // row is still drawn.
        try {
            String sp_key = AppUtils.getCurrentChild(activity).getChildId() + learningType;
            for (Letter character : list) {
                Log.d("mKiddo", sp_key + character.getLetterSerialNumber());
                int savedValue = prefs.getInt(sp_key + character.getLetterSerialNumber(), 0);
                totalScore += savedValue;
            }
        } catch (Exception e) {
            Log.e("mKiddo", e.toString());
        }

        rangeText.setText(list.get(0).getLetter() + "-" + list.get(list.size() - 1).getLetter());
        countText.setText(totalScore + "/" + total);
        // Integer division truncates, so 29 of 30 shows 96.
        progressBar.setProgress(totalScore * 100 / total);

        if (isLevelUnlocked(level)) {
            levelCard.setOnClickListener(new ItemClickListener(this, level));
            if (lockIcon != null) {
                lockIcon.setVisibility(View.GONE);
            }
        } else {
            levelCard.setOnClickListener(null);
            if (lockIcon != null) {
                lockIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * For current values 2 to 5 it fills one star icon and, when that level is completed, shows
     * one more icon, using the pairs below; other values skip this step. It then spins the marker
     * of the highest unlocked level at or below current. Example: with current 5, levels 1 to 3
     * completed and level 4 not, level 5 is locked and level 4 is unlocked, so shakeIcon4 spins
     * and the others are hidden.
     */
    public final void showCurrentLevel(int current) {
        if (current == 5) {
            if (isLevelCompleted(5)) {
                checkIcon4.setVisibility(View.VISIBLE);
            }
            starIcon4.setImageResource(R.drawable.star_fill_shape);
        } else if (current == 4) {
            if (isLevelCompleted(4)) {
                checkIcon3.setVisibility(View.VISIBLE);
            }
            starIcon3.setImageResource(R.drawable.star_fill_shape);
        } else if (current == 3) {
            if (isLevelCompleted(3)) {
                checkIcon2.setVisibility(View.VISIBLE);
            }
            starIcon2.setImageResource(R.drawable.star_fill_shape);
        } else if (current == 2) {
            if (isLevelCompleted(2)) {
                starIcon5.setVisibility(View.VISIBLE);
            }
            starIcon1.setImageResource(R.drawable.star_fill_shape);
        }

        // Spin the marker of the highest unlocked level
        for (int i = current; i >= 1; i--) {
            Log.d("mKiddo", "\n showCurrentLevel " + i);
            // Level 1 is always unlocked, so for any current of 1 or more a marker is highlighted;
            // the break keeps only the first, highest match.
            if (isLevelUnlocked(i)) {
                StringHelper.logDebugConcat("shakeLevel ", i, "mKiddo");
                // Each case passes the matching shake icon first, so highlightLevel spins it and
                // hides the other four.
                switch (i) {
                    case 1:
                        highlightLevel(shakeIcon1, shakeIcon2, shakeIcon3, shakeIcon4, shakeIcon5);
                        break;
                    case 2:
                        highlightLevel(shakeIcon2, shakeIcon1, shakeIcon3, shakeIcon4, shakeIcon5);
                        break;
                    case 3:
                        highlightLevel(shakeIcon3, shakeIcon2, shakeIcon1, shakeIcon4, shakeIcon5);
                        break;
                    case 4:
                        highlightLevel(shakeIcon4, shakeIcon3, shakeIcon2, shakeIcon1, shakeIcon5);
                        break;
                    case 5:
                        highlightLevel(shakeIcon5, shakeIcon4, shakeIcon3, shakeIcon2, shakeIcon1);
                        break;
                }
                break;
            }
        }
    }


}
