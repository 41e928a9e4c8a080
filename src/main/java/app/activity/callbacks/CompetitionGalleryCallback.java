/*
 * Runs after a connectivity check and, when the device is online, fetches the canvas competition
 * images for the current user and child. It first paints the event background and builds a
 * Retrofit service. It then assembles the query map from the stored user and child info, and hands
 * the asynchronous response to a CanvasCompetitionCallback that gets the same activity. When the
 * device is offline it only shows a short toast.
 */
package app.activity.callbacks;

import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.renlabex.R;
import com.renlabex.j_activity.CanvasCompetitionActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.model.canvas.CanvasImages;
import app.network.ApiClient;
import app.network.ApiService;
import app.download.AppUtils;
import app.api.ApiUtils.InternetCheckTask;
import retrofit2.Call;

public final class CompetitionGalleryCallback implements InternetCheckTask.InternetCheckCallback {
    public final CanvasCompetitionActivity activity;

    public CompetitionGalleryCallback(CanvasCompetitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Boolean isConnected) {
        CanvasCompetitionActivity activity = this.activity;
        Objects.requireNonNull(activity);
        if (isConnected) {
            Log.d("ToonBox", "showLoading");
            AppUtils.loadBackgroundImage((ImageView) activity.findViewById(R.id.iv_event_background));
            ApiService apiService = ApiClient.getRetrofit(activity).create(ApiService.class);
            Map<String, String> hashmap = new HashMap<>();
            // The request is sent only when both the user id and the current child id are present;
            // otherwise nothing happens and no message is shown.
            if (AppUtils.getUserInfo(activity).getId() != null && AppUtils.getCurrentChild(activity).getChildId() != null) {
                hashmap.put("app_name", "ToonBox_v:2.6.4");
                hashmap.put("child_id", String.valueOf((AppUtils.getCurrentChild(activity).getChildId())));
                hashmap.put("uid", String.valueOf(AppUtils.getUserInfo(activity).getId()));
                hashmap.put("source", "app");
                hashmap.put("lang", "en");
                Call<CanvasImages> artCollageCall;
                // The access token is passed as its own argument, separate from the query map.
                artCollageCall = apiService.getCanvasCampaignImages(AppUtils.getTokenInfo(activity).getAccessToken(), hashmap);
                Log.d("ToonBox", "inside requestArtCompetitionGallery method  " + hashmap);
                artCollageCall.enqueue(new CanvasCompetitionCallback(activity));
            }
        }
        else Toast.makeText(this.activity, "No internet connection found", Toast.LENGTH_SHORT).show();
    }
}
