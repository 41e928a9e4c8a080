/*
 * Runs after the push-notification screen's internet check and takes one of three paths: offline
 * shows the no-network view, an expired token starts a refresh, and a valid token sends the
 * content-details request. Progress is shown only when loadingImage exists, and
 * ContentDetailsCallback receives the response.
 */
package app.activity.callbacks;

import android.util.Log;
import android.view.View;

import com.renlabex.R;
import com.renlabex.j_activity.PushNotificationCheckActivity;
import com.renlabex.v2_mkiddo.model.ContentDetailsResponseModel;

import app.download.AppUtils;
import app.api.ApiUtils.InternetCheckTask;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.TokenRefresher;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Requests the content details once an internet connection is available,
 * refreshing the access token first when it has expired.
 */
public final class PushCheckConnectivityCallback implements InternetCheckTask.InternetCheckCallback {
    public final PushNotificationCheckActivity activity;

    @Override
    public final void onResult(Boolean result) {
        // tokenValid is set only in the online branch; it stays null offline but is never read
        // there.
        Boolean tokenValid = null;
        if (result) {
            Log.d("mKiddo",  "internet connection available");
            activity.findViewById(R.id.error_layout).setVisibility(View.GONE);
            Long currentTime = System.currentTimeMillis();
            // Expiry is apiCallTime in milliseconds plus expiresIn seconds times 1000: apiCallTime
            // 1,000,000 and expiresIn 3600 give 4,600,000, so currentTime 4,600,001 counts as
            // expired while exactly 4,600,000 still counts as valid.
            Long expireTime = AppUtils.getTokenInfo(activity).getApiCallTime() + (AppUtils.getTokenInfo(activity).getExpiresIn() * 1000L);
            if(currentTime > expireTime){
                Log.d(activity.logTag,"invalid access code ");
                tokenValid = false;
            }else{
                Log.d(activity.logTag,"valid access code ");
                tokenValid = true;
            }
            if(tokenValid){
                Log.d(activity.logTag, "inside requestContentDetails and AccessToken is Valid  " );
                Log.d("mKiddo", "showLoading");
                ApiService api_ser = ApiClient.getRetrofit(activity).create(ApiService.class);
                Map<String, String> params = new HashMap<>();

                // Without both a user id and a current child id, nothing is sent and no progress
                // is shown.
                if(AppUtils.getUserInfo(activity).getId() != null && AppUtils.getCurrentChild(activity).getChildId() != null) {
                    if(activity.loadingImage!=null) {
                        AppUtils.showProgress(activity.getWindow(), activity.loadingImage);
                    }
                    params.put("app_name", "mKiddo_v:2.6.4");
                    params.put("source", "app");
                    params.put("child_id", String.valueOf(AppUtils.getCurrentChild(activity).getChildId()));
                    params.put("uid", String.valueOf(AppUtils.getUserInfo(activity).getId()));
                    params.put("content_id", activity.content_id);
                    // The access token goes in as the first argument beside the params map;
                    // content_id comes from the activity.
                    Call<ContentDetailsResponseModel> call_content_details = api_ser.getContentDetails(AppUtils.getTokenInfo(activity).getAccessToken(), params);
                    Log.d(activity.logTag, "inside requestContentDetails method  " + params);
                    call_content_details.enqueue(new ContentDetailsCallback(activity));
                }
            }else{
                Log.d("mKiddo", "showLoading");
                if(activity.loadingImage!=null) {
                    AppUtils.showProgress(activity.getWindow(), activity.loadingImage);
                }
                TokenRefresher tokenRefresher = new TokenRefresher();
                // The refresh is tagged with the request name and receives the activity both as
                // context and as last argument; no content request is sent here.
                tokenRefresher.refreshAccessToken(activity, "NETWORK_CALL_requestContentDetails", String.valueOf(AppUtils.getUserInfo(activity).getId()), AppUtils.getTokenInfo(activity).getRefreshToken(), activity);
            }
        } else {
            Log.d("mKiddo",  "internet connection available");
            // Offline, showNoNetworkView fills the error layout.
            AppUtils.showNoNetworkView("networkCallName", activity.findViewById(R.id.error_layout), null);
        }

    }

    public PushCheckConnectivityCallback(PushNotificationCheckActivity activity) {
        this.activity = activity;
    }
}
