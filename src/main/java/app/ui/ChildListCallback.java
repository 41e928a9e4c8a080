/*
 * Retrofit callback for the child-list request that updates stored data from a successful response
 * and then asks the controller to refresh. The loading indicator is hidden on every outcome.
 * Failures are only logged, and cancelled calls get their own message.
 */
package app.ui;

import android.util.Log;

import app.download.AppUtils;
import app.util.StringHelper;

import com.renlabex.v2_mkiddo.model.ChildListResponseModel;
import com.renlabex.v2_mkiddo.model.UserInfo;

/**
 * Handles the child-list response for FragmentController and copies its fields into the stored user
 * info.
 */
public class ChildListCallback implements retrofit2.Callback<ChildListResponseModel> {

    public final FragmentController parent;
    @Override
    public void onResponse(retrofit2.Call<ChildListResponseModel> call, retrofit2.Response<ChildListResponseModel> response) {
        Log.d("mKiddo", "\n\nisSuccessfull " + response.isSuccessful() + " code " + response.code());
        // Hidden before the success check, so an HTTP error response also leaves no indicator
        // showing.
        FragmentController.hideLoading(this.parent);
        if (!response.isSuccessful())
            return;
        ChildListResponseModel model = response.body();
        if (model != null) {
            FragmentController parent = this.parent;
            UserInfo userInfo = AppUtils.getUserInfo(parent.activity);
            if (userInfo != null) {
                // Each field is copied only when the server sent it, so a missing value keeps the
                // stored one.
                if (model.getPaymentStatus() != null) {
                    userInfo.setPaymentStatus(model.getPaymentStatus());
                }
                if (model.getProfileLimit() != null) {
                    userInfo.setProfileLimit(model.getProfileLimit());
                }
                if (model.getPackageType() != null) {
                    userInfo.setPackageType(model.getPackageType());
                }
                AppUtils.saveUserInfo(parent.activity, userInfo);
            }
            // An empty or absent child list leaves the saved list untouched instead of clearing
            // it.
            if (model.getChildInfo() != null && !model.getChildInfo().isEmpty()) {
                AppUtils.saveChildList(parent.activity, model.getChildInfo());
            }
            // Runs for any non-null body, even when no user info was stored and nothing was saved.
            parent.refreshUserAndChildren();
        }
    }


    @Override
    public void onFailure(retrofit2.Call<ChildListResponseModel> call, Throwable throwable) {
        FragmentController.hideLoading(this.parent);
        // A cancelled call is logged under its own message and skips the general failure log.
        if (call.isCanceled()) {
            StringHelper.logThrowable(throwable, StringHelper.newBuilder(" call cancelled"), "mKiddo");
            return;
        }
        StringHelper.logThrowable(throwable, StringHelper.newBuilder(" inside onFailure "), "mKiddo");
    }



    public ChildListCallback(FragmentController fragment) {
        this.parent = fragment;
    }
}
