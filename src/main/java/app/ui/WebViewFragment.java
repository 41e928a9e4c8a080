package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.download.AppUtils;
import app.api.ApiUtils.InternetCheckTask;

/**
 * Shows the site's terms and conditions HTML in a web view. Loading starts behind a connectivity
 * check once the view is created.
 */
public class WebViewFragment extends Fragment {
    public View rootView;
    public WebView webView;

    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_terms, container, false);
        webView = rootView.findViewById(R.id.terms_web_view);
        rootView.findViewById(R.id.btn_back).setOnClickListener(new BackStackOnClickListener(this));
        // The site information request runs behind the connectivity check; SiteInfoCallback4 then
        // loads the terms text.
        new InternetCheckTask(new SiteInformationNetworkCallback(this));
        return rootView;
    }

    /**
     * Static so response callbacks can pass the fragment in. rootView is set only in onCreateView.
     */
    public static void hideLoading(WebViewFragment fragment) {
        Log.d("AllBlockContents", "hideLoading");
        AppUtils.hideLoader((ImageView) fragment.rootView.findViewById(R.id.listProgressBar));
    }
}
