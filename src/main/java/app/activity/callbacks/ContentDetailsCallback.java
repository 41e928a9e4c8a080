/*
 * Handles the Retrofit reply to a content-details request made from the push-notification
 * activity, hiding its loading indicator first in both the response and failure paths. A
 * successful body with status code 829 finishes the activity. Otherwise, when content details are
 * present, the activity's contentList is replaced with the body's block details, and the content
 * either opens or the payment dialog shows, depending on the stored user's payment status and the
 * content's payment type. Failures, cancelled or not, are only logged under the activity's log
 * tag.
 */
package app.activity.callbacks;

import android.util.Log;

import app.download.AppUtils;
import app.util.StringHelper;

import com.renlabex.j_activity.PushNotificationCheckActivity;
import com.renlabex.v2_mkiddo.model.Content;
import com.renlabex.v2_mkiddo.model.ContentDetailsResponseModel;

import java.util.List;

public class ContentDetailsCallback implements retrofit2.Callback<ContentDetailsResponseModel> {
    public final PushNotificationCheckActivity activity;

    public ContentDetailsCallback(PushNotificationCheckActivity pushNotificationCheckActivity) {
        activity=pushNotificationCheckActivity;
    }

    @Override
    public void onResponse(retrofit2.Call<ContentDetailsResponseModel> call, retrofit2.Response<ContentDetailsResponseModel> response) {
        // Runs before any status check, so the indicator is hidden even when the reply is
        // unsuccessful or has no body.
        PushNotificationCheckActivity.hideLoading(activity);
        String logTag = activity.logTag;
        StringBuilder builder = StringHelper.newBuilder("\n\nisSuccessfull ");
        StringHelper.appendValueOf(response, builder, " code ");
        Log.d(logTag, builder.append(response.code()).toString());
        // When response.isSuccessful() is false the handler only logs the body and returns, so no screen
        // opens.
        if (!response.isSuccessful()) {
            Log.d("mKiddo", StringHelper.newBuilder("response.body()").append(response.body()).toString());
            return;
        }
        if (response.body() != null) {
            // Checked before the details, so a 829 status finishes the activity even when details
            // are also present.
            if (response.body().getStatusCode().intValue() == 829) {
                activity.finish();
            } else if (response.body().getContentDetails() != null) {
                Log.d(activity.logTag, StringHelper.newBuilder("getContentDetails is \n").append(response.body().getContentDetails()).toString());
                List<Content> list = activity.contentList;
                // The list is refreshed only when the activity already holds one; a null
                // contentList stays null and the block details are not stored.
                if (list != null) {
                    list.clear();
                    activity.contentList.addAll(response.body().getBlockDetails());
                }
                Content contentDetails = response.body().getContentDetails();
                Log.d(activity.logTag, "\n checkPaymentStatus ");
                // Any exception thrown while reading the payment fields or opening the content is
                // logged and swallowed, and then nothing else happens.
                try {
                    // Unpaid users are sent to payment for premium content
                    if (AppUtils.getUserInfo(activity).getPaymentStatus().intValue() == 0) {
                        // Example: status 0 with type "Premium" shows the dialog, while status 0
                        // with any other type, or any non-zero status, opens the content; equals
                        // is case-sensitive, so "premium" opens it.
                        if (contentDetails.getPaymentType().equals("Premium")) {
                            activity.showHomePaymentDialog();
                        } else {
                            activity.openContent(contentDetails);
                        }
                    } else {
                        activity.openContent(contentDetails);
                    }
                } catch (Exception e) {
                    Log.d("mKiddo", e.toString());
                }
            } else {
                Log.d(activity.logTag, StringHelper.newBuilder("getContentDetails is \n").append(response.body().getContentDetails()).toString());
            }
        }
    }

    @Override
    public void onFailure(retrofit2.Call<ContentDetailsResponseModel> call, Throwable th) {
        PushNotificationCheckActivity.hideLoading(activity);
        // Cancelled calls and other failures differ only in the log prefix, and neither retries
        // the call.
        if (call.isCanceled()) {
            String logTag = activity.logTag;
            StringHelper.logThrowable(th, StringHelper.newBuilder(" call cancelled"), logTag);
            return;
        }
        String logTag = activity.logTag;
        StringHelper.logThrowable(th, StringHelper.newBuilder(" inside onFailure "), logTag);
    }
}
