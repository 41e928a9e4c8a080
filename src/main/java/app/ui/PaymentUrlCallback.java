/*
 * Receives the reply to a payment-URL request for one package and opens PaymentWebActivity with
 * that URL. The loader is hidden on every outcome, and an unsuccessful reply stops there. A reply
 * without a URL is reported to the fragment's listener with code 16. Otherwise an analytics event
 * is sent before the payment screen starts.
 */
package app.ui;

import android.content.Intent;
import android.util.Log;

import app.callback.ErrorCallback;
import app.util.StringHelper;

import com.renlabex.mkiddo.PaymentWebActivity;
import com.renlabex.utils.MkiddoApplication;
import com.renlabex.v2_mkiddo.model.PaymentUrlResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentUrlCallback implements Callback<PaymentUrlResponseModel> {
    public final SubscribedPackagesFragment paymentFragment;
    /**
     * operatorId and amount are fixed per request and reused for the analytics label, the intent
     * extras and the log.
     */
    public final String operatorId;
    public final String amount;

    public PaymentUrlCallback(SubscribedPackagesFragment paymentFragment, String operatorId, String amount) {
        this.paymentFragment = paymentFragment;
        this.operatorId = operatorId;
        this.amount = amount;
    }

    @Override
    public void onResponse(Call<PaymentUrlResponseModel> call, Response<PaymentUrlResponseModel> response) {
        StringBuilder builder = StringHelper.newBuilder("\n\nisSuccessfull ");
        StringHelper.appendValueOf(response, builder, " code ");
        StringHelper.logDebugAppendInt(builder, response.raw().code(), "mKiddo");
        SubscribedPackagesFragment.hideLoading(paymentFragment);
        Log.d("mKiddo", "URL  : \n" + response.body());
        if (!response.isSuccessful()) {
            return;
        }
        PaymentUrlResponseModel body = response.body();
        if (body.getUrl() == null) {
            ErrorCallback listener = paymentFragment.listener;
            if (listener != null) {
                listener.onError(16, 0, "");
            }
            return;
        }
        String str = "URL  : \n" + response.body().getUrl();
        Log.d("mKiddo", str);
        String url = response.body().getUrl();
        // Analytics failures are logged and swallowed so they don't stop the payment screen from
        // opening. Example: operatorId "3" and amount "50" give the label "3 50" with the value
        // "50".
        try {
            Log.d("mKiddo", "gotoPaymentWebActivity  ");
            MkiddoApplication.instance.sendAnalyticsEvent(paymentFragment.activity, "PACKAGE_EVENT",
                    "send_package_name_on_page_item_click", operatorId + " " + amount, amount);
        } catch (Exception e) {
            Log.d("mKiddo", e.toString());
        }
        Intent intent = new Intent(paymentFragment.getContext(), PaymentWebActivity.class);
        intent.putExtra("msisdn", "8801600000000");
        intent.putExtra("starting_activity", "parentActivity");
        intent.putExtra("PAYMENT_URL", url);
        // PACKAGE_NAME gets a leading space, so amount "50" becomes " 50", while PAYMENT_AMOUNT
        // carries the bare amount.
        intent.putExtra("PACKAGE_NAME", " " + amount);
        Log.d("mKiddo", "\n\n\n\npaymentAmount =================>" + amount);
        intent.putExtra("PAYMENT_AMOUNT", amount);
        intent.putExtra("BILLING_OPERATOR_ID", operatorId);
        // requireContext throws IllegalStateException if the fragment has been detached by the
        // time the reply arrives.
        paymentFragment.requireContext().startActivity(intent);
    }

    @Override
    public void onFailure(Call<PaymentUrlResponseModel> call, Throwable throwable) {
        SubscribedPackagesFragment.hideLoading(paymentFragment);
        if (call.isCanceled()) {
            StringHelper.logThrowable(throwable, StringHelper.newBuilder(" call cancelled"), "mKiddo");
        } else {
            StringHelper.logThrowable(throwable, StringHelper.newBuilder(" inside onFailure "), "mKiddo");
        }
    }
}
