/*
 * Shows a story book's cover and makes sure the book's files are on local storage before it can be
 * read. Each time the screen resumes, loadStory checks for the book's hidden folder. If the folder
 * is missing, the archive is fetched over the network, and DownloadTask writes the body to a zip
 * and reports byte progress. On its final report the archive is unzipped, which in turn reloads
 * the pages. loadStoryPages pairs each story text with its numbered image and audio file into
 * storyBooks, and any missing file makes deleteFolder wipe the folder and start the download
 * again. storageRoot, folderName and folderPath, set in onCreate, are shared by every step.
 */
package com.renlabex.mkiddo;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.network.ServerConfig;
import app.network.api.PageApi;
import app.storybook.ui.AutoReadListener;
import app.storybook.ui.CoverCloseListener;
import app.storybook.ui.DownloadCallback;
import app.storybook.ui.ImageFileFilter;
import app.storybook.ui.MyselfReadListener;
import app.storybook.ui.StoryBookTextKeyListType;

import com.renlabex.old.model.StoryBookModel;
import com.renlabex.old.model.StoryBookTextKeyModel;
import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

/**
 * Story Cover Activity
 */
public class StoryBookCoverActivity extends AppCompatActivity {

    public Context context;
    /**
     * Absolute path of the app's external files directory with a trailing slash; static, so it is
     * shared by all instances and set again by each onCreate.
     */
    public static String storageRoot = "";
    /**
     * Filled from intent extras in onCreate; each stays empty when its extra is absent.
     */
    public String bannerLink = "", storyTitle = "", bookBy = "", contentId = "", downloadLink = "";
    public String folderName = "", folderPath = "";
    public ImageButton backButton;
    public ImageView coverImage;
    public TextView titleText, authorText;
    public AppCompatButton readButton, secondaryButton;

    public ConstraintLayout loadingLayout;
    public ProgressBar progressBar;
    public TextView progressText;

    /**
     * Must refer to the running task, since doInBackground publishes progress through this field
     * rather than through itself.
     */
    public DownloadTask downloadTask;

    /**
     * Pages built by loadStoryPages; cleared before each rebuild and by deleteFolder.
     */
    public ArrayList<StoryBookModel> storyBooks = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_book_cover);
        context = this;
        storageRoot = context.getApplicationContext().getExternalFilesDir("").getAbsolutePath() + "/";

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        if (getIntent().hasExtra("story_banner_link")) {
            bannerLink = getIntent().getStringExtra("story_banner_link");
        }
        if (getIntent().hasExtra("story_title")) {
            storyTitle = getIntent().getStringExtra("story_title");
        }

        if (getIntent().hasExtra("bookBy")) {
            bookBy = getIntent().getStringExtra("bookBy");
        }

        if (getIntent().hasExtra("content_id")) {
            contentId = getIntent().getStringExtra("content_id");
        }
        if (getIntent().hasExtra("link")) {
            downloadLink = getIntent().getStringExtra("link");
        }
        if (getIntent().hasExtra("storyPosition")) {
            getIntent().getIntExtra("storyPosition", 0);
        }

        // the folder is named after the archive file, without its extension
        folderName = downloadLink.substring(downloadLink.lastIndexOf("/") + 1).replaceAll("\\.[^.]*$", "");
        // The leading dot makes the folder hidden and matches the prefix unzipArchive gives each
        // entry: for a link ending in books/lion.zip, folderName is lion and folderPath is
        // storageRoot + ".lion/"; only the last extension is dropped, so a.b.zip gives a.b.
        folderPath = storageRoot + "." + folderName + "/";

        Log.d("mKiddo", "Story Content ID: " + contentId + ",, link: " + downloadLink
                +  ",, folderName:" + folderName + ",, folderPath:" + folderPath);
        backButton = (ImageButton) findViewById(R.id.storyBackButton);
        coverImage = (ImageView) findViewById(R.id.storyBookCoverImageView);
        titleText = (TextView) findViewById(R.id.storyBookCoverTitleText);
        authorText = (TextView) findViewById(R.id.storyBookCoverAuthorText);
        readButton = (AppCompatButton) findViewById(R.id.storyBookCoverReadButton);
        secondaryButton = (AppCompatButton) findViewById(R.id.storyBookCoverSecondaryButton);

        loadingLayout = findViewById(R.id.download_layout);
        progressText = findViewById(R.id.tv_downloadView_main);
        progressBar = findViewById(R.id.pb_downloadView_main);

        backButton.setOnClickListener(new CoverCloseListener(this));
        // An empty extra leaves the layout's own title text; the author below works the same way.
        if (!storyTitle.equals(("")))
            titleText.setText(storyTitle);
        if (!bookBy.equals(("")))
            authorText.setText(bookBy);

        // Picasso loads the banner off the main thread, scaled to 370 by 200 pixels, and shows the
        // placeholder drawable both while loading and on error.
        Picasso.get().load(bannerLink).placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder).resize(370, 200).into(coverImage, null);

        readButton.setOnClickListener(new AutoReadListener(this));
        secondaryButton.setOnClickListener(new MyselfReadListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d("mKiddo", "StoryBookCoverActivity onResume()");
        // Runs on every resume, not only after creation, so returning to this screen checks the
        // folder again and rebuilds storyBooks.
        loadStory(folderPath);
    }


    /**
     * Removes the whole book folder with an rm -r process, waits for it to end, then calls
     * loadStory, which finds the folder gone and downloads it again. A path that does not exist
     * only clears storyBooks. If the wait is interrupted, the interrupt flag is restored and no
     * reload happens; the process streams are closed and the process destroyed in either case.
     */
    public void deleteFolder(String path){

        storyBooks.clear();

        File myFile = new File(path);
        if(myFile.exists()) {

            String[] cmd = {"rm", "-r", path};
            Runtime run = Runtime.getRuntime();

            try {
                Process process = run.exec(cmd);
                try {
                    process.waitFor();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                } finally {
                    process.getOutputStream().close();
                    process.getInputStream().close();
                    process.getErrorStream().close();
                    process.destroy();
                }
                loadStory(folderPath);
            } catch (IOException e) {
                Log.d ("mKiddo", "Delete Folder exception: "  + e.getMessage());
            }
        }
    }

    /**
     * The folder's presence is the only sign the book is stored: an existing folder goes straight
     * to loadStoryPages, while a missing one shows the loading layout and queues an asynchronous
     * Retrofit request whose result DownloadCallback handles.
     */
    public final void loadStory(String data) {

        File audioFolder = new File(data);
        if (!audioFolder.exists()) {

            loadingLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.VISIBLE);
            retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder();
            builder.baseUrl(ServerConfig.url("https://cdn.storybooks.example/"));

            OkHttpClient.Builder client = new OkHttpClient.Builder();
            builder.client(client.build());
            // The CDN prefix is stripped from the link so the remaining relative path is resolved
            // against the base URL that ServerConfig returns.
            retrofit2.Call<ResponseBody> call =
                    builder.build().create(PageApi.class).fetchUrl(downloadLink.replace("https://cdn.storybooks.example/", ""));

            Log.d("mKiddo", "url :" + downloadLink);

            call.enqueue(new DownloadCallback(this));
        }
        else {
            loadStoryPages();
        }
    }

    /**
     * Carries progress as (bytes written, total bytes) pairs, with two reserved pairs: (100, 100)
     * once the body has been fully written and (-1, -1) after a write error.
     */
    public class DownloadTask extends AsyncTask<ResponseBody, Pair<Integer, Long>, String> {

        /**
         * Streams the body into storageRoot/folderName.zip in 7096-byte chunks, reporting the
         * running byte total after each chunk. It returns null on every path, so onPostExecute
         * receives nothing.
         */
        @Override
        public String doInBackground(ResponseBody... params) {

            ResponseBody body = params[0];

            String destinationFile = folderName + ".zip";
            try {
                File file = new File(storageRoot, destinationFile);

                byte[] data = new byte[7096];

                InputStream inputStream = null;

                OutputStream outputStream = null;

                try {
                    inputStream = body.byteStream();

                    outputStream = new FileOutputStream(file);

                    // contentLength is -1 when the size is unknown; onProgressUpdate then skips
                    // the bar update for those reports.
                    long fileSize = body.contentLength();

                    int total = 0;

                    Log.d("mKiddo", "File Size=" + fileSize);

                    int count;

                    while ((count = inputStream.read(data)) != -1) {
                        outputStream.write(data, 0, count);
                        total += count;
                        downloadTask.reportProgress(new Pair<Integer, Long>(total, fileSize));
                        float progress = (float) total / fileSize;
                        Log.d("mKiddo", "Progress: " + total + "/" + fileSize + " >>>> " + progress);
                    }
                    outputStream.flush();

                    Log.d("mKiddo", "destinationFile path" + file.getParent());

                    // This completion pair is what triggers the unzip in onProgressUpdate.
                    downloadTask.reportProgress(new Pair<Integer, Long>(100, 100L));

                } catch (IOException e) {
                    e.printStackTrace();
                    // Failure pair: onProgressUpdate shows a toast and leaves the bar as it was,
                    // because the total is not positive.
                    downloadTask.reportProgress(new Pair<Integer, Long>(-1, -1L));
                    Log.d("mKiddo", "Failed to save the file! error is1: " + e.getMessage());
                } finally {
                    // Closing in finally releases the response stream and the file even when the
                    // copy fails; an error while closing falls to the outer catch.
                    if (inputStream != null) {
                        inputStream.close();
                    }

                    if (outputStream != null) {
                        outputStream.close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                Log.d("mKiddo", "Failed to save the file! error is2: " + e.getMessage());
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("mKiddo", "Failed to save the file! error is3: " + e.getMessage());
            }
            return null;
        }


        /**
         * Exposes the protected publishProgress so the download loop can post pairs; AsyncTask
         * delivers each one to onProgressUpdate on the main thread.
         */
        public void reportProgress(Pair<Integer, Long> progress) {
            publishProgress(progress);
        }

        @Override
        public void onPostExecute(String destinationFile) {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs on the main thread, and the completion pair starts unzipArchive right here, so
         * extraction and the page load that follows also run on this thread. For any pair with a
         * positive total, the bar shows first divided by second as a percentage: 3548 of 7096
         * bytes gives 50, and the completion pair gives 100.
         */
        @Override
        public void onProgressUpdate(Pair<Integer, Long>... progress) {

            Log.d("mKiddo", progress[0].second + " ");

            if (progress[0].first == 100 && progress[0].second == 100L) {

                Toast.makeText(getApplicationContext(), "File downloaded successfully" , Toast.LENGTH_SHORT).show();
                Log.d ("mKiddo", "downloaded file path: " + storageRoot + folderName + ".zip");
                try {
                    unzipArchive(new File(storageRoot + folderName + ".zip"), new File(storageRoot));
                } catch ( IOException e){
                    e.printStackTrace();
                    Log.d("mKiddo", "unzip error is : " + e.getMessage());

                }
            }

            if (progress[0].second > 0) {
                int currentProgress = (int) ((double) progress[0].first / progress[0].second * 100);
                progressBar.setProgress(currentProgress);
                progressText.setText("Progress " + currentProgress + "%");
            }
            if (progress[0].first == -1) {
                Toast.makeText(getApplicationContext(), "Download failed" , Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Compares canonical paths, which resolve .. segments and symbolic links, and throws when the
     * target's path does not begin with the destination directory's path; an entry named ../x, for
     * example, resolves outside the directory and throws.
     */
    public final void validateZipEntry(File child, String destDirPath) throws Exception {

        //Lets create temp file representation from the destination location
        File destinationDir = new File(destDirPath);

        String destinationDirCanonicalPath = destinationDir.getCanonicalPath();
        String destFile = child.getCanonicalPath();

        //if the subdirectory being scanned/accessed is outside of known destination path, throw exception
        if (!destFile.startsWith(destinationDirCanonicalPath)) {
            throw new Exception(String.format("Found Zip Path Traversal Vulnerability with %s", destFile));
        }

    }

    /**
     * Rebuilds storyBooks from the extracted folder. story_texts/story_texts.txt holds a JSON list
     * of texts, and the count of files that ImageFileFilter accepts in images sets how many pages
     * are built. Page i takes text i with images/image(i+1).jpg and audios/audio(i+1).mp3, so page
     * 0 uses image1.jpg and audio1.mp3. A missing text file, or any missing image or audio file,
     * deletes the folder, which starts a fresh download.
     */
    public final void loadStoryPages() {
        loadingLayout.setVisibility(View.GONE);
        storyBooks.clear();

        List<String> Picasso = new ArrayList<>();
        File audioFolder = new File(folderPath + "story_texts/story_texts.txt");
        if (audioFolder.exists()) {
            StringBuilder text = new StringBuilder();
            try {

                BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(audioFolder), StandardCharsets.UTF_8));
                String line;
                while ((line = br.readLine()) != null) {
                    // Lines are trimmed and joined without separators before Gson parses the whole
                    // text as one JSON list.
                    text.append(line.trim());

                }
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            String storyTextJSON = text.toString();
            Type storyBookTextKeyModelList = new StoryBookTextKeyListType(this).getType();
            List<StoryBookTextKeyModel> storyTextModels =
                    (List<StoryBookTextKeyModel>) new com.google.gson.Gson().fromJson(storyTextJSON, storyBookTextKeyModelList);
            Log.d("mKiddo", "getStoryText JSON:" + storyTextJSON);
            int imageCount = 0;

            String path = folderPath + "images";

            int fileCount = 0;
            try {
                File f = new File(path);
                // Without an images folder fileCount stays 0, so no pages are added and the folder
                // is kept.
                if (!f.exists())
                    throw new FileNotFoundException();
                File[] files = f.listFiles(new ImageFileFilter(this));
                Objects.requireNonNull(files);
                fileCount = files.length;

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            for (int i = 0; i < (fileCount); i++) {

                String storyText = storyTextModels.get(i).getStory_text();
                imageCount++;
                File imageFile = new File(folderPath + "images/image" + imageCount + ".jpg");
                File audioFile = new File(folderPath + "audios/audio" + imageCount + ".mp3");
                Log.d("mKiddo", "audioFile name:" + audioFile.getName() + ",, " + imageFile.getName());
                if (imageFile.exists() && audioFile.exists()) {
                    StoryBookModel storyBookModel = new StoryBookModel(storyText, audioFile, imageFile, null);
                    storyBooks.add(storyBookModel);
                }
                else {
                    Log.d("mKiddo", "Story image/Audio file is not found: " + imageFile + ",, " + audioFile );
                    deleteFolder(folderPath);
                    // Returns at once because deleteFolder has already cleared storyBooks and
                    // started the reload.
                    return;
                }
            }
        } else {
            Log.d("mKiddo", "getStoryText text file is not found: " + folderPath);
            deleteFolder(folderPath);
        }

    }


    /**
     * Extracts every entry under outputDir with a dot put before its name, so the entry
     * lion/images/image1.jpg lands in .lion/images/image1.jpg, the folderPath that loadStoryPages
     * reads. An entry that fails validateZipEntry ends extraction early without an error. The
     * finally block runs loadStoryPages and deletes the archive whether extraction finished,
     * stopped early or threw.
     */
    public void unzipArchive(File Zipfile, File outputDir) throws IOException {
        try (ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(Zipfile)))) {
            ZipEntry zipEntry;
            // create a buffer to improve copy performance later.
            byte[] buffer = new byte[8192];

            while ((zipEntry = zis.getNextEntry()) != null) {

                File destinationFile = new File(outputDir, "."+zipEntry.getName());

                Log.d("mKiddo", "ensureZipPathSafety");
                try {
                    validateZipEntry(destinationFile, outputDir.getPath());
                } catch (Exception  e ) {
                    Log.d("mKiddo", "ensureZipPathSafety" + e.toString());
                    e.printStackTrace();
                    return;
                }

                // A directory entry is created itself; a file entry gets its parent created, so
                // the directories do not have to come earlier in the archive than the files inside
                // them.
                File destinationParent = zipEntry.isDirectory() ? destinationFile : destinationFile.getParentFile();

                if (!destinationParent.isDirectory()) {
                    if (!destinationParent.mkdirs()) {
                        throw new FileNotFoundException("Failed to ensure directory: " + destinationParent.getAbsolutePath());
                    }
                }

                if (zipEntry.isDirectory())
                    continue;

                try (FileOutputStream fileOutputStream = new FileOutputStream(destinationFile)) {
                    int len;
                    // zis.read stops at the end of the current entry, so each file receives only
                    // its own bytes.
                    while ((len = zis.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, len);
                    }
                }

            }

        } finally {
            loadStoryPages();

            try {
                new File(Zipfile +"").delete();
                Log.d("mKiddo", "Zip File Deleted: " + Zipfile + "");
            } catch (Exception ex) {
                Log.d("mKiddo", "Zip File Deletion Exception: " + ex.getMessage());
            }
        }
    }

}
