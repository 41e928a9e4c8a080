/*
 * Answers a download link clicked in the game web page by firing a view intent for the URL and its
 * mime type. The user agent, content disposition and length are not used, and a missing handler
 * only produces a log line.
 */
package app.storybook.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.DownloadListener;

import com.renlabex.mkiddo.GamePlayActivity;

/**
 * Downloads started in the game page are handed to an outside app.
 */
public final class GamePlayDownloadListener implements DownloadListener {
    public final GamePlayActivity activity;
    public final Context context;

    public GamePlayDownloadListener(GamePlayActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Log.d("mKiddo", "download: " + url);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), mimetype);
        try {
            // The viewer is launched from the stored context; the activity field is not read in
            // this method.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("mKiddo", "no app to open download: " + url, e);
        }
    }
}
