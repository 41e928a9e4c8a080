/*
 * Switches the game-play activity between offline and online views: online hides loadingLayout and
 * shows the web view and progress bar, offline does the reverse. Only the online branch logs, and
 * nothing is loaded here.
 */
package app.storybook.ui;

import android.util.Log;
import android.view.View;

import app.api.ApiUtils.InternetCheckTask.InternetCheckCallback;

import com.renlabex.mkiddo.GamePlayActivity;

public final class GamePlayConnectivityListener implements InternetCheckCallback {
    public final GamePlayActivity activity;

    public GamePlayConnectivityListener(GamePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Boolean isConnected) {
        if (isConnected) {
            Log.d("mKiddo", "Internet connection status: " + isConnected);
            activity.loadingLayout.setVisibility(View.GONE);
            activity.webView.setVisibility(View.VISIBLE);
            activity.progressBar.setVisibility(View.VISIBLE);
        } else {
            activity.loadingLayout.setVisibility(View.VISIBLE);
            activity.webView.setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
