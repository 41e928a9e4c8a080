/*
 * Runs ExoPlayer offline downloads as a foreground service and reacts to how each one ends. The
 * service takes its DownloadManager from DownloadUtil, attaches a DownloadStateListener to it, and
 * shows the helper's progress notification while downloads run. On completion, the listener looks
 * up the content id in the local greenDAO table by title and URI. It then posts a tappable
 * notification that opens MediaPlayActivity, writes index, MIME type and percentage back into the
 * row matched by URI, and emits a message on completionEvents. On failure, it posts a failure
 * notification and writes the same row update.
 */
package com.renlabex.old.exoplayerutils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.renlabex.j_activity.MediaPlayActivity;
import com.renlabex.old.model.DownloadListModel;
import com.renlabex.old.model.DownloadListModelDao;
import com.renlabex.utils.MkiddoApplication;

import app.activity.callbacks.TracePathActivity;

import app.storybook.choice.DownloadUtil;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.Scheduler;
import com.google.android.exoplayer2.ui.DownloadNotificationHelper;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.greenrobot.greendao.query.QueryBuilder;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * The offline download service (an ExoPlayer DownloadService). Completion and failure notifications are posted by
 * DownloadStateListener below, not by this class.
 */
public class VideoOfflineDownloadService extends DownloadService {

    /**
     * Emits one message per completed download, after the notification is built and the record is
     * updated. As a PublishSubject it replays nothing, so a subscriber sees only completions that
     * happen after it subscribed.
     */
    public static PublishSubject<String> completionEvents = PublishSubject.create();

    /**
     * Foreground notification id 1 belongs to the progress notification, so the listener's own ids
     * have to start above it.
     */
    public VideoOfflineDownloadService() {
        // notification id, update interval, channel id, channel name string, no channel description
        super(1, 1_000L, "download_channel", 2131951845, 0);
    }

    /**
     * Reads the content id of the first stored row whose Name equals the request title and whose
     * Link equals the request URI. A null column comes back as an empty string. The context
     * argument is not read.
     */
    public static String getContentId(Context context, String name, String link) {
        QueryBuilder<DownloadListModel> qb = MkiddoApplication.instance.daoSession.getDownloadListModelDao().queryBuilder();
        qb.where(DownloadListModelDao.Properties.Name.eq(name), DownloadListModelDao.Properties.Link.eq(link));
        // With no matching row, get(0) throws IndexOutOfBoundsException, which reaches the caller.
        String contentId = qb.build().list().get(0).getContent_id();
        if (contentId == null) {
            contentId = "";
        }
        Log.d("mKiddo", "Notification ContentID: " + contentId);
        return contentId;
    }

    /**
     * Overwrites the download columns of the first row whose Link equals link; title only appears
     * in the log lines. When no row matches, the table is left unchanged and FAILED is logged. Any
     * exception, for example from the DAO, is caught and logged, so callers never see a failure.
     */
    public static void updateDownloadRecord(String link, String title, String exoContentId, String index, String mimeType, boolean isFavorite, float download_percentage,String remark) {
        try {

            QueryBuilder<DownloadListModel> qb = MkiddoApplication.instance.daoSession.getDownloadListModelDao().queryBuilder();
            qb.where(DownloadListModelDao.Properties.Link.eq(link));
            List<DownloadListModel> oldList = qb.build().list();

            Log.d("mKiddo", "Updated downloadListModel, oldList: " + new Gson().toJson(oldList));

            // When several rows share this link, only the first one is changed.
            if (oldList!=null&&oldList.size()>0){
                DownloadListModel downloadListModel = oldList.get(0);
                downloadListModel.setLink(link);
                downloadListModel.setExo_content_id(exoContentId);
                downloadListModel.setDownload_index(index);
                downloadListModel.setMimetype(mimeType);
                downloadListModel.setIsFavorite(isFavorite);
                downloadListModel.setDownloading_percentage(download_percentage);
                downloadListModel.setReserve_column1(remark);

                // update writes the whole loaded entity, so columns not set above keep their
                // stored values.
                MkiddoApplication.instance.daoSession.getDownloadListModelDao().update(downloadListModel);
                Log.d("mKiddo", "Updated downloadListModel, Link: " + link + " ,,Title: " + title);
            } else {
                Log.d("mKiddo", "Updated downloadListModel, Link: " + link + " ,,Title: " + title + " ,,FAILED");
            }

        } catch (Exception e) {
            Log.d("mKiddo", "Updated downloadListModel, Exception: " + e.getMessage());
        }
    }

    public void logSchedulerRequest() {
        Log.d("mKiddo", "getScheduler called");
    }

    /**
     * The service's download manager is the app's one (DownloadUtil); it gets the listener that
     * posts the completion and failure notifications, numbered from 2 on.
     */
    @Override
    protected DownloadManager getDownloadManager() {
        // Each call adds one more DownloadStateListener to the manager DownloadUtil returns;
        // nothing here removes it.
        DownloadManager downloadManager = DownloadUtil.getDownloadManager(this);
        downloadManager.addListener(new DownloadStateListener(this, DownloadUtil.getDownloadNotificationHelper(this), 2));
        return downloadManager;
    }

    /**
     * Returning null gives DownloadService no Scheduler to work with; the call is only logged.
     */
    @Override
    protected Scheduler getScheduler() {
        logSchedulerRequest();
        return null;
    }

    /**
     * DownloadService calls this to refresh the foreground notification, at the 1_000L millisecond
     * interval passed to super. The helper builds one progress notification from the current
     * downloads, with no content intent and no message.
     */
    @Override
    protected Notification getForegroundNotification(List<Download> downloads) {
        return DownloadUtil.getDownloadNotificationHelper(this).buildProgressNotification(this, 2131231968, null, null, downloads);
    }

    /**
     * Receives download callbacks. Only states 3 and 4 of download.state post a notification. Every
     * other code only logs.
     */
    public static final class DownloadStateListener implements DownloadManager.Listener {
        /**
         * The application context is kept rather than the service itself, and every notification
         * and intent is built from it.
         */
        public final Context appContext;
        public final DownloadNotificationHelper notificationHelper;
        /**
         * Id for the next posted notification, advanced after each post. Starting from 2, a
         * completion and then a failure get ids 2 and 3, so the second does not replace the first.
         */
        public int notificationCounter = 0;

        public DownloadStateListener(Context context, DownloadNotificationHelper notificationHelper, int notificationCounter) {
            appContext = context.getApplicationContext();
            this.notificationHelper = notificationHelper;
            this.notificationCounter = notificationCounter;
        }

        /**
         * DownloadManager calls this on every state change of a download. Only the completed and
         * failed cases pick a notification. The title and the record key come from request.data
         * decoded as UTF-8 and from request.uri as text. Any exception in the body is caught and
         * logged, and then no notification is posted.
         */
        @Override
        public void onDownloadChanged(DownloadManager downloadManager, Download download, Exception finalException) {
            try {
                Notification notification = null;

                // The numeric cases follow ExoPlayer's Download.STATE_* values, as the log texts
                // show; for example 2 is downloading and 7 is restarting.
                switch (download.state) {
                    case 3: { // completed
                        Log.d("mKiddo", "Download completed, index: " + downloadManager.getDownloadIndex() + ",, percentage: " + download.getPercentDownloaded() + ",, Request id:  " + download.request.id);

                        Log.d("mKiddo", "Download completed, Request customCacheKey: " + download.request.customCacheKey + ",, mimeType: " + download.request.mimeType + ",, Request keySetId:  " + Arrays.toString(download.request.keySetId) + ",, Request uri:  " + download.request.uri + ",, Request streamKeys:  " + download.request.streamKeys + ",, Request title:  " + Util.fromUtf8Bytes(download.request.data));

                        // Tapping the notification opens MediaPlayActivity with the stored content
                        // id and list position 0. getContentId runs first, so if no row matches
                        // this title and URI, its exception skips the notification, the record
                        // update and the completion event.
                        Intent mIntent = new Intent(appContext, MediaPlayActivity.class);
                        mIntent.putExtra("content_id", getContentId(appContext, Util.fromUtf8Bytes(download.request.data), String.valueOf(download.request.uri)));
                        mIntent.putExtra("called_from", "DownloadNotification");
                        mIntent.putExtra("downloaded_list_position", 0);

                        PendingIntent mPendingIntent = PendingIntent.getActivity(appContext, 0, mIntent, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                        notification = notificationHelper
                                .buildDownloadCompletedNotification(appContext, 2131231970, mPendingIntent, Util.fromUtf8Bytes(download.request.data));

                        // exoContentId and remark are stored as empty strings and isFavorite as
                        // true. The index column gets the manager's DownloadIndex object turned
                        // into text by String.valueOf.
                        updateDownloadRecord(String.valueOf(download.request.uri), Util.fromUtf8Bytes(download.request.data), "", String.valueOf(downloadManager.getDownloadIndex()), download.request.mimeType, true, download.getPercentDownloaded(), "");

                        completionEvents.onNext("Download completed for uri: " + download.request.uri);

                        break;
                    }
                    case 2: {
                        Log.d("mKiddo", "STATE_DOWNLOADING called");

                        break;
                    }
                    case 0: {
                        Log.d("mKiddo", "STATE_QUEUED called.");
                        break;
                    }
                    case 1: {
                        Log.d("mKiddo", "STATE_STOPPED called");
                        break;
                    }
                    case 7: {
                        Log.d("mKiddo", "STATE_RESTARTING called");
                        break;
                    }
                    case 5: {
                        Log.d("mKiddo", "STATE_REMOVING called");
                        break;
                    }
                    case 4: { // failed
                        Log.d("mKiddo", "Download Failed. ");
                        // Tapping the failure notification opens TracePathActivity; the title
                        // shown is again the UTF-8 text of request.data.
                        notification = notificationHelper.buildDownloadFailedNotification(appContext, android.R.drawable.stat_notify_error, PendingIntent.getActivity(appContext, 0, new Intent(appContext, TracePathActivity.class), Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK), Util.fromUtf8Bytes(download.request.data));

                        // The row is updated as for a completion, storing whatever percentage was
                        // reached before the failure.
                        updateDownloadRecord(String.valueOf(download.request.uri), Util.fromUtf8Bytes(download.request.data), "", String.valueOf(downloadManager.getDownloadIndex()), download.request.mimeType, true, download.getPercentDownloaded(), "");
                        break;
                    }
                    default:
                        Log.d("mKiddo", "Download not failed but had an issue, DownloadState: " + download.state);
                        break;
                }

                // finalException is logged whatever the state, including states that also posted a
                // notification.
                if (finalException != null) {
                    Log.d("mKiddo", "Download not failed but had an issue, finalException:" + finalException.getMessage());
                }

                if (notification != null) {
                    // FLAG_AUTO_CANCEL removes the notification once the user taps it.
                    notification.flags |= Notification.FLAG_AUTO_CANCEL;

                    Context appContext = this.appContext;
                    NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
                    // A missing NotificationManager becomes a NullPointerException here, which the
                    // outer catch logs.
                    Objects.requireNonNull(notificationManager);
                    // Post-increment: the current counter is the id, and the counter moves on for
                    // the next post.
                    notificationManager.notify(notificationCounter++, notification);
                } else {
                    Log.d("mKiddo", "notification null: ");
                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.d("mKiddo", "Download Exception: " + e.getMessage() + ", Cause:" + e.getCause());
            }
        }
    }
}
