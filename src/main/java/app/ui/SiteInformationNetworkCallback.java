/*
 * Connectivity callback for a WebViewFragment that fetches site information. When online, it shows
 * the list loader and calls getSiteInfo with the stored access token and a parameter map, and the
 * reply goes to SiteInfoCallback4. When offline, it shows a toast.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.api.ApiUtils;
import app.download.AppUtils;
import app.network.ApiService;
import app.network.ApiClient;
import app.util.StringHelper;

import com.renlabex.v2_mkiddo.R;
import com.renlabex.v2_mkiddo.model.SiteInformationResponseModel;

import java.util.HashMap;

public final class SiteInformationNetworkCallback implements ApiUtils.InternetCheckTask.InternetCheckCallback {
    public final WebViewFragment owner;

    public SiteInformationNetworkCallback(WebViewFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Boolean isConnected) {
        retrofit2.Call<SiteInformationResponseModel> call;
        WebViewFragment data = owner;
        // isConnected is unboxed, so a null result would throw.
        if (isConnected) {
            // UI
            Log.d("AllBlockContents", "showLoading");
            View rootView = data.rootView;
            AppUtils.showLoader((ImageView) rootView.findViewById(R.id.listProgressBar));
            // API call
            ApiService retrofitClient = ApiClient.getRetrofit(data.activity).create(ApiService.class);
            // The map starts with source=app from StringHelper.singletonMap, then gains uid and
            // app_name.
            HashMap params = StringHelper.singletonMap("source", "app");
            // uid is the stored user id as text; for example, 42 becomes "42".
            String childId = String.valueOf(AppUtils.getUserInfo(data.requireContext()).getId());
            params.put("uid", childId);
            params.put("app_name", "mKiddo_v:2.5.0");
            call = retrofitClient.getSiteInfo(
                            AppUtils.getTokenInfo(data.requireContext()).getAccessToken()
                    , params);
            Log.d("AllBlockContents", "inside requestSiteInformation method  " + params);

            // enqueue returns at once; SiteInfoCallback4 receives the response or failure together
            // with the fragment.
            call.enqueue(new SiteInfoCallback4(data));
        } else {
            Toast.makeText(data.getContext(), "No internet connection found", Toast.LENGTH_SHORT).show();
        }
    }
}
