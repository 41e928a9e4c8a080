/*
 * Handles the reply to a file download request on behalf of the cover activity. A successful reply
 * starts a fresh DownloadTask with the response body. Any other reply or a network failure is only
 * logged.
 */
package app.storybook.ui;

import android.util.Log;
import android.widget.Toast;

import com.renlabex.mkiddo.StoryBookCoverActivity;

import okhttp3.ResponseBody;

public class DownloadCallback implements retrofit2.Callback<ResponseBody> {

    public final StoryBookCoverActivity activity;

    public DownloadCallback(StoryBookCoverActivity ac) {
        activity = ac;
    }

    @Override
    public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            Log.d("StoryApp", "onResponse body :" + response.toString() + ",,,, URL: " + call.toString());
            Toast.makeText(activity.getApplicationContext(), "Downloading...", Toast.LENGTH_SHORT).show();
            // A new task is created for each successful reply and stored on the activity,
            // replacing any earlier one, so the activity can reach the running task.
            activity.downloadTask = activity.new DownloadTask();
            activity.downloadTask.execute(response.body());
        } else {
            // Only the error body is logged; no download task starts and the user sees no message.
            Log.d("StoryApp", "Connection failed " + response.errorBody());
        }
    }

    /**
     * Called when no reply arrives, for example on a network error; only the log records it.
     */
    @Override
    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
        t.printStackTrace();
        Log.d("StoryApp", "File Download failure reason: " + t.getMessage());
    }
}
