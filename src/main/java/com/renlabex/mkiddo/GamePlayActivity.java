/*
 * Hosts a web game in a full-screen WebView: onCreate reads the game link and content details from
 * the launching intent, records a start time, derives a session id from the content id and that
 * time, configures the WebView and loads the link. The inner client keeps every navigation inside
 * the same WebView and hides the progress bar once a page finishes. Pressing back closes the
 * screen and reports how long the game ran, using the start time set in onCreate and the session
 * fields built from it.
 */
package com.renlabex.mkiddo;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.renlabex.j_activity.AppIntroActivity;

import app.common.ShareHelper;
import app.api.ApiUtils.InternetCheckTask;
import app.storybook.ui.GamePlayConnectivityListener;
import app.storybook.ui.GamePlayDownloadListener;

public class GamePlayActivity extends AppIntroActivity {
    public WebView webView;
    public LinearLayout loadingLayout;
    public ProgressBar progressBar ;
    public Context context;
    public String gameUrl = "";
    public String contentName = "";
    public String contentId = "";
    public String sessionId = "";
    public long startTime = 0;
    public long endTime = 0;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        //track game play duration
        try {
            endTime = System.currentTimeMillis();
            // Elapsed milliseconds are divided by 1000 with integer division, so fractions are
            // dropped: a start of 10000 and an end of 75500 give 65 seconds.
            long duration = (endTime - startTime)/1000;
            int intDuration = (int) duration;

            // The surrounding catch means an analytics failure is only logged and the screen still
            // finishes; context is the field set in onCreate.
            ShareHelper.sendGameSessionEvent(this, contentId, sessionId, sessionId, sessionId, String.valueOf(intDuration), String.valueOf(intDuration), context.getString(R.string.analytics_game_play_session), contentName);

        }catch (Exception e){
            Log.d("mKiddo" , e.toString());
        }

        finish();
        // Replaces the default exit animation with the app's slide transition, and must follow
        // finish to apply to this exit.
        overridePendingTransition(R.anim.left_to_right_in, R.anim.right_to_left_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_play);
        context = GamePlayActivity.this;
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        //get link url param
        if (getIntent().hasExtra("link")) {
            gameUrl = getIntent().getStringExtra("link");
            Log.d("mKiddo", "GamePlay link: "  + gameUrl);
        }

        if (getIntent().hasExtra("content_id")) {
            contentId = getIntent().getStringExtra("content_id");
        }

        if (getIntent().hasExtra("content_types")) {
            getIntent().getStringExtra("content_types");
        }

        if (getIntent().hasExtra("content_name")) {
            contentName = getIntent().getStringExtra("content_name");
        }

        // The start time is taken before the WebView is built, so the reported duration also
        // covers page setup and loading; it is also joined to the content id for the session id,
        // so content id "42" and start time 123456 give "42_123456".
        startTime = System.currentTimeMillis();


        //generate session id
        sessionId = contentId + "_" + startTime;

        webView = findViewById(R.id.webview_game_play);
        // Attached before loadUrl so the very first navigation already goes through the custom
        // client.
        webView.setWebViewClient( new GamePlayWebViewClient());

        WebSettings webSetting = webView.getSettings();
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setAppCachePath(context.getCacheDir().getAbsolutePath() );
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setAllowContentAccess(true);

        webView.getSettings().setUseWideViewPort(true);
        // Starts the page at 400 percent zoom, together with the wide viewport and overview mode
        // set below.
        webView.setInitialScale(400);

        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Local file access is switched off in all three forms, while JavaScript, DOM storage and
        // the cache stay on for the game page.
        webView.getSettings().setAllowFileAccess(false);

        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // Pages loaded over HTTPS cannot pull in plain HTTP resources, and media may start playing
        // without a tap.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.setDownloadListener(new GamePlayDownloadListener(this, context));
        webView.loadUrl(gameUrl);
        // The page loads asynchronously, so this assignment is done before onPageFinished can run
        // on the main thread.
        progressBar = findViewById(R.id.progressbar_update_app);
        loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
        loadingLayout.setVisibility(View.GONE);

        //internet check
        new InternetCheckTask(new GamePlayConnectivityListener(this));

    }


    //override onCreateOptionsMenu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        //inflate the menu
        MenuInflater inflater = getMenuInflater();
        // Returning true makes the inflated menu visible.
        inflater.inflate(R.menu.mainmenu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }


    public class GamePlayWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d("mKiddo", "GamePlay link onPageFinished URL: " + url);
            // Hiding the bar on every finished page means it stays hidden after the first load;
            // progressBar is the view found in onCreate.
            super.onPageFinished(view, url);

            //hide page loading progress bar;
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("mKiddo", "GamePlay link shouldOverrideUrlLoading : " + url);
            // Every link is loaded in this same WebView and true is returned, so navigation never
            // leaves for an external browser.
            view.loadUrl(url);
            return true;
        }
    }
}
