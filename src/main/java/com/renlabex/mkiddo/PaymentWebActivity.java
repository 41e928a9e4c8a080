/*
 * Shows a payment page in a WebView inside a toolbar screen. onCreate reads the payment URL and
 * related details from the intent into public fields, configures the WebView, attaches a download
 * listener, chrome client and web client defined in other classes, hands a connectivity listener
 * to InternetCheckTask and then loads the URL. isPdf offers a case-insensitive suffix test for
 * links. The inner PaymentChromeClient shows a full-screen custom view and later restores the
 * window's UI flags and orientation it saved. The up arrow and back key both close the screen.
 */
package com.renlabex.mkiddo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.api.ApiUtils.InternetCheckTask;
import app.storybook.ui.ContentCallback;
import app.storybook.ui.PaymentWebConnectivityListener;
import app.storybook.ui.PaymentWebContextWrapper;
import app.storybook.ui.PaymentWebClient;

import java.util.Locale;
import java.util.Objects;

public class PaymentWebActivity extends AppCompatActivity {

    public String paymentUrl = "";
    public String startingActivity = "";
    public String billingOperatorId = "";
    public String paymentAmount = "0";
    public String packageName = "no_package_name";
    public WebView webView;
    public ProgressBar progressBar ;
    public LinearLayout loadingLayout;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_web);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_update);
        toolbar.setTitle("mKiddo Payment");
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        context = PaymentWebActivity.this;

        //set status bar color
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        if (getIntent().hasExtra("PAYMENT_URL")) {
            paymentUrl = getIntent().getStringExtra("PAYMENT_URL");
        }

        if (getIntent().hasExtra("PACKAGE_NAME")) {
            packageName = getIntent().getStringExtra("PACKAGE_NAME");
        }


        if (getIntent().hasExtra("BILLING_OPERATOR_ID")) {
            billingOperatorId = getIntent().getStringExtra("BILLING_OPERATOR_ID");
        }

        if (getIntent().hasExtra("PAYMENT_AMOUNT")) {
            paymentAmount = getIntent().getStringExtra("PAYMENT_AMOUNT");
        }

        if (getIntent().hasExtra("starting_activity")) {
            startingActivity = getIntent().getStringExtra("starting_activity");
            Log.d("mKiddo", " \n starting activity ....." + getIntent().getStringExtra("starting_activity"));
        }

        // Runs after the primary dark colour is set above, so the status bar ends up yellow.
        Window window1 = this.getWindow();
        window1.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        window1.setStatusBarColor(Color.YELLOW);



        progressBar = (ProgressBar) findViewById(R.id.progressbar_update_app);
        loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
        loadingLayout.setVisibility(View.GONE);
        webView = (WebView) findViewById(R.id.webView_update_app);
        webView.getSettings().setAppCachePath(context.getCacheDir().getAbsolutePath() );
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setAllowContentAccess(true);

        webView.getSettings().setUseWideViewPort(true);

        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // File access is disabled in all three forms, while content-provider access stays enabled.
        webView.getSettings().setAllowFileAccess(false);

        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // HTTPS payment pages cannot load plain HTTP resources, and media may play without a tap.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.setDownloadListener(new ContentCallback(this));
        webView.setWebChromeClient(new PaymentWebContextWrapper(this, context));
        // All three handlers are attached before loadUrl, so the first navigation already uses
        // them.
        webView.setWebViewClient(new PaymentWebClient(this, webView));
        new InternetCheckTask(new PaymentWebConnectivityListener(this));

        webView.loadUrl(paymentUrl);

        Log.d("mKiddo","loading...");

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A link to a PDF file, which PaymentWebClient hands to an outside viewer.
     */
    public boolean isPdf(String url) {
        // Locale.ROOT keeps the lowercasing independent of the device language, so ".PDF" matches;
        // a URL with a query or fragment after the extension, such as "a.pdf?x=1", does not.
        return url.toLowerCase(Locale.ROOT).endsWith(".pdf");
    }

    //payment chrome client to process chrome related event
    public class PaymentChromeClient extends WebChromeClient {
        /**
         * Non-null exactly while a custom view is attached to the decor view; onShowCustomView
         * uses it to detect a second request.
         */
        public View customView;
        public CustomViewCallback customViewCallback;
        /**
         * Shadows the activity's own context field; only getDefaultVideoPoster reads it.
         */
        public Context context;
        public int originalOrientation;
        public int originalSystemUiVisibility;

        public PaymentChromeClient(Context context) {
            this.context = context;
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // Supplies the bitmap shown in place of a video before it plays, decoded from the app
            // resources on each call.
            return BitmapFactory.decodeResource(context.getApplicationContext().getResources(), R.drawable.video);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            Log.d("mKiddo", "onReceivedTitle URL Title changed: " + title);
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // A second show request while a view is already up hides the current view and returns
            // without showing the new one.
            if (customView != null) {
                onHideCustomView();
                return;
            }
            customView = view;
            // The UI flags and requested orientation are saved before they change, so
            // onHideCustomView can put them back.
            originalSystemUiVisibility = getWindow().getDecorView()
                    .getSystemUiVisibility();
            originalOrientation = getRequestedOrientation();
            customViewCallback = callback;
            ((FrameLayout) getWindow().getDecorView())
                    .addView(customView, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            // The custom view is added to the decor view, cast to FrameLayout, centred at
            // wrap-content size, and then the system bars are hidden in immersive mode.
            getWindow().getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                    View.SYSTEM_UI_FLAG_IMMERSIVE |
                                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                                    View.SYSTEM_UI_FLAG_FULLSCREEN
                    );
        }

        @Override
        public void onHideCustomView() {
            ((FrameLayout) getWindow().getDecorView()).removeView(customView);
            // Expects a custom view to be showing, since customViewCallback is used below;
            // clearing customView lets the next show request go through.
            customView = null;
            getWindow().getDecorView().setSystemUiVisibility(
                    originalSystemUiVisibility);
            setRequestedOrientation(originalOrientation);
            // WebView is told the view has gone only after the window flags and orientation are
            // restored.
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.d("mKiddo", "Menu item clicked");
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // The toolbar's up arrow behaves the same as the back key.
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
