/*
 * Creates, on first request, one shared set of ExoPlayer download objects and hands out that same
 * set for the rest of the process: a database provider, a download cache in a "downloads" folder,
 * an HTTP source factory, a download manager with its tracker, and a notification helper. Every
 * getter is synchronized on the class and builds what it needs from the other getters, so callers
 * may ask in any order. The playback data source and the download manager share one cache, which
 * is how finished downloads become readable by the player.
 */
package app.storybook.choice;

import android.content.Context;

import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.ui.DownloadNotificationHelper;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;
import java.util.concurrent.Executors;

/**
 * The app's one download manager, download cache and download tracker (the ExoPlayer demo's
 * DemoUtil). The player reads through the download cache, so downloaded items play offline.
 */
public final class DownloadUtil {

    public static final String DOWNLOAD_NOTIFICATION_CHANNEL_ID = "download_channel";

    private static DataSource.Factory dataSourceFactory;
    private static HttpDataSource.Factory httpDataSourceFactory;
    private static DatabaseProvider databaseProvider;
    private static Cache downloadCache;
    private static DownloadManager downloadManager;
    private static DownloadTracker downloadTracker;
    private static DownloadNotificationHelper downloadNotificationHelper;

    /**
     * The first call fixes the factory for good, and later calls ignore their context argument.
     */
    public static synchronized DataSource.Factory getDataSourceFactory(Context context) {
        if (dataSourceFactory == null) {
            context = context.getApplicationContext();
            // The cache-write sink is null, so streamed bytes are never stored and only the
            // download manager fills the cache. FLAG_IGNORE_CACHE_ON_ERROR makes reads skip the
            // cache once a cache error occurs.
            dataSourceFactory = new CacheDataSource.Factory()
                    .setCache(getDownloadCache(context))
                    .setUpstreamDataSourceFactory(new DefaultDataSourceFactory(context, getHttpDataSourceFactory()))
                    .setCacheWriteDataSinkFactory(null)
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
        }
        return dataSourceFactory;
    }

    public static synchronized DownloadManager getDownloadManager(Context context) {
        ensureDownloadManagerInitialized(context);
        return downloadManager;
    }

    /**
     * The tracker exists only once the manager does, so asking for it first also creates the
     * download manager.
     */
    public static synchronized DownloadTracker getDownloadTracker(Context context) {
        ensureDownloadManagerInitialized(context);
        return downloadTracker;
    }

    public static synchronized DownloadNotificationHelper getDownloadNotificationHelper(Context context) {
        if (downloadNotificationHelper == null) {
            downloadNotificationHelper = new DownloadNotificationHelper(context, DOWNLOAD_NOTIFICATION_CHANNEL_ID);
        }
        return downloadNotificationHelper;
    }

    private static synchronized HttpDataSource.Factory getHttpDataSourceFactory() {
        if (httpDataSourceFactory == null) {
            httpDataSourceFactory = new DefaultHttpDataSource.Factory();
        }
        return httpDataSourceFactory;
    }

    private static synchronized void ensureDownloadManagerInitialized(Context context) {
        if (downloadManager == null) {
            // The application context is kept so the long-lived manager and tracker do not hold on
            // to an activity.
            context = context.getApplicationContext();
            // The fixed pool of six threads runs the actual download work.
            downloadManager = new DownloadManager(context, getDatabaseProvider(context), getDownloadCache(context),
                    getHttpDataSourceFactory(), Executors.newFixedThreadPool(6));
            // The tracker is built inside the same null check as the manager, so it registers its
            // listener and loads the stored download index exactly once.
            downloadTracker = new DownloadTracker(context, getHttpDataSourceFactory(), downloadManager);
        }
    }

    private static synchronized DatabaseProvider getDatabaseProvider(Context context) {
        if (databaseProvider == null) {
            databaseProvider = new ExoDatabaseProvider(context.getApplicationContext());
        }
        return databaseProvider;
    }

    private static synchronized Cache getDownloadCache(Context context) {
        if (downloadCache == null) {
            // getExternalFilesDir can return null when shared storage is unavailable. In that case
            // the cache falls back to internal storage.
            File directory = context.getExternalFilesDir(null);
            if (directory == null) {
                directory = context.getFilesDir();
            }
            // NoOpCacheEvictor never evicts, so downloaded media stays until its download is
            // removed. Only one SimpleCache may use a folder at a time, which is why this is
            // created once.
            downloadCache = new SimpleCache(new File(directory, "downloads"), new NoOpCacheEvictor(), getDatabaseProvider(context));
        }
        return downloadCache;
    }
}
