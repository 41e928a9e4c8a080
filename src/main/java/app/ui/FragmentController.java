/*
 * Shows the parent home screen: the cached child list in a horizontal RecyclerView, the user's
 * name, email, photo and payment prompt, and buttons wired to separate listener classes that each
 * receive this fragment. On each resume it fills the screen from cached data through
 * refreshUserAndChildren and, if the access token is valid, requests the child list, handing the
 * reply to ChildListCallback. requestStopAutoRenew sends an unsubscribe request or starts a token
 * refresh. showLoading and hideLoading drive one shared spinner view, and a non-null tracker is
 * told about pause and resume.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ErrorCallback;
import app.callback.TaskMarker;
import app.callback.TokenCallback;
import app.download.AppUtils;
import app.api.ApiUtils.InternetCheckTask;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.TokenRefresher;
import app.ui.adapter.ChildAdapter;
import app.util.StringHelper;

import com.bumptech.glide.Glide;
import com.renlabex.v2_mkiddo.R;
import com.renlabex.v2_mkiddo.model.ChildInfo;
import com.renlabex.v2_mkiddo.model.ChildListResponseModel;
import com.renlabex.v2_mkiddo.model.StopAutoRenewResponseModel;
import com.renlabex.v2_mkiddo.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentController extends Fragment implements TaskMarker, TokenCallback {

    // Required empty public constructor
    public FragmentController() {
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Read from argument param1; onCreateView calls equals on it, so the fragment must be created
     * with param1 set, and "fromLogin" hides the empty-state layout at first.
     */
    public String source;

    public Activity activity;
    public View rootView;
    public ImageView addButtonImage, profileImage;
    public TextView paymentStatusText, nameText, emailText;

    public RecyclerView childRecyclerView;
    public ChildAdapter childAdapter;
    public List<ChildInfo> childList = new ArrayList<>();

    public RelativeLayout emptyStateLayout;

    /**
     * When set, it receives onError(14, 1, "") on every resume and onError(15, 1, "") on every
     * pause.
     */
    public ErrorCallback tracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            source = getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.fragment_home_screen, container, false);


        addButtonImage = rootView.findViewById(R.id.imageButton);
        paymentStatusText = rootView.findViewById(R.id.text_btn_status);
        nameText = rootView.findViewById(R.id.textView);
        emailText = rootView.findViewById(R.id.emailText);
        profileImage = rootView.findViewById(R.id.circleImageView);

        RelativeLayout addButton = rootView.findViewById(R.id.addButton);

        addButtonImage.setOnClickListener(new AddChildClickListener(this));

        rootView.findViewById(R.id.layout_settings).setOnClickListener(new FragmentButtonListener(this));
        rootView.findViewById(R.id.layout_manual).setOnClickListener(new ManualClickListener(this));

        emptyStateLayout = rootView.findViewById(R.id.layout_empty_child_info);

        // Only the starting visibility: refreshUserAndChildren, run from onResume afterwards,
        // hides the layout again when the cached list has at most one child.
        if(source.equals("fromLogin")){
            emptyStateLayout.setVisibility(View.GONE);
        }else {
            emptyStateLayout.setVisibility(View.VISIBLE);
        }

        emptyStateLayout.setOnClickListener(new FragmentButtonClickListener(this));

        paymentStatusText.setOnClickListener(new PaymentStatusClickListener(this));
        rootView.findViewById(R.id.text_add_child).setOnClickListener(new AddChildClickListener(this));
        return rootView;
    }


    /**
     * The request that needed the new token is not sent again here; the spinner is hidden and the
     * user is asked to repeat the action.
     */
    @Override
    public void onTokenRefreshed(String newAccessToken) {
        hideLoading(this);

        Toast.makeText(activity, "Please try again", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTokenFailed(String err) {

    }



    @Override
    public void onPause() {
        super.onPause();
        ErrorCallback tracker = this.tracker;
        if (tracker != null) {
            tracker.onError(15, 1,"");
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        ErrorCallback tracker = this.tracker;
        if (tracker != null) {
            tracker.onError(14, 1,"");
        }
            // Cached data is shown first, so the screen is filled even when the token is invalid
            // and no request is made.
            refreshUserAndChildren();

            if(AppUtils.isAccessTokenValid(activity)) {
                Log.d("mKiddo", "inside requestChildList and AccessToken is Valid  ");

                showLoading();

                ApiService apiService = ApiClient.getRetrofit(activity).create(ApiService.class);

                // The returned map must accept further entries, since uid and source are added
                // next; app_name, uid and source make up the request parameters.
                final HashMap<String, String> parameterMap = StringHelper.singletonMap("app_name", "mKiddo_v:2.6.4");

                parameterMap.put("uid", StringHelper.activityIdString(activity));
                parameterMap.put("source", "app");

                final Call<ChildListResponseModel> call = apiService.getChildList(
                        AppUtils.getTokenInfo(activity).getAccessToken(), parameterMap);

                Log.d("mKiddo", "inside requestChildList method  " + parameterMap);
                call.enqueue(new ChildListCallback(this));
            }
    }


    /**
     * With a valid token it posts the unsubscribe call; otherwise it shows the spinner and asks
     * TokenRefresher to refresh with the stored refresh token, reporting back to onTokenRefreshed
     * or onTokenFailed here.
     */
    public final void requestStopAutoRenew(){

        if (AppUtils.isAccessTokenValid(activity)) {
            Log.d("mKiddo", "inside requestStopAutoRenew and AccessToken is Valid  ");

            showLoading();

            ApiService apiService = ApiClient.getRetrofit(activity).create(ApiService.class);

            final HashMap<String, String> parameterMap = StringHelper.singletonMap("app_name", "mKiddo_v:2.6.4");

            parameterMap.put("uid", StringHelper.activityIdString(activity));
            parameterMap.put("source", "app");


            final Call<StopAutoRenewResponseModel> call = apiService.unsubscribe(AppUtils.getTokenInfo(activity).getAccessToken(), parameterMap);

            Log.d("mKiddo", "inside requestStopAutoRenew method  " + parameterMap);
            call.enqueue(new Callback<StopAutoRenewResponseModel>() {
                @Override
                public void onResponse(Call<StopAutoRenewResponseModel> call, Response<StopAutoRenewResponseModel> response) {

                    Log.d("mKiddo", "\n\nisSuccessfull " + response.isSuccessful() + " code " + response.code());

                    // Hiding the spinner before any check clears it for every response, successful
                    // or not.
                    hideLoading(FragmentController.this);

                    if (!response.isSuccessful()) {
                        return;
                    }

                    // The body is read only after isSuccessful, and the toast needs the success
                    // flag, status code 200 and a non-null message; an unsuccessful HTTP status
                    // returns above without any message.
                    if (response.body().getSuccess() && response.body().getStatusCode() == 200){
                        Log.d("mKiddo", " message is  " + response.body().getMessage());

                        if(response.body().getMessage()!=null)
                            Toast.makeText(activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }


                }

                @Override
                public void onFailure(Call<StopAutoRenewResponseModel> call, Throwable t) {


                    // Failures clear the spinner too; cancellation and other failures differ only
                    // in the log text.
                    hideLoading(FragmentController.this);

                    if (call.isCanceled()) {
                        Log.d("mKiddo", " call cancelled" + t.getMessage());
                    } else {
                        Log.d("mKiddo", " inside onFailure " + t.getMessage());
                    }
                }
            });
        }else{

            showLoading();

            TokenRefresher refresher = new TokenRefresher();
            refresher.refreshAccessToken(activity,  "NETWORK_CALL_requestStopAutoRenew",
                    StringHelper.activityIdString(activity), AppUtils.getTokenInfo(activity).getRefreshToken(), this);
        }
    }




    /**
     * Rebuilds the child list and profile from data stored by AppUtils, with no network call,
     * creating a new ChildAdapter and layout manager each time.
     */
    public final void refreshUserAndChildren(){

        List<ChildInfo> childInfoList = AppUtils.getChildList(activity);

        if(childInfoList!=null){
            // Zero or one child hides the empty-state layout; with more it keeps whatever
            // visibility it already has, since this method never shows it.
            if (childInfoList.size() <= 1) {
                emptyStateLayout.setVisibility(View.GONE);

            }
            childList.clear();
            childList.addAll(childInfoList);

            Log.d("mKiddo", "\n child list in parent home " + childInfoList.toString());
            childAdapter = new ChildAdapter(activity, childList, 0, this);

            childRecyclerView = rootView.findViewById(R.id.homeChildListRc);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            childRecyclerView.setLayoutManager(layoutManager);
            childRecyclerView.setAdapter(childAdapter);
        }

        UserInfo userInfo = AppUtils.getUserInfo(activity);

        if(userInfo != null) {

            // A payment status equal to 1 hides the payment prompt, any other value shows it, and
            // null leaves its visibility unchanged.
            if(userInfo.getPaymentStatus()!=null){
                if(userInfo.getPaymentStatus().equals(1)){
                    paymentStatusText.setVisibility(View.GONE);
                }else{
                    paymentStatusText.setVisibility(View.VISIBLE);
                }
            }

            // A non-null name always wins, and an empty one sets nothing; the number is used only
            // when the name is null, with a leading "+", e.g. "123" shows as "+123".
            if(userInfo.getName()!=null){
                if(!userInfo.getName().isEmpty())
                    nameText.setText(userInfo.getName());
            }else if(userInfo.getMsisdn()!=null && !userInfo.getMsisdn().isEmpty()){
                nameText.setText("+" + userInfo.getMsisdn());
            }

            if(userInfo.getEmail()!=null && !userInfo.getEmail().isEmpty())
                emailText.setText(userInfo.getEmail());

            if(userInfo.getProfile()!=null && !userInfo.getProfile().isEmpty()){
                Log.d("mKiddo", " userInfo.getProfile " + userInfo.getProfile());

                // "&redirect=false" is appended, so the profile URL is expected to carry a query
                // string already; the placeholder shows while Glide loads.
                Glide.with(this).load(userInfo.getProfile()+ "&redirect=false").
                        placeholder(R.drawable.ic_baby_placeholder).into(profileImage);
            }
        }
    }

    /**
     * On confirm, "REMOVE_PROFILE" starts an InternetCheckTask with a RemoveChildCallback2 for
     * childId and "UNSUBSCRIBE" one with a RefreshCallback, while any other action only closes the
     * dialog; action must be non-null because equals is called on it.
     */
    public final void showConfirmDialog(String heading, String message, Integer childId, String action){
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_delete_child);
        // A transparent window background leaves only the inflated layout visible, without the
        // default dialog background behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView headingText, messageText;
        headingText = dialog.findViewById(R.id.dialog_heading_text);
        messageText = dialog.findViewById(R.id.dialog_message_text);
        headingText.setText(heading);
        messageText.setText(message);

        dialog.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                if(action.equals("REMOVE_PROFILE")){
                    RemoveChildCallback2 removeChildCallback = new RemoveChildCallback2(FragmentController.this,
                            childId);
                    new InternetCheckTask(removeChildCallback);

                }else if(action.equals("UNSUBSCRIBE")){
                    RefreshCallback refreshCallback = new RefreshCallback(FragmentController.this);
                    new InternetCheckTask(refreshCallback);
                }
            }
        });

        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Static and taking the fragment so that callbacks in other classes can clear the spinner
     * showLoading started; it reads rootView, so it works only after onCreateView.
     */
    public static void hideLoading(FragmentController fragment) {

        Log.d("mKiddo", "hideLoading");

        AppUtils.hideLoader((ImageView)fragment.rootView.findViewById(R.id.progressBar_spinner_icon));
    }

    public final void showLoading(){
        Log.d("mKiddo", "showLoading");

        AppUtils.showLoader((ImageView)rootView.findViewById(R.id.progressBar_spinner_icon));
    }

}
