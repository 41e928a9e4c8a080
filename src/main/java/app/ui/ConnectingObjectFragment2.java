/*
 * Runs a matching game in which four items from a downloaded category are shown on a left and a
 * right side inside a WeltaLorView. onResume drives loadContent, which either starts a
 * FileDownloader with this fragment as its listener or loads the cached category and calls
 * startGame. onFileRemoved leads back into loadContent, so downloads and loads share one
 * retryCount limit. startGame plays the prompt audio on the first round and calls itself again
 * each time the pattern listener reports a full pattern, sending a session event with the elapsed
 * seconds.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.common.ShareHelper;
import app.weltalor.WeltaLorView;
import app.download.ContentCache;
import app.download.FileDownloader;

import com.renlabex.v2_mkiddo.R;
import com.renlabex.v2_mkiddo.model.ConnectingObjectCategory;
import com.renlabex.v2_mkiddo.model.ConnectingObjectItem;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Plays the connecting-object game. Content is downloaded when missing, and loadContent allows
 * three attempts until content loads.
 */
public class ConnectingObjectFragment2 extends Fragment implements FileDownloader.DownloadListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    public View rootView;
    public Activity activity;
    public String introAudioPath = "";

    public MediaPlayer mPlayer = null;
    /**
     * Millisecond timestamps: startTime is set when each round starts and endTime when its pattern
     * completes, and their difference is reported in whole seconds.
     */
    public long startTime = 0, endTime = 0;

    /**
     * Made anew for each round as contentId + "_" + startTime, e.g. content "7" started at 1000 ms
     * gives "7_1000".
     */
    public String sessionId = "";

    public ConstraintLayout gameContainer,loadingLayout;

    public WeltaLorView weltaLorView;

    /**
     * Static, so all instances share it; onCreateView sets it with a trailing slash, and
     * loadContent and startGame append names straight onto it.
     */
    public static String storageDir = "";
    /**
     * Filled from the "param3" and "param4" arguments; contentId must parse as an int because
     * loadContent calls Integer.parseInt on it outside its try block, and contentUrl is fetched
     * when the category is not cached.
     */
    public String contentId="", contentUrl="";

    public ConnectingObjectCategory connectingObjectCategory;

    public ProgressBar progressBar;
    public TextView statusText;
    /**
     * Cleared on the first round that has a category, so the intro prompt plays once per fragment
     * instance and not on every later round.
     */
    public boolean firstPlay = true;
    public int retryCount = 0;

    public static ConnectingObjectFragment2 newInstance(String param1, String param2, String param3, String param4) {
        ConnectingObjectFragment2 fragment = new ConnectingObjectFragment2();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString("param3", param3);
        args.putString("param4", param4);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
            contentId = getArguments().getString("param3");
            contentUrl = getArguments().getString("param4");

            Log.d("mKiddo","contentID  "+contentId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.fragment_connecting_object, container, false);

        activity = getActivity();

        storageDir = activity.getApplicationContext().getExternalFilesDir("").getAbsolutePath()+"/";


        progressBar = rootView.findViewById(R.id.loading_progress_bar);
        statusText = rootView.findViewById(R.id.loading_status_text);
        loadingLayout = rootView.findViewById(R.id.parent_loading_layout);

        rootView.findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume uses one of the three attempts counted in loadContent until content loads.
        loadContent();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAudio();
    }

    public final void loadContent(){

        // Calls one to three load or download content, and the fourth call finishes the activity.
        // retryCount is reset once the category loads.
        if (retryCount < 3) {
            retryCount+=1;

            // While shared content is absent, a fixed shared archive is downloaded first; the
            // category is only looked up once ContentCache reports content available.
            if(!ContentCache.isContentAvailable()){
                FileDownloader fileDownloader = new FileDownloader(storageDir,
                        "https://cdn.kidsapp.example//storage/Interactive_Learning/connecting_object/in_fa_cun_ob.zip", "in_fa_sp",
                        this, statusText, progressBar, loadingLayout);
                fileDownloader.startDownload();

            }else{
                // A null category means it is not cached yet and leads to downloading contentUrl;
                // an exception thrown by startGame in the non-null branch is only logged by the
                // catch below.
                connectingObjectCategory = ContentCache.loadCategory(activity, Integer.parseInt(contentId));

                try {
                    if (connectingObjectCategory != null) {
                        Log.d("mKiddo", "\n\n\t\t isItemContentAvailable");

                        gameContainer = rootView.findViewById(R.id.mainParent);
                        retryCount = 0;
                        startGame();
                    } else {
                        Log.d("mKiddo", "\n\n\t\t not isItemContentAvailable");

                        FileDownloader fileDownloader = new FileDownloader(storageDir, contentUrl,
                                "srt_cat", this, statusText, progressBar, loadingLayout);
                        fileDownloader.startDownload();
                    }
                } catch (Exception e) {
                    Log.d("mKiddo", "J Exception" + e.toString());
                }
            }
        }else{
            try {
                activity.finish();
            }catch (Exception e){
                Log.d("mKiddo", e.toString());
            }

            Log.d("mKiddo", "\n\n downloaded more then 3 times");
        }
    }



    @Override
    public void onDownloadFailed() {

    }

    /**
     * Each call re-runs loadContent, so it uses another attempt unless a category load has reset
     * retryCount.
     */
    @Override
    public void onFileRemoved(String contentId) {
        loadContent();
    }

    public final void startGame(){
        startTime = System.currentTimeMillis();
        sessionId = contentId +"_"+ startTime;

        gameContainer.removeAllViews();

        ArrayList<ConnectingObjectItem> connectObjects = new ArrayList<>();
        ArrayList<ConnectingObjectItem> leftObjects = new ArrayList<>();
        ArrayList<ConnectingObjectItem> rightObjects = new ArrayList<>();

        if(connectingObjectCategory !=null){

            Log.d("mKiddo", "\n\n connectingObjectCategory " + connectingObjectCategory.getCategoryName());

            connectObjects.addAll(connectingObjectCategory.getConnectingObjectItem());

            // Example: basePath "/b/", containing file "cat" and prompt "intro" give
            // "/b/cat/intro.mp3".
            introAudioPath = ContentCache.basePath+connectingObjectCategory.getContainingFile()+
                    "/" + connectingObjectCategory.getCategoryPromptAudio()+".mp3";


            if(firstPlay){
                firstPlay = false;

                stopAudio();

                try {
                    // MediaPlayer.create returns null when the file cannot be prepared; the
                    // following calls then throw, the catch only logs it, and the round still
                    // starts without audio.
                    mPlayer = MediaPlayer.create(activity, Uri.parse(introAudioPath));
                    mPlayer.setOnCompletionListener(new ReleaseOnCompletionListener(this));
                    mPlayer.start();

                } catch (Exception e) {
                    Log.d("mKiddo", e.toString());
                }
            }

            Log.d("mKiddo", "\n\n introAudioPath " + introAudioPath);
        }

        // Shuffling before taking the first four picks a random four items each round; the
        // category needs at least four items, or subList throws IndexOutOfBoundsException.
        Collections.shuffle(connectObjects);

        leftObjects.addAll(connectObjects.subList(0, 4));
        // Both sides receive the same four items and are then shuffled separately, so every item
        // appears once on each side in independent orders.
        rightObjects.addAll(connectObjects.subList(0,4));

        Collections.shuffle(leftObjects);
        Collections.shuffle(rightObjects);


        // Images are read from a dot-prefixed folder under storageDir, e.g. storageDir "/s/" and
        // containing file "cat" give "/s/.cat/", not from the ContentCache.basePath folder used
        // for the audio.
        weltaLorView = new WeltaLorView(activity, storageDir+"."+
                connectingObjectCategory.getContainingFile()+"/", getImageSize(activity),
                leftObjects, rightObjects, Color.RED, Color.TRANSPARENT);
        weltaLorView.playAnimation(0);
        weltaLorView.setOnWeltaLorListener(new WeltaLorView.WeltaLorListener() {
            @Override
            public void onAnimationsStarted() {

            }

            @Override
            public void onPatternTooShort() {

            }

            @Override
            public void onPatternComplete(ArrayList<Integer> patternArrayList) {
                // all 4 pairs connected: log the round and start a new one
                if(patternArrayList.size()==8){
                    weltaLorView.playAnimation(0);

                    // Integer division truncates, e.g. 65,400 ms gives 65; a failed send is only
                    // logged, so the next round still starts.
                    endTime = System.currentTimeMillis();
                    try {
                        int timeTaken = (int) ((endTime - startTime)/1000);
                        ShareHelper.sendGameSessionEvent(activity,contentId,sessionId,sessionId,sessionId,String.valueOf(timeTaken),
                                String.valueOf(timeTaken), activity.getString(R.string.EVENT_LEARNING_LEVEL_PLAYED),
                                connectingObjectCategory.getCategoryName());
                    }catch (Exception e){
                        Log.d("mKiddo", e.toString());
                    }

                    // Starting the next round here clears this view from the container and
                    // replaces it; firstPlay is already false, so no prompt plays.
                    startGame();
                }
            }

            @Override
            public void onAnimationsFinished() {

            }
        });

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        gameContainer.setLayoutParams(layoutParams);
        weltaLorView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        gameContainer.addView(weltaLorView);
    }


    /**
     * Stops and releases only a player that is currently playing; any exception, such as
     * IllegalStateException from a player already released, is logged instead of thrown.
     */
    public final void stopAudio(){
        try {
            if (mPlayer != null && mPlayer.isPlaying()) {
                mPlayer.stop();
                mPlayer.release();
            }
        }catch (Exception e){
            Log.d("mKiddo", e.toString());
        }
    }

    /**
     * Maps screen density to the item size given to WeltaLorView: 3.0 or more gives 200, while
     * below that 2.625 gives 160, 2.0 gives 120, 1.5 gives 130, 1.0 gives 100 and 0.75 gives 110.
     */
    private int getImageSize(Activity activity){

        float size, density  = activity.getResources().getDisplayMetrics().density;
        Log.d("mKiddo", " \n density " + density);

        if (density < 4.0 && density < 3.0) {
            if (density >= 2.4) {
                size = 160;
            } else if (density >= 2.0) {
                size = 120;
            } else if (density >= 1.5) {
                size = 130;
            } else if (density >= 1.0) {
                size = 100;
            } else {
                size = 110;
            }
        }else {
            size = 200;
        }

        return (int) size;

    }





}
