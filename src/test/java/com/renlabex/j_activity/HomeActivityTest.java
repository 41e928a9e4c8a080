/*
 * Robolectric tests of the home screen, run against a stub server that is started before every
 * test. Most tests call startHome, which signs in a parent with a child, builds HomeActivity and
 * waits until the home fragment holds tabs. Helpers then read block rows, the next started
 * activity and the items of all tabs. Tests either tap views or call openContentIfPaid directly,
 * then check which screen opens and with what extras. HomeCache is a shared singleton that holds
 * the home reply and the playlist, so tearDown clears it after each test. Test time moves through
 * StubServer.advance, and waitUntil polls a condition for up to a time limit.
 */
package com.renlabex.j_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.mkiddo.CardGameActivity;
import com.renlabex.mkiddo.GamePlayActivity;
import com.renlabex.mkiddo.StoryBookCoverActivity;
import com.renlabex.v2_mkiddo.model.ApiTokenModel;
import com.renlabex.v2_mkiddo.model.Block;
import com.renlabex.v2_mkiddo.model.Content;
import com.renlabex.v2_mkiddo.model.Tab;
import com.renlabex.v2_mkiddo.model.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.ShareHelper;
import app.download.AppUtils;
import app.download.HomeCache;
import app.home.adapter.BannerStripAdapter;
import app.home.adapter.ContentGridAdapter;
import app.home.adapter.MixRowAdapter;
import app.home.adapter.SafeContentAdapter;
import app.home.adapter.SingleMediumAdapter;
import app.home.adapter.ThumbnailStripAdapter;
import app.network.ApiClient;
import app.network.ApiService;
import app.ui.HomeFragment2;
import testsupport.Session;
import testsupport.StubServer;

/** Home's tabs and rows, the content router and its payment gate, the watch history, the side menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w900dp-h1400dp")
public class HomeActivityTest {
    /**
     * Set by startHome, or directly by a test that builds the activity itself; row, started,
     * allContents and item all read it, so it must be assigned before they are used.
     */
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // Started before any activity is built, so the requests home sends during setup get the
        // stub replies.
        StubServer.start();
    }

    /** The kept home reply and playlist would otherwise reach later tests' home screens. */
    @After
    public void tearDown() {
        HomeCache.instance = null;
    }

    /** Starts home for a new parent with a child, as the sign-in job leaves the app, and waits for its tabs. */
    private ActivityController<HomeActivity> startHome() throws Exception {
        Session.signInWithChild();
        // Granted before setup, so the activity starts with write access to external storage
        // already in place.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        // Tabs appear only after the stub home reply arrives; waitUntil polls for up to 10,000 ms,
        // then advance(100) lets the queued UI work bind the rows that row() reads.
        StubServer.waitUntil(() -> !home.homeFragment.tabs.isEmpty(), 10_000);
        StubServer.advance(100);
        return controller;
    }

    private RecyclerView row(int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // this throws for a row off the screen; the tall screen set in @Config decides how many
        // rows exist.
        return home.homeFragment.blocksRecycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.block_list);
    }

    private String started() {
        // getNextStartedActivity removes the intent it returns from the queue, so each start is
        // seen once; null means nothing started since the last read, and tests rely on that to
        // show a tap opened nothing.
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Every item of every tab, sub-block items included, as home-page-content sends them. */
    private List<Content> allContents() {
        // Order is tab order, then block order, then item order within a block.
        List<Content> all = new ArrayList<>();
        for (Tab tab : home.homeFragment.tabs) {
            for (Block block : tab.getBlocks()) {
                all.addAll(block.getContents());
            }
        }
        return all;
    }

    private Content item(int id) {
        for (Content content : allContents()) {
            if (content.getContentId() == id) return content;
        }
        // Returns the first match when an id occurs in several blocks; a missing id fails here, at
        // the lookup, not later with a NullPointerException.
        throw new AssertionError("no item " + id);
    }

    @Test
    public void homeShowsTheActiveTabsRowsAndSwitchesTabs() throws Exception {
        startHome();
        HomeFragment2 fragment = home.homeFragment;
        // The stub reply has four tabs and selects "Videos"; its first three rows use three
        // different strip adapters, one per block kind.
        assertEquals(4, fragment.tabs.size());
        assertEquals("Videos", fragment.tabs.get(fragment.tabsAdapter.selectedPosition).getName());
        assertTrue(row(0).getAdapter() instanceof BannerStripAdapter);
        assertTrue(row(1).getAdapter() instanceof SingleMediumAdapter);
        assertTrue(row(2).getAdapter() instanceof ThumbnailStripAdapter);
        // "free" badge on the free first cartoon, none on the premium second one
        assertEquals(View.VISIBLE, row(0).getChildAt(0).findViewById(R.id.free_badge).getVisibility());
        assertEquals(View.GONE, row(0).getChildAt(1).findViewById(R.id.free_badge).getVisibility());

        // Clicking the second tab cell selects position 1 and rebinds the rows; the 100 ms advance
        // runs that rebind before row(0) is read again.
        fragment.tabsRecycler.getChildAt(1).performClick();
        StubServer.advance(100);
        assertEquals(1, fragment.tabsAdapter.selectedPosition);
        assertEquals(ContentGridAdapter.class, row(0).getAdapter().getClass());
        assertEquals(14, row(0).getAdapter().getItemCount());
        RecyclerView mixed = row(1);
        assertEquals(MixRowAdapter.class, mixed.getAdapter().getClass());
        // Tapping the first mixed cell's sub-block icon fills its first_grid with the sub-block's
        // two items.
        mixed.getChildAt(0).findViewById(R.id.sub_block_icon).performClick();
        StubServer.advance(100);
        RecyclerView subBlock = mixed.getChildAt(0).findViewById(R.id.first_grid);
        assertEquals(SafeContentAdapter.class, subBlock.getAdapter().getClass());
        assertEquals(2, subBlock.getAdapter().getItemCount());
    }

    @Test
    public void everyFreeItemOpensTheScreenOfItsType() throws Exception {
        startHome();
        // Maps each content type to the screen the router must start; opened collects the types
        // actually met, and the final equality requires at least one free item of every listed
        // type.
        Map<String, Class<? extends Activity>> screens = new HashMap<>();
        screens.put("VIDEO", MediaPlayActivity.class);
        screens.put("SONG", MediaPlayActivity.class);
        screens.put("TRACING", LearningLevelsActivity.class);
        screens.put("IDENTIFICATION", LearningLevelsActivity.class);
        screens.put("GAME", GamePlayActivity.class);
        screens.put("QUIZ", QuizActivity.class);
        screens.put("STORY", StoryBookCoverActivity.class);
        screens.put("MEMORY", CardGameActivity.class);
        screens.put("OPEN_CANVAS", OpenCanvasActivity.class);
        screens.put("SEQUENTIAL", SortActivity.class);
        screens.put("MAZE", MazeGameActivity.class);
        screens.put("SITUATIONAL", SituationalPlacementActivity.class);
        screens.put("FLASH_CARD", FlashCardActivity.class);
        screens.put("CONNECTING_OBJECT", ConnectingObjectActivity.class);
        screens.put("SHAPE_PUZZLE", ShapePuzzleActivity.class);
        screens.put("PLAY_SOUND", PlaySoundActivity.class);
        screens.put("JIGSAW_PUZZLE", JigSawActivity.class);
        Map<String, Class<? extends Activity>> opened = new HashMap<>();
        List<Content> all = allContents();
        for (Content content : all) {
            // Premium items are skipped: for an unpaid user they show the premium dialog and start
            // no screen.
            if (!content.getPaymentType().equals("free")) continue;
            home.openContentIfPaid(content, all);
            Intent next = Shadows.shadowOf(home).getNextStartedActivity();
            // The content type is the failure message, so a wrong route names its type.
            assertEquals(content.getContentType(), screens.get(content.getContentType()).getName(), next.getComponent().getClassName());
            assertEquals(String.valueOf(content.getContentId()), next.getStringExtra("content_id"));
            opened.put(content.getContentType(), screens.get(content.getContentType()));
        }
        assertEquals(screens, opened);

        // Per-item extras: a letter item carries a letter type and its link as the audio path;
        // other items pass their link as file_url or link.
        Intent capitals = intentFor(item(641));
        assertEquals("CAPITAL", capitals.getStringExtra("LETTER_TYPE_TOKEN"));
        assertEquals(item(641).getLink(), capitals.getStringExtra("LETTER_AUDIO_URL_TOKEN"));
        assertEquals("BANGLA1", intentFor(item(1462)).getStringExtra("LETTER_TYPE_TOKEN"));
        assertEquals(item(1801).getLink(), intentFor(item(1801)).getStringExtra("file_url"));
        assertEquals(item(1741).getLink(), intentFor(item(1741)).getStringExtra("link"));
        // a video's playlist travels in HomeCache and holds only the videos and songs of the list it came from
        assertEquals("31", intentFor(item(301)).getStringExtra("show_id"));
        // Every cached item is a VIDEO or SONG, even though intentFor passed the items of all tabs
        // as the list.
        for (Content content : HomeCache.getInstance().contents) {
            assertTrue(content.getContentType().equals("VIDEO") || content.getContentType().equals("SONG"));
        }
        assertTrue(HomeCache.getInstance().contents.contains(item(211)));
    }

    /**
     * Passes all items as the surrounding list, like a tap in any row, and returns the intent that
     * was started, or null.
     */
    private Intent intentFor(Content content) {
        home.openContentIfPaid(content, allContents());
        return Shadows.shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void premiumItemsAskAnUnpaidUserToPayAndOpenForAPaidOne() throws Exception {
        startHome();
        // home-page-content says payment_status 0: the premium dialog shows as home opens
        assertEquals(View.VISIBLE, home.premiumDialogue.getVisibility());
        home.actionButton.performClick();
        assertEquals(View.GONE, home.premiumDialogue.getVisibility());

        // The thumbnail of the premium second cartoon; the same view is tapped again later, after
        // payment.
        View premiumCartoon = row(0).getChildAt(1).findViewById(R.id.thumbnail);
        premiumCartoon.performClick();
        assertEquals(View.VISIBLE, home.premiumDialogue.getVisibility());
        // While the dialog shows, nothing starts; RighttextView then opens PaymentActivity and
        // hides the dialog.
        assertNull(started());
        home.RighttextView.performClick();
        assertEquals(PaymentActivity.class.getName(), started());
        assertEquals(View.GONE, home.premiumDialogue.getVisibility());

        // Payment status is read from the saved user info at tap time, so saving status 1 lets the
        // same thumbnail open the player without rebuilding home.
        Context context = RuntimeEnvironment.getApplication();
        UserInfo paid = AppUtils.getUserInfo(context);
        paid.setPaymentStatus(1);
        AppUtils.saveUserInfo(context, paid);
        premiumCartoon.performClick();
        assertEquals(View.GONE, home.premiumDialogue.getVisibility());
        assertEquals(MediaPlayActivity.class.getName(), started());
    }

    @Test
    public void anExpiredTokenIsRefreshedBeforeHomeLoadsAndBeforeContentOpens() throws Exception {
        // Built by hand instead of with startHome, so the token can be expired between sign-in and
        // setup.
        Session.signInWithChild();
        Context context = RuntimeEnvironment.getApplication();
        expireToken(context);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StubServer.waitUntil(() -> !home.homeFragment.tabs.isEmpty(), 10_000);
        // The tabs could load only after home replaced the expired token.
        assertTrue(AppUtils.isAccessTokenValid(context));

        String oldToken = expireToken(context);
        // Tab 2's first block holds memory-card items; the item at index 1 is opened with that
        // block's list.
        List<Content> memoryCards = home.homeFragment.tabs.get(2).getBlocks().get(0).getContents();
        home.openContentIfPaid(memoryCards.get(1), memoryCards);
        // Nothing starts at once: the router waits for the token refresh, and the game starts only
        // after it.
        assertNull(started());
        StubServer.waitUntil(() -> AppUtils.isAccessTokenValid(context), 10_000);
        StubServer.advance(100);
        assertNotEquals(oldToken, AppUtils.getAccessToken(context));
        // the game opens after the refresh with the list it was tapped in
        Intent game = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(CardGameActivity.class.getName(), game.getComponent().getClassName());
        // The tapped index travels as SelectedItemPosition, and HomeCache keeps exactly the list
        // that was passed in.
        assertEquals(1, game.getIntExtra("SelectedItemPosition", -1));
        assertEquals(memoryCards, HomeCache.getInstance().contents);
    }

    /** Makes the saved access token an hour past its lifetime; returns it. */
    private static String expireToken(Context context) {
        ApiTokenModel token = AppUtils.getTokenInfo(context);
        // The call time moves back by the lifetime in ms plus one hour; with expiresIn 3600 that
        // is 3,600,000 + 3,600,000 ms, so the token reads as expired two hours after the call, one
        // hour ago.
        token.setApiCallTime(System.currentTimeMillis() - token.getExpiresIn() * 1000L - 3_600_000L);
        AppUtils.saveApiToken(context, token);
        return token.getAccessToken();
    }

    @Test
    public void watchHistoryDrawerListsWatchedItemsAndReopensThem() throws Exception {
        startHome();
        // Two items are added to the history through the API before the drawer opens, so opening
        // the drawer loads both.
        watch(211);
        watch(1741);
        home.slidingDrawer.open();
        StubServer.waitUntil(() -> home.contentList.size() == 2, 10_000);
        StubServer.advance(100);
        // the newest first, padded with placeholder cells to four
        assertEquals(1741, (int) home.contentList.get(0).getContentId());
        // Four cells: the two watched items plus two placeholder cells.
        assertEquals(4, home.watchHistoryRecyclerView.getChildCount());
        assertEquals(View.VISIBLE, home.watchHistoryRecyclerView.getChildAt(3).findViewById(R.id.placeholderView).getVisibility());

        // Cell 0 is 1741, the newest, and opens the game screen; cell 1 is 211 and opens the
        // player with content_types VIDEO.
        home.watchHistoryRecyclerView.getChildAt(0).performClick();
        assertEquals(GamePlayActivity.class.getName(), started());
        home.watchHistoryRecyclerView.getChildAt(1).performClick();
        Intent song = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(MediaPlayActivity.class.getName(), song.getComponent().getClassName());
        assertEquals("VIDEO", song.getStringExtra("content_types"));
        // A placeholder cell starts nothing.
        home.watchHistoryRecyclerView.getChildAt(3).performClick();
        assertNull(started());
    }

    private void watch(int contentId) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(AppUtils.getUserId(context)));
        map.put("child_id", String.valueOf(AppUtils.getCurrentChild(context).getChildId()));
        map.put("content_id", String.valueOf(contentId));
        map.put("play_time_in_sec", "3");
        // execute() sends the request synchronously, so the entry exists on the stub server before
        // the next step; play time is 3 seconds.
        ApiClient.getRetrofit(context).create(ApiService.class).addToWatchList(AppUtils.getAccessToken(context), map).execute();
        // Keeps the two calls apart in time, which the newest-first order check relies on.
        Thread.sleep(20);
    }

    /** Lets the screen draw a few frames, so drawer animations run as they do on a device. */
    private void frames() {
        // 40 steps of 20 ms give 800 ms of test time, with the decor view drawn onto a 100×100
        // bitmap after each step.
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            StubServer.advance(20);
            home.getWindow().getDecorView().draw(canvas);
        }
    }

    @Test
    public void sideMenuTogglesMusicOpensParentsAndPaymentAndLogsOut() throws Exception {
        startHome();
        // The menu button opens the start drawer; frames() runs its animation until isDrawerOpen
        // reports true.
        home.homeFragment.menuButton.performClick();
        frames();
        assertTrue(home.drawerLayout.isDrawerOpen(Gravity.START));

        View music = home.settingsFragment.sfxIcon;
        // Background music plays from the start; each tap on the sfx icon flips the
        // mute_storybook_sfx preference and stops or resumes playback.
        assertTrue(home.backgroundSound.isPlaying());
        music.performClick();
        assertTrue(ShareHelper.getBooleanPreference(home, "mute_storybook_sfx"));
        assertFalse(home.backgroundSound.isPlaying());
        music.performClick();
        assertFalse(ShareHelper.getBooleanPreference(home, "mute_storybook_sfx"));
        assertTrue(home.backgroundSound.isPlaying());

        home.settingsFragment.rootView.findViewById(R.id.parents_button).performClick();
        assertEquals(ParentsActivity.class.getName(), started());
        home.settingsFragment.rootView.findViewById(R.id.payment_button).performClick();
        assertEquals(PaymentActivity.class.getName(), started());

        // Logout asks for confirmation in a dialog; "yes" clears the saved user info, starts login
        // and finishes home.
        home.settingsFragment.rootView.findViewById(R.id.logout_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertEquals(LoginActivity.class.getName(), started());
        assertNull(AppUtils.getUserInfo(home));
        assertTrue(home.isFinishing());

        // the child stays saved, so the next launch's splash opens home, which sends the user to sign in
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // 4700 ms lets the splash delay pass; follow then builds the HomeActivity the splash
        // started.
        StubServer.advance(4700);
        home = StubServer.follow(welcome, HomeActivity.class).get();
        // The real sleep and the extra advance give home time to see the missing user and start
        // login.
        Thread.sleep(500);
        StubServer.advance(100);
        assertEquals(LoginActivity.class.getName(), started());
        assertTrue(home.isFinishing());
    }

    @Test
    public void aThemeSwatchIsStoredAndHomeComesBackInItWithoutAnotherRequest() throws Exception {
        ActivityController<HomeActivity> controller = startHome();
        // The theme list appears after 500 ms; tapping the third swatch, index 2, stores 3, so the
        // stored value is the index plus one.
        home.settingsFragment.rootView.findViewById(R.id.theme_button).performClick();
        StubServer.advance(500);
        RecyclerView swatches = home.settingsFragment.rootView.findViewById(R.id.theme_list);
        swatches.getChildAt(2).performClick();
        StubServer.advance(100);
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(home).getInt("pref_key_theme", 0));
        // Storing a theme recreates the activity, so the controller now holds a new instance,
        // built with theme_3.
        HomeActivity recreated = controller.get();
        assertNotEquals(home, recreated);
        assertEquals(R.style.theme_3, (int) Shadows.shadowOf(recreated).callGetThemeResId());
        // the tabs come from the kept reply at once
        assertEquals(4, recreated.homeFragment.tabs.size());
    }
}
