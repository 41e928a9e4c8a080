/*
 * On an online result, the owner first requests its subscribed packages and hides its empty state,
 * and then the history call runs. With a valid token the request goes out at once and
 * PaymentHistoryCallback2 handles the reply. Otherwise TokenRefresher gets the tag
 * "NETWORK_CALL_requestPaymentHistory" with the owner as its callback, so the owner decides what
 * runs after the refresh.
 */
package app.ui;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import app.api.ApiUtils;
import app.download.AppUtils;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.TokenRefresher;
import app.util.StringHelper;

import com.renlabex.v2_mkiddo.model.PaymentHistoryResponseModel;

import java.util.HashMap;
import java.util.Objects;

/**
 * Runs when the internet check finishes for SubscribedPackagesFragment. Online, it loads the payment history,
 * first refreshing the access token if it has expired. Offline, it only shows a toast.
 */
public final class PaymentHistoryCallback implements ApiUtils.InternetCheckTask.InternetCheckCallback {
    public final SubscribedPackagesFragment owner;

    public PaymentHistoryCallback(SubscribedPackagesFragment autoRenewScreen) {
        this.owner = autoRenewScreen;
    }

    @Override // app.api.ApiUtils.InternetCheckTask.InternetCheckCallback
    public final void onResult(Boolean bool) {
        SubscribedPackagesFragment autoRenewScreen = this.owner;
        Objects.requireNonNull(autoRenewScreen);
        if (bool.booleanValue()) {
            // Packages are requested on every online result, whether or not the token is valid.
            autoRenewScreen.requestSubscribedPackages();
            autoRenewScreen.hideEmptyState();
            if (AppUtils.isAccessTokenValid(autoRenewScreen.activity)) {
                Log.d("mKiddo", "inside requestContactUs and AccessToken is Valid  ");
                // The loader is shown before either network step; the reply handlers are what hide
                // it.
                autoRenewScreen.showLoading();
                ApiService apiService = ApiClient.getRetrofit(autoRenewScreen.activity).create(ApiService.class);
                // The form starts with app_name, and StringHelper.putActivityId then fills in more
                // fields from the activity before the map is sent with the access token.
                HashMap<String, String> singletonMap = StringHelper.singletonMap("app_name", "mKiddo_v:2.6.4");
                StringHelper.putActivityId(autoRenewScreen.activity, singletonMap, "uid", "source", "app");
                retrofit2.Call<PaymentHistoryResponseModel> subscriptionHistory = apiService.getSubscriptionHistory(AppUtils.getTokenInfo(autoRenewScreen.activity).getAccessToken(), singletonMap);
                Log.d("mKiddo", "inside requestPaymentHistory method  " + singletonMap);
                subscriptionHistory.enqueue(new PaymentHistoryCallback2(autoRenewScreen));
                return;
            }
            autoRenewScreen.showLoading();
            TokenRefresher tokenRefresher = new TokenRefresher();
            Activity activity = autoRenewScreen.activity;
            // The tag lets the owner tell this refresh apart from refreshes started for other
            // calls.
            tokenRefresher.refreshAccessToken(activity, "NETWORK_CALL_requestPaymentHistory", StringHelper.activityIdString(activity), AppUtils.getTokenInfo(autoRenewScreen.activity).getRefreshToken(), autoRenewScreen);
            return;
        }
        Toast.makeText(autoRenewScreen.activity, "No internet connection found", Toast.LENGTH_SHORT).show();
    }
}
