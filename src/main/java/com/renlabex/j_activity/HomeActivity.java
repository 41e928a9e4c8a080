/*
 * Runs the home screen: it hosts the home fragment in content_frame and a settings fragment in the
 * side menu, shows two horizontal lists, plays looping background music and starts the activity
 * matching a chosen content item. List positions arrive in onNameChanged tagged with an adapter
 * name, pass through openContentIfPaid or to openContent, and openContent checks the stored token
 * expiry first. When the token has expired it parks the item in pendingContent and pendingContents
 * and asks TokenRefresher, whose answer comes back through onTokenRefreshed or onTokenFailed.
 * Integer codes reach onThemeSelected and onError, while an AsyncTask started in onCreate compares
 * versions and toggles the update panel.
 */
package com.renlabex.j_activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.renlabex.mkiddo.CardGameActivity;
import com.renlabex.mkiddo.GamePlayActivity;
import com.renlabex.mkiddo.R;
import com.renlabex.mkiddo.StoryBookCoverActivity;
import com.renlabex.old.model.DownloadListModel;
import com.renlabex.old.model.DownloadListModelDao;
import com.renlabex.v2_mkiddo.model.ChildInfo;
import com.renlabex.v2_mkiddo.model.Content;
import com.renlabex.v2_mkiddo.model.UserInfo;

import app.activity.callbacks.DialogDismissListener2;
import app.activity.callbacks.HomeCloseClickListener;
import app.activity.callbacks.HomeContentPermissionCallback;
import app.activity.callbacks.HomeDismissClickListener;
import app.activity.callbacks.HomeDrawerCloseListener;
import app.activity.callbacks.HomeDrawerOpenListener;
import app.activity.callbacks.HomeNetworkCallback;
import app.activity.callbacks.HomeRefreshClickListener;
import app.activity.callbacks.HomeShowPermissionCallback;
import app.main.activity.HomeUpdateClickListener;
import app.activity.callbacks.LogoutClickListener;
import app.activity.callbacks.PlayPermissionCallback;
import app.activity.callbacks.ThemeSelectActivity;
import app.ui.adapter.DownloadedVideosAdapter;
import app.ui.adapter.WatchHistoryAdapter;
import app.callback.ChildCallback;
import app.callback.ErrorCallback;
import app.callback.EventMarker;
import app.callback.TokenCallback;
import app.download.AppUtils;
import app.download.HomeCache;
import app.api.ApiUtils.InternetCheckTask;
import app.network.TokenRefresher;
import app.ui.HomeFragment2;
import app.ui.AboutFragment;
import app.ui.SearchFragment2;
import app.ui.SettingsFragment;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.offline.DownloadIndex;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import lib.permission.request.PermissionGranter;
import org.jsoup.helper.HttpConnection;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Evaluator;
import org.greenrobot.greendao.query.Query;

/**
 * Passes itself as the callback to its adapters, fragments, permission callbacks, click listeners
 * and TokenRefresher.
 */
public class HomeActivity extends ThemeSelectActivity implements SettingsFragment.OnThemeSelectedListener, ErrorCallback, EventMarker, ChildCallback, TokenCallback {

    public static final int DEFAULT_INDEX = 0;
    public DownloadIndex anonymousHelper;
    public DownloadListModelDao model;
    /**
     * Set to a fresh player for the click sound on every onThemeSelected and onError call.
     */
    public MediaPlayer clickPlayer;
    public SlidingDrawer slidingDrawer;
    public AppCompatButton actionButton;
    public LinearLayout layout;
    public ImageView loadingImageView, profileImage;
    public DrawerLayout drawerLayout;
    public SettingsFragment settingsFragment;
    public HomeFragment2 homeFragment;
    /**
     * The looping music player shared by playLoopingSound, onPause, which stops it, and code 25 of
     * onThemeSelected, which pauses or resumes it. It stays null until music first starts.
     */
    public MediaPlayer backgroundSound;
    public TextView leftTextView, RighttextView;
    public View premiumDialogue;
    public WatchHistoryAdapter watchHistoryAdapter;
    /**
     * Backing list of watchHistoryAdapter; positions reported to onNameChanged under the name
     * WatchHistoryRecyclerAdapter are indexes into it.
     */
    public List<Content> contentList = new ArrayList<>();
    /**
     * Backing list of downloadedVideosAdapter, refilled in place by refreshDownloadList; positions
     * reported under DownloadedVideosRecyclerAdapter index into it.
     */
    public List<DownloadListModel> watchHistoryList = new ArrayList<>();
    /**
     * Content waiting for a token refresh. openContent stores it, and onTokenRefreshed replays it
     * for the event NETWORK_CALL_checkGotoHomeContent. pendingContents is the list that goes with
     * it.
     */
    public Content pendingContent;
    public List<Content> pendingContents;
    public RecyclerView watchHistoryRecyclerView;
    /**
     * Set to an empty string by content-list clicks and openContentIfPaid, and to
     * DownloadListAdapter by downloaded-item clicks.
     */
    public String lastSource = "";
    public DownloadedVideosAdapter downloadedVideosAdapter;
    public RecyclerView downloadListView;

    public MediaPlayer effectPlayer;


    /**
     * Stops the current player if it is playing, then always creates a new one for the given raw
     * resource, loops it and starts it. MediaPlayer.create returns null when it cannot prepare the
     * resource; the next call then throws a NullPointerException, which startBackgroundMusic
     * catches.
     */
    public final void playLoopingSound(int soundResId) {
        if (backgroundSound != null) {
            if (backgroundSound.isPlaying()) {
                Log.d("player", "playing");
                backgroundSound.stop();
            } else {
                Log.d("player", "not playing");
            }
        }
        backgroundSound = MediaPlayer.create(this, soundResId);
        backgroundSound.setLooping(true);
        backgroundSound.start();
    }

    /**
     * Only constructs an InternetCheckTask around a HomeNetworkCallback that holds this activity
     * and the event name. onTokenFailed and onTokenRefreshed call it with
     * NETWORK_CALL_REQUEST_WATCH_HISTORY.
     */
    public final void startNetworkRequest(String requestEvent) {
        new InternetCheckTask(new HomeNetworkCallback(this, requestEvent));
    }

    /**
     * Music starts only while mute_storybook_sfx in the AppPreferences file reads false. An absent
     * key reads as false, so a fresh install plays music. Any exception is logged rather than
     * thrown, which lets onResume go on to commit the settings fragment.
     */
    public final void startBackgroundMusic() {
        try {
            boolean storyBookSoundsMuted = getSharedPreferences("AppPreferences", MODE_PRIVATE).getBoolean("mute_storybook_sfx", false);

            if (!storyBookSoundsMuted) {
                playLoopingSound(R.raw.home_background_music);
            }

        } catch (Exception ex) {
            Log.d("mKiddo", "Fab Exception: " + ex.getMessage());
        }
    }

    /**
     * Guarded because loadingImageView is null until onCreate looks it up, and it stays null if
     * the layout has no view with that id.
     */
    public final void showLoading() {
        Log.d("mKiddo", "showLoading");
        if (loadingImageView != null) {
            AppUtils.showLoader(loadingImageView);
        }

    }

    /**
     * Clears and refills the list object that was handed to downloadedVideosAdapter in onCreate,
     * then notifies the adapter so it redraws every row. It uses downloadedVideosAdapter, so it
     * must not run before onCreate has built that adapter.
     */
    public final void refreshDownloadList() {
        watchHistoryList.clear();
        watchHistoryList.addAll(watchHistoryModelObjectStore.list());
        downloadedVideosAdapter.notifyDataSetChanged();

        // The query runs a second time here only for the log line; the rows shown come from the
        // list filled above.
        List<DownloadListModel> watchHistory = watchHistoryModelObjectStore.list();
        Log.d("mKiddo", " download list in home activity " + watchHistory.toString());
    }

    // settings callback
    @Override
    public void onThemeSelected(int theme) {
        // Every code first plays the click sound, refreshes the settings fragment's child info and
        // closes the start-side drawer. Code 2 then opens ParentsActivity, 7 asks to confirm
        // logout, 21 opens PaymentActivity, 25 toggles the music and 26 recreates the activity.
        // Any other code stops after closing the drawer.
        clickPlayer = MediaPlayer.create(HomeActivity.this, R.raw.click_sound_effect);
        clickPlayer.start();

        if (settingsFragment != null) {
            settingsFragment.updateChildInfo();
        }
        drawerLayout.closeDrawer(Gravity.START);

        if (theme == 2) {
            openParentsScreen();
        } else if (theme == 7) {
            // In the confirm dialog, yes goes to LogoutClickListener and cancel to
            // DialogDismissListener2, and both are handed this dialog.
            final Dialog dialog = new Dialog(HomeActivity.this);
            dialog.setContentView(R.layout.popup_exit);

            // requireNonNull throws at once if the dialog has no window. The transparent
            // background removes the default dialog colour behind the popup_exit layout.
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TextView messageText = (TextView) dialog.findViewById(R.id.messageHead);
            messageText.setText(Html.fromHtml("<font color=#393939>Do You Really " + "\n Want To </font> <font color=#FFFF0000>Logout</font>"));

            dialog.findViewById(R.id.yes).setOnClickListener(new LogoutClickListener(this, dialog));

            dialog.findViewById(R.id.cancel).setOnClickListener(new DialogDismissListener2(this, dialog));

            dialog.show();
        } else if (theme == 21) {
            openPaymentScreen();
        } else if (theme == 25) {
            Log.d("mKiddo", "changeBackgroundMusicState ");
            try {
                // Reads the current flag and flips it. When muted, it unmutes and either resumes
                // the existing player or creates one through startBackgroundMusic. Otherwise it
                // pauses the player, which keeps its position, and saves the muted flag.
                boolean storyBookSoundsMuted = getSharedPreferences("AppPreferences", MODE_PRIVATE).getBoolean("mute_storybook_sfx", false);
                if (storyBookSoundsMuted) {

                    // The flag is set to false before startBackgroundMusic runs, because that
                    // method reads mute_storybook_sfx and starts nothing while it reads true.
                    app.common.ShareHelper.setBoolean(this, "mute_storybook_sfx", false);
                    if (backgroundSound != null) {
                        backgroundSound.start();
                    } else {
                        startBackgroundMusic();
                    }
                } else {
                    backgroundSound.pause();
                    app.common.ShareHelper.setBoolean(this, "mute_storybook_sfx", true);
                }
            } catch (Exception ex) {
                Log.d("mKiddo", "Fab Exception: " + ex.getMessage());
            }
        } else if (theme == 26) {

            // The ready flag is written to the HomeCache instance obtained through getInstance,
            // not to this activity, whose fields are lost when recreate() rebuilds it.
            HomeCache.getInstance().ready = true;
            this.recreate();
        }
    }


    /**
     * Plays the click sound, then acts on the code: 2 opens the drawer, 4 shows the search
     * fragment, 6 opens ParentsActivity, 21 opens PaymentActivity, 22 pops a back stack entry and
     * 23 may show the premium overlay. Other codes only play the sound.
     */
    @Override
    public void onError(int errno, int args, String name) {
        clickPlayer = MediaPlayer.create(HomeActivity.this, R.raw.click_sound_effect);
        clickPlayer.start();

        if (errno == 2) {
            drawerLayout.openDrawer(Gravity.START);
        } else if (errno == 4) {
            // The search fragment is added on top of the home fragment rather than replacing it.
            // Its back stack entry lets Back remove it and show the home screen again. It gets
            // this activity as contentPresenter.
            SearchFragment2 fragment = new SearchFragment2();
            Bundle args2 = new Bundle();// Put any other arguments associated with the fragment.
            args2.putString("param1", "");
            args2.putString("param2", "");
            fragment.setArguments(args2);
            fragment.contentPresenter = this;
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            fragmentTransaction.add(R.id.content_frame, fragment, "HomeFragment");

            fragmentTransaction.addToBackStack("");
            fragmentTransaction.commit();
        } else if (errno == 6) {
            Intent i = new Intent(HomeActivity.this, ParentsActivity.class);
            startActivity(i);
        } else if (errno == 21) {
            openPaymentScreen();

        } else if (errno == 22) {
            Log.d("mKiddo", "popBackFragment");
            // The entry count check leaves an empty back stack untouched.
            if (getFragmentManager().getBackStackEntryCount() > 0) {
                getFragmentManager().popBackStack();

            }
        } else if (errno == 23) {
            // The premium overlay appears only when user info exists and its payment status is 0;
            // any other status leaves it hidden.
            UserInfo user = AppUtils.getUserInfo(this);
            if (user != null) {
                Log.d("mKiddo", user.toString());
                if (user.getPaymentStatus() == 0) {
                    premiumDialogue.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    @Override
    public void onSelected(int position) {
    }

    /**
     * Hides the loader for every event, but retries only the watch history request. For
     * NETWORK_CALL_checkGotoHomeContent the parked item stays in pendingContent and is not opened.
     */
    @Override
    public void onTokenFailed(String eventName) {
        hideLoading();
        if (eventName.equals("NETWORK_CALL_REQUEST_WATCH_HISTORY")) {
            String eventTag = "NETWORK_CALL_REQUEST_WATCH_HISTORY";
            startNetworkRequest(eventTag);
        }
    }


    /**
     * The name tells which list the position belongs to. Any other name does nothing.
     */
    @Override
    public void onNameChanged(int id, String name) {

        // Positions under this name index contentList; an id at or past its size is ignored.
        if (name.equals("WatchHistoryRecyclerAdapter")) {
            lastSource = "";
            if (id < contentList.size() && contentList.get(id) != null) {

                // contentList2 collects every video or song item. setContentType changes the
                // Content objects that contentList also holds, so after this loop each song item
                // in contentList is labelled as a video too. Example: types [song, game, video]
                // give contentList2 two items, both typed video.
                ArrayList<Content> contentList2 = new ArrayList<>();
                for (Content content : contentList) {

                    if (content.getContentType().equals(getString(R.string.content_type_video)) || content.getContentType().equals(getString(R.string.content_type_song))) {
                        content.setContentType(getString(R.string.content_type_video));
                        contentList2.add(content);
                    }
                }
                Log.d("mKiddo", contentList.get(id).toString());
                Log.d("mKiddo", contentList2.toString());

                // Because of the relabelling above, a chosen song item takes this branch as a
                // video. A PermissionGranter is set up for WRITE_EXTERNAL_STORAGE, and
                // HomeContentPermissionCallback receives the item with the filtered list. Other
                // types open directly with contentList2 as their list.
                if (contentList.get(id).getContentType().equals(getString(R.string.content_type_video)) || contentList.get(id).getContentType().equals(getString(R.string.content_type_song))) {
                    Content content = contentList.get(id);

                    PermissionGranter permissionRequest = new PermissionGranter();
                    permissionRequest.activity = this;
                    permissionRequest.permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
                    permissionRequest.permissionAccessMessage = "";
                    permissionRequest.dialogStatus = true;
                    permissionRequest.dialogMessage = null;
                    permissionRequest.permissionCallback = new HomeContentPermissionCallback(HomeActivity.this, content, contentList2);
                    permissionRequest.request();


                } else {
                    //watch history list - item clicked
                    openContent(contentList.get(id), contentList2);
                }
            }

        } else if (name.equals("DownloadedVideosRecyclerAdapter")) {
            // Downloaded entries hold their id as a string, so Integer.parseInt converts it. A
            // non-numeric content_id throws NumberFormatException out of this callback.
            lastSource = "DownloadListAdapter";
            if (id < watchHistoryList.size() && watchHistoryList.get(id) != null) {
                DownloadListModel watch_history = watchHistoryList.get(id);
                // The chosen entry is opened as a new Content with only its id, block id 0 and
                // type VIDEO set.
                Content content = new Content();
                content.setContentId(Integer.parseInt(watch_history.getContent_id()));
                content.setBlockId(0);
                content.setContentType("VIDEO");
                // download videos clicked
                ArrayList<Content> localList = new ArrayList<>();
                // localList rebuilds every downloaded entry as a Content with its id, text fields,
                // link and a fixed 0:0:0 duration, and goes along as the list for the chosen item.
                for (DownloadListModel download_a_video : watchHistoryList) {
                    Content contentItem = new Content();
                    contentItem.setContentId(Integer.parseInt(download_a_video.getContent_id()));
                    contentItem.setContentName(download_a_video.getName());
                    contentItem.setContentName(download_a_video.getDescription());
                    contentItem.setLink(download_a_video.getLink());
                    contentItem.setDuration("0:0:0");
                    localList.add(contentItem);
                }
                openContent(content, localList);
            }

        }
    }


    @Override
    public void onTokenRefreshed(String eventName) {
        // Hides the loader, then either retries the watch history request or replays the parked
        // item through openContent, which checks the stored token expiry again.
        hideLoading();


        if (eventName.equals("NETWORK_CALL_REQUEST_WATCH_HISTORY")) {
            String eventTag = "NETWORK_CALL_REQUEST_WATCH_HISTORY";
            startNetworkRequest(eventTag);
        } else if (eventName.equals("NETWORK_CALL_checkGotoHomeContent")) {
            openContent(pendingContent, pendingContents);
        }
    }

    /**
     * A greenDAO query; refreshDownloadList runs list() on it to fill watchHistoryList.
     */
    public Query<DownloadListModel> watchHistoryModelObjectStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must run before the findViewById calls below, which would otherwise
        // return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);


        //getting drawer
        drawerLayout = findViewById(R.id.drawer_layout);

        loadingImageView = findViewById(R.id.loadingImageView);


        // This SlidingDrawer uses the id drawerLayout, while the DrawerLayout field uses
        // drawer_layout. Its open and close listeners are built with this activity.
        slidingDrawer = findViewById(R.id.drawerLayout);
        slidingDrawer.setOnDrawerOpenListener(new HomeDrawerOpenListener(this));
        slidingDrawer.setOnDrawerCloseListener(new HomeDrawerCloseListener(this));


        leftTextView = findViewById(R.id.leftTextView);
        RighttextView = findViewById(R.id.RighttextView);
        premiumDialogue = findViewById(R.id.premiumDialogue);
        actionButton = findViewById(R.id.actionButton);


        // Clicks on the action button and the two text views go to listener objects built with
        // this activity.
        actionButton.setOnClickListener(new HomeCloseClickListener(this));
        RighttextView.setOnClickListener(new HomeDismissClickListener(this));
        leftTextView.setOnClickListener(new HomeRefreshClickListener(this));

        profileImage = findViewById(R.id.profile_image);

        // The profile photo loads only when a current child with a profile path exists. Skipping
        // both Glide's memory and disk caches makes each load read the path anew, so a replaced
        // photo at the same path still shows.
        ChildInfo childInfo = AppUtils.getCurrentChild(this);

        if (childInfo != null && childInfo.getProfilePath() != null) {
            RequestBuilder request = (RequestBuilder) Glide.with(this).load(childInfo.getProfilePath()).placeholder(R.drawable.ic_profile);
            request.apply(RequestOptions.skipMemoryCacheOf(true)).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(profileImage);
        }


        // Message suppression is turned off, the analytics event is logged, and the same string
        // then serves as the in-app messaging trigger for this screen.
        FirebaseInAppMessaging firebaseInAppMessaging = FirebaseInAppMessaging.getInstance();

        // Determine whether in app message should be displayed
        firebaseInAppMessaging.setMessagesSuppressed(false);

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        String main_activity_inappmessaging = "main_activity_inappmessaging";
        firebaseAnalytics.logEvent(main_activity_inappmessaging, null);


        // Trigger the in-app message campaign for this screen
        FirebaseInAppMessaging.getInstance().triggerEvent(main_activity_inappmessaging);

        // The home fragment gets empty param1 and param2 arguments, and this activity as both
        // activityHost and listener, before it is committed. replace leaves it as the only
        // fragment in content_frame.
        HomeFragment2 fragment = new HomeFragment2();
        Bundle args = new Bundle();// Put any other arguments associated with the fragment.
        args.putString("param1", "");
        args.putString("param2", "");
        fragment.setArguments(args);
        homeFragment = fragment;
        // pass callback to fragment

        fragment.activityHost = this;
        fragment.listener = this;


        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.replace(R.id.content_frame, homeFragment, "HomeFragment");
        fragmentTransaction.commit();
        Log.d("mKiddo", "\n checkAppUpdate");
        // execute runs doInBackground off the main thread and onPostExecute back on it, so the
        // page fetch does not block onCreate.
        AppUpdateChecker appUpdateHelper = new AppUpdateChecker(this);
        appUpdateHelper.execute();


        watchHistoryRecyclerView = (RecyclerView) findViewById(R.id.watchHistoryRecyclerView);
        // Both lists scroll horizontally. Each adapter gets this activity and the list it shows.
        watchHistoryAdapter = new WatchHistoryAdapter(this, contentList, -1, this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        watchHistoryRecyclerView.setLayoutManager(linearLayoutManager);
        watchHistoryRecyclerView.setAdapter(watchHistoryAdapter);


        //download a item list
        downloadListView = (RecyclerView) findViewById(R.id.downloadListView);
        // Built over watchHistoryList, which refreshDownloadList refills in place.
        downloadedVideosAdapter = new DownloadedVideosAdapter(this, watchHistoryList, -1, this);

        LinearLayoutManager downLoadlinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        downloadListView.setLayoutManager(downLoadlinearLayoutManager);
        downloadListView.setAdapter(downloadedVideosAdapter);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Music stops whenever the activity leaves the foreground. A stopped MediaPlayer cannot start
     * again without being prepared, so onResume builds a new one through startBackgroundMusic.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.d("mKiddo", "home onPause");
        if (backgroundSound != null) {
            if (backgroundSound.isPlaying()) {
                Log.d("player", "playing");
                backgroundSound.stop();
            } else {
                Log.d("player", "not playing");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new SettingsFragment is created on every resume and replaces whatever is in
        // leftMenuContent. onThemeSelected calls updateChildInfo on this newest one.
        settingsFragment = new SettingsFragment();
        settingsFragment.listener = this;

        startBackgroundMusic();

        // No transaction is committed while the activity is finishing. commit throws
        // IllegalStateException once state has been saved, and that case is only logged.
        if (!isFinishing()) {
            try {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(com.renlabex.mkiddo.R.id.leftMenuContent, settingsFragment, "NavigationHomeFragment");
                fragmentTransaction.commit();
            } catch (IllegalStateException ex) {
                Log.e("mKiddo", ex.toString());
            }
        }


    }

    public final void openParentsScreen() {
        Intent i = new Intent(HomeActivity.this, ParentsActivity.class);
        startActivity(i);
    }

    /**
     * Checks content types in the order written, so the first matching branch wins, and a type
     * that matches none starts nothing. Each branch requires isAccessTokenValid; when it returns
     * false, the item is parked and a refresh begins instead.
     */
    public final void openContent(Content content, List<Content> contentList2) {

        boolean validAccessToken = isAccessTokenValid();

        if (validAccessToken) {

            Log.d("mKiddo", "inside checkGotoHomeContent and AccessToken is Valid  ");
            Log.d("mKiddo", "===============================> " + content.toString());

            // Fixed content ids select a letter-type token for LearningLevelsActivity; an id not
            // listed falls back to CAPITAL.
            if (content.getContentType().equals(getString(R.string.content_type_alphabet))) {
                String leter_type_token ;
                switch (content.getContentId()) {
                    case 641:
                        leter_type_token = "CAPITAL";
                        break;
                    case 643:
                        leter_type_token = "SMALL";
                        break;
                    case 691:
                        leter_type_token = "ENG_NUMBER";
                        break;

                    case 692:
                        leter_type_token = "BANGLA1";
                        break;
                    case 693:
                        leter_type_token = "BANGLA2";
                        break;
                    case 694:
                        leter_type_token = "BAN_NUMBER";
                        break;
                    case 695:
                        leter_type_token = "ARABIC";
                        break;
                    default:
                        leter_type_token = "CAPITAL";
                        break;

                }

                Intent intent2 = new Intent(HomeActivity.this, LearningLevelsActivity.class);
                intent2.putExtra("LETTER_TYPE_TOKEN", leter_type_token);
                intent2.putExtra("LEARNING_TYPE_TOKEN", getString(R.string.content_type_alphabet));
                intent2.putExtra("content_id", String.valueOf(content.getContentId()));
                intent2.putExtra("LETTER_AUDIO_URL_TOKEN", content.getLink());
                startActivity(intent2);

            } else if (content.getContentType().equals(getString(R.string.content_type_video))) {
                // Videos go through a PermissionGranter for WRITE_EXTERNAL_STORAGE, and the item
                // and its list are handed to HomeShowPermissionCallback.
                PermissionGranter permissionRequest = new PermissionGranter();
                permissionRequest.activity = this;
                permissionRequest.permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
                permissionRequest.permissionAccessMessage = "";
                permissionRequest.dialogStatus = true;
                permissionRequest.dialogMessage = null;
                permissionRequest.permissionCallback = new HomeShowPermissionCallback(this, content, contentList2);
                permissionRequest.request();
            } else if (content.getContentType().equals(getString(R.string.content_type_song))) {
                // Songs pass their list through the HomeCache instance, which is set before the
                // permission request, because PlayPermissionCallback receives only the item.
                HomeCache.getInstance().contents = contentList2;
                PermissionGranter permissionRequest = new PermissionGranter();
                permissionRequest.activity = this;
                permissionRequest.permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
                permissionRequest.permissionAccessMessage = "";
                permissionRequest.dialogStatus = true;
                permissionRequest.dialogMessage = null;
                permissionRequest.permissionCallback = new PlayPermissionCallback(this, content);
                permissionRequest.request();

            } else if (content.getContentType().equals(getString(R.string.content_type_game))) {
                Log.d("mKiddo", "\n\n content_id in HomeActivity: " + content.getContentId());
                Intent intent = new Intent(HomeActivity.this, GamePlayActivity.class);
                intent.putExtra("link", content.getLink());
                intent.putExtra("content_id", String.valueOf(content.getContentId()));
                intent.putExtra("content_types", content.getContentType());
                intent.putExtra("content_name", content.getContentName());
                startActivity(intent);
            } else if (content.getContentType().equals(getString(R.string.content_type_quiz))) {
                Log.d("mKiddo", "\n\n content_id in HomeActivity: " + content.getContentId());
                Intent intent = new Intent(HomeActivity.this, QuizActivity.class);
                intent.putExtra("link", content.getLink());
                intent.putExtra("content_id", String.valueOf(content.getContentId()));
                intent.putExtra("content_types", content.getContentType());
                startActivity(intent);
            } else if (content.getContentType().equals(getString(R.string.content_type_number))) {
                // Unlike the alphabet branch, an unlisted id gives an empty token and no activity
                // starts. Example: id 1464 gives CAPITAL, with LEARNING_TYPE_TOKEN set to the
                // number content type.
                String letterType ;
                switch (content.getContentId()) {
                    case 1462:
                        letterType = "BANGLA1";
                        break;
                    case 1463:
                        letterType = "BANGLA2";
                        break;
                    case 1464:
                        letterType = "CAPITAL";
                        break;
                    case 1465:
                        letterType = "SMALL";
                        break;
                    case 1466:
                        letterType = "ARABIC";
                        break;
                    case 1467:
                        letterType = "BAN_NUMBER";
                        break;
                    case 1468:
                        letterType = "ENG_NUMBER";
                        break;

                    default:
                        letterType = "";
                        break;

                }
                if (!letterType.equals("")) {
                    Intent intent3 = new Intent(HomeActivity.this, LearningLevelsActivity.class);
                    intent3.putExtra("LETTER_TYPE_TOKEN", letterType);
                    intent3.putExtra("LEARNING_TYPE_TOKEN", getString(R.string.content_type_number));
                    intent3.putExtra("content_id", String.valueOf(content.getContentId()));
                    intent3.putExtra("LETTER_AUDIO_URL_TOKEN", content.getLink());
                    startActivity(intent3);
                }

            } else if (content.getContentType().equals(getString(R.string.content_type_story))) {
                // The story cover gets title, thumbnail link, content link, position 0 and block
                // id 2. The receiver finds content_id as a String, because the later putExtra
                // replaces the int stored under that key.
                Intent intent1 = new Intent(HomeActivity.this, StoryBookCoverActivity.class);
                intent1.putExtra("story_title", content.getContentName());
                intent1.putExtra("story_banner_link", content.getThumbnail());
                intent1.putExtra("content_id", content.getContentId());
                intent1.putExtra("link", content.getLink());
                intent1.putExtra("storyPosition", 0);

                Log.d("mKiddo", "\n\n content_id in HomeActivity: " + content.getContentId());
                intent1.putExtra("content_id", String.valueOf(content.getContentId()));
                intent1.putExtra("block_id", 2);
                intent1.putExtra("content_types", content.getContentType());
                startActivity(intent1);
            } else if (content.getContentType().equals(getString(R.string.content_type_memory))) {
                Intent intent4 = new Intent(HomeActivity.this, CardGameActivity.class);
                // SelectedItemPosition is the item's index in contentList2 as found by equals, or
                // -1 when it is absent. The list itself goes through HomeCache, set before
                // startActivity.
                intent4.putExtra("SelectedItemPosition", contentList2.indexOf(content));
                intent4.putExtra("content_id", String.valueOf(content.getContentId()));
                intent4.putExtra("currentElementName", content.getContentName());
                HomeCache.getInstance().contents = contentList2;
                startActivity(intent4);

            } else if (content.getContentType().equals(getString(R.string.content_type_open_canvas))) {
                Intent intent4 = new Intent(HomeActivity.this, OpenCanvasActivity.class);
                intent4.putExtra("SelectedItemPosition", 0);
                intent4.putExtra("content_id", String.valueOf(content.getContentId()));
                startActivity(intent4);


            } else if (content.getContentType().equals(getString(R.string.content_type_sequential))) {
                Intent intent = new Intent(HomeActivity.this, SortActivity.class);
                intent.putExtra("content_id", String.valueOf(content.getContentId()));
                intent.putExtra("file_url", content.getLink());
                startActivity(intent);
            } else if (content.getContentName().equals(getString(R.string.learning_maze))) {

                Intent intent = new Intent(HomeActivity.this, MazeGameActivity.class);

                intent.putExtra("content_id", String.valueOf(content.getContentId()));
                intent.putExtra("file_url", content.getLink());

                startActivity(intent);
            } else if (content.getContentType().equals(getString(R.string.content_type_situational))) {

                Intent intent = new Intent(HomeActivity.this, SituationalPlacementActivity.class);
                intent.putExtra("content_id", String.valueOf(content.getContentId()));
                intent.putExtra("file_url", content.getLink());
                startActivity(intent);
            } else if (content.getContentType().equals(getString(R.string.content_type_flash_card))) {

                Intent intent = new Intent(HomeActivity.this, FlashCardActivity.class);
                intent.putExtra("content_id", String.valueOf(content.getContentId()));
                intent.putExtra("file_url", content.getLink());
                startActivity(intent);

            } else if (content.getContentType().equals(getString(R.string.connecting_object))) {

                Intent intent = new Intent(HomeActivity.this, ConnectingObjectActivity.class);
                intent.putExtra("content_id", String.valueOf(content.getContentId()));
                intent.putExtra("file_url", content.getLink());
                startActivity(intent);

            } else if (content.getContentType().equals(getString(R.string.content_type_shape_puzzle))) {

                Intent intent = new Intent(HomeActivity.this, ShapePuzzleActivity.class);
                intent.putExtra("content_id", String.valueOf(content.getContentId()));
                intent.putExtra("file_url", content.getLink());
                startActivity(intent);

            } else if (content.getContentType().equals(getString(R.string.content_type_play_sound))) {

                Intent intent = new Intent(HomeActivity.this, PlaySoundActivity.class);
                intent.putExtra("content_id", String.valueOf(content.getContentId()));
                intent.putExtra("file_url", content.getLink());
                startActivity(intent);

            } else if (content.getContentType().equals(getString(R.string.content_type_jigsaw_puzzle))) {

                Intent intent = new Intent(HomeActivity.this, JigSawActivity.class);
                intent.putExtra("content_id", String.valueOf(content.getContentId()));
                intent.putExtra("file_url", content.getLink());
                startActivity(intent);
            }


        } else {
            // onTokenRefreshed and onTokenFailed both hide this loader.
            showLoading();
            // The content and its list are kept here because the refresh answers asynchronously
            // through onTokenRefreshed, which reopens it.
            pendingContent = content;
            pendingContents = contentList2;
            // The refresh uses the stored user id and refresh token and names the event
            // NETWORK_CALL_checkGotoHomeContent, which onTokenRefreshed matches to reopen the
            // parked item.
            new TokenRefresher().refreshAccessToken(HomeActivity.this, "NETWORK_CALL_checkGotoHomeContent", String.valueOf(AppUtils.getUserInfo(this).getId()), AppUtils.getTokenInfo(this).getRefreshToken(), this);

        }
    }

    public final void openPaymentScreen() {
        Intent i = new Intent(this, PaymentActivity.class);
        startActivity(i);
    }

    public final void hideLoading() {
        Log.d("mKiddo", "hideLoading");
        if (loadingImageView != null) {
            AppUtils.hideLoader(loadingImageView);
        }
    }

    /**
     * The token counts as valid up to and including apiCallTime plus expiresIn seconds converted
     * to milliseconds. Example: apiCallTime 1,000,000 ms and expiresIn 3600 give an end of
     * 4,600,000 ms. A clock reading of 4,600,000 is valid; 4,600,001 is not. The result depends on
     * the device clock.
     */
    public final boolean isAccessTokenValid() {

        Long localTime = System.currentTimeMillis();
        Long saved_api_call_time = AppUtils.getTokenInfo(this).getApiCallTime();
        Long saved_expires_in = (AppUtils.getTokenInfo(this).getExpiresIn() * 1000L);
        Long saved_access_token_end_time = saved_api_call_time + saved_expires_in;
        if (localTime > saved_access_token_end_time) {
            Log.d("mKiddo", "invalid access code ");
            return false;
        } else {
            Log.d("mKiddo", "valid access code ");
            return true;
        }
    }

    /**
     * When the chosen item is a video or song, the list sent on keeps only video and song items;
     * for any other type the whole list is copied. Example: a video chosen in [video, game, song]
     * sends [video, song].
     */
    public void openContentIfPaid(Content content, List<Content> contentList1) {
        lastSource = "";
        ArrayList<Content> contentList2 = new ArrayList<>();

        Log.d("mKiddo", "\n\n\t  j content type : " + content.getContentType());
        Log.d("mKiddo", "\n\n\t  j content list : " + contentList1.toString());

        if (content.getContentType().equals(getString(R.string.content_type_video)) || content.getContentType().equals(getString(R.string.content_type_song))) {
            for (Content content1 : contentList1) {
                if (content1.getContentType().equals(getString(R.string.content_type_video)) || content1.getContentType().equals(getString(R.string.content_type_song))) {
                    contentList2.add(content1);
                }
            }
        } else {
            contentList2.addAll(contentList1);
        }
        Log.d("mKiddo", "\n\n\t  j content list after: " + contentList2.toString());
        // A user with payment status 0 sees the premium overlay for items whose payment type is
        // Premium and opens every other item; any other status opens everything. A null user info
        // or payment type throws inside the try, is logged, and nothing opens.
        try {
            if (AppUtils.getUserInfo(this).getPaymentStatus() == 0) {
                if (content.getPaymentType().equals("Premium")) {
                    premiumDialogue.setVisibility(View.VISIBLE);
                } else {
                    openContent(content, contentList2);
                }
            } else {
                //user has bought a subscrption
                openContent(content, contentList2);
            }
        } catch (Exception e) {

            Log.d("mKiddo", e.toString());
        }

    }

    // Compares the installed version with the one published on the Play Store page
    public class AppUpdateChecker extends AsyncTask {
        /**
         * Used in onPostExecute to read the installed package's version name.
         */
        public Context context;

        public AppUpdateChecker(Context context) {
            Log.d("TAG_TEMP", "public checkAppUpdate(Context context)");
            this.context = context;
        }

        /**
         * Runs off the main thread. It fetches the store page with a 30-second timeout and
         * explicit User-Agent and Referer headers, then collects elements whose own text contains
         * Current Version. An IOException is logged and gives null.
         */
        @Override
        public Object doInBackground(Object[] params) {
            Log.d("TAG_TEMP", "protected String doInBackground(Void... voids) {");
            String newVersion = null;

            try {

                HttpConnection connection = (HttpConnection) AppUtils.connect("https://play.google.com/store/apps/details?id=com.renlabex.mkiddo&hl=en");
                connection.timeout(30000);
                AppUtils.notNull("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6", "User agent must not be null");
                connection.request().header("User-Agent", "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
                AppUtils.notNull("http://www.google.com", "Referrer must not be null");
                connection.request().header("Referer", "http://www.google.com");
                Document document = connection.get();

                ArrayList element = AppUtils.collect(new Evaluator.ContainsOwnText("Current Version"), document);

                Log.d("TAG_TEMP", "\n\n\telement..." + element);
                // For each match, the text of every sibling element is assigned in turn, so the
                // version kept is the last sibling's text of the last match. With no match the
                // result stays null.
                for (Element ele : (ArrayList<Element>) element) {

                    if (ele.siblingElements() != null) {
                        Log.d("TAG_TEMP", "\n\n\tele.siblingElements() != null");
                        for (Element itm : ele.siblingElements()) {
                            String versionStringWithDemoString = itm.text();
                            newVersion = versionStringWithDemoString;
                        }

                        Log.d("TAG_TEMP", "\n\n\tnewVersion " + newVersion);
                    }
                }

            } catch (IOException e) {
                Log.d("TAG_TEMP", "\n\n\tDocument...error " + e.toString());
                e.printStackTrace();
            }
            return newVersion;
        }

        /**
         * Runs on the main thread, so it may change views. The installed version name falls back
         * to 0 when the package is not found. A null or empty online version leaves the update
         * panel and drawer as they are.
         */
        @Override
        public void onPostExecute(Object object) {
            String onlineVersion = (String) object;
            super.onPostExecute(onlineVersion);
            Log.d("TAG_TEMP", "protected void onPostExecute(String onlineVersion) " + onlineVersion);
            String storedVersionString;
            PackageInfo pInfo;
            try {
                pInfo = context.getPackageManager().getPackageInfo("com.renlabex.mkiddo", 0);
                storedVersionString = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {

                storedVersionString = "0";
                e.printStackTrace();
            }

            // A negative compareVersions result means the installed version is older, and the
            // update panel is shown. An equal or newer version hides the panel and shows the
            // drawer and side menu.
            if (onlineVersion != null && !onlineVersion.isEmpty()) {
                // The versions are compared part by part, e.g. "2.6.4" is older than "2.10.0".
                if (AboutFragment.compareVersions(storedVersionString, onlineVersion) < 0) {

                    showUpdateAvailable();

                } else {
                    findViewById(R.id.update_layout).setVisibility(View.GONE);
                    slidingDrawer.setVisibility(View.VISIBLE);
                    findViewById(R.id.leftMenuContent).setVisibility(View.VISIBLE);
                    Log.d("mKiddo", "\n  No update available");
                }

            } else {
                Log.d("mKiddo", "\n  No play-store app found");
            }

            Log.d("mKiddo", "Current version " + storedVersionString + ", playstore version " + onlineVersion);
        }
    }

    /**
     * Switches the screen into update mode: the update panel is shown while the side menu content
     * and sliding drawer are hidden, the reverse of the no-update branch in onPostExecute. Clicks
     * on the update view go to HomeUpdateClickListener.
     */
    private void showUpdateAvailable() {
        Log.d("mKiddo", " \n showUpdateAvailable");
        findViewById(R.id.update_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.leftMenuContent).setVisibility(View.GONE);
        slidingDrawer.setVisibility(View.GONE);

        layout = findViewById(R.id.update);
        layout.setOnClickListener(new HomeUpdateClickListener(this));
    }


}
