/*
 * Runs a matching puzzle. It inflates two vector path views that slide in from the sides, hides
 * the named paths of the right one and reveals every path sharing a name when one is touched.
 * onFileRemoved drives the puzzle: it either starts a download or loads the category for contentId
 * from ContentCache, then calls buildPuzzle. buildPuzzle plays the category's prompt audio, picks
 * four shuffled items for each side and puts a new WeltaLorView into the container, and completing
 * a pattern of eight lines builds the next round the same way. retryCount caps how often
 * onFileRemoved acts before the activity is closed.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.callback.SubscriptionCallback;
import app.weltalor.WeltaLorView;
import app.download.ContentCache;
import app.download.FileDownloader;
import app.swipe.transform.RichPath;

import com.renlabex.v2_mkiddo.library.JRichPathView;
import com.renlabex.v2_mkiddo.model.ConnectingObjectCategory;
import com.renlabex.v2_mkiddo.model.ConnectingObjectItem;

import java.util.ArrayList;
import java.util.Collections;

public class ConnectingObjectFragment extends Fragment implements FileDownloader.DownloadListener {


    public ConstraintLayout container;
    public Activity activity;
    public MediaPlayer mediaPlayer;
    public ConnectingObjectCategory category;
    public WeltaLorView weltaLorView;
    public String introAudioPath = "";
    /**
     * Set from argument param3 in onCreate; onFileRemoved parses it with Integer.parseInt outside
     * its try, so by then it must hold a decimal integer or a NumberFormatException escapes.
     */
    public String contentId = "";
    /**
     * Set from argument param4; used as the download address when ContentCache has no category for
     * contentId.
     */
    public String categoryUrl = "";
    public View rootView;
    public int transparentColor = Color.parseColor("#00000000");

    public JRichPathView leftPath;
    public JRichPathView rightPath;
    /**
     * Counts the calls to onFileRemoved that did work; the fourth and later calls close the
     * activity instead.
     */
    public int retryCount = 0;
    public ConnectingObjectFragment() {
        Color.parseColor("#FFD064");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
            contentId = getArguments().getString("param3");
            categoryUrl = getArguments().getString("param4");
            Log.d("mKiddo", "contentID " + " " + contentId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_connecting_object, container, false);

        activity = getActivity();

        leftPath = (JRichPathView) rootView.findViewById(R.id.svg_view_alternative_left);
        rightPath = (JRichPathView) rootView.findViewById(R.id.svg_view_alternative_right);

        try {
            leftPath.setVectorDrawable(R.drawable.ic_y);
            rightPath.setVectorDrawable(R.drawable.ic_y);
        } catch (IndexOutOfBoundsException e) {

        }

        Animation shareInAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_in_left_1);
        leftPath.startAnimation(shareInAnim);
        Animation shareInAnim2 = AnimationUtils.loadAnimation(activity, R.anim.slide_in_right_1);
        rightPath.startAnimation(shareInAnim2);
        RichPath[] path = rightPath.getPaths();

        // named paths start out transparent and are revealed when touched
        for (RichPath p : path) {
            if (p.name != null) {
                p.fillColor = transparentColor;
                p.onPathUpdated();
            }
        }
        // On touch, every named path on the right whose name equals the touched path's name gets
        // its original fill back, so paths sharing a name are revealed together; a touch on an
        // unnamed path changes nothing.
        rightPath.setMyTouchListener(new SubscriptionCallback() {
            @Override
            public void onSubscriptionResult(RichPath path) {
                Log.d("zzzzz", "touched " + path.name);
                if (path.name != null) {
                    RichPath paths[] = rightPath.getPaths();
                    for (RichPath p : paths) {
                        if (p.name != null) {
                            if (p.name.equals(path.name)) {
                                p.fillColor = p.originalFillColor;
                                p.onPathUpdated();
                            }
                        }
                    }
                }
            }
        });
        return rootView;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDownloadFailed() {

    }

    @Override
    public void onFileRemoved(String fileName) {
        // Trace: retryCount goes 0 to 1, 1 to 2 and 2 to 3 on the first three calls; the fourth
        // call sees 3 and finishes the activity.
        if (retryCount < 3) {
            retryCount = retryCount + 1;
            //download content here
            if (!ContentCache.isContentAvailable()) {
                // Without cached content the zip is fetched with this fragment as listener, and
                // nothing is built on this call.
                new FileDownloader("",
                        "https://cdn.kidsapp.example/" + "/storage/Interactive_Learning/connecting_object/in_fa_cun_ob.zip",
                        "in_fa_sp", this, null, null, null).startDownload();
            } else {
                category = ContentCache.loadCategory(activity, Integer.parseInt(contentId));

                try {
                    if (category != null) {
                        Log.d("mKiddo", "\n\n\t\t isItemContentAvailable");
                        container = (ConstraintLayout) rootView.findViewById(R.id.container);
                        buildPuzzle();
                    } else {

                        Log.d("mKiddo", "\n\n\t\t not isItemContentAvailable");
                        // There is no category for this id yet, so it is downloaded from
                        // categoryUrl, again with this fragment as listener.
                        new FileDownloader("", categoryUrl,
                                "srt_cat", this, null, null, null).startDownload();
                    }
                } catch (Exception e) {
                    // Exceptions from the lookup or from buildPuzzle end up here and are only
                    // logged, for example a category with fewer than four items.
                    Log.d("mKiddo", new StringBuilder("J " + "Exception").append(e.toString()).toString());
                }
            }
        } else {
            try {
                activity.finish();
            } catch (Exception e) {
                Log.d("mKiddo", e.toString());
            }
            Log.d("mKiddo", "\n\n downloaded more then 3 times");
        }
    }

    /**
     * Needs container and category set, and category must hold at least four items because both
     * sides take the first four of the shuffled list. onPatternComplete calls it again, so
     * removeAllViews comes first and keeps each round's view from stacking on the last.
     */
    public final void buildPuzzle() {
        container.removeAllViews();
        ArrayList<ConnectingObjectItem> items = new ArrayList<>();
        if (category != null) {
            items.addAll(category.getConnectingObjectItem());

            // Example: containing file "animals" and prompt "intro" give basePath followed by
            // animals/intro.mp3.
            introAudioPath = ContentCache.basePath +
                    category.getContainingFile() + "/" + category.getCategoryPromptAudio() + ".mp3";
            // A player from an earlier round is stopped and released only when it is still playing
            // at this point.
            if (mediaPlayer != null) {
                try {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                    }
                } catch (Exception e) {
                    Log.d("mKiddo", e.toString());
                }
            }
            try {
                // MediaPlayer.create returns null when it cannot prepare the file; the next call
                // then throws and the catch below only logs, so the round runs without prompt
                // audio.
                mediaPlayer = MediaPlayer.create(activity, Uri.parse(introAudioPath));
                mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener3(this));
                mediaPlayer.start();
            } catch (Exception e) {
                Log.d("mKiddo", e.toString());
            }
            Log.d("mKiddo", "\n\n introAudioPath " + introAudioPath);
        }
        Collections.shuffle(items);
        ArrayList<ConnectingObjectItem> quesLeft = new ArrayList<>();
        ArrayList<ConnectingObjectItem> quesRight = new ArrayList<>();
        // Both sides hold the same four items, and each list is shuffled on its own so the items
        // appear in different orders on the left and the right.
        quesLeft.addAll(items.subList(0, 4));
        quesRight.addAll(items.subList(0, 4));
        Collections.shuffle(quesLeft);
        Collections.shuffle(quesRight);

        int blockSize = 50;
        Activity act = activity;
        // Relative directory made of a dot, the category's containing file and a trailing slash,
        // passed to WeltaLorView.
        String baseDirPath = "" + "." + category.getContainingFile() + "/";
        float density = activity.getResources().getDisplayMetrics().density;
        Log.d("mKiddo", " \n density " + density);
        // Block size comes from the first threshold the screen density reaches: 4.0 and 3.0 give
        // 200, 2.4 gives 160, 2.0 gives 120, 1.5 gives 130, 1.0 gives 100 and anything lower gives
        // 110. For example, density 2.75 yields 160.
        if (density >= 4.0) {
            blockSize = 200;
        } else if (density >= 3.0) {
            blockSize = 200;
        } else if (density >= 2.4) {
            blockSize = 160;
        } else if (density >= 2.0) {
            blockSize = 120;
        } else if (density >= 1.5) {
            blockSize = 130;
        } else if (density >= 1.0) {
            blockSize = 100;
        } else {
            blockSize = 110;
        }
        weltaLorView = new WeltaLorView(act, baseDirPath, blockSize,
                quesLeft, quesRight,
                Color.RED, 0);
        weltaLorView.playAnimation(0);
        // Only a completed pattern with exactly eight lines starts a new round; any other length,
        // a too-short pattern and the animation events do nothing.
        weltaLorView.setOnWeltaLorListener(new WeltaLorView.WeltaLorListener() {
            @Override
            public void onPatternTooShort() {
            }

            @Override
            public void onPatternComplete(ArrayList<Integer> lines) {
                if (lines.size() == 8) {
                    weltaLorView.playAnimation(0);
                    buildPuzzle();
                }

            }

            @Override
            public void onAnimationsStarted() {
            }

            @Override
            public void onAnimationsFinished() {

            }
        });

        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        weltaLorView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(weltaLorView);
    }
}
