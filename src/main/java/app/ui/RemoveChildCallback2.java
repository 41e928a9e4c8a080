/*
 * Runs as the callback of a connectivity check. When connected, it shows the owner's loader and
 * builds the removal request's form fields from the app name, an id string taken from the
 * activity, a fixed source and the child id. It then sends the request with the saved access
 * token, and RemoveChildCallback receives the reply on the same owner. When offline, it only shows
 * a short toast and sends nothing.
 */
package app.ui;

import android.util.Log;
import android.widget.Toast;

import app.api.ApiUtils;
import app.download.AppUtils;
import app.network.ApiClient;
import app.network.ApiService;
import app.util.StringHelper;

import com.renlabex.v2_mkiddo.model.RemoveChildResponseModel;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Once online, asks the server to remove the child with the given id; RemoveChildCallback handles
 * the reply.
 */
public final class RemoveChildCallback2 implements ApiUtils.InternetCheckTask.InternetCheckCallback {
    public final FragmentController owner;
    public final Integer childId;

    public RemoveChildCallback2(FragmentController owner, Integer childId) {
        this.owner = owner;
        this.childId = childId;
    }

    @Override
    public final void onResult(Boolean isConnected) {
        FragmentController fragment = owner;
        if (isConnected) {
            fragment.showLoading();
            ApiService apiService = ApiClient.getRetrofit(fragment.activity).create(ApiService.class);
            // Starts the form fields with app_name; the three puts below add uid, source and
            // child_id, so four fields are sent.
            HashMap<String, String> params = StringHelper.singletonMap("app_name", "mKiddo_v:2.6.4");
            params.put("uid", StringHelper.activityIdString(fragment.activity));
            params.put("source", "app");
            // String.valueOf turns a null childId into the text "null" rather than throwing.
            params.put("child_id", String.valueOf(childId));
            // The token is read from the saved token info at call time, so whatever token was
            // stored last is the one sent.
            Call<RemoveChildResponseModel> call = apiService.removeChild(
                    AppUtils.getTokenInfo(fragment.activity).getAccessToken(), params);
            Log.d("mKiddo", "inside requestRemoveChild method  " + params);
            // The reply, success or failure, goes to RemoveChildCallback with both the fragment
            // and its activity.
            call.enqueue(new RemoveChildCallback(fragment, fragment.activity));
        } else {
            Toast.makeText(fragment.activity, "No internet connection found", Toast.LENGTH_SHORT).show();
        }
    }
}
