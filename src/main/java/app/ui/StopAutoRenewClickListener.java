/*
 * Click handler that hides the header view and, when the selected package has an id, asks to stop
 * its auto-renewal. With a valid access token it shows loading and enqueues an unsubscribe call
 * whose result goes to StopAutoRenewCallback. Otherwise it shows loading and passes the refresh
 * token, a request tag and the fragment to TokenRefresher.
 */
package app.ui;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import app.download.AppUtils;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.TokenRefresher;
import app.util.StringHelper;

import com.renlabex.v2_mkiddo.model.StopAutoRenewResponseModel;

import java.util.HashMap;

/**
 * Click listener for the stop auto-renew button.
 */
public class StopAutoRenewClickListener implements View.OnClickListener {

    public final SubscribedPackagesFragment owner;

    public StopAutoRenewClickListener(SubscribedPackagesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The header is hidden before the checks, so it closes even when no package is selected
        // and nothing is sent.
        owner.headerView.setVisibility(View.GONE);
        if (owner.selectedPackage == null || owner.selectedPackage.getPackageId() == null) {
            return;
        }
        SubscribedPackagesFragment fragment = owner;
        Integer packageId = fragment.selectedPackage.getPackageId();
        if (AppUtils.isAccessTokenValid(fragment.activity)) {
            Log.d("mKiddo", "inside requestStopAutoRenew and AccessToken is Valid  ");
            fragment.showLoading();
            ApiService apiService = ApiClient.getRetrofit(fragment.activity).create(ApiService.class);

            // The request map carries app_name, the user id, the package id and a source of app,
            // with every value as a string.
            HashMap params = StringHelper.singletonMap("app_name", "mKiddo_v:2.6.4");
            params.put("uid", String.valueOf(AppUtils.getUserInfo(fragment.activity).getId()));
            params.put("package_id", String.valueOf(packageId));
            params.put("source", "app");
            retrofit2.Call<StopAutoRenewResponseModel> call = apiService.unsubscribe(
                    AppUtils.getTokenInfo(fragment.activity).getAccessToken(), params);
            Log.d("mKiddo", "inside requestStopAutoRenew method  " + params);
            call.enqueue(new StopAutoRenewCallback(fragment));
        } else {
            // Loading is shown in both branches; the refresher also receives the tag
            // NETWORK_CALL_requestStopAutoRenew and the activity id string.
            fragment.showLoading();
            TokenRefresher refresher = new TokenRefresher();
            Activity activity = fragment.activity;
            refresher.refreshAccessToken(activity, "NETWORK_CALL_requestStopAutoRenew", StringHelper.activityIdString(activity),
                    AppUtils.getTokenInfo(fragment.activity).getRefreshToken(), fragment);
        }
    }
}
