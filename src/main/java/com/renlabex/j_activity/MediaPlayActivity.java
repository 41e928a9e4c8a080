/*
 * Runs the video playback screen. It builds an ExoPlayer from a MediaItem made out of a content or
 * video link, shows a premium overlay instead of playing when the user's payment status is 0 and
 * the item is "Premium", and reports watch progress to the server at fixed points. onCreate
 * chooses where content comes from: a series fetched by show id, whose season and episode lists
 * then drive playback, a cached home content list, or downloaded items read from the greenDAO
 * store. playContentIfAllowed, playEpisodeAt and the player listener keep episodeQueue,
 * currentContent, contentId and sessionId up to date as playback moves between items, and an ended
 * track moves on to the next queued episode. The lifecycle methods save and restore the player
 * position, release the player on pause on API 23 and below, and register with the download
 * tracker between onStart and onStop.
 */
package com.renlabex.j_activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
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

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.like.LikeButton;
import com.renlabex.mkiddo.GamePlayActivity;
import com.renlabex.mkiddo.R;
import com.renlabex.old.exoplayerutils.VideoOfflineDownloadService;
import com.renlabex.old.model.DownloadListModel;
import com.renlabex.old.model.DownloadListModelDao;
import com.renlabex.old.model.VideoItemModel;
import com.renlabex.utils.MkiddoApplication;
import com.renlabex.v2_mkiddo.model.Content;
import com.renlabex.v2_mkiddo.model.ShowSeriesResponseModel;
import com.renlabex.v2_mkiddo.model.UserInfo;

import app.activity.callbacks.MediaPlayCloseClickListener;
import app.activity.callbacks.MediaPlayForwardClickListener;
import app.activity.callbacks.MediaPlayLikeClickListener;
import app.activity.callbacks.MediaPlayNextClickListener;
import app.activity.callbacks.MediaPlayPaymentClickListener;
import app.activity.callbacks.MediaPlayPlayClickListener;
import app.activity.callbacks.MediaPlayPreviousClickListener;
import app.activity.callbacks.MediaPlayResolutionClickListener;
import app.activity.callbacks.MediaPlayRewindClickListener;
import app.activity.callbacks.MediaPlayShareListener;
import app.activity.callbacks.MediaPlayStartRunnable;
import app.activity.callbacks.MediaPlayToggleClickListener;
import app.activity.callbacks.MediaPlayTouchListener;
import app.activity.callbacks.PlayerEpisodesClickListener;
import app.activity.callbacks.PlayerLockClickListener;
import app.activity.callbacks.MediaPlayContentEventCallback;
import app.activity.callbacks.PlayerUnlockClickListener;
import app.activity.callbacks.ThemeSelectActivity;
import app.ui.adapter.ContentAdapter;
import app.ui.adapter.SeasonAdapter;
import app.api.ApiUtils;
import app.callback.ContentListCallback;
import app.callback.TokenCallback;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.TokenRefresher;
import app.download.AppUtils;
import app.download.HomeCache;
import app.storybook.choice.DownloadTracker;
import app.storybook.choice.DownloadUtil;
import app.storybook.choice.IntentUtil;
import app.storybook.choice.PlaylistHolder;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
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
import androidx.core.content.ContextCompat;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Serves as the player's PlaybackPreparer, the controller visibility listener, a DownloadTracker
 * listener, the token refresh callback and the season/episode adapter callback. Adapters,
 * TokenRefresher and DownloadTracker therefore call back into this one activity.
 */
public class MediaPlayActivity extends ThemeSelectActivity implements PlaybackPreparer, StyledPlayerControlView.VisibilityListener, DownloadTracker.Listener, TokenCallback, ContentListCallback {
    public String msisdn;
    public String contentId;
    public String showId;
    public String blockId;
    public String contentName;
    public String contentLink;
    public String calledFrom;
    public Context context;
    public StyledPlayerView playerView;
    /**
     * Null until initializePlayer builds it, and null again after releasePlayer. playVideo,
     * playContent and the API 23 path in onResume call initializePlayer before they use it.
     */
    public SimpleExoPlayer player;
    public RelativeLayout touchLayout;
    public boolean isReady;
    public DataSource.Factory dataSourceFactory;
    /**
     * Items that initializePlayer reads from the intent. releasePlayer empties the list, and each
     * initializePlayer call hands the list back to the player when it is not empty.
     */
    public List<MediaItem> mediaItems;
    public DefaultTrackSelector trackSelector;
    public DefaultTrackSelector.Parameters trackParameters;
    /**
     * Last TrackGroupArray that onTracksChanged checked. It is compared by reference, so the
     * unsupported-track messages appear once per new set of groups.
     */
    public TrackGroupArray lastTrackGroups;
    /**
     * playWhenReady, resumeWindow and resumePosition form the saved playback state.
     * savePlayerState fills them, onSaveInstanceState writes them, and onCreate reads them back. A
     * resumeWindow of -1 means nothing is saved.
     */
    public boolean playWhenReady;
    public int resumeWindow;
    public long resumePosition;
    /**
     * Set to the most recently created activity in onCreate. The progress checks in
     * reportProgress, the 12-second runnable in playEpisodeAt and the end-of-track handler read
     * contentId through this reference, not through the activity they were given.
     */
    public static MediaPlayActivity instance;
    /**
     * Filled from the downloads table in onCreate, or from blockDetails in VideoDetailsTask. Items
     * are only added after the one-time clear in onCreate.
     */
    public ArrayList<VideoItemModel> relatedVideos;
    public boolean fullscreen;
    /**
     * Item that playVideo and the favourite task act on. The constructor starts it as an empty
     * VideoItemModel, and onCreate plays it as-is when no download matches contentId.
     */
    public VideoItemModel playableVideo;
    public ConstraintLayout constraintLayout;
    public TextView titleText;
    public TextView headerText;
    public LinearLayout seasonLayout;
    public LinearLayout descriptionLayout;
    public LinearLayout episodeLayout;
    public LinearLayout relatedLayout;
    public LinearLayout showLayout;
    public RecyclerView seasonRecycler;
    public RecyclerView episodeRecycler;
    public ImageButton downloadButton;
    public ImageButton shareButton;
    public ImageButton playlistButton;
    public ShimmerRecyclerView shimmerList;
    public LinearLayoutManager horizontalLayoutManager;
    /**
     * Handler that playContent replaces on each call and posts the 12-second start runnable to.
     * scheduleEpisodePlay clears only the queue of the handler held here at that moment.
     */
    public Handler delayHandler;
    /**
     * seasonList holds one list of episodes per season from the series response. episodeList is
     * the season shown in the episode row. episodeQueue is the list that previous/next navigation
     * and auto-advance index into.
     */
    public List<List<Content>> seasonList;
    public List<Content> episodeList;
    public List<Content> episodeQueue;
    public Content currentContent;
    /**
     * Shared by every instance. onCreate installs it as the process-wide CookieHandler, so URL
     * connections opened after that store cookies through it.
     */
    public static final CookieManager cookieManager;
    /**
     * Built as contentId + "_" + start time in milliseconds, and rebuilt each time a new item
     * starts, so each watch report carries the session of the item it describes.
     */
    public String sessionId;
    public ContentAdapter episodeAdapter;
    public SeasonAdapter seasonAdapter;
    public UserInfo userInfo;
    public TextView descriptionView;
    public ImageButton moreButton;
    public LikeButton likeButton;
    /**
     * playVideo and playContent append each playlist they build here.
     */
    public List<PlaylistHolder> playlistHistory;
    /**
     * Single-item playlist for the current link. initializePlayer writes its items into the
     * intent, and startDownload downloads its first item, so it must be set before either of those
     * runs.
     */
    public PlaylistHolder currentPlaylist;
    public DownloadTracker downloadTracker;
    public LinearLayout previewLayout;
    /**
     * Position in milliseconds that onResume seeks to. playContent sets it from the watched
     * duration, and onPause sets it from the live position when it pauses playback.
     */
    public long playerSeekPosition;
    public View controlsOverlay;
    public ImageView overlayCloseIcon;
    public AppCompatSeekBar brightnessSeekBar;
    public ImageView brightnessIcon;
    /**
     * Handler for the 12-second progress report in playEpisodeAt. scheduleEpisodePlay does not
     * clear its queue.
     */
    public Handler seekHandler;
    public TextView previousText;
    public TextView nextText;
    public ImageView previousArrow;
    public ImageView nextArrow;
    public View premiumOverlay;
    public AppCompatButton actionButton;
    /**
     * Start time of the current session in milliseconds. Progress reports send (now - this) / 1000
     * as elapsed seconds. onResume and each new item reset it.
     */
    public long sessionStartMillis;
    public ImageView loadingIcon;
    public ImageView rewindIcon;
    public ImageView forwardIcon;
    public ImageView replayIcon;
    /**
     * Completion stream of the download service. onCreate subscribes downloadObserver to it.
     */
    public Observable<String> downloadSubject;
    public Observer<String> downloadObserver;
    public final SeekBar.OnSeekBarChangeListener seekBarListener;
    /**
     * Subscription handle captured in onSubscribe. onDestroy disposes it so download events stop
     * reaching a finished screen.
     */
    private Disposable downloadDisposable;
    /**
     * Current media item that onPause keeps on API 23 and below before the player is released.
     * onResume rebuilds the player with it and then sets it back to null.
     */
    private MediaItem pausedMediaItem;

    static {
        // ACCEPT_ORIGINAL_SERVER accepts a cookie only when its domain matches the server that
        // sent it. The manager is built once at class load, before any activity exists.
        cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Every string field starts as "" so that the equals("") checks in the progress code and in
     * onCreate work before the intent has been read.
     */
    public MediaPlayActivity() {
        this.msisdn = "";
        this.contentId = "";
        this.showId = "";
        this.blockId = "";
        this.contentName = "";
        this.contentLink = "";
        this.calledFrom = "";
        this.relatedVideos = new ArrayList<VideoItemModel>();
        this.fullscreen = false;
        this.playableVideo = new VideoItemModel();
        this.currentContent = new Content();
        this.episodeQueue = new ArrayList<Content>();
        this.playlistHistory = new ArrayList<PlaylistHolder>();
        this.sessionId = "";
        this.playerSeekPosition = 0L;
        this.sessionStartMillis = 0L;
        // Every activity instance observes the same service-wide completion events rather than a
        // stream of its own.
        this.downloadSubject = VideoOfflineDownloadService.completionEvents;
        this.downloadObserver = new Observer<String>() {
            @Override
            public void onError(final Throwable error) {
                Log.d("mKiddo", "Observer onError: " + error.getMessage());
            }

            @Override
            public void onComplete() {
                Log.d("mKiddo", "Observer onComplete: ");
            }

            @Override
            public void onSubscribe(final Disposable disposable) {
                Log.d("mKiddo", "Observer onSubscribe isDisposed: " + disposable.isDisposed());
                // This is the only place the subscription handle is kept. Without it onDestroy
                // would have nothing to dispose.
                MediaPlayActivity.this.downloadDisposable = disposable;
            }

            @Override
            public void onNext(final String data) {
                // Flag 2 is Pattern.CASE_INSENSITIVE. Every URL-like substring of the event text
                // is collected in order, and only the first is compared below.
                Log.d("mKiddo", "Observer onNext: DATA received here: " + data);
                final List<String> youtubeLinks = new ArrayList<String>();
                if (data != null) {
                    final Matcher matcher = Pattern.compile("((http:\\/\\/|https:\\/\\/)?(www.)?(([a-zA-Z0-9-]){2,2083}\\.){1,4}([a-zA-Z]){2,6}(\\/(([a-zA-Z-_\\/\\.0-9#:?=&;,]){0,2083})?){0,2083}?[^ \\n]*)",
                            2).matcher(data);
                    while (matcher.find()) {
                        youtubeLinks.add(matcher.group());
                    }
                }
                // The icon changes only when the completed download's first link equals the link
                // now on screen, ignoring case. Completions for other items leave the button as it
                // is.
                if (youtubeLinks.get(0).equalsIgnoreCase(MediaPlayActivity.this.contentLink)) {
                    MediaPlayActivity.this.downloadButton.setImageDrawable(MediaPlayActivity.this.context.getDrawable(R.drawable.ic_downloaded));
                }
            }
        };
        // Each progress change, from the user or from code, calls adjustBrightness again, so the
        // window brightness and icon size follow the bar.
        this.seekBarListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
                Log.d("mKiddo", "onProgressChanged");
                MediaPlayActivity.this.adjustBrightness();
            }

            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {
            }
        };
    }

    /**
     * Sends one watch-progress report for the given activity when its player exists. Example: a
     * position of 125,400 ms gives seconds = 125, and a session started 30 s ago gives elapsed
     * "30". The report is skipped when seconds truncates to 0 or when instance's contentId is "".
     */
    public static void reportProgress(final MediaPlayActivity mediaPlayActivity) {
        final SimpleExoPlayer currentPlayer = mediaPlayActivity.player;
        if (currentPlayer != null) {
            final int seconds = (int) (currentPlayer.getCurrentPosition() / 1000L);
            // The guard reads the static instance, but the report sends the passed activity's
            // contentId and sessionId. The two are the same only when the argument is the most
            // recently created activity.
            if (!MediaPlayActivity.instance.contentId.equals("") && seconds != 0) {
                final long elapsed = (System.currentTimeMillis() - mediaPlayActivity.sessionStartMillis) / 1000L;
                new ApiUtils.AddToWatchListVideoTask(mediaPlayActivity.context, mediaPlayActivity.contentId, mediaPlayActivity.sessionId, String.valueOf(seconds), String.valueOf(elapsed)).execute();
            }
        }
    }

    /**
     * Plays a VideoItemModel unless the user's payment status is 0 and the item's payment type is
     * exactly "Premium", in which case the premium overlay is shown. Any other status value plays.
     * Exceptions, for example from a null payment status, are logged and nothing plays.
     */
    public static void playIfAllowed(final MediaPlayActivity mediaPlayActivity, final Context context, final VideoItemModel videoItemModel) {
        Log.d("mKiddo", "          =====================  playingvideoItemModel.getPayment_type()  " + videoItemModel.getPayment_type());
        try {
            if (mediaPlayActivity.userInfo.getPaymentStatus().intValue() == 0) {
                if (videoItemModel.getPayment_type().equals("Premium")) {
                    mediaPlayActivity.showPremiumOverlay();
                } else {
                    mediaPlayActivity.playVideo(context, videoItemModel);
                }
            } else {
                mediaPlayActivity.playVideo(context, videoItemModel);
            }
        } catch (Exception ex) {
            Log.d("mKiddo", ex.toString());
        }
    }

    /**
     * Hides the loader only when the view was found, so a network callback cannot fail on a
     * missing loading icon.
     */
    public static void hideLoading(final MediaPlayActivity mediaPlayActivity) {
        final ImageView loadingIcon = mediaPlayActivity.loadingIcon;
        if (loadingIcon != null) {
            AppUtils.hideLoader(loadingIcon);
        }
    }

    /**
     * Resets to playing from the default position. Because resumeWindow is -1, initializePlayer
     * skips its seek, and the resumePosition value is then never read.
     */
    public void resetPlaybackState() {
        this.playWhenReady = true;
        this.resumeWindow = -1;
        this.resumePosition = -9223372036854775807L;
    }

    /**
     * Sets the download icon from the tracker's current state for this item and installs a click
     * handler. The downloaded flag is read once here, so the Toast branch reflects the state at
     * the last call of this method. A later download-completion event changes only the icon.
     */
    public final void updateDownloadButton(final MediaItem mediaItem) {
        // The tracker is looked up before the null check on downloadButton, so this lookup happens
        // even when the method then returns early.
        final boolean downloaded = DownloadUtil.getDownloadTracker(this).isDownloaded(mediaItem);
        if (this.downloadButton == null) {
            return;
        }
        if (downloaded) {
            Log.d("mKiddo", "Already Downloaded");
            this.downloadButton.setImageDrawable(this.context.getDrawable(R.drawable.ic_downloaded));
        } else {
            Log.d("mKiddo", "Not Downloaded");
            this.downloadButton.setImageDrawable(this.context.getDrawable(2131231968));
        }
        this.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                Log.d("mKiddo", "exo_download pressed.");
                // The click handler casts the button's tag to PlaylistHolder. playVideo and
                // playContent set that tag right after calling this method, so the button must not
                // be clicked with any other tag set.
                Log.d("mKiddo", "getTag Title: " + ((PlaylistHolder) MediaPlayActivity.this.downloadButton.getTag()).title);
                Log.d("mKiddo", "getTag Url: " + ((PlaylistHolder) MediaPlayActivity.this.downloadButton.getTag()).mediaItems.get(0).mediaId);
                if (downloaded) {
                    Toast.makeText(MediaPlayActivity.this.context, "Already downloaded", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MediaPlayActivity.this.context, "Starting download", Toast.LENGTH_SHORT).show();
                    // The download goes through currentPlaylist and playableVideo as they are at
                    // click time, not the mediaItem this listener was built for.
                    MediaPlayActivity.this.startDownload(MediaPlayActivity.this.currentPlaylist, MediaPlayActivity.this.playableVideo);
                }
            }
        });
    }

    /**
     * Builds the player once and reuses it on later calls. Each call then seeks to any saved
     * position, reloads mediaItems when there are some, and prepares. playVideo and playContent
     * replace the loaded items right after this returns, by calling setMediaItem.
     */
    public void initializePlayer() {
        final SimpleExoPlayer existingPlayer = this.player;
        boolean haveStartPosition = false;
        if (existingPlayer == null) {
            final Intent intent = this.getIntent();
            // The activity's own intent is changed here. The flag is forced to false and the
            // current playlist items are written into it by IntentUtil.addToIntent. The item list read
            // further down comes from this same intent.
            intent.putExtra("prefer_extension_decoders", false);
            IntentUtil.addToIntent(this.currentPlaylist.mediaItems, intent);
            intent.getBooleanExtra("prefer_extension_decoders", false);
            // Builds a renderers factory with extension renderers off, a media source factory that
            // reads through the shared download-aware data source, and a track selector that
            // restores the last saved parameters.
            final DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this.getApplicationContext());
            renderersFactory.setExtensionRendererMode(0);
            final DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(this.dataSourceFactory, new DefaultExtractorsFactory());
            (this.trackSelector = new DefaultTrackSelector(this)).setParameters(this.trackParameters);
            // Cleared so the first onTracksChanged on the new player always checks video and audio
            // support again.
            this.lastTrackGroups = null;
            (this.player = new SimpleExoPlayer.Builder(this, renderersFactory).setMediaSourceFactory(mediaSourceFactory)
                    .setTrackSelector(this.trackSelector).build()).addListener(new PlayerEventListener());
            this.player.addAnalyticsListener(new EventLogger(this.trackSelector));
            // The second argument tells ExoPlayer to handle audio focus itself, pausing and
            // resuming around other apps' audio.
            this.player.setAudioAttributes(AudioAttributes.DEFAULT, true);
            this.player.setPlayWhenReady(this.playWhenReady);
            this.playerView.setPlayer(this.player);
            // Registers this activity so that a retry in the player view calls preparePlayback.
            this.playerView.setPlaybackPreparer(this);
            Log.d("mKiddo", "player initialized 1");
            Log.i("mKiddo", "content details " + this.currentContent.toString());
            Log.i("mKiddo", "user details " + this.userInfo.toString());
            final String action = intent.getAction();
            List<MediaItem> items;
            // Only these two action strings produce items from the intent. Any other action,
            // including the launcher's, shows a Toast naming the action and leaves mediaItems
            // empty.
            if ("com.google.android.exoplayer.demo.action.VIEW_LIST".equals(action)
                    || "com.google.android.exoplayer.demo.action.VIEW".equals(action)) {
                final DownloadTracker tracker = DownloadUtil.getDownloadTracker(this);
                final ArrayList<MediaItem> builtItems = new ArrayList<MediaItem>();
                for (final MediaItem item : (List<MediaItem>) IntentUtil.createMediaItemsFromIntent(intent)) {
                    final MediaItem.PlaybackProperties properties = item.playbackProperties;
                    // item.playbackProperties must be non-null, or requireNonNull throws NullPointerException and
                    // aborts player setup.
                    Objects.requireNonNull(properties);
                    final DownloadRequest request = tracker.getDownloadRequest(properties.uri);
                    // A downloaded URI is swapped for the download request's id, URI, cache key,
                    // MIME type, stream keys and DRM key set, so playback reads the stored copy.
                    // Items without a download pass through unchanged.
                    if (request != null) {
                        final MediaItem.Builder itemBuilder = item.buildUpon();
                        final String requestId = request.id;
                        Objects.requireNonNull(requestId);
                        itemBuilder.setMediaId(requestId);
                        itemBuilder.setUri(request.uri);
                        itemBuilder.setCustomCacheKey(request.customCacheKey);
                        itemBuilder.setMimeType(request.mimeType);
                        itemBuilder.setStreamKeys(request.streamKeys);
                        itemBuilder.setDrmKeySetId(request.keySetId);
                        builtItems.add(itemBuilder.build());
                        continue;
                    }
                    builtItems.add(item);
                }
                // The first item that fails a check stops the loop and empties the whole list, not
                // just that item. Items with a DRM configuration whose crypto scheme MediaDrm does
                // not support also finish the activity after showing the message.
                boolean valid = true;
                for (int i = 0; i < builtItems.size(); i++) {
                    final MediaItem item = builtItems.get(i);
                    if (!Util.checkCleartextTrafficPermitted(item)) {
                        this.showMessage(2131951796);
                        valid = false;
                        break;
                    }
                    // maybeRequestReadExternalStoragePermission returns true when it has just
                    // asked for the storage permission. The list is then dropped rather than
                    // played without that permission.
                    if (Util.maybeRequestReadExternalStoragePermission(this, item)) {
                        valid = false;
                        break;
                    }
                    final MediaItem.PlaybackProperties properties = item.playbackProperties;
                    Objects.requireNonNull(properties);
                    final MediaItem.DrmConfiguration drmConfiguration = properties.drmConfiguration;
                    if (drmConfiguration != null) {
                        if (Util.SDK_INT < 18) {
                            this.showMessage(2131951797);
                            this.finish();
                            valid = false;
                            break;
                        }
                        if (!FrameworkMediaDrm.isCryptoSchemeSupported(drmConfiguration.uuid)) {
                            this.showMessage(2131951798);
                            this.finish();
                            valid = false;
                            break;
                        }
                    }
                }
                if (valid) {
                    Log.d("mKiddo", "createMediaItems mediaItems: " + builtItems.size());
                    items = builtItems;
                } else {
                    items = Collections.emptyList();
                }
            } else {
                Log.d("mKiddo", "createMediaItems action: " + action);
                Toast.makeText(this.getApplicationContext(), this.getString(2131952133, action), Toast.LENGTH_LONG).show();
                items = Collections.emptyList();
            }
            this.mediaItems = items;
            Log.d("mKiddo", "player initialized 2");
        }
        // The seek happens before setMediaItems, and resetPosition is passed as
        // !haveStartPosition. With a saved window the new items keep the seeked window and
        // position, and without one they start from the default position.
        final int startWindow = this.resumeWindow;
        if (startWindow != -1) {
            haveStartPosition = true;
        }
        if (haveStartPosition) {
            this.player.seekTo(startWindow, this.resumePosition);
        }
        final List<MediaItem> currentItems = this.mediaItems;
        // A null or empty list leaves the player's current items in place. The callers set their
        // own item afterwards in any case.
        if (currentItems != null && currentItems.size() > 0) {
            this.player.setMediaItems(this.mediaItems, !haveStartPosition);
        }
        this.player.prepare();
        new ApiUtils.InternetCheckTask(new MediaPlayContentEventCallback(this));
    }

    /**
     * Downloads the first item of playlistHolder, or shows a Toast instead. A list of more than
     * one item gets one message, and a single item whose scheme is not http or https gets another.
     * Example: a single https link gives messageId 0, so toggleDownload runs. A content: link
     * shows the scheme message.
     */
    public final void startDownload(final PlaylistHolder playlistHolder, final VideoItemModel videoItemModel) {
        int messageId;
        if (playlistHolder.mediaItems.size() > 1) {
            messageId = 2131951784;
        } else {
            final MediaItem.PlaybackProperties properties = playlistHolder.mediaItems.get(0).playbackProperties;
            Objects.requireNonNull(properties);
            final String scheme = properties.uri.getScheme();
            if (!"http".equals(scheme) && !"https".equals(scheme)) {
                messageId = 2131951785;
            } else {
                messageId = 0;
            }
        }
        Log.d("mKiddo", "onSampleDownloadButtonClicked playlistHolder title:" + playlistHolder.title + ", Size: " + playlistHolder.mediaItems.get(0).mediaId);
        if (messageId != 0) {
            Toast.makeText(this.getApplicationContext(), messageId, Toast.LENGTH_LONG).show();
        } else {
            final DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this.getApplicationContext());
            renderersFactory.setExtensionRendererMode(0);
            // toggleDownload receives the fragment manager and a renderers factory with extensions
            // off, along with the VideoItemModel to record against the download.
            this.downloadTracker.toggleDownload(this.getSupportFragmentManager(), playlistHolder.mediaItems.get(0), renderersFactory, videoItemModel);
        }
    }

    /**
     * Fills the title, description and like state from a VideoItemModel, then builds a one-item
     * playlist from its link and starts it. A malformed link is logged, and nothing plays.
     */
    public final void playVideo(final Context context, final VideoItemModel videoItemModel) {
        Log.d("mKiddo", this.calledFrom);
        this.contentLink = videoItemModel.getLink();
        this.titleText.setText(videoItemModel.getName());
        // Hides the description both for an empty string and for the literal text "null", which is
        // treated the same as no description.
        if (!videoItemModel.getDescription().equals("") && !videoItemModel.getDescription().equals("null")) {
            this.descriptionView.setVisibility(View.VISIBLE);
        } else {
            this.descriptionView.setVisibility(View.GONE);
        }
        this.descriptionView.setText(videoItemModel.getDescription());
        this.likeButton.setLiked(videoItemModel.isFavorite());
        try {
            Log.d("mKiddo", "Player uri 1: " + videoItemModel.getLink());
            // Splitting the URL and passing its parts to the multi-argument URI constructor makes
            // java.net.URI quote illegal characters. Example: a path "/my video.mp4" becomes
            // "/my%20video.mp4" before Uri.parse.
            final URL url = new URL(videoItemModel.getLink());
            final Uri uri = Uri.parse(String.valueOf(new URI(url.getProtocol(), url.getUserInfo(), url.getHost(),
                    url.getPort(), url.getPath(), url.getQuery(), url.getRef())));
            // The extension is taken from the last '.' of the whole link, dot included. For
            // ".../ep1.mp4" it is ".mp4".
            final String extension = videoItemModel.getLink().substring(videoItemModel.getLink().lastIndexOf("."));
            Log.d("mKiddo", "Extension: " + extension);
            // inferContentType gives the stream type for the extension, and only adaptive types
            // map to a MIME type. ".m3u8" gives the HLS MIME type, while ".mp4" gives null and
            // leaves ExoPlayer to detect the format.
            final String mimeType = Util.getAdaptiveMimeTypeForContentType(Util.inferContentType(uri, extension));
            final MediaItem.Builder itemBuilder = new MediaItem.Builder();
            itemBuilder.setUri(uri);
            final MediaMetadata.Builder metadataBuilder = new MediaMetadata.Builder();
            metadataBuilder.setTitle(videoItemModel.getName());
            itemBuilder.setMediaMetadata(metadataBuilder.build());
            itemBuilder.setMimeType(mimeType);
            final MediaItem mediaItem = itemBuilder.build();
            final ArrayList<MediaItem> playlistItems = new ArrayList<MediaItem>();
            playlistItems.add(mediaItem);
            // The playlist title is the msisdn, the current child id and contentId joined by
            // underscores. Example: child 2 and content "1051" give the msisdn followed by
            // "_2_1051".
            this.currentPlaylist = new PlaylistHolder(ShareHelper.getString(context, "msisdn") + "_" + ShareHelper.getInt(context, "current_child") + "_" + this.contentId, playlistItems);
            Collections.emptyList();
            Collections.emptyMap();
            Collections.emptyList();
            Collections.emptyList();
            final MediaMetadata.Builder titleBuilder = new MediaMetadata.Builder();
            titleBuilder.setTitle(this.contentName);
            titleBuilder.build();
            // currentPlaylist is set first because initializePlayer copies its items into the
            // intent. updateDownloadButton and setTag then run before any click can read the tag.
            this.initializePlayer();
            this.updateDownloadButton(mediaItem);
            this.playlistHistory.add(this.currentPlaylist);
            this.downloadButton.setTag(this.currentPlaylist);
            Log.d("mKiddo", "setTag Title: " + this.currentPlaylist.title + ",, mediaId: " + this.currentPlaylist.mediaItems.get(0).mediaId);
            // Replaces whatever initializePlayer loaded from the intent with this single item, and
            // starts it as soon as it is ready.
            this.player.setMediaItem(mediaItem);
            this.player.prepare();
            this.player.setPlayWhenReady(true);
        } catch (MalformedURLException ex) {
            Log.d("mKiddo", "Player MalformedURLException: " + ex.getMessage());
            ex.printStackTrace();
        } catch (URISyntaxException ex) {
            Log.d("mKiddo", "Player URISyntaxException: " + ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Plays a series or cached Content the way playVideo plays a VideoItemModel. It also updates
     * the previous/next arrows, schedules MediaPlayStartRunnable 12 seconds later, and stores the
     * watched position in playerSeekPosition.
     */
    public final void playContent(final Context context, final Content content) {
        this.currentContent = content;
        this.updateEpisodeNavigation();
        Log.d("mKiddo", content.toString());
        final Content startedContent = this.currentContent;
        (this.delayHandler = new Handler()).postDelayed(new MediaPlayStartRunnable(this, startedContent), 12000L);
        Log.d("mKiddo", this.calledFrom);
        this.contentLink = content.getLink();
        this.titleText.setText(content.getContentName());
        try {
            Log.d("mKiddo", "Player uri 1: " + content.getLink());
            final URL url = new URL(content.getLink());
            final Uri uri = Uri.parse(String.valueOf(new URI(url.getProtocol(), url.getUserInfo(), url.getHost(),
                    url.getPort(), url.getPath(), url.getQuery(), url.getRef())));
            final String extension = content.getLink().substring(content.getLink().lastIndexOf("."));
            Log.d("mKiddo", "Extension: " + extension);
            final String mimeType = Util.getAdaptiveMimeTypeForContentType(Util.inferContentType(uri, extension));
            final MediaItem.Builder itemBuilder = new MediaItem.Builder();
            itemBuilder.setUri(uri);
            final MediaMetadata.Builder metadataBuilder = new MediaMetadata.Builder();
            metadataBuilder.setTitle(content.getContentName());
            itemBuilder.setMediaMetadata(metadataBuilder.build());
            itemBuilder.setMimeType(mimeType);
            final MediaItem mediaItem = itemBuilder.build();
            final ArrayList<MediaItem> playlistItems = new ArrayList<MediaItem>();
            playlistItems.add(mediaItem);
            this.currentPlaylist = new PlaylistHolder(ShareHelper.getString(context, "msisdn") + "_" + ShareHelper.getInt(context, "current_child") + "_" + this.contentId, playlistItems);
            Collections.emptyList();
            Collections.emptyMap();
            Collections.emptyList();
            Collections.emptyList();
            final MediaMetadata.Builder titleBuilder = new MediaMetadata.Builder();
            titleBuilder.setTitle(this.contentName);
            titleBuilder.build();
            this.initializePlayer();
            this.updateDownloadButton(mediaItem);
            this.playlistHistory.add(this.currentPlaylist);
            this.downloadButton.setTag(this.currentPlaylist);
            Log.d("mKiddo", "setTag Title: " + this.currentPlaylist.title + ",, mediaId: " + this.currentPlaylist.mediaItems.get(0).mediaId);
            // The watched duration is in seconds. Example: 95 gives 95,000 ms. Only onResume in
            // this class seeks to playerSeekPosition, so the position is applied on the next
            // resume.
            this.playerSeekPosition = content.getWatchedDuration().intValue() * 1000L;
            this.player.setMediaItem(mediaItem);
            this.player.prepare();
            this.player.setPlayWhenReady(true);
            Log.d("mKiddo", "playerSeekPosition: " + this.playerSeekPosition);
        } catch (MalformedURLException ex) {
            Log.d("mKiddo", "Player MalformedURLException: " + ex.getMessage());
            ex.printStackTrace();
        } catch (URISyntaxException ex) {
            Log.d("mKiddo", "Player URISyntaxException: " + ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Saves the track selector parameters and playback state before releasing, then sets player to
     * null so the next initializePlayer builds a fresh player with those parameters. It does
     * nothing when no player exists.
     */
    public void releasePlayer() {
        if (this.player != null) {
            final DefaultTrackSelector selector = this.trackSelector;
            if (selector != null) {
                this.trackParameters = selector.getParameters();
            }
            this.savePlayerState();
            this.player.release();
            this.player = null;
            this.mediaItems = Collections.emptyList();
            this.trackSelector = null;
        }
    }

    /**
     * Fetches the seasons of showId and starts the first episode not yet watched to the end. When
     * the access token has expired, it refreshes the token and returns. onTokenRefreshed then
     * calls this method again, matched by the tag string.
     */
    public final void requestSeriesEpisodes() {
        final Long currentTimeMillis = System.currentTimeMillis();
        final long apiCallTime = AppUtils.getTokenInfo(this).getApiCallTime();
        // Expiry is expiresIn seconds after the stored call time. Example: apiCallTime 1,000,000
        // ms and expiresIn 3600 give 4,600,000 ms, so a current time of 4,600,001 ms takes the
        // refresh path.
        final Long expiryTime = AppUtils.getTokenInfo(this).getExpiresIn() * 1000L + apiCallTime;
        boolean tokenValid;
        if (currentTimeMillis > expiryTime) {
            Log.d("mKiddo", "invalid access code ");
            tokenValid = false;
        } else {
            Log.d("mKiddo", "valid access code ");
            tokenValid = true;
        }
        if (tokenValid) {
            Log.d("mKiddo", "inside requestSeriesEpisodes and AccessToken is Valid  ");
            final ImageView icon = this.loadingIcon;
            final ApiService apiService = ApiClient.getRetrofit(this).create(ApiService.class);
            final HashMap<String, String> hashMap = new HashMap<String, String>();
            // With a null user id or child id, no request is sent and no loader shown.
            if (AppUtils.getUserInfo(this).getId() != null && AppUtils.getCurrentChild(this).getChildId() != null) {
                if (icon != null) {
                    AppUtils.showLoader(icon);
                }
                hashMap.put("child_id", String.valueOf(AppUtils.getCurrentChild(this).getChildId()));
                hashMap.put("uid", String.valueOf(AppUtils.getUserInfo(this).getId()));
                hashMap.put("source", "app");
                hashMap.put("app_name", "mKiddo_v:2.6.4");
                hashMap.put("show_id", this.showId);
                // The access token goes as the first argument of the service call and the form
                // fields in the map. Retrofit on Android delivers the result on the main thread,
                // so the callback can update the adapters directly.
                final retrofit2.Call<ShowSeriesResponseModel> showSeriesContentList = apiService.getShowSeriesContentList(AppUtils.getTokenInfo(this).getAccessToken(), hashMap);
                Log.d("mKiddo", "inside requestSeriesEpisodes method  " + hashMap);
                showSeriesContentList.enqueue(new retrofit2.Callback<ShowSeriesResponseModel>() {
                    @Override
                    public void onResponse(final retrofit2.Call<ShowSeriesResponseModel> call, final retrofit2.Response<ShowSeriesResponseModel> response) {
                        // The loader is hidden on every response, including unsuccessful ones,
                        // before the status is checked.
                        MediaPlayActivity.hideLoading(MediaPlayActivity.this);
                        Log.d("mKiddo", "\n\nisSuccessfull " + response.isSuccessful() + " code " + response.code());
                        if (!response.isSuccessful()) {
                            return;
                        }
                        final ShowSeriesResponseModel body = response.body();
                        if (body != null && body.getSeriesContents() != null) {
                            MediaPlayActivity.hideLoading(MediaPlayActivity.this);
                            MediaPlayActivity.this.seasonList.clear();
                            // The previous seasons are replaced, not merged, so a repeated request
                            // after a token refresh does not add the list twice.
                            MediaPlayActivity.this.seasonList.addAll(response.body().getSeriesContents());
                            final MediaPlayActivity activity = MediaPlayActivity.this;
                            boolean found = false;
                            // resume from the first episode that has not been watched to its end
                            seasons:
                            for (final List<Content> list : activity.seasonList) {
                                for (final Content content : list) {
                                    final String duration = content.getDuration();
                                    // Duration is parsed as H:M:S from the first and last colons.
                                    // Example: "00:12:30" gives 0 * 3600 + 12 * 60 + 30 = 750
                                    // seconds.
                                    final int totalSeconds = Integer.parseInt(duration.substring(0, duration.indexOf(':'))) * 60 * 60
                                            + Integer.parseInt(duration.substring(duration.indexOf(':') + 1, duration.lastIndexOf(':'))) * 60
                                            + Integer.parseInt(duration.substring(duration.lastIndexOf(':') + 1, duration.length()));
                                    Log.d("duration_total", "duration_total " + totalSeconds + " duration_watched " + content.getWatchedDuration());
                                    // An episode counts as unfinished while watched ≤ total − 5.
                                    // Example: with 750 s total, 745 watched picks this episode
                                    // and 746 moves on to the next one.
                                    if (totalSeconds - 5 >= content.getWatchedDuration().intValue()) {
                                        // indexOf returns the first equal element, so when a
                                        // season or episode appears twice, the first copy is the
                                        // one selected.
                                        final int seasonIndex = activity.seasonList.indexOf(list);
                                        final int episodeIndex = list.indexOf(content);
                                        activity.episodeQueue.clear();
                                        activity.episodeQueue.addAll(list);
                                        Log.d("mKiddo", "getIsPlayable " + content);
                                        activity.seasonAdapter.selectedIndex = seasonIndex;
                                        activity.episodeList.clear();
                                        activity.episodeList.addAll(activity.seasonList.get(seasonIndex));
                                        activity.episodeAdapter.selectedPosition = episodeIndex;
                                        activity.seasonAdapter.notifyDataSetChanged();
                                        activity.episodeAdapter.notifyDataSetChanged();
                                        activity.playContentIfAllowed(activity.context, list.get(episodeIndex));
                                        found = true;
                                        break seasons;
                                    }
                                }
                            }
                            // When every episode is finished, playback starts from the first
                            // episode of the first season. A failure while starting it is logged,
                            // but the first season is still shown and selected.
                            if (!found && !activity.seasonList.isEmpty()) {
                                try {
                                    activity.episodeQueue.clear();
                                    activity.episodeQueue.addAll(activity.seasonList.get(0));
                                    activity.playContentIfAllowed(activity.context, activity.episodeQueue.get(0));
                                } catch (Exception ex) {
                                    Log.d("mKiddo", ex.toString());
                                }
                                activity.seasonAdapter.selectedIndex = 0;
                                activity.episodeList.clear();
                                activity.episodeList.addAll(activity.seasonList.get(0));
                                activity.episodeAdapter.selectedPosition = 0;
                                activity.seasonAdapter.notifyDataSetChanged();
                                activity.episodeAdapter.notifyDataSetChanged();
                            }
                            Log.d("mKiddo", "series list is \n" + response.body().getSeriesContents().toString());
                        }
                    }

                    @Override
                    public void onFailure(final retrofit2.Call<ShowSeriesResponseModel> call, final Throwable throwable) {
                        MediaPlayActivity.hideLoading(MediaPlayActivity.this);
                        if (call.isCanceled()) {
                            Log.d("mKiddo", " call cancelled" + throwable);
                            return;
                        }
                        Log.d("mKiddo", " inside onFailure " + throwable);
                    }
                });
            }
            return;
        }
        final ImageView icon = this.loadingIcon;
        if (icon != null) {
            AppUtils.showLoader(icon);
        }
        // The loader is shown before the refresh. It is hidden only by a later
        // requestSeriesEpisodes response, after onTokenRefreshed has triggered the retry.
        new TokenRefresher().refreshAccessToken(this, "NETWORK_CALL_requestSeriesEpisodes", String.valueOf(AppUtils.getUserInfo(this).getId()), AppUtils.getTokenInfo(this).getRefreshToken(), this);
    }

    /**
     * Turns a Content into the VideoItemModel that the download records need. Most fields are
     * copied from the content, and the fixed values fill the remaining constructor arguments.
     */
    public final void downloadContent(final Content content) {
        final VideoItemModel videoItemModel = new VideoItemModel(1, String.valueOf(content.getContentId()),
                String.valueOf(content.getTabId()), content.getSubBlockIcon(), content.getTabSlug(),
                content.getTabSlug(), String.valueOf(content.getBlockId()), content.getBlockName(),
                content.getBlockName(), content.getContentName(), content.getLink(), "0", content.getDescription(),
                content.getThumbnail(), content.getBanner(), content.getPaymentType(), content.getContentType(),
                "false", false, false, "view", "dedicated_for", "trailer", true);
        Toast.makeText(this.context, "Starting download", Toast.LENGTH_SHORT).show();
        // The file downloaded is the first item of currentPlaylist, which is the item last set up
        // by playVideo or playContent. The content passed in only supplies the VideoItemModel.
        this.startDownload(this.currentPlaylist, videoItemModel);
    }

    /**
     * Only makes the overlay visible. Nothing playing is paused here.
     */
    public final void showPremiumOverlay() {
        this.premiumOverlay.setVisibility(View.VISIBLE);
    }

    public final void showMessage(final int messageId) {
        Toast.makeText(this.getApplicationContext(), this.getString(messageId), Toast.LENGTH_LONG).show();
    }

    /**
     * Greys the previous control when currentContent is first in episodeQueue and the next control
     * when it is last. Example: in a queue of 3 with the current item at index 2, previous is
     * white and next is grey. When the item is absent, indexOf gives -1, so previous is white, and
     * next is grey only for an empty queue.
     */
    public final void updateEpisodeNavigation() {
        try {
            if (this.episodeQueue.indexOf(this.currentContent) == 0) {
                this.previousArrow.setImageResource(2131232331);
                this.previousText.setTextColor(Color.parseColor("#787878"));
            } else {
                this.previousArrow.setImageResource(2131232330);
                this.previousText.setTextColor(Color.parseColor("#ffffff"));
            }
            if (this.episodeQueue.indexOf(this.currentContent) == this.episodeQueue.size() - 1) {
                this.nextArrow.setImageResource(2131232272);
                this.nextText.setTextColor(Color.parseColor("#787878"));
            } else {
                this.nextArrow.setImageResource(2131232271);
                this.nextText.setTextColor(Color.parseColor("#ffffff"));
            }
        } catch (Exception ex) {
            Log.e("mKiddo", ex.toString());
        }
    }

    /**
     * Copies the live play flag, window index and content position into the resume fields,
     * clamping the position to 0 or more. It does nothing when there is no player.
     */
    public final void savePlayerState() {
        final SimpleExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            this.playWhenReady = currentPlayer.getPlayWhenReady();
            this.resumeWindow = this.player.getCurrentWindowIndex();
            this.resumePosition = Math.max(0L, this.player.getContentPosition());
        }
    }

    /**
     * Sets window brightness to (100 − progress) / 100, so a higher bar value gives a darker
     * screen. Example: progress 25 gives 0.75 and a 50 × 50 px icon. The icon is 45 px below 60,
     * 30 px below 100 and 40 px at 100 or more.
     */
    public final void adjustBrightness() {
        Log.d("mKiddo", "seekbar value is " + this.brightnessSeekBar.getProgress());
        final WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        attributes.screenBrightness = (100 - this.brightnessSeekBar.getProgress()) / 100.0f;
        this.getWindow().setAttributes(attributes);
        int width;
        int height;
        if (this.brightnessSeekBar.getProgress() < 30) {
            width = 50;
            height = 50;
        }
        else if (this.brightnessSeekBar.getProgress() < 60) {
            width = 45;
            height = 45;
        }
        else if (this.brightnessSeekBar.getProgress() < 100) {
            width = 30;
            height = 30;
        }
        else {
            width = 40;
            height = 40;
        }
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        this.brightnessIcon.setLayoutParams(layoutParams);
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent keyEvent) {
        // The player view handles keys first, for example media keys for its controller. Unhandled
        // keys go on to the normal activity handling.
        return this.playerView.dispatchKeyEvent(keyEvent) || super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public void onRemoved(final int i) {
        this.seasonAdapter.notifyDataSetChanged();
        this.episodeList.clear();
        this.episodeList.addAll(this.seasonList.get(i));
        if (!this.episodeList.contains(this.currentContent)) {
            this.episodeAdapter.selectedPosition = -1;
        }
        else {
            this.episodeAdapter.selectedPosition = this.episodeList.indexOf(this.currentContent);
        }
        this.episodeAdapter.notifyDataSetChanged();
    }

    @Override
    public void preparePlayback() {
        final SimpleExoPlayer player = this.player;
        if (player != null) {
            player.prepare();
        }
    }

    @Override
    public void onContentChanged(final int i, final Content content) {
        Log.d("mKiddo", "onDownloadClicked");
        try {
            if (this.userInfo.getPaymentStatus().intValue() == 0) {
                if (content.getPaymentType().equals("Premium")) {
                    this.showPremiumOverlay();
                }
                else {
                    this.downloadContent(content);
                }
            }
            else {
                this.downloadContent(content);
            }
        }
        catch (Exception ex) {
            Log.d("mKiddo", ex.toString());
        }
    }

    @Override
    public void onTokenRefreshed(final String s) {
        if (s.equals("NETWORK_CALL_VIDEO_DETAILS")) {
            new VideoDetailsTask(this.context, "266_1629607399604", this.contentId, "0").execute();
        } else if (s.equals("NETWORK_CALL_requestSeriesEpisodes")) {
            this.requestSeriesEpisodes();
        }
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    public void onConfigurationChanged(final Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.dataSourceFactory = DownloadUtil.getDataSourceFactory(this);
        // Installs the shared cookie manager only when a different default is set, so repeated
        // creations do not reinstall it.
        if (CookieHandler.getDefault() != MediaPlayActivity.cookieManager) {
            CookieHandler.setDefault(MediaPlayActivity.cookieManager);
        }
        this.setContentView(R.layout.activity_media_player);
        this.loadingIcon = (ImageView) this.findViewById(R.id.loading_icon);
        this.controlsOverlay = this.findViewById(R.id.controlsOverlay);
        this.overlayCloseIcon = (ImageView) this.findViewById(R.id.overlay_close_icon);
        this.seasonList = new ArrayList<List<Content>>();
        this.episodeList = new ArrayList<Content>();
        this.overlayCloseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                MediaPlayActivity.this.controlsOverlay.setVisibility(View.GONE);
                final SimpleExoPlayer currentPlayer = MediaPlayActivity.this.player;
                if (currentPlayer != null) {
                    currentPlayer.setPlayWhenReady(true);
                }
            }
        });
        final Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        toolbar.setTitle(" ");
        this.setSupportActionBar(toolbar);
        Objects.requireNonNull(this.getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        this.context = this;
        // Publishes this activity as the static instance read by the progress reporting code.
        MediaPlayActivity.instance = this;
        final Window window = this.getWindow();
        // Clears one window flag and adds another before setting a white status bar colour.
        window.clearFlags(67108864);
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        this.userInfo = AppUtils.getUserInfo(this);
        if (this.userInfo == null) {
            AppUtils.getUserInfo(this);
        }
        this.findViewById(R.id.closeIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                MediaPlayActivity.this.finish();
            }
        });
        this.msisdn = ShareHelper.getString(this.context, "msisdn");
        // Each extra overwrites its "" default only when present. block_id is read as an int and
        // stored as its decimal string.
        if (this.getIntent().hasExtra("content_id")) {
            this.contentId = this.getIntent().getStringExtra("content_id");
        }
        if (this.getIntent().hasExtra("show_id")) {
            this.showId = this.getIntent().getStringExtra("show_id");
            Log.d("mKiddo", "show_id " + this.showId);
        }
        if (this.getIntent().hasExtra("block_id")) {
            this.blockId = String.valueOf(this.getIntent().getIntExtra("block_id", 0));
        }
        if (this.getIntent().hasExtra("called_from")) {
            this.calledFrom = this.getIntent().getStringExtra("called_from");
        }
        Log.d("mKiddo", "\n\n content_id: " + this.contentId);
        final Intent intent = this.getIntent();
        // A VIEW intent takes contentId from the second path segment. Example:
        // "/single-content/1051/play" has segments [single-content, 1051, play], so contentId
        // becomes "1051". With one segment or fewer, the extra value stays.
        if ("android.intent.action.VIEW".equals(intent.getAction()) && intent.getData() != null && intent.getData().getPathSegments() != null) {
            final List<String> pathSegments = intent.getData().getPathSegments();
            if (pathSegments.size() > 1) {
                this.contentId = pathSegments.get(1);
                Log.d("mKiddo", "Link click url segments:" + pathSegments + ", content_id: " + this.contentId + " ,Size: " + pathSegments.size());
            } else {
                Log.d("mKiddo", "Link click url segments:" + pathSegments + ", content_id: " + this.contentId);
            }
        }
        else {
            Log.d("mKiddo", "Link clicked from other app url not found: content_id:" + this.contentId);
        }
        // Subscribes before the download service starts at the end of onCreate. onSubscribe stores
        // the handle that onDestroy disposes.
        this.downloadSubject.subscribe(this.downloadObserver);
        this.headerText = (TextView) this.findViewById(R.id.header_text);
        this.premiumOverlay = this.findViewById(R.id.premium_overlay);
        (this.actionButton = (AppCompatButton) this.findViewById(R.id.action_button)).setOnClickListener(new MediaPlayCloseClickListener(this));
        this.headerText.setOnClickListener(new MediaPlayPaymentClickListener(this));
        this.rewindIcon = (ImageView) this.findViewById(R.id.exo_rew);
        this.forwardIcon = (ImageView) this.findViewById(R.id.play);
        this.replayIcon = (ImageView) this.findViewById(R.id.exo_ffwd);
        this.nextArrow = (ImageView) this.findViewById(R.id.next_arrow);
        this.previousArrow = (ImageView) this.findViewById(R.id.previous_arrow);
        this.previousText = (TextView) this.findViewById(R.id.previous_text);
        this.nextText = (TextView) this.findViewById(R.id.episode_text);
        this.forwardIcon.setBackgroundResource(R.drawable.ic_play_btn_demo);
        this.rewindIcon.setOnClickListener(new MediaPlayRewindClickListener(this));
        this.replayIcon.setOnClickListener(new MediaPlayForwardClickListener(this));
        this.forwardIcon.setOnClickListener(new MediaPlayToggleClickListener(this));
        (this.playerView = (StyledPlayerView) this.findViewById(R.id.player_view)).setControllerVisibilityListener(this);
        this.playerView.setUseController(true);
        this.playerView.setErrorMessageProvider(new PlayerErrorMessageProvider());
        this.playerView.requestFocus();
        this.downloadButton = (ImageButton) this.findViewById(R.id.exo_download);
        final ImageButton imageButton = (ImageButton) this.findViewById(R.id.other_button);
        final ImageButton imageButton2 = (ImageButton) this.findViewById(R.id.related_button);
        imageButton.setVisibility(View.GONE);
        imageButton2.setVisibility(View.GONE);
        imageButton2.setClickable(true);
        this.titleText = (TextView) this.findViewById(R.id.video_title);
        this.seasonLayout = (LinearLayout) this.findViewById(R.id.season_layout);
        this.descriptionLayout = (LinearLayout) this.findViewById(R.id.description_layout);
        this.episodeLayout = (LinearLayout) this.findViewById(R.id.episode_layout);
        this.relatedLayout = (LinearLayout) this.findViewById(R.id.related_layout);
        this.constraintLayout = (ConstraintLayout) this.findViewById(R.id.playerLayout);
        final ImageButton playlistButton = this.playlistButton = (ImageButton) this.findViewById(R.id.playlist_button);
        this.showLayout = (LinearLayout) this.findViewById(R.id.show_layout);
        // A null showId leaves the layout's default visibility. An empty one hides the show
        // section.
        if (this.showId != null) {
            if (!this.showId.equals("")) {
                this.showLayout.setVisibility(View.VISIBLE);
            }
            else {
                this.showLayout.setVisibility(View.GONE);
            }
        }
        playlistButton.setOnClickListener(new MediaPlayPlayClickListener(this));
        (this.previewLayout = (LinearLayout) this.findViewById(R.id.preview_layout)).setVisibility(View.GONE);
        this.seasonLayout.setOnClickListener(new MediaPlayPreviousClickListener(this));
        this.descriptionLayout.setOnClickListener(new MediaPlayNextClickListener(this));
        this.episodeLayout.setOnClickListener(new PlayerLockClickListener(this));
        this.previewLayout.setOnClickListener(new PlayerUnlockClickListener(this));
        this.shareButton = (ImageButton) this.findViewById(R.id.share_button);
        this.shareButton.setOnClickListener(new MediaPlayResolutionClickListener(this));
        this.showLayout.setOnClickListener(new PlayerEpisodesClickListener(this));
        // A restored bundle brings back the same keys that onSaveInstanceState writes. A fresh
        // start uses default track parameters and no saved position.
        if (bundle != null) {
            this.trackParameters = (DefaultTrackSelector.Parameters) bundle.getParcelable("track_selector_parameters");
            this.playWhenReady = bundle.getBoolean("auto_play");
            this.resumeWindow = bundle.getInt("window");
            this.resumePosition = bundle.getLong("position");
            this.fullscreen = bundle.getBoolean("playerFullscreen");
        }
        else {
            this.trackParameters = new DefaultTrackSelector.ParametersBuilder(this).build();
            this.resetPlaybackState();
        }
        Log.d("mKiddo", "playerView initialized");
        Log.d("mKiddo", "MediaPlayActivity initUI() msisdn: " + this.msisdn + ",, content_id:" + this.contentId + ",, session_id:" + this.sessionId);
        this.findViewById(R.id.constrainLayout);
        this.brightnessSeekBar = (AppCompatSeekBar) this.findViewById(R.id.po);
        this.brightnessIcon = (ImageView) this.findViewById(R.id.brightness_icon);
        this.brightnessSeekBar.setOnSeekBarChangeListener(this.seekBarListener);
        // Applies the bar's starting progress once, so brightness matches the bar before the user
        // touches it.
        this.adjustBrightness();
        // The session starts here, so the first report's sessionId is contentId + "_" + this time
        // in milliseconds.
        this.sessionStartMillis = System.currentTimeMillis();
        this.sessionId = this.contentId + "_" + this.sessionStartMillis;
        this.findViewById(2131429057);
        this.descriptionView = (TextView) this.findViewById(R.id.description_text);
        this.moreButton = (ImageButton) this.findViewById(R.id.more_button);
        this.likeButton = (LikeButton) this.findViewById(R.id.like_button);
        (this.shimmerList = (ShimmerRecyclerView) this.findViewById(R.id.recycler_view)).showShimmerAdapter();
        // Orientation 1 is RecyclerView's vertical layout, unlike the season and episode rows,
        // which use 0 for horizontal.
        this.shimmerList.setLayoutManager(this.horizontalLayoutManager = new LinearLayoutManager(this, 1, false));
        this.shimmerList.setNestedScrollingEnabled(false);
        if (this.relatedVideos.size() > 0) {
            this.relatedVideos.clear();
        }
        this.likeButton.setOnClickListener(new MediaPlayLikeClickListener(this));
        this.moreButton.setOnClickListener(new MediaPlayShareListener(this));
        this.touchLayout = (RelativeLayout) this.findViewById(R.id.touch_layout);
        // The download list and the download notification play from local storage. Every other
        // caller goes to the series or home-cache branch.
        if (!this.calledFrom.equals("DownloadListAdapter") && !this.calledFrom.equals("DownloadNotification")) {
            if (!this.showId.equals("")) {
                this.seasonRecycler = (RecyclerView) this.findViewById(R.id.season_recycler);
                this.seasonRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
                this.seasonAdapter = new SeasonAdapter(this, this.seasonList, 0, this);
                this.seasonRecycler.setAdapter(this.seasonAdapter);
                this.episodeRecycler = (RecyclerView) this.findViewById(R.id.episode_recycler);
                this.episodeRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
                this.episodeAdapter = new ContentAdapter(this, this.episodeList, -1, this);
                this.episodeRecycler.setAdapter(this.episodeAdapter);
                this.requestSeriesEpisodes();
            }
            else {
                // The home cache list becomes the episode queue. playContentIfAllowed runs for
                // every item whose id matches contentId, so when ids repeat, the last match is the
                // one that ends up playing.
                final List<Content> contents = HomeCache.getInstance().contents;
                Log.d("mKiddo", "\n\n contentList: " + contents);
                if (this.episodeQueue != null && contents != null) {
                    this.episodeQueue.clear();
                    this.episodeQueue.addAll(contents);
                    if (this.episodeQueue.size() != 0) {
                        for (final Content content : this.episodeQueue) {
                            if (String.valueOf(content.getContentId()).equals(this.contentId)) {
                                this.playContentIfAllowed(this.context, content);
                            }
                        }
                    }
                }
            }
        }
        else {
            final QueryBuilder<DownloadListModel> queryBuilder = MkiddoApplication.instance.daoSession.getDownloadListModelDao().queryBuilder();
            // Downloads are read newest first. Each becomes a VideoItemModel in relatedVideos, and
            // the one whose id equals contentId becomes playableVideo.
            queryBuilder.orderDesc(DownloadListModelDao.Properties.Downloading_date);
            final List<DownloadListModel> downloads = queryBuilder.build().list();
            if (downloads.size() > 0) {
                for (int i = 0; i < downloads.size(); ++i) {
                    final VideoItemModel playableVideo = new VideoItemModel(1, downloads.get(i).getContent_id(), "", "", "", "", "", "", "", downloads.get(i).getName(), downloads.get(i).getLink(), "1", downloads.get(i).getDescription(), downloads.get(i).getThumbnail(), "", "", "", "no", downloads.get(i).getIsFavorite(), true, downloads.get(i).getView_count(), "", "", false);
                    this.relatedVideos.add(playableVideo);
                    if (this.contentId.equals(playableVideo.getContent_id())) {
                        this.playableVideo = playableVideo;
                    }
                }
                // Runs whenever at least one download exists, even without a match, in which case
                // the constructor's empty VideoItemModel is passed.
                this.playVideo(this.context, this.playableVideo);
            }
        }
        // Set before onStart runs, so onStart can register the activity as a tracker listener.
        this.downloadTracker = DownloadUtil.getDownloadTracker(this);
        try {
            Log.d("mKiddo", "initDownload try: ");
            // startService throws IllegalStateException when the app may not start background
            // services. In that case, the service is started in the foreground instead.
            DownloadService.start(this, VideoOfflineDownloadService.class);
        }
        catch (Exception ex) {
            Log.d("mKiddo", "initDownload IllegalStateException: " + ex.getMessage());
            DownloadService.startForeground(this, VideoOfflineDownloadService.class);
        }
        // Scrolls and taps on the touch layout go to GestureListener through the touch listener,
        // which is given the detector.
        final GestureDetector gestureDetector = new GestureDetector(this.context, new GestureListener());
        this.touchLayout.setOnTouchListener(new MediaPlayTouchListener(this, gestureDetector));
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Sends a final progress report using the same rules as reportProgress, then releases the
     * player. Clearing this screen's contentId makes pending 12-second report runnables, which read
     * instance.contentId, skip sending while it is that instance.
     */
    @Override
    public void onDestroy() {
        Log.d("mKiddo", "\n MediaPlayActivity onDestroy called");
        if (this.player != null) {
            final int seconds = (int) (this.player.getCurrentPosition() / 1000L);
            if (!this.contentId.equals("") && seconds != 0) {
                final long elapsed = (System.currentTimeMillis() - this.sessionStartMillis) / 1000L;
                new ApiUtils.AddToWatchListVideoTask(this.context, this.contentId, this.sessionId, String.valueOf(seconds), String.valueOf(elapsed)).execute();
            }
        }
        if (this.player != null) {
            Log.d("mKiddo", "\n Video player in released");
            this.player.release();
        }
        this.contentId = "";
        // Disposal stops onNext from touching this activity's views after it is destroyed.
        if (this.downloadDisposable != null) {
            this.downloadDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(final Intent intent) {
        Log.d("mKiddo", "MediaPlayActivity onNewIntent called");
        super.onNewIntent(intent);
        this.releasePlayer();
        this.resetPlaybackState();
        this.setIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        Log.d("mKiddo", "Menu item clicked");
        switch (menuItem.getItemId()) {
            default: {
                return super.onOptionsItemSelected(menuItem);
            }
            case android.R.id.home: {
                this.onBackPressed();
                return true;
            }
            // The share case shows a Toast and opens a chooser with a text/plain link. It has no
            // return, so execution continues into the next case and returns true.
            case 2131427473: {
                Toast.makeText(this.context, "Share", Toast.LENGTH_SHORT).show();
                final Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TITLE", this.contentName);
                intent.putExtra("android.intent.extra.SUBJECT", this.contentName);
                // The shared text is contentName followed by the single-content URL. Example:
                // content "1051" gives ".../single-content/1051/play", the form onCreate parses
                // back from a VIEW intent.
                intent.putExtra("android.intent.extra.TEXT", this.contentName + ": http://media.example/single-content/" + this.contentId + "/play");
                intent.setType("text/plain");
                this.startActivity(Intent.createChooser(intent, "Share link!"));
            }
            case 2131427472: {
                return true;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("mKiddo", "MediaPlayActivity onPause called");
        if (Util.SDK_INT <= 23) {
            if (this.playerView != null) {
                this.playerView.onPause();
            }
            if (this.player != null) {
                this.pausedMediaItem = this.player.getCurrentMediaItem();
            }
            this.releasePlayer();
        }
        // The position is saved only when the player was set to play, so a player that was already
        // paused keeps the playerSeekPosition set earlier.
        if (this.player != null && this.player.getPlayWhenReady()) {
            this.playerSeekPosition = this.player.getCurrentPosition();
            this.player.setPlayWhenReady(false);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.sessionStartMillis = System.currentTimeMillis();
        Log.d("mKiddo", "MediaPlayActivity onResume called");
        if (this.controlsOverlay != null) {
            this.controlsOverlay.setVisibility(View.GONE);
        }
        // A player can be missing here only after the API 23 release in onPause, which means
        // initializePlayer already ran once and currentPlaylist is set. The saved item restarts at
        // the resumePosition that releasePlayer recorded.
        if (Util.SDK_INT <= 23 && this.player == null && this.pausedMediaItem != null) {
            this.initializePlayer();
            this.player.setMediaItem(this.pausedMediaItem, this.resumePosition);
            this.player.prepare();
            this.playerSeekPosition = this.resumePosition;
            this.pausedMediaItem = null;
        }
        if (this.player != null) {
            // Playback always restarts here, even when the user had paused before leaving the
            // screen.
            this.player.seekTo(this.playerSeekPosition);
            this.player.setPlayWhenReady(true);
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);
        Log.d("mKiddo", "MediaPlayActivity onSaveInstanceState");
        if (this.trackSelector != null) {
            this.trackParameters = this.trackSelector.getParameters();
        }
        this.savePlayerState();
        bundle.putParcelable("track_selector_parameters", this.trackParameters);
        bundle.putBoolean("auto_play", this.playWhenReady);
        bundle.putInt("window", this.resumeWindow);
        bundle.putLong("position", this.resumePosition);
        bundle.putBoolean("playerFullscreen", this.fullscreen);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.downloadTracker != null) {
            this.downloadTracker.listeners.add(this);
        }
        else {
            Log.d("mKiddo", "downloadTracker null");
        }
    }

    @Override
    public void onStop() {
        Log.d("mKiddo", "MediaPlayActivity onStop called");
        super.onStop();
        if (this.downloadTracker != null) {
            this.downloadTracker.listeners.remove(this);
        }
        else {
            Log.d("mKiddo", "downloadTracker null");
        }
        if (this.playerView != null) {
            this.playerView.onPause();
        }
    }

    @Override
    public void onContentsLoaded(final int i, final List<Content> list) {
        this.controlsOverlay.setVisibility(View.GONE);
        Log.i("mKiddo", "onEpisodeClicked");
        this.episodeQueue.clear();
        this.episodeQueue.addAll(list);
        this.scheduleEpisodePlay(this.episodeQueue.get(i), i, "itemClick");
    }

    @Override
    public void onDownloadsChanged() {
        Log.d("mKiddo", "onDownloadsChanged called:");
    }

    /**
     * Switches playback to episodeQueue[index]. It updates the title, contentId, session and
     * navigation, schedules a 12-second progress report, and plays the link without a MIME type.
     * currentPlaylist and the download button tag are not changed.
     */
    public void playEpisodeAt(final int index, final String source) {
        try {
            // For a click, the outgoing item's progress is reported first, while contentId and
            // sessionId still describe it. "endOfTrack" skips this because the ended-state handler
            // has already reported.
            if (source.equalsIgnoreCase("itemClick")) {
                final int seconds = (int) (this.player.getCurrentPosition() / 1000L);
                final long elapsed = (System.currentTimeMillis() - this.sessionStartMillis) / 1000L;
                new ApiUtils.AddToWatchListVideoTask(this.context, this.contentId, this.sessionId, String.valueOf(seconds), String.valueOf(elapsed)).execute();
            }
            final Content content = this.currentContent = this.episodeQueue.get(index);
            this.titleText.setText(content.getContentName());
            this.contentId = String.valueOf(this.currentContent.getContentId());
            this.sessionStartMillis = System.currentTimeMillis();
            this.sessionId = this.contentId + "_" + this.sessionStartMillis;
            this.contentLink = this.currentContent.getLink();
            this.updateEpisodeNavigation();
            this.sessionStartMillis = System.currentTimeMillis();
            this.sessionId = this.contentId + "_" + this.sessionStartMillis;
            (this.seekHandler = new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    final SimpleExoPlayer currentPlayer = MediaPlayActivity.this.player;
                    if (currentPlayer != null) {
                        final int seconds = (int) (currentPlayer.getCurrentPosition() / 1000L);
                        final long elapsed = (System.currentTimeMillis() - MediaPlayActivity.this.sessionStartMillis) / 1000L;
                        Log.d("mKiddo", "VideoPlayer onStart later:" + MediaPlayActivity.this.player.getCurrentPosition() + ",, current_time_in_sec: " + seconds);
                        if (!MediaPlayActivity.instance.contentId.equals("")) {
                            Log.d("mKiddo", "VideoPlayer onStart send data  3");
                            final MediaPlayActivity activity = MediaPlayActivity.this;
                            new ApiUtils.AddToWatchListVideoTask(activity.context, activity.contentId, activity.sessionId,
                                    String.valueOf(seconds), String.valueOf(elapsed)).execute();
                        } else {
                            Log.d("mKiddo", "VideoPlayer onStart don't send data 3" + MediaPlayActivity.this.contentId);
                        }
                    }
                }
            }, 12000L);
            this.descriptionView.setText(this.currentContent.getDescription());
            Log.d("mKiddo", "Player uri 2: " + this.contentLink);
            final URL url = new URL(this.contentLink);
            final Uri uri = Uri.parse(String.valueOf(new URI(url.getProtocol(), url.getUserInfo(), url.getHost(),
                    url.getPort(), url.getPath(), url.getQuery(), url.getRef())));
            final MediaItem.Builder itemBuilder = new MediaItem.Builder();
            itemBuilder.setUri(uri);
            final MediaItem mediaItem = itemBuilder.build();
            // The player is created only when it is missing. initializePlayer then requires
            // currentPlaylist to have been set by an earlier playVideo or playContent call.
            if (this.player == null) {
                this.initializePlayer();
            }
            this.player.setMediaItem(mediaItem);
            this.player.prepare();
            this.player.setPlayWhenReady(true);
            this.updateDownloadButton(mediaItem);
        } catch (MalformedURLException ex) {
            Log.d("mKiddo", "Player MalformedURLException: " + ex.getMessage());
            ex.printStackTrace();
        } catch (URISyntaxException ex) {
            Log.d("mKiddo", "Player URISyntaxException: " + ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Makes the content current for reporting, then plays it or shows the premium overlay.
     * contentId and sessionId change even when the overlay blocks playback. Exceptions from the
     * checks or from playContent are logged.
     */
    public final void playContentIfAllowed(final Context context, final Content content) {
        Log.d("mKiddo", "          ===================== content_id  " + content.toString());
        this.sessionStartMillis = System.currentTimeMillis();
        this.contentId = String.valueOf(content.getContentId());
        this.sessionId = this.contentId + "_" + this.sessionStartMillis;
        Log.d("mKiddo", "          ===================== content_id  " + this.contentId);
        Log.d("mKiddo", "          =====================  playingvideoItemModel.getPayment_type()  " + this.playableVideo.getPayment_type());
        try {
            if (this.userInfo.getPaymentStatus().intValue() == 0) {
                if (content.getPaymentType().equals("Premium")) {
                    this.showPremiumOverlay();
                } else {
                    this.playContent(context, content);
                }
            } else {
                this.playContent(context, content);
            }
        } catch (Exception ex) {
            Log.d("mKiddo", ex.toString());
        }
    }

    /**
     * Cancels anything pending on delayHandler, then plays the episode at index after the payment
     * check. The thrown exception always sends control into the catch block. A null delayHandler
     * makes the first call throw instead, and it ends up in the same place.
     */
    public final void scheduleEpisodePlay(final Content content, final int index, final String source) {
        try {
            this.delayHandler.removeCallbacksAndMessages(null);
            // playback always continues in the handler below
            throw new NullPointerException();
        } catch (Exception ex) {
            Log.d("mKiddo", ex.toString());
            Log.i("mKiddo", "\n\n\n\tplayingvideoItemModel.getPayment_type() " + content.getPaymentType()
                    + "\n userInfo.getPaymentStatus()" + this.userInfo.getPaymentStatus());
            try {
                // Payment status 0 blocks only items typed "Premium". Everything else goes to
                // playEpisodeAt with the original source.
                if (this.userInfo.getPaymentStatus().intValue() == 0) {
                    if (content.getPaymentType().equals("Premium")) {
                        this.showPremiumOverlay();
                    } else {
                        this.playEpisodeAt(index, source);
                    }
                } else {
                    this.playEpisodeAt(index, source);
                }
            } catch (Exception inner) {
                Log.d("mKiddo", inner.toString());
            }
        }
    }

    @Override
    public void onTokenFailed(final String s) {
    }

    @Override
    public void onVisibilityChange(final int visibility) {
    }

    @Override
    public void onPointerCaptureChanged(final boolean hasCapture) {
    }

    /**
     * Posts a favourite change for one content id. On success it applies the server's answer to
     * playableVideo and the like button, and on failure it passes the status code and message to
     * the shared API error handler.
     */
    public class FavoriteToggleTask extends AsyncTask<String, Void, String>
    {
        public Context context;
        public String contentId;
        public boolean isFavourite;

        public FavoriteToggleTask(final Context context, final String s, final boolean b) {
            this.context = context;
            this.contentId = s;
            this.isFavourite = b;
        }

        @Override
        public String doInBackground(final String... array) {
            String postJson;
            try {
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put("app_name", "mKiddo_v:2.6.4");
                jsonObject.put("msisdn", ShareHelper.getString(this.context, "msisdn"));
                jsonObject.put("phone", ShareHelper.getString(this.context, "msisdn"));
                jsonObject.put("child_id", AppUtils.getCurrentChild(this.context).getChildId());
                jsonObject.put("content_id", this.contentId);
                jsonObject.put("isFavorite", this.isFavourite);
                jsonObject.put("operator", "0");
                jsonObject.put("source", "app");
                jsonObject.put("lang", ShareHelper.getString(this.context, "app_language"));
                Log.d("mKiddo", "fav_unfav_ApiCall 2 postDataParams: " + jsonObject);
                postJson = ShareHelper.postWithHeader("https://api.media.example/api/V2/" + "add-remove-favorite", jsonObject, "x-access-token", AppUtils.getTokenInfo(this.context).getAccessToken());
            }
            catch (Exception ex) {
                Log.d("mKiddo", "fav_unfav_ApiCall Exception : " + ex + "");
                postJson = "";
            }
            return postJson;
        }

        @Override
        public void onPostExecute(final String str) {
            Log.d("mKiddo", "fav_unfav_ApiCall 2 response:" + str);
            try {
                final JSONObject jsonObject = new JSONObject(str);
                final boolean success = jsonObject.optBoolean("success");
                final boolean isFavorite = jsonObject.optBoolean("isFavorite");
                // On success the server's isFavorite is applied to playableVideo and the like button.
                // When the request fails, the status code defaults to 0 and the message to "" if
                // the keys are missing.
                if (success) {
                    playableVideo.setFavorite(isFavorite);
                    likeButton.setLiked(isFavorite);
                } else {
                    final String message = jsonObject.optString("message");
                    final int statusCode = jsonObject.optInt("status_code");
                    ApiUtils.handleApiError(this.context, statusCode, message, "");
                }
            }
            catch (JSONException ex) {
                Log.d("mKiddo", "fav_unfav_ApiCall JSONException: " + ex + "");
            }
        }

        @Override
        public void onPreExecute() {
            try {
                Log.d("mKiddo", "fav_unfav_ApiCall onPreExecute ");
                super.onPreExecute();
            }
            catch (Exception ex) {
                ex.getMessage();
            }
        }
    }

    /**
     * Fetches details for one content id. A "game" item opens GamePlayActivity and finishes this
     * screen. Each block entry is added to relatedVideos, and every entry flagged isPlayable is
     * played.
     */
    public class VideoDetailsTask extends AsyncTask<String, Void, String>
    {
        public Context context;
        public String contentId;

        /**
         * Only context and contentId are kept. The second and fourth arguments are not stored.
         */
        public VideoDetailsTask(final Context context, final String s, final String contentId, final String s2) {
            this.context = context;
            this.contentId = contentId;
        }

        @Override
        public String doInBackground(final String... array) {
            String postJson;
            try {
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put("app_name", "mKiddo_v:2.6.4");
                // msisdn, child id and user id are converted with String.valueOf, so a null value
                // is sent as the text "null".
                jsonObject.put("msisdn", String.valueOf(AppUtils.getUserInfo(MediaPlayActivity.this).getMsisdn()));
                jsonObject.put("phone", String.valueOf(AppUtils.getUserInfo(MediaPlayActivity.this).getMsisdn()));
                jsonObject.put("child_id", String.valueOf(AppUtils.getCurrentChild(MediaPlayActivity.this).getChildId()));
                jsonObject.put("uid", String.valueOf(AppUtils.getUserInfo(MediaPlayActivity.this).getId()));
                jsonObject.put("content_id", this.contentId);
                jsonObject.put("block_id", MediaPlayActivity.this.blockId);
                jsonObject.put("operator", "0");
                jsonObject.put("source", "app");
                jsonObject.put("lang", "en");
                Log.d("mKiddo", "j videoDetailsPageApiCall postDataParams: " + jsonObject);
                MediaPlayActivity.this.touchLayout.setVisibility(View.VISIBLE);
                postJson = ShareHelper.postWithHeader("https://api.media.example/api/V2/content-details", jsonObject, "x-access-token", AppUtils.getTokenInfo(MediaPlayActivity.this).getAccessToken());
            }
            catch (Exception ex) {
                Log.d("mKiddo", "videoDetailsPageApiCall Exception : " + ex + "");
                postJson = "";
            }
            return postJson;
        }

        @Override
        public void onPostExecute(final String s) {
            Log.d("mKiddo", "videoDetailsPageApiCall response:" + s);
            try {
                final JSONObject jsonObject = new JSONObject(s);
                final boolean success = jsonObject.optBoolean("success");
                jsonObject.optString("playable_content_id");
                jsonObject.optString("playable_index");
                jsonObject.optString("message");
                if (!success) {
                    return;
                }
                final JSONObject contentDetails = jsonObject.optJSONObject("contentDetails");
                final JSONArray blockDetails = jsonObject.optJSONArray("blockDetails");
                jsonObject.optJSONArray("packages");
                jsonObject.optString("code");
                jsonObject.optBoolean("watchText");
                // Of contentDetails, only link and content_types affect what happens next.
                if (contentDetails != null) {
                    contentDetails.optString("content_id");
                    contentDetails.optString("tab_id");
                    contentDetails.optString("block_image_type");
                    contentDetails.optString("tab_name");
                    contentDetails.optString("dedicated_for");
                    contentDetails.optString("trailer");
                    contentDetails.optString("tab_slug");
                    contentDetails.optString("block_id");
                    contentDetails.optString("block_name");
                    contentDetails.optString("block_slug");
                    contentDetails.optString("name");
                    final String link = contentDetails.optString("link");
                    contentDetails.optString("position");
                    contentDetails.optString("description");
                    contentDetails.optString("thumbnail");
                    contentDetails.optString("banner");
                    contentDetails.optString("payment_type");
                    final String contentTypes = contentDetails.optString("content_types");
                    contentDetails.optString("is_banner");
                    contentDetails.optBoolean("isFavorite");
                    contentDetails.optString("view");
                    Log.d("mKiddo", "MediaPlayActivity videoView link: " + link);
                    Log.d("mKiddo", " \n content_types " + contentTypes);
                    // For a game the link is handed to GamePlayActivity and this screen finishes.
                    // The block loop below still runs on the finishing activity.
                    if (contentTypes.equals("game")) {
                        final Intent intent = new Intent(MediaPlayActivity.this.context, GamePlayActivity.class);
                        intent.putExtra("link", link);
                        MediaPlayActivity.this.context.startActivity(intent);
                        MediaPlayActivity.this.finish();
                    }
                    else {
                        Log.d("mKiddo", "Video item to play.");
                    }
                }
                if (blockDetails != null && blockDetails.length() > 0) {
                    for (int i = 0; i < blockDetails.length(); ++i) {
                        final JSONObject item = blockDetails.optJSONObject(i);
                        final String itemContentId = item.optString("content_id");
                        final String tabId = item.optString("tab_id");
                        final String blockImageType = item.optString("block_image_type");
                        final String tabName = item.optString("tab_name");
                        final String dedicatedFor = item.optString("dedicated_for");
                        final String trailer = item.optString("trailer");
                        final String tabSlug = item.optString("tab_slug");
                        final String itemBlockId = item.optString("block_id");
                        final String blockName = item.optString("block_name");
                        final String blockSlug = item.optString("block_slug");
                        final String name = item.optString("name");
                        final String link = item.optString("link");
                        final String position = item.optString("position");
                        final String description = item.optString("description");
                        final String thumbnail = item.optString("thumbnail");
                        final String banner = item.optString("banner");
                        final String paymentType = item.optString("payment_type");
                        final String contentTypes = item.optString("content_types");
                        final String isBanner = item.optString("is_banner");
                        final boolean isFavorite = item.optBoolean("isFavorite");
                        final String view = item.optString("view");
                        boolean isPlayable = false;
                        // isPlayable stays false when the key is absent, so only entries that
                        // state true are played.
                        if (item.has("isPlayable")) {
                            isPlayable = item.optBoolean("isPlayable");
                        }
                        Log.d("mKiddo", "MoreVideosOrGames response:" + item);
                        final VideoItemModel playableVideo = new VideoItemModel(1, itemContentId, tabId, blockImageType, tabName, tabSlug, itemBlockId, blockName, blockSlug, name, link, position, description, thumbnail, banner, paymentType, contentTypes, isBanner, isFavorite, false, view, dedicatedFor, trailer, isPlayable);
                        MediaPlayActivity.this.relatedVideos.add(playableVideo);
                        // playIfAllowed runs for every playable entry, and each replaces
                        // playableVideo. With several playable entries, the last one is what stays
                        // on screen.
                        if (isPlayable) {
                            MediaPlayActivity.this.playableVideo = playableVideo;
                            Log.d("mKiddo", " \n isPlayable" + MediaPlayActivity.this.playableVideo.toString());
                            playIfAllowed(MediaPlayActivity.this, this.context, MediaPlayActivity.this.playableVideo);
                        }
                    }
                }
            }
            catch (JSONException ex) {
                Log.d("mKiddo", "videoDetailsPageApiCall JSONException: " + ex + "");
            }
        }

        @Override
        public void onPreExecute() {
            try {
                Log.d("mKiddo", "videoDetailsPageApiCall onPreExecute ");
                super.onPreExecute();
            }
            catch (Exception ex) {
                ex.getMessage();
            }
        }
    }

    /**
     * Turns a player error into the text shown by the player view. The general message is the
     * default, and only renderer decoder-initialization failures get a specific one.
     */
    public class PlayerErrorMessageProvider implements ErrorMessageProvider<Throwable>
    {
        @Override
        public Pair<Integer, String> getErrorMessage(final Throwable throwable) {
            // The cast assumes the player view only reports ExoPlaybackException.
            final ExoPlaybackException ex = (ExoPlaybackException) throwable;
            Log.d("mKiddo", "PlayerErrorMessageProvider getErrorMessage:" + ex.getMessage());
            String errorString = MediaPlayActivity.this.getString(2131951805);
            final int type = ex.type;
            // Type 0 is TYPE_SOURCE and 2 is TYPE_UNEXPECTED, as the log tags show; both only log.
            // Type 1 (TYPE_RENDERER) checks for a decoder initialization failure.
            if (type != 0) {
                if (type != 1) {
                    if (type == 2) {
                        Log.d("mKiddo", "TYPE_UNEXPECTED: " + ex.getUnexpectedException().getMessage());
                    }
                } else {
                    Log.d("mKiddo", "TYPE_RENDERER: " + ex.getRendererException().getMessage());
                    final Exception cause = ex.getRendererException();
                    if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                        final MediaCodecRenderer.DecoderInitializationException decoderException = (MediaCodecRenderer.DecoderInitializationException) cause;
                        final MediaCodecInfo codecInfo = decoderException.codecInfo;
                        // Without codec info, the message depends on the cause: a failed decoder
                        // query, a missing secure decoder for the MIME type, or no decoder for the
                        // MIME type. With codec info, it names the codec that failed.
                        if (codecInfo == null) {
                            if (decoderException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                                errorString = MediaPlayActivity.this.getString(2131951810);
                            } else if (decoderException.secureDecoderRequired) {
                                errorString = MediaPlayActivity.this.getString(2131951809, decoderException.mimeType);
                            } else {
                                errorString = MediaPlayActivity.this.getString(2131951808, decoderException.mimeType);
                            }
                        } else {
                            errorString = MediaPlayActivity.this.getString(2131951807, codecInfo.name);
                        }
                    }
                }
            } else {
                Log.d("mKiddo", "TYPE_SOURCE: " + ex.getSourceException().getMessage());
            }
            // The first element of the pair is 0 for every message. Only the string differs.
            return Pair.create(0, errorString);
        }
    }

    /**
     * Reacts to player events. It reports progress and advances the queue when a track ends, keeps
     * the screen on while playing, warns about unsupported tracks, and rebuilds playback after a
     * behind-live-window error.
     */
    public class PlayerEventListener implements Player.EventListener
    {
        @Override
        public void onPlaybackStateChanged(final int state) {
            Log.d("mKiddo", "PlayerEventListener onPlaybackStateChanged:" + state + ",, CurrentTime: " + MediaPlayActivity.this.player.getCurrentPosition() + ",, Duration: " + MediaPlayActivity.this.player.getDuration());
            // State 4 is ExoPlayer's STATE_ENDED. A nonzero end position is reported, then the
            // next queued episode starts through scheduleEpisodePlay with source "endOfTrack".
            if (state == 4) {
                Log.d("mKiddo", "showControls.");
                if (MediaPlayActivity.this.player.getCurrentPosition() != 0L) {
                    final int seconds = (int) (MediaPlayActivity.this.player.getCurrentPosition() / 1000L);
                    if (!MediaPlayActivity.instance.contentId.equals("") && seconds != 0) {
                        final long elapsed = (System.currentTimeMillis() - MediaPlayActivity.this.sessionStartMillis) / 1000L;
                        new ApiUtils.AddToWatchListVideoTask(MediaPlayActivity.this.context, MediaPlayActivity.instance.contentId, MediaPlayActivity.instance.sessionId, String.valueOf(seconds), String.valueOf(elapsed)).execute();
                    }
                    if (MediaPlayActivity.this.currentContent != null) {
                        // Example: in a queue of 3, index 2 does not advance. An item missing from
                        // the queue gives -1, which advances to index 0 unless the queue is empty.
                        final int index = MediaPlayActivity.this.episodeQueue.indexOf(MediaPlayActivity.this.currentContent);
                        if (index != MediaPlayActivity.this.episodeQueue.size() - 1) {
                            MediaPlayActivity.this.scheduleEpisodePlay(MediaPlayActivity.this.episodeQueue.get(index + 1), index + 1, "endOfTrack");
                        }
                    }
                }
            }
            // States 1 (STATE_IDLE) and 4 (STATE_ENDED) let the screen turn off. Buffering and
            // ready keep it on.
            if (state == 1 || state == 4) {
                MediaPlayActivity.this.playerView.setKeepScreenOn(false);
            }
            else {
                MediaPlayActivity.this.playerView.setKeepScreenOn(true);
            }
        }

        @Override
        public void onTracksChanged(final TrackGroupArray trackGroups, final TrackSelectionArray trackSelections) {
            Log.d("mKiddo", "PlayerEventListener onTracksChanged hashCode:" + trackSelections.hashCode());
            if (trackGroups != MediaPlayActivity.this.lastTrackGroups) {
                final MappingTrackSelector.MappedTrackInfo mappedTrackInfo = MediaPlayActivity.this.trackSelector.getCurrentMappedTrackInfo();
                if (mappedTrackInfo != null) {
                    if (mappedTrackInfo.getTypeSupport(2) == 1) {
                        MediaPlayActivity.this.showMessage(2131951813);
                    }
                    if (mappedTrackInfo.getTypeSupport(1) == 1) {
                        MediaPlayActivity.this.showMessage(2131951812);
                    }
                }
                MediaPlayActivity.this.lastTrackGroups = trackGroups;
            }
        }

        @Override
        public void onPositionDiscontinuity(final int reason) {
            Log.d("mKiddo", "PlayerEventListener onPositionDiscontinuity reason: " + reason);
            if (reason == 1) {
                Log.d("mKiddo", "PlayerEventListener onPositionDiscontinuity reason: " + reason);
            }
        }

        @Override
        public void onPlayerError(final ExoPlaybackException ex) {
            Log.d("mKiddo", "PlayerEventListener onPlayerError:" + ex.getMessage());
            boolean behindLiveWindow = false;
            if (ex.type == 0) {
                for (Throwable cause = ex.getSourceException(); cause != null; cause = cause.getCause()) {
                    if (cause instanceof BehindLiveWindowException) {
                        behindLiveWindow = true;
                        break;
                    }
                }
            }
            // The player is still non-null, so initializePlayer does not build a new one. With
            // resumeWindow reset to -1 it skips the seek, reloads any mediaItems from the default
            // position and prepares again.
            if (behindLiveWindow) {
                MediaPlayActivity.this.resetPlaybackState();
                MediaPlayActivity.this.initializePlayer();
            }
            else {
                Log.d("mKiddo", "showControls.");
            }
        }

    }

    /**
     * Sorts touch-layout scrolls into the right half (volume) or left half (brightness) when a
     * scroll starts, and consumes taps. The chosen side is only logged.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener
    {
        public boolean firstScroll;
        public boolean isVolumeGesture;

        @Override
        public boolean onDown(final MotionEvent motionEvent) {
            this.firstScroll = true;
            return true;
        }

        @Override
        public boolean onScroll(final MotionEvent startEvent, final MotionEvent currentEvent, final float distanceX, final float distanceY) {
            final float startX = startEvent.getX();
            startEvent.getY();
            currentEvent.getY();
            currentEvent.getX();
            if (this.firstScroll) {
                // The side is fixed by the first scroll event's start point. Example: on a layout
                // 1080 px wide, a start x of 700 is above 540, so the gesture counts as volume
                // until the next touch down.
                this.isVolumeGesture = (startX > MediaPlayActivity.this.touchLayout.getWidth() * 0.5f);
                this.firstScroll = false;
            }
            MediaPlayActivity.this.touchLayout.getHeight();
            if (this.isVolumeGesture) {
                Log.d("mKiddo", "MediaPlayActivity onVolumeSlide");
            }
            else {
                Log.d("mKiddo", "MediaPlayActivity onBrightnessSlide");
            }
            // The scroll is consumed whichever side it falls on.
            return true;
        }

        @Override
        public boolean onDoubleTap(final MotionEvent motionEvent) {
            // Double taps and single taps are consumed without any other action.
            return true;
        }

        @Override
        public boolean onSingleTapUp(final MotionEvent motionEvent) {
            return true;
        }
    }
}
