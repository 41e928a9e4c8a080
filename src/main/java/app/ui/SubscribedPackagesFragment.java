/*
 * Shows the user's profile and subscribed packages. onCreateView inflates the profile layout,
 * attaches listener classes to five package buttons and the back button, starts a connectivity
 * check for payment history, and sets up adapters over the packages and payments lists. onResume
 * fills the name, email and photo from stored user info. requestSubscribedPackages sends the
 * packages request when the access token is valid; otherwise it starts a token refresh whose
 * request name onTokenRefreshed matches to retry. The loading and empty-state helpers look up
 * their views in rootView, so they work only after onCreateView.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.BaseMarker;
import app.callback.ChildCallback;
import app.callback.ErrorCallback;
import app.callback.TokenCallback;
import app.download.AppUtils;
import app.api.ApiUtils.InternetCheckTask;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.TokenRefresher;
import app.ui.adapter.PaymentAdapter;
import app.ui.adapter.SubscribedPackageAdapter;
import app.util.StringHelper;

import com.renlabex.v2_mkiddo.model.Payment;
import com.renlabex.v2_mkiddo.model.SubscribedPackage;
import com.renlabex.v2_mkiddo.model.SubscribedPackagesResponseModel;
import com.renlabex.v2_mkiddo.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class SubscribedPackagesFragment extends Fragment implements TokenCallback, ChildCallback, BaseMarker {

    private static final String APP_NAME = "mKiddo";

    //Header
    public View headerView;
    public AppCompatButton packageButton1,packageButton2,packageButton3,packageButton4,packageButton5;
    public ImageView backButton;
    //Profile
    public ImageView profileImage;
    public TextView nameText, emailText, phoneText;

    public TextView packagesTitle,headlineText;

    /**
     * Read from the "param1" argument in onCreate; this class only logs it.
     */
    public String headline;
    public CardView emptyCard;
    public Activity activity;
    public View rootView;
    public RecyclerView packagesRecycler;
    public RecyclerView paymentRecycler;
    public LinearLayoutManager layoutManager;
    public SubscribedPackageAdapter packagesAdapter;
    public PaymentAdapter paymentsAdapter;
    /**
     * Owned here and handed to the adapters. packages is only cleared and refilled, never
     * reassigned.
     */
    public List<Payment> payments = new ArrayList<Payment>();
    public List<SubscribedPackage> packages = new ArrayList<SubscribedPackage>();
    public SubscribedPackage selectedPackage;
    /**
     * May be null. onResume sends code 14 and onPause sends code 15, both with 1 and an empty
     * message.
     */
    public ErrorCallback listener;
    public View footerView;

    /**
     * Called from the anonymous Retrofit callback with SubscribedPackagesFragment.this.
     */
    public static void hideLoading(SubscribedPackagesFragment fragment) {
        Log.d(APP_NAME, "hideLoading");
        AppUtils.hideLoader((ImageView) fragment.rootView.findViewById(R.id.loading_view));
    }

    @Override
    public void onNameChanged(int position, String name) {

    }

    @Override
    public void onTokenFailed(String requestName) {

    }
    /**
     * Retries the subscribed-packages request, through a fresh connectivity check, or the stop of
     * auto-renewal; other request names just hide the loading image.
     */
    @Override
    public void onTokenRefreshed(String requestName) {
        Log.d(APP_NAME, "hideLoading");
        // Hides the loader shown before the refresh began, whatever the request name.
        ImageView loadingView = rootView.findViewById(R.id.loading_view);
        AppUtils.hideLoader(loadingView);
        if (requestName.equals("NETWORK_CALL_requestSubscribedPackages")) {
            new InternetCheckTask(new ConnectivityCheckUi(this));
        } else if (requestName.equals("NETWORK_CALL_requestStopAutoRenew")) {
            // onClick gets a null view here, so StopAutoRenewClickListener must not rely on its
            // view argument.
            new StopAutoRenewClickListener(this).onClick(null);
        }
    }
    /**
     * Hides the included empty view. emptyCard, which is shown for an empty package list, is a
     * different view.
     */
    public final void hideEmptyState() {
        View emptyView = rootView.findViewById(R.id.include_empty);
        emptyView.setVisibility(View.GONE);
    }
    public SubscribedPackagesFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            headline = getArguments().getString("param1");
            getArguments().getString("param2");
        }
        // Taken in onCreate so that onCreateView, onResume and the requests can use it.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        //Header
        backButton = rootView.findViewById(R.id.back_button);
        profileImage = rootView.findViewById(R.id.profile_image);
        nameText = rootView.findViewById(R.id.name_text);
        emailText = rootView.findViewById(R.id.email_text);
        phoneText = rootView.findViewById(R.id.phone_text);

        headerView = rootView.findViewById(R.id.header);
        footerView = rootView.findViewById(R.id.footer);
        packagesTitle = rootView.findViewById(R.id.title2);
        headlineText = rootView.findViewById(R.id.headline);

        emptyCard = rootView.findViewById(R.id.empty_card);

        packageButton1 = rootView.findViewById(R.id.button1);
        packageButton2 = rootView.findViewById(R.id.button2);
        packageButton3 = rootView.findViewById(R.id.button3);
        packageButton4 = rootView.findViewById(R.id.button4);
        packageButton5 = rootView.findViewById(R.id.button5);


        // Each of the five buttons gets a different listener class, and each listener is given
        // this fragment.
        packageButton1.setOnClickListener(new PaymentOptionClickListener(this));
        packageButton2.setOnClickListener(new OverlayHideClickListener(this));
        packageButton3.setOnClickListener(new StopAutoRenewClickListener(this));
        packageButton4.setOnClickListener(new PopupHideClickListener(this));
        packageButton5.setOnClickListener(new CallbackClickListener(this));

        backButton.setOnClickListener(new EventClickListener2(this));
        // Payment history is fetched through a connectivity check each time the view is created.
        new InternetCheckTask(new PaymentHistoryCallback(this));

        Log.d(APP_NAME, "Headline " + headline);
        packagesRecycler = rootView.findViewById(R.id.package_recycler);
        paymentRecycler = rootView.findViewById(R.id.recycler2);

        layoutManager = new LinearLayoutManager(activity);
        packagesRecycler.setLayoutManager(layoutManager);
        packagesAdapter = new SubscribedPackageAdapter(activity, packages, 0, this);
        packagesRecycler.setAdapter(packagesAdapter);

        // layoutManager is reassigned here, so from now on the field holds only the payments
        // list's manager.
        layoutManager = new LinearLayoutManager(activity);
        paymentRecycler.setLayoutManager(layoutManager);
        // The payments adapter gets no callback object, unlike the packages adapter.
        paymentsAdapter = new PaymentAdapter(activity, payments, 0, null);
        paymentRecycler.setAdapter(paymentsAdapter);

        return rootView;
    }

    @Override
    public void onSelected(int position) {

    }

    @Override
    public void onPause() {
        super.onPause();
        if (listener != null)
            listener.onError(15, 1, "");
    }


    /**
     * Runs on every return to the screen, so the profile fields refresh after stored user info
     * changes. Fields without data keep their current text.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (listener != null)
            listener.onError(14, 1, "");
        UserInfo userInfo = AppUtils.getUserInfo(activity);
        if (userInfo != null) {

            // The name is shown only when it is non-null and non-empty, and msisdn is used only
            // when name is null. Example: a null name with msisdn "123" shows "+123", while an
            // empty name leaves the text unchanged.
            if (userInfo.getName() != null) {
                if (!userInfo.getName().isEmpty()) {
                    nameText.setText(userInfo.getName());
                }
            } else if (userInfo.getMsisdn() != null && !userInfo.getMsisdn().isEmpty()) {
                nameText.setText("+" + userInfo.getMsisdn());
            }

            // The email is set only when it is non-empty; otherwise the layout's current text
            // stays.
            if (userInfo.getEmail() != null && !userInfo.getEmail().isEmpty())
                emailText.setText(userInfo.getEmail());

            // Glide shows the placeholder drawable while the profile image loads into
            // profileImage.
            if (userInfo.getProfile() != null && !userInfo.getProfile().isEmpty()) {
                ((RequestBuilder) Glide.with(this).load(userInfo.getProfile()).placeholder(R.drawable.profile_image)).into(profileImage);
            }
        }
    }

    public final void requestSubscribedPackages() {

        // The empty-state view is hidden first on both paths, before any response arrives.
        hideEmptyState();
        if (AppUtils.isAccessTokenValid(activity)) {
            Log.d(APP_NAME, "inside requestSubscribedPackages and AccessToken is Valid  ");
            showLoading();
            ApiService apiService = ApiClient.getRetrofit(activity).create(ApiService.class);
            HashMap<String, String> params = StringHelper.singletonMap("app_name", "mKiddo_v:2.6.4");
            StringHelper.putActivityId(activity, params, "uid", "source", "app");

            // This path runs only when isAccessTokenValid returned true for the stored token.
            retrofit2.Call<SubscribedPackagesResponseModel> getPackages = apiService.getSubscribedPackages(AppUtils.getTokenInfo(activity).getAccessToken(), params);
            Log.d(APP_NAME, "inside requestSubscribedPackages method  " + params);
            getPackages.enqueue(new retrofit2.Callback<SubscribedPackagesResponseModel>() {
                @Override
                public void onResponse(retrofit2.Call<SubscribedPackagesResponseModel> call, retrofit2.Response<SubscribedPackagesResponseModel> response) {
                    Log.d(APP_NAME, "\n\nisSuccessfull " + response.isSuccessful() + " code " + response.code());
                    // Loading is hidden before the success check, so an HTTP error response also
                    // clears it.
                    hideLoading(SubscribedPackagesFragment.this);
                    if (!response.isSuccessful())
                        return;
                    // Only status 200 with success true and a non-null package list changes the
                    // screen. Any other body leaves the screen as it was.
                    if (response.body().getStatusCode() == 200 && response.body().getSuccess() && response.body().getPackages() != null) {
                        // An empty list hides the title and shows the empty card, but leaves
                        // packages and the adapter untouched.
                        if (response.body().getPackages().size() == 0) {
                            packagesTitle.setVisibility(View.GONE);
                            emptyCard.setVisibility(View.VISIBLE);
                        } else {
                            // The list is refilled in place. Then the title shows and the empty
                            // card hides before the adapter redraws.
                            hideEmptyState();
                            packages.clear();
                            packages.addAll(response.body().getPackages());

                            packagesTitle.setVisibility(View.VISIBLE);
                            emptyCard.setVisibility(View.GONE);
                            packagesAdapter.notifyDataSetChanged();
                        }

                    }
                }

                @Override
                public void onFailure(retrofit2.Call<SubscribedPackagesResponseModel> call, Throwable throwable) {
                    hideLoading(SubscribedPackagesFragment.this);
                    // A cancelled call is logged under its own message and skips the general
                    // failure log.
                    if (call.isCanceled()) {
                        StringHelper.logThrowable(throwable, StringHelper.newBuilder(" call cancelled"), APP_NAME);
                        return;
                    }
                    StringHelper.logThrowable(throwable, StringHelper.newBuilder(" inside onFailure "), APP_NAME);
                }
            });
        } else {
            // onTokenRefreshed hides this loader once the refresh succeeds.
            showLoading();
            TokenRefresher tokenRefresher = new TokenRefresher();
            tokenRefresher.refreshAccessToken(activity, "NETWORK_CALL_requestSubscribedPackages", StringHelper.activityIdString(activity), AppUtils.getTokenInfo(activity).getRefreshToken(), this);
        }

    }


    public final void showLoading() {
        Log.d(APP_NAME, "showLoading");
        ImageView loadingView = rootView.findViewById(R.id.loading_view);
        AppUtils.showLoader(loadingView);
    }
}
