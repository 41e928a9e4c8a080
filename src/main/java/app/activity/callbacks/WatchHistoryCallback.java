/*
 * Receives the watch history reply for the home screen. The loader is hidden on every reply and
 * failure. On a successful reply with a non-empty contents list, it replaces the activity's
 * contentList and tells the adapter to redraw. An empty or missing list leaves the previous items
 * shown.
 */
package app.activity.callbacks;

import android.util.Log;

import com.renlabex.j_activity.HomeActivity;
import com.renlabex.v2_mkiddo.model.WatchHistoryResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WatchHistoryCallback implements Callback<WatchHistoryResponseModel> {

    public final HomeActivity activity;

    public WatchHistoryCallback(HomeActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResponse(Call<WatchHistoryResponseModel> call, Response<WatchHistoryResponseModel> response) {
        this.activity.hideLoading();
        Log.d("ToonBox", "\n\nisSuccessfull " + response.isSuccessful() + " code " + response.raw().code());
        // An error code is only logged, and the current list is kept.
        if (!response.isSuccessful()) {
            return;
        }

        WatchHistoryResponseModel watchHistoryResponseModel = response.body();

        if (watchHistoryResponseModel != null && watchHistoryResponseModel.getContents() != null) {
            this.activity.hideLoading();
            Log.d("ToonBox", "watchHistoryList is \n" + response.body().getContents().toString());
            if (!response.body().getContents().isEmpty()) {
                // clear followed by addAll keeps the same list instance, so an adapter bound to it
                // sees the new items after notifyDataSetChanged.
                this.activity.contentList.clear();
                this.activity.contentList.addAll(response.body().getContents());
                this.activity.watchHistoryAdapter.notifyDataSetChanged();

            }
        }
    }

    @Override
    public void onFailure(Call<WatchHistoryResponseModel> call, Throwable throwable) {
        this.activity.hideLoading();
        // Cancelled and failed calls are both only logged, with the loader already hidden.
        if (call.isCanceled()) {
            Log.d("ToonBox", new StringBuilder(" call cancelled")
                    .append(throwable).toString());
        }
        else {
            Log.d("ToonBox", new StringBuilder(" inside onFailure ")
                    .append(throwable).toString());
        }
    }
}
