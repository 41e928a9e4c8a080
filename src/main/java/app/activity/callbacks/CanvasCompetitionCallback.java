package app.activity.callbacks;

import android.util.Log;

import com.renlabex.j_activity.CanvasCompetitionActivity;

import app.model.canvas.CanvasImages;

/**
 * Handles the canvas images call.
 */
public class CanvasCompetitionCallback implements o.f_2<CanvasImages> {
    public final CanvasCompetitionActivity activity;

    public CanvasCompetitionCallback(CanvasCompetitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(o.d_2<CanvasImages> call, o.t<CanvasImages> response) {

        // Loading is hidden first on both success and failure, so the indicator never stays up.
        CanvasCompetitionActivity.hideLoading(activity);

        Log.d("mKiddo", new StringBuilder("\n\nisSuccessfull ").append(response.a()).append(" code ").append(response.a.p).toString());
        if (response.a()) {
            if (response.b != null) {
                CanvasImages canvasImages = response.b;
            }
        }
    }

    @Override
    public void b(o.d_2<CanvasImages> call, Throwable t) {

        // Same as above for the failure path. The log line shows whether the call was cancelled.
        CanvasCompetitionActivity.hideLoading(activity);
        if (call.j()) {
            Log.d("mKiddo", new StringBuilder(" call cancelled").append(t.getMessage()).toString());
        } else {
            Log.d("mKiddo", new StringBuilder(" inside onFailure ").append(t.getMessage()).toString());
        }
    }
}
