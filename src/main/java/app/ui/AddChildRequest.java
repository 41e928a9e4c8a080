/*
 * Builds the request body for registering a child and sends it through the Retrofit API service as
 * a background task. It reads the name, pending profile path and birth date from the fragment,
 * adds the access token, and queues the call. The reply goes to an AddChildResponseHandler bound
 * to the same fragment.
 */
package app.ui;

import android.util.Log;

import com.renlabex.v2_mkiddo.model.AddChildResponseModel;

import app.download.AppUtils;
import app.network.ApiClient;
import app.network.ApiService;
import app.util.StringHelper;

import retrofit2.Call;

import java.util.HashMap;

public final class AddChildRequest implements Runnable {
    public final AddChildFragment fragment;

    public AddChildRequest(AddChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        AddChildFragment fragment = this.fragment;
        // The fragment's pending value is sent unchanged as child_profile_path.
        String str = fragment.pendingValue;
        ApiService apiService = ApiClient.getRetrofit(fragment.activity).create(ApiService.class);
        HashMap hashMap = new HashMap();
        Log.d("mKiddo", "inside requestAddChild method  ");
        // The shared request fields come from StringHelper before the child-specific fields are
        // added to the same map.
        StringHelper.putActivityId(fragment.activity, hashMap, "uid", "source", "app");
        hashMap.put("app_name", "mKiddo_v:2.5.0");
        hashMap.put("child_name", fragment.nameInput.getText().toString());
        // birthDay is a static field of AddChildFragment, so every fragment instance shares this
        // value.
        hashMap.put("birth_date", AppUtils.formatDate(AddChildFragment.birthDay));
        hashMap.put("child_profile_path", str);
        String accessToken = AppUtils.getTokenInfo(fragment.activity).getAccessToken();
        Call<AddChildResponseModel> addChild = apiService.addChild(accessToken, hashMap);
        Log.d("mKiddo", "inside requestAddChild method  " + hashMap);
        // enqueue returns at once. The response or failure reaches the handler later, off this run
        // method.
        addChild.enqueue(new AddChildResponseHandler(fragment));
    }
}
