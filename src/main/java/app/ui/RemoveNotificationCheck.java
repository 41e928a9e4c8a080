package app.ui;

import android.util.Log;
import android.widget.Toast;

import app.api.ApiUtils;
import app.download.AppUtils;
import app.network.ApiClient;
import app.network.ApiService;
import app.util.StringHelper;

import com.renlabex.v2_mkiddo.model.NotificationRemoveResponseModel;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Once online, asks the server to remove the notification at the given position;
 * NotificationRemoveCallback drops it from the list when the server confirms.
 */
public final class RemoveNotificationCheck implements ApiUtils.InternetCheckTask.InternetCheckCallback {
    public final NotificationsFragment owner;
    public final int position;

    public RemoveNotificationCheck(NotificationsFragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onResult(Boolean isConnected) {
        NotificationsFragment fragment = owner;
        if (isConnected) {
            fragment.showLoading();
            ApiService apiService = ApiClient.getRetrofit(fragment.activity).create(ApiService.class);
            HashMap<String, String> params = StringHelper.singletonMap("uid", String.valueOf(AppUtils.getUserInfo(fragment.requireContext()).getId()));
            params.put("source", "app");
            params.put("app_name", "mKiddo_v:2.6.4");
            params.put("id", String.valueOf(fragment.notifications.get(position).getId()));
            Call<NotificationRemoveResponseModel> call = apiService.removeNotification(
                    AppUtils.getTokenInfo(fragment.requireContext()).getAccessToken(), params);
            Log.d("NotificationsFragment", "inside requestRemoveNotification method  " + params);
            call.enqueue(new NotificationRemoveCallback(fragment, position));
        } else {
            Toast.makeText(fragment.getContext(), "No internet connection found", Toast.LENGTH_SHORT).show();
        }
    }
}
