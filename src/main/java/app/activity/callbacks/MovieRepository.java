/*
 * Builds the TV list of Movie objects from the home catalogue. loadMovies takes the cached home
 * response, or else fetches it synchronously through requestHome, then walks tabs, blocks and
 * contents in order. As it goes it refills the static categories array with each block's name and
 * keeps only video and song contents, dropping premium ones for unpaid users. getMovies stores the
 * result in the static movies field only when a home response was actually obtained, so an empty
 * list from a failed fetch is retried on the next call.
 */
package app.activity.callbacks;

import android.content.Context;
import android.util.Log;

import com.renlabex.mkiddo.R;
import com.renlabex.utils.MkiddoApplication;
import com.renlabex.v2_mkiddo.model.Block;
import com.renlabex.v2_mkiddo.model.Content;
import com.renlabex.v2_mkiddo.model.HomeResponseModel;
import com.renlabex.v2_mkiddo.model.Tab;
import com.renlabex.v2_mkiddo.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.download.AppUtils;
import app.download.HomeCache;
import app.network.ApiClient;
import app.network.ApiService;

/**
 * The TV screens' data: the videos and songs of the home catalogue the app shows (as the home screen
 * last loaded it, else as home-page-content returns it for the signed-in child), premium ones only
 * for a paying user; the catalogue's block names are the categories.
 */
public class MovieRepository {
    public static String[] categories = new String[0];
    public static List<Movie> movies;
    private static boolean homeLoaded;

    public static List<Movie> getMovies() {
        if (movies == null) {
            List<Movie> loaded = loadMovies();
            // A failed fetch is not stored, so the next call tries again, and this caller still
            // gets the empty list.
            if (!homeLoaded) {
                return loaded;
            }
            movies = loaded;
        }
        return movies;
    }

    public static List<Movie> loadMovies() {
        Context context = MkiddoApplication.instance;
        HomeResponseModel home = HomeCache.getInstance().homeResponse;
        if (home == null) {
            home = requestHome(context);
        }
        homeLoaded = home != null;
        UserInfo user = AppUtils.getUserInfo(context);
        // Paid means a non-null, non-zero payment status; a missing user or status counts as
        // unpaid.
        boolean paid = user != null && user.getPaymentStatus() != null && user.getPaymentStatus() != 0;
        List<Movie> list = new ArrayList<>();
        List<String> names = new ArrayList<>();
        if (home != null && home.getTabs() != null) {
            for (Tab tab : home.getTabs()) {
                for (Block block : tab.getBlocks()) {
                    // Every block adds its name, even one with no playable content, and names are
                    // not deduplicated.
                    names.add(block.getName());
                    for (Content content : block.getContents()) {
                        boolean media = context.getString(R.string.content_type_video).equals(content.getContentType())
                                || context.getString(R.string.content_type_song).equals(content.getContentType());
                        // For example, a video with payment type Premium is kept only for a paid
                        // user, while a free song is kept for everyone.
                        if (media && (paid || !"Premium".equals(content.getPaymentType()))) {
                            list.add(new Movie(content));
                        }
                    }
                }
            }
        }
        // Replaced on every load; with no home response it becomes empty.
        categories = names.toArray(new String[0]);
        return list;
    }

    /** The callers want the list at once, so the request runs on a worker thread and is waited for. */
    private static HomeResponseModel requestHome(final Context context) {
        final HomeResponseModel[] result = new HomeResponseModel[1];
        Thread thread = new Thread(() -> {
            try {
                Map<String, String> params = new HashMap<>();
                params.put("app_name", "mKiddo_v:2.6.4");
                params.put("uid", String.valueOf(AppUtils.getUserInfo(context).getId()));
                params.put("child_id", String.valueOf(AppUtils.getCurrentChild(context).getChildId()));
                params.put("source", "app");
                result[0] = ApiClient.getRetrofit(context).create(ApiService.class)
                        .getHomePageContent(AppUtils.getTokenInfo(context).getAccessToken(), params).execute().body();
            } catch (Exception e) {
                // Any exception, including one from a session value read as null above, leaves the
                // result null.
                Log.d("mKiddo", "MovieRepository home request: " + e);
            }
        });
        thread.start();
        try {
            // Blocks the calling thread until the network call has ended.
            thread.join();
        } catch (InterruptedException e) {
            Log.d("mKiddo", "MovieRepository home request: " + e);
        }
        return result[0];
    }
}
