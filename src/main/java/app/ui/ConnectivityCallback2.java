/*
 * Receives the result of an internet check for a SearchFragment. With a connection it hides the
 * retry view; without one it hands that view, the stored key and the fragment to
 * AppUtils.showNoNetworkView.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import app.api.ApiUtils;
import app.download.AppUtils;

public final class ConnectivityCallback2 implements ApiUtils.InternetCheckTask.InternetCheckCallback {
	public final SearchFragment fragment;
	public final String name;

	public ConnectivityCallback2(SearchFragment fragment, String key) {
		this.fragment = fragment;
		this.name = key;
	}

	@Override
	public final void onResult(Boolean result) {
		SearchFragment searchFragment = this.fragment;
		if (result) {
			Log.d("SearchFragment", "internet connection available");
			searchFragment.rootView.findViewById(R.id.retry_view).setVisibility(View.GONE);
		} else {
			Log.d("SearchFragment", "internet connection available");
			AppUtils.showNoNetworkView(this.name, this.fragment.rootView.findViewById(R.id.retry_view), this.fragment);
		}
	}
}
