/*
 * As the quiz web page's download listener, turns each download into an ACTION_VIEW intent
 * carrying the URL and the reported MIME type, so whichever app accepts it does the saving or
 * display.
 */
package app.core.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.DownloadListener;

import com.renlabex.j_activity.QuizActivity;

/**
 * Downloads started in the quiz page are handed to an outside app.
 */
public final class FileDownloadHandler implements DownloadListener {
    public final QuizActivity activity;
    public final Context context;

    public FileDownloadHandler(QuizActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Log.d("mKiddo", "download: " + url);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), mimetype);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no app for that URL and type, the download is only logged and goes nowhere.
            Log.w("mKiddo", "no app to open download: " + url, e);
        }
    }
}
