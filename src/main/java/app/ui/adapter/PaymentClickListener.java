/*
 * Starts a payment for the tapped subscribed package. With a valid access token, it shows the
 * fragment's loading state and builds a request map of app name, user id, source, package id,
 * billing operator and an empty coupon code. It then enqueues getSubscriptionUrl, whose result
 * PaymentUrlCallback handles with the fragment, operator and amount. Without a valid token, it
 * shows loading and asks TokenRefresher to refresh the token, passing a request tag and the
 * fragment. The adapter's listener must be a SubscribedPackagesFragment attached to a context,
 * because requireContext is called.
 */
package app.ui.adapter;

import android.util.Log;
import android.view.View;

import com.renlabex.v2_mkiddo.model.PaymentUrlResponseModel;
import com.renlabex.v2_mkiddo.model.SubscribedPackage;

import app.download.AppUtils;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.TokenRefresher;
import app.ui.PaymentUrlCallback;
import app.ui.SubscribedPackagesFragment;
import app.util.StringHelper;

import retrofit2.Call;

import java.util.HashMap;

public class PaymentClickListener implements View.OnClickListener {
    public final SubscribedPackageAdapter adapter;
    public final int position;

    public PaymentClickListener(SubscribedPackageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SubscribedPackage subscribedPackage = adapter.items.get(position);
        SubscribedPackagesFragment fragment = (SubscribedPackagesFragment) adapter.listener;
        String packageId = String.valueOf(subscribedPackage.getPackageId());
        String billingOperator = String.valueOf(subscribedPackage.getBillingOperator());
        // The amount is not sent in the request. It only travels to PaymentUrlCallback together
        // with the billing operator.
        String amount = String.valueOf(subscribedPackage.getLastChangedAmount());
        Log.d("mKiddo", "inside requestPaymentUrl pac  " + packageId);
        if (AppUtils.isAccessTokenValid(fragment.getContext())) {
            Log.d("mKiddo", "inside requestPaymentUrl and AccessToken is Valid  ");
            fragment.showLoading();
            ApiService service = ApiClient.getRetrofit(fragment.activity).create(ApiService.class);
            HashMap map = StringHelper.singletonMap("app_name", "mKiddo_v:2.6.4");
            map.put("uid", String.valueOf(AppUtils.getUserInfo(fragment.requireContext()).getId()));
            map.put("source", "app");
            map.put("package_id", packageId);
            map.put("billing_operator", billingOperator);
            map.put("coupon_code", "");
            Call<PaymentUrlResponseModel> call = service.getSubscriptionUrl(AppUtils.getTokenInfo(fragment.requireContext()).getAccessToken(), map);
            Log.d("mKiddo", "inside requestPaymentUrl method  " + map);
            // enqueue sends the request asynchronously and delivers the response to
            // PaymentUrlCallback, so onClick returns before the payment URL arrives.
            call.enqueue(new PaymentUrlCallback(fragment, billingOperator, amount));
        } else {
            fragment.showLoading();
            new TokenRefresher()
                    .refreshAccessToken(fragment.getContext(), "NETWORK_CALL_requestPaymentUrlFromOfferPage",
                    String.valueOf(AppUtils.getUserInfo(fragment.requireContext()).getId()),
                    AppUtils.getTokenInfo(fragment.requireContext()).getRefreshToken(), fragment);
        }
    }
}
