/*
 * Answers a download link clicked in the payment web page by asking Android for an app that views
 * the URL with its reported mime type. When no app can take it, the click is only logged and the
 * page stays as it is.
 */
package app.storybook.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.DownloadListener;

import com.renlabex.mkiddo.PaymentWebActivity;

/**
 * Downloads started in the payment page are handed to an outside app, as PDFs are.
 */
public final class ContentCallback implements DownloadListener {
    public final PaymentWebActivity activity;

    public ContentCallback(PaymentWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Log.d("StoryApp", "download: " + url);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Data and type are set in one call because setData alone would clear the type, and
        // setType alone would clear the data.
        intent.setDataAndType(Uri.parse(url), mimetype);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("StoryApp", "no app to open download: " + url, e);
        }
    }
}
