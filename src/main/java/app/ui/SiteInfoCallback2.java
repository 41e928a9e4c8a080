/*
 * Handles the site-information reply for AllBlockContentsFragment2. The loader is hidden on every
 * outcome. A successful reply that includes a privacy policy passes that text to
 * HtmlContentConnectionCallback through another connectivity check. Failures are only logged, with
 * separate messages for cancelled and failed calls.
 */
package app.ui;

import app.api.ApiUtils.InternetCheckTask;
import app.util.StringHelper;

import com.renlabex.v2_mkiddo.model.SiteInformationResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SiteInfoCallback2 implements Callback<SiteInformationResponseModel> {
    public final AllBlockContentsFragment2 fragment;

    public SiteInfoCallback2(AllBlockContentsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<SiteInformationResponseModel> call, Response<SiteInformationResponseModel> response) {
        StringBuilder builder = StringHelper.newBuilder("\n\nisSuccessfull ");
        StringHelper.appendValueOf(response, builder, " code ");
        StringHelper.logDebugAppendInt(builder, response.raw().code(), "AllBlockContents");
        AllBlockContentsFragment2.hideLoading(fragment);
        if (!response.isSuccessful()) {
            return;
        }
        SiteInformationResponseModel body = response.body();
        // Unsuccessful codes, a missing body or a null privacy policy all leave the page
        // unchanged. Only the privacy-policy field of the body is used.
        if (body != null && body.getPrivacyPolicy() != null) {
            new InternetCheckTask(
                new HtmlContentConnectionCallback(fragment, response.body().getPrivacyPolicy())
            );
        }
    }

    @Override
    public void onFailure(Call<SiteInformationResponseModel> call, Throwable throwable) {
        StringBuilder builder;
        String tag;
        AllBlockContentsFragment2.hideLoading(fragment);
        // Both branches use the same tag; only the message prefix tells a cancelled call from a
        // failed one.
        if (call.isCanceled()) {
            builder = StringHelper.newBuilder(" call cancelled");
            tag = "AllBlockContents";
        } else {
            builder = StringHelper.newBuilder(" inside onFailure ");
            tag = "AllBlockContents";
        }
        StringHelper.logThrowable(throwable, builder, tag);
    }
}
