/*
 * Runs a drag-and-drop picture puzzle: it reads a JSON catalogue from disk, picks the category
 * whose piece count matches the saved level, and checks that every piece and background image for
 * it exists; when anything is missing it starts a FileDownloader, whose onFileRemoved callback
 * calls loadContent again. Once content is complete it inflates the board, registers one shared
 * DragListener on every 4-, 9- and 16-slot target, and setupItems fills the tray with shuffled
 * pieces for the next item. TouchListener starts each drag with the piece view as local state, and
 * DragListener compares that view's tag with the slot number before calling onPieceDropped.
 * onPieceDropped counts correct drops and, at pieceCount, sends the session event, plays the
 * after-audio and launches confetti. All state lives in public fields shared by these methods and
 * by the helper listeners that are handed the fragment.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.renlabex.v2_mkiddo.R;
import com.renlabex.v2_mkiddo.library.JRichPathView;
import com.renlabex.v2_mkiddo.model.JigSawCategory;
import com.renlabex.v2_mkiddo.model.JigSawItem;
import com.renlabex.v2_mkiddo.model.JigSawPieces;
import com.renlabex.v2_mkiddo.model.JigSawTextInformationModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

import pl.droidsonroids.gif.GifImageView;

import app.download.AppPaths;
import app.download.AppUtils;
import app.download.DragAssets;
import app.download.FileDownloader;
import app.download.SitSoundPaths;
import app.swipe.transform.RichPath;
import app.ui.adapter.JigSawPieceAdapter;

public class JigSawFragment extends Fragment implements FileDownloader.DownloadListener {
    /**
     * Number of loadContent passes since the last successful load; it is reset to 0 once a valid
     * category is found, and loading gives up when it has reached 5.
     */
    public int downloadCount = 0;
    public Activity activity;
    public View rootView;
    /**
     * Path of the item's closing sound, built in setupItems and read by onPieceDropped once the
     * puzzle is complete.
     */
    public String afterAudioPath = "";
    /**
     * contentId joined to the round's start time in milliseconds, e.g. contentId "12" and start
     * 5000 give "12_5000".
     */
    public String sessionId = "";
    public GifImageView gifView;

    public ConstraintLayout loadingLayout;
    public ProgressBar progressBar;
    public TextView progressText;

    public List<JigSawCategory> categories;
    public JigSawCategory currentCategory;
    public List<JigSawItem> currentItems;
    public JigSawItem currentItem;
    /**
     * Index of the next item setupItems will show; it is read and then advanced, so the first call
     * shows item 0 and the second call item 1.
     */
    public int itemIndex = 0;
    /**
     * Level read from shared settings in onCreateView; it selects the category and is also the
     * number of correct drops that completes a puzzle.
     */
    public int pieceCount = 4; // default

    /**
     * Static, so every instance sees the value set by the most recently created view; it is the
     * destination folder passed to each FileDownloader.
     */
    public static String externalDir = "";

    public ConstraintLayout boardContainer;

    /**
     * Rebuilt and shuffled by setupItems for each item, then handed to the tray adapter.
     */
    public List<JigSawPieces> pieces = new ArrayList<>();
    public RecyclerView recyclerView;
    public JigSawPieceAdapter pieceAdapter;

    /**
     * Reset to 0 by setupItems and raised by onPieceDropped for each accepted drop.
     */
    public int placedCount = 0;
    public KonfettiView confettiView;
    public MediaPlayer mediaPlayer;
    public JRichPathView pathView;

    public ImageView backgroundImage;
    public View fourPieceLayout, ninePieceLayout, sixteenPieceLayout;
    public long startTime = 0;
    public long endTime = 0;
    public ImageView closeButton;
    public String fileLink = "";
    public String contentId = "";

    /**
     * Parsed as ARGB with alpha 0, so the placeholder path of a correctly filled slot is painted
     * fully transparent.
     */
    public int highlightColor = Color.parseColor("#00000000");

    public JigSawFragment() {
        new ArrayList<>();
    }

    /**
     * Packs four strings into the arguments; onCreate takes the third as contentId and the fourth
     * as fileLink, the archive downloaded when no catalogue is on disk.
     */
    public static JigSawFragment newInstance(String param1, String param2, String param3, String param4) {
        JigSawFragment fragment = new JigSawFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        args.putString("param3", param3);
        args.putString("param4", param4);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, contentId and fileLink keep their empty defaults.
        if (getArguments() != null) {
            String param1 = getArguments().getString("param1");
            String param2 = getArguments().getString("param2");
            contentId = getArguments().getString("param3");
            fileLink = getArguments().getString("param4");

            Log.d("KidsApp", "contentID" + "  " + contentId + "  " + "fileLink" + "  " + fileLink);
        }
        Log.d("KidsApp", DragAssets.sortItems().toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_jig_saw, container, false);
        activity = getActivity();
        // external dir
        externalDir = activity.getApplicationContext().getExternalFilesDir("").getAbsolutePath() + "/";

        progressBar = rootView.findViewById(R.id.progressBar);
        progressText = rootView.findViewById(R.id.progressText);
        loadingLayout = rootView.findViewById(R.id.loadingLayout);

        confettiView = rootView.findViewById(R.id.confettiView);
        boardContainer = rootView.findViewById(R.id.boardContainer);
        gifView = rootView.findViewById(R.id.gifView);

        // read the current jigsaw level, 0 means none is set
        try {
            int count = app.common.ShareHelper.getInt(activity, "JigSawCurrentLevel");
            // A stored 0 means no level was saved, so the default of 4 is used; if reading throws,
            // pieceCount also stays at 4.
            pieceCount = (count == 0) ? 4 : count;
        } catch (Exception e) {
            Log.d("KidsApp", e.toString());
        }

        // load the jigsaw content, downloading it when it is missing
        loadContent();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the after-audio so it does not keep playing once the fragment leaves the
        // foreground.
        stopAudio();
    }

    /**
     * Each call counts one attempt: with a readable catalogue and every image present it builds
     * the board and calls setupItems, otherwise it starts a download and waits for onFileRemoved
     * to call back in. Attempts run while downloadCount is 0 to 4 on entry, so five unsuccessful
     * passes are made and the sixth call finishes the activity.
     */
    public final void loadContent() {
        if (downloadCount < 5) {
            ++downloadCount;
            String textFilePath = AppPaths.contentDir + "in.txt";
            File textfile = new File(textFilePath);
            JigSawTextInformationModel jigSawText = null;
            // A missing in.txt leaves jigSawText null, which sends control to the download of
            // fileLink further down.
            if (!textfile.exists()) {
                Log.d("KidsApp", "\n\n\t" + " text file not available ");
            } else {
                Log.d("KidsApp", "\n\n\t" + " text file available ");
                try {
                    String path = AppPaths.contentDir + "in.txt";
                    String contents = AppUtils.readFileText(new File(path));
                    Gson gson = new Gson();
                    jigSawText = gson.fromJson(contents, JigSawTextInformationModel.class);
                } catch (Exception e) {
                    Log.d("KidsApp", e.toString());
                }

            }
            if (jigSawText != null) {
                categories = jigSawText.getJigSawCategory();
            } else {
                categories = null;
            }

            if (categories != null) {
                // check for images in the file
                Log.d("KidsApp", categories.toString());

                String filePath = AppPaths.rootPath;
                JigSawCategory currentJigSawCategory = null;
                // Keeps the last category whose piece count equals pieceCount; with no match the
                // variable stays null and the download branch below runs.
                for (JigSawCategory jigSawCategory : categories) {
                    if (jigSawCategory.getCategoryPice().equals(pieceCount)) {
                        currentJigSawCategory = jigSawCategory;
                    }
                }

                if (currentJigSawCategory != null) {
                    // a single missing image makes the whole category unusable
                    checkItems:
                    for (JigSawItem currentJigsawItem : currentJigSawCategory.getJigSawItem()) {
                        String fullPath = filePath + currentJigSawCategory.getContainingFile() + "/" + currentJigsawItem.getItemBackgroundImage() + ".png";
                        File image = new File(fullPath);
                        int piecesCount = currentJigsawItem.getItemPieceNumber();
                        for (int i = 1; i <= piecesCount; i++) {
                            String pieceImagePath = filePath + currentJigSawCategory.getContainingFile() + "/" + currentJigsawItem.getItemName() + "_" + i + ".png";
                            File pieceImageFile = new File(pieceImagePath);
                            if (!pieceImageFile.exists()) {
                                Log.d("KidsApp", "\n\n\t" + " piece image not found " + "\n\n" + pieceImagePath);
                                currentJigSawCategory = null;
                                // The labelled break leaves both loops at once, so no further
                                // items are checked after the first missing piece.
                                break checkItems;
                            }
                        }

                        if (!image.exists()) {
                            Log.d("KidsApp", "\n\n\t" + " BackgroundImage not found ");
                            currentJigSawCategory = null;
                            // This unlabelled break sits in the outer loop, so it also ends the
                            // item scan.
                            break;
                        }
                    }
                }

                currentCategory = currentJigSawCategory;
                if (currentCategory != null) {
                    Log.d("KidsApp", " currentJigSawCategory " + currentCategory.toString());
                    Log.d("KidsApp", " initView " + pieceCount);
                    // Resetting the counter gives any later reload five fresh attempts.
                    downloadCount = 0;
                    // Clearing first keeps repeated loads from stacking boards; the board is
                    // inflated without a parent, so match_parent params (-1, -1) are set on it and
                    // on the container by hand.
                    boardContainer.removeAllViews();
                    LayoutInflater inflater = getLayoutInflater();
                    View inflatedLayout = inflater.inflate(R.layout.layout_jigsaw_board, null);
                    boardContainer.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                    inflatedLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                    boardContainer.addView(inflatedLayout);
                    // Looked up only after the board has been added, because the view lives inside
                    // the inflated board layout.
                    pathView = (JRichPathView) rootView.findViewById(R.id.pathView);

                    // 4 pieces
                    DragListener dragListener = new DragListener();
                    rootView.findViewById(R.id.fourPiece1).setOnDragListener(dragListener);
                    rootView.findViewById(R.id.fourPiece2).setOnDragListener(dragListener);
                    rootView.findViewById(R.id.fourPiece3).setOnDragListener(dragListener);
                    rootView.findViewById(R.id.fourPiece4).setOnDragListener(dragListener);
                    // 9 pieces
                    rootView.findViewById(R.id.sq1).setOnDragListener(dragListener);
                    rootView.findViewById(R.id.sq2).setOnDragListener(dragListener);
                    rootView.findViewById(R.id.sq3).setOnDragListener(dragListener);
                    rootView.findViewById(R.id.sq4).setOnDragListener(dragListener);
                    rootView.findViewById(R.id.sq5).setOnDragListener(dragListener);
                    rootView.findViewById(R.id.sq6).setOnDragListener(dragListener);
                    rootView.findViewById(R.id.sq7).setOnDragListener(dragListener);
                    rootView.findViewById(R.id.sq8).setOnDragListener(dragListener);
                    rootView.findViewById(R.id.sq9).setOnDragListener(dragListener);
                    // 16 pieces
                    rootView.findViewById(R.id.p1).setOnDragListener(dragListener);
                    rootView.findViewById(R.id.p2).setOnDragListener(dragListener);
                    rootView.findViewById(R.id.p3).setOnDragListener(dragListener);
                    rootView.findViewById(R.id.p4).setOnDragListener(dragListener);
                    rootView.findViewById(R.id.p5).setOnDragListener(dragListener);
                    rootView.findViewById(R.id.p6).setOnDragListener(dragListener);
                    rootView.findViewById(R.id.p7).setOnDragListener(dragListener);
                    rootView.findViewById(R.id.p8).setOnDragListener(dragListener);
                    rootView.findViewById(R.id.p9).setOnDragListener(dragListener);
                    rootView.findViewById(R.id.p10).setOnDragListener(dragListener);
                    rootView.findViewById(R.id.p11).setOnDragListener(dragListener);
                    rootView.findViewById(R.id.p12).setOnDragListener(dragListener);
                    rootView.findViewById(R.id.p13).setOnDragListener(dragListener);
                    rootView.findViewById(R.id.p14).setOnDragListener(dragListener);
                    rootView.findViewById(R.id.p15).setOnDragListener(dragListener);
                    rootView.findViewById(R.id.p16).setOnDragListener(dragListener);

                    closeButton = rootView.findViewById(R.id.closeButton);
                    closeButton.setOnClickListener(new SaveClickListener(this));

                    Log.d("KidsApp", " initJigSawContents " + pieceCount);
                    backgroundImage = rootView.findViewById(R.id.backgroundImg);
                    fourPieceLayout = rootView.findViewById(R.id.fourPieceLayout);
                    ninePieceLayout = rootView.findViewById(R.id.ninePieceLayout);
                    sixteenPieceLayout = rootView.findViewById(R.id.sixteenPiecesLayout);

                    // setup views
                    setupItems();
                } else {
                    // download the archive of the first category for the current piece count
                    String fileUrl = null;
                    for (JigSawCategory jigSawCategory : categories) {
                        if (jigSawCategory.getCategoryPice().equals(pieceCount)) {
                            fileUrl = "https://cdn.learning-app.example//storage/Interactive_Learning/jig_saw/" + jigSawCategory.getFileUrl() + ".zip";
                            break;
                        }
                    }
                    if (fileUrl == null) {
                        Log.d("KidsApp", "\n\n no category for piece count " + pieceCount);
                        finishActivity();
                        return;
                    }
                    // Hands the progress views and loading layout to the downloader along with
                    // this fragment as its DownloadListener.
                    FileDownloader fileDownloader = new FileDownloader(externalDir, fileUrl, "srt_cat", this, progressText, progressBar, loadingLayout);
                    fileDownloader.startDownload();
                }
            } else {
                // download the file given in the arguments
                FileDownloader fileDownloader = new FileDownloader(externalDir, fileLink, "srt_cat", this, progressText, progressBar, loadingLayout);
                fileDownloader.startDownload();
            }
        } else {
            Log.d("KidsApp", "\n\n downloaded more then 3 times");
            finishActivity();
        }
    }

    @Override
    public void onFileRemoved(String path) {
        // Re-enters loadContent once the downloader reports; every re-entry is another attempt, so
        // downloads that never yield complete content end in finishActivity.
        loadContent();
    }


    @Override
    public void onDownloadFailed() {
    }

    /**
     * Exceptions, such as activity still being null before onCreateView, are logged instead of
     * thrown.
     */
    public final void finishActivity() {
        try {
            activity.finish();
        } catch (Exception e) {
            Log.d("KidsApp", e.toString());
        }
    }

    /**
     * Starts one round: it resets the placement count and timer, builds a new sessionId, takes the
     * item at itemIndex, fills the tray with that item's pieces in random order, shows the board
     * layout for its piece count and records the background and after-audio paths. It relies on
     * loadContent having set currentCategory, pathView and the three layout fields.
     */
    public final void setupItems() {
        Log.d("KidsApp", " setItems j" + pieceCount);
        gifView.setVisibility(View.GONE);
        placedCount = 0;
        // Start of the round; onPieceDropped subtracts it from the finish time to get the seconds
        // spent.
        startTime = System.currentTimeMillis();
        sessionId = contentId + "_" + startTime;
        if (currentCategory != null) {
            currentItems = currentCategory.getJigSawItem();
        } else {
            finishActivity();
        }
        if (currentItems != null) {
            // Post-increment: the current index is used and the next call moves on to the
            // following item.
            currentItem = currentItems.get(itemIndex);
            ++itemIndex;
        }

        Log.d("KidsApp", " setJigSawPieces j" + pieceCount);
        Log.d("KidsApp", " currentJigSawItem j" + currentItem.toString());
        pieces.clear();
        // Pieces are numbered 1 to N, and that number identifies the slot p1 to pN where each
        // piece belongs.
        for (int i = 1; i <= currentItem.getItemPieceNumber(); i++) {
            String pieceImgPath = SitSoundPaths.rootPath + currentCategory.getContainingFile()
                    + "/" + currentItem.getItemName() + "_" + i + ".png";
            JigSawPieces jigSawPieces = new JigSawPieces(i, pieceImgPath);
            pieces.add(jigSawPieces);
        }
        // shuffle pieces
        Collections.shuffle(pieces);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.pieceRecyclerView);
        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(horizontalLayoutManagaer);
        // The adapter receives the shuffled list and the item folder path ending in a slash.
        pieceAdapter = new JigSawPieceAdapter(activity, pieces, SitSoundPaths.rootPath + currentCategory.getContainingFile() + "/");
        recyclerView.setAdapter(pieceAdapter);

        // gone other layouts except current
        if (currentItem.getItemPieceNumber() == 4) {
            // The placeholder vector holds paths named p1 to pN, which DragListener looks up by
            // name on each accepted drop.
            pathView.setVectorDrawable(R.drawable.four_pieces_placeholder);
            fourPieceLayout.setVisibility(View.VISIBLE);
            ninePieceLayout.setVisibility(View.GONE);
            sixteenPieceLayout.setVisibility(View.GONE);
        } else if (currentItem.getItemPieceNumber() == 9) {
            pathView.setVectorDrawable(R.drawable.nine_pieces_placeholder);
            fourPieceLayout.setVisibility(View.GONE);
            ninePieceLayout.setVisibility(View.VISIBLE);
            sixteenPieceLayout.setVisibility(View.GONE);
        } else if (currentItem.getItemPieceNumber() == 16) {
            pathView.setVectorDrawable(R.drawable.sixteen_pieces_placeholder);
            fourPieceLayout.setVisibility(View.GONE);
            ninePieceLayout.setVisibility(View.GONE);
            sixteenPieceLayout.setVisibility(View.VISIBLE);
        }


        String backgroundImagePath = SitSoundPaths.rootPath + currentCategory.getContainingFile() + "/" + currentItem.getItemBackgroundImage() + ".png";

        // set after audio pathway
        String afterAudioPath = SitSoundPaths.rootPath + currentCategory.getContainingFile() + "/" + currentItem.getItemAfterAudio() + ".mp3";
        this.afterAudioPath = afterAudioPath;

        // set background image
        // load image via glide
        Glide.with(this)
                .load(new File(backgroundImagePath))
                .into(backgroundImage);
    }


    // drag listener
    public class DragListener implements View.OnDragListener {

        /**
         * Refreshed from getLocalState on each event, which returns the view that TouchListener
         * passed to startDrag.
         */
        public View currentDragView;

        @Override
        public boolean onDrag(View v, DragEvent event) {
            int action = event.getAction();
            View containerView = v;
            switch (event.getAction()) {
                // Returning true at the end for this event keeps the slot receiving the rest of
                // this drag's events, including the drop.
                case DragEvent.ACTION_DRAG_STARTED:
                    // do nothing
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    currentDragView = (View) event.getLocalState();
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    currentDragView = (View) event.getLocalState();
                    break;
                case DragEvent.ACTION_DROP:
                    // Gets the item containing the dragged data
                    currentDragView = (View) event.getLocalState();
                    // source parent
                    ViewGroup sourceParent = (ViewGroup) currentDragView.getParent();
                    // current selected view tag
                    String selectedViewTag = currentDragView.getTag().toString();
                    Log.d("KidsApp", " selectedViewTag " + selectedViewTag);
                    // current target view tag
                    Log.d("KidsApp", " containerView.getTag() " + containerView.getTag());
                    // p1
                    if (containerView.getId() == R.id.fourPiece1 || containerView.getId() == R.id.sq1 || containerView.getId() == R.id.p1) {
                        if (selectedViewTag.equals("1")) {
                            // Recolours the placeholder path named p1 with highlightColor and
                            // notifies it of the change before the drop is counted.
                            RichPath richPath = pathView.findRichPathByName("p1");
                            richPath.fillColor = highlightColor;
                            richPath.onPathUpdated();
                            onPieceDropped(JigSawFragment.this, sourceParent, currentDragView);
                        }
                    }
                    // p2
                    else if (containerView.getId() == R.id.fourPiece2 || containerView.getId() == R.id.sq2 || containerView.getId() == R.id.p2) {
                        if (selectedViewTag.equals("2")) {
                            RichPath richPath = pathView.findRichPathByName("p2");
                            richPath.fillColor = highlightColor;
                            richPath.onPathUpdated();
                            onPieceDropped(JigSawFragment.this, sourceParent, currentDragView);
                        }
                    }
                    // p3
                    else if (containerView.getId() == R.id.fourPiece3 || containerView.getId() == R.id.sq3 || containerView.getId() == R.id.p3) {
                        if (selectedViewTag.equals("3")) {
                            RichPath richPath = pathView.findRichPathByName("p3");
                            richPath.fillColor = highlightColor;
                            richPath.onPathUpdated();
                            onPieceDropped(JigSawFragment.this, sourceParent, currentDragView);
                        }
                    }
                    // p4
                    else if (containerView.getId() == R.id.fourPiece4 || containerView.getId() == R.id.sq4 || containerView.getId() == R.id.p4) {
                        if (selectedViewTag.equals("4")) {
                            RichPath richPath = pathView.findRichPathByName("p4");
                            richPath.fillColor = highlightColor;
                            richPath.onPathUpdated();
                            onPieceDropped(JigSawFragment.this, sourceParent, currentDragView);
                        }
                    }
                    // p5
                    else if (containerView.getId() == R.id.sq5 || containerView.getId() == R.id.p5) {
                        if (selectedViewTag.equals("5")) {
                            RichPath richPath = pathView.findRichPathByName("p5");
                            richPath.fillColor = highlightColor;
                            richPath.onPathUpdated();
                            onPieceDropped(JigSawFragment.this, sourceParent, currentDragView);
                        }
                    }
                    // p6
                    else if (containerView.getId() == R.id.sq6 || containerView.getId() == R.id.p6) {
                        if (selectedViewTag.equals("6")) {
                            RichPath richPath = pathView.findRichPathByName("p6");
                            richPath.fillColor = highlightColor;
                            richPath.onPathUpdated();
                            onPieceDropped(JigSawFragment.this, sourceParent, currentDragView);
                        }
                    }
                    // p7
                    else if (containerView.getId() == R.id.sq7 || containerView.getId() == R.id.p7) {
                        if (selectedViewTag.equals("7")) {
                            RichPath richPath = pathView.findRichPathByName("p7");
                            richPath.fillColor = highlightColor;
                            richPath.onPathUpdated();
                            onPieceDropped(JigSawFragment.this, sourceParent, currentDragView);
                        }
                    }
                    // p8
                    else if (containerView.getId() == R.id.sq8 || containerView.getId() == R.id.p8) {
                        if (selectedViewTag.equals("8")) {
                            RichPath richPath = pathView.findRichPathByName("p8");
                            richPath.fillColor = highlightColor;
                            richPath.onPathUpdated();
                            onPieceDropped(JigSawFragment.this, sourceParent, currentDragView);
                        }
                    }
                    // p9
                    else if (containerView.getId() == R.id.sq9 || containerView.getId() == R.id.p9) {
                        if (selectedViewTag.equals("9")) {
                            RichPath richPath = pathView.findRichPathByName("p9");
                            richPath.fillColor = highlightColor;
                            richPath.onPathUpdated();
                            onPieceDropped(JigSawFragment.this, sourceParent, currentDragView);
                        }
                    }
                    // p10
                    else if (containerView.getId() == R.id.p10 && selectedViewTag.equals("10")) {
                        RichPath richPath = pathView.findRichPathByName("p10");
                        richPath.fillColor = highlightColor;
                        richPath.onPathUpdated();
                        onPieceDropped(JigSawFragment.this, sourceParent, currentDragView);
                    }
                    // p11
                    else if (containerView.getId() == R.id.p11 && selectedViewTag.equals("11")) {
                        RichPath richPath = pathView.findRichPathByName("p11");
                        richPath.fillColor = highlightColor;
                        richPath.onPathUpdated();
                        onPieceDropped(JigSawFragment.this, sourceParent, currentDragView);
                    }
                    // p12
                    else if (containerView.getId() == R.id.p12 && selectedViewTag.equals("12")) {
                        RichPath richPath = pathView.findRichPathByName("p12");
                        richPath.fillColor = highlightColor;
                        richPath.onPathUpdated();
                        onPieceDropped(JigSawFragment.this, sourceParent, currentDragView);
                    }
                    // p13
                    else if (containerView.getId() == R.id.p13 && selectedViewTag.equals("13")) {
                        RichPath richPath = pathView.findRichPathByName("p13");
                        richPath.fillColor = highlightColor;
                        richPath.onPathUpdated();
                        onPieceDropped(JigSawFragment.this, sourceParent, currentDragView);
                    }
                    // p14
                    else if (containerView.getId() == R.id.p14 && selectedViewTag.equals("14")) {
                        RichPath richPath = pathView.findRichPathByName("p14");
                        richPath.fillColor = highlightColor;
                        richPath.onPathUpdated();
                        onPieceDropped(JigSawFragment.this, sourceParent, currentDragView);
                    }
                    // p15
                    else if (containerView.getId() == R.id.p15 && selectedViewTag.equals("15")) {
                        RichPath richPath = pathView.findRichPathByName("p15");
                        richPath.fillColor = highlightColor;
                        richPath.onPathUpdated();
                        onPieceDropped(JigSawFragment.this, sourceParent, currentDragView);
                    }
                    // p16
                    else if (containerView.getId() == R.id.p16 && selectedViewTag.equals("16")) {
                        RichPath richPath = pathView.findRichPathByName("p16");
                        richPath.fillColor = highlightColor;
                        richPath.onPathUpdated();
                        onPieceDropped(JigSawFragment.this, sourceParent, currentDragView);
                    } else {
                        // A rejected drop shows the hidden piece again at once.
                        currentDragView.setVisibility(View.VISIBLE);
                    }
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    // Each listening slot gets this event, so a piece is made visible after every
                    // drag; after an accepted drop it has already been removed from its parent, so
                    // this has no visible effect.
                    currentDragView = (View) event.getLocalState();
                    currentDragView.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            return true;
        }
    }

    /**
     * Static, so it works only through the fragment passed in; e.g. with pieceCount 9 the ninth
     * accepted drop starts the completion steps below.
     */
    public static void onPieceDropped(JigSawFragment fragment, ViewGroup sourceParent, View currentDragView) {
        ++fragment.placedCount;
        // Taking the piece out of the view it was dragged from means it can no longer be dragged.
        sourceParent.removeView(currentDragView);
        // Completion is compared against the level value pieceCount, so the level and the item's
        // own piece number need to agree for it to fire.
        if (fragment.placedCount == fragment.pieceCount) {
            // all pieces placed and finish
            try {
                fragment.endTime = System.currentTimeMillis();
                long duration = fragment.endTime - fragment.startTime;
                // Integer division truncates, e.g. 47800 ms gives 47 seconds.
                int timeSpend = (int) (duration / 1000);
                // A failure while sending the session event is only logged, so the celebration
                // below still runs.
                app.common.ShareHelper.sendGameSessionEvent(fragment.activity, fragment.contentId, fragment.sessionId,
                        fragment.sessionId, fragment.sessionId, String.valueOf(timeSpend),
                        String.valueOf(timeSpend), fragment.activity.getString(R.string.label_jigsaw), fragment.currentItem.getItemBackgroundImage());
            } catch (Exception e) {
                Log.d("KidsApp", e.toString());
            }
            // complete game
            fragment.gifView.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(fragment.activity, R.anim.zoom_in);
            fragment.gifView.startAnimation(anim);

            // stop any audio that is playing
            fragment.stopAudio();

            // play after audio
            Log.d("KidsApp", "  afterAudioPath " + fragment.afterAudioPath);
            try {
                // MediaPlayer.create returns null when the file cannot be prepared; the call that
                // follows then throws, the exception is caught, and the confetti still runs.
                fragment.mediaPlayer = MediaPlayer.create(fragment.activity, Uri.parse(fragment.afterAudioPath));
                fragment.mediaPlayer.setOnCompletionListener(new JigSawCompletionListener(fragment));
                fragment.mediaPlayer.start();
            } catch (Exception e) {
                Log.d("KidsApp", e.toString());
            }

            // confetti view params
            ParticleSystem party = fragment.confettiView.build();
            party.addColors(Color.YELLOW, Color.GREEN, Color.RED, Color.MAGENTA, Color.BLUE);
            party.setDirection(90.0, 90.0);
            party.setSpeed(1f, 5f);
            party.setFadeOutEnabled(true);
            party.setTimeToLive(2000L);
            party.addShapes(Shape.Circle.INSTANCE, Shape.Square.INSTANCE);
            party.addSizes(new Size(12, 33f));
            party.setPosition(-50f, fragment.confettiView.getWidth() + 50f, -50f, -50f);
            // 140 particles per second for 3000 ms comes to about 420 particles.
            party.streamFor(140, 3000L);
            // 5000 ms covers 3000 ms of emission plus the 2000 ms lifetime of the last particles
            // before NoopRunnable runs.
            new Handler().postDelayed(new NoopRunnable(fragment), 5000);
        }
    }

    /**
     * Starts a drag on touch-down, passing the touched view as local state so DragListener can
     * read its tag and parent on the drop.
     */
    public class TouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent event) {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                ClipData data = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                        view);
                view.startDrag(data, shadowBuilder, view, View.DRAG_FLAG_OPAQUE);
                // The original is hidden so only the shadow appears to move; ACTION_UP or
                // ACTION_DRAG_ENDED makes it visible again.
                view.setVisibility(View.INVISIBLE);
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                Log.d("KidsApp", "\n\nACTION_MOVE");
                float x = event.getX();
                float y = event.getY();
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // A touch released without a drag shows the piece again.
                view.setVisibility(View.VISIBLE);
                return true;
            } else
                return false;
        }
    }

    /**
     * Stops and releases the player only while it is playing; a finished or never-started player
     * is left as it is. Called from onPause and before the after-audio starts.
     */
    public final void stopAudio() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        } catch (Exception e) {
            Log.d("KidsApp", e.toString());
        }
    }

}
