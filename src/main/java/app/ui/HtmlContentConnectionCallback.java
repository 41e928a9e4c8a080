package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.api.ApiUtils;

/**
 * InternetCheckCallback that loads HTML content into a WebView only when a network connection is available.
 */
public final class HtmlContentConnectionCallback
		implements ApiUtils.InternetCheckTask.InternetCheckCallback {
	/**
	 * {@link AllBlockContentsFragment2} instance coordinating WebView loading and error display.
	 */
	public final AllBlockContentsFragment2 webView;
	
	/**
	 * HTML string to load into the WebView if the connection is available.
	 */
	public final String htmlContent;
	
	/**
	 * Initializes callback with WebView host and HTML content.
	 *
	 * @param webView     the {@link AllBlockContentsFragment2} instance for WebView operations
	 * @param htmlContent the HTML string to load
	 */
	public HtmlContentConnectionCallback(final AllBlockContentsFragment2 webView,
										 final String htmlContent) {
		this.webView = webView;
		this.htmlContent = htmlContent;
	}
	
	/**
	 * Shows and loads the HTML content when online, otherwise shows an error toast.
	 */
	@Override
	public void onResult(final Boolean result) {
		final AllBlockContentsFragment2 webView = this.webView;
		final String htmlContent = this.htmlContent;
		
		// A null result throws on unboxing. The WebView is made visible only when online, so
		// offline it keeps whatever visibility it had.
		if (result) {
			Log.d("AllBlockContents", "Internet connection status: " + result);
			webView.webView.setVisibility(View.VISIBLE);
			// With a null base URL the page loads as about:blank, so relative links in the HTML do
			// not resolve. The content is trimmed and read as UTF-8.
			webView.webView.loadDataWithBaseURL(null, htmlContent.trim(), "text/html", "utf-8", null);
		} else Toast.makeText(webView.getContext(), "no internet connection found", 
				Toast.LENGTH_SHORT).show();
	}
}
