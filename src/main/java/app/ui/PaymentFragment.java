/*
 * Loads the subscription packages from the server and lets the user pick a duration, a number of
 * kid profiles and a billing operator, then shows the resulting price, applies promo codes and
 * asks for a payment URL. onCreateView checks connectivity and calls requestOfferPackages, which
 * splits the packages into a day grid (validity under 30) and a month grid, and also fills
 * operator and profile grids. The overridden callback methods narrow those grids to the chosen
 * validity, and onOperatorSelected then picks a package through selectPackage, which drives
 * updatePriceDisplay. The packages list, selectedPackage and the discount fields are shared:
 * requestApplyPromoCode writes the discount fields, and updatePriceDisplay and requestPaymentUrl
 * read them. Each network method checks the access token first; when the token is expired it
 * refreshes it with a tag string, and onTokenRefreshed uses that tag to decide what to repeat.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renlabex.v2_mkiddo.R;
import com.renlabex.v2_mkiddo.model.ApplyPromoCodeResponseModel;
import com.renlabex.v2_mkiddo.model.OfferPackageResponseModel;
import com.renlabex.v2_mkiddo.model.PaymentUrlResponseModel;
import com.renlabex.v2_mkiddo.model.UserInfo;
import com.renlabex.v2_mkiddo.model.payment_models.BillingOperator;
import com.renlabex.v2_mkiddo.model.payment_models.ProfileNumberModel;
import com.renlabex.v2_mkiddo.model.payment_models.ValidityModel;

import app.callback.PaymentCallback;
import app.callback.TokenCallback;
import app.download.AppUtils;
import app.api.ApiUtils.InternetCheckTask;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.TokenRefresher;
import app.ui.adapter.BillingOperatorAdapter;
import app.ui.adapter.ProfileNumberAdapter;
import app.ui.adapter.ValidityAdapter;
import app.ui.adapter.ValidityAdapter2;
import app.util.StringHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentFragment extends Fragment implements PaymentCallback, TokenCallback {

    /**
     * Argument keys read in onCreate; only the value under ARG_PARAM1 is kept, in argumentValue,
     * which onCreateView only logs.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public String argumentValue;
    /**
     * Counts 5xx responses to promo code requests over the fragment's lifetime. It is never reset,
     * so at most three delayed retries are ever scheduled.
     */
    public int serverErrorCount = 0;

    /**
     * Full package list from the last successful offer response. selectPackage,
     * getOperatorsForValidity and getProfilesForValidity all scan it.
     */
    public List<com.renlabex.v2_mkiddo.model.Package> packages = new ArrayList<>();

    // Separate validity lists
    public List<ValidityModel> dayValidityList = new ArrayList<>();
    /**
     * Packages with validity of 30 or more go here, and those under 30 go into dayValidityList;
     * both lists are cleared and rebuilt together on each offer response.
     */
    public List<ValidityModel> monthValidityList = new ArrayList<>();
    /**
     * Used as a character index into the HTTP status code string, so the first digit can be tested
     * for a 5xx.
     */
    public static final int INITIAL_INDEX = 0;

    /**
     * Holds one entry per package, duplicates included; repeats are removed only when the adapters
     * are built.
     */
    public List<ProfileNumberModel> profileNumberList = new ArrayList<>();
    public List<BillingOperator> operatorList = new ArrayList<>();

    // UI Components
    public RecyclerView dayValidityRecycler, monthValidityRecycler;
    public RecyclerView profileRecycler, operatorRecycler;

    /**
     * The day grid uses ValidityAdapter2 and the month grid uses ValidityAdapter; this class reads
     * selectedPosition on both, with -1 meaning nothing chosen.
     */
    public ValidityAdapter2 dayValidityAdapter;
    public ValidityAdapter monthValidityAdapter;
    public ProfileNumberAdapter profileAdapter;
    public BillingOperatorAdapter operatorAdapter;

    public TextView selectedDayText, selectedMonthText, kidsText, operatorNameText;
    public TextView originalPriceText, priceText, savingsText, validityText, couponButton;
    public CardView summaryCard;
    public ConstraintLayout summaryLayout;
    /**
     * Stays null until selectPackage finds a matching id; updatePriceDisplay does nothing while it
     * is null.
     */
    public com.renlabex.v2_mkiddo.model.Package selectedPackage;
    public View rootView;

    /**
     * discountPercent and discountAmountLimit come from a successful promo response,
     * discountAmount is the capped amount written by applyDiscount, and discountedPrice is the
     * last price shown; requestPaymentUrl sends all four.
     */
    public Double discountPercent = 0.0, discountAmountLimit = 0.0, discountedPrice = 0.0, discountAmount = 0.0;
    public TextInputEditText promoCodeInput;
    public TextInputLayout promoCodeLayout;
    /**
     * Set only after a promo code yields a partial discount; sent as coupon_code with the payment
     * request.
     */
    public String couponCode = "";
    public Activity activity;


    public TextView applyPromoButton;
    /**
     * Operator the promo discount belongs to. It is 0 until a promo succeeds, and the coupon price
     * applies only to a package whose billing operator equals it.
     */
    public Integer discountOperatorId = 0;

    @Override
    public void onTokenFailed(String s) {

    }

    @Override
    public void onTokenRefreshed(String s) {
        // The expired-token path showed the loader before refreshing, so it is hidden before the
        // request is repeated.
        hideLoading(this);
        // The tag is the string each network method passed to refreshAccessToken; it must match
        // one of these cases exactly, or the refresh leads to nothing.
        switch (s) {
            case "NETWORK_CALL_requestOfferPackages":

                // The outer check's callback starts a second check, and the branch tests the outer
                // result conntected, so the inner result is not read. When offline, the
                // connectivity screen is shown; its callback checks again and loads offers only if
                // connected.
                new InternetCheckTask(conntected -> new InternetCheckTask(connected -> {
                    if (conntected) {
                        requestOfferPackages();
                    } else {
                        // Handle when there's no internet connection
                        ConnectivityCheckScreen.initConnectivityCheckScreen(activity, () -> {
                            hideLoading(this);
                            new InternetCheckTask(connected2 -> {

                                if (connected2) {
                                    requestOfferPackages();
                                }
                            });
                        });
                    }
                }));
                break;

            case "NETWORK_CALL_requestPaymentUrl":

                // The payment request is not repeated automatically; the user is asked to start it
                // again.
                Toast.makeText(activity, "Please try again", Toast.LENGTH_SHORT).show();
                break;
            case "NETWORK_CALL_requestApplyPromoCode":

                // Repeats the promo request with the code held in couponCode. When offline, the
                // connectivity screen's callback is empty, so no retry follows.
                new InternetCheckTask(conntected -> new InternetCheckTask(connected -> {
                    if (conntected) {

                        requestApplyPromoCode(couponCode);
                    } else {
                        // Handle when there's no internet connection
                        ConnectivityCheckScreen.initConnectivityCheckScreen(activity, () -> {
                        });
                    }
                }));
                break;
            default:
                break;
        }

    }

    public PaymentFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, argumentValue stays null.
        if (getArguments() != null) {
            argumentValue = getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
        // Cached once here; every network call, toast and layout manager in this class uses this
        // reference.
        activity = this.getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_payment, container, false);
        Log.d("mKiddo","parentActivity "+argumentValue);
        // Initialize UI components
        selectedDayText = rootView.findViewById(R.id.selectedDayTextView);

        selectedMonthText = rootView.findViewById(R.id.selectedMonthTextView);

        kidsText = rootView.findViewById(R.id.kidsLabel);
        operatorNameText = rootView.findViewById(R.id.operatorLabel);
        summaryCard = rootView.findViewById(R.id.summaryCard);
        summaryLayout = rootView.findViewById(R.id.summarlyLayout);
        savingsText = rootView.findViewById(R.id.savingsText);
        originalPriceText = rootView.findViewById(R.id.originalPriceText);
        priceText = rootView.findViewById(R.id.priceText);
        validityText = rootView.findViewById(R.id.validityText);
        couponButton = rootView.findViewById(R.id.couponButton);

        // Apply strikethrough
        originalPriceText.setPaintFlags(originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Initially hide summary card
        summaryCard.setVisibility(View.GONE);
        // The summary stays hidden until selectPackage shows it after a package is matched.
        summaryLayout.setVisibility(View.GONE);
        applyPromoButton=rootView.findViewById(R.id.applyButton);
        promoCodeInput=rootView.findViewById(R.id.promocodeInput);
        promoCodeLayout=rootView.findViewById(R.id.promocodeLayout);

        rootView.findViewById(R.id.backButtonLayout).setOnClickListener(
                new OpenClickListener(this)
        );

        rootView.findViewById(R.id.offersTextView).setOnClickListener(
                new OffersClickListener(this)
        );
        applyPromoButton.setOnClickListener(new InputSubmitListener(this));
        couponButton.setOnClickListener(new PurchaseClickListener(this));

        // Offers are loaded only after the connectivity check succeeds. Otherwise the connectivity
        // screen's callback checks once more and loads on success.
        new InternetCheckTask(connected -> {
            if (connected) {
                requestOfferPackages();
            } else {
                // Handle when there's no internet connection

                ConnectivityCheckScreen.initConnectivityCheckScreen(getActivity(), () -> new InternetCheckTask(connected1 -> {
                    if (connected1) {
                        requestOfferPackages();

                    }
                }));
            }
        });

        return rootView;
    }

    public final void requestOfferPackages() {

        // With a valid token the request is sent now. Otherwise the token is refreshed under the
        // tag NETWORK_CALL_requestOfferPackages, and onTokenRefreshed calls this method again.
        if (AppUtils.isAccessTokenValid(activity)) {
            Log.d("mKiddo", "inside requestOfferPackages and AccessToken is Valid " + " ");
            // Showing some loading animation.
            showLoading();
            // Building the service
            ApiService apiService = ApiClient.getRetrofit(activity).create(ApiService.class);
            Map<String, String> data = new HashMap<>();
            // The request is built and sent only when the stored user id is non-null; otherwise no
            // call is made.
            if (AppUtils.getUserInfo(activity).getId() != null) {
                data.put("app_name", "mKiddo_v:2.6.4");
                data.put("uid", String.valueOf(AppUtils.getUserInfo(activity).getId()));
                data.put("source", "app");
                data.put("lang", String.valueOf("en"));

                retrofit2.Call<OfferPackageResponseModel> demoBannersResponseModelCall =
                        apiService.getPackages(AppUtils.getTokenInfo(activity).getAccessToken(), data);
                Log.d("mKiddo", "inside requestOfferPackages method " + " " + data);
                // Making the call and do every other stuff
                demoBannersResponseModelCall.enqueue(new retrofit2.Callback<OfferPackageResponseModel>() {
                    @Override
                    public void onResponse(retrofit2.Call<OfferPackageResponseModel> call,
                                           retrofit2.Response<OfferPackageResponseModel> response) {

                        Log.d("mKiddo", "\n\nisSuccessfull " + response.isSuccessful() + " code "+ response.code());
                        // The loader is hidden on every HTTP response. A non-2xx response changes
                        // nothing else.
                        hideLoading(PaymentFragment.this);
                        if (response.isSuccessful()) {

                            // A 2xx body without a package list leaves the grids as they were and
                            // shows a toast.
                            if (response.body().getPackages() != null) {

                                Log.d("mKiddo", "All Packages : \n" + response.body().getPackages());
                                // Every derived list is cleared before refilling, so a repeated
                                // response replaces entries instead of adding to them.
                                packages.clear();
                                packages.addAll(response.body().getPackages());

                                dayValidityList.clear();
                                monthValidityList.clear();
                                operatorList.clear();
                                profileNumberList.clear();
                                for (com.renlabex.v2_mkiddo.model.Package p : packages) {

                                    Log.d("mKiddo", "\n validity :" + p.getValidity());
                                    // Splits by duration. Validity 7 goes to the day grid, while
                                    // 30 and 90 go to the month grid.
                                    if (p.getValidity() < 30) {
                                        Log.d("mKiddo", "\n validity :" + p.getValidity());
                                        // Creating day validities
                                        ValidityModel dayValidity = new ValidityModel(
                                                p.getPackageId(),
                                                p.getTitle(),
                                                p.getValidity(),
                                                p.getProfileLimit(),
                                                p.getBillingOperator(),
                                                p.getBillingOperatorName(),
                                                p.getBillingOperatorIcon()
                                        );

                                        dayValidityList.add(dayValidity);
                                    } else {
                                        // Creating month validities
                                        ValidityModel monthValidity = new ValidityModel(
                                                p.getPackageId(),
                                                p.getTitle(),
                                                p.getValidity(),
                                                p.getProfileLimit(),
                                                p.getBillingOperator(),
                                                p.getBillingOperatorName(),
                                                p.getBillingOperatorIcon()
                                        );
                                        monthValidityList.add(monthValidity);
                                    }
                                    Log.d("mKiddo", "\n dayValidityList :" + dayValidityList.size());
                                    // Adds one operator and one profile entry per package, so an
                                    // operator selling three packages appears three times here
                                    // until distinctOperators removes the repeats.
                                    operatorList.add(new BillingOperator(
                                            p.getPackageId(),
                                            p.getBillingOperator(),
                                            p.getBillingOperatorName(),
                                            p.getBillingOperatorIcon()
                                    ));

                                    profileNumberList.add(new ProfileNumberModel(
                                            p.getPackageId(),
                                            p.getProfileLimit()
                                    ));
                                }

                                // Setting up RecyclerViews
                                dayValidityRecycler = rootView.findViewById(R.id.dayValidityRecyclerView);

                                // Set visibility based on dayValidityList
                                if (dayValidityList.isEmpty()) {

                                    // The day headings are hidden when no package lasts under 30
                                    // days.
                                    rootView.findViewById(R.id.oneDayTextView).setVisibility(View.GONE);
                                    rootView.findViewById(R.id.oneDayShortTextView).setVisibility(View.GONE);
                                } else {

                                    rootView.findViewById(R.id.oneDayTextView).setVisibility(View.VISIBLE);
                                    rootView.findViewById(R.id.oneDayShortTextView).setVisibility(View.VISIBLE);
                                }
                                // A four-column grid; GridLayoutManager extends
                                // LinearLayoutManager, so the declared type accepts it.
                                LinearLayoutManager dayLayoutManager = new GridLayoutManager(activity, 4, GridLayoutManager.VERTICAL, false); // isReverseLayout should be false
                                // The adapter gets distinct validities, so a duration sold by
                                // several operators appears once. -1 starts it with nothing
                                // selected, and this fragment is passed as its callback.
                                dayValidityAdapter = new ValidityAdapter2(
                                        activity,
                                        distinctValidities(dayValidityList),
                                        -1,
                                        PaymentFragment.this
                                );


                                dayValidityRecycler.setLayoutManager(dayLayoutManager);
                                dayValidityRecycler.setAdapter(dayValidityAdapter);


                                monthValidityRecycler = rootView.findViewById(R.id.monthValidityRecyclerView);

                                LinearLayoutManager MOnthViewManager = new GridLayoutManager(activity, 4, GridLayoutManager.VERTICAL, false); // isReverseLayout should be false
                                monthValidityAdapter = new ValidityAdapter(
                                        activity,
                                        distinctValidities(monthValidityList),
                                        -1,
                                        PaymentFragment.this
                                );
                                monthValidityRecycler.setLayoutManager(MOnthViewManager);
                                monthValidityRecycler.setAdapter(monthValidityAdapter);

                                // The first fill passes the field lists themselves, so both
                                // adapter lists hold every distinct value across all packages.
                                updateProfileList(profileNumberList);

                                updateOperatorList(operatorList);

                            } else {
                                Toast.makeText(activity
                                        , "we are having some problems , please try again", Toast.LENGTH_SHORT).show();
                            }


                        }


                        }

                    @Override
                    public void onFailure(retrofit2.Call<OfferPackageResponseModel> call, Throwable t) {
                        // Failures only hide the loader and log; no retry or message follows.
                        hideLoading(PaymentFragment.this);

                        if (call.isCanceled()) {
                            Log.d("mKiddo", new StringBuilder(" call cancelled").append(t).toString());
                        } else {
                            Log.d("mKiddo", new StringBuilder(" inside onFailure ").append(t).toString());

                        }
                    }
                });
            }

        } else {
            showLoading();


            // The tag must match the case in onTokenRefreshed so that this request is repeated
            // after the refresh.
            new TokenRefresher().refreshAccessToken(activity,
                    "NETWORK_CALL_requestOfferPackages",
                    StringHelper.activityIdString(activity),
                    AppUtils.getTokenInfo(activity).getRefreshToken(),
                    PaymentFragment.this
            );

        }

    }

    public final void showLoading() {
        Log.d("mKiddo", "showLoading");
        // showLoading and hideLoading both drive the same progress ImageView inside rootView, so
        // they only work after onCreateView has set rootView.
        AppUtils.showLoader((ImageView) rootView.findViewById(R.id.progress));
    }

    /**
     * Static and taking the fragment so the anonymous Retrofit callbacks can call it with
     * PaymentFragment.this.
     */
    public static void hideLoading(PaymentFragment fragment) {
        Log.d("mKiddo", "hideLoading");
        AppUtils.hideLoader((ImageView) fragment.rootView.findViewById(R.id.progress));
    }

    public final void requestApplyPromoCode(String promoCode) {

        if (AppUtils.isAccessTokenValid(activity)) {
            Log.d("mKiddo", "inside requestApplyPromoCode and AccessToken is Valid " + " ");
            // Showing some loading animation.
            showLoading();
            // Building the service
            ApiService apiService = ApiClient.getRetrofit(activity).create(ApiService.class);
            Map<String, String> data = new HashMap<>();
            data.put("uid", String.valueOf(AppUtils.getUserInfo(activity).getId()));
            // The request always sends billing_operator 2; the operator the discount actually
            // applies to comes back in the response.
            data.put("billing_operator", String.valueOf(2));
            data.put("source", "app");
            data.put("app_name", "mKiddo_v:2.6.4");
            data.put("promo_code", promoCode);


            retrofit2.Call<ApplyPromoCodeResponseModel> demoBannersResponseModelCall =
                    apiService.applyPromoCode(AppUtils.getTokenInfo(activity).getAccessToken(), data);
            Log.d("mKiddo", "inside requestOfferPackages method " + " " + data);
            // Making the call and do every other stuff
            demoBannersResponseModelCall.enqueue(new retrofit2.Callback<ApplyPromoCodeResponseModel>() {
                @Override
                public void onResponse(retrofit2.Call<ApplyPromoCodeResponseModel> call,
                                       retrofit2.Response<ApplyPromoCodeResponseModel> response) {

                    Log.d("mKiddo", "\n\nisSuccessful " + response.isSuccessful());
                    hideLoading(PaymentFragment.this);
                    // The status code is turned into text and its first digit tested. For example,
                    // 503 gives '5' and counts as a server error. The count is raised before the
                    // limit check, so counts 1 to 3 schedule SetStringTask with the same promoCode
                    // after 10000 ms, and the fourth such response onward schedules nothing.
                    if (!String.valueOf(  response.code()).isEmpty() && String.valueOf(  response.code()).charAt(INITIAL_INDEX) == '5') {
                        serverErrorCount++;
                        Log.d("mKiddo", "inside serverErrorResponseCallCount method " + " ");
                        if (serverErrorCount < 4) {
                            //wait for 10 second
                            new Handler().postDelayed(new SetStringTask(PaymentFragment.this, promoCode), 10000);
                        }
                    }


                    // A 5xx is not successful, so only 2xx bodies go past this point.
                    if (response.isSuccessful()) {

                        // HTTP success alone is not enough: the body must also report status 200
                        // and success.
                        if (response.body().getStatusCode() == 200 && response.body().getSuccess()) {

                            Log.d("mKiddo", "getStatusCode : \n" + response.body().getStatusCode());
                            Log.d("mKiddo", "getDiscountInPercent : \n" + response.body().getDiscountInPercent());
                            // Only an exact 100.0 percent takes the premium path; in that case no
                            // price fields are updated.
                            if (response.body().getDiscountInPercent() == 100.0) {

                                goHomeAsPRemiumUser(response.body().getUserInfo());

                            } else {
                                Log.d("mKiddo", "getDiscountInPercent " + response.body().getDiscountInPercent());
                                // Applying discount to the price
                                discountPercent = response.body().getDiscountInPercent();
                                discountAmountLimit = response.body().getDiscountInAmount();
                                discountOperatorId = response.body().getBillingOperator();

                                // Updating price display
                                updatePriceDisplay();

                                // The percent is rounded half up: 12.5 becomes 13, giving text
                                // such as "13% discount from X(max limit 50.0tk)".
                                String s = (int) (response.body().getDiscountInPercent() + 0.5) + "% discount from " + response.body().getBillingOperatorName() + "(max limit " + response.body().getDiscountInAmount() + "tk)";
                                promoCodeLayout.setHelperText(s);
                                // The code is kept only after the discount has been recorded, so a
                                // rejected code never reaches the payment request.
                                couponCode = promoCode;
                            }

                        } else {
                            // For a rejected code, the server message is toasted and, if non-null,
                            // also shown as the input field's error.
                            Toast.makeText(activity
                                    , response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            if (response.body().getMessage() != null) {
                                promoCodeLayout.setError(response.body().getMessage());
                            }
                        }


                    }


                }

                @Override
                public void onFailure(retrofit2.Call<ApplyPromoCodeResponseModel> call, Throwable t) {
                    // Failures only hide the loader and log.
                    hideLoading(PaymentFragment.this);

                    if (call.isCanceled()) {
                        Log.d("mKiddo", new StringBuilder(" call cancelled").append(t).toString());
                    } else {
                        Log.d("mKiddo", new StringBuilder(" inside onFailure ").append(t).toString());

                    }
                }
            });
        } else {

            showLoading();
            // The tag routes the repeat through the NETWORK_CALL_requestApplyPromoCode case of
            // onTokenRefreshed.
            new TokenRefresher().refreshAccessToken(activity,
                    "NETWORK_CALL_requestApplyPromoCode",
                    StringHelper.activityIdString(activity),
                    AppUtils.getTokenInfo(activity).getRefreshToken(),
                    PaymentFragment.this
            );

        }

    }

    /**
     * The parameter hides the field of the same name. The adapter gets distinct profile counts
     * across all packages (this.profileNumberList) and distinct counts within the given list. For
     * example, if all packages offer 1, 2 and 4 kids and the chosen validity offers 1 and 2, it
     * gets [1, 2, 4] and [1, 2]. A new adapter is built on every call, so any selection resets to
     * -1.
     */
    public final void updateProfileList(List<ProfileNumberModel> profileNumberList) {
        Log.d("mKiddo", "\nlist" + profileNumberList.size());
        profileRecycler = rootView.findViewById(R.id.profileCountRecyclerView);
        LinearLayoutManager profileLayoutManager = new GridLayoutManager(activity, 4, GridLayoutManager.VERTICAL, false);
        profileAdapter = new ProfileNumberAdapter(
                activity,
                distinctProfileNumbers(this.profileNumberList),
                distinctProfileNumbers(profileNumberList),
                -1,
                PaymentFragment.this
        );
        profileRecycler.setLayoutManager(profileLayoutManager);
        profileRecycler.setAdapter(profileAdapter);

    }

    /**
     * Works like updateProfileList: the parameter hides the field, and the adapter gets distinct
     * operators over all packages and distinct operators in the given list.
     */
    public final void updateOperatorList(List<BillingOperator> operatorList) {
        Log.d("mKiddo", "\nlist" + operatorList.size());
        operatorRecycler = rootView.findViewById(R.id.operatorRecyclerView);
        LinearLayoutManager selectOperatorLayoutManager = new GridLayoutManager(activity, 4, GridLayoutManager.VERTICAL, false);


        operatorAdapter = new BillingOperatorAdapter(
                activity,
                distinctOperators(this.operatorList),
                distinctOperators(operatorList),
                -1,
                PaymentFragment.this
        );
        new LinearLayoutManager(activity,
                LinearLayoutManager.HORIZONTAL,
                false);
        // The four-column grid is the manager that is actually attached.
        operatorRecycler.setLayoutManager(selectOperatorLayoutManager);
        operatorRecycler.setAdapter(operatorAdapter);

    }

    @Override
    public void onProfileNumberSet(int selectedProfileNumber, ProfileNumberModel profileNumber) {
        // Gives "1 Kid" for one profile and "N Kids" for any other count, including 0.
        String converted = profileNumber.getProfileNumber() == 1 ?
                profileNumber.getProfileNumber() + " Kid" :
                profileNumber.getProfileNumber() + " Kids";

        kidsText.setText(converted);
        validateSelection();

    }

    /**
     * Only logs when neither duration grid has a selection; it changes no view.
     */
    public final void validateSelection() {
        if (dayValidityAdapter.selectedPosition == -1 && monthValidityAdapter.selectedPosition == -1) {
            Log.d("mKiddo", "day or month not selected");

        }
    }

    /**
     * The summary is shown before the search. The first package whose id equals packageID (by
     * Integer equality) becomes selectedPackage; with no match, the earlier selection and its
     * prices stay.
     */
    public final void selectPackage(Integer packageID) {
        summaryCard.setVisibility(View.VISIBLE);
        summaryLayout.setVisibility(View.VISIBLE);
        for (com.renlabex.v2_mkiddo.model.Package p : packages) {
            if (p.getPackageId().equals(packageID)) {
                selectedPackage = p;
                updatePriceDisplay();
                break;
            }
        }
    }

    public final void updatePriceDisplay() {

        if (selectedPackage != null) {

            originalPriceText.setText(selectedPackage.getActualAmount() + " tk");
            Double newPrice = 0.0;
            // The coupon discount is used only when a percent was received and this package's
            // operator equals discountOperatorId; otherwise the package's own price is shown.
            if (discountPercent != 0.0 && selectedPackage.getBillingOperator().equals(discountOperatorId)) {
                newPrice = applyDiscount(selectedPackage.getPrice());
            } else {

                newPrice = selectedPackage.getPrice();

            }


            priceText.setText(newPrice + " tk");
            // Kept for the after_discount_amount field of requestPaymentUrl.
            discountedPrice = newPrice;
            Double newDiscountPercent = 0.0;
            // With a coupon, the savings come from the discounted price. For example, price 100,
            // 20 percent and limit 15 give a discount of 20 capped at 15, a price of 85, a
            // difference of 15 and "You Save 15%". Without a coupon, the package's own discount
            // percent is shown.
            if (discountPercent != 0.0 && selectedPackage.getBillingOperator().equals(discountOperatorId)) {
                Double newDiscountAmount = applyDiscount(selectedPackage.getPrice());
                Double originalPrice = selectedPackage.getPrice();
                Double difference = originalPrice - newDiscountAmount;
                Double discountPercentage = (difference / originalPrice) * 100;
                newDiscountPercent = discountPercentage;
            } else {

                newDiscountPercent = selectedPackage.getDiscountPercent();

            }

            savingsText.setText("You Save " + (int) (newDiscountPercent + 0.5) + "%");


            String converted;
            // Under 30 the value is shown in days. From 30 up it uses integer division by 30, so
            // 30 gives "1 Month" and 60 gives "2 Months".
            if (selectedPackage.getValidity() < 30) {
                converted = selectedPackage.getValidity() == 1 ? selectedPackage.getValidity() + " Day" : selectedPackage.getValidity() + " Days";
            } else {
                converted = selectedPackage.getValidity() == 30 ? selectedPackage.getValidity() / 30 + " Month" : selectedPackage.getValidity() / 30 + " Months";
            }
            validityText.setText(converted);
        }
    }

    /**
     * Takes the percentage of the price, caps it at discountAmountLimit and stores the capped
     * amount in discountAmount for the payment request. For example, 200 at 10 percent with limit
     * 50 gives 20, so it returns 180.
     */
    public final Double applyDiscount(Double packagePrice) {
        // Apply discount percentage
        Double discountAmt = (packagePrice * discountPercent) / 100;

        discountAmount = Math.min(discountAmt, discountAmountLimit);
        double finalPrice = packagePrice - discountAmount;


        return finalPrice;
    }

    /**
     * Used for a 100 percent promo: stores the user info from the server and leaves the screen
     * through goBack.
     */
    private void goHomeAsPRemiumUser(UserInfo userInfo) {
        Toast.makeText(activity, "You have got unlimited acess for one month", Toast.LENGTH_SHORT).show();
        AppUtils.saveUserInfo(activity, userInfo);
        goBack();

    }

    /**
     * A day duration was chosen. The month selection is cleared and redrawn so only one grid holds
     * a choice, then the profile and operator grids are rebuilt from packages whose validity
     * equals this value exactly.
     */
    @Override
    public void onValidityAdded(int position, ValidityModel validity) {
        monthValidityAdapter.selectedPosition = -1;
        monthValidityAdapter.notifyDataSetChanged();

        updateProfileList(getProfilesForValidity(validity.getValidity()));
        updateOperatorList(getOperatorsForValidity(validity.getValidity()));
        // Update summary text
        String converted = validity.getValidity() == 1 ?
                validity.getValidity() + " Day" :
                validity.getValidity() + " Days";
        // The day label uses "1 Day" for one and "N Days" otherwise; the month label is emptied to
        // match the cleared grid.
        selectedDayText.setText(converted);
        selectedMonthText.setText("");
    }

    @Override
    public void onValidityUpdated(int position, ValidityModel validity) {
        // Mirror of onValidityAdded: clears the day selection so only the month grid holds a
        // choice.
        dayValidityAdapter.selectedPosition = -1;
        dayValidityAdapter.notifyDataSetChanged();

        // The grids are narrowed exactly as for a day choice.
        updateProfileList(getProfilesForValidity(validity.getValidity()));
        updateOperatorList(getOperatorsForValidity(validity.getValidity()));
        // Update summary text

        String converted = validity.getValidity() == 30 ?
                validity.getValidity() / 30 + " Month" :
                validity.getValidity() / 30 + " Months";
        // 30 gives "1 Month"; any other value uses integer division, so 90 gives "3 Months".
        selectedMonthText.setText(converted);
        selectedDayText.setText("");
    }

    @Override
    public void onOperatorSelected(int position, BillingOperator billingOperator) {

        operatorNameText.setText(billingOperator.getOperatorName());


        // When no duration is chosen, the operator name is still shown, but no package is
        // selected.
        if ((dayValidityAdapter.selectedPosition == -1 && monthValidityAdapter.selectedPosition == -1)) {
            Log.d("mKiddo", "day or month not selected");

        } else {
            Log.d("mKiddo", "billingOperator " + billingOperator.toString());
            // The chosen validity is read from the adapter's own distinct list at
            // selectedPosition. Every day package with the same operator and validity is passed to
            // selectPackage with no break, so the last match stays selected.
            if (dayValidityAdapter.selectedPosition != -1) {
                for (ValidityModel validity : dayValidityList) {
                    if (validity.getOperatorID().equals(billingOperator.getOperatorID()) &&

                            validity.getValidity().equals(dayValidityAdapter.validities.get(dayValidityAdapter.selectedPosition).getValidity())) {
                        Log.d("mKiddo", validity.toString());
                        selectPackage(validity.getPackageID());
                    }
                }
            }
            // Handled the same way for months. Usually only one grid has a selection, because each
            // validity callback clears the other grid.
            if (monthValidityAdapter.selectedPosition != -1) {
                for (ValidityModel validity : monthValidityList) {
                    if (validity.getOperatorID().equals(billingOperator.getOperatorID()) &&

                            validity.getValidity().equals(monthValidityAdapter.validities.get(monthValidityAdapter.selectedPosition).getValidity())) {
                        Log.d("mKiddo", validity.toString());
                        selectPackage(validity.getPackageID());
                    }
                }
            }
        }
    }

    /**
     * Returns one operator per package with exactly this validity, repeats kept, or an empty list
     * when none match; updateOperatorList removes the repeats.
     */
    public final List<BillingOperator> getOperatorsForValidity(Integer validityId) {
        List<BillingOperator> operatorList = new ArrayList<>();

        for (com.renlabex.v2_mkiddo.model.Package p : packages) {
            Log.d("mKiddo", "\n validity :" + p.getValidity());
            if (p.getValidity().equals(validityId)) {

                Log.d("mKiddo", "\n validity :" + p.getValidity());


                BillingOperator billingOperator = new BillingOperator(
                        p.getPackageId(),
                        p.getBillingOperator(),
                        p.getBillingOperatorName(),
                        p.getBillingOperatorIcon()
                );
                operatorList.add(billingOperator);


            }
        }
        return operatorList;
    }

    /**
     * Returns one profile entry per package with exactly this validity, repeats kept;
     * updateProfileList removes them.
     */
    public final List<ProfileNumberModel> getProfilesForValidity(Integer validityId) {
        List<ProfileNumberModel> profileList = new ArrayList<>();

        for (com.renlabex.v2_mkiddo.model.Package p : packages) {
            Log.d("mKiddo", "\n validity :" + p.getValidity());
            if (p.getValidity().equals(validityId)) {

                Log.d("mKiddo", "\n validity :" + p.getValidity());


                ProfileNumberModel profileNumberModel = new ProfileNumberModel(
                        p.getPackageId(),

                        p.getProfileLimit()

                );
                profileList.add(profileNumberModel);


            }
        }

        return profileList;
    }

    /**
     * Keeps the first entry for each operator id and preserves the order, comparing each entry
     * against all kept ones. For example, ids [2, 3, 2] give the first 2 and the 3. An empty list
     * gives an empty list.
     */
    public final List<BillingOperator> distinctOperators(List<BillingOperator> list) {
        List<BillingOperator> distinctList = new ArrayList<>();
        for (BillingOperator operator : list) {
            Integer operatorId = operator.getOperatorID();
            boolean isDuplicate = false;
            for (BillingOperator distinctOperator : distinctList) {
                if (distinctOperator.getOperatorID().equals(operatorId)) {
                    isDuplicate = true;
                    break;
                }
            }
            if (!isDuplicate) {
                distinctList.add(operator);
            }
        }
        return distinctList;
    }

    /**
     * Uses the same first-occurrence rule keyed on the profile count, so [1, 2, 1] keeps the first
     * 1 and the 2.
     */
    public final List<ProfileNumberModel> distinctProfileNumbers(List<ProfileNumberModel> list) {
        List<ProfileNumberModel> distinctList = new ArrayList<>();
        for (ProfileNumberModel profile : list) {
            Integer profileNumber = profile.getProfileNumber();
            boolean isDuplicate = false;
            for (ProfileNumberModel distinctProfile : distinctList) {
                if (distinctProfile.getProfileNumber().equals(profileNumber)) {
                    isDuplicate = true;
                    break;
                }
            }
            if (!isDuplicate) {
                distinctList.add(profile);
            }
        }
        return distinctList;
    }

    /**
     * Uses the same first-occurrence rule keyed on the validity value, so a duration offered by
     * several operators appears once, with the first package's operator.
     */
    public final List<ValidityModel> distinctValidities(List<ValidityModel> list) {
        List<ValidityModel> distinctList = new ArrayList<>();
        for (ValidityModel validity : list) {
            Integer validityId = validity.getValidity();
            boolean isDuplicate = false;
            for (ValidityModel distinctValidity : distinctList) {
                if (distinctValidity.getValidity().equals(validityId)) {
                    isDuplicate = true;
                    break;
                }
            }
            if (!isDuplicate) {
                distinctList.add(validity);
            }
        }
        return distinctList;
    }

    /**
     * Static and taking the fragment explicitly. The body carries package amounts plus the coupon
     * fields last written by requestApplyPromoCode, applyDiscount and updatePriceDisplay.
     */
    public static void requestPaymentUrl(PaymentFragment fragment, com.renlabex.v2_mkiddo.model.Package myPackage) {

        if (AppUtils.isAccessTokenValid(fragment.activity)) {
            Log.d("mKiddo", "inside requestApplyPromoCode and AccessToken is Valid " + " ");
            // Showing some loading animation.
            fragment.showLoading();
            // Building the service
            ApiService apiService = ApiClient.getRetrofit(fragment.activity).create(ApiService.class);
            Map<String, String> data = new HashMap<>();
            data.put("app_name", "mKiddo_v:2.6.4");
            data.put("uid", String.valueOf(AppUtils.getUserInfo(fragment.activity).getId()));
            data.put("source", "app");
            data.put("package_id", String.valueOf(myPackage.getPackageId()));
            data.put("actual_amount", String.valueOf(myPackage.getActualAmount()));
            data.put("discount_amount", String.valueOf(myPackage.getDiscountAmount()));
            data.put("coupon_discount_amount", String.valueOf(fragment.discountAmount));
            data.put("coupon_discount_percent", String.valueOf(fragment.discountPercent));
            data.put("after_discount_amount", String.valueOf(fragment.discountedPrice));
            // A profile must already be chosen, since selectedIndex is used directly as an index
            // into the adapter's profileNumbers.
            data.put("user_chosen_profile", String.valueOf(fragment.profileAdapter.profileNumbers.get(fragment.profileAdapter.selectedIndex).getProfileNumber()));

            data.put("billing_operator", String.valueOf(myPackage.getBillingOperator()));
            data.put("coupon_code", fragment.couponCode);


            // The response is handled by PaymentUrlCallback2, which receives this fragment and the
            // package.
            retrofit2.Call<PaymentUrlResponseModel> demoBannersResponseModelCall =
                    apiService.getPaymentPlanSubscriptionUrl(AppUtils.getTokenInfo(fragment.activity).getAccessToken(), data);
            Log.d("mKiddo", "inside requestPaymentUrl method " + " " + data);
            // Making the call and do every other stuff
            demoBannersResponseModelCall.enqueue(new PaymentUrlCallback2(
                    fragment,
                    myPackage
            ));
        } else {

            fragment.showLoading();
            // After this refresh, onTokenRefreshed only shows a toast asking the user to try
            // again.
            new TokenRefresher().refreshAccessToken(fragment.activity,
                    "NETWORK_CALL_requestPaymentUrl",
                    StringHelper.activityIdString(fragment.activity),
                    AppUtils.getTokenInfo(fragment.activity).getRefreshToken(),
                    fragment
            );

        }

    }

    public final void goBack() {
        Log.d("mKiddo", "payment fragment back pressed ");
        try {
            // requireActivity throws when the fragment is detached; the catch turns that into a
            // log line instead of a crash.
            requireActivity().onBackPressed();
        } catch (Exception e) {
            Log.d("mKiddo", e.toString());
        }
    }

}
