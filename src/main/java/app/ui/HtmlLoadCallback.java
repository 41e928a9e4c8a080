/*
 * Connectivity callback for a WebViewFragment. When online, it shows the web view and loads the
 * stored HTML string, trimmed, as UTF-8 text/html with no base URL. When offline, it shows a toast
 * and leaves the web view as it was.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.api.ApiUtils;

public final class HtmlLoadCallback implements ApiUtils.InternetCheckTask.InternetCheckCallback {
    public final WebViewFragment owner;
    public final String html;

    public HtmlLoadCallback(WebViewFragment owner, String string) {
        this.owner = owner;
        this.html = string;
    }

    @Override
    public final void onResult(Boolean isConnected) {
        WebViewFragment data = owner;
        String htmlString = html;
        // isConnected is unboxed here, so a null result would throw.
        if (isConnected) {
            Log.d("AllBlockContents", "Internet connection status: " + isConnected);
            // Load HTML content
            data.webView.setVisibility(View.VISIBLE);
            data.webView.loadDataWithBaseURL(
                    null, htmlString.trim(), "text/html", "utf-8", null
            );
            return;
        }

        Toast.makeText(data.getContext(), "no internet connection found", Toast.LENGTH_SHORT).show();
    }
}
