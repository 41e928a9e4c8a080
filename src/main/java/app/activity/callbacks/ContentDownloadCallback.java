/*
 * Receives the result of a Retrofit download call and hands a successful body to a fresh
 * DownloadTask owned by the activity; unsuccessful responses and failures are only logged.
 */
package app.activity.callbacks;

import android.util.Log;

import com.renlabex.j_activity.LetterTracingActivity;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContentDownloadCallback implements Callback<ResponseBody> {
    public final LetterTracingActivity activity;

    public ContentDownloadCallback(LetterTracingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            Log.d("mKiddo",  "Got the body for the file :" + response.toString());
            Log.d("mKiddo", "url is " + call.toString());
            // A new task is built on every success and stored in activity.downloadTask, replacing
            // any earlier reference; the body goes in as the single element of the array.
            activity.downloadTask = activity.new DownloadTask(null);
            activity.downloadTask.execute(new ResponseBody[]{response.body()});
            return;
        }
        Log.d("mKiddo", "Connection failed " + response.errorBody());
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        t.printStackTrace();
        Log.e("mKiddo", t.getMessage());

    }
}
