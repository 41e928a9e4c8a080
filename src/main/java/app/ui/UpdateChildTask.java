/*
 * Saves edits to a child profile. It hides the keyboard, then either refreshes an expired access
 * token, with the fragment as the callback and the tag NETWORK_CALL_requestUpdateChild, or sends
 * an updateChild request whose reply goes to ChildUpdateCallback. Both paths show the loading icon
 * first.
 */
package app.ui;

import android.app.Activity;
import android.util.Log;
import android.widget.ImageView;

import app.ui.adapter.AvatarAdapter;
import app.download.AppUtils;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.TokenRefresher;
import app.util.StringHelper;

import com.renlabex.v2_mkiddo.model.UpdateChildResponseModel;

import java.util.HashMap;

import retrofit2.Call;

public final class UpdateChildTask implements Runnable {
    public final ChildProfileFragment2 fragment;

    public UpdateChildTask(ChildProfileFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ChildProfileFragment2 fragment = this.fragment;
        // Read before anything else. It is used only as child_profile_path when an avatar is
        // selected.
        String avatarPath = fragment.pendingText;
        fragment.hideKeyboard();
        if (!AppUtils.isAccessTokenValid(fragment.activity)) {
            Log.d("mKiddo", "showLoading");
            AppUtils.showLoader((ImageView) fragment.rootView.findViewById(R.id.loading_icon));
            TokenRefresher tokenRefresher = new TokenRefresher();
            Activity activity = fragment.activity;
            String refreshToken = AppUtils.getTokenInfo(fragment.activity).getRefreshToken();
            tokenRefresher.refreshAccessToken(activity, "NETWORK_CALL_requestUpdateChild", StringHelper.activityIdString(activity), refreshToken, fragment);
        } else {
            Log.d("mKiddo", "inside requestUpdateChild and AccessToken is Valid  ");
            Log.d("mKiddo", "showLoading");
            AppUtils.showLoader((ImageView) fragment.rootView.findViewById(R.id.loading_icon));
            ApiService apiService = ApiClient.getRetrofit(fragment.activity).create(ApiService.class);
            HashMap params = new HashMap();
            // StringHelper.putActivityId is given the uid, source and app keys. The entries added
            // after it are the app name, the edited name, the child id and the static birthDate.
            StringHelper.putActivityId(fragment.activity, params, "uid", "source", "app");
            params.put("app_name", "mKiddo_v:2.6.4");
            params.put("child_name", fragment.nameInput.getText().toString());
            params.put("child_id", String.valueOf(fragment.childInfo.getChildId()));
            params.put("birth_date", ChildProfileFragment2.birthDate);
            AvatarAdapter avatarAdapter = fragment.avatarAdapter;
            // child_profile_path is sent only when an avatar adapter exists. It holds the pending
            // path when an avatar is selected, for example selectedIndex 2, or an empty string
            // when selectedIndex is -1.
            if (avatarAdapter != null) {
                if (avatarAdapter.selectedIndex != -1) {
                    params.put("child_profile_path", avatarPath);
                } else {
                    params.put("child_profile_path", "");
                }
            }

            // The token is passed as a separate argument. params is logged after the call is built
            // but before it is queued.
            Call<UpdateChildResponseModel> call = apiService.updateChild(AppUtils.getTokenInfo(fragment.activity).getAccessToken(), params);
            Log.d("mKiddo", "inside requestUpdateChild method  " + params);
            call.enqueue(new ChildUpdateCallback(fragment));
        }
    }
}
