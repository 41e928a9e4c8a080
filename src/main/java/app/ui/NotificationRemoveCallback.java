/*
 * Handles the server reply to removing one notification. The loader is hidden on every outcome.
 * Only a successful reply whose body carries a message shows that message as a toast, deletes the
 * entry at the stored position from the fragment's list and refreshes the adapter.
 */
package app.ui;

import android.widget.Toast;

import app.util.StringHelper;

import com.renlabex.v2_mkiddo.model.NotificationRemoveResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationRemoveCallback implements Callback<NotificationRemoveResponseModel> {
    public final NotificationsFragment fragment;
    /**
     * Index into fragment.notifications, taken when the request was made; it must still point at
     * the same entry when the reply arrives.
     */
    public final int position;

    public NotificationRemoveCallback(NotificationsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onResponse(Call<NotificationRemoveResponseModel> call, Response<NotificationRemoveResponseModel> response) {
        StringBuilder builder = StringHelper.newBuilder("\n\nisSuccessfull ");
        StringHelper.appendValueOf(response, builder, " code ");
        StringHelper.logDebugAppendInt(builder, response.raw().code(), "NotificationsFragment");
        NotificationsFragment.hideLoading(fragment);
        if (!response.isSuccessful()) {
            return;
        }
        NotificationRemoveResponseModel body = response.body();
        if (body == null || body.getMessage() == null) {
            return;
        }
        Toast.makeText(fragment.getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
        // Removing from the same list the adapter was built with, then notifying, keeps the rows
        // in step with the data.
        fragment.notifications.remove(position);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Call<NotificationRemoveResponseModel> call, Throwable throwable) {
        NotificationsFragment.hideLoading(fragment);
        if (call.isCanceled()) {
            StringHelper.logThrowable(throwable, StringHelper.newBuilder(" call cancelled"), "NotificationsFragment");
        } else {
            StringHelper.logThrowable(throwable, StringHelper.newBuilder(" inside onFailure "), "NotificationsFragment");
        }
    }
}
