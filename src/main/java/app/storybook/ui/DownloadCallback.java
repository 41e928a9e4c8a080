package app.storybook.ui;

import android.util.Log;
import android.widget.Toast;

import com.renlabex.mkiddo.StoryBookCoverActivity;

import k.m0;

public class DownloadCallback implements o.f_2<m0> {

    public final StoryBookCoverActivity activity;

    public DownloadCallback(StoryBookCoverActivity ac) {
        activity = ac;
    }

    @Override
    public void a(o.d_2<m0> call, o.t<m0> response) {
        if (response.a()) {
            Log.d("StoryApp", "onResponse body :" + response.toString() + ",,,, URL: " + call.toString());
            Toast.makeText(activity.getApplicationContext(), "Downloading...", Toast.LENGTH_SHORT).show();
            // A new task is created for each response and replaces activity.downloadTask; an
            // earlier task is not cancelled here.
            activity.downloadTask = activity.new DownloadFileTask(null);
            activity.downloadTask.execute(response.b);
        } else {
            // Only field c is logged; no download task starts and the user sees no message.
            Log.d("StoryApp", "Connection failed " + response.c);
        }
    }

    @Override
    public void b(o.d_2<m0> call, Throwable t) {
        // Failures are only logged; no toast is shown to the user.
        t.printStackTrace();
        Log.d("StoryApp", "File Download failure reason: " + t.getMessage());
    }
}
