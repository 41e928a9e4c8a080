package app.storybook.choice;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadCursor;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import com.renlabex.old.exoplayerutils.VideoOfflineDownloadService;
import com.renlabex.old.model.DownloadListModel;
import com.renlabex.old.model.DownloadListModelDao;
import com.renlabex.old.model.VideoItemModel;
import com.renlabex.utils.MkiddoApplication;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Tracks the downloads of the download manager by uri and starts or removes them (the ExoPlayer
 * demo's DownloadTracker). A started download is also recorded in the download list table, which
 * the downloads row and the download service read.
 */
public class DownloadTracker {

    /** Told whenever a tracked download changes or is removed. */
    public interface Listener {
        void onDownloadsChanged();
    }

    public final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();
    public final Context context;
    public final HttpDataSource.Factory httpDataSourceFactory;
    public final HashMap<Uri, Download> downloads = new HashMap<>();
    public DownloadHelper downloadHelper;

    public DownloadTracker(Context context, HttpDataSource.Factory httpDataSourceFactory, DownloadManager downloadManager) {
        this.context = context.getApplicationContext();
        this.httpDataSourceFactory = httpDataSourceFactory;
        downloadManager.addListener(new DownloadManagerListener());
        try (DownloadCursor cursor = downloadManager.getDownloadIndex().getDownloads()) {
            while (cursor.moveToNext()) {
                Download download = cursor.getDownload();
                downloads.put(download.request.uri, download);
            }
        } catch (IOException e) {
            Log.w("mKiddo", "Failed to query downloads", e);
        }
    }

    /** A download that is queued, running or complete counts; a failed one does not. */
    public boolean isDownloaded(MediaItem mediaItem) {
        return getDownloadRequest(Assertions.checkNotNull(mediaItem.playbackProperties).uri) != null;
    }

    public DownloadRequest getDownloadRequest(Uri uri) {
        Download download = downloads.get(uri);
        return download != null && download.state != Download.STATE_FAILED ? download.request : null;
    }

    /**
     * Removes the item's download if it has one that has not failed; otherwise prepares the item and
     * starts downloading all of it, titled with the video's name.
     */
    public void toggleDownload(FragmentManager fragmentManager, MediaItem mediaItem, RenderersFactory renderersFactory, VideoItemModel videoItem) {
        Download download = downloads.get(Assertions.checkNotNull(mediaItem.playbackProperties).uri);
        if (download != null && download.state != Download.STATE_FAILED) {
            DownloadService.sendRemoveDownload(context, VideoOfflineDownloadService.class, download.request.id, false);
            return;
        }
        if (downloadHelper != null) {
            downloadHelper.release();
        }
        downloadHelper = DownloadHelper.forMediaItem(context, mediaItem, renderersFactory, httpDataSourceFactory);
        downloadHelper.prepare(new StartDownloadCallback(videoItem));
    }

    /**
     * The row is matched later by link (progress) and by name plus link (the completion
     * notification), so name is the request's title and link its uri. A link already listed gets no
     * second row.
     */
    public static void saveDownloadRecord(DownloadRequest request, VideoItemModel videoItem) {
        DownloadListModelDao dao = MkiddoApplication.instance.daoSession.getDownloadListModelDao();
        String link = String.valueOf(request.uri);
        if (dao.queryBuilder().where(DownloadListModelDao.Properties.Link.eq(link)).count() == 0) {
            dao.insert(new DownloadListModel(null, videoItem.getContent_id(), Util.fromUtf8Bytes(request.data),
                    videoItem.getDescription(), link, videoItem.thumbnail, new Date(), videoItem.view, "", "",
                    request.mimeType, videoItem.isFavorite(), 0f, ""));
        }
    }

    public final class StartDownloadCallback implements DownloadHelper.Callback {

        public final VideoItemModel videoItem;

        public StartDownloadCallback(VideoItemModel videoItem) {
            this.videoItem = videoItem;
        }

        @Override
        public void onPrepared(DownloadHelper helper) {
            DownloadRequest request = helper.getDownloadRequest(Util.getUtf8Bytes(String.valueOf(videoItem.getName())));
            saveDownloadRecord(request, videoItem);
            DownloadService.sendAddDownload(context, VideoOfflineDownloadService.class, request, false);
            helper.release();
        }

        @Override
        public void onPrepareError(DownloadHelper helper, IOException e) {
            Toast.makeText(context, "Failed to start download", Toast.LENGTH_LONG).show();
            Log.e("mKiddo", "Failed to start download", e);
        }
    }

    public final class DownloadManagerListener implements DownloadManager.Listener {

        @Override
        public void onDownloadChanged(DownloadManager downloadManager, Download download, Exception finalException) {
            downloads.put(download.request.uri, download);
            for (Listener listener : listeners) {
                listener.onDownloadsChanged();
            }
        }

        @Override
        public void onDownloadRemoved(DownloadManager downloadManager, Download download) {
            downloads.remove(download.request.uri);
            for (Listener listener : listeners) {
                listener.onDownloadsChanged();
            }
        }
    }
}
