/*
 * Steers a payment WebView, with every navigation handled by the app rather than the WebView. A
 * URL on the portal domain ends the web flow and opens the payment status screen; a PDF goes to an
 * outside viewer; and any other link is loaded with a fixed portal Referer. Page start, finish and
 * error events show or hide the activity's progress bar. A portal URL recorded in history without
 * the app marker is reloaded with it.
 */
package app.storybook.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renlabex.mkiddo.PaymentStatusActivity;
import com.renlabex.mkiddo.PaymentWebActivity;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PaymentWebClient extends WebViewClient {

    public final PaymentWebActivity activity;
    public final WebView webView;

    public PaymentWebClient(PaymentWebActivity ac, WebView wv) {
        super();

        activity = ac;
        webView = wv;
    }

    // portal pages are reloaded with the app marker if it is missing
    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        Log.d("StoryApp", "PaymentWebActivity doUpdateVisitedHistory URL: " + url);
        // The check uses contains, so the portal text may appear anywhere in the URL, not only as
        // its host.
        if (url.contains("http://storyportal.example/") || url.contains("https://storyportal.example/")) {
            if (!url.contains("src=app")) {
                if (url.contains("?")) {
                    url = url + "&src=app";
                } else {
                    url = url + "?src=app";
                }
                Log.d("StoryApp", "PaymentWebActivity doUpdateVisitedHistory changed url:" + url);
                // The reloaded URL now holds "src=app", so its own history update falls through to
                // the default and the reload does not repeat.
                webView.loadUrl(url);
            } else {
                super.doUpdateVisitedHistory(view, url, isReload);
            }
        } else {
            super.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.d("StoryApp", "\nPaymentWebActivity onPageFinished");

        try {
            // Both lookups run asynchronously; their values only reach the log, after this method
            // returns.
            view.evaluateJavascript("javascript:window.localStorage.getItem('operator')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    Log.d("StoryApp", "onPageFinished Local_storage value, operator: " + s);
                }
            });
            view.evaluateJavascript("javascript:window.localStorage.getItem('vmsisdn')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    Log.e("StoryApp", "onPageFinished Local_storage value, vmsisdn: " + s);
                }
            });
            super.onPageFinished(view, url);
            // If an earlier call in the try throws, this line is skipped and the bar stays
            // visible.
            activity.progressBar.setVisibility(View.GONE);
        } catch(Exception e) {
            Log.d("StoryApp", "\nException in  PaymentWebActivity onPageFinished " + e);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);

        // The bar is hidden for any resource error, not only for the main page.
        activity.progressBar.setVisibility(View.GONE);
        Log.d("StoryApp", "WebClient error:" + error.getDescription());
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // The default returns no response, so the WebView fetches every resource itself.
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.d("StoryApp", "PaymentWebActivity shouldOverrideUrlLoading URL: " + url);
        // Any URL on the portal domain or its subdomains counts as the end of the payment, and its
        // URL is handed on for the status check.
        if(isPortalHost(url)) {
            Log.d("StoryApp", "shouldOverrideUrlLoading URL matched payment succeeded: ");
            Log.d("StoryApp", "\n\nwebpage PAYMENT_AMOUNT" + activity.paymentAmount);
            Log.d("StoryApp", "\n\nwebpage PACKAGE_NAME" + activity.packageName);

            Intent i = new Intent(activity.context, PaymentStatusActivity.class);
            i.putExtra("PAYMENT_AMOUNT", activity.paymentAmount);
            i.putExtra("PACKAGE_NAME", activity.packageName);
            i.putExtra("PARENT_ACTIVITY", activity.startingActivity);
            i.putExtra("BILLING_OPERATOR_ID", activity.billingOperatorId);
            i.putExtra("PAYMENT_STATUS_URL", url);
            activity.context.startActivity(i);
            ((Activity) (activity.context)).finish();
        }
        else if(activity.isPdf(url)) {
            Log.d("StoryApp", "PDF_URL: " + url);
            // Loading stops so the WebView does not try to show the PDF itself; the clear-top flag
            // goes with the view intent.
            webView.stopLoading();
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setDataAndType(Uri.parse(url), "application/pdf");
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.context.startActivity(i);
        }
        else {
            String refererStr = "http://storyportal.example/?src=app";
            Map<String, String> headers = null;
            headers = new HashMap<String, String>();
            headers.put("Referer", refererStr);
            Log.d("StoryApp", " url for amin " + url);
            // portal link that already carries a user id
            if(url.length() > 40 && (url.startsWith("http://storyportal.example/") || url.startsWith("https://storyportal.example/")) && url.contains("&endUserId=")) {
                url = url + "&src=app";
                webView.loadUrl(url, headers);
            }
            // any other portal link gets the app marker
            else if(url.startsWith("http://storyportal.example/") || url.startsWith("https://storyportal.example/")) {
                if (url.contains("?")) {
                    url = url + "&src=app";
                } else {
                    url = url + "?src=app";
                }

                webView.loadUrl(url, headers);
                return true;
            }
            else {
                webView.loadUrl(url, headers);
            }
        }
        // Returning true tells the WebView the app has handled the URL, whichever branch ran.
        return true;
    }

    private static boolean isPortalHost(String url) {
        // A URL without a host, such as "about:blank", yields null and is rejected.
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        // The comparison ignores case and needs an exact match or a dot before the domain, so
        // "pay.storyportal.example" matches but "xstoryportal.example" does not.
        return host.equals("storyportal.example") || host.endsWith(".storyportal.example");
    }
}
