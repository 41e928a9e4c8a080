/*
 * Internet-check callback that switches the quiz screen between its web view and a loading
 * container.
 */
package app.activity.callbacks;

import android.util.Log;
import android.view.View;

import com.renlabex.j_activity.QuizActivity;

import app.api.ApiUtils.InternetCheckTask;

/**
 * Shows the quiz when online and the offline container otherwise.
 */
public final class QuizConnectivityCallback implements InternetCheckTask.InternetCheckCallback {
    public final QuizActivity activity;

    @Override
    public final void onResult(Boolean result) {
        // The branches mirror each other: online hides loadingContainer and shows webView and
        // progressBar, offline does the reverse, so each result sets all three views whatever
        // state came before.
        if (result) {
            Log.d("mKiddo",  "Internet connection status: " + result);
            activity.loadingContainer.setVisibility(View.GONE);
            activity.webView.setVisibility(View.VISIBLE);
            activity.progressBar.setVisibility(View.VISIBLE);
        } else {
            activity.loadingContainer.setVisibility(View.VISIBLE);
            activity.webView.setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.GONE);
        }
    }

    public QuizConnectivityCallback(QuizActivity activity) {
        this.activity = activity;
    }
}
