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
        // tokExp is true while the access token is still valid.
        Boolean tokExp = null;
        PushNotificationCheckActivity this$0 = this.activity;
        if (result) {
            Log.d("mKiddo",  "internet connection available");
            this$0.findViewById(R.id.error_layout).setVisibility(View.GONE);
            Long currentTime = System.currentTimeMillis();
            // Expiry is the last API call time plus expiresIn seconds in ms. For example, a call
            // at 1,000,000 ms with expiresIn 3600 expires at 4,600,000 ms.
            Long expireTime = AppUtils.getTokenInfo(this$0).getApiCallTime() + (AppUtils.getTokenInfo(this$0).getExpiresIn() * 1000L);
            // Only a time strictly after expiry counts as expired. At exactly the expiry time the
            // token is still used.
            if(currentTime > expireTime){
                Log.d(this$0.logTag,"invalid access code ");
                tokExp = false;
            }else{
                Log.d(this$0.logTag,"valid access code ");
                tokExp = true;
            }
            if(tokExp){
                Log.d(this$0.logTag, "inside requestContentDetails and AccessToken is Valid  " );
                Log.d("mKiddo", "showLoading");
                // Loading is shown only when the loading image exists.
                if(this$0.loadingImage!=null) {
                    AppUtils.showProgress(this$0.getWindow(), this$0.loadingImage);
                }
                ApiService api_ser = ApiClient.getRetrofit(this$0).create(ApiService.class);
                Map<String, String> params = new HashMap<>();

                // The request goes out only when both the user id and the child id are present.
                // Otherwise no call is made.
                if(AppUtils.getUserInfo(this$0).getId() != null && AppUtils.getCurrentChild(this$0).getChildId() != null) {
                    params.put("app_name", "mKiddo_v:2.6.4");
                    params.put("source", "app");
                    params.put("child_id", String.valueOf(AppUtils.getCurrentChild(this$0).getChildId()));
                    params.put("uid", String.valueOf(AppUtils.getUserInfo(this$0).getId()));
                    params.put("content_id", this$0.content_id);
                    Call<ContentDetailsResponseModel> call_content_details = api_ser.getContentDetails(AppUtils.getTokenInfo(this$0).getAccessToken(), params);
                    Log.d(this$0.logTag, "inside requestContentDetails method  " + params);
                    // ContentDetailsCallback handles the response.
                    call_content_details.enqueue(new ContentDetailsCallback(this$0));
                }
            }else{
                Log.d("mKiddo", "showLoading");
                if(this$0.loadingImage!=null) {
                    AppUtils.showProgress(this$0.getWindow(), this$0.loadingImage);
                }
                TokenRefresher tokenRefresher = new TokenRefresher();
                // Expired token: a refresh runs instead of the request, labelled with the
                // content-details call name. The activity serves as both context and callback.
                tokenRefresher.refreshAccessToken(this$0, "NETWORK_CALL_requestContentDetails", String.valueOf(AppUtils.getUserInfo(this$0).getId()), AppUtils.getTokenInfo(this$0).getRefreshToken(), this$0);
            }
        } else {
            Log.d("mKiddo",  "internet connection available");
            // Offline: the error layout is handed to the network error handler.
            AppUtils.showNoNetworkView("networkCallName", this$0.findViewById(R.id.error_layout), null);
        }

    }

    public PushCheckConnectivityCallback(PushNotificationCheckActivity activity) {
        this.activity = activity;
    }
}
