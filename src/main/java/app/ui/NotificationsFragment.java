/*
 * Lists the user's notifications in a RecyclerView. onCreateView builds the views and an adapter
 * over the notifications list, then starts a connectivity check with LoadNotificationsCheck.
 * requestAllNotifications either refreshes an expired access token, with this fragment as the
 * TokenCallback, or fetches the list and refills it in place. onTokenRefreshed repeats the
 * connectivity check for the matching endpoint tag, so a fetch held up by an expired token is
 * tried again. Row selection arrives through onSelected and goes on to UrlHandlerCallback.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.NotificationAdapter;
import app.callback.ChildCallback;
import app.callback.TokenCallback;
import app.download.AppUtils;
import app.api.ApiUtils.InternetCheckTask;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.TokenRefresher;
import app.util.StringHelper;

import com.renlabex.v2_mkiddo.model.NotificationListResponseModel;
import com.renlabex.v2_mkiddo.model.NotificationModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationsFragment extends Fragment implements TokenCallback, ChildCallback {
    /**
     * Code here and in NotificationRemoveCallback changes this list in place rather than
     * reassigning it, which keeps the adapter, built over this same list, in sync.
     */
    public List<NotificationModel> notifications = new ArrayList<>();
    public NotificationAdapter adapter;
    public TextView titleView;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;

    public Activity activity;
    public View rootView;
    /**
     * Title text taken from the param1 argument. It stays null when no arguments were given, and
     * then the layout's own title is kept.
     */
    public String param;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param = getArguments().getString("param1");
            getArguments().getString("param2");
        }
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(2131624077, container, false);
        rootView = view;
        titleView = view.findViewById(2131429045);
        recyclerView = rootView.findViewById(2131428730);
        if (param != null) {
            titleView.setText(param);
        }
        rootView.findViewById(2131428089)
                .setOnClickListener(new PopBackClickListener(this));
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // This fragment is passed to the adapter as its callback object, together with the shared
        // notifications list.
        adapter = new NotificationAdapter(getContext(), notifications, -1, this);
        recyclerView.setAdapter(adapter);
        new ItemAdapter(this, getContext(), recyclerView);
        new InternetCheckTask(new LoadNotificationsCheck(this));
        return rootView;
    }

    /**
     * Must run after onCreateView, because both paths show the loader through rootView. With an
     * invalid token, a refresh tagged NETWORK_CALL_requestAllNotification is sent instead of a
     * fetch, and onTokenRefreshed uses that tag to resume.
     */
    public final void requestAllNotifications() {
        if (!AppUtils.isAccessTokenValid(this.getContext())) {
            showLoading();
            TokenRefresher tokenRefresher = new TokenRefresher();
            Context context = requireContext();
            tokenRefresher.refreshAccessToken(
                    context, "NETWORK_CALL_requestAllNotification",
                    String.valueOf(AppUtils.getUserInfo(requireContext()).getId()),
                    AppUtils.getTokenInfo(requireContext()).getRefreshToken(),
                    this
            );
        } else {
            Log.d("NotificationsFragment", "inside requestAllNotifications and AccessToken is Valid  ");
            showLoading();
            ApiService apiService = ApiClient.getRetrofit(activity).create(ApiService.class);
            // The request map carries app_name, uid, source and msisdn. uid and msisdn come from
            // the stored user info, and the access token is passed as a separate argument to
            // getNotificationList.
            HashMap<String, String> hashMap = StringHelper.singletonMap("app_name", "mKiddo_v:2.6.4");
            hashMap.put("uid", String.valueOf(AppUtils.getUserInfo(requireContext()).getId()));
            hashMap.put("source", "app");
            hashMap.put("msisdn", AppUtils.getUserInfo(requireContext()).getMsisdn());
            Call<NotificationListResponseModel> call =
                    apiService.getNotificationList(
                            AppUtils.getTokenInfo(requireContext()).getAccessToken(), hashMap);
            Log.d("NotificationsFragment", (new StringBuilder()).append("inside requestAllNotifications method  ").append(hashMap).toString());
            call.enqueue(new Callback<NotificationListResponseModel>() {
                @Override
                public void onResponse(Call<NotificationListResponseModel> call, Response<NotificationListResponseModel> response) {
                    StringBuilder sb = StringHelper.newBuilder("\n\nisSuccessfull ");
                    StringHelper.appendValueOf(response, sb, " code ");
                    StringHelper.logDebugAppendInt(sb, response.raw().code(), "NotificationsFragment");
                    // The loader is hidden before the success check so that it also stops on error
                    // codes.
                    NotificationsFragment.hideLoading(NotificationsFragment.this);
                    if (!response.isSuccessful()) {
                        return;
                    }
                    // A successful reply without a list leaves the current entries on screen.
                    // Otherwise the old entries are replaced in place; for example, three shown
                    // items become the five the server sent.
                    if (response.body() != null && response.body().getNotificationModelList() != null) {
                        notifications.clear();
                        notifications.addAll(response.body().getNotificationModelList());
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<NotificationListResponseModel> call, Throwable throwable) {
                    // Failures, including cancellation, only hide the loader and log, and the list
                    // keeps its previous contents.
                    NotificationsFragment.hideLoading(NotificationsFragment.this);
                    if (call.isCanceled()) {
                        StringHelper.logThrowable(throwable, StringHelper.newBuilder(" call cancelled"), "NotificationsFragment");
                    } else {
                        StringHelper.logThrowable(throwable, StringHelper.newBuilder(" inside onFailure "), "NotificationsFragment");
                    }
                }
            });
        }

    }

    @Override
    public void onSelected(int position) {
        // position indexes notifications. UrlHandlerCallback opens that notification's link once
        // online; the row's swipe button removes it.
        Log.d("mKiddo", notifications.get(position).toString());
        new InternetCheckTask(new UrlHandlerCallback(this, position));
    }

    /**
     * Counterpart of the static hideLoading. Both find the indicator under rootView, so they only
     * work after onCreateView.
     */
    public final void showLoading() {
        Log.d("NotificationsFragment", "showLoading");
        AppUtils.showLoader((ImageView) rootView.findViewById(R.id.progress_indicator));
    }

    public static void hideLoading(NotificationsFragment fragment) {
        Log.d("NotificationsFragment", "hideLoading");
        AppUtils.hideLoader((ImageView) fragment.rootView.findViewById(R.id.progress_indicator));
    }

    @Override
    public void onTokenRefreshed(String endpoint) {
        hideLoading(NotificationsFragment.this);
        if (endpoint.equals("NETWORK_CALL_requestAllNotification")) {
            new InternetCheckTask(new LoadNotificationsCheck(this));
        }

    }

    @Override
    public void onTokenFailed(String error) {}
    @Override
    public void onNameChanged(int selectedIndex, String newName) {}
}
