/*
 * Shows the user's payment history in a vertical list backed by payments. onCreateView sets up an
 * empty list with its adapter and starts an InternetCheckTask with a retry callback.
 * requestPaymentHistory calls the history API when the stored access token is valid. Otherwise it
 * shows the loader and asks TokenRefresher for a new token, tagging the request
 * NETWORK_CALL_requestPaymentHistory; onTokenRefreshed hides the loader and, for that tag, starts
 * another connectivity check. A non-empty result replaces payments in place, while an empty list
 * or a failed call shows the animated empty state.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.v2_mkiddo.R;
import com.renlabex.v2_mkiddo.model.Payment;
import com.renlabex.v2_mkiddo.model.PaymentHistoryResponseModel;

import app.network.ApiClient;
import app.network.ApiService;
import app.network.TokenRefresher;
import app.callback.TokenCallback;
import app.download.AppUtils;
import app.api.ApiUtils.InternetCheckTask;
import app.ui.adapter.PaymentAdapter;
import app.util.StringHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PaymentHistoryFragment extends Fragment implements TokenCallback {

    public String headline;
    public RecyclerView historyRecycler;
    public Activity activity;
    public View rootView;
    public PaymentAdapter historyAdapter;

    /**
     * payments is the list object historyAdapter was built with, so it is cleared and refilled in
     * place and never reassigned.
     */
    public List<Payment> payments = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    public static final int initialCount = 0;

    public PaymentHistoryFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // param1 becomes headline, which is only logged. The value under param2 is read and
            // discarded.
            headline = getArguments().getString("param1");
            getArguments().getString("param2");

        }
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_payment_history, container, false);
        ImageView headerImageView = rootView.findViewById(R.id.headerImageView);

        rootView.findViewById(R.id.backImageView).setOnClickListener(new BackPressClickListener2(this));

        // What happens after the connectivity check is decided by ConnectionRetryCallback, which
        // is given this fragment.
        new InternetCheckTask(new ConnectionRetryCallback(this));

        Log.d("mKiddo","Headline "+headline);

        historyRecycler = rootView.findViewById(R.id.historyRecycler);

        layoutManager = new LinearLayoutManager(activity);
        historyRecycler.setLayoutManager(layoutManager);

        // The adapter starts with the empty payments list and is notified once a response fills
        // it.
        historyAdapter = new PaymentAdapter(activity, payments, 0, null);
        historyRecycler.setAdapter(historyAdapter);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The empty view is hidden first so an earlier empty state does not stay on screen while
     * loading. A valid token leads straight to the API call; otherwise a token refresh is
     * requested, and its result comes back through onTokenRefreshed.
     */
    public final void requestPaymentHistory() {
        rootView.findViewById(R.id.emptyView).setVisibility(View.GONE);
        if(AppUtils.isAccessTokenValid(activity)) {

            Log.d("AllBlockContents","inside requestContactUs and AccessToken is Valid  ");
            Log.d("AllBlockContents","showLoading");
            AppUtils.showLoader((ImageView) rootView.findViewById(R.id.loadingImageView));
            ApiService apiService = ApiClient.getRetrofit(activity).create(ApiService.class);
            HashMap<String, String> contactUsMap = StringHelper.singletonMap("app_name", "mKiddo_v:2.6.4");
            StringHelper.putActivityId(activity, contactUsMap, "uid", "source", "app");
            Call<PaymentHistoryResponseModel> paymentHistoryCall = apiService.getSubscriptionHistory(AppUtils.getTokenInfo(activity).getAccessToken(),contactUsMap);
            Log.d("AllBlockContents", "inside requestPaymentHistory method  "+contactUsMap);
            // Retrofit's enqueue runs the call in the background. On Android its callbacks are
            // delivered on the main thread, which is why views can be changed inside them.
            paymentHistoryCall.enqueue(new Callback<PaymentHistoryResponseModel>() {
                @Override
                public void onResponse(Call<PaymentHistoryResponseModel> call, Response<PaymentHistoryResponseModel> response) {
                    Log.d("AllBlockContents", "\n\nisSuccessfull " + response.isSuccessful() + " code " + response.code());
                    // The loader is hidden first on every response, whether or not it succeeded.
                    hideLoading();
                    if (response.isSuccessful()) {
                        // A null payment list leaves both the list and the empty view unchanged.
                        // An empty list shows the empty state, and any other list replaces the
                        // contents and redraws.
                        if(response.body().getPayment()!=null) {

                            if(response.body().getPayment().size() ==0){
                                showEmptyState();
                            } else {

                                rootView.findViewById(R.id.emptyView).setVisibility(View.GONE);
                                payments.clear();
                                payments.addAll(response.body().getPayment());
                                historyAdapter.notifyDataSetChanged();

                            }

                        }
                        if(response.body().getMessage()!=null) {
                            Log.d("AllBlockContents", " message : \n" + response.body().getMessage());
                        }
                    }
                }

                // Every failure hides the loader and shows the empty state. Cancellation only
                // changes the log message.
                @Override
                public void onFailure(Call<PaymentHistoryResponseModel> call, Throwable t) {
                    hideLoading();
                    showEmptyState();
                    if (call.isCanceled()) {
                        Log.d("AllBlockContents", " call cancelled" + t.getMessage());
                        return;
                    }
                    Log.d("AllBlockContents", " inside onFailure " + t.getMessage());
                }
            });
        }
        else {
            Log.d("AllBlockContents","showLoading");
            AppUtils.showLoader((ImageView) rootView.findViewById(R.id.loadingImageView));
            TokenRefresher tokenRefresher = new TokenRefresher();
            tokenRefresher.refreshAccessToken(activity, "NETWORK_CALL_requestPaymentHistory",
                    StringHelper.activityIdString(activity),
                    AppUtils.getTokenInfo(activity).getRefreshToken(), this);
        }
    }


    /**
     * Makes the empty view visible and plays scale_up_anim on its inner container.
     */
    private void showEmptyState() {
        rootView.findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
        Animation alphaAnimation = AnimationUtils.loadAnimation(activity, R.anim.scale_up_anim);
        rootView.findViewById(R.id.emptyStateContainer).startAnimation(alphaAnimation);
    }

    private void hideLoading() {
        Log.d("AllBlockContents","hideLoading");
        AppUtils.hideLoader((ImageView) rootView.findViewById(R.id.loadingImageView));
    }

    /**
     * Hides the loader that was shown when the refresh was requested. Only the payment-history tag
     * starts another connectivity check; any other apiName is ignored.
     */
    @Override
    public void onTokenRefreshed(String apiName) {
        Log.d("AllBlockContents","hideLoading");
        AppUtils.hideLoader((ImageView) rootView.findViewById(R.id.loadingImageView));
        if (apiName.equals("NETWORK_CALL_requestPaymentHistory")) {
            new InternetCheckTask(new ConnectivityResultCallback(this));
        }

    }

    @Override
    public void onTokenFailed(String errorMessage) {

    }

}
