/*
 * Receives the result of a connectivity check and either sends the home-page request or shows the
 * no-network view. With a connection it first hides that view. If the stored access token is not
 * valid, it starts a token refresh and stops, and the fragment's token callbacks call
 * requestHomeData again. Otherwise it builds the parameters from the stored user, current child
 * and token, and enqueues the call with HomeResponseCallback.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import app.api.ApiUtils.InternetCheckTask;
import app.download.AppUtils;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.TokenRefresher;
import app.util.StringHelper;

import com.renlabex.v2_mkiddo.model.HomeResponseModel;

import java.util.HashMap;

public final class HomeDataRequestCallback implements InternetCheckTask.InternetCheckCallback {
    public final HomeFragment2 fragment;
    public final String requestName;

    @Override
    public final void onResult(Boolean isInternetAvailable) {
        HomeFragment2 fragment = this.fragment;
        String requestName = this.requestName;

        if (isInternetAvailable) {
            Log.d("mKiddo", "internet connection available");
            fragment.rootView.findViewById(2131428298).setVisibility(View.GONE);
            try {
                // The tag NETWORK_CALL_REQUEST_HOME_DATA given to the refresh is what the
                // fragment's token callbacks match before they retry.
                if (!AppUtils.isAccessTokenValid(fragment.activity)) {
                    fragment.showLoading();
                    TokenRefresher tokenRefresher = new TokenRefresher();
                    tokenRefresher.refreshAccessToken(fragment.activity, "NETWORK_CALL_REQUEST_HOME_DATA", String.valueOf(AppUtils.getUserInfo(fragment.activity).getId()), AppUtils.getTokenInfo(fragment.activity).getRefreshToken(), fragment);
                    return;
                }
                Log.d("mKiddo", "inside requestHomeData and AccessToken is Valid  ");
            } catch (Exception exception) {
                Log.d("mKiddo", exception.toString());
            }

            fragment.showLoading();
            ApiService apiService = ApiClient.getRetrofit(fragment.activity).create(ApiService.class);
            HashMap<String, String> params = StringHelper.singletonMap("app_name", "mKiddo_v:2.6.4");

            params.put("uid", String.valueOf(AppUtils.getUserInfo(fragment.activity).getId()));
            params.put("child_id", String.valueOf(AppUtils.getCurrentChild(fragment.activity).getChildId()));
            params.put("source", "app");
            // Stays empty when no token info or access token is stored, so the call is still made
            // without a token.
            String accessToken = "";

            if (AppUtils.getTokenInfo(fragment.activity) != null && (AppUtils.getTokenInfo(fragment.activity).getAccessToken() != null)) {
                accessToken = AppUtils.getTokenInfo(fragment.activity).getAccessToken();
            }

            retrofit2.Call<HomeResponseModel> home = apiService.getHomePageContent(accessToken, params);
            Log.d("mKiddo", "inside requestHomeData method  " + params);
            Log.d("mKiddo", "Token  " + AppUtils.getTokenInfo(fragment.activity));
            home.enqueue(new HomeResponseCallback(fragment));
        } else {
            Log.d("mKiddo", "internet connection available");
            // requestName is handed to the no-network view here, which is its only use in this
            // class.
            AppUtils.showNoNetworkView(requestName, fragment.rootView.findViewById(2131428298), fragment);
        }

    }

    public HomeDataRequestCallback(HomeFragment2 fragment, String requestName) {
        this.fragment = fragment;
        this.requestName = requestName;
    }
}
