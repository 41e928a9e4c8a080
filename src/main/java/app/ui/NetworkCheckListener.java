package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.api.ApiUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Callback invoked when the internet check finishes.
 * If there is network, starts the avatar encode/update flow;
 * otherwise shows a toast.
 */
public final class NetworkCheckListener implements ApiUtils.InternetCheckTask.InternetCheckCallback {

    /**
     * Shared with the encode task, which reads the avatar list and selection from it and writes
     * the encoded text back.
     */
    public final ChildProfileFragment2 host;

    public NetworkCheckListener(ChildProfileFragment2 host) {
        this.host = host;
    }

    @Override
    public final void onResult(Boolean isConnected) {
        // isConnected must be non-null, since it is unboxed here.
        if (isConnected) {
            // Encoding runs on its own worker thread. The handler is tied to the main looper so
            // the task can post its UI update back there.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            executor.execute(new AvatarEncodeTask2(host, handler));
            executor.shutdown();
        } else {
            Toast.makeText(host.activity, "No internet connection found", Toast.LENGTH_SHORT).show();
        }
    }
}
