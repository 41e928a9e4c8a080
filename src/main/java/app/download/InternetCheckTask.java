/*
 * Tests connectivity by opening a TCP connection to the host and port returned by ServerConfig,
 * with a 5000 ms timeout, and reports true or false to the callback on the UI thread. Any
 * IOException, including a timeout, yields false. The constructor starts the task itself, so
 * callers only construct it; executing it again would make AsyncTask throw IllegalStateException.
 */
package app.download;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

import app.api.ApiUtils;
import app.network.ServerConfig;

public class InternetCheckTask extends AsyncTask<Void, Void, Boolean> {
    public ApiUtils.InternetCheckTask.InternetCheckCallback callback;

    public InternetCheckTask(ApiUtils.InternetCheckTask.InternetCheckCallback callback) {
        this.callback = callback;
        execute();
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        try {
            Socket socket = new Socket();
            SocketAddress socketAddress = new InetSocketAddress(ServerConfig.checkHost("8.8.8.8"), ServerConfig.checkPort(53));
            socket.connect(socketAddress, 5000);
            socket.close();
            return true;
        } catch (IOException e) {
            Log.d("KidsApp", "Internet check exception: " + e.getMessage());
            return false;
        }
    }

    @Override
    public void onPostExecute(Boolean hasInternet) {
        callback.onResult(hasInternet);
    }
}
