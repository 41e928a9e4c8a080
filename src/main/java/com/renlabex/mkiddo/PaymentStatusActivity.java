/*
 * Polls the server for the result of a payment and shows a success or failure screen. onCreate
 * reads payment details from the intent, starts a progress timer and, after a 10 second delay,
 * hands a retry listener to InternetCheckTask. requestPaymentStatus checks the access token and
 * either posts a status request or refreshes the token, whose success through onTokenRefreshed
 * starts another connectivity check. Responses schedule further checks 20 seconds apart until the
 * status is 1, the payment is cancelled, or the attempt limit is passed, and the two static state
 * methods switch layouts and start a redirect timer. paymentCheckCount is the shared state that
 * bounds the retries.
 */
package com.renlabex.mkiddo;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renlabex.utils.MkiddoApplication;
import com.renlabex.v2_mkiddo.model.PaymentStatusCheckResponseModel;
import com.renlabex.v2_mkiddo.model.UserInfo;

import app.storybook.ui.PaymentStatusConnectivityListener;
import app.storybook.ui.PaymentStatusNestedRetryListener;
import app.storybook.ui.PaymentStatusRetryListener;
import app.storybook.ui.PaymentRedirectTimer;
import app.storybook.ui.ProgressCountdownTimer;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.TokenRefresher;
import app.callback.TokenCallback;
import app.api.ApiUtils.InternetCheckTask;
import app.download.AppUtils;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentStatusActivity extends AppCompatActivity implements TokenCallback {

    /**
     * Starting value for both counters; paymentCheckCount is raised once for each status request
     * sent.
     */
    public static final int DEFAULT_COUNT =  0;
    public String paymentAmount = "0";
    public String packageName = "no_package_name";
    public Context context;
    public ProgressBar progressBar;
    public RelativeLayout failureLayout;
    public RelativeLayout successLayout;
    public String paymentStatusUrl = "";
    public TextView statusText;
    public ConstraintLayout contentLayout;
    public int paymentCheckCount = DEFAULT_COUNT;
    public int progressTicks = DEFAULT_COUNT;
    public String billingOperatorId = "";

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.d("mKiddo", "finished gotoParentHomeActivity");

        Log.d("mKiddo", "finished gotoBackToPreviousActivity");
        finish();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_status);
        Toolbar toolbar = findViewById(R.id.toolbar_update);
        toolbar.setTitle("Payment Status");
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        context = PaymentStatusActivity.this;

        if (getIntent().hasExtra("PAYMENT_AMOUNT")) {
            paymentAmount = getIntent().getStringExtra("PAYMENT_AMOUNT");
        }

        if (getIntent().hasExtra("PACKAGE_NAME")) {
            packageName = getIntent().getStringExtra("PACKAGE_NAME");
        }



        if (getIntent().hasExtra("PAYMENT_STATUS_URL")) {
            paymentStatusUrl = getIntent().getStringExtra("PAYMENT_STATUS_URL");
            Log.d("temp", "Utility.PAYMENT_STATUS_URL " + paymentStatusUrl);
        }

        if (getIntent().hasExtra("BILLING_OPERATOR_ID")) {
            billingOperatorId = getIntent().getStringExtra("BILLING_OPERATOR_ID");
            Log.d("mKiddo", "\nBILLING_OPERATOR_ID " + billingOperatorId);
        }

        progressBar = findViewById(R.id.payment_status_progressbar);
        progressTicks = 0;
        progressBar.setProgress(progressTicks);
        // The timer instance is local and started once, so this class keeps no reference with
        // which to cancel it.
        final ProgressCountdownTimer progressCountdownTimer = new ProgressCountdownTimer(this, 100 * 1000, 500);
        progressCountdownTimer.start();

        failureLayout = findViewById(R.id.payment_status_failure);
        successLayout = findViewById(R.id.payment_status_success);
        contentLayout = findViewById(R.id.payment_status_content_layout);
        //show status text only for billing operators "2" and "3"
        statusText = findViewById(R.id.payment_status_text_tv);
        // billingOperatorId defaults to an empty string, so without the extra the status text is
        // hidden.
        if(billingOperatorId.equals("2") || billingOperatorId.equals("3")){
            statusText.setVisibility(View.VISIBLE);
        }else{
            statusText.setVisibility(View.GONE);
        }

        ImageView imageView = findViewById(R.id.imageView);
        ImageView imageView1 = findViewById(R.id.imageView1);
        ImageView imageView2 = findViewById(R.id.imageView2);
        ImageView imageView3 = findViewById(R.id.imageView3);

        //check payment status from server with retry logic
        final Handler handler = new Handler();
            // The Handler is bound to this thread's looper, here the main one, and the first
            // connectivity check runs 10000 ms after onCreate.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new InternetCheckTask(new PaymentStatusRetryListener(PaymentStatusActivity.this));
                }
            }, 10000);

    }

    @Override
    public void onTokenRefreshed(String serviceName) {
        // Runs as the TokenCallback handed to TokenRefresher in requestPaymentStatus, and goes
        // back through a connectivity check instead of calling the request directly.
        new InternetCheckTask(new PaymentStatusConnectivityListener(this));
    }

    @Override
    public void onTokenFailed(String message) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.d("mKiddo", "Menu item clicked");
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // The toolbar's up arrow behaves the same as the back key.
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public final void requestPaymentStatus(){
        // With an invalid token no request is sent and the count is not raised; the refresh path
        // below runs instead.
        if (AppUtils.isAccessTokenValid(PaymentStatusActivity.this)) {
            Log.d("mKiddo", "inside requestPaymentStatus and AccessToken is Valid  ");
            final ApiService paymentStatusClient = ApiClient.getRetrofit(this).create(ApiService.class);
            HashMap<String, String> paymentParameters = new HashMap<>();
            // Incremented before the call is queued, so the response to the first request sees a
            // count of 1.
            paymentCheckCount++;
            Log.d("temp", "NUMBER_OF_PAYMENT_CHECK_CALL " + paymentCheckCount);
            paymentParameters.put("app_name", "mKiddo_v:2.6.4");
            // The uid here and the access token below both come from what AppUtils has stored,
            // which must already hold a user and a token.
            paymentParameters.put("uid", String.valueOf(AppUtils.getUserInfo(PaymentStatusActivity.this).getId()));
            paymentParameters.put("source", "app");
            // payment_return_url is the PAYMENT_STATUS_URL extra, or the empty default when that
            // extra is absent.
            paymentParameters.put("payment_return_url", paymentStatusUrl);
            Call<PaymentStatusCheckResponseModel> paymentStatusCall = paymentStatusClient.checkPaymentStatus(AppUtils.getTokenInfo(this).getAccessToken(), paymentParameters);
            Log.d("mKiddo", "inside requestPaymentStatus method  " + paymentParameters);


            // enqueue runs the request off the main thread, and Retrofit on Android delivers these
            // callbacks on the main thread, so they can change views directly.
            paymentStatusCall.enqueue(new Callback<PaymentStatusCheckResponseModel>() {
                @Override
                public void onResponse(Call<PaymentStatusCheckResponseModel> call, final Response<PaymentStatusCheckResponseModel> response) {
                    Log.d("mKiddo", "\n\nisSuccessfull " + response.isSuccessful() + " code " + response.code());
                    // A non-2xx response, or a body without user info, changes nothing: no retry
                    // is scheduled and the screen stays as it is.
                    if (!response.isSuccessful()) {
                        //nothing to do for an unsuccessful response
                    } else {
                        if (response.body().getUserInfo() != null) { // if user info exists or not
                            //check if it is cancelled payment
                            if(response.body().getPayment_cancel() == 1){
                                // A cancel flag of 1 takes priority over any payment status.
                                showFailedState(PaymentStatusActivity.this);
                            }else{
                                // Worked through: responses to requests 1, 2 and 3 with a status
                                // other than 1 each schedule another check after 20000 ms; if a
                                // fourth request is made and its response still lacks status 1,
                                // the count of 4 is past 3 and the failed state is shown.
                                if (response.body().getUserInfo().getPaymentStatus() != 1 && paymentCheckCount <= 3) {
                                                //retry payment status check once again after 20 seconds
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        new InternetCheckTask(new PaymentStatusNestedRetryListener(PaymentStatusActivity.this));
                                                    }
                                                }, 20000);

                                } else {
                                    // Reached either with status 1 on any attempt or once the
                                    // count is past 3.
                                    if (response.body().getUserInfo().getPaymentStatus() == 1) {
                                        paymentSuccessful(PaymentStatusActivity.this, response.body().getUserInfo());
                                    } else {
                                        showFailedState(PaymentStatusActivity.this);
                                    }

                                }

                            }

                        }

                    }
                }

                @Override
                public void onFailure(Call<PaymentStatusCheckResponseModel> call, Throwable t) {
                    // isCanceled separates a deliberately cancelled call from a network or parsing
                    // failure; both are only logged, with no retry.
                    if (call.isCanceled()) {
                        Log.d("mKiddo", " call cancelled" + t.getMessage());
                    } else {
                        Log.d("mKiddo", " inside onFailure " + t.getMessage());
                    }
                }
                });

        } else {
            //token is expired so refresh it
            TokenRefresher tokenRefresher = new TokenRefresher();
            // The string tag and this activity, acting as the TokenCallback, go to TokenRefresher
            // together with the stored user id and refresh token.
            tokenRefresher.refreshAccessToken(PaymentStatusActivity.this, "NETWORK_CALL_requestPaymentStatus", String.valueOf(AppUtils.getUserInfo(PaymentStatusActivity.this).getId()), AppUtils.getTokenInfo(PaymentStatusActivity.this).getRefreshToken(), PaymentStatusActivity.this);
        }
    }

    /**
     * Static, so it can be called with any PaymentStatusActivity instance; it reads that
     * activity's layout fields, which onCreate must have set.
     */
    public static void showFailedState(final PaymentStatusActivity activity) {
        //show failure layout
        activity.contentLayout.setVisibility(View.GONE);
        activity.successLayout.setVisibility(View.GONE);
        activity.failureLayout.setVisibility(View.VISIBLE);

        //show the failed state for 3 seconds
        new PaymentRedirectTimer(activity, 3000, 100, "setPaymentFailed").start();
    }


    /**
     * The returned user info is saved before the analytics call, so a thrown analytics error
     * cannot skip it.
     */
    private static void paymentSuccessful(final PaymentStatusActivity activity, final UserInfo user) {
        //show success layout
        activity.failureLayout.setVisibility(View.GONE);
        activity.contentLayout.setVisibility(View.GONE);
        activity.successLayout.setVisibility(View.VISIBLE);
        AppUtils.saveUserInfo(activity, user);

        //fire analytics event
        try {
            Log.d("mKiddo", "\npayment successful  " + activity.paymentAmount);
            // Failures are caught and logged, so the redirect timer below still starts.
            MkiddoApplication.instance.sendAnalyticsEvent(activity, "PACKAGE_EVENT", "send_successful_purchase_status", activity.packageName, activity.paymentAmount);
        }catch (Exception e){
            Log.d("mKiddo", e.toString());
        }


        //show the success state for 3 seconds
        new PaymentRedirectTimer(activity, 3000, 100, "setPaymentSuccess").start();
    };

}
