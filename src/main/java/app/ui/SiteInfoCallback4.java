/*
 * Handles the reply to a site-information request for the web-view screen: logs the outcome,
 * removes the loading indicator, and passes any terms-and-conditions text to an HtmlLoadCallback
 * through a new InternetCheckTask.
 */
package app.ui;

import app.util.StringHelper;
import app.api.ApiUtils.InternetCheckTask;

import com.renlabex.v2_mkiddo.model.SiteInformationResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SiteInfoCallback4 implements Callback<SiteInformationResponseModel> {

    public final WebViewFragment owner;

    public SiteInfoCallback4(WebViewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<SiteInformationResponseModel> call, Response<SiteInformationResponseModel> response) {
        StringHelper.logDebugAppendInt(StringHelper.newBuilder("\n\nisSuccessfull ")
                .append(response.isSuccessful())
                .append(" code "), response.raw().code(), "AllBlockContents");
        // Hidden before the success check, so the indicator goes away for error codes as well as
        // on success.
        WebViewFragment.hideLoading(this.owner);
        if (!response.isSuccessful()) return;
        // Nothing further happens for a null body or missing terms.
        if (response.body() != null) {
            if (response.body().getTermsAndConditions() != null) {
                new InternetCheckTask(new HtmlLoadCallback(this.owner, response.body().getTermsAndConditions()));
            }
        }
    }

    @Override
    public void onFailure(Call<SiteInformationResponseModel> call, Throwable t) {
        // Failures, cancelled or not, also clear the indicator; only the log message differs.
        WebViewFragment.hideLoading(this.owner);
        if (call.isCanceled()) {
            StringHelper.logThrowable(t, StringHelper.newBuilder(" call cancelled"), "AllBlockContents");
        } else {
            StringHelper.logThrowable(t, StringHelper.newBuilder(" inside onFailure "), "AllBlockContents");
        }
    }
}
