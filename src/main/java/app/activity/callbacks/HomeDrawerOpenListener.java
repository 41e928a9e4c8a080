/*
 * Reacts to the home sliding drawer opening by requesting watch history, playing the whoosh effect
 * and refreshing the download list. The download count comes from the ExoPlayer download index.
 * The list itself is queried from the greenDAO DownloadListModel table, newest downloading date
 * first. Both the index and the built query are stored on the activity.
 */
package app.activity.callbacks;

import android.media.MediaPlayer;
import android.util.Log;
import android.widget.SlidingDrawer;

import com.renlabex.R;
import com.renlabex.j_activity.HomeActivity;
import com.renlabex.old.model.DownloadListModel;
import com.renlabex.old.model.DownloadListModelDao;
import com.renlabex.utils.MkiddoApplication;

import com.google.android.exoplayer2.offline.DownloadCursor;
import com.google.android.exoplayer2.offline.DownloadIndex;
import com.google.android.exoplayer2.offline.DownloadManager;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.Objects;

import app.storybook.choice.DownloadUtil;

public class HomeDrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {

    public final HomeActivity activity;

    public HomeDrawerOpenListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened() {
        // Uses the same request key that HomeNetworkCallback passes to the token refresher.
        this.activity.startNetworkRequest("NETWORK_CALL_REQUEST_WATCH_HISTORY");
        // Releases any earlier effect player before replacing it, as is also done when the drawer
        // closes.
        if (this.activity.effectPlayer != null) {
            this.activity.effectPlayer.release();
        }
        this.activity.effectPlayer = MediaPlayer.create(this.activity, R.raw.whoosh);
        this.activity.effectPlayer.start();
        HomeActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // Get download store
        DownloadManager downloadManager = DownloadUtil.getDownloadManager(activity);
        DownloadIndex downloadIndex = activity.anonymousHelper = downloadManager.getDownloadIndex();
        try {
            // Get DownloadList Size
            int[] states = {3};
            DownloadCursor downloadCursor = downloadIndex.getDownloads(states);
            int downloadItemCount = downloadCursor.getCount();
            // The cursor is closed right after reading the count, since only the size is needed
            // here.
            downloadCursor.close();
            Log.d("ToonBox", "DownloadList size: " + downloadItemCount);

            // Get DownloadList Store
            activity.model = MkiddoApplication.instance.daoSession.getDownloadListModelDao();
            QueryBuilder<DownloadListModel> queryBuilder = activity.model.queryBuilder();
            queryBuilder.orderDesc(DownloadListModelDao.Properties.Downloading_date);
            activity.watchHistoryModelObjectStore = queryBuilder.build();
            // The refresh runs only when at least one completed download exists; with zero, the
            // list is left as it was.
            if (downloadItemCount > 0) {
                activity.refreshDownloadList();
                Log.d("ToonBox", " download list in home activity downloadItemCount > 0");
            } else {
                Log.d("ToonBox", " download list in home activity downloadItemCount < 0");
            }

        } catch (Exception e) {
            Log.d("ToonBox", new StringBuilder("DownloadList Fragment Exception:")
                    .append(e).toString());
        }
    }
}
