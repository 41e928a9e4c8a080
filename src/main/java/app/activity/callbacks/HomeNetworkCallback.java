/*
 * Continues the home screen's watch history request once a connectivity check returns. When online
 * it hides the no-network page and, with a valid access token, posts the child and user ids to the
 * watch list endpoint, handing the reply to WatchHistoryCallback. With an invalid token it asks
 * TokenRefresher for a new token, passing the watch history request key and the activity. When
 * offline it shows the no-network view for the stored url.
 */
package app.activity.callbacks;

import android.util.Log;
import android.view.View;

import com.renlabex.R;
import com.renlabex.j_activity.HomeActivity;
import com.renlabex.v2_mkiddo.model.WatchHistoryResponseModel;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;
import app.network.TokenRefresher;
import app.download.AppUtils;
import app.api.ApiUtils.InternetCheckTask;
import retrofit2.Call;

public final class HomeNetworkCallback implements InternetCheckTask.InternetCheckCallback {
    public final HomeActivity activity;
    public final String url;

    public HomeNetworkCallback(HomeActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onResult(Boolean isConnected) {
        HomeActivity activity = this.activity;
        String url = this.url;
        Objects.requireNonNull(activity);
        if (isConnected) {
            Log.d("ToonBox", "internet connection available");
            activity.findViewById(R.id.no_network_page).setVisibility(View.GONE);
            if (activity.isAccessTokenValid())
            {
                Log.d("ToonBox", "inside requestHomeData and AccessToken is Valid  ");
                ApiService apiService = ApiClient.getRetrofit(activity).create(ApiService.class);
                Map<String, String> hashmap = new HashMap<>();
                // No call is made unless both ids are present. The loader is shown only inside
                // this branch, so a missing id starts no spinner.
                if (AppUtils.getUserInfo(activity).getId() != null && AppUtils.getCurrentChild(activity).getChildId() != null) {
                    activity.showLoading();
                    hashmap.put("child_id", String.valueOf((AppUtils.getCurrentChild(activity).getChildId())));
                    hashmap.put("uid", String.valueOf(AppUtils.getUserInfo(activity).getId()));
                    hashmap.put("source", "app");
                    hashmap.put("app_name", "ToonBox_v:2.6.4");
                    Call<WatchHistoryResponseModel> contentCountResponseCall;
                    contentCountResponseCall = apiService.getWatchList(AppUtils.getTokenInfo(activity).getAccessToken(), hashmap);
                    Log.d("ToonBox", "inside requestWatchHistory method  " + hashmap);
                    contentCountResponseCall.enqueue(new WatchHistoryCallback(activity));
                }
            } else {
                // The loader is shown before the refresh so that the screen signals work while a
                // new token is fetched.
                activity.showLoading();
                // The refresh uses the stored user id and refresh token.
                new TokenRefresher()
                    .refreshAccessToken(activity,
                        "NETWORK_CALL_REQUEST_WATCH_HISTORY",
                        String.valueOf(AppUtils.getUserInfo(activity).getId()),
                        AppUtils.getTokenInfo(activity).getRefreshToken(), activity);
            }
        } else {
            Log.d("ToonBox", "internet connection available");
            // The url given to the constructor is handed to the no-network view together with its
            // page.
            AppUtils.showNoNetworkView(url, activity.findViewById(R.id.no_network_page), null);
        }
    }
}
