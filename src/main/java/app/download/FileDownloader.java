/*
 * Downloads a zip with Retrofit, writes it to disk on a background task and unzips it, showing
 * progress in the supplied views. startDownload enqueues the request, and a successful response
 * starts DownloadZipTask, whose doInBackground streams the body through saveToDiskZip. Progress
 * pairs travel back through the outer zipTask field to onProgressUpdate on the UI thread, where an
 * end marker triggers unzip. unzip checks each entry's path, then deletes the zip, hides the
 * container and notifies the listener. HTTP, network and copy failures reach the listener through
 * onDownloadFailed.
 */
package app.download;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.network.api.PageApi;
import app.network.ServerConfig;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FileDownloader {

    public FileDownloader.DownloadListener listener;
    /**
     * Set in onResponse before the task runs. saveToDiskZip reports progress through this field,
     * so it must be non-null while the body is copied.
     */
    public FileDownloader.DownloadZipTask zipTask;
    public Call<ResponseBody> downloadCall;
    public String url, fileName, fileKey;
    public TextView progressText;
    public ProgressBar progressBar;
    public ConstraintLayout container;

    public FileDownloader(String fileName, String url, String fileKey, FileDownloader.DownloadListener listener, TextView progressText, ProgressBar progressBar, ConstraintLayout container) {
        this.fileName = fileName;
        this.url = url;
        this.fileKey = fileKey;
        this.listener = listener;
        this.progressText = progressText;
        this.progressBar = progressBar;
        this.container = container;
        Log.d("KidsApp","values in  DownloadFile "+fileKey+fileName+progressBar+progressText+listener);

    }

    /**
     * Starts downloading a file
     */

    public void startDownload() {
        // Shown here and hidden only in unzip's finally block, so the failure paths leave it
        // visible.
        container.setVisibility(View.VISIBLE);
        // Strips the prefix, including its double slash, so that only the relative path is handed
        // to fetchUrl. A url without that exact prefix passes through unchanged.
        String path = url.replace("https://cdn.kids-app.example//", "");
        // Builds a fresh Retrofit instance and OkHttp client for each download. The base URL ends
        // with a slash, which Retrofit requires.
        PageApi downloadService = new Retrofit.Builder()
                .baseUrl(ServerConfig.url("https://cdn.kids-app.example/"))
                .client(new OkHttpClient.Builder().build())
                .build()
                .create(PageApi.class);
        downloadCall = downloadService.fetchUrl(ServerConfig.url(path));
        Log.d("KidsApp", "url :" + path);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers both
        // callbacks on the main thread.
        downloadCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Log.d("KidsApp", new StringBuilder("Got the body for the file :").append(response.toString()).toString());
                    Log.d("KidsApp","url is "+call.toString());
                    Log.d("KidsApp","values in  onResponse "+fileKey+fileName+progressBar+progressText+listener);
                    // Assigned before execute so that saveToDiskZip, running on the worker thread,
                    // can reach the task through the field.
                    zipTask = new DownloadZipTask(fileKey,fileName,progressBar,progressText,listener);
                    zipTask.execute(response.body());

                } else {
                    Log.d("KidsApp", new StringBuilder("Connection failed ").append(response.errorBody()).toString());
                    listener.onDownloadFailed();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                Log.e("KidsApp", t.getMessage());
                listener.onDownloadFailed();
            }
        });
    }


    /**
     * Throws when the canonical entry path lies outside the target directory, because canonical
     * paths resolve ".." and symlinks. Example: root /data/x and entry /data/x/../y resolve to
     * /data/y, which fails.
     */
    public final void checkZipEntryPath(File entry, String path) throws Exception {
        String entryPath = entry.getCanonicalPath();
        // Appending the separator before startsWith keeps a sibling such as /data/xy from passing
        // as inside /data/x.
        String rootPath = new File(path).getCanonicalPath();

        // The entry has to be the target directory itself or lie inside it
        if (!entryPath.equals(rootPath) && !entryPath.startsWith(rootPath + File.separator)) {
            throw new Exception(String.format("Found Zip Path Traversal Vulnerability with %s", entryPath));
        }
    }

    /**
     * Extracts entries in stream order into targetDirectory and creates parent directories as
     * needed. The finally block runs in every case, including after a rejected entry or an
     * IOException: it closes the stream, deletes the zip, hides the container and calls
     * onFileRemoved. The result of the delete is ignored.
     */
    public void unzip(File zip, File targetDirectory) throws IOException {
        ZipInputStream zis = new ZipInputStream(
                new BufferedInputStream(new FileInputStream(zip)));
        File zipFile;
        try {
            ZipEntry ze;
            int count;
            byte[] buffer = new byte[8192];
            while ((ze = zis.getNextEntry()) != null) {
                // Each entry name is prefixed with a dot, so entry img/a.png becomes
                // targetDirectory/.img/a.png.
                File file = new File(targetDirectory, "."+ze.getName());
                File dir = ze.isDirectory() ? file : file.getParentFile();
                try {
                    checkZipEntryPath(file, targetDirectory.getPath());
                } catch (Exception exception) {
                    Log.d("KidsApp", "ensureZipPathSafety"+exception.toString());
                    exception.printStackTrace();
                    // The first rejected entry ends the whole loop, and no entry after it is
                    // extracted.
                    break;
                }
                // If mkdirs returns false and the directory is still missing, it could not be
                // created, and the unzip aborts with FileNotFoundException.
                if (!dir.isDirectory() && !dir.mkdirs())
                    throw new FileNotFoundException("Failed to ensure directory: " +
                            dir.getAbsolutePath());
                if (ze.isDirectory())
                    continue;
                // Overwrites any existing file. The read loop copies only the current entry,
                // because ZipInputStream returns -1 at the end of each entry.
                FileOutputStream fout = new FileOutputStream(file);
                try {
                    while ((count = zis.read(buffer)) != -1)
                        fout.write(buffer, 0, count);
                } finally {
                    fout.close();
                }
            }
        } finally {
            zis.close();
            String pathToBeDeleted = zip.getPath();
            zipFile = new File(""+pathToBeDeleted);
            Log.d("KidsApp", zipFile.getPath());
            Log.d("KidsApp", " " +
                    "\n ===========================  zip file name "+zip.getName() + " location is "+zip.getPath()+"    ....."+zipFile.getPath());
            zipFile.delete();
            container.setVisibility(View.GONE);
            listener.onFileRemoved(this.fileKey);
            }
    }


    /*****
     * <br/>
     * <br/>
     * DownloadZipTask
     * <br/>
     * <br/>
     *****/

    @SuppressLint("StaticFieldLeak")
    public class DownloadZipTask extends AsyncTask<ResponseBody, Pair<Integer, Long>, String> {

        public ProgressBar progressBar;
        public TextView progressText;
        public String fileName, saveDir;
        public FileDownloader.DownloadListener listener;

        /**
         * onResponse passes (fileKey, fileName), so here fileName holds the downloader's key and
         * saveDir holds the downloader's file name. The zip therefore lands at
         * fileName/fileKey.zip.
         */
        public DownloadZipTask(String fileName, String saveDir, ProgressBar progressBar, TextView progressText, FileDownloader.DownloadListener listener) {
            this.fileName = "";
            this.saveDir = "";
            this.fileName = fileName;
            this.saveDir = saveDir;
            this.progressBar = progressBar;
            this.progressText = progressText;
            this.listener = listener;
            Log.d("KidsApp","values in  DownloadZipFileTask "+fileName+saveDir+FileDownloader.this.progressBar+FileDownloader.this.progressText+listener);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onProgressUpdate(Pair<Integer, Long>... progress) {
            // The pair (100, 100) marks the end of the copy (see saveToDiskZip), which triggers
            // extraction before the percent update.
            if(progress[0].first == 100 && progress[0].second == 100L){
                // Built by plain concatenation, unlike saveToDiskZip's File(saveDir, name). The
                // two paths match only when saveDir ends with a separator.
                File myFile = new File(saveDir+fileName+".zip");
                try {
                    // Runs on the UI thread, as onProgressUpdate does, so extraction blocks that
                    // thread until it finishes.
                    unzip(myFile ,new File(saveDir));
                } catch(IOException e) {
                    e.printStackTrace();
                    Log.d("KidsApp", "unzip error is : "+e);
                }
            }

            if (progress[0].second > 0) {
                // Example: 3500 of 7000 bytes gives 50, and the end marker (100, 100) gives 100.
                // When the length is unknown, contentLength is -1 and no percent is shown.
                int currentProgress = (int) ((double) progress[0].first / (double) progress[0].second * 100);
                progressBar.setProgress(currentProgress);

                progressText.setText("Progress " + currentProgress + "%");
            }

            // The failure marker (-1, -1) skips the percent step above because its second value is
            // negative.
            if (progress[0].first == -1) {
                listener.onDownloadFailed();
            }

        }

        @Override
        public String doInBackground(ResponseBody... body) {

            try {
                // saveToDiskZip catches copy errors itself, so only an IOException thrown while
                // closing the streams reaches this catch.
                saveToDiskZip(body[0], fileName+".zip", saveDir);
            } catch (IOException e) {
                e.printStackTrace();
                Log.i("KidsApp", "Failed to save the file! error is " + e.toString());
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
        }

        /**
         * Exposes the protected publishProgress so that the outer saveToDiskZip can post progress,
         * which arrives later on the UI thread.
         */
        public void reportProgress(Pair<Integer, Long> progress) {
            publishProgress(progress);
        }
    }
    /**
     * Saves the response body to a file
     *
     * @param body     the raw data
     * @param fileName file name
     * @param saveDir  save directory
     * @throws IOException
     */
    private void saveToDiskZip(ResponseBody body, String fileName, String saveDir) throws IOException {
        // Writes to saveDir/fileName and overwrites any existing file.
        File destinationFile = new File(saveDir, fileName);

        InputStream is = null;
        OutputStream os = null;

        try {
            is = body.byteStream();
            os = new FileOutputStream(destinationFile);
            byte data[] = new byte[7096];
            // OkHttp returns -1 here when the response carries no length.
            long fileSize = body.contentLength();
            int total = 0;
            int count;

            while ((count = is.read(data)) != -1) {
                os.write(data, 0, count);
                total += count;
                // After every read, the pair (bytes so far, total length) is published. For
                // example, the first full buffer gives (7096, 70960).
                Pair pairs = new Pair(total, fileSize);
                zipTask.reportProgress(pairs);
            }

            os.flush();
            Log.i("KidsApp", destinationFile.getParent());
            // End marker, which onProgressUpdate treats as the signal to unzip.
            Pair pairs = new Pair(100, (long) 100);
            zipTask.reportProgress(pairs);
        } catch (IOException e) {
            e.printStackTrace();
            // Failure marker, which makes onProgressUpdate call onDownloadFailed. The partial file
            // stays on disk.
            Pair pairs = new Pair(-1, (long) -1);
            zipTask.reportProgress(pairs);
            Log.d("KidsApp", "Failed to save the file! error is " +e.toString());
        } finally {
            if (is != null) {
                is.close();
            }

            if (os != null) {
                os.close();
            }
        }
    }

    /**
     * Every call site shown invokes these callbacks on the main thread.
     */
    public interface DownloadListener {
        void onDownloadFailed();
        /**
         * Called once the zip file has been deleted after unzipping.
         * @param fileKey the key that was passed to the FileDownloader
         */
        void onFileRemoved(String fileKey);
    }

}
