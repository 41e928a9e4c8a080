/*
 * Covers the video download path from the player, through VideoOfflineDownloadService, to home's
 * drawer. setUp marks the network as validated internet, signs in, grants storage write permission
 * and clears the download objects kept in statics by earlier tests. Pressing the player's playlist
 * button writes a DownloadListModel row and asks for an add-download service start.
 * runTheRequestedDownload hands that request to a service controller, and the row's percentage
 * reaching 100 marks completion. The drawer then plays the download. A second video pointed at a
 * missing file fails and posts a notification that opens TracePathActivity.
 */
package com.renlabex.old.exoplayerutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.offline.DownloadService;
import com.renlabex.j_activity.HomeActivity;
import com.renlabex.j_activity.MediaPlayActivity;
import com.renlabex.mkiddo.HomeRow;
import com.renlabex.old.model.DownloadListModel;
import com.renlabex.utils.MkiddoApplication;
import com.renlabex.v2_mkiddo.model.Content;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import app.activity.callbacks.TracePathActivity;
import app.download.HomeCache;
import app.storybook.choice.DownloadUtil;
import testsupport.Session;
import testsupport.StubServer;

/** A video downloaded from the player is stored, announced, listed in home's drawer and played from there. */
@RunWith(RobolectricTestRunner.class)
public class VideoOfflineDownloadServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private String server;
    /**
     * A single controller serves both downloads; startId numbers its start commands.
     */
    private ServiceController<VideoOfflineDownloadService> service;
    private int startId;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // The active network is given internet and validated capabilities, so connectivity reads
        // report a usable connection.
        ConnectivityManager network = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), validated);
        Session.signInWithChild();
        // The download writes files, so external storage write permission is granted.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a new process: the download manager of an earlier test in this JVM ran on its app's (gone) threads and files
        for (String field : new String[] {"dataSourceFactory", "databaseProvider", "downloadCache", "downloadManager", "downloadTracker"}) {
            // Each cached DownloadUtil object is nulled so it is built again for this test's
            // application.
            ReflectionHelpers.setStaticField(DownloadUtil.class, field, null);
        }
        ((Map<?, ?>) ReflectionHelpers.getStaticField(DownloadService.class, "downloadManagerHelpers")).clear();
    }

    /**
     * Reads every download row from the application's greenDAO session.
     */
    private static List<DownloadListModel> rows() {
        return MkiddoApplication.instance.daoSession.getDownloadListModelDao().loadAll();
    }

    /** Hands the download service the request the player sent it, as the system would. */
    private void runTheRequestedDownload() {
        // Drains the started-service intents, skipping any that are not add-download requests, and
        // delivers the first such request. The service is created on the first call, and later
        // requests reuse it with the next start id.
        for (Intent sent; (sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (DownloadService.ACTION_ADD_DOWNLOAD.equals(sent.getAction())) {
                if (service == null) service = Robolectric.buildService(VideoOfflineDownloadService.class, sent).create();
                service.withIntent(sent).startCommand(0, ++startId);
                return;
            }
        }
        // Reaching this point means the queue emptied without a download request.
        throw new AssertionError("no download was asked for");
    }

    /**
     * Looks up a posted notification by id; returns null while none with that id has been posted.
     */
    private Notification notice(int id) {
        return Shadows.shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    @Test
    public void aVideoDownloadsIntoTheDrawerAndAFailedOneIsAnnounced() throws Exception {
        // Item 201 in row 101 opens the player.
        HomeActivity home = HomeRow.tap(101, 201);
        MediaPlayActivity play = StubServer.follow(home, MediaPlayActivity.class).get();
        play.playlistButton.performClick();
        // The row appears before any download runs, because it is written when the player asks for
        // the download.
        StubServer.waitUntil(() -> rows().size() == 1, 10_000);
        DownloadListModel row = rows().get(0);
        assertEquals("201", row.getContent_id());
        assertEquals("The Busy Bee", row.getName());
        assertEquals(server + "/media/busy-bee.mp4", row.getLink());

        runTheRequestedDownload();
        // Percentage 100 is the completion mark the app stores. The 20 s wait covers the transfer.
        StubServer.waitUntil(() -> rows().get(0).getDownloading_percentage() == 100f, 20_000);
        // Notification 2 announces the finished download. Its intent opens the player for this
        // content and marks it as coming from the notification.
        Intent open = Shadows.shadowOf(notice(2).contentIntent).getSavedIntent();
        assertEquals(MediaPlayActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("201", open.getStringExtra("content_id"));
        assertEquals("DownloadNotification", open.getStringExtra("called_from"));
        assertTrue(DownloadUtil.getDownloadTracker(context).isDownloaded(MediaItem.fromUri(row.getLink())));

        // home's drawer lists it; a tap plays it from the download
        home.slidingDrawer.open();
        // Calling onNameChanged with position 0 and the adapter's name acts as a tap on the first
        // drawer item.
        assertEquals(1, home.downloadedVideosAdapter.items.size());
        home.onNameChanged(0, "DownloadedVideosRecyclerAdapter");
        ActivityController<MediaPlayActivity> offline = StubServer.follow(home, MediaPlayActivity.class);
        MediaPlayActivity again = offline.get();
        assertEquals("The Busy Bee", again.titleText.getText().toString());
        // The offline player plays the same link that was downloaded.
        assertEquals(row.getLink(), again.player.getCurrentMediaItem().playbackProperties.uri.toString());
        // The offline player is torn down before the second download starts.
        offline.pause().stop().destroy();

        // a video whose file is gone: the download fails after its retries and says so
        List<Content> contents = HomeRow.row(home, 101);
        // The row's third item gets a link the server lacks. Putting the list into HomeCache makes
        // the player read the changed item.
        contents.get(2).setLink(server + "/media/rainy-day.webm");
        HomeCache.getInstance().contents = contents;
        // The player is started directly for content 203 in block 2, with an empty called_from.
        Intent start = new Intent(home, MediaPlayActivity.class).putExtra("content_id", "203").putExtra("block_id", 2)
                .putExtra("called_from", "").putExtra("content_types", "VIDEO");
        MediaPlayActivity broken = Robolectric.buildActivity(MediaPlayActivity.class, start).setup().get();
        broken.playlistButton.performClick();
        StubServer.waitUntil(() -> rows().size() == 2, 10_000);
        runTheRequestedDownload();
        // 30 s leaves room for the download's retries before notification 3 is posted; tapping it
        // opens TracePathActivity.
        StubServer.waitUntil(() -> notice(3) != null, 30_000);
        assertEquals(TracePathActivity.class.getName(),
                Shadows.shadowOf(notice(3).contentIntent).getSavedIntent().getComponent().getClassName());
        // The failed video is not counted as downloaded.
        assertFalse(DownloadUtil.getDownloadTracker(context).isDownloaded(MediaItem.fromUri(server + "/media/rainy-day.webm")));
    }
}
