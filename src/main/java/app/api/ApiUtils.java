/*
 * Gathers the app's calls to its backend API: it reads which network is connected, acts on API
 * status codes, wipes the saved login, checks reachability, and posts watch records and token
 * refreshes as AsyncTasks. Each posting task builds a JSON body in doInBackground from the saved
 * user, the current child and the access token, posts it, and gets the response string back in
 * onPostExecute on the UI thread. There the watch tasks only log the outcome, while the token
 * refresh saves new tokens. handleApiError ties the parts together: codes 601 and 602 start
 * RefreshAccessTokenTask, and both that task's failure path and the logout codes end in
 * clearUserSession. Any exception in a posting task's background step becomes an empty response
 * string, which then fails JSON parsing in onPostExecute and is only logged.
 */
package app.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.renlabex.j_activity.WelcomeActivity;
import com.renlabex.v2_mkiddo.model.ApiTokenModel;
import com.renlabex.v2_mkiddo.model.ChildInfo;
import com.renlabex.v2_mkiddo.model.UserInfo;

import app.activity.callbacks.TracePathActivity;
import app.common.ShareHelper;
import app.download.AppUtils;
import app.network.ServerConfig;
import app.util.StringHelper;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no instance state: every member is static, and the nested tasks keep their own copies of the
 * values they post.
 */
public class ApiUtils {
    /**
     * Returns "WIFI", "MobileData" or the empty string when no Wi-Fi or mobile network is
     * connected. Type names are compared without regard to case.
     */
    public static String getNetworkSource(Context context) {
        NetworkInfo[] allNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getAllNetworkInfo();
        String str = "";
        // Each connected match overwrites str, so the last connected entry in the array decides
        // the result. For example, [WIFI connected, MOBILE connected] gives "MobileData", and
        // [MOBILE connected, WIFI connected] gives "WIFI".
        for (NetworkInfo networkInfo : allNetworkInfo) {
            // A Wi-Fi entry that is not connected never falls through to the mobile test; it
            // simply leaves str unchanged.
            if (networkInfo.getTypeName().equalsIgnoreCase("WIFI")) {
                if (networkInfo.isConnected()) {
                    str = "WIFI";
                }
            } else if (networkInfo.getTypeName().equalsIgnoreCase("MOBILE") && networkInfo.isConnected()) {
                str = "MobileData";
            }
        }
        StringHelper.logDebugPair("getNetworkSource: ", str, "mKiddo");
        return str;
    }

    /**
     * Only writes one debug log line; no other work is done here.
     */
    public static void stopBackgroundMusic() {
        Log.d("mKiddo", "stopBackgroundMusic");
    }

    /**
     * Routes an API status code to a refresh, a logout, a screen change, or a toast. message is
     * shown in the toast and requestName is the name handed to the token refresh.
     */
    public static void handleApiError(Context context, int statusCode, String message, String requestName) {
        // 601 and 602 skip every branch below and reach the final else, which starts a token
        // refresh. All other codes are tested in the order written, and the first match wins.
        if (statusCode != 601 && statusCode != 602) {
            // These codes end the session: saved login data is wiped, the start screen is opened
            // as a fresh task, and the current screen is closed.
            if (statusCode == 401 || statusCode == 402 || statusCode == 406 || statusCode == 603 || statusCode == 604 || statusCode == 605 || statusCode == 606 || statusCode == 607 || statusCode == 608 || statusCode == 706 || statusCode == 805 || statusCode == 806) {
                // The session is cleared before the new screen starts, so that screen opens with
                // no saved user or access token.
                clearUserSession(context);
                Intent intent = new Intent(context, WelcomeActivity.class);
                // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK,
                // so both are set. Together they remove every activity already in the task, so
                // Back cannot return to the logged-in screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                ((Activity) context).finish();
            } else if (statusCode == 810) {
                ((Activity) context).finish();
            } else if (statusCode == 817 || statusCode == 818 || statusCode == 828 || statusCode == 829 || statusCode == 705) {
                // Codes 817, 818, 828, 829 and 705 send the user to TracePathActivity, again
                // replacing the whole task. The current screen is then closed.
                Intent intent = new Intent(context, TracePathActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                ((Activity) context).finish();
            } else if (statusCode == 404) {
                ((Activity) context).finish();
            } else if (statusCode == 407 || statusCode == 408) {
                ((Activity) context).finish();
            } else {
                // Any code not listed above only shows the message, and only this branch works with a
                // context that is not an Activity.
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            // The refresh runs asynchronously, so handleApiError returns before new tokens arrive.
            // The request that produced the error is not repeated by this method.
            new RefreshAccessTokenTask(context, requestName).execute();
        }
    }


    /**
     * Resets login, subscription and current-child preferences to empty, false or 0, and ends the
     * session where AppUtils keeps it, as the logout does: the saved user and the access token go.
     */
    public static void clearUserSession(Context context) {
        // Only the USER_INFORMATION key is removed from that preferences file; other keys in it
        // stay. apply() changes the in-memory preferences at once and writes to disk in the
        // background.
        context.getSharedPreferences(AppUtils.PREFERENCES, Context.MODE_PRIVATE).edit().remove(AppUtils.USER_INFORMATION).apply();
        // Passing null is how the stored access token is dropped; the refresh token kept in the
        // token info is handled by AppUtils.
        AppUtils.setAuthToken(context, null);
        // The keys below are reset to fixed cleared values instead of being removed: empty
        // strings, false and 0.
        ShareHelper.setString(context, "msisdn", "");
        ShareHelper.setBoolean(context, "is_subscribed", false);
        ShareHelper.setBoolean(context, "is_child_added", false);
        ShareHelper.setBoolean(context, "is_otp_verified", false);
        ShareHelper.setInt(context, "user_id", 0);

        // These four keys describe the selected child. Resetting them means no child from the
        // ended session stays selected.
        ShareHelper.setInt(context, "current_child", 0);
        ShareHelper.setString(context, "current_child_profile_image_url", "");
        ShareHelper.setString(context, "current_child_profile_name", "");
        ShareHelper.setString(context, "current_child_profile_age_range", "");

    }

    /**
     * Reports whether a single TCP connection can be opened. true means the connect finished
     * within the timeout, and false means any IOException. The result reaches the callback on the
     * UI thread.
     */
    public static class InternetCheckTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * Must be non-null: onPostExecute calls it without a check.
         */
        public InternetCheckCallback callback;

        public interface InternetCheckCallback {
            void onResult(Boolean result);
        }

        /**
         * Building an instance starts the check at once. Calling execute() again on the same
         * instance throws IllegalStateException, since an AsyncTask runs only once.
         */
        public InternetCheckTask(InternetCheckCallback internetCheckCallback) {
            this.callback = internetCheckCallback;
            execute();
        }

        public Boolean doInBackground(Void... voidArr) {
            // TRUE is returned only after both connect and close finish without an exception.
            Boolean valueOf = Boolean.TRUE;
            try {
                Socket socket = new Socket();
                // Connects to port 53 on the public DNS address (or to the mkiddo.server host and
                // port when that is set) with a 5000 ms connect timeout. Nothing is sent.
                socket.connect(new InetSocketAddress(ServerConfig.checkHost("8.8.8.8"), ServerConfig.checkPort(53)), 5000);
                // An IOException from close() also lands in the catch, so the result is then false
                // even though the connect worked.
                socket.close();
                return valueOf;
            } catch (IOException e) {
                Log.d("mKiddo", StringHelper.newBuilder("Internet check exception: ").append(e.getMessage()).toString());
                // A connect timeout throws SocketTimeoutException, which is an IOException, so a
                // slow network yields false after about 5 seconds.
                return Boolean.FALSE;
            }
        }

        /**
         * Runs on the UI thread, so the callback may touch views directly.
         */
        public void onPostExecute(Boolean bool) {
            this.callback.onResult(bool);
        }
    }

    /**
     * Posts one watch record carrying a content id, a session id, and level and grand session ids.
     * The response is only logged.
     */
    public static class AddToWatchListGrandTask extends AsyncTask<String, Void, String> {
        public Context context;
        public String contentId;
        public String playTimeInSec;
        public String screenTimeInSec;
        public String element;
        public String sessionId;
        public String levelSessionId;
        /**
         * All fields are public and set once by the constructor; doInBackground reads them on the
         * background thread.
         */
        public String grandSessionId;

        /**
         * Only logs and calls the parent; any exception here is swallowed.
         */
        public void onPreExecute() {
            try {
                Log.d("mKiddo", "LetterTracingSuccessReport onPreExecute ");
                super.onPreExecute();
            } catch (Exception e) {
                e.getMessage();
            }
        }

        /**
         * element must not be null: doInBackground calls equalsIgnoreCase on it. A null there
         * throws inside the try, so the task then posts nothing and returns the empty string.
         */
        public AddToWatchListGrandTask(Context context, String contentId, String sessionId, String levelSessionId, String grandSessionId, String playTimeInSec, String screenTimeInSec, String element) {
            this.context = context;
            this.contentId = contentId;
            this.sessionId = sessionId;
            this.levelSessionId = levelSessionId;
            this.grandSessionId = grandSessionId;
            this.playTimeInSec = playTimeInSec;
            this.screenTimeInSec = screenTimeInSec;
            this.element = element;
        }

        public String doInBackground(String... strArr) {
            String str = "";
            try {
                // If either lookup returns null, the getId or getChildId call below throws, and
                // the catch returns the empty string without posting.
                UserInfo userInfo = AppUtils.getUserInfo(this.context);
                ChildInfo childInfo = AppUtils.getCurrentChild(this.context);
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("app_name", "mKiddo_v:2.6.4");
                // Numeric ids are sent as strings, e.g. user id 57 becomes "57".
                jSONObject.put("uid", String.valueOf(userInfo.getId()));
                jSONObject.put("child_id", String.valueOf(childInfo.getChildId()));
                jSONObject.put("operator", "");
                jSONObject.put("content_id", this.contentId);
                jSONObject.put("session_id", this.sessionId);
                // The grand session id is the content id joined straight onto grandSessionId with
                // no separator. For example, contentId "12" and grandSessionId "345" give "12345",
                // and a null grandSessionId gives "12null".
                jSONObject.put("grand_session_id", this.contentId+grandSessionId);
                // Built the same way as the grand id. For example, contentId "12" and
                // levelSessionId "7" give "127".
                jSONObject.put("level_session_id", this.contentId+levelSessionId);
                jSONObject.put("play_time_in_sec", this.playTimeInSec);
                jSONObject.put("screen_time_in_sec", this.screenTimeInSec);
                // The content type is read from a string resource. The Grand, Level and Story
                // tasks build the same body and differ only in this resource.
                jSONObject.put("content_type", context.getString(2131951629));
                jSONObject.put("source", "app");
                jSONObject.put("lang", "en");
                // An empty element leaves the key out entirely instead of sending an empty value.
                if (!this.element.equalsIgnoreCase("")) {
                    jSONObject.put("element", this.element); // Adding element if it's not empty
                }
                Log.d("mKiddo", "addToWatchListApiCallNew postDataParams: " + jSONObject);
                // A null token info makes getAccessToken throw, which the catch turns into the
                // empty result.
                String tokenInfo = AppUtils.getTokenInfo(context).getAccessToken();
                Log.d("mKiddo", "j_temp_static_session_id [redacted]");

                // The response string becomes the task's result and is passed to onPostExecute.
                // The access token travels in the x-access-token header, not in the body.
                return ShareHelper.postWithHeader("https://api.learnapp.example/api/V2/add-to-watch", jSONObject, "x-access-token", tokenInfo);
            } catch (Exception e) {
                // Any failure, whether building the JSON, reading saved data or the network call,
                // ends here with the empty string as result.
                StringHelper.logExceptionWithStack(e, StringHelper.newBuilder("addToWatchListApiCallNew Exception : "), "mKiddo");
                return str;
            }
        }

        /**
         * The empty string returned on failure is not valid JSON, so a failed request always ends
         * in the JSONException log below.
         */
        public void onPostExecute(String str) {
            StringHelper.logDebugPair("addToWatchListApiCall response:", str, "mKiddo");
            try {
                JSONObject jSONObject = new JSONObject(str);
                // A missing or non-boolean "success" counts as failure.
                if (jSONObject.optBoolean("success")) {
                    Log.d("mKiddo", "Added to watch list.");
                } else {
                    Log.d("mKiddo", "Can't add to watch list.");
                    jSONObject.optString("message");
                    jSONObject.optInt("status_code");
                }
            } catch (JSONException e) {
                StringHelper.logJsonException(e, StringHelper.newBuilder("addToWatchListApiCall JSONException: "), "mKiddo");
            }
        }
    }
    /**
     * Same request and handling as AddToWatchListGrandTask, with a different content_type
     * resource.
     */
    public static class AddToWatchListLevelTask extends AsyncTask<String, Void, String> {
        public Context context;
        public String contentId;
        public String playTimeInSec;
        public String screenTimeInSec;
        public String element;
        public String sessionId;
        public String levelSessionId;
        public String grandSessionId;

        public void onPreExecute() {
            try {
                Log.d("mKiddo", "LetterTracingSuccessReport onPreExecute ");
                super.onPreExecute();
            } catch (Exception e) {
                e.getMessage();
            }
        }

        /**
         * Same argument order and the same non-null element rule as the grand task's constructor.
         */
        public AddToWatchListLevelTask(Context context, String contentId, String sessionId, String levelSessionId, String grandSessionId, String playTimeInSec, String screenTimeInSec, String element) {
            this.context = context;
            this.contentId = contentId;
            this.sessionId = sessionId;
            this.levelSessionId = levelSessionId;
            this.grandSessionId = grandSessionId;
            this.playTimeInSec = playTimeInSec;
            this.screenTimeInSec = screenTimeInSec;
            this.element = element;
        }

        public String doInBackground(String... strArr) {
            String str = "";
            try {
                UserInfo userInfo = AppUtils.getUserInfo(this.context);
                ChildInfo childInfo = AppUtils.getCurrentChild(this.context);
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("app_name", "mKiddo_v:2.6.4");
                jSONObject.put("uid", String.valueOf(userInfo.getId()));
                jSONObject.put("child_id", String.valueOf(childInfo.getChildId()));
                jSONObject.put("operator", "");
                jSONObject.put("content_id", this.contentId);
                jSONObject.put("session_id", this.sessionId);
                // Same joining rule as the grand task: contentId "12" plus levelSessionId "7"
                // gives "127".
                jSONObject.put("level_session_id", this.contentId+levelSessionId);
                jSONObject.put("grand_session_id", this.contentId+grandSessionId);
                jSONObject.put("play_time_in_sec", this.playTimeInSec);
                jSONObject.put("screen_time_in_sec", this.screenTimeInSec);
                // This resource is the only value that sets this task's body apart from the grand
                // and story tasks.
                jSONObject.put("content_type", context.getString(2131951633));
                jSONObject.put("source", "app");
                jSONObject.put("lang", "en");
                if (!this.element.equalsIgnoreCase("")) {
                    jSONObject.put("element", this.element); // Adding element if it's not empty
                }
                Log.d("mKiddo", "addToWatchListApiCallNew postDataParams: " + jSONObject);
                String tokenInfo = AppUtils.getTokenInfo(context).getAccessToken();
                Log.d("mKiddo", "j_temp_static_session_id [redacted]");

                // The result string goes to onPostExecute; an exception above returns the empty
                // string instead.
                return ShareHelper.postWithHeader("https://api.learnapp.example/api/V2/add-to-watch", jSONObject, "x-access-token", tokenInfo);
            } catch (Exception e) {
                StringHelper.logExceptionWithStack(e, StringHelper.newBuilder("addToWatchListApiCallNew Exception : "), "mKiddo");
                return str;
            }
        }


        /**
         * Same handling as the grand task: an empty result fails parsing and is only logged.
         */
        public void onPostExecute(String str) {
            StringHelper.logDebugPair("addToWatchListApiCall response:", str, "mKiddo");
            try {
                JSONObject jSONObject = new JSONObject(str);
                if (jSONObject.optBoolean("success")) {
                    Log.d("mKiddo", "Added to watch list.");
                } else {
                    Log.d("mKiddo", "Can't add to watch list.");
                    jSONObject.optString("message");
                    jSONObject.optInt("status_code");
                }
            } catch (JSONException e) {
                StringHelper.logJsonException(e, StringHelper.newBuilder("addToWatchListApiCall JSONException: "), "mKiddo");
            }
        }
    }
    /**
     * Same request and handling as AddToWatchListGrandTask, with a different content_type
     * resource.
     */
    public static class AddToWatchListStoryTask extends AsyncTask<String, Void, String> {
        public Context context;
        public String contentId;
        public String playTimeInSec;
        public String screenTimeInSec;
        public String element;
        public String sessionId;
        public String levelSessionId;
        public String grandSessionId;

        public void onPreExecute() {
            try {
                Log.d("mKiddo", "LetterTracingSuccessReport onPreExecute ");
                super.onPreExecute();
            } catch (Exception e) {
                e.getMessage();
            }
        }

        /**
         * element must be non-null for the same reason as in the grand task.
         */
        public AddToWatchListStoryTask(Context context, String contentId, String sessionId, String levelSessionId, String grandSessionId, String playTimeInSec, String screenTimeInSec, String element) {
            this.context = context;
            this.contentId = contentId;
            this.sessionId = sessionId;
            this.levelSessionId = levelSessionId;
            this.grandSessionId = grandSessionId;
            this.playTimeInSec = playTimeInSec;
            this.screenTimeInSec = screenTimeInSec;
            this.element = element;
        }

        public String doInBackground(String... strArr) {
            String str = "";
            try {
                UserInfo userInfo = AppUtils.getUserInfo(this.context);
                ChildInfo childInfo = AppUtils.getCurrentChild(this.context);
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("app_name", "mKiddo_v:2.6.4");
                jSONObject.put("uid", String.valueOf(userInfo.getId()));
                jSONObject.put("child_id", String.valueOf(childInfo.getChildId()));
                jSONObject.put("operator", "");
                jSONObject.put("content_id", this.contentId);
                jSONObject.put("session_id", this.sessionId);
                // contentId and the level session id are joined with no separator, as in the other
                // two session-id tasks.
                jSONObject.put("level_session_id", this.contentId+levelSessionId);
                jSONObject.put("grand_session_id", this.contentId+grandSessionId);
                jSONObject.put("play_time_in_sec", this.playTimeInSec);
                jSONObject.put("screen_time_in_sec", this.screenTimeInSec);
                // This resource id is what distinguishes this task's watch records from the grand
                // and level ones.
                jSONObject.put("content_type", context.getString(2131951617));
                jSONObject.put("source", "app");
                jSONObject.put("lang", "en");
                if (!this.element.equalsIgnoreCase("")) {
                    jSONObject.put("element", this.element); // Adding element if it's not empty
                }
                Log.d("mKiddo", "addToWatchListApiCallNew postDataParams: " + jSONObject);
                String tokenInfo = AppUtils.getTokenInfo(context).getAccessToken();
                Log.d("mKiddo", "j_temp_static_session_id [redacted]");

                return ShareHelper.postWithHeader("https://api.learnapp.example/api/V2/add-to-watch", jSONObject, "x-access-token", tokenInfo);
            } catch (Exception e) {
                StringHelper.logExceptionWithStack(e, StringHelper.newBuilder("addToWatchListApiCallNew Exception : "), "mKiddo");
                return str;
            }
        }

        /**
         * An empty or non-JSON result is logged as a JSONException and nothing else happens.
         */
        public void onPostExecute(String str) {
            StringHelper.logDebugPair("addToWatchListApiCall response:", str, "mKiddo");
            try {
                JSONObject jSONObject = new JSONObject(str);
                if (jSONObject.optBoolean("success")) {
                    Log.d("mKiddo", "Added to watch list.");
                } else {
                    Log.d("mKiddo", "Can't add to watch list.");
                    jSONObject.optString("message");
                    jSONObject.optInt("status_code");
                }
            } catch (JSONException e) {
                StringHelper.logJsonException(e, StringHelper.newBuilder("addToWatchListApiCall JSONException: "), "mKiddo");
            }
        }
    }
    /**
     * Posts a shorter watch record: no operator key and no level or grand session ids. The
     * language comes from the saved app_language setting instead of a fixed "en".
     */
    public static class AddToWatchListLanguageAltTask extends AsyncTask<String, Void, String> {
        public Context context;
        public String contentId;
        public String screenTimeInSec;
        public String sessionId;
        public String playTimeInSec;
        public String element;


        public void onPreExecute() {
            try {
                Log.d("mKiddo", "addToWatchListApiCall onPreExecute ");
                super.onPreExecute();
            } catch (Exception e) {
                e.getMessage();
            }
        }

        /**
         * Arguments arrive as play time then screen time. The fields are assigned in a different
         * order, but each one gets its matching argument.
         */
        public AddToWatchListLanguageAltTask(Context context, String contentId, String sessionId, String playTimeInSec, String screenTimeInSec, String element) {
            this.context = context;
            this.contentId = contentId;
            this.sessionId = sessionId;
            this.screenTimeInSec = screenTimeInSec;
            this.playTimeInSec = playTimeInSec;
            this.element = element;
        }

        public String doInBackground(String... strArr) {
            String str = "";
            try {
                UserInfo userInfo = AppUtils.getUserInfo(this.context);
                ChildInfo childInfo = AppUtils.getCurrentChild(this.context);
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("app_name", "mKiddo_v:2.6.4");
                jSONObject.put("uid", String.valueOf(userInfo.getId()));
                jSONObject.put("child_id", String.valueOf(childInfo.getChildId()));
                jSONObject.put("content_id", this.contentId);
                jSONObject.put("session_id", this.sessionId);
                jSONObject.put("play_time_in_sec", this.playTimeInSec);
                jSONObject.put("screen_time_in_sec", this.screenTimeInSec);
                // The content type resource here differs from the one in
                // AddToWatchListLanguageTask; otherwise the two tasks send the same body.
                jSONObject.put("content_type", context.getString(2131951618));
                jSONObject.put("source", "app");
                // Whatever is stored under app_language is sent. If the lookup returns null,
                // JSONObject.put removes the lang key instead of sending it.
                jSONObject.put("lang", ShareHelper.getString(context, "app_language"));
                if (!this.element.equalsIgnoreCase("")) {
                    jSONObject.put("element", this.element); // Adding element if it's not empty
                }
                Log.d("mKiddo", "addToWatchListApiCall postDataParams: " + jSONObject);
                // The access token is read inside the same expression, so a null token info throws
                // here and the result is the empty string.
                return ShareHelper.postWithHeader("https://api.learnapp.example/api/V2/add-to-watch", jSONObject, "x-access-token", AppUtils.getTokenInfo(context).getAccessToken());
            } catch (Exception e) {
                StringHelper.logExceptionWithStack(e, StringHelper.newBuilder("addToWatchListApiCall Exception : "), "mKiddo");
                return str;
            }
        }

        /**
         * A failed request's empty result fails parsing here and is only logged.
         */
        public void onPostExecute(String str) {
            StringHelper.logDebugPair("addToWatchListApiCall response:", str, "mKiddo");
            try {
                JSONObject jSONObject = new JSONObject(str);
                if (jSONObject.optBoolean("success")) {
                    Log.d("mKiddo", "Added to watch list.");
                } else {
                    Log.d("mKiddo", "Can't add to watch list.");
                    jSONObject.optString("message");
                    jSONObject.optInt("status_code");
                }
            } catch (JSONException e) {
                StringHelper.logJsonException(e, StringHelper.newBuilder("addToWatchListApiCall JSONException: "), "mKiddo");
            }
        }
    }
    /**
     * Same body and handling as AddToWatchListLanguageAltTask, with a different content_type
     * resource.
     */
    public static class AddToWatchListLanguageTask extends AsyncTask<String, Void, String> {
        public Context context;
        public String contentId;
        public String screenTimeInSec;
        public String sessionId;
        public String playTimeInSec;
        public String element;

        public void onPreExecute() {
            try {
                Log.d("mKiddo", "addToWatchListApiCall onPreExecute ");
                super.onPreExecute();
            } catch (Exception e) {
                e.getMessage();
            }
        }

        /**
         * element must not be null, because doInBackground calls equalsIgnoreCase on it.
         */
        public AddToWatchListLanguageTask(Context context, String contentId, String sessionId, String playTimeInSec, String screenTimeInSec, String element) {
            this.context = context;
            this.contentId = contentId;
            this.sessionId = sessionId;
            this.screenTimeInSec = screenTimeInSec;
            this.playTimeInSec = playTimeInSec;
            this.element = element;
        }


        public String doInBackground(String... strArr) {
            String str = "";
            try {
                UserInfo userInfo = AppUtils.getUserInfo(this.context);
                ChildInfo childInfo = AppUtils.getCurrentChild(this.context);
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("app_name", "mKiddo_v:2.6.4");
                jSONObject.put("uid", String.valueOf(userInfo.getId()));
                jSONObject.put("child_id", String.valueOf(childInfo.getChildId()));
                jSONObject.put("content_id", this.contentId);
                jSONObject.put("session_id", this.sessionId);
                jSONObject.put("play_time_in_sec", this.playTimeInSec);
                jSONObject.put("screen_time_in_sec", this.screenTimeInSec);
                // This resource id is the only difference from the alternate language task's body.
                jSONObject.put("content_type", context.getString(2131951621));
                jSONObject.put("source", "app");
                // The lang value follows the saved app setting, so the same content can be
                // reported with different languages.
                jSONObject.put("lang", ShareHelper.getString(context, "app_language"));
                if (!this.element.equalsIgnoreCase("")) {
                    jSONObject.put("element", this.element); // Adding element if it's not empty
                }
                Log.d("mKiddo", "addToWatchListApiCall postDataParams: " + jSONObject);
                return ShareHelper.postWithHeader("https://api.learnapp.example/api/V2/add-to-watch", jSONObject, "x-access-token", AppUtils.getTokenInfo(context).getAccessToken());
            } catch (Exception e) {
                StringHelper.logExceptionWithStack(e, StringHelper.newBuilder("addToWatchListApiCall Exception : "), "mKiddo");
                return str;
            }
        }

        /**
         * Parsing an empty failure result throws and is logged; nothing is retried.
         */
        public void onPostExecute(String str) {
            StringHelper.logDebugPair("addToWatchListApiCall response:", str, "mKiddo");
            try {
                JSONObject jSONObject = new JSONObject(str);
                if (jSONObject.optBoolean("success")) {
                    Log.d("mKiddo", "Added to watch list.");
                } else {
                    Log.d("mKiddo", "Can't add to watch list.");
                    jSONObject.optString("message");
                    jSONObject.optInt("status_code");
                }
            } catch (JSONException e) {
                StringHelper.logJsonException(e, StringHelper.newBuilder("addToWatchListApiCall JSONException: "), "mKiddo");
            }
        }
    }

    /**
     * Posts a video watch record: no level or grand session ids, content_type fixed as "VIDEO",
     * and language fixed as "en".
     */
    public static class AddToWatchListVideoTask extends AsyncTask<String, Void, String> {
        public Context context;
        public String contentId;
        public String playTimeInSec;
        public String screenTimeInSec;
        public String element;
        public String sessionId;

        public void onPreExecute() {
            try {
                Log.d("mKiddo", "addToWatchListApiCallNew onPreExecute ");
                super.onPreExecute();
            } catch (Exception e) {
                e.getMessage();
            }
        }

        /**
         * Takes no element argument; callers cannot change the element sent.
         */
        public AddToWatchListVideoTask(Context context, String contentId, String sessionId, String playTimeInSec, String screenTimeInSec) {
            this.context = context;
            this.contentId = contentId;
            this.sessionId = sessionId;
            this.playTimeInSec = playTimeInSec;
            this.screenTimeInSec = screenTimeInSec;
            this.element = "video"; // Setting default element value
        }

        public String doInBackground(String... strArr) {
            String str = "";
            try {
                UserInfo userInfo = AppUtils.getUserInfo(this.context);
                ChildInfo childInfo = AppUtils.getCurrentChild(this.context);
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("app_name", "mKiddo_v:2.6.4");
                jSONObject.put("uid", String.valueOf(userInfo.getId()));
                jSONObject.put("child_id", String.valueOf(childInfo.getChildId()));
                jSONObject.put("operator", "");
                jSONObject.put("content_id", this.contentId);
                jSONObject.put("session_id", this.sessionId);
                jSONObject.put("play_time_in_sec", this.playTimeInSec);
                jSONObject.put("screen_time_in_sec", this.screenTimeInSec);
                jSONObject.put("content_type", "VIDEO");
                jSONObject.put("source", "app");
                jSONObject.put("lang", "en");
                // element is always "video" here, so this test always passes and the key is always
                // sent.
                if (!this.element.equalsIgnoreCase("")) {
                    jSONObject.put("element", this.element); // Adding element if it's not empty
                }
                Log.d("mKiddo", "addToWatchListApiCallNew postDataParams: " + jSONObject);
                String tokenInfo = AppUtils.getTokenInfo(context).getAccessToken();
                Log.d("mKiddo", "j_temp_static_session_id [redacted]");

                // The response string becomes the result for onPostExecute.
                return ShareHelper.postWithHeader("https://api.learnapp.example/api/V2/add-to-watch", jSONObject, "x-access-token", tokenInfo);
            } catch (Exception e) {
                StringHelper.logExceptionWithStack(e, StringHelper.newBuilder("addToWatchListApiCallNew Exception : "), "mKiddo");
                return str;
            }
        }

        /**
         * Only logs: success and failure lead to the same next steps.
         */
        public void onPostExecute(String str) {
            StringHelper.logDebugPair("addToWatchListApiCall response:", str, "mKiddo");
            try {
                JSONObject jSONObject = new JSONObject(str);
                if (jSONObject.optBoolean("success")) {
                    Log.d("mKiddo", "Added to watch list.");
                } else {
                    Log.d("mKiddo", "Can't add to watch list.");
                    jSONObject.optString("message");
                    jSONObject.optInt("status_code");
                }
            } catch (JSONException e) {
                StringHelper.logJsonException(e, StringHelper.newBuilder("addToWatchListApiCall JSONException: "), "mKiddo");
            }
        }
    }

    /**
     * Exchanges the saved session's msisdn and refresh token for new tokens. The request has no
     * access-token header. apiName is saved from the caller, but its value changes nothing in what
     * this task does.
     */
    public static class RefreshAccessTokenTask extends AsyncTask<String, String, String> {
        public Context context;
        /**
         * The empty default is always replaced by the constructor argument.
         */
        public String apiName = "";

        public void onPreExecute() {
            try {
                Log.d("mKiddo", "getAccessTokenIfExpiredApiCall onPreExecute ");
                super.onPreExecute();
            } catch (Exception e) {
                e.getMessage();
            }
        }

        public RefreshAccessTokenTask(Context context, String apiName) {
            this.context = context;
            this.apiName = apiName;
        }

        /**
         * The body carries the saved phone number and refresh token. A null token info throws, and
         * the catch returns the empty string.
         */
        public String doInBackground(String... strArr) {
            String str = "";
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("app_name", "mKiddo_v:2.6.4");
                jSONObject.put("msisdn", AppUtils.getPhoneNumber(this.context));
                jSONObject.put("refreshToken", AppUtils.getTokenInfo(this.context).getRefreshToken());
                jSONObject.put("source", "app");
                Log.d("mKiddo", "getAccessTokenIfExpiredApiCall postDataParams: [redacted]");
                // Plain post with no x-access-token header, since the access token may be the
                // expired one.
                return ShareHelper.post("https://api.learnapp.example/api/V2/api/auth/token", jSONObject);
            } catch (Exception e) {
                StringHelper.logExceptionWithStack(e, StringHelper.newBuilder("getAccessTokenIfExpiredApiCall Exception : "), "mKiddo");
                return str;
            }
        }

        /**
         * When the request failed and the result is the empty string, parsing throws, the catch
         * only logs, and the saved session is kept.
         */
        public void onPostExecute(String str) {
            StringHelper.logDebugPair("getAccessTokenIfExpiredApiCall response:", "[redacted]", "mKiddo");
            try {
                JSONObject jSONObject = new JSONObject(str);
                boolean optBoolean = jSONObject.optBoolean("success");
                jSONObject.optInt("status_code");
                jSONObject.optString("msisdn");
                String optString = jSONObject.optString("accessToken");
                String optString2 = jSONObject.optString("refreshToken");
                String optString3 = jSONObject.optString("valid_till");
                // On success the new access and refresh tokens are saved in the session, as
                // TokenRefresher saves them, and the validity is replaced. The method then returns
                // before the session-clearing step below.
                if (optBoolean) {
                    // The refresh token is passed first and the access token second. A missing
                    // expiresIn is saved as 0, and the current time is saved with it.
                    AppUtils.saveApiToken(this.context, new ApiTokenModel(optString2, optString, jSONObject.optLong("expiresIn"), System.currentTimeMillis()));
                    // A missing valid_till is saved as the empty string.
                    ShareHelper.setString(this.context, "access_token_validity", optString3);
                    this.apiName.equals("homepageApiCall");
                    return;
                }
                // Reached when "success" is false or missing. Unlike the logout codes in
                // handleApiError, no screen is opened or closed here.
                ApiUtils.clearUserSession(context);
            } catch (JSONException e) {
                StringHelper.logJsonException(e, StringHelper.newBuilder("getAccessTokenIfExpiredApiCall JSONException: "), "mKiddo");
            }
        }
    }

}
