/*
 * Handles the internet check result before requesting site information. When connected, it shows
 * the loader in the owner's progress_indicator, builds a parameter map with source, uid and
 * app_name, reads the stored access token, and enqueues getSiteInfo, with SiteInfoCallback2
 * handling the response. When offline, it shows a toast.
 */
package app.ui;

import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import app.api.ApiUtils;
import app.download.AppUtils;
import app.network.ApiClient;
import app.network.ApiService;
import app.util.StringHelper;

import com.renlabex.v2_mkiddo.R;
import com.renlabex.v2_mkiddo.model.SiteInformationResponseModel;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;

public final class SiteInfoCallback implements ApiUtils.InternetCheckTask.InternetCheckCallback {
    public final AllBlockContentsFragment2 owner;

    public SiteInfoCallback(AllBlockContentsFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Boolean isConnected) {
        AllBlockContentsFragment2 owner = this.owner;
        Objects.requireNonNull(owner);
        if (isConnected) {
            Log.d("AllBlockContents", "showLoading");
            AppUtils.showLoader((ImageView) owner.rootView.findViewById(R.id.progress_indicator));
            ApiService service = ApiClient.getRetrofit(owner.activity).create(ApiService.class);
            HashMap params = StringHelper.singletonMap("source", "app");
            // Stored user info and token info are read without null checks, so both must exist
            // before this runs.
            params.put("uid", String.valueOf(AppUtils.getUserInfo(owner.requireContext()).getId()));
            params.put("app_name", "mKiddo_v:2.6.4");
            String accessToken = AppUtils.getTokenInfo(owner.requireContext()).getAccessToken();
            Call<SiteInformationResponseModel> call = service.getSiteInfo(accessToken, params);
            Log.d("AllBlockContents", "inside requestSiteInformation method  " + params);
            // enqueue returns at once, and the response reaches SiteInfoCallback2 later, outside
            // this call.
            call.enqueue(new SiteInfoCallback2(owner));
        } else {
            Toast.makeText(owner.getContext(), "No internet connection found", Toast.LENGTH_SHORT).show();
        }
    }
}
