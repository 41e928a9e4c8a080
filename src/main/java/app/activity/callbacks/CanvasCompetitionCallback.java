/*
 * Handles the Retrofit response for a list of canvas images, and hides the activity's loading
 * indicator first in every outcome. A successful response with a non-null body and a non-null data
 * list has its images appended to the activity's item list, and the adapter is told to redraw.
 */
package app.activity.callbacks;

import android.util.Log;

import com.renlabex.j_activity.CanvasCompetitionActivity;

import app.model.canvas.CanvasImages;

public class CanvasCompetitionCallback implements retrofit2.Callback<CanvasImages> {
    public final CanvasCompetitionActivity activity;

    public CanvasCompetitionCallback(CanvasCompetitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(retrofit2.Call<CanvasImages> call, retrofit2.Response<CanvasImages> response) {

        CanvasCompetitionActivity.hideLoading(activity);

        Log.d("mKiddo", new StringBuilder("\n\nisSuccessfull ").append(response.isSuccessful()).append(" code ").append(response.code()).toString());
        if (response.isSuccessful()) {
            if (response.body() != null) {
                CanvasImages canvasImages = response.body();
                if (canvasImages.getData() != null) {
                    // Items are appended, not replaced, so repeated calls accumulate images in the
                    // list.
                    activity.items.addAll(canvasImages.getData());
                    activity.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onFailure(retrofit2.Call<CanvasImages> call, Throwable t) {

        CanvasCompetitionActivity.hideLoading(activity);
        // A cancelled call and any other failure differ only in what is logged; neither touches
        // the list.
        if (call.isCanceled()) {
            Log.d("mKiddo", new StringBuilder(" call cancelled").append(t.getMessage()).toString());
        } else {
            Log.d("mKiddo", new StringBuilder(" inside onFailure ").append(t.getMessage()).toString());
        }
    }
}
