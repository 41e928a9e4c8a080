package app.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.ViewGroup;

import com.renlabex.v2_mkiddo.model.ChildInfo;
import com.renlabex.v2_mkiddo.model.UserInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import app.download.AppUtils;
import app.network.ServerConfig;

/**
 * Small app-wide helpers: values in the "AppPreferences" file, per-screen counters in named
 * preference files, raw JSON posts, and the play-session report of the games.
 */
public class ShareHelper {
    public static final String PREFERENCES = "AppPreferences";

    public static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** A missing key reads as "". */
    public static String getString(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    /** A missing key reads as false. */
    public static boolean getBooleanPreference(Context context, String key) {
        return preferences(context).getBoolean(key, false);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    /** A missing key reads as 0. */
    public static int getInt(Context context, String key) {
        return preferences(context).getInt(key, 0);
    }

    public static void setInt(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    /** The number stored under key in the preference file named fileName, 0 when none. */
    public static int resolveKeyIndex(Context context, String fileName, String key) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void saveKeyIndex(Context context, int value, String fileName, String key) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    /** Shows the first count children of layout (stars) in full and dims the rest. */
    public static void applyIndexToLayout(Context context, int count, ViewGroup layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            layout.getChildAt(i).setAlpha(i < count ? 1f : 0.3f);
        }
    }

    /**
     * Reports a finished game round to add-to-watch in the background, like the watch-list tasks
     * of ApiUtils, with the content type given by the caller.
     */
    public static void sendGameSessionEvent(Context context, String contentId, String sessionId, String levelSessionId,
                                            String grandSessionId, String playTimeInSec, String screenTimeInSec,
                                            String contentType, String element) {
        UserInfo userInfo = AppUtils.getUserInfo(context);
        ChildInfo childInfo = AppUtils.getCurrentChild(context);
        final String token = AppUtils.getTokenInfo(context).getAccessToken();
        final JSONObject body = new JSONObject();
        try {
            body.put("app_name", "mKiddo_v:2.6.4");
            body.put("uid", String.valueOf(userInfo.getId()));
            body.put("child_id", String.valueOf(childInfo.getChildId()));
            body.put("content_id", contentId);
            body.put("session_id", sessionId);
            body.put("level_session_id", levelSessionId);
            body.put("grand_session_id", grandSessionId);
            body.put("play_time_in_sec", playTimeInSec);
            body.put("screen_time_in_sec", screenTimeInSec);
            body.put("content_type", contentType);
            body.put("element", element);
            body.put("source", "app");
            body.put("lang", "en");
        } catch (JSONException e) {
            Log.d("mKiddo", "sendGameSessionEvent: " + e.getMessage());
            return;
        }
        new Thread(() -> {
            try {
                Log.d("mKiddo", "sendGameSessionEvent response: " + postWithHeader("https://api.learnapp.example/api/V2/add-to-watch", body, "x-access-token", token));
            } catch (IOException e) {
                Log.d("mKiddo", "sendGameSessionEvent: " + e.getMessage());
            }
        }).start();
    }

    public static String post(String url, JSONObject body) throws IOException {
        return postWithHeader(url, body, null, null);
    }

    /** Posts body as JSON and returns the reply text (of an error reply too). */
    public static String postWithHeader(String url, JSONObject body, String headerName, String headerValue) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(ServerConfig.url(url)).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        if (headerName != null) {
            connection.setRequestProperty(headerName, headerValue);
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        if (in == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                text.append(line);
            }
        }
        return text.toString();
    }

    /** Stores the theme number where ThemeSelectActivity reads it (default preferences). */
    public static void saveTheme(Context context, int theme) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(context.getString(2131952073), theme).apply();
    }

    /** An android: attribute of the parser as text, a string resource resolved, def when absent. */
    public static String getAttributeString(Context context, XmlResourceParser parser, String name, String def) {
        String namespace = "http://schemas.android.com/apk/res/android";
        int resourceId = parser.getAttributeResourceValue(namespace, name, 0);
        String value = resourceId != 0 ? context.getString(resourceId) : parser.getAttributeValue(namespace, name);
        return value != null ? value : def;
    }

    public static void logInfo(String message) {
        Log.i("FIAM.Headless", message);
    }
}
