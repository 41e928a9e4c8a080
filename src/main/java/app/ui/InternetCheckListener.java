/*
 * Callback for the connectivity check. When connected, it runs an AvatarEncodeTask2 on a new
 * single-thread executor with a main-looper handler for posting the result; otherwise it shows a
 * short toast saying no connection was found.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.api.ApiUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Callback invoked when the internet check finishes.
 */
public final class InternetCheckListener implements ApiUtils.InternetCheckTask.InternetCheckCallback {

    public final ChildProfileFragment2 host;

    public InternetCheckListener(ChildProfileFragment2 host) {
        this.host = host;
    }

    @Override
    public final void onResult(Boolean isConnected) {
        if (isConnected) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            executor.execute(new AvatarEncodeTask2(host, handler));
            // shutdown lets the submitted task finish before the thread ends, so each result uses
            // one short-lived executor.
            executor.shutdown();
        } else {
            Toast.makeText(host.activity, "No internet connection found", Toast.LENGTH_SHORT).show();
        }
    }
}
