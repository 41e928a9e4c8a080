/*
 * Shows subscription packages and turns the user's choice into a payment page. When the view is
 * created it either reuses packages already held or requests them, refreshing the access token
 * first when it is no longer valid. setupPackages then splits them into auto-renewal and one-time
 * lists and shows either an offer banner or the first auto-renewal package. It fills a horizontal
 * list with the remaining auto-renewal packages and collects the distinct billing operators of the
 * one-time packages. The purchase button resolves the chosen package by validity, asking for an
 * operator when needed, and requestPaymentUrl opens PaymentWebActivity with the returned URL.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renlabex.mkiddo.PaymentWebActivity;
import com.renlabex.mkiddo.R;
import com.renlabex.utils.MkiddoApplication;
import com.renlabex.v2_mkiddo.model.ApplyPromoCodeResponseModel;
import com.renlabex.v2_mkiddo.model.OfferPackageResponseModel;
import com.renlabex.v2_mkiddo.model.Package;
import com.renlabex.v2_mkiddo.model.PaymentUrlResponseModel;
import com.renlabex.v2_mkiddo.model.payment_models.BillingOperator;
import com.renlabex.v2_mkiddo.model.payment_models.ProfileNumberModel;
import com.renlabex.v2_mkiddo.model.payment_models.ValidityModel;

import app.network.ApiClient;
import app.network.ApiService;
import app.network.TokenRefresher;
import app.callback.ChildCallback;
import app.callback.PaymentCallback;
import app.callback.TokenCallback;
import app.download.AppUtils;
import app.api.ApiUtils.InternetCheckTask;
import app.home.adapter.BillingOperatorAdapter;
import app.ui.adapter.PackageAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the callback for the package list, the operator chooser and token refreshes; only
 * onOperatorSelected, onSelected and onTokenFailed do work here.
 */
public class OfferPageFragment extends Fragment implements ChildCallback, TokenCallback, PaymentCallback {


    /**
     * Position in autoRenewalPackages that is selected when the offer card is tapped.
     */
    private static final int DEFAULT_INDEX=0;

    Activity activity;
    View rootView;

    private TextView titleTextView, titleSuffixView,priceView,headingTextView;
    private RelativeLayout packagesLayout,detailLayout;
    private ImageView selectedIcon, showOptionsIcon;
    private Button applyPromoButton,purchaseButton;
    ConstraintLayout offerSelectLayout, selectedLayout, promoLayout;
    private ImageView offerImageView;
    private CardView offerCard;
    LinearLayout optionsLayout,secondaryLayout;
    private View operatorOverlay, overlayView;
    private RadioButton selectRadio;
    private RecyclerView billingRecycler, packageRecycler;
    TextView detailView1, detailView2, detailView3, detailView4, backLinkView;
    /**
     * couponCode starts empty and is reset to empty when the user leaves the promo view;
     * requestPaymentUrl always sends it as coupon_code.
     */
    String parentActivityName,couponCode="";
    private RelativeLayout offerLayout;
    private TextView offerTitleView,offerDescriptionView;
    String offerTitleText, offerDescriptionText, offerImageUrl;
    private EditText promoCodeInput;
    /**
     * Boxed, so setupPackages has to handle null, and it treats null the same way as false.
     */
    Boolean hasOffer=false;

    /**
     * Full copy of the server's packages, taken in setupPackages before fetchedPackages is
     * overwritten.
     */
    List<Package> allPackages = new ArrayList<>();
    List<BillingOperator> billingOperators = new ArrayList<>();
    /**
     * Holds the server response first; setupPackages then refills it with the auto-renewal
     * packages and, unless an offer is shown, removes the first one. It backs the package adapter,
     * so onSelected indices refer to this reduced list.
     */
    List<Package> fetchedPackages = new ArrayList<>();
    /**
     * Filled by setupPackages from packages whose type is exactly "auto-renewal"; every other type
     * goes to oneTimePackages.
     */
    List<Package> autoRenewalPackages = new ArrayList<>();
    List<Package> oneTimePackages = new ArrayList<>();
    /**
     * Set by an offer card tap or by onSelected; only its validity is used to find the package
     * that is bought.
     */
    private Package selectedPackage;
    private LinearLayoutManager packageLayoutManager;
    private PackageAdapter packageAdapter;
    private BillingOperatorAdapter billingAdapter;

    public OfferPageFragment() {}

    /**
     * param1 becomes parentActivityName in onCreate and later reaches the payment screen as
     * starting_activity; param2 is read there into a local only.
     */
    public static OfferPageFragment newInstance(String param1, String param2) {
        OfferPageFragment fragment = new OfferPageFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Switches to the packages view and fills the header for one package. The title is split at
     * its last slash into a main part and a suffix that keeps the slash, so "Monthly/30 days"
     * gives "Monthly" and "/30 days". A title without a slash makes lastIndexOf return -1,
     * substring throws, and the title views keep their previous text.
     */
    private void showPackageDetails(Package pac){

        packagesLayout.setVisibility(View.VISIBLE);
        offerLayout.setVisibility(View.GONE);
        detailLayout.setVisibility(View.GONE);

        headingTextView.setText(pac.getHeading());
        String fullTitle = pac.getTitle();

        try {
            // Find the index of the delimiter
            int delimiterIndex = fullTitle.lastIndexOf("/");
            String title = fullTitle.substring(0, delimiterIndex);
            String validity = "/" + fullTitle.substring(delimiterIndex + 1); // Include delimiter for this part
            titleTextView.setText(title);
            titleSuffixView.setText(validity);
        }catch (Exception e){
            Log.d("mKiddo", e.toString());
        }
        // The struck-through view shows the actual amount as the old price, rounded to a whole
        // number after the taka sign; for example, an actual amount of 99.6 shows as ৳100.
        priceView.setPaintFlags(priceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        String pac1="৳"+ Math.round(pac.getActualAmount());

        Log.d("mKiddo","\n\tpac.getPrice()"+pac.getPrice());
        Log.d("mKiddo","\n\tpac.getActualAmount()"+pac.getActualAmount());

        // Equal price and actual amount mean no discount, so the old-price view is hidden instead
        // of being filled.
        if(pac.getPrice().equals(pac.getActualAmount())){
            priceView.setVisibility(View.GONE);
        }else{
            priceView.setText(pac1);
        }
    }

    /**
     * Returns the first package with the given validity. It searches autoRenewalPackages while the
     * radio is checked and oneTimePackages otherwise, so with several one-time packages of equal
     * validity from different operators, list order decides. Returns null when nothing matches.
     */
    private Package findPackageByValidity(int validity) {

        Log.d("mKiddo", autoRenewalPackages.toString());
        Log.d("mKiddo", "\n\n "+oneTimePackages.toString());

        if (selectRadio.isChecked()) {
            for (Package pac : autoRenewalPackages) {
                if (pac.getValidity().equals(validity)) {
                    return pac;
                }
            }
        } else {
            for (Package pac : oneTimePackages) {
                if (pac.getValidity().equals(validity)) {
                    return pac;
                }
            }
        }
        return null; // Return null if no package is found

    }

    /**
     * Both loader helpers use the activity captured in onCreate and the loaderView inside
     * rootView, so they only work after onCreateView has inflated the layout.
     */
    private void showLoading() {
        Log.d("mKiddo", "showLoading");
        AppUtils.showProgress(activity.getWindow(), rootView.findViewById(R.id.loaderView));
    }

    void hideLoading() {
        Log.d("mKiddo", "hideLoading");
        AppUtils.hideProgress(activity.getWindow(), rootView.findViewById(R.id.loaderView));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // parentActivityName comes from the param1 argument set by newInstance; it stays null when
        // the fragment is created without arguments.
        if (getArguments() != null) {
            parentActivityName = getArguments().getString("param1");
            String param2 = getArguments().getString("param2");
        }
        // Kept for the loader, toasts, adapters and network helpers used later.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Every view lookup below depends on this layout, and rootView stays in use for the loader
        // and the recyclers that are set up later.
        rootView = inflater.inflate(R.layout.fragment_offer, container, false);
        Log.d("mKiddo", "parentActivity " + parentActivityName);

        rootView.findViewById(R.id.backButtonIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {goBack();}
        });
        operatorOverlay = rootView.findViewById(R.id.operatorOverlay);
        overlayView = rootView.findViewById(R.id.overlayView);
        headingTextView = rootView.findViewById(R.id.headingTextView);
        priceView = rootView.findViewById(R.id.priceView);
        titleTextView = rootView.findViewById(R.id.titleTextView);
        titleSuffixView = rootView.findViewById(R.id.titleSuffixView);
        offerSelectLayout = rootView.findViewById(R.id.offerSelectLayout);
        selectedLayout = rootView.findViewById(R.id.selectedLayout);
        selectedIcon = rootView.findViewById(R.id.selectedIcon);
        ImageView headerImage = rootView.findViewById(R.id.headerImage);
        showOptionsIcon = rootView.findViewById(R.id.showOptionsIcon);
        optionsLayout = rootView.findViewById(R.id.optionsLayout);
        secondaryLayout = rootView.findViewById(R.id.secondaryLayout);
        ConstraintLayout optionOneLayout = rootView.findViewById(R.id.optionOneLayout);
        packagesLayout = rootView.findViewById(R.id.packagesLayout);
        detailLayout = rootView.findViewById(R.id.detailLayout);
        promoLayout = rootView.findViewById(R.id.promoLayout);
        promoCodeInput = rootView.findViewById(R.id.promoCodeInput);

        applyPromoButton = rootView.findViewById(R.id.applyPromoButton);
        purchaseButton = rootView.findViewById(R.id.purchaseButton);

        TextView listLabelOne = rootView.findViewById(R.id.listLabelOne);
        TextView listLabelTwo = rootView.findViewById(R.id.listLabelTwo);
        TextView listLabelThree = rootView.findViewById(R.id.listLabelThree);
        TextView listLabelFour = rootView.findViewById(R.id.listLabelFour);

        detailView1 = rootView.findViewById(R.id.itemViewOne);
        detailView2 = rootView.findViewById(R.id.itemViewTwo);
        detailView3 = rootView.findViewById(R.id.itemViewThree);
        detailView4 = rootView.findViewById(R.id.itemViewFour);
        backLinkView = rootView.findViewById(R.id.backLinkView);

        offerLayout=rootView.findViewById(R.id.offerLayout);
        offerTitleView=rootView.findViewById(R.id.offerTitleText);
        offerDescriptionView=rootView.findViewById(R.id.offerDescriptionText);
        offerImageView=rootView.findViewById(R.id.offerImageView);
        offerCard=rootView.findViewById(R.id.offerCard);

        // Revealing the options hides the icon that revealed them.
        showOptionsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOptionsIcon.setVisibility(View.GONE);
                optionsLayout.setVisibility(View.VISIBLE);
            }
        });

        // A tap on the dimmed area outside the operator chooser closes it without starting a
        // purchase.
        overlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                operatorOverlay.setVisibility(View.GONE);
            }
        });

        // The radio starts checked, which selects auto-renewal packages in findPackageByValidity
        // and skips the operator chooser on purchase.
        selectRadio = rootView.findViewById(R.id.cardRadio);
        selectRadio.setChecked(false);
        selectRadio.setSelected(false);
        selectRadio.setChecked(true);
        selectRadio.setSelected(true);
        Log.i("mKiddo", " radioButton " + selectRadio.isChecked());
        // isSelected is kept as the real toggle state because a RadioButton click only ever checks
        // it; the listener reads isSelected and sets both flags, so repeated taps alternate
        // checked and unchecked.
        selectRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!selectRadio.isSelected()) {
                    selectRadio.setChecked(true);
                    selectRadio.setSelected(true);
                } else {
                    selectRadio.setChecked(false);
                    selectRadio.setSelected(false);
                }
                Log.i("mKiddo", " radioButton " + selectRadio.isChecked());
            }
        });

        // Leaving the promo view clears couponCode, so the next payment request goes out without a
        // coupon.
        backLinkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optionsLayout.setVisibility(View.VISIBLE);
                promoLayout.setVisibility(View.GONE);
                couponCode="";
            }
        });
        // Hides the keyboard first, ignores an empty field, and sends the trimmed code.
        applyPromoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.hideKeyboard(activity,requireView());
                if(promoCodeInput.getText()==null || promoCodeInput.getText().toString().isEmpty()){
                    return;
                }
                OfferPageFragment.this.requestApplyPromoCode(promoCodeInput.getText().toString().trim());
            }
        });

        // The selection marker on the offer card stays hidden until the card is tapped.
        selectedLayout.setVisibility(View.GONE);
        selectedIcon.setVisibility(View.GONE);
        // Tapping the offer card selects the default auto-renewal package. Setting the adapter's
        // selectedIndex to -1 clears any card highlighted in the list, so only one selection shows
        // at a time. The tap is ignored when the list is null or its first package or that
        // package's validity is null.
        offerSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(autoRenewalPackages==null || autoRenewalPackages.get(0)==null || autoRenewalPackages.get(0).getValidity()==null){
                    return;
                }
                selectedLayout.setVisibility(View.VISIBLE);
                selectedIcon.setVisibility(View.VISIBLE);
                if (packageAdapter != null) {
                    packageAdapter.selectedIndex = -1; // Reset selected index
                    packageAdapter.notifyDataSetChanged(); // Notify adapter of dataset change
                }
                selectedPackage = autoRenewalPackages.get(DEFAULT_INDEX);
            }
        });

        // Needs a selected package. With the radio checked, or with exactly one billing operator,
        // the purchase starts at once with the operator of the package found by validity.
        // Otherwise the operator overlay opens in a single horizontal row, and the purchase
        // continues in onOperatorSelected.
        purchaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPackage == null) {
                    Toast.makeText(activity, "Please select a package", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (selectRadio.isChecked() || billingOperators.size() == 1) {
                    Package pac = findPackageByValidity(selectedPackage.getValidity());
                    // The operator passed on is the found package's own billing operator, written
                    // as text.
                    new InternetCheckTask(new PurchaseNetworkCallback(OfferPageFragment.this, String.valueOf(pac.getBillingOperator()), pac));

                } else {
                    // The overlay adapter receives the same operator list for both list arguments,
                    // with this fragment as its callback.
                    List<BillingOperator> billingOperatorList=billingOperators;
                    operatorOverlay.setVisibility(View.VISIBLE);

                    Log.d("mKiddo","\nlist"+billingOperatorList.size());
                    billingRecycler = rootView.findViewById(R.id.selectOperatorRecyclerView);
                    GridLayoutManager layoutManager = new GridLayoutManager(activity, 1, RecyclerView.HORIZONTAL, false);
                    billingAdapter = new BillingOperatorAdapter(activity, billingOperatorList, billingOperatorList, -1,OfferPageFragment.this);
                    billingRecycler.setLayoutManager(layoutManager);
                    billingRecycler.setAdapter(billingAdapter);
                }

                //this is for logging purpose only
                Package pac = findPackageByValidity(selectedPackage.getValidity());
            }
        });

        // load the packages, refreshing the access token first when it is no longer valid
        if(!fetchedPackages.isEmpty()){
            // When fetchedPackages already holds data, the list is built from it and no request is
            // made.
            setupPackages();
        }else{
            if (AppUtils.isAccessTokenValid(getContext())) {
                Log.d("mKiddo", "inside requestOfferPackages and AccessToken is Valid  ");
                // The loader shown here stays up until the request's callback or the token refresh
                // ends.
                showLoading();

                // The request body carries the app name, user id, source and language, and it is
                // only sent when the stored user id is not null. OfferPackageCallback, built
                // around this fragment, receives the response.
                ApiService apiService = ApiClient.getRetrofit(activity).create(ApiService.class);
                Map<String, String> body = new HashMap<>();
                String app_version = "mKiddo_v:2.6.4";
                if (AppUtils.getUserInfo(requireContext()).getId() != null) {
                    body.put("app_name", app_version);
                    body.put("uid", String.valueOf(AppUtils.getUserInfo(requireContext()).getId()));
                    body.put("source", "app");
                    body.put("lang", "en");

                    Call<OfferPackageResponseModel> call1 = apiService.getPackages(AppUtils.getTokenInfo(requireContext()).getAccessToken(),body);
                    Log.d("mKiddo", "inside requestOfferPackages method  " + body);

                    call1.enqueue(new OfferPackageCallback(this));
                }
            }else{
                showLoading();

                // Instead of the request, a token refresh runs with a tag naming the package
                // request, the user id and the refresh token, and this fragment as TokenCallback.
                TokenRefresher tk=new TokenRefresher();
                tk.refreshAccessToken(requireContext(),"NETWORK_CALL_requestOfferPackages", String.valueOf(AppUtils.getUserInfo(requireContext()).getId()),AppUtils.getTokenInfo(requireContext()).getRefreshToken(),this);

            }
        }
        return rootView;
    }

    @Override
    public void onValidityAdded(int position, ValidityModel validity) {

    }

    @Override
    public void onValidityUpdated(int position, ValidityModel validity) {

    }

    @Override
    public void onNameChanged(int index, String name) {

    }

    @Override
    public void onProfileNumberSet(int position, ProfileNumberModel model) {

    }

    /**
     * Closes the chooser and picks the first one-time package that matches both the selected
     * validity and the chosen operator id. For example, validity 30 with operator 2 takes the
     * first one-time package with validity 30 billed by operator 2. When nothing matches, pac
     * stays null and is handed on as it is.
     */
    @Override
    public void onOperatorSelected(int index, BillingOperator operator) {

        Log.d("mKiddo", "zzzz" + operator.toString());
        operatorOverlay.setVisibility(View.GONE);

        // selectedPackage is set before the overlay can open, because the purchase click returns
        // early without it.
        int validity = selectedPackage.getValidity();
        int operatorId = operator.getOperatorID();

        Package pac = null;
        for (Package aPac : oneTimePackages) {
            if (aPac.getValidity().equals(validity) && aPac.getBillingOperator().equals(operatorId)) {
                pac = aPac;
                break;
            }
        }

        InternetCheckTask internetCheckTask = new InternetCheckTask(new PurchaseNetworkCallback(OfferPageFragment.this,String.valueOf(operator.getOperatorID()),pac));
    }

    /**
     * A tap on a list card hides the offer card's selection marker and takes the package at that
     * index of fetchedPackages, the same list the adapter shows.
     */
    @Override
    public void onSelected(int index) {
        selectedLayout.setVisibility(View.GONE);
        selectedIcon.setVisibility(View.GONE);

        packageAdapter.notifyDataSetChanged(); // Notify adapter of dataset change
        selectedPackage = fetchedPackages.get(index);
    }

    @Override
    public void onTokenRefreshed(String tokenData) {
    }
    /**
     * Hides the loader shown before the refresh and asks the user to try again.
     */
    @Override
    public void onTokenFailed(String errorMessage) {
        hideLoading();
        Toast.makeText(getContext(), "Please try again", Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs once fetchedPackages holds the server's packages and the views are bound; it is called
     * directly from onCreateView when data is already there.
     */
    void setupPackages() {
        // Loop through the existing list of packages
        for (Package pac : fetchedPackages) {
            Log.d("mKiddo","pac.getPackageType()  "+pac.getPackageType());
            if (pac.getPackageType().equals("auto-renewal")) {
                autoRenewalPackages.add(pac);
            } else {
                oneTimePackages.add(pac);
            }
        }

        allPackages.clear(); // Clear the existing list
        allPackages.addAll(fetchedPackages); // Add all fetched packages

        // From here on, fetchedPackages holds only auto-renewal packages, so one-time packages
        // never appear as cards in the list.
        fetchedPackages.clear();
        fetchedPackages.addAll(autoRenewalPackages);

        // With an offer, the banner replaces the packages view and every auto-renewal package
        // stays in the list. Otherwise, whether hasOffer is false or null, the first one moves
        // into the header card. For example, with packages A, B and C and no offer, the header
        // shows A, the list shows B and C, and onSelected index 0 means B.
        if(hasOffer!=null){
            if(hasOffer){
                offerLayout.setVisibility(View.VISIBLE);
                packagesLayout.setVisibility(View.GONE);
                try{
                        offerTitleView.setText(offerTitleText);
                        offerDescriptionView.setText(offerDescriptionText);
                        // The image is loaded with Glide only for a non-empty URL; a null or empty
                        // URL hides the image card.
                        if(offerImageUrl!=null){
                            if(!offerImageUrl.equals("")){
                                //load the image
                                Glide.with(activity).load(offerImageUrl).into(offerImageView);
                            }else{
                                offerCard.setVisibility(View.GONE);
                            }
                        }else{
                            offerCard.setVisibility(View.GONE);
                        }
                }catch (Exception e){
                    Log.d("mKiddo",e.toString());
                }
            }else{
                Package firstPackage = fetchedPackages.get(0);
                fetchedPackages.remove(0);
                showPackageDetails(firstPackage);
            }
        }else{
            Package firstPackage = fetchedPackages.get(0);
            fetchedPackages.remove(0);
            showPackageDetails(firstPackage);
        }

        packageRecycler = rootView.findViewById(R.id.cardRecyclerView);
        packageLayoutManager = new LinearLayoutManager(getContext());
        packageLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        packageRecycler.setLayoutManager(packageLayoutManager);
        // The adapter shares fetchedPackages rather than a copy, starts with -1 as its index, and
        // reports taps back to onSelected.
        packageAdapter = new PackageAdapter(getContext(), fetchedPackages, -1, OfferPageFragment.this);
        packageRecycler.setAdapter(packageAdapter);

        // Builds the distinct operator ids in the order they first appear among the one-time
        // packages, each entry taken from the first package with that id. For example, packages
        // billed by operators 1, 2 and 1 give two entries, 1 and 2, so the purchase button opens
        // the chooser; with a single entry it would not.
        for (Package pac : oneTimePackages) {
            if (billingOperators.isEmpty()) {
                billingOperators.add(new BillingOperator(pac.getPackageId(), pac.getBillingOperator(), pac.getBillingOperatorName(),pac.getBillingOperatorIcon()));
            } else {
                boolean exist = false;
                Integer operatorID = pac.getBillingOperator();
                for (BillingOperator bo : billingOperators) {
                    if (bo.getOperatorID().equals(operatorID)) {
                        exist = true;
                        break;
                    }
                }
                if (!exist) {
                    billingOperators.add(new BillingOperator(pac.getPackageId(), pac.getBillingOperator(), pac.getBillingOperatorName(),pac.getBillingOperatorIcon()));
                }
            }
        }
        Log.d("mKiddo", "billingOperatorList " + billingOperators.toString());
    }
    /**
     * Sends the promo code with the user id, a fixed billing_operator value, the source and the
     * app name, and PromoCodeCallback receives the response together with the code. When the token
     * is no longer valid, a refresh runs instead, tagged with the promo request.
     */
    private void requestApplyPromoCode(String promoCode) {
        if (AppUtils.isAccessTokenValid(activity)) {
            Log.d("mKiddo", "inside requestApplyPromoCode and AccessToken is Valid  ");
            showLoading();

            ApiService apiService = ApiClient.getRetrofit(activity).create(ApiService.class);
            Map<String, String> body = new HashMap<>();
            body.put("uid", String.valueOf(AppUtils.getUserInfo(activity).getId()));
            body.put("billing_operator","2");
            body.put("source", "app");
            String app_version = "mKiddo_v:2.6.4";
            body.put("app_name", app_version);
            body.put("promo_code", promoCode);


            Call<ApplyPromoCodeResponseModel> call1 = apiService.applyPromoCode(AppUtils.getTokenInfo(activity).getAccessToken(), body);
            Log.d("mKiddo", "inside requestOfferPackages method  " + body);
            call1.enqueue(new PromoCodeCallback(OfferPageFragment.this,promoCode));
        }else{
            showLoading();
            TokenRefresher tk=new TokenRefresher();
            tk.refreshAccessToken(activity,"NETWORK_CALL_requestApplyPromoCode", String.valueOf(AppUtils.getUserInfo(activity).getId()),AppUtils.getTokenInfo(activity).getRefreshToken(), OfferPageFragment.this);
        }
    }

    /**
     * Hands the back action to the hosting activity; any exception is logged instead of being
     * thrown.
     */
    void goBack() {
        Log.d("mKiddo", "payment fragment back pressed ");
        try {
            activity.onBackPressed();
        }catch (Exception e){
            Log.d("mKiddo",e.toString());
        }
    }

    /**
     * Returns without any request or loader when the package is null. The body sends the package
     * id, the operator id given as text, and couponCode. The request is only made with a valid
     * token; otherwise a refresh runs, tagged with the payment request.
     */
    void requestPaymentUrl(Package aPackage,String operatorId) {
        if(aPackage==null){
            return;
        }
        Log.d("mKiddo", "inside requestPaymentUrl pac  "+aPackage.toString());

        if (AppUtils.isAccessTokenValid(getContext())) {
            Log.d("mKiddo", "inside requestPaymentUrl and AccessToken is Valid  ");

            showLoading();
            ApiService apiService = ApiClient.getRetrofit(activity).create(ApiService.class);

            Map<String, String> body = new HashMap<>();
            String app_version = "mKiddo_v:2.6.4";
            body.put("app_name", app_version);
            body.put("uid", String.valueOf(AppUtils.getUserInfo(requireContext()).getId()));
            body.put("source", "app");
            body.put("package_id", String.valueOf(aPackage.getPackageId()));
            body.put("billing_operator", operatorId);
            body.put("coupon_code",couponCode);

            Call<PaymentUrlResponseModel> call1 = apiService.getSubscriptionUrl(AppUtils.getTokenInfo(requireContext()).getAccessToken(), body);
            Log.d("mKiddo",  "inside requestPaymentUrl method  " + body);
            call1.enqueue(new Callback<PaymentUrlResponseModel>() {
                @Override
                public void onResponse(Call<PaymentUrlResponseModel> call, Response<PaymentUrlResponseModel> response) {
                    Log.d("mKiddo","\n\nisSuccessfull "+response+" code "+response.raw().code());
                    hideLoading();
                    Log.d("mKiddo", "URL  : \n" + response.body());
                    // On an unsuccessful response the loader is already hidden and nothing else is
                    // shown.
                    if (!response.isSuccessful()) {
                        return;
                    }
                    if(response.body().getUrl()!=null){
                        Log.d("mKiddo", "URL  : \n" + response.body().getUrl());

                        String url=response.body().getUrl();
                        // The operator id given to the payment screen comes from the package, not
                        // from operatorId; in onOperatorSelected both agree because the package
                        // was matched on the operator.
                        String billingOperatorId=String.valueOf(aPackage.getBillingOperator());
                        Package pac=aPackage;

                        // analytics event recording the chosen package
                        try {
                            // The analytics event records the title and amount; any failure is
                            // logged so that it cannot stop the payment screen from opening.
                            MkiddoApplication.instance.sendAnalyticsEvent(activity,
                                "PACKAGE_EVENT",
                                "send_package_name_on_page_item_click",
                                        pac.getTitle() + " " + pac.getAmount(),
                                        String.valueOf(pac.getAmount()));
                        }catch (Exception e){
                            Log.d("mKiddo",e.toString());
                        }

                        // The payment screen receives the URL, the package amount twice (as name
                        // text and as amount), the name of the activity that opened this fragment,
                        // and the billing operator.
                        Intent i = new Intent(getContext(), PaymentWebActivity.class);
                        i.putExtra("msisdn", "8801600000000");
                        i.putExtra("starting_activity", parentActivityName);
                        i.putExtra("PAYMENT_URL", url);
                        i.putExtra("PACKAGE_NAME", " " + pac.getAmount());
                        String paymentAmount = String.valueOf(pac.getAmount());
                        Log.d("mKiddo","\n\n\n\npaymentAmount =================>"+paymentAmount);
                        i.putExtra("PAYMENT_AMOUNT", paymentAmount);
                        i.putExtra("BILLING_OPERATOR_ID", billingOperatorId);
                        requireContext().startActivity(i);
                    }
                }

                @Override
                public void onFailure(Call<PaymentUrlResponseModel> call, Throwable t) {
                    // Hides the loader on every failure; cancelled calls are logged apart from
                    // other errors.
                    hideLoading();
                    if(call.isCanceled()){
                        Log.e("mKiddo"," call cancelled"+t);
                    }else{
                        Log.e("mKiddo"," inside onFailure "+t);
                    }
                }
            });
        }else{
            showLoading();
            TokenRefresher tk=new TokenRefresher();
            tk.refreshAccessToken(getContext(),"NETWORK_CALL_requestPaymentUrlFromOfferPage", String.valueOf(AppUtils.getUserInfo(requireContext()).getId()),AppUtils.getTokenInfo(requireContext()).getRefreshToken(), OfferPageFragment.this);
        }
    }
}
