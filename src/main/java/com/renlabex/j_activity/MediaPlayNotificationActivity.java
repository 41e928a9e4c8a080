/*
 * Plays one video at a time in ExoPlayer. The content id comes from an intent extra or from a
 * deep-link path, and the item comes from locally downloaded rows, from the cached home content
 * list, or from a content-details response. onCreate reads the intent, wires the views to listener
 * objects that all hold this activity, then restores or resets the saved player state and chooses
 * a source. playContent, playVideoItem and playEpisodeAt each turn a link into a single MediaItem
 * wrapped in currentPlaylist, make sure a player exists through initializePlayer, and start it.
 * The player listener advances through contentList when a track ends, and watch progress is
 * reported under contentId and sessionId on delayed handlers, on episode switches, at track end
 * and in onDestroy. Downloads go through DownloadTracker, and a subscription to
 * download-completion events changes the download icon when the finished link matches contentLink.
 */
package com.renlabex.j_activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.like.LikeButton;
import com.renlabex.mkiddo.GamePlayActivity;
import com.renlabex.old.exoplayerutils.VideoOfflineDownloadService;
import com.renlabex.old.model.DownloadListModel;
import com.renlabex.old.model.DownloadListModelDao;
import com.renlabex.old.model.VideoItemModel;
import com.renlabex.utils.MkiddoApplication;
import com.renlabex.v2_mkiddo.model.Content;
import com.renlabex.v2_mkiddo.model.ShowSeriesResponseModel;
import com.renlabex.v2_mkiddo.model.UserInfo;

import app.activity.callbacks.EpisodesClickListener;
import app.activity.callbacks.LikeClickListener;
import app.activity.callbacks.LockClickListener;
import app.activity.callbacks.MediaPlayGestureTouchListener;
import app.activity.callbacks.MediaPlayNextClickListener2;
import app.activity.callbacks.MediaPlayNotificationForwardClickListener;
import app.activity.callbacks.MediaPlayNotificationRewindClickListener;
import app.activity.callbacks.MediaPlayNotificationToggleClickListener;
import app.activity.callbacks.MediaPlayPreviousClickListener2;
import app.activity.callbacks.MediaPlayProgressRunnable;
import app.activity.callbacks.NotificationContentEventCallback;
import app.activity.callbacks.ResolutionClickListener;
import app.activity.callbacks.ShareClickListener;
import app.activity.callbacks.ShowSeriesCallback;
import app.activity.callbacks.ThemeSelectActivity;
import app.activity.callbacks.UnlockClickListener;
import app.activity.callbacks.VideoStartLogger;
import app.api.ApiUtils;
import app.callback.ContentListCallback;
import app.callback.TokenCallback;
import app.download.AppUtils;
import app.download.HomeCache;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.TokenRefresher;
import app.storybook.choice.DownloadTracker;
import app.storybook.choice.DownloadUtil;
import app.storybook.choice.IntentUtil;
import app.storybook.choice.PlaylistHolder;
import app.storybook.choice.TrackSelectionDialog;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.ErrorMessageProvider;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.util.Util;
import org.greenrobot.greendao.query.QueryBuilder;
import app.common.ShareHelper;

import io.reactivex.rxjava3.core.Observer;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

public class MediaPlayNotificationActivity extends ThemeSelectActivity
        implements PlaybackPreparer, StyledPlayerControlView.VisibilityListener, DownloadTracker.Listener,
                   TokenCallback, ContentListCallback {

    /**
     * Overwritten by each onCreate. Delayed reports read contentId on it, which onDestroy clears for
     * its own screen.
     */
    public static MediaPlayNotificationActivity instance;
    /**
     * One cookie store for the whole process. onCreate installs it as the JVM default
     * CookieHandler only when a different handler is set, so creating the screen again keeps the
     * same store and its cookies.
     */
    public static final CookieManager cookieManager = new CookieManager();



    static {
        // With ACCEPT_ORIGINAL_SERVER, a cookie is kept only when its domain matches the server
        // that sent it.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    public LinearLayout seekRow;
    public LinearLayout nextRow;
    public LinearLayout previousRow;
    public RelativeLayout playerContainer;
    public StyledPlayerView playerView;
    public TextView titleText;
    public SimpleExoPlayer player;
    public Context context;
    public TextView descriptionText;
    public TextView previousLabel;
    public TextView nextLabel;
    public ImageButton shareButton;
    public LikeButton likeButton;
    /**
     * A seek bar whose progress sets how dark the overlay on the player is; see progressListener.
     */
    public AppCompatSeekBar progressBar;
    /**
     * A view over the player whose background is set to black with an alpha taken from
     * progressBar.
     */
    public View brightnessOverlay;
    public UserInfo userInfo;
    public boolean isPlaying;
    public DataSource.Factory dataSourceFactory;
    public List<MediaItem> mediaItems;
    public DefaultTrackSelector trackSelector;
    public DefaultTrackSelector.Parameters trackSelectorParameters;
    public TrackGroupArray lastTrackGroups;
    /**
     * autoPlay, resumeWindow and resumePosition are the player state that savePlayerState writes,
     * resetPlaybackState clears and onSaveInstanceState persists. initializePlayer reads them to
     * decide whether to seek before it prepares.
     */
    public boolean autoPlay;
    public int resumeWindow;
    public long resumePosition;
    public ImageButton downloadButton;
    public ImageButton backButton;
    public ShimmerRecyclerView episodeList;
    public DownloadTracker downloadTracker;
    public ImageView imageOne;
    public ImageView imageTwo;
    public ImageView imageThree;
    public ImageView loadingIndicator;
    public ImageView closeButton;
    public ImageView previousButton;
    public ImageView nextButton;
    public LinearLayoutManager layoutManager;
    public ConstraintLayout rootLayout;
    public LinearLayout backRow, shareRow, favoriteRow;
    /**
     * These start empty rather than null, so the equals checks in this class work before any
     * intent extra is read. An empty contentId means "nothing to report": onDestroy, the delayed
     * report runnable and the end-of-track handler all skip the watch-list call when it is empty.
     */
    public String msisdn = "", contentId = "", showId = "", blockId = "", contentTitle = "", contentLink = "", calledFrom = "";
    public View loadingOverlay;
    public List<List<Content>> episodeGroups;
    public List<Content> episodes;
    /**
     * Holds the downloaded rows in onCreate's download path, or the block items that
     * VideoDetailsTask appends; entries are added and never replaced.
     */
    public ArrayList<VideoItemModel> videoItems = new ArrayList<>();
    public boolean isFullscreen = false;
    /**
     * Starts as a default instance, so the download button click and FavoriteTask have an object
     * to use even when no item is matched. It is replaced by a matched downloaded row or by the
     * playable block item.
     */
    public VideoItemModel currentVideo = new VideoItemModel();
    /**
     * The content now playing. Its index in contentList decides the arrow styles in
     * updateNavigationArrows and the next index used at track end.
     */
    public Content currentContent = new Content();
    /**
     * The ordered list that previous/next and auto-advance work over. onCreate fills it from
     * HomeCache, and onContentsLoaded replaces it with a fetched list before it plays an index.
     */
    public List<Content> contentList = new ArrayList<>();
    /**
     * Each play call appends the new currentPlaylist here, so the list grows by one per item
     * played.
     */
    public List<PlaylistHolder> playlistHolders = new ArrayList<>();
    /**
     * The single-item playlist now loaded. initializePlayer writes its items into the intent,
     * onResume reloads them after a rebuild on older SDKs, and the download button carries it as
     * its tag for startPlaylistDownload.
     */
    public PlaylistHolder currentPlaylist;
    /**
     * Built as contentId, "_" and the start time in milliseconds, for example "42_1000". It is
     * rebuilt whenever a new item starts, so all reports for one viewing share it.
     */
    public String sessionId = "";
    /**
     * playerSeekPosition is in milliseconds and is the position onResume seeks to. playStartTime
     * is wall-clock milliseconds and is reset in onCreate, onResume and playEpisodeAt; reports
     * send (now - playStartTime) / 1000 as the time spent.
     */
    public long playerSeekPosition = 0, playStartTime = 0;
    /**
     * Set in onSubscribe when onCreate subscribes logObserver, and disposed in onDestroy so events
     * stop reaching a destroyed screen.
     */
    private Disposable logDisposable;
    /**
     * The stream of completion messages from the download service; onCreate subscribes logObserver
     * to it.
     */
    public Observable<String> logObservable = VideoOfflineDownloadService.completionEvents;
    /**
     * Receives download-completion text and, when the finished download is this screen's link,
     * shows the same drawable that updateDownloadIcon uses for an item that is already downloaded.
     */
    public Observer<String> logObserver =
            new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {
                    logDisposable = d;
                    Log.d("mKiddo", "Observer onSubscribe isDisposed: " + d.isDisposed());
                }

                @Override
                public void onNext(String download) {
                    Log.d("mKiddo", "Observer onNext: DATA received here: " + download);
                    // A finished download whose first link is the current one marks it as downloaded.
                    List<String> matches = new ArrayList<>();
                    // A null message leaves matches empty, so the icon is left as it is.
                    if (download != null) {
                        Matcher matcher = Pattern.compile("((http:\\/\\/|https:\\/\\/)?(www.)?(([a-zA-Z0-9-]){2,2083}\\.){1,4}([a-zA-Z]){2,6}(\\/(([a-zA-Z-_\\/\\.0-9#:?=&;,]){0,2083})?){0,2083}?[^ \\n]*)",
                                Pattern.CASE_INSENSITIVE).matcher(download);
                        while (matcher.find()) {
                            matches.add(matcher.group());
                        }
                    }
                    // The comparison ignores case and needs the whole first match to equal
                    // contentLink. Extra text joined to the URL without a space becomes part of
                    // the match and stops it from matching.
                    if (!matches.isEmpty() && matches.get(0).equalsIgnoreCase(contentLink)) {
                        downloadButton.setImageDrawable(context.getDrawable(2131231971));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Log.d("mKiddo", "Observer onError: " + e.getMessage());
                }

                @Override
                public void onComplete() {
                    Log.d("mKiddo", "Observer onComplete: ");
                }
            };

    /**
     * Maps seek bar progress to the alpha of a black overlay on the player. For example, progress
     * 50 gives alphaToHex(50) = "7f", the colour "#7f000000", about half-dark. Progress 100 or
     * more gives opaque black.
     */
    public final SeekBar.OnSeekBarChangeListener progressListener = new SeekBar.OnSeekBarChangeListener() {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            Log.d("mKiddo", "onProgressChanged");
            Log.d("mKiddo", "progress is " + progressBar.getProgress());
            // Treated as a percentage: at 100 and above the overlay is fully black.
            int alpha = progressBar.getProgress();
            String opaque = "000000";
            try {
                // Integer.toHexString(0) is "0", and substring(2) on a one-character string
                // throws; the catch then leaves opaque at its "000000" default, so the
                // six-character branch below is the one taken.
                opaque = Integer.toHexString(0).toUpperCase().substring(2);
            } catch (Exception ex) {
            }
            String colorCode;
            // Opaque black for any progress of 100 or more, or when opaque is empty.
            if (opaque.isEmpty() || alpha >= 100) {
                colorCode = "#FF000000";
            } else {
                // A six-digit RGB value gets "#" plus a two-digit alpha in front, giving the
                // #AARRGGBB form that Color.parseColor accepts.
                if (opaque.trim().length() == 6)
                    colorCode = "#" + alphaToHex(alpha) + opaque;
                else {
                    Log.d("mKiddo", "Color is already with transparency");
                    colorCode = alphaToHex(alpha) + opaque;
                }
            }
            // Color.parseColor throws IllegalArgumentException on text it cannot parse, and
            // nothing here catches it.
            brightnessOverlay.setBackgroundColor(Color.parseColor(colorCode));
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    /**
     * A static helper for code that holds the activity; it does nothing when the loading view has
     * not been found yet.
     */
    public static void hideLoadingIndicator(MediaPlayNotificationActivity mediaPlayActivity) {
        ImageView imageView = mediaPlayActivity.loadingIndicator;
        if (imageView != null) {
            AppUtils.hideLoader(imageView);
        }
    }

    /**
     * Turns a percentage into a two-digit lowercase hex alpha. num * 255 / 100 is integer division
     * done before Math.round, so the result is already truncated: 50 gives 12750 / 100 = 127,
     * which is "7f"; 5 gives 12, which is "c" padded to "0c"; 100 gives "ff".
     */
    public static String alphaToHex(int num) {
        String modNum = Integer.toHexString(Math.round(num * 255 / 100));
        StringBuilder modNumBuilder = new StringBuilder();
        // Pads only results below 0x10, which are the one-digit cases, so 0 becomes "00". Inputs
        // above 100 can give three digits, for example 101 gives 257, which is "101".
        String modder = modNum.length() < 2 ? "0" : "";
        modNumBuilder.append(modder).append(modNum);
        return modNumBuilder.toString();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The player view gets each key event first so its controls can handle media and
        // navigation keys. The activity handles the event only when the view returns false.
        return playerView.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    public void onRemoved(int position) {
        throw null;
    }

    /**
     * initializePlayer registers this as the player view's PlaybackPreparer, so the view calls it
     * when the user asks to start again, for example after an error. It re-prepares the existing
     * player and does nothing when the player has been released.
     */
    @Override
    public void preparePlayback() {
        if (player != null) {
            player.prepare();
        }
    }

    /**
     * The token refresher calls this back with the request name it was given. The name chooses
     * which request to run again with the new token.
     */
    @Override
    public void onTokenRefreshed(String requestName) {
        if (requestName.equals("NETWORK_CALL_VIDEO_DETAILS")) {
            // Sends the content-details request for the current contentId. Its response can open
            // the game screen or start the block item marked playable.
            new VideoDetailsTask(
                    context,
                    "266_1629607399604",
                    contentId,
                    "0")
                    .execute();
        } else if (requestName.equals("NETWORK_CALL_requestSeriesEpisodes")) {
            boolean isValid = false;
            Long systemCurrentTime = System.currentTimeMillis();
            long previousAccessTokenTime = AppUtils.getTokenInfo(this).getApiCallTime();
            // The access token stays valid for its lifetime in seconds after it was fetched.
            Long expirationTime = previousAccessTokenTime
                    + AppUtils.getTokenInfo(this).getExpiresIn() * 1000L;
            // apiCallTime is in milliseconds and expiresIn is in seconds. For example, a token
            // fetched at 1,000,000 ms with expiresIn 3600 expires at 4,600,000 ms, and any later
            // clock reading counts as invalid.
            if (systemCurrentTime > expirationTime) {
                Log.d("mKiddo", "invalid access code ");
                isValid = false;
            } else {
                Log.d("mKiddo", "valid access code ");
                isValid = true;
            }
            if (isValid) {
                Log.d("mKiddo", "inside requestSeriesEpisodes and AccessToken is Valid  ");
                // A Retrofit service built on this activity's client configuration; the token goes
                // in as the first argument of the call.
                ApiService apiService = ApiClient.getRetrofit(this).create(ApiService.class);
                HashMap<String, String> request = new HashMap<>();
                // The request is only sent, and the loading indicator shown, when both the user id
                // and the current child id are present.
                if (AppUtils.getUserInfo(this).getId() != null
                        && AppUtils.getCurrentChild(this).getChildId() != null) {
                    if (loadingIndicator != null) {
                        AppUtils.showLoader(loadingIndicator);
                    }
                    // The request sends child_id, uid, source, app_name and show_id. show_id is
                    // the intent's show id, or empty when none came in.
                    request.put(
                            "child_id", String.valueOf(AppUtils.getCurrentChild(this).getChildId()));
                    request.put("uid", String.valueOf(AppUtils.getUserInfo(this).getId()));
                    request.put("source", "app");
                    request.put("app_name", "mKiddo_v:2.6.4");
                    request.put("show_id", this.showId);
                    retrofit2.Call<ShowSeriesResponseModel> calls =
                            apiService.getShowSeriesContentList(
                                    AppUtils.getTokenInfo(this).getAccessToken(), request);
                    Log.d("mKiddo", "inside requestSeriesEpisodes method  " + request);
                    // enqueue runs the call off the main thread, and ShowSeriesCallback, built
                    // with this activity, receives the result.
                    calls.enqueue(new ShowSeriesCallback(this));
                }

            } else {
                // When the token has expired, the loader is shown and a refresh is requested under
                // the same request name. That name leads back into this branch when
                // onTokenRefreshed is called again, and the validity check is repeated there.
                if (loadingIndicator != null) {
                    AppUtils.showLoader(loadingIndicator);
                }
                new TokenRefresher()
                        .refreshAccessToken(
                                this,
                                "NETWORK_CALL_requestSeriesEpisodes",
                                String.valueOf(AppUtils.getUserInfo(this).getId()),
                                AppUtils.getTokenInfo(this).getRefreshToken(),
                                this);
            }
        }
    }

    @Override
    public void onTokenFailed(String requestName) {

    }

    /**
     * Finishes at once instead of the default back handling. The toolbar's home item comes here
     * through onOptionsItemSelected.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be set before any play method below, because initializePlayer builds its media
        // source factory from this data source factory.
        dataSourceFactory = DownloadUtil.getDataSourceFactory(this);
        // Installs the shared cookie store as the default handler only once per process, unless
        // another handler has been set since.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        setContentView(2131623979);
        loadingIndicator = findViewById(2131428152);
        loadingOverlay = findViewById(2131429095);
        closeButton = findViewById(2131428091);
        episodeGroups = new ArrayList<>();
        episodes = new ArrayList<>();
        // Dismisses the overlay and starts the player, when one exists; with no player the tap
        // only hides the overlay.
        closeButton.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        loadingOverlay.setVisibility(View.GONE);
                        if (player != null) {
                            player.setPlayWhenReady(true);
                        }
                    }
                });
        // Sets this window to full screen brightness; the seek bar overlay then darkens the
        // picture on top of it.
        WindowManager.LayoutParams layout = getWindow().getAttributes();
        layout.screenBrightness = 1f;
        getWindow().setAttributes(layout);
        Toolbar toolbar = findViewById(2131428914);
        toolbar.setTitle(" ");
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar is not
        // expected to be null here.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        context = MediaPlayNotificationActivity.this;
        // Overwrites the static instance. The delayed report runnables read instance.contentId
        // when they run, so a newer screen's value is what they see.
        instance = MediaPlayNotificationActivity.this;
        Window activity = this.getWindow();
        // Clearing the translucent flag and adding the system-bar-background flag is needed for
        // setStatusBarColor to take effect.
        activity.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.setStatusBarColor(ContextCompat.getColor(this, 2131099728));

        // When the first lookup returns null, the second call's result is not stored, so userInfo
        // stays null. Later payment checks then end in their catch blocks.
        if ((userInfo = AppUtils.getUserInfo(this)) == null) {
            AppUtils.getUserInfo(this);
        }

        findViewById(2131428089).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        msisdn = ShareHelper.getString(context, "msisdn");
        if (getIntent().hasExtra("content_id")) {
            contentId = getIntent().getStringExtra("content_id");
        }
        if (getIntent().hasExtra("show_id")) {
            showId = getIntent().getStringExtra("show_id");
            Log.d("mKiddo", "show_id " + showId);
        }
        if (getIntent().hasExtra("block_id")) {
            // block_id is read as an int extra and kept as text; an extra that is present but not
            // an int reads as the default and becomes "0".
            blockId = String.valueOf(getIntent().getIntExtra("block_id", 0));
        }
        if (getIntent().hasExtra("called_from")) {
            calledFrom = getIntent().getStringExtra("called_from");
        }

        Log.d("mKiddo", "\n\n content_id: " + contentId);

        Intent intent = getIntent();
        // A VIEW intent with data overrides the extra: the second path segment becomes the content
        // id. For example, the path "/single-content/123/play" has segments [single-content, 123,
        // play] and gives "123". A path with fewer than two segments keeps the extra's value.
        if ((Intent.ACTION_VIEW.equals(intent.getAction())) && (intent.getData() != null) && (intent.getData().getPathSegments() != null)) {
            List<String> segments = intent.getData().getPathSegments();
            if (segments.size() > 1) {
                contentId = segments.get(1);
                Log.d("mKiddo", "Link click url segments:" + segments + ", content_id: " + contentId + " ,Size: " + segments.size());
            } else {
                Log.d("mKiddo", "Link click url segments:" + segments + ", content_id: " + contentId);
            }
        } else {
            Log.d("mKiddo", "Link clicked from other app url not found: content_id:" + contentId);
        }
        // Subscribing calls logObserver.onSubscribe, which stores the Disposable that onDestroy
        // later disposes.
        logObservable.subscribe(logObserver);


        imageOne = findViewById(2131428137);
        imageTwo = findViewById(2131428214);
        imageThree = findViewById(2131428136);
        nextButton = findViewById(2131427808);
        previousButton = findViewById(2131427809);
        previousLabel = findViewById(2131429025);
        nextLabel = findViewById(2131429012);
        // The three centre controls get rewind, toggle and forward listeners, each built with this
        // activity so they can reach its player.
        imageTwo.setBackgroundResource(2131232315);
        imageOne.setOnClickListener(new MediaPlayNotificationRewindClickListener(this));
        imageThree.setOnClickListener(new MediaPlayNotificationForwardClickListener(this));
        imageTwo.setOnClickListener(new MediaPlayNotificationToggleClickListener(this));

        // The player view reports controller visibility to this activity and uses
        // PlayerErrorMessageProvider for the text shown when playback fails.
        playerView = findViewById(2131428650);
        playerView.setControllerVisibilityListener(this);
        playerView.setUseController(true);
        playerView.setErrorMessageProvider(new PlayerErrorMessageProvider());
        playerView.requestFocus();

        downloadButton = findViewById(2131427823);

        ImageButton volume = findViewById(2131427844);
        ImageButton orientation = findViewById(2131427835);

        // The volume and orientation buttons are hidden, so their clickable setting has no visible
        // effect.
        volume.setVisibility(View.GONE);
        orientation.setVisibility(View.GONE);

        orientation.setClickable(true);
        titleText = findViewById(2131429045);
        backRow = findViewById(2131428438);
        seekRow = findViewById(2131428433);
        shareRow = findViewById(2131428428);
        previousRow = findViewById(2131428409);
        rootLayout = findViewById(2131427622);
        favoriteRow = findViewById(2131428419);

        // The row shown only with a show id is visible when the intent carried a non-empty show_id
        // and hidden otherwise.
        if (showId != null) {
            if (!showId.equals("")) {
                favoriteRow.setVisibility(View.VISIBLE);
            } else {
                favoriteRow.setVisibility(View.GONE);
            }
        }

        nextRow = findViewById(2131428447);
        // nextRow starts hidden; UnlockClickListener is still attached to it below.
        nextRow.setVisibility(View.GONE);

        backRow.setOnClickListener(new EpisodesClickListener(this));
        seekRow.setOnClickListener(new MediaPlayPreviousClickListener2(this));
        shareRow.setOnClickListener(new LockClickListener(this));
        nextRow.setOnClickListener(new UnlockClickListener(this));
        backButton = findViewById(2131427810);
        backButton.setOnClickListener(new ResolutionClickListener(this));
        favoriteRow.setOnClickListener(new MediaPlayNextClickListener2(this));

        // A recreated screen takes back its track parameters, auto-play flag, resume window and
        // position, and fullscreen flag. A fresh start builds default parameters and clears the
        // resume state, so initializePlayer does not seek.
        if (savedInstanceState != null) {
            trackSelectorParameters = savedInstanceState.getParcelable("track_selector_parameters");
            autoPlay = savedInstanceState.getBoolean("auto_play");
            resumeWindow = savedInstanceState.getInt("window");
            resumePosition = savedInstanceState.getLong("position");
            isFullscreen = savedInstanceState.getBoolean("playerFullscreen");
        } else {
            trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder(this).build();
            resetPlaybackState();
        }

        Log.d("mKiddo", "playerView initialized");

        Log.d("mKiddo", "MediaPlayActivity initUI() msisdn: " + msisdn + ",, content_id:" + contentId + ",, session_id:" + sessionId);

        brightnessOverlay = findViewById(2131429100);
        progressBar = findViewById(2131427491);
        progressBar.setOnSeekBarChangeListener(progressListener);
        playStartTime = System.currentTimeMillis();
        // The first session id pairs the content id with this start time; playEpisodeAt builds a
        // new one for each later item.
        sessionId = contentId + "_" + playStartTime;
        TextView titleView = findViewById(2131429057);
        descriptionText = findViewById(2131429052);
        shareButton = findViewById(2131427974);
        likeButton = findViewById(2131428342);
        episodeList = findViewById(2131428737);
        // The list shows shimmer placeholders until an adapter with real items is set elsewhere.
        episodeList.showShimmerAdapter();
        // Orientation 1 is LinearLayoutManager.VERTICAL, and the list is not reversed.
        layoutManager = new LinearLayoutManager(this, 1, false);
        episodeList.setLayoutManager(layoutManager);
        episodeList.setNestedScrollingEnabled(false);
        if (videoItems.size() > 0) {
            videoItems.clear();
        }
        likeButton.setOnClickListener(new LikeClickListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));
        playerContainer = findViewById(2131428708);

        // Opened from the downloads list or a download notification: plays from the local greenDAO
        // table, newest download first.
        if (calledFrom.equals("DownloadListAdapter") || calledFrom.equals("DownloadNotification")) {
            QueryBuilder<DownloadListModel> queryBuilder = MkiddoApplication.instance.daoSession.getDownloadListModelDao().queryBuilder();
            queryBuilder.orderDesc(DownloadListModelDao.Properties.Downloading_date);
            List<DownloadListModel> list = queryBuilder.build().list();

            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    // Downloaded rows carry only id, name, link, description, thumbnail, favorite
                    // flag and view count; the other fields are filled with empty strings and
                    // fixed values.
                    VideoItemModel videoItem = new VideoItemModel(
                            1,
                            list.get(i).getContent_id(),
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            list.get(i).getName(),
                            list.get(i).getLink(),
                            "1",
                            list.get(i).getDescription(),
                            list.get(i).getThumbnail(),
                            "",
                            "",
                            "",
                            "no",
                            list.get(i).getIsFavorite(),
                            true,
                            list.get(i).getView_count(),
                            "",
                            "",
                            false);
                    videoItems.add(videoItem);

                    // Picks the row whose id equals contentId; if several match, the last one
                    // wins. If none matches, currentVideo keeps its default instance and that
                    // instance is what gets played.
                    if (contentId.equals(videoItem.getContent_id())) {
                        currentVideo = videoItem;
                    }
                }
                // Only runs when at least one download row exists; with an empty table nothing
                // plays.
                playVideoItem(context, currentVideo);
            }
        } else {
            // Otherwise the content comes from the in-memory home cache. The list is copied so
            // that later changes to contentList do not touch the cache's list.
            List<Content> contentList = HomeCache.getInstance().contents;

            Log.d("mKiddo", "\n\n contentList: " + contentList);
            this.contentList.clear();
            this.contentList.addAll(contentList);

            // Every entry whose id text equals contentId is passed on, so duplicate ids would each
            // start playback in turn, and the last one would stay loaded. With no match, nothing
            // plays.
            for (Content content : this.contentList) {
                if (String.valueOf(content.getContentId()).equals(contentId)) {
                    playOrPromptPayment(context, content);
                }
            }
            // MediaPlayProgressRunnable is posted to run 12 seconds later on this thread's Looper,
            // which here is the main thread.
            new Handler().postDelayed(new MediaPlayProgressRunnable(this), 12000);
        }

        // The tracker must exist before onStart registers this activity as a listener and before
        // updateDownloadIcon checks download state.
        downloadTracker = DownloadUtil.getDownloadTracker(this);
        initDownload();
        // Touches on the player container go to MediaPlayGestureTouchListener together with a
        // detector driven by GestureListener.
        GestureDetector gestureDetector = new GestureDetector(context, new GestureListener());
        playerContainer.setOnTouchListener(new MediaPlayGestureTouchListener(this, gestureDetector));
    }

    /**
     * DownloadService.start can throw IllegalStateException when the app is not allowed to start a
     * background service, as on newer Android versions while in the background. The catch retries
     * as a foreground service.
     */
    private void initDownload() {
        try {
            Log.d("mKiddo", "initDownload try: ");
            DownloadService.start(this, VideoOfflineDownloadService.class);
        } catch (Exception exception) {
            Log.d("mKiddo", "initDownload IllegalStateException: " + exception.getMessage());
            DownloadService.startForeground(this, VideoOfflineDownloadService.class);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131689472, menu);
        return true;
    }

    /**
     * Sends a final watch-list report before the player is released. For example, a position of
     * 65,400 ms reports 65 seconds. Nothing is sent when contentId is empty or the position is
     * under one second.
     */
    @Override
    public void onDestroy() {
        Log.d("mKiddo", "\n MediaPlayActivity onDestroy called");
        if (player != null) {
            int current_time_in_sec = (int) (player.getCurrentPosition() / 1000L);
            if (!contentId.equals("") && current_time_in_sec != 0) {
                long time_spent_in_sec = (System.currentTimeMillis() - playStartTime) / 1000L;
                new ApiUtils.AddToWatchListVideoTask(context, contentId, sessionId, String.valueOf(current_time_in_sec), String.valueOf(time_spent_in_sec)).execute();
            }
        }
        // Releasing frees the decoders and the network connection; the reference is not cleared
        // here because the activity is ending.
        if (player != null) {
            Log.d("mKiddo", "\n Video player in released");
            player.release();
        }
        // Runnables posted earlier check instance.contentId and send nothing while it is empty.
        // Clearing this screen's contentId here stops late reports while it is that instance.
        contentId = "";
        // Stops logObserver from receiving download events that would touch this destroyed
        // screen's views.
        if (logDisposable != null) {
            logDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * One menu id is consumed with no action. The other shares a text made of the title and the
     * content's play link through the system chooser. Home goes back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.d("mKiddo", "Menu item clicked");

        switch (item.getItemId()) {
            case 2131427472:
                return true;
            case 2131427473:
                Toast.makeText(context, "Share", Toast.LENGTH_SHORT).show();
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TITLE, contentTitle);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, contentTitle);
                shareIntent.putExtra(
                        Intent.EXTRA_TEXT, contentTitle + ": http://media-platform.example/single-content/" + contentId + "/play");
                shareIntent.setType("text/plain");
                startActivity(Intent.createChooser(shareIntent, "Share link!"));
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Replaces the current playback state without starting new playback: the old player is saved
     * and released, the resume state is cleared, and later getIntent calls, for example in
     * initializePlayer, see the new intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        Log.d("mKiddo", "MediaPlayActivity onNewIntent called");
        super.onNewIntent(intent);
        releasePlayer();
        resetPlaybackState();
        setIntent(intent);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Restarts the time-spent clock, because time spent while paused should not count, and hides
     * the overlay before playback resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        playStartTime = System.currentTimeMillis();
        Log.d("mKiddo", "MediaPlayActivity onResume called");
        if (loadingOverlay != null) {
            loadingOverlay.setVisibility(View.GONE);
        }
        // On SDK 23 and below onPause releases the player, so it is rebuilt here from
        // currentPlaylist. releasePlayer has already run savePlayerState, so resumePosition is at
        // least 0 and becomes the position to seek to.
        if (Util.SDK_INT <= 23 && player == null && currentPlaylist != null) {
            initializePlayer();
            player.setMediaItems(currentPlaylist.mediaItems, false);
            player.prepare();
            playerSeekPosition = resumePosition;
            playerView.onResume();
        }
        // On newer SDKs the player survives onPause, and this seeks back to the position onPause
        // stored, then resumes.
        if (player != null) {
            player.seekTo(playerSeekPosition);
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d("mKiddo", "MediaPlayActivity onSaveInstanceState");
        // Takes the live track parameters first so that a selection the user changed survives
        // recreation.
        if (trackSelector != null) {
            trackSelectorParameters = trackSelector.getParameters();
        }
        // Refreshes autoPlay, window and position from the live player before they are written to
        // the bundle; without a player the last saved values are kept.
        savePlayerState();
        outState.putParcelable("track_selector_parameters", trackSelectorParameters);
        outState.putBoolean("auto_play", autoPlay);
        outState.putInt("window", resumeWindow);
        outState.putLong("position", resumePosition);
        outState.putBoolean("playerFullscreen", isFullscreen);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop so the tracker only notifies this screen while it is visible;
        // onCreate sets downloadTracker, so the null branch only logs.
        if (downloadTracker != null)
            downloadTracker.listeners.add(this);
        else
            Log.d("mKiddo", "downloadTracker null");
    }

    @Override
    public void onStop() {
        Log.d("mKiddo", "MediaPlayActivity onStop called");
        super.onStop();
        if (downloadTracker != null)
            downloadTracker.listeners.remove(this);
        else
            Log.d("mKiddo", "downloadTracker null");
        // On SDK 24 and above this is the point where the player view pauses; on older SDKs
        // onPause has already done it.
        if (playerView != null) {
            playerView.onPause();
        }
    }

    /**
     * On SDK 23 and below the player is fully released here, which leaves player null so the block
     * below is skipped. On newer SDKs only a player that was playing has its position saved and is
     * paused; a paused player keeps its earlier playerSeekPosition.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.d("mKiddo", "MediaPlayActivity onPause called");
        if (Util.SDK_INT <= 23) {
            if (playerView != null) {
                playerView.onPause();
            }
            releasePlayer();
        }
        if (player != null) {
            if (player.getPlayWhenReady()) {
                playerSeekPosition = player.getCurrentPosition();
                player.setPlayWhenReady(false);
            }
        }
    }


    /**
     * Replaces contentList with the loaded contents and plays the entry at requestKey. The key is
     * used as a list index, so it must be in range.
     */
    @Override
    public void onContentsLoaded(int requestKey, List<Content> contents) {
        loadingOverlay.setVisibility(View.GONE);
        Log.d("mKiddo", "onEpisodeClicked");
        this.contentList.clear();
        this.contentList.addAll(contents);
        playEpisodeAt(requestKey, "");
    }

    /**
     * Starts a content entry: it records the entry as current, updates the arrows, schedules the
     * start log, and builds a single-item playlist from the link. It then makes sure a player
     * exists and plays from the stored watched position.
     */
    public final void playContent(Context context, Content content) {
        currentContent = content;
        updateNavigationArrows();
        Log.d("mKiddo", content.toString());
        Content con = currentContent;
        // The start log runs 12 seconds later with the content captured now, even if another entry
        // starts in between.
        new Handler().postDelayed(new VideoStartLogger(MediaPlayNotificationActivity.this, con), 12000);
        Log.d("mKiddo", calledFrom);
        contentLink = content.getLink();
        titleText.setText(content.getContentName());

        try {

            Log.d("mKiddo", "Player uri 1: " + content.getLink());
            // new URL rejects links with no known protocol, and that MalformedURLException is
            // caught below, so nothing plays.
            URL url = new URL(content.getLink());
            // The multi-argument URI constructor quotes characters that are illegal in each part,
            // so a path such as "/my video.mp4" becomes "/my%20video.mp4" before the text is
            // parsed into a Uri.
            Uri uri = Uri.parse(String.valueOf(new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef())));
            // Takes the text from the last "." on, for example ".m3u8". If the path has no dot,
            // the dot may come from the host or query. A link with no dot at all makes
            // substring(-1) throw, and that exception is not one of the two caught here.
            String extension = content.getLink().substring(content.getLink().lastIndexOf("."));
            Log.d("mKiddo", "Extension: " + extension);
            // The extension picks HLS, DASH or SmoothStreaming and the matching MIME type. For any
            // other type the MIME type is null and the player works out the format from the
            // stream.
            String mimeType = Util.getAdaptiveMimeTypeForContentType(Util.inferContentType(uri, extension));
            MediaItem.Builder builder = new MediaItem.Builder();
            builder.setUri(uri);
            MediaMetadata.Builder metadataBuilder = new MediaMetadata.Builder();
            metadataBuilder.setTitle(content.getContentName());
            builder.setMediaMetadata(metadataBuilder.build());
            builder.setMimeType(mimeType);
            MediaItem mediaItem = builder.build();
            List<MediaItem> mediaL = new ArrayList<>();
            mediaL.add(mediaItem);

            // The playlist title is msisdn, child number and contentId joined by "_". It uses the
            // contentId field, not the id of the content passed in.
            String currentPlaylistTitle = ShareHelper.getString(context, "msisdn")
                    + "_" + ShareHelper.getInt(context, "current_child") + "_" + contentId;
            currentPlaylist = new PlaylistHolder(currentPlaylistTitle, mediaL);
            MediaMetadata.Builder playlistMetadata = new MediaMetadata.Builder();
            playlistMetadata.setTitle(contentTitle);
            playlistMetadata.build();
            // Creates the player on first use; when one exists it only applies the resume state
            // and prepares again.
            initializePlayer();

            // Sets the download icon and its click handler from the download state of this item.
            updateDownloadIcon(mediaItem);
            playlistHolders.add(currentPlaylist);
            // The download button carries this playlist so that its click handler and
            // startPlaylistDownload act on the item now shown.
            downloadButton.setTag(currentPlaylist);
            Log.d("mKiddo", "setTag Title: " + currentPlaylist.title + ",, mediaId: " + currentPlaylist.mediaItems.get(0).mediaId);
            // watchedDuration is in seconds; for example, 90 becomes 90,000 ms, which onResume
            // later seeks to.
            playerSeekPosition = content.getWatchedDuration().intValue() * 1000L;
            player.setMediaItem(mediaItem);
            player.prepare();
            player.setPlayWhenReady(true);
            // After 2 seconds, a player that is actually playing jumps to the watched position of
            // whatever currentContent is at that time. If it is still buffering, no seek happens.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (player != null)
                        if (player.isPlaying())
                            player.seekTo(currentContent.getWatchedDuration().intValue() * 1000);
                }
            }, 2000);

            Log.d("mKiddo", "playerSeekPosition: " + playerSeekPosition);

        } catch (MalformedURLException e) {
            Log.d("mKiddo", "Player MalformedURLException: " + e.getMessage());
            e.printStackTrace();
        } catch (URISyntaxException e) {
            Log.d("mKiddo", "Player URISyntaxException: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Starts a VideoItemModel, either a downloaded row or a details block item. It uses the same
     * link-to-MediaItem steps as playContent, but it sets the description and like state and does
     * not seek to a watched position.
     */
    public final void playVideoItem(Context context, VideoItemModel video) {
        Log.d("mKiddo", calledFrom);
        contentLink = video.getLink();
        titleText.setText(video.getName());
        // The description is hidden when it is empty or the literal text "null".
        // JSONObject.optString returns that text for JSON null values.
        if (video.getDescription().equals("") || video.getDescription().equals("null")) {
            descriptionText.setVisibility(View.GONE);
        } else {
            descriptionText.setVisibility(View.VISIBLE);
        }
        descriptionText.setText(video.getDescription());
        likeButton.setLiked(video.isFavorite());

        try {

            Log.d("mKiddo", "Player uri 1: " + video.getLink());
            URL url = new URL(video.getLink());
            Uri uri = Uri.parse(String.valueOf(new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef())));
            String extension = video.getLink().substring(video.getLink().lastIndexOf("."));
            Log.d("mKiddo", "Extension: " + extension);
            String mimeType = Util.getAdaptiveMimeTypeForContentType(Util.inferContentType(uri, extension));
            MediaItem.Builder builder = new MediaItem.Builder();
            builder.setUri(uri);
            MediaMetadata.Builder metadataBuilder = new MediaMetadata.Builder();
            metadataBuilder.setTitle(video.getName());
            builder.setMediaMetadata(metadataBuilder.build());
            builder.setMimeType(mimeType);
            MediaItem mediaItem = builder.build();
            List<MediaItem> mediaL = new ArrayList<>();
            mediaL.add(mediaItem);

            String currentPlaylistTitle = ShareHelper.getString(context, "msisdn")
                    + "_" + ShareHelper.getInt(context, "current_child") + "_" + contentId;
            currentPlaylist = new PlaylistHolder(currentPlaylistTitle, mediaL);
            MediaMetadata.Builder playlistMetadata = new MediaMetadata.Builder();
            playlistMetadata.setTitle(contentTitle);
            playlistMetadata.build();
            initializePlayer();

            updateDownloadIcon(mediaItem);
            playlistHolders.add(currentPlaylist);
            downloadButton.setTag(currentPlaylist);
            Log.d("mKiddo", "setTag Title: " + currentPlaylist.title + ",, mediaId: " + currentPlaylist.mediaItems.get(0).mediaId);
            player.setMediaItem(mediaItem);
            player.prepare();
            player.setPlayWhenReady(true);

        } catch (MalformedURLException e) {
            Log.d("mKiddo", "Player MalformedURLException: " + e.getMessage());
            e.printStackTrace();
        } catch (URISyntaxException e) {
            Log.d("mKiddo", "Player URISyntaxException: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Looks up the download state now. The click handler keeps that result, so the message it
     * shows reflects the state when the icon was last updated, even if logObserver has changed the
     * icon since.
     */
    public final void updateDownloadIcon(MediaItem mediaItem) {

        DownloadTracker downloadTracker = DownloadUtil.getDownloadTracker(this);
        boolean downloaded = downloadTracker.isDownloaded(mediaItem);

        // The state lookup above still runs when the button is missing; only the icon and listener
        // are skipped.
        if (downloadButton == null) {
            return;
        } else if (downloaded) {
            Log.d("mKiddo", "Already Downloaded");
            downloadButton.setImageDrawable(context.getDrawable(2131231971));
        } else {
            Log.d("mKiddo", "Not Downloaded");
            downloadButton.setImageDrawable(context.getDrawable(2131231968));
        }

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("mKiddo", "exo_download pressed.");
                // The tag is set to currentPlaylist before each call to this method, so the cast
                // holds for clicks that come from these play paths.
                Log.d("mKiddo", "getTag Title: " + ((PlaylistHolder) downloadButton.getTag()).title);
                Log.d("mKiddo", "getTag Url: " + ((PlaylistHolder) downloadButton.getTag()).mediaItems.get(0).mediaId);
                if (downloaded) {
                    Toast.makeText(context, "Already downloaded", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "Starting download", Toast.LENGTH_SHORT).show();
                    // Uses the playlist and video current at click time, not the item this
                    // listener was created for.
                    startPlaylistDownload(currentPlaylist, currentVideo);
                }
            }

        });
    }

    /**
     * Switches playback to contentList[requestKey]. "itemClick" first reports the outgoing item's
     * position under its old contentId and sessionId. Only the URL exceptions are caught, so an
     * index out of range or a missing player on that first report is thrown to the caller.
     */
    public void playEpisodeAt(int requestKey, String nowPlaying) {
        try {
            if (nowPlaying.equalsIgnoreCase("itemClick")) {
                int current_time_in_sec = (int) (player.getCurrentPosition() / 1000);
                long time_spent_in_sec = (System.currentTimeMillis() - playStartTime) / 1000;
                new ApiUtils.AddToWatchListVideoTask(context, contentId, sessionId, String.valueOf(current_time_in_sec), String.valueOf(time_spent_in_sec)).execute();
            }

            currentContent = contentList.get(requestKey);
            titleText.setText(currentContent.getContentName());
            contentId = String.valueOf(currentContent.getContentId());
            contentLink = currentContent.getLink();
            updateNavigationArrows();

            // Each item gets its own session, and its time spent starts counting here.
            playStartTime = System.currentTimeMillis();
            sessionId = contentId + "_" + playStartTime;
            // Twelve seconds in, sends an early report for the new item. It is skipped when the
            // screen's contentId has been cleared, as onDestroy does. contentId, sessionId and
            // playStartTime are read when the runnable runs, so a later switch changes what is
            // sent.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (player != null) {
                        int current_time_in_sec = (int) (player.getCurrentPosition() / 1000);
                        long time_spent_in_sec = (System.currentTimeMillis() - playStartTime) / 1000;
                        Log.d("mKiddo", "VideoPlayer onStart later:" + player.getCurrentPosition() + ",, current_time_in_sec: " + current_time_in_sec);
                        if (!instance.contentId.equals("")) {
                            Log.d("mKiddo", "VideoPlayer onStart send data");
                            new ApiUtils.AddToWatchListVideoTask(context, contentId, sessionId, String.valueOf(current_time_in_sec), String.valueOf(time_spent_in_sec)).execute();
                        } else {
                            Log.d("mKiddo", "VideoPlayer onStart don't send data");
                        }
                    }
                }
            }, 12000);

            descriptionText.setText(currentContent.getDescription());

            Log.d("mKiddo", "Player uri 2: " + contentLink);
            URL url = new URL(contentLink);
            Uri uri = Uri.parse(String.valueOf(new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef())));

            // Unlike playContent, no MIME type or title is set, so the player has to detect the
            // format from the URI and the stream itself.
            MediaItem.Builder builder = new MediaItem.Builder();
            builder.setUri(uri);
            MediaItem mediaItem = builder.build();
            List<MediaItem> mediaL = new ArrayList<>();
            mediaL.add(mediaItem);
            currentPlaylist = new PlaylistHolder(ShareHelper.getString(context, "msisdn")
                    + "_" + ShareHelper.getInt(context, "current_child") + "_" + contentId, mediaL);
            downloadButton.setTag(currentPlaylist);
            // Keeps an existing player and swaps its single item; setMediaItem replaces the whole
            // playlist.
            if (player == null) {
                initializePlayer();
            }
            player.setMediaItem(mediaItem);
            player.prepare();
            player.setPlayWhenReady(true);
            // Runs after the tag is set, so the new icon and listener match the new item.
            updateDownloadIcon(mediaItem);

        } catch (MalformedURLException e) {
            Log.d("mKiddo", "Player MalformedURLException: " + e.getMessage());
            e.printStackTrace();
        } catch (URISyntaxException e) {
            Log.d("mKiddo", "Player URISyntaxException: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Dims the previous arrow on the first entry and the next arrow on the last. If currentContent
     * is not in the list, indexOf is -1, which dims neither unless the list is empty. An empty
     * list has size - 1 = -1, which dims the next arrow.
     */
    public final void updateNavigationArrows() {
        try {
            if (contentList.indexOf(currentContent) == 0) {
                previousButton.setImageResource(2131232331);
                previousLabel.setTextColor(Color.parseColor("#787878"));
            } else {
                previousButton.setImageResource(2131232330);
                previousLabel.setTextColor(Color.parseColor("#ffffff"));
            }

            if (contentList.indexOf(currentContent) == (contentList.size() - 1)) {
                nextButton.setImageResource(2131232272);
                nextLabel.setTextColor(Color.parseColor("#787878"));
            } else {
                nextButton.setImageResource(2131232271);
                nextLabel.setTextColor(Color.parseColor("#ffffff"));
            }
        } catch (Exception exp) {
            Log.e("mKiddo", exp.toString());
        }

    }

    public final void playOrPromptPayment(Context context, Content content) {
        try {
            // Users with payment status 0 see the payment dialog when the content is Premium. All
            // other cases play the content. Any exception, for example when userInfo is still
            // null, is logged and nothing plays.
            if (userInfo.getPaymentStatus().intValue() == 0) {
                if (content.getPaymentType().equals("Premium")) {
                    showPaymentDialog();
                } else {
                    playContent(context, content);
                }
            } else {
                playContent(context, content);
            }
        } catch (Exception ex) {
            Log.d("mKiddo", ex.toString());
        }
    }

    /**
     * Builds a dialog from the payment layout with a transparent window background, so only the
     * layout's own shapes show. Its single action view closes the dialog and opens
     * PaymentActivity.
     */
    public final void showPaymentDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(2131624106);

        Window window = dialog.getWindow();
        Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = dialog.findViewById(2131427548);
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                        startActivity(new Intent(MediaPlayNotificationActivity.this, PaymentActivity.class));
                    }
                });
        dialog.show();
    }


    /**
     * Chooses a message id, where 0 means the download may start. Playlists with more than one
     * item get one message, and a single item whose scheme is not http or https gets another. Only
     * a single web item reaches toggleDownload.
     */
    public final void startPlaylistDownload(
            PlaylistHolder playlistHolder, VideoItemModel videoItem) {
        int toastMessageId;
        if (playlistHolder.mediaItems.size() > 1) {
            toastMessageId = 2131951784;
        } else {
            MediaItem.PlaybackProperties localConfiguration = playlistHolder.mediaItems.get(0).playbackProperties;
            Objects.requireNonNull(localConfiguration);
            String scheme = localConfiguration.uri.getScheme();
            if (!("http".equals(scheme) || "https".equals(scheme))) {
                toastMessageId = 2131951785;
            } else {
                toastMessageId = 0;
            }
        }
        Log.d("mKiddo", "onSampleDownloadButtonClicked playlistHolder title:" + playlistHolder.title + ", Size: " + playlistHolder.mediaItems.get(0).mediaId);

        if (toastMessageId != 0) {
            Toast.makeText(getApplicationContext(), toastMessageId, Toast.LENGTH_LONG).show();
        } else {
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(getApplicationContext());
            // Mode 0 is EXTENSION_RENDERER_MODE_OFF, so download track selection uses only the
            // platform's built-in renderers.
            renderersFactory.setExtensionRendererMode(0);
            // toggleDownload receives the activity's fragment manager, so it can show a dialog on
            // this screen, and the video model to keep with the download.
            downloadTracker.toggleDownload(
                    getSupportFragmentManager(),
                    playlistHolder.mediaItems.get(0),
                    renderersFactory,
                    videoItem);
        }
    }

    @Override
    public void onDownloadsChanged() {
        Log.d("mKiddo", "onDownloadsChanged called:");
    }

    /**
     * Creates the player only when none exists. It always applies any resume position, loads any
     * media items taken from the intent, and prepares. When a player must be created,
     * currentPlaylist must already be set, because its items are copied into the intent.
     */
    public void initializePlayer() {
        boolean needNewPlayer = player == null;
        if (needNewPlayer) {
            Intent intent = getIntent();
            intent.putExtra("prefer_extension_decoders", false);
            // Writes the current playlist's items into this activity's intent so
            // createMediaItemsFromIntent can read them back below.
            IntentUtil.addToIntent(currentPlaylist.mediaItems, intent);
            intent.getBooleanExtra("prefer_extension_decoders", false);
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(getApplicationContext());
            renderersFactory.setExtensionRendererMode(0);
            // Media is read through the data source factory set in onCreate, and containers are
            // parsed with the default extractors.
            DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory, new DefaultExtractorsFactory());
            trackSelector = new DefaultTrackSelector(this);
            // Applies the saved or default track parameters, so a recreated screen keeps the
            // user's track choices.
            trackSelector.setParameters(trackSelectorParameters);
            // Clearing this makes the first onTracksChanged check for unsupported video or audio.
            lastTrackGroups = null;
            player = new SimpleExoPlayer.Builder(this, renderersFactory).setMediaSourceFactory(mediaSourceFactory)
                    .setTrackSelector(trackSelector).build();
            player.addListener(new PlayerEventListener());
            player.addAnalyticsListener(new EventLogger(trackSelector));
            // With handleAudioFocus true, the player requests audio focus and pauses or ducks when
            // another app takes it.
            player.setAudioAttributes(AudioAttributes.DEFAULT, true);
            player.setPlayWhenReady(autoPlay);
            playerView.setPlayer(player);
            playerView.setPlaybackPreparer(this);
            Log.d("mKiddo", "player initialized 1");
            String action = intent.getAction();
            List<MediaItem> mediaItems;
            // Items are read from the intent only when it carries one of these two view actions.
            // For any other action a message is shown and the list stays empty, and the play
            // methods then load their own item right after this call.
            if ("com.google.android.exoplayer.demo.action.VIEW_LIST".equals(action) || "com.google.android.exoplayer.demo.action.VIEW".equals(action)) {
                DownloadTracker downloadTracker = DownloadUtil.getDownloadTracker(this);
                List<MediaItem> mediaItemList = new ArrayList<>();

                // A URI that the tracker has a download request for is rebuilt from that request's
                // id, URI, cache key, MIME type, stream keys and DRM key set, so playback reads
                // the stored copy.
                for (MediaItem item : (List<MediaItem>) IntentUtil.createMediaItemsFromIntent(intent)) {
                    MediaItem.PlaybackProperties localConfiguration = item.playbackProperties;
                    Objects.requireNonNull(localConfiguration);
                    DownloadRequest downloadRequest = downloadTracker.getDownloadRequest(localConfiguration.uri);
                    if (downloadRequest != null) {
                        MediaItem.Builder builder = item.buildUpon();
                        String mediaId = downloadRequest.id;
                        Objects.requireNonNull(mediaId);
                        builder.setMediaId(mediaId);
                        builder.setUri(downloadRequest.uri);
                        builder.setCustomCacheKey(downloadRequest.customCacheKey);
                        builder.setMimeType(downloadRequest.mimeType);
                        builder.setStreamKeys(downloadRequest.streamKeys);
                        builder.setDrmKeySetId(downloadRequest.keySetId);
                        mediaItemList.add(builder.build());
                    } else {
                        mediaItemList.add(item);
                    }
                }

                // Checks each item in order. The first item that fails empties the whole list:
                // cleartext HTTP not permitted, a storage permission request just made, or DRM the
                // device cannot handle. The DRM failures also finish the screen.
                int i = 0;
                while (true) {
                    if (i >= mediaItemList.size()) {
                        Log.d("mKiddo", "createMediaItems mediaItems: " + mediaItemList.size());
                        mediaItems = mediaItemList;
                        break;
                    }
                    MediaItem item = mediaItemList.get(i);
                    if (!Util.checkCleartextTrafficPermitted(item)) {
                        showToastMessage(2131951796);
                        mediaItems = Collections.emptyList();
                        break;
                    }
                    if (Util.maybeRequestReadExternalStoragePermission(this, item)) {
                        mediaItems = Collections.emptyList();
                        break;
                    }
                    MediaItem.PlaybackProperties localConfiguration = item.playbackProperties;
                    Objects.requireNonNull(localConfiguration);
                    MediaItem.DrmConfiguration drmConfiguration = localConfiguration.drmConfiguration;
                    if (drmConfiguration != null) {
                        if (Util.SDK_INT < 18) {
                            showToastMessage(2131951797);
                            finish();
                            mediaItems = Collections.emptyList();
                            break;
                        }
                        if (!FrameworkMediaDrm.isCryptoSchemeSupported(drmConfiguration.uuid)) {
                            showToastMessage(2131951798);
                            finish();
                            mediaItems = Collections.emptyList();
                            break;
                        }
                    }
                    ++i;
                }
            } else {
                Log.d("mKiddo", "createMediaItems action: " + action);
                Toast.makeText(
                        getApplicationContext(), getString(2131952133, action), Toast.LENGTH_LONG)
                        .show();
                mediaItems = Collections.emptyList();
            }
            this.mediaItems = mediaItems;
            Log.d("mKiddo", "player initialized 2");
        }
        // resumeWindow -1 means no saved position. Otherwise the player seeks to the saved window
        // and position, and setMediaItems is told not to reset the position, so the seek survives
        // loading.
        boolean haveStartPosition = resumeWindow != -1;
        if (haveStartPosition) {
            player.seekTo(resumeWindow, resumePosition);
        }
        // An empty or null list leaves the player's current items in place.
        if (mediaItems != null && mediaItems.size() > 0) {
            player.setMediaItems(mediaItems, !haveStartPosition);
        }
        player.prepare();
        refreshTrackInfo();
        new ApiUtils.InternetCheckTask(new NotificationContentEventCallback(this));
    }

    /**
     * Shows a long toast with the string resource's text, using the application context.
     */
    public final void showToastMessage(int messageId) {
        String message = getString(messageId);
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Saves the track parameters and the position before release, so initializePlayer can restore
     * them. player is then set to null, which makes the next initializePlayer build a new one.
     */
    public void releasePlayer() {
        if (player != null) {
            if (trackSelector != null) {
                trackSelectorParameters = trackSelector.getParameters();
            }
            savePlayerState();
            player.release();
            player = null;
            mediaItems = Collections.emptyList();
            trackSelector = null;
        }
    }

    public final void refreshTrackInfo() {
        try {
            if (player != null) {
                TrackSelectionDialog.willHaveContent(trackSelector);
            }
            // Always ends in the catch below, which logs the exception.
            throw null;
        } catch (Exception exp) {
            Log.d("mKiddo", exp.toString());
        }
    }

    /**
     * Position is clamped to at least 0; for example, -1 becomes 0. So after this runs,
     * resumePosition is never the unset value that resetPlaybackState gives it.
     */
    public final void savePlayerState() {
        if (player != null) {
            autoPlay = player.getPlayWhenReady();
            resumeWindow = player.getCurrentWindowIndex();
            resumePosition = Math.max(0L, player.getContentPosition());
        }
    }

    /**
     * Auto-play on and window -1, so the next initializePlayer skips its seek and starts at the
     * default position.
     */
    public void resetPlaybackState() {
        autoPlay = true;
        resumeWindow = -1;
        // Unset position: playback starts from the default position.
        resumePosition = -9223372036854775807L;
    }

    /**
     * Builds a model from the content, with fixed text in some fields, and starts a download. The
     * media downloaded is currentPlaylist's first item; the content only supplies the model stored
     * with it.
     */
    @Override
    public void onContentChanged(int size, Content content) {
        Log.d("mKiddo", "onDownloadClicked");
        VideoItemModel videoItem = new VideoItemModel(
                1,
                String.valueOf(content.getContentId()),
                String.valueOf(content.getTabId()),
                content.getSubBlockIcon(),
                content.getTabSlug(),
                content.getTabSlug(),
                String.valueOf(content.getBlockId()),
                content.getBlockName(),
                content.getBlockName(),
                content.getContentName(),
                content.getLink(),
                "0",
                content.getDescription(),
                content.getThumbnail(),
                content.getBanner(),
                content.getPaymentType(),
                content.getContentType(),
                "false",
                false,
                false,
                "view",
                "dedicated_for",
                "trailer",
                true);
        Toast.makeText(context, "Starting download", Toast.LENGTH_SHORT).show();
        startPlaylistDownload(currentPlaylist, videoItem);
    }

    public void onTokenFailedSilently(String requestName) {
    }

    @Override
    public void onVisibilityChange(int visibility) {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Reacts to player events: it recovers from falling behind a live window, reports progress and
     * advances at track end, keeps the screen on while active, and warns about unsupported tracks.
     */
    public class PlayerEventListener implements Player.EventListener {

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            Log.d("mKiddo", "PlayerEventListener onPlayerError:" + error.getMessage());

            // Walks the source error's cause chain looking for BehindLiveWindowException.
            boolean isBehindLiveWindow = false;
            if (error.type == ExoPlaybackException.TYPE_SOURCE) {
                Throwable cause = error.getSourceException();
                while (cause != null) {
                    if (cause instanceof BehindLiveWindowException) {
                        isBehindLiveWindow = true;
                        break;
                    }
                    cause = cause.getCause();
                }
            }
            // Behind the live window: the resume state is cleared and the existing player is
            // prepared again. With window -1 there is no seek, so playback restarts at the default
            // position, which for live streams is the live edge. Other errors only reach
            // refreshTrackInfo.
            if (isBehindLiveWindow) {
                resetPlaybackState();
                initializePlayer();
            } else {
                refreshTrackInfo();
                Log.d("mKiddo", "showControls.");
            }
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            // The constants are Player states: 1 is STATE_IDLE and 4 is STATE_ENDED.
            Log.d("mKiddo", "PlayerEventListener onPlaybackStateChanged:" + playbackState + ",, CurrentTime: " + player.getCurrentPosition() + ",, Duration: " + player.getDuration());
            // Playback has ended
            if (playbackState == 4) {
                Log.d("mKiddo", "showControls.");
                // A position of 0 at end is ignored. Otherwise the final position is reported
                // under the screen's current ids, and the next entry plays unless this was the
                // last one. "endOfTrack" stops playEpisodeAt from sending a second report.
                if (player.getCurrentPosition() != 0) {
                    int current_time_in_sec = (int) (player.getCurrentPosition() / 1000);
                    if (!instance.contentId.equals("") && current_time_in_sec != 0) {
                        long time_spent_in_sec = (System.currentTimeMillis() - playStartTime) / 1000;
                        new ApiUtils.AddToWatchListVideoTask(context, instance.contentId, instance.sessionId, String.valueOf(current_time_in_sec), String.valueOf(time_spent_in_sec)).execute();
                    }

                    if (currentContent != null) {
                        // An entry not in contentList gives index -1, which is not the last index
                        // unless the list is empty, so playback moves to index 0.
                        int currentIndex = contentList.indexOf(currentContent);
                        if (currentIndex != (contentList.size() - 1))
                            playEpisodeAt(currentIndex + 1, "endOfTrack");
                    }
                }
            }
            // The screen is kept on in buffering and ready states, and allowed to turn off when
            // idle or ended.
            if (playbackState != 1 && playbackState != 4) {
                playerView.setKeepScreenOn(true);
            } else {
                playerView.setKeepScreenOn(false);
            }
            refreshTrackInfo();
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups,
                       TrackSelectionArray trackSelections) {
            Log.d("mKiddo", "PlayerEventListener onTracksChanged hashCode:" + trackSelections.hashCode());
            refreshTrackInfo();
            // Checks only when a new track group array arrives. Type 2 is video and 1 is audio;
            // support value 1 means tracks of that type exist but none can be played, and each
            // case shows its own message.
            if (trackGroups != lastTrackGroups) {
                MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
                if (mappedTrackInfo != null) {
                    if (mappedTrackInfo.getTypeSupport(2) == 1) {
                        showToastMessage(2131951813);
                    }
                    if (mappedTrackInfo.getTypeSupport(1) == 1) {
                        showToastMessage(2131951812);
                    }
                }
                // Remembering the array stops the same warning from repeating on later callbacks
                // for the same tracks.
                lastTrackGroups = trackGroups;
            }
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            // Only logs the reason code; playback is not changed.
            Log.d("mKiddo", "PlayerEventListener onPositionDiscontinuity reason: " + reason);
            if (reason == 1) {
                Log.d("mKiddo", "PlayerEventListener onPositionDiscontinuity reason: " + reason);
            }
        }


    }

    /**
     * Builds the text the player view shows on error. It starts from a general message and, for
     * decoder start-up failures, picks a message for a failed decoder query, a missing secure
     * decoder, no decoder for the MIME type, or a named decoder that failed. The 0 in the pair is
     * the error code the view receives.
     */
    public class PlayerErrorMessageProvider implements ErrorMessageProvider<Throwable> {

        @Override
        public Pair<Integer, String> getErrorMessage(Throwable throwable) {
            // Assumes every error passed in is an ExoPlaybackException, which is the type the
            // player reports.
            ExoPlaybackException exceptionType = (ExoPlaybackException) throwable;

            Log.d("mKiddo", "PlayerErrorMessageProvider getErrorMessage:" + exceptionType.getMessage());
            String errorString = getString(2131951805);

            switch (exceptionType.type) {
                case ExoPlaybackException.TYPE_RENDERER:
                    Log.d("mKiddo", "TYPE_RENDERER: " + exceptionType.getRendererException().getMessage());
                    Exception error = exceptionType.getRendererException();
                    if (error instanceof MediaCodecRenderer.DecoderInitializationException) {

                        MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                                (MediaCodecRenderer.DecoderInitializationException) error;
                        // With no codec info, no decoder was found, and the cause decides which
                        // text to use; with codec info, the decoder's name goes into the message.
                        if (decoderInitializationException.codecInfo == null) {
                            if (decoderInitializationException.getCause()
                                    instanceof MediaCodecUtil.DecoderQueryException) {
                                errorString = getString(2131951810);
                            } else if (decoderInitializationException.secureDecoderRequired) {
                                errorString =
                                        getString(
                                                2131951809,
                                                decoderInitializationException.mimeType);
                            } else {
                                errorString =
                                        getString(2131951808, decoderInitializationException.mimeType);
                            }
                        } else {
                            errorString =
                                    getString(
                                            2131951807,
                                            decoderInitializationException.codecInfo.name);
                        }
                    }
                    break;
                case ExoPlaybackException.TYPE_SOURCE:
                    Log.d("mKiddo", "TYPE_SOURCE: " + exceptionType.getSourceException().getMessage());
                    break;

                case ExoPlaybackException.TYPE_UNEXPECTED:
                    Log.d("mKiddo", "TYPE_UNEXPECTED: " + exceptionType.getUnexpectedException().getMessage());
                    break;

                default:
                    break;
            }
            return Pair.create(0, errorString);
        }

    }

    /**
     * Sends an add or remove favorite request for one content id. On success the server's
     * isFavorite value is applied to currentVideo and the like button. On failure the status code
     * and message go to ApiUtils.handleApiError.
     */
    public class FavoriteTask extends AsyncTask<String, Void, String> {

        public Context context;
        public String contentIdValue;
        public boolean favorite;

        public FavoriteTask(Context context, String contentId, boolean favorite) {
            this.context = context;
            this.contentIdValue = contentId;
            this.favorite = favorite;
        }

        @Override
        protected void onPreExecute() {
            try {
                Log.d("mKiddo", "fav_unfav_ApiCall onPreExecute ");
                super.onPreExecute();


            } catch (Exception ex) {
                ex.getMessage();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // The request runs on the AsyncTask background thread; any exception returns "" and is
            // logged.
            String url = "https://api.media-platform.example/api/V2/" + "add-remove-favorite";
            try {
                JSONObject postDataParams = new JSONObject();
                postDataParams.put("app_name", "mKiddo_v:2.6.4");
                postDataParams.put("msisdn", ShareHelper.getString(context, "msisdn"));
                postDataParams.put("phone", ShareHelper.getString(context, "msisdn"));
                postDataParams.put("child_id", AppUtils.getCurrentChild(context).getChildId());
                postDataParams.put("content_id", contentIdValue);
                postDataParams.put("isFavorite", favorite);
                postDataParams.put("operator", "0");
                postDataParams.put("source", "app");
                postDataParams.put("lang", ShareHelper.getString(context, "app_language"));
                Log.d("mKiddo", "fav_unfav_ApiCall 2 postDataParams: " + postDataParams);
                // The access token goes in the x-access-token header and is read from stored token
                // info when the request is sent.
                String webResponse = ShareHelper.postWithHeader(url, postDataParams, "x-access-token", AppUtils.getTokenInfo(context).getAccessToken());
                return webResponse;
            } catch (Exception e) {
                Log.d("mKiddo", "fav_unfav_ApiCall Exception : " + e.getLocalizedMessage(), e);
                return "";
            }
        }

        @Override
        protected void onPostExecute(String response) {
            Log.d("mKiddo", "fav_unfav_ApiCall 2 response:" + response);
            try {
                // An empty or non-JSON response throws JSONException, which is only logged, so the
                // like button keeps its state.
                JSONObject jsonObject = new JSONObject(response);
                boolean success = jsonObject.optBoolean("success");

                boolean isFavorite = jsonObject.optBoolean("isFavorite");
                if (success) {
                    currentVideo.setFavorite(isFavorite);
                    likeButton.setLiked(isFavorite);
                } else {
                    String message = jsonObject.optString("message");
                    int statusCode = jsonObject.optInt("status_code");
                    ApiUtils.handleApiError(context, statusCode, message, "");
                }
            } catch (JSONException e) {
                Log.d("mKiddo", "fav_unfav_ApiCall JSONException: " + e.getLocalizedMessage(), e);
            }
        }
    }

    /**
     * Requests details for one content id, started from onTokenRefreshed. The response can send a
     * game to GamePlayActivity, or list the block items and play the one marked playable, with the
     * same Premium check as playOrPromptPayment.
     */
    public class VideoDetailsTask extends AsyncTask<String, Void, String> {
        public Context context;
        public String contentIdValue;

        public VideoDetailsTask(Context context, String requestId, String contentId, String operator) {
            this.context = context;
            this.contentIdValue = contentId;
        }

        @Override
        protected void onPreExecute() {
            try {
                Log.d("mKiddo", "videoDetailsPageApiCall onPreExecute ");
                super.onPreExecute();


            } catch (Exception ex) {
                ex.getMessage();
            }

        }

        @Override
        protected String doInBackground(String... params) {
            String url = "https://api.media-platform.example/api/V2/content-details";
            String webResponse = "";
            try {
                JSONObject postDataParams = new JSONObject();
                postDataParams.put("app_name", "mKiddo_v:2.6.4");
                // User, child and token values are read from stored app state while the request is
                // built; block_id is the one from the intent, or "" when none came.
                postDataParams.put("msisdn", String.valueOf(AppUtils.getUserInfo(MediaPlayNotificationActivity.this).getMsisdn()));
                postDataParams.put("phone", String.valueOf(AppUtils.getUserInfo(MediaPlayNotificationActivity.this).getMsisdn()));
                postDataParams.put("child_id", String.valueOf(AppUtils.getCurrentChild(MediaPlayNotificationActivity.this).getChildId()));
                postDataParams.put("uid", String.valueOf(AppUtils.getUserInfo(MediaPlayNotificationActivity.this).getId()));
                postDataParams.put("content_id", contentIdValue);
                postDataParams.put("block_id", blockId);
                postDataParams.put("operator", "0");
                postDataParams.put("source", "app");
                postDataParams.put("lang", "en");
                Log.d("mKiddo", "j videoDetailsPageApiCall postDataParams: " + postDataParams);
                playerContainer.setVisibility(View.VISIBLE);
                webResponse = ShareHelper.postWithHeader(url, postDataParams, "x-access-token", AppUtils.getTokenInfo(MediaPlayNotificationActivity.this).getAccessToken());
                return webResponse;
            } catch (Exception e) {
                Log.d("mKiddo", "videoDetailsPageApiCall Exception : " + e.getLocalizedMessage(), e);
                return "";
            }
        }

        @Override
        protected void onPostExecute(String response) {
            Log.d("mKiddo", "videoDetailsPageApiCall response:" + response);

            try {
                // An empty response from a failed request throws JSONException here, which is
                // logged and ends processing.
                JSONObject jsonObject = new JSONObject(response);
                boolean success = jsonObject.optBoolean("success");
                String playable_content_id = jsonObject.optString("playable_content_id");
                String playable_index = jsonObject.optString("playable_index");
                String message = jsonObject.optString("message");
                boolean watchText = false;
                String code = null;
                // An unsuccessful response stops here, before any content or block is read.
                if (!success) return;

                JSONObject contentObject = jsonObject.optJSONObject("contentDetails");
                JSONArray blocks = jsonObject.optJSONArray("blockDetails");
                JSONArray packagesDetails = jsonObject.optJSONArray("packages");
                code = jsonObject.optString("code");
                watchText = jsonObject.optBoolean("watchText");
                if (contentObject != null) {
                    String content_id = contentObject.optString("content_id");
                    String tab_id = contentObject.optString("tab_id");
                    String block_image_type = contentObject.optString("block_image_type");
                    String tab_name = contentObject.optString("tab_name");
                    String dedicated_for = contentObject.optString("dedicated_for");
                    String trailer = contentObject.optString("trailer");
                    String tab_slug = contentObject.optString("tab_slug");
                    String block_id = contentObject.optString("block_id");
                    String block_name = contentObject.optString("block_name");
                    String block_slug = contentObject.optString("block_slug");
                    String name = contentObject.optString("name");
                    String link = contentObject.optString("link");
                    String position = contentObject.optString("position");
                    String description = contentObject.optString("description");
                    String thumbnail = contentObject.optString("thumbnail");
                    String banner = contentObject.optString("banner");
                    String payment_type = contentObject.optString("payment_type");
                    String content_types = contentObject.optString("content_types");
                    String is_banner = contentObject.optString("is_banner");
                    boolean isFavorite = contentObject.optBoolean("isFavorite");
                    String view = contentObject.optString("view");

                    Log.d("mKiddo", "MediaPlayActivity videoView link: " + link);
                    Log.d("mKiddo", " \n content_types " + content_types);
                    // A game opens GamePlayActivity with its link and finishes this screen; any
                    // other type leaves playback to the block list below.
                    if (content_types.equals("game")) {
                        Intent intent = new Intent(MediaPlayNotificationActivity.this.context, GamePlayActivity.class);
                        intent.putExtra("link", link);
                        MediaPlayNotificationActivity.this.context.startActivity(intent);
                        finish();
                    } else {
                        Log.d("mKiddo", "Video item to play.");
                    }
                }
                // Every block item is listed; the one marked playable is started.
                if (blocks != null) {
                    if (blocks.length() > 0) {
                        for (int i = 0; i < blocks.length(); i++) {
                            JSONObject blocksObject = blocks.optJSONObject(i);
                            String content_id = blocksObject.optString("content_id");
                            String tab_id = blocksObject.optString("tab_id");
                            String block_image_type = blocksObject.optString("block_image_type");
                            String tab_name = blocksObject.optString("tab_name");
                            String dedicated_for = blocksObject.optString("dedicated_for");
                            String trailer = blocksObject.optString("trailer");
                            String tab_slug = blocksObject.optString("tab_slug");
                            String block_id = blocksObject.optString("block_id");
                            String block_name = blocksObject.optString("block_name");
                            String block_slug = blocksObject.optString("block_slug");
                            String name = blocksObject.optString("name");
                            String link = blocksObject.optString("link");
                            String position = blocksObject.optString("position");
                            String description = blocksObject.optString("description");
                            String thumbnail = blocksObject.optString("thumbnail");
                            String banner = blocksObject.optString("banner");
                            String payment_type = blocksObject.optString("payment_type");
                            String content_types = blocksObject.optString("content_types");
                            String is_banner = blocksObject.optString("is_banner");
                            boolean isFavorite = blocksObject.optBoolean("isFavorite");
                            String view = blocksObject.optString("view");
                            // isPlayable is false unless the item has that key. If several items
                            // are playable, each one starts in turn and the last one stays as
                            // currentVideo.
                            boolean isPlayable = false;
                            if (blocksObject.has("isPlayable")) {
                                isPlayable = blocksObject.optBoolean("isPlayable");
                            }

                            Log.d("mKiddo", "MoreVideosOrGames response:" + blocksObject);
                            VideoItemModel videoItem = new VideoItemModel(1, content_id, tab_id, block_image_type, tab_name, tab_slug, block_id, block_name, block_slug, name, link, position, description, thumbnail, banner, payment_type, content_types, is_banner, isFavorite, false, view, dedicated_for, trailer, isPlayable);
                            videoItems.add(videoItem);

                            // Premium items need a paying user; everything else plays directly.
                            if (isPlayable) {
                                currentVideo = videoItem;
                                Log.d("mKiddo", " \n isPlayable" + currentVideo.toString());
                                try {
                                    if (userInfo.getPaymentStatus().intValue() == 0) {
                                        if (currentVideo.getPayment_type().equals("Premium")) {
                                            showPaymentDialog();
                                        } else {
                                            playVideoItem(context, currentVideo);
                                        }
                                    } else {
                                        playVideoItem(context, currentVideo);
                                    }
                                } catch (Exception ex) {
                                    Log.d("mKiddo", ex.toString());
                                }
                            }
                        }
                    }
                }

            } catch (JSONException e) {
                Log.d("mKiddo", "videoDetailsPageApiCall JSONException: " + e.getLocalizedMessage(), e);
            }

        }
    }

    /**
     * Tells which half of the player the user is sliding on. The side is fixed by the first scroll
     * event after each touch down: for example, on a 1000-pixel-wide container a touch starting at
     * x 600 is the volume side. Both sides only log.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        public boolean down, volumeSide;

        @Override
        public boolean onDown(MotionEvent event) {
            // Returning true from onDown is needed for the detector to go on to report scrolls and
            // taps for this gesture.
            this.down = true;
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent event, MotionEvent event2, float slideX, float slideY) {
            float startX = event.getX();
            float startY = event.getY();

            float endY = event2.getY();
            float endX = event2.getX();
            if (this.down) {
                // down is cleared after the first scroll, so later scroll events in the same
                // gesture keep the side chosen here.
                volumeSide = (startX > (playerContainer.getWidth() * 0.5f));
                this.down = false;
            }
            int height = playerContainer.getHeight();
            if (volumeSide) {
                Log.d("mKiddo", "MediaPlayActivity onVolumeSlide");
            } else {
                Log.d("mKiddo", "MediaPlayActivity onBrightnessSlide");
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            // Taps are consumed and do nothing.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            return true;
        }
    }


}
