/*
 * Handles a connectivity result for GuidelineFragment: when online it shows the fragment's spinner
 * and requests site information with the stored access token and the parameters source, uid and
 * app_name, handing the reply to SiteInfoCallback3; when offline it shows a "No internet
 * connection found" toast.
 */
package app.ui;

import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import app.api.ApiUtils.InternetCheckTask.InternetCheckCallback;
import app.download.AppUtils;
import app.network.ApiClient;
import app.network.ApiService;
import app.util.StringHelper;

import com.renlabex.v2_mkiddo.R;
import com.renlabex.v2_mkiddo.model.SiteInformationResponseModel;

import java.util.HashMap;

public final class InternetCheckCallback2 implements InternetCheckCallback {

    public final GuidelineFragment fragment;

    public InternetCheckCallback2(GuidelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Boolean result) {
        GuidelineFragment fragment1 = fragment;

        // The Boolean is unboxed here, so a null result throws NullPointerException.
        if (result) {
            Log.d("GuidelineFragment", "showLoading");

            // The spinner is shown before the call is queued, and nothing in this method hides it
            // again.
            AppUtils.showLoader((ImageView)fragment1.rootView.findViewById(R.id.progress));

            ApiService apiService = ApiClient.getRetrofit(fragment1.activity).create(ApiService.class);

            final HashMap<String, String> parameterMap = StringHelper.singletonMap("source", "app");

            parameterMap.put("uid", StringHelper.activityIdString(fragment1.activity));
            parameterMap.put("app_name", "mKiddo_v:2.6.4");

            final retrofit2.Call<SiteInformationResponseModel> call = apiService.getSiteInfo(
                    AppUtils.getTokenInfo(fragment1.activity).getAccessToken(), parameterMap);

            Log.d("GuidelineFragment", "inside requestSiteInformation method  " + parameterMap);
            call.enqueue(new SiteInfoCallback3(fragment1));
        } else {
            Toast.makeText(fragment1.activity, "No internet connection found", Toast.LENGTH_SHORT).show();
        }
    }
}
