/*
 * Retrofit callback for the payment URL request. On every completion it first hides the fragment's
 * loading indicator. On a successful response it sends an analytics event for the selected package
 * and starts PaymentWebActivity, passing the returned URL, package label, amount and billing
 * operator id as extras. Non-success responses and failures are only logged.
 */
package app.ui;

import android.content.Intent;
import android.util.Log;

import app.util.StringHelper;
import com.renlabex.mkiddo.PaymentWebActivity;
import com.renlabex.utils.MkiddoApplication;
import com.renlabex.v2_mkiddo.model.PaymentUrlResponseModel;

/**
 * Callback invoked when the payment URL API call completes.
 */
public class PaymentUrlCallback2 implements retrofit2.Callback<PaymentUrlResponseModel> {

    public final PaymentFragment fragment;
    public final com.renlabex.v2_mkiddo.model.Package selectedPackage;

    public PaymentUrlCallback2(PaymentFragment fragment, com.renlabex.v2_mkiddo.model.Package selectedPackage) {
        this.fragment = fragment;
        this.selectedPackage = selectedPackage;
    }

    @Override
    public void onResponse(retrofit2.Call<PaymentUrlResponseModel> call, retrofit2.Response<PaymentUrlResponseModel> response) {
        // Loading is hidden before any check, so it comes down whatever the response holds.
        PaymentFragment.hideLoading(fragment);
        StringBuilder sb = new StringBuilder();
        sb.append("\n\nisSuccessfull ");
        StringHelper.appendValueOf(response, sb, " code ");
        Log.d("mKiddo", sb.append(response.code()).toString());
        // Responses outside 200-299 stop here after the code has been logged, and no payment
        // screen opens.
        if (!response.isSuccessful()) {
            return;
        }
        if (response.body().getUrl() != null) {
            Log.d("mKiddo", StringHelper.newBuilder("URL  : \n").append(response.body().getUrl()).toString());
        }
        String url = response.body().getUrl();
        String billingOperatorId = String.valueOf(selectedPackage.getBillingOperator());
        // An analytics failure is caught and logged, so it cannot stop the payment screen from
        // opening.
        try {
            Log.d("mKiddo", "gotoPaymentWebActivity  ");
            MkiddoApplication.instance.sendAnalyticsEvent(fragment.activity, "PACKAGE_EVENT", "send_package_name_on_page_item_click",
                    selectedPackage.getTitle() + " " + selectedPackage.getAmount(), String.valueOf(selectedPackage.getAmount()));
        } catch (Exception e) {
            Log.d("mKiddo", e.toString());
        }
        Intent intent = new Intent(fragment.activity, PaymentWebActivity.class);
        intent.putExtra("msisdn", "8801000000000");
        intent.putExtra("starting_activity", fragment.argumentValue);
        intent.putExtra("PAYMENT_URL", url);
        // The label matches the one sent to analytics: title, a space, then amount. For example, a
        // title Monthly with amount 30 gives "Monthly 30".
        intent.putExtra("PACKAGE_NAME", selectedPackage.getTitle() + " " + selectedPackage.getAmount());
        String paymentAmount = String.valueOf(selectedPackage.getAmount());
        Log.d("mKiddo", "\n\n\n\npaymentAmount =================>" + paymentAmount);
        intent.putExtra("PAYMENT_AMOUNT", paymentAmount);
        intent.putExtra("BILLING_OPERATOR_ID", billingOperatorId);
        fragment.activity.startActivity(intent);
    }

    @Override
    public void onFailure(retrofit2.Call<PaymentUrlResponseModel> call, Throwable throwable) {
        // Cancelled calls and other failures differ only in their log prefix; the user sees no
        // message.
        PaymentFragment.hideLoading(fragment);
        if (call.isCanceled()) {
            StringHelper.logThrowable(throwable, StringHelper.newBuilder(" call cancelled"), "mKiddo");
        } else {
            StringHelper.logThrowable(throwable, StringHelper.newBuilder(" inside onFailure "), "mKiddo");
        }
    }
}
