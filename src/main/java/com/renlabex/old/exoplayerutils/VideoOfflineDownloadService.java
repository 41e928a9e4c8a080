package com.renlabex.old.exoplayerutils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.exoplayer2.ui.R;
import com.renlabex.j_activity.MediaPlayActivity;
import com.renlabex.old.model.DownloadListModel;
import com.renlabex.old.model.DownloadListModelDao;
import com.renlabex.utils.MkiddoApplication;

import app.activity.callbacks.TracePathActivity;

import d.i.a.b.l2.a0;
import d.i.a.b.l2.r;
import d.i.a.b.l2.x;
import d.i.a.b.l2.y;
import d.i.a.b.q2.g0;
import d.i.a.b.s2.l0;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import m.a.a.j.f_2;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Base class for the offline download service. Completion and failure notifications are posted by
 * DownloadStateListener below, not by this class.
 */
public class VideoOfflineDownloadService extends a0 {

    /**
     * Static, so every listener shares this one instance. On every completed download, case 3
     * hands it one string naming the uri.
     */
    public static PublishSubject<String> completionEvents = PublishSubject.create();

    public VideoOfflineDownloadService() {
        // notification id, update interval, channel id, channel name string, no channel description
        super(1, 1_000L, "download_channel", 2131951845, 0);
    }

    /**
     * Needs a row whose Name equals name and Link equals link. If nothing matches, get(0) throws.
     * Inside the listener, that drops the whole completion notification.
     */
    public static String getContentId(Context context, String name, String link) {
        f_2<DownloadListModel> qb = MkiddoApplication.instance.daoSession.getDownloadListModelDao().queryBuilder();
        qb.c(DownloadListModelDao.Properties.Name.a(name), DownloadListModelDao.Properties.Link.a(link));
        String contentId = qb.a().b().get(0).getContent_id();
        // A null content id becomes "", so the intent extra is never null.
        if (contentId == null) {
            contentId = "";
        }
        Log.d("mKiddo", "Notification ContentID: " + contentId);
        return contentId;
    }

    /**
     * Rows are matched by link only, and only the first match is updated; title is used just for
     * logging. With no match, nothing is inserted. Any exception is logged and swallowed, so
     * callers never see a failure.
     */
    public static void updateDownloadRecord(String link, String title, String exoContentId, String index, String mimeType, boolean isFavorite, float download_percentage,String remark) {
        try {

            f_2<DownloadListModel> qb = MkiddoApplication.instance.daoSession.getDownloadListModelDao().queryBuilder();
            qb.c(DownloadListModelDao.Properties.Link.a(link));
            List<DownloadListModel> oldList = qb.a().b();

            Log.d("mKiddo", "Updated downloadListModel, oldList: " + new Gson().toJson(oldList));

            if (oldList!=null&&oldList.size()>0){
                DownloadListModel downloadListModel = oldList.get(0);
                downloadListModel.setLink(link);
                downloadListModel.setExo_content_id(exoContentId);
                downloadListModel.setDownload_index(index);
                downloadListModel.setMimetype(mimeType);
                downloadListModel.setIsFavorite(isFavorite);
                downloadListModel.setDownloading_percentage(download_percentage);
                downloadListModel.setReserve_column1(remark);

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
     * Receives download callbacks. Only codes 3 and 4 of download.b post a notification. Every
     * other code only logs.
     */
    public static final class DownloadStateListener implements x.d_2 {
        public final Context appContext;
        public final g0 notificationHelper;
        /**
         * Each notification is posted under the current value, which is then incremented.
         * Successive downloads therefore get distinct ids and don't replace each other.
         */
        public int notificationCounter = 0;

        public DownloadStateListener(Context context, g0 notificationHelper, int notificationCounter) {
            // Only the application context is kept, so the passed Context is not held after
            // construction.
            appContext = context.getApplicationContext();
            this.notificationHelper = notificationHelper;
            this.notificationCounter = notificationCounter;
        }

        @Override
        public void a(x downloadManager, r download, Exception finalException) {
            try {
                Notification notification = null;

                switch (download.b) {
                    case 3: { // completed
                        Log.d("mKiddo", "Download completed, index: " + downloadManager.c_4 + ",, percentage: " + download.h.b + ",, Request id:  " + download.a_4.l);

                        Log.d("mKiddo", "Download completed, Request customCacheKey: " + download.a_4.q + ",, mimeType: " + download.a_4.n + ",, Request keySetId:  " + Arrays.toString(download.a_4.p) + ",, Request uri:  " + download.a_4.m + ",, Request streamKeys:  " + download.a_4.o + ",, Request title:  " + l0.t(download.a_4.r));

                        Intent mIntent = new Intent(appContext, MediaPlayActivity.class);
                        // The title and uri strings must equal the Name and Link stored for the
                        // download, or the lookup throws.
                        mIntent.putExtra("content_id", getContentId(appContext, l0.t(download.a_4.r), String.valueOf(download.a_4.m)));
                        mIntent.putExtra("called_from", "DownloadNotification");
                        mIntent.putExtra("downloaded_list_position", 0);

                        PendingIntent mPendingIntent = PendingIntent.getActivity(appContext, 0, mIntent, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                        notification = notificationHelper
                                .a(appContext, 2131231970, mPendingIntent, l0.t(download.a_4.r), R.string.exo_download_completed);

                        // Failures at case 4 write exactly the same values as completions,
                        // including isFavorite true. Only the notification differs.
                        updateDownloadRecord(String.valueOf(download.a_4.m), l0.t(download.a_4.r), "", String.valueOf(downloadManager.c_4), download.a_4.n, true, download.h.b, "");

                        completionEvents.onNext("Download completed for uri: " + download.a_4.m);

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
                        notification = notificationHelper.a(appContext, android.R.drawable.stat_notify_error, PendingIntent.getActivity(appContext, 0, new Intent(appContext, TracePathActivity.class), Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK), l0.t(download.a_4.r), R.string.exo_download_failed);

                        updateDownloadRecord(String.valueOf(download.a_4.m), l0.t(download.a_4.r), "", String.valueOf(downloadManager.c_4), download.a_4.n, true, download.h.b, "");
                        break;
                    }
                    default:
                        Log.d("mKiddo", "Download not failed but had an issue, DownloadState: " + download.b);
                        break;
                }

                // Logged for every code, not just failures.
                if (finalException != null) {
                    Log.d("mKiddo", "Download not failed but had an issue, finalException:" + finalException.getMessage());
                }

                if (notification != null) {
                    // Tapping the notification dismisses it.
                    notification.flags |= Notification.FLAG_AUTO_CANCEL;

                    Context appContext = this.appContext;
                    NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
                    // A null manager throws here and is caught below, so the notification is
                    // silently skipped.
                    Objects.requireNonNull(notificationManager);
                    notificationManager.notify(notificationCounter++, notification);
                } else {
                    Log.d("mKiddo", "notification null: ");
                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.d("mKiddo", "Download Exception: " + e.getMessage() + ", Cause:" + e.getCause());
            }
        }

        /**
         * The remaining callbacks add nothing here. Each forwards to the matching static method of
         * y, with this listener as the first argument.
         */
        @Override
        public void b(x downloadManager, d.i.a.b.m2.c_2 requirements, int notMetRequirements) {
            y.e(this, downloadManager, requirements, notMetRequirements);
        }

        @Override
        public void c(x downloadManager, boolean downloadsPaused) {
            y.b(this, downloadManager, downloadsPaused);
        }

        @Override
        public void d(x downloadManager, r download) {
            y.a(this, downloadManager, download);
        }

        @Override
        public void e(x downloadManager) {
            y.c(this, downloadManager);
        }

        @Override
        public void f(x downloadManager, boolean waitingForRequirements) {
            y.f(this, downloadManager, waitingForRequirements);
        }

        @Override
        public void g(x downloadManager) {
            y.d(this, downloadManager);
        }
    }
}
