/*
 * Shows a screen with a title and a WebView. onCreateView inflates the layout, sets the title from
 * a string resource and wires the back control to PopBackStackListener. It then hands a
 * SiteInfoCallback bound to this fragment to an InternetCheckTask. The static hideLoading lets
 * network callbacks stop the progress indicator through the fragment's rootView.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.download.AppUtils;
import app.api.ApiUtils.InternetCheckTask;

public class AllBlockContentsFragment2 extends Fragment {
    public View rootView;
    public WebView webView;
    public TextView titleView;

    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
        // The host activity is kept in a field so helper classes bound to this fragment can reach
        // it.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(2131624094, container, false);
        rootView = view;
        titleView = view.findViewById(2131429045);
        webView = rootView.findViewById(2131429127);
        titleView.setText(getString(2131952076));
        rootView.findViewById(2131428089)
                .setOnClickListener(new PopBackStackListener(this));
        new InternetCheckTask(new SiteInfoCallback(this));
        return rootView;
    }

    /**
     * This method is static and takes the fragment as an argument so callback classes can call it.
     * rootView must already be set by onCreateView, or the lookup throws NullPointerException.
     */
    public static void hideLoading(AllBlockContentsFragment2 fragment) {
        Log.d("AllBlockContents", "hideLoading");
        AppUtils.hideLoader((ImageView) fragment.rootView.findViewById(R.id.progress_indicator));
    }

}
