/*
 * Connectivity callback behind the contact form submit. When online with a valid access token, it
 * shows the loader and posts the form through Retrofit, with the reply going to ContactUsCallback.
 * When the token is not valid, it shows the same loader and asks TokenRefresher for a new token,
 * tagged for the contact request. When offline, it shows a toast. The form values come from the
 * ChildInputFragment held by the FormSubmitClickListener that created this callback.
 */
package app.ui;

import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import app.api.ApiUtils;
import app.download.AppUtils;
import app.network.ApiService;
import app.network.ApiClient;
import app.network.TokenRefresher;
import app.util.StringHelper;

import com.renlabex.v2_mkiddo.R;
import com.renlabex.v2_mkiddo.model.ContactUsResponseModel;

import java.util.HashMap;

public final class ContactUsNetworkCallback implements ApiUtils.InternetCheckTask.InternetCheckCallback {
    public final FormSubmitClickListener owner;

    public ContactUsNetworkCallback(FormSubmitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Boolean isConnected) {
        FormSubmitClickListener data = owner;
        if (isConnected) {
            // This local shadows the owner field, so from here owner is the screen fragment, not
            // the click listener.
            ChildInputFragment owner = data.screen;
            // If valid -> send contactus, otherwise refresh token
            if (AppUtils.isAccessTokenValid(owner.activity)) {
                Log.d("AllBlockContents", "inside requestContactUs and AccessToken is Valid  ");
                // UI
                Log.d("AllBlockContents", "showLoading");

                AppUtils.showLoader((ImageView) owner.rootView.findViewById(R.id.loadingAddChild));
                // API call
                ApiService requestApi = ApiClient.getRetrofit(owner.activity).create(ApiService.class);
                HashMap params = (HashMap) new HashMap();
                // Values as sent: msisdn from the stored user info, name from nameField, msg from
                // cityField and email from birthDateField, each trimmed.
                params.put("msisdn", AppUtils.getUserInfo(owner.activity).getMsisdn());
                params.put("source", "app");
                params.put("name", owner.nameField.getText().toString().trim());
                params.put("msg", owner.cityField.getText().toString().trim());
                params.put("email", owner.birthDateField.getText().toString().trim());
                params.put("app_name", "mKiddo_v:2.6.4");

                StringHelper.putActivityId(owner.activity, (HashMap) params, "uid", "lang", "en");

                // The stored access token goes to contactUs together with the parameter map.
                retrofit2.Call<ContactUsResponseModel> netRequest = requestApi.contactUs(
                                AppUtils.getTokenInfo(data.screen.activity).getAccessToken()
                        , params);

                Log.d("AllBlockContents", "inside requestContactUs method  " + (Object) params);

                // enqueue returns at once; the response or failure is delivered to
                // ContactUsCallback with the screen fragment.
                netRequest.enqueue(new ContactUsCallback(data.screen));
                return;
            }

            // token is invalid - then call to refresh token and then send contactus
            Log.d("AllBlockContents", "showLoading");

            AppUtils.showLoader((ImageView) owner.rootView.findViewById(R.id.loadingAddChild));

            (new TokenRefresher())
                    .refreshAccessToken(owner.activity
                            , "NETWORK_CALL_requestContactUs", StringHelper.activityIdString(owner.activity)
                            , AppUtils.getTokenInfo(data.screen.activity).getRefreshToken()
                            , data.screen);
            return;
        }

        // No internet
        Toast.makeText(data.screen.activity, "No internet connection found", Toast.LENGTH_SHORT).show();
    }
}
