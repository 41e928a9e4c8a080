/*
 * Shows a web-hosted quiz inside a WebView, whose address comes from the "link" extra with the
 * signed-in user's ID and the current child's ID appended as query parameters. onCreate reads the
 * extra, configures the WebView through initWebView, starts the load, hides the loading layout and
 * then starts a connectivity check bound to this activity. QuizWebViewClient keeps every followed
 * link inside the same WebView and hides the progress bar when a page finishes. onBackPressed
 * steps back through the WebView history before it closes the activity.
 */
package com.renlabex.j_activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import app.core.activity.FileDownloadHandler;
import app.activity.callbacks.QuizConnectivityCallback;
import app.activity.callbacks.ThemeSelectActivity;
import app.api.ApiUtils.InternetCheckTask;
import app.download.AppUtils;

import com.renlabex.v2_mkiddo.model.ChildInfo;
import com.renlabex.v2_mkiddo.model.UserInfo;
import androidx.core.content.ContextCompat;

public class QuizActivity extends ThemeSelectActivity {

    public WebView webView;
    /**
     * Assigned after loadUrl in onCreate. Page callbacks arrive later on the main thread, so the
     * field is set by the time onPageFinished reads it.
     */
    public ProgressBar progressBar;
    public LinearLayout loadingContainer;
    /**
     * Set to this activity as the first step after the layout, because initWebView needs it for
     * the cache directory and the download handler.
     */
    public Context context;
    /**
     * Keeps its empty default when the intent has no "link" extra. Otherwise it holds the extra,
     * plus the query string when both lookups succeed.
     */
    public String link = "";

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_layout);
        context = this;
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor only takes effect once the window draws its own system bar backgrounds
        // and the translucent status flag is cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(context, R.color.transparent));
        if (getIntent().hasExtra("link")) {
            link = getIntent().getStringExtra("link");
            Log.d("mKiddo", "GamePlay link: " + link);
            try {
                UserInfo userInfo = AppUtils.getUserInfo(this);
                ChildInfo mKiddoChild = AppUtils.getCurrentChild(this);
                // For example, a base link "quiz/1" with user ID 7 and child ID 3 becomes
                // "quiz/1?uid=7&cid=3&source=app&app_name=…". The assignment runs only after the
                // whole expression has been evaluated.
                link = link + "?uid=" + userInfo.getId() + "&cid=" + mKiddoChild.getChildId() + "&source=app" + "&app_name=mKiddo_v:2.6.4";
            } catch (Exception e) {
                // When either lookup or ID call throws, link is never reassigned, so the page
                // loads the raw extra with no parameters.
                Log.e("mKiddo", e.toString());
            }
        }
        webView = findViewById(R.id.webview);
        initWebView(webView);
        // The load starts before the progress views are looked up, which works because loadUrl
        // returns without waiting for the page.
        webView.loadUrl(link);
        progressBar = findViewById(R.id.progress_bar);
        loadingContainer = findViewById(R.id.loading_layout);
        // Only the loading layout is hidden here. The progress bar stays visible until the first
        // page finishes.
        loadingContainer.setVisibility(View.GONE);
        // The task is not stored, so nothing in this class can cancel it later.
        new InternetCheckTask(new QuizConnectivityCallback(this));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_gameplay, menu);
        // Returning true shows the inflated gameplay menu.
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(final WebView webView) {
        // Without a custom client, link navigation could leave the app. This client keeps it in
        // the view and drives the progress bar.
        webView.setWebViewClient(new QuizWebViewClient());
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // The app cache lives in this activity's cache directory, and the next line turns it on.
        webView.getSettings().setAppCachePath(context.getCacheDir().getAbsolutePath());
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        // All three file-access switches are off, so file URLs cannot be read from the page.
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(false);
        // Lets game audio and video start without a tap.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // Lets HTTP resources load inside HTTPS pages without being blocked.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // The activity is passed twice, once as itself and once through context, which is the same
        // object.
        webView.setDownloadListener(new FileDownloadHandler(this, context));
    }

    /**
     * Declared as an inner class rather than a static one so it can reach the activity's
     * progressBar field.
     */
    public class QuizWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d("mKiddo", "GamePlay link onPageFinished URL: " + url);
            super.onPageFinished(view, url);
            // Runs after every finished page, later navigations included, so the bar stays hidden
            // after the first load.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {

            Log.d("mKiddo", "GamePlay link shouldOverrideUrlLoading : " + url);
            // Loads each requested URL in the same view and returns true to mark it handled, so no
            // link is handed to an external browser.
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        // Back moves through the pages visited in the WebView first, and the activity closes only
        // when there is no history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

}
