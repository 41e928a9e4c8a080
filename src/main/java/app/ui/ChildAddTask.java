/*
 * Sends a request to register a child profile, or renews the access token first when the stored
 * one is no longer valid. run reads the fragment's pendingText, loader view and activity. The
 * outcome goes back to that same fragment, through AddChildCallback after the add-child call or
 * through TokenRefresher, which receives the fragment and requestName.
 */
package app.ui;

import android.app.Activity;
import android.util.Log;
import android.widget.ImageView;

import com.renlabex.v2_mkiddo.model.AddChildResponseModel;

import java.util.HashMap;

import app.download.AppUtils;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.TokenRefresher;
import app.util.StringHelper;

public final class ChildAddTask
implements Runnable {
   public final ChildRegistrationFragment fragment;
   /**
    * Passed only to TokenRefresher in the expired-token branch; the add-child body never contains
    * it.
    */
   public final String requestName;
   public final String name;
   public final String phoneNumber;

   @Override
   public final void run() {
      String profileImage = this.fragment.pendingText;
      StringHelper.logDebugPair("base 64  for child 1 ", profileImage, "mKiddo");
      if (AppUtils.isAccessTokenValid(this.fragment.activity)) {
         Log.d("mKiddo", "inside requestAddChild and AccessToken is Valid  ");
         Log.d("mKiddo", "showLoading");
         ImageView loadingView = this.fragment.loadingImage;
         // The loader is shown in both branches before any network work; a null loadingImage just
         // skips it.
         if (loadingView != null) {
            AppUtils.showLoader(loadingView);
         }
         ApiService apiService = ApiClient.getRetrofit(this.fragment.activity).create(ApiService.class);
         // Filled in order: activity id entries from StringHelper.putActivityId, fixed app_name,
         // the child's name, the phone number as msisdn, the static
         // ChildRegistrationFragment.birthDate formatted by AppUtils.formatDate, and the
         // pendingText read at the start.
         HashMap map = new HashMap<>();
         StringHelper.logDebugPair("mobileNumber  ", this.phoneNumber, "mKiddo");
         StringHelper.putActivityId(this.fragment.activity, map, "uid", "source", "app");
         map.put("app_name", "mKiddo_v:2.6.4");
         map.put("child_name", this.name);
         map.put("msisdn", this.phoneNumber);
         map.put("birth_date", AppUtils.formatDate(ChildRegistrationFragment.birthDate));
         map.put("child_profile_path", profileImage);
         // The access token is read from AppUtils.getTokenInfo at send time; enqueue runs the call
         // asynchronously, and AddChildCallback handles the reply for this fragment.
         retrofit2.Call<AddChildResponseModel> call = apiService.addChild(AppUtils.getTokenInfo(this.fragment.activity).getAccessToken(), map);
         Log.d("mKiddo", "inside requestAddChild method  " + map);
         call.enqueue(new AddChildCallback(this.fragment));
      } else {
         Log.d("mKiddo", "showLoading");
         ImageView loadingView = this.fragment.loadingImage;
         if (loadingView != null) {
            AppUtils.showLoader(loadingView);
         }
         TokenRefresher tokenRefresher = new TokenRefresher();
         Activity activity = this.fragment.activity;
         tokenRefresher.refreshAccessToken(activity, this.requestName, StringHelper.activityIdString(activity), AppUtils.getTokenInfo(this.fragment.activity).getRefreshToken(), this.fragment);
      }
   }

   public ChildAddTask(ChildRegistrationFragment childRegistrationFragment, String string2, String string3, String string4) {
      this.fragment = childRegistrationFragment;
      this.requestName = string2;
      this.name = string3;
      this.phoneNumber = string4;
   }
}
