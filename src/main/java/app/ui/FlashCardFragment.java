/*
 * Shows the flash cards of one category, first making sure the category's files are on local
 * storage. loadContent reads the in.txt JSON, picks the category whose id matches contentId and
 * checks that every item's images and audio exist. If anything is missing it starts a
 * FileDownloader, and onFileRemoved calls loadContent again, for at most three passes before the
 * activity is finished. Once the content is present, showNextItem loads the item at itemIndex with
 * its before image and audio. animateCardFlip with showFront true then swaps in the after image,
 * the word and the after audio. The player field is shared by these methods, the audio listeners
 * and CardTouchListener, which stops it before advancing.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.download.AppPaths;
import app.download.AppUtils;
import app.download.DragAssets;
import app.download.FileDownloader;
import app.download.SitSoundPaths;
import app.util.StringHelper;

import com.renlabex.v2_mkiddo.R;
import com.renlabex.v2_mkiddo.model.FlashCardCategory;
import com.renlabex.v2_mkiddo.model.FlashCardItem;
import com.renlabex.v2_mkiddo.model.FlashCardTextInformationModel;

import java.io.File;
import java.util.List;

import nl.dionsegijn.konfetti.KonfettiView;
import com.bumptech.glide.Glide;

public class FlashCardFragment extends Fragment implements
        FileDownloader.DownloadListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String PARAM_CONTENT_ID = "param3";
    private static final String PARAM_FILE_LINK = "param4";
    /**
     * Current audio player. showNextItem and animateCardFlip replace it, and stopAudio stops it on
     * pause and when CardTouchListener advances.
     */
    public MediaPlayer player;
    public String contentId = "";
    public String fileLink = "";
    public View rootView;
    public Activity activity;
    /**
     * Static, so every instance shares it. onCreateView sets it to the app's external files
     * directory plus a trailing slash, and it is the download target.
     */
    public static String basePath = "";
    public ImageView beforeImage;
    public String beforeAudioPath = "";
    public String afterAudioPath = "";
    public String afterAudio2Path = "";
    public String afterImagePath = "";
    /**
     * Number of loadContent passes so far. Calls one to three raise it to 1, 2 and 3, and the
     * fourth call finishes the activity instead of loading.
     */
    public int loadCount = 0;
    public ProgressBar progressBar;
    public TextView statusText;
    public ConstraintLayout contentLayout;
    /**
     * Set by loadContent only when every item's files exist, otherwise null; showNextItem
     * dereferences it.
     */
    public FlashCardCategory category;
    public ImageView prevButton;
    public ImageView nextButton;
    public ImageView stateImage;
    public ImageView hintImage;
    /**
     * Rebuilt for each shown card as contentId, an underscore and that card's startTime.
     */
    public String cardId = "";
    public TextView wordText;
    /**
     * Filled from category on the first showNextItem call that finds it null.
     */
    public List<FlashCardItem> items;
    public FlashCardItem currentItem;
    /**
     * Position of the shown item. CardTouchListener increments it, and showNextItem wraps it to
     * zero when it reaches items.size().
     */
    public int itemIndex = 0;
    public long startTime = 0;
    public long lastTime = 0;
    public ConstraintLayout cardLayout;
    public ImageView replayButton;

    public FlashCardFragment() {
        Color.parseColor("#00000000");
    }

    /**
     * param3 becomes contentId and param4 becomes fileLink when onCreate reads the arguments.
     */
    public static FlashCardFragment newInstance(String param1, String param2, String param3, String param4) {
        FlashCardFragment fragment = new FlashCardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(PARAM_CONTENT_ID, param3);
        args.putString(PARAM_FILE_LINK, param4);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
            // contentId must hold a decimal integer, because loadContent parses it with
            // Integer.parseInt.
            contentId = getArguments().getString(PARAM_CONTENT_ID);
            fileLink = getArguments().getString(PARAM_FILE_LINK);
            Log.d("mKiddo", "contentID  " + contentId + "  fileLink  " + fileLink);
        }
        Log.d("mKiddo", DragAssets.sortItems().toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(
                R.layout.fragment_flash_card, container, false
        );
        activity = getActivity();
        // basePath ends with a slash so that file names can be appended directly.
        basePath = activity.getApplicationContext().getExternalFilesDir("").getAbsolutePath() + "/";
        progressBar = rootView.findViewById(R.id.progress_bar);
        statusText = rootView.findViewById(R.id.status);
        contentLayout = rootView.findViewById(R.id.contentLayout);
        KonfettiView konfettiView = (KonfettiView) rootView.findViewById(R.id.konfettiView8);
        loadContent();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAudio();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDownloadFailed() {

    }

    /**
     * Each call starts another loadContent pass, which counts toward the three-pass limit.
     */
    @Override
    public void onFileRemoved(String path) {
        loadContent();
    }


    /**
     * Called from onCreateView and onFileRemoved. Each pass either wires the card views and shows
     * the current item, or starts a download; loadCount limits the passes to three.
     */
    public final void loadContent() {
        if (loadCount < 3) {
            loadCount = loadCount + 1;
            // Flash Card Assets
            String rootPath = AppPaths.appDir;
            // Content Json
            boolean fileExists = new File(AppPaths.contentDir + "in.txt").exists();
            if (!fileExists) {
                Log.d("mKiddo", "\n\n\t text file not available ");
            }
            if (!fileExists) {
                FileDownloader fileDownloader = new FileDownloader(
                        basePath,
                        "https://cdn.learning-app.example//storage/Interactive_Learning/flash_card/in_fa_flash_crd.zip",
                        "srt_cat",
                        this,
                        this.statusText,
                        this.progressBar,
                        this.contentLayout
                );
                fileDownloader.startDownload();
            } else {
                // Throws NumberFormatException if contentId is not a decimal integer.
                int currentCategoryId = Integer.parseInt(contentId);
                Log.d("mKiddo", "\n\n\t text file available ");
                String jsonFile = AppPaths.contentDir + "in.txt";
                FlashCardTextInformationModel responseModel = null;
                // A read or parse failure is logged and leaves responseModel null, which leads to
                // the category download below.
                try {
                    String str = AppUtils.readFileText(new File(jsonFile));
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    responseModel = gson.fromJson(str, FlashCardTextInformationModel.class);
                    Log.d("mKiddo", responseModel.toString());
                } catch (Exception e) {
                    Log.d("mKiddo", e.toString());
                }

                FlashCardCategory category = null;
                if (responseModel != null) {
                    // Every category is scanned, and the last one whose id equals the parsed
                    // number is kept.
                    for (FlashCardCategory categoryItem : responseModel.getFlashCardCategory()) {
                        if (categoryItem.getCategoryId().equals(currentCategoryId)) {
                            category = categoryItem;
                        }
                    }
                }

                // Each item needs its before and after images and its before, after1 and after2
                // audio under rootPath plus the category's containing folder. The first missing
                // file ends the check.
                boolean categoryDownloaded = true;
                if (category != null) {
                    for (FlashCardItem categoryItem : category.getFlashCardItem()) {
                        File img1 = new File(rootPath + category.getContainingFile() + "/" + categoryItem.getItemBeforeImage() + ".png");
                        File img2 = new File(rootPath + category.getContainingFile() + "/" + categoryItem.getItemAfterImage() + ".png");
                        File beforeAudio = new File(rootPath + category.getContainingFile() + "/" + categoryItem.getItemBeforeAudio() + ".mp3");
                        File beforeAudio2 = new File(rootPath + category.getContainingFile() + "/" + categoryItem.getItemBeforeAudio() + ".mp3");
                        File afterAudio1 = new File(rootPath + category.getContainingFile() + "/" + categoryItem.getItemAfterAudio1() + ".mp3");
                        File afterAudio2 = new File(rootPath + category.getContainingFile() + "/" + categoryItem.getItemAfterAudio2() + ".mp3");
                        boolean allExists = img1.exists() && img2.exists() && beforeAudio.exists() && beforeAudio2.exists() && afterAudio1.exists() && afterAudio2.exists();
                        if (!allExists) {
                            Log.d("mKiddo", "\n\n\t img1 not found categoryItem " + categoryItem);
                            categoryDownloaded = false;
                            break;
                        }
                    }
                } else {
                    categoryDownloaded = false;
                }
                // category stays null unless every file was found, so the views are wired only for
                // complete content.
                this.category = categoryDownloaded ? category : null;
                if (categoryDownloaded) {
                    Log.d("mKiddo", "\n\n\t\t Content Available");
                    replayButton = rootView.findViewById(R.id.imageView20);
                    replayButton.setOnClickListener(new ExitClickListener(this));
                    cardLayout = rootView.findViewById(R.id.cardLayout);
                    beforeImage = rootView.findViewById(R.id.iv_before);
                    prevButton = rootView.findViewById(R.id.iv_prev);
                    nextButton = rootView.findViewById(R.id.iv_next);
                    stateImage = rootView.findViewById(R.id.iv_state);
                    hintImage = rootView.findViewById(R.id.iv_hint);
                    wordText = rootView.findViewById(R.id.tv_word);
                    // Both animations are shared by the touch listeners of the next and previous
                    // buttons.
                    Animation releaseAnimation = AnimationUtils.loadAnimation(activity,
                            R.anim.scale_down_release);
                    final Animation pressAnimation = AnimationUtils.loadAnimation(activity,
                            R.anim.scale_up_press);
                    cardLayout.setOnClickListener(new ShareClickListener(this));
                    // The next button advances through CardTouchListener, which consumes its touch
                    // events.
                    nextButton.setOnTouchListener(new CardTouchListener(
                            this,
                            pressAnimation,
                            releaseAnimation
                    ));
                    prevButton.setOnTouchListener(new AnimatedTouchListener(
                            this,
                            pressAnimation,
                            releaseAnimation
                    ));
                    // Shows the item at itemIndex, which is 0 on a first load.
                    showNextItem();
                } else {
                    Log.d("mKiddo", "\n\n\t\t  Content not Available");
                    Log.d("mKiddo", "\n\n\t\t fileLink " + fileLink);
                    // Downloads this category's own bundle from fileLink into basePath.
                    FileDownloader fileDownloader = new FileDownloader(basePath, fileLink, "srt_cat", this,
                            this.statusText, this.progressBar, this.contentLayout);
                    fileDownloader.startDownload();
                }
            }
        } else {
            // After three passes without complete content, the host activity is closed; an
            // exception from finish is only logged.
            try {
                activity.finish();
            } catch (Exception e) {
                Log.d("mKiddo", e.toString());
            }
            Log.d("mKiddo", "\n\n downloaded more then 3 times");
        }
    }

    /**
     * Flips the card in two 110 ms halves: scaleX goes from 1 to 0, and when that ends the second
     * animator takes it from 0 to 1. The content swap runs at the midpoint, while the card has no
     * width. showNextItem passes false and so gets only the motion.
     */
    public final void animateCardFlip(View card, final boolean showFront) {
        // Shrink the card horizontally, then grow it back; when showing the front, swap in the after image and word
        ObjectAnimator initialAnimation1 = ObjectAnimator.ofFloat(card, "scaleX", 1f, 0f);
        final ObjectAnimator secondHalfAnimation2 = ObjectAnimator.ofFloat(card, "scaleX", 0f, 1f);
        initialAnimation1.setDuration(110);
        secondHalfAnimation2.setDuration(110);
        initialAnimation1.setInterpolator(new DecelerateInterpolator());
        secondHalfAnimation2.setInterpolator(new AccelerateDecelerateInterpolator());
        initialAnimation1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                secondHalfAnimation2.start();
                if (showFront) {
                    // The after image replaces the before image in the same ImageView, and the
                    // state icon switches to the back side.
                    Glide.with(activity).load(Uri.fromFile(new File(afterImagePath))).into(beforeImage);
                    stateImage.setImageResource(R.drawable.card_side_back);
                    wordText.setVisibility(View.VISIBLE);
                    hintImage.setVisibility(View.GONE);
                    // The word is read inside its own try, so a failure here is logged and the
                    // after audio still plays.
                    try {
                        String word = currentItem.getItemWord();
                        Log.d("mKiddo", "\n\t word is " + word);
                        Log.d("mKiddo", "\n\t currentFlashCardItem " + currentItem.getItemName());
                        wordText.setText(word);
                    } catch (Exception e) {
                        Log.d("mKiddo", e.toString());
                    }
                    Log.d("mKiddo", "  afterAudioPath " + afterAudioPath);
                    try {
                        // The previous player is released before the after audio takes the field;
                        // AudioRestartListener then handles its completion.
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(activity, Uri.parse(afterAudioPath));
                        player.setOnCompletionListener(new AudioRestartListener(
                                FlashCardFragment.this
                        ));
                        player.start();
                    } catch (Exception e) {
                        Log.d("mKiddo", e.toString());
                    }
                }
            }
        });
        initialAnimation1.start();
    }

    /**
     * Resets the card to its front side, wraps itemIndex, then loads the current item's image and
     * before audio. category must be non-null, as it is when loadContent calls this.
     */
    public final void showNextItem() {
        startTime = System.currentTimeMillis();
        cardId = contentId + "_" + startTime;
        stateImage.setImageResource(R.drawable.card_side_front);
        wordText.setVisibility(View.GONE);
        hintImage.setVisibility(View.VISIBLE);
        animateCardFlip(cardLayout, false);
        // The wrap runs before items is filled, so on the first call it is skipped. Later, with 5
        // items, an index of 5 becomes 0.
        if (items != null) {
            if (itemIndex == items.size()) {
                itemIndex = 0;
            }
        }
        // The previous button is hidden on the first item.
        if (itemIndex == 0) {
            prevButton.setVisibility(View.GONE);
        } else {
            prevButton.setVisibility(View.VISIBLE);
        }
        if (category != null) {
            if (items == null) {
                items = category.getFlashCardItem();
            }
        }
        if (items != null) {
            currentItem = items.get(itemIndex);
        }
        String rootPath = SitSoundPaths.rootPath;
        // Every path is SitSoundPaths.rootPath, then the category's containing folder, then the
        // item's name, with .png for images and .mp3 for audio.
        String beforeImagePath = rootPath + category.getContainingFile() + "/" + currentItem.getItemBeforeImage() + ".png";
        afterImagePath = rootPath + category.getContainingFile() + "/" + currentItem.getItemAfterImage() + ".png";
        beforeAudioPath = rootPath + category.getContainingFile() + "/" + currentItem.getItemBeforeAudio() + ".mp3";
        afterAudioPath = rootPath + category.getContainingFile() + "/" + currentItem.getItemAfterAudio1() + ".mp3";
        afterAudio2Path = rootPath + category.getContainingFile() + "/" + currentItem.getItemAfterAudio2() + ".mp3";
        // The before image reaches beforeImage through the request returned by
        // StringHelper.loadFileRequest.
        StringHelper.loadFileRequest(beforeImagePath, Glide.with(activity)).into(beforeImage);
        try {
            // CardTouchListener calls stopAudio before each advance, so the earlier player was
            // stopped if it was playing. ReleasePlayerListener2 handles this clip's completion.
            player = MediaPlayer.create(activity, Uri.parse(beforeAudioPath));
            player.setOnCompletionListener(new ReleasePlayerListener2(
                    FlashCardFragment.this
            ));
            player.start();
        } catch (Exception e) {
            Log.d("mKiddo", e.toString());
        }

    }


    /**
     * Stops and releases the player only while it is playing. Any exception, such as isPlaying on
     * a released player, is logged.
     */
    public final void stopAudio() {
        try {
            if (player != null) {
                if (player.isPlaying()) {
                    player.stop();
                    player.release();
                }
            }
        } catch (Exception e) {
            Log.d("mKiddo", e.toString());
        }
    }
}
