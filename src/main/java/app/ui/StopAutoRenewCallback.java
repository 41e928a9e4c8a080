/*
 * Handles the reply to a request that stops a subscription's auto-renewal: logs the HTTP result,
 * removes the loading indicator, and on a confirmed success reloads the subscribed packages and
 * shows the server message.
 */
package app.ui;

import android.util.Log;
import android.widget.Toast;

import app.util.StringHelper;

import com.renlabex.v2_mkiddo.model.StopAutoRenewResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StopAutoRenewCallback implements Callback<StopAutoRenewResponseModel> {

    public final SubscribedPackagesFragment owner;

    public StopAutoRenewCallback(SubscribedPackagesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<StopAutoRenewResponseModel> call, Response<StopAutoRenewResponseModel> response) {
        StringHelper.logDebugAppendInt(StringHelper.newBuilder("\n\nisSuccessfull ")
                .append(response.isSuccessful())
                .append(" code "), response.raw().code(), "mKiddo");
        // Cleared before any check, so error responses do not leave the indicator showing.
        SubscribedPackagesFragment.hideLoading(this.owner);
        if (!response.isSuccessful()) return;
        if (response.body() != null) {
            // Both the body's success flag and a status code of 200 inside the body are required;
            // an HTTP 200 whose body reports failure changes nothing.
            if (response.body().getSuccess() && response.body().getStatusCode() == 200) {
                Log.d("mKiddo", StringHelper.newBuilder(" message is  ").append(response.body().getMessage()).toString());
                // The package list is fetched again after the change.
                owner.requestSubscribedPackages();
                if (response.body().getMessage() != null) {
                    Toast.makeText(owner.activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onFailure(Call<StopAutoRenewResponseModel> call, Throwable t) {
        // Failures clear the indicator too; cancellation only changes the logged text.
        SubscribedPackagesFragment.hideLoading(this.owner);
        if (call.isCanceled()) {
            StringHelper.logThrowable(t, StringHelper.newBuilder(" call cancelled"), "mKiddo");
        } else {
            StringHelper.logThrowable(t, StringHelper.newBuilder(" inside onFailure "), "mKiddo");
        }
    }
}
