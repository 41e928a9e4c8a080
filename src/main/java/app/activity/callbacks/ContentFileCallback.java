/*
 * Handles the Retrofit response for a content file in the letter tracing screen. A successful
 * response body is handed to a fresh DownloadTask on the activity, and any failure is only logged.
 */
package app.activity.callbacks;

import android.util.Log;

import com.renlabex.j_activity.LetterTracingActivity2;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContentFileCallback implements Callback<ResponseBody> {
    public final LetterTracingActivity2 activity;

    public ContentFileCallback(LetterTracingActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            Log.d("ToonBox", new StringBuilder("Got the body for the file :")
                    .append(response.toString()).toString());
            Log.d("ToonBox", "url is " + call.toString());
            // The task is stored in the activity's downloadTask field before it is executed, so
            // the activity holds a reference to the task started for this response.
            this.activity.downloadTask = this.activity.new DownloadTask();
            this.activity.downloadTask.execute(response.body());
        } else {
            Log.d("ToonBox", new StringBuilder("Connection failed ")
                    .append(response.errorBody()).toString());
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Log.e("ToonBox", "onFailure");
        t.printStackTrace();
        Log.e("ToonBox", t.getMessage());
    }
}
