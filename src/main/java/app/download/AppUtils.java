/*
 * Every session getter reads one JSON string from the user preference file and decodes it with
 * Gson on each call, with no in-memory copy, so null means nothing was ever saved under that key.
 * Setters serialize the whole object. The single-field setters, such as setAuthToken and
 * setPhoneNumber, read the stored object, change one field and write it all back, and they do
 * nothing when no object exists yet. Loader and progress helpers come in pairs: each hide undoes
 * its show's animation start and, for progress, the touch block. The rest are stateless helpers
 * for dates, phone numbers, files and Jsoup.
 */
package app.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renlabex.v2_mkiddo.model.ApiTokenModel;
import com.renlabex.v2_mkiddo.model.ChildInfo;
import com.renlabex.v2_mkiddo.model.UserInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.helper.Validate;
import org.jsoup.nodes.Element;
import org.jsoup.select.Collector;
import org.jsoup.select.Elements;
import org.jsoup.select.Evaluator;

import app.common.ShareHelper;
import app.network.ServerConfig;

/**
 * The session (user, token, children and the selected child, as JSON in the
 * "SHARED_PREFERENCE_USER" file that LoginActivity writes) and the small view, date, phone, file
 * and page helpers the screens share.
 */
public class AppUtils {
    /**
     * These are key names inside the preference file; each holds the Gson JSON of one session
     * object.
     */
    public static final String PREFERENCES = "SHARED_PREFERENCE_USER";
    public static final String USER_INFORMATION = "USER_INFORMATION";
    public static final String API_CALL_TOKEN = "API_CALL_TOKEN";
    public static final String CHILD_LIST = "CHILD_LIST";
    public static final String SELECTED_CHILD = "SELECTED_CHILD";
    public static final String CHILD_PROFILE = "CHILD_PROFILE";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    private static <T> T read(Context context, String key, Type type) {
        String json = preferences(context).getString(key, null);
        // Gson decodes into the given Type, which lets one helper return either a single object or
        // the generic child list.
        return json == null ? null : new Gson().<T>fromJson(json, type);
    }

    private static void write(Context context, String key, Object value) {
        // apply writes to disk in the background, but the in-memory preferences already hold the
        // new value for the next read.
        preferences(context).edit().putString(key, new Gson().toJson(value)).apply();
    }

    public static UserInfo getUserInfo(Context context) {
        // Null until a user has been saved under this key.
        return read(context, USER_INFORMATION, UserInfo.class);
    }

    public static void saveUserInfo(Context context, UserInfo userInfo) {
        write(context, USER_INFORMATION, userInfo);
    }

    public static ApiTokenModel getTokenInfo(Context context) {
        return read(context, API_CALL_TOKEN, ApiTokenModel.class);
    }

    public static void saveApiToken(Context context, ApiTokenModel token) {
        write(context, API_CALL_TOKEN, token);
    }

    /** The token is valid while now <= apiCallTime + expiresIn (seconds) * 1000. */
    public static boolean isAccessTokenValid(Context context) {
        ApiTokenModel token = getTokenInfo(context);
        // For example, apiCallTime 1,000,000 ms and expiresIn 3600 s give validity up to 4,600,000
        // ms; a missing token counts as invalid.
        return token != null && System.currentTimeMillis() <= token.getApiCallTime() + token.getExpiresIn() * 1000;
    }

    /** The selected child. */
    public static ChildInfo getCurrentChild(Context context) {
        return read(context, SELECTED_CHILD, ChildInfo.class);
    }

    public static void saveSelectedChild(Context context, ChildInfo childInfo) {
        write(context, SELECTED_CHILD, childInfo);
    }

    public static List<ChildInfo> getChildList(Context context) {
        // The anonymous TypeToken subclass keeps the element type, so Gson builds ChildInfo
        // objects rather than untyped maps.
        return read(context, CHILD_LIST, new TypeToken<List<ChildInfo>>() {}.getType());
    }

    public static void saveChildList(Context context, List<ChildInfo> children) {
        write(context, CHILD_LIST, children);
    }

    /** The child just added or edited (name and birth date), read for the push topics. */
    public static ChildInfo getChildProfile(Context context) {
        return read(context, CHILD_PROFILE, ChildInfo.class);
    }

    public static void saveChildInfo(Context context, ChildInfo childInfo) {
        write(context, CHILD_PROFILE, childInfo);
    }

    public static String getAccessToken(Context context) {
        ApiTokenModel token = getTokenInfo(context);
        // Null when no token has been saved.
        return token == null ? null : token.getAccessToken();
    }

    public static void setAuthToken(Context context, String accessToken) {
        ApiTokenModel token = getTokenInfo(context);
        // Without a stored token there is nothing to update, so the new access token is dropped.
        if (token != null) {
            token.setAccessToken(accessToken);
            saveApiToken(context, token);
        }
    }

    public static String getPhoneNumber(Context context) {
        UserInfo user = getUserInfo(context);
        return user == null ? null : user.getMsisdn();
    }

    public static void setPhoneNumber(Context context, String msisdn) {
        UserInfo user = getUserInfo(context);
        // Same read-change-write pattern; with no stored user the number is not saved.
        if (user != null) {
            user.setMsisdn(msisdn);
            saveUserInfo(context, user);
        }
    }

    public static Integer getUserId(Context context) {
        UserInfo user = getUserInfo(context);
        return user == null ? null : user.getId();
    }

    public static void setUserId(Context context, Integer id) {
        UserInfo user = getUserInfo(context);
        if (user != null) {
            user.setId(id);
            saveUserInfo(context, user);
        }
    }

    /** Opens LoginActivity (named, so that the session store does not depend on the screens). */
    public static void redirectToLogin(Activity activity) {
        // finish removes the current screen so Back does not return to it.
        activity.startActivity(new Intent().setClassName(activity, "com.renlabex.j_activity.LoginActivity"));
        activity.finish();
    }

    /** Shows a loading view and starts its drawable when that is animated. */
    public static void showLoader(View view) {
        view.setVisibility(View.VISIBLE);
        // Only an ImageView's drawable can be started; any other view is just made visible.
        Drawable drawable = view instanceof ImageView ? ((ImageView) view).getDrawable() : null;
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    public static void hideLoader(View view) {
        Drawable drawable = view instanceof ImageView ? ((ImageView) view).getDrawable() : null;
        // The animation is stopped before the view is hidden so it does not keep running out of
        // sight.
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
        view.setVisibility(View.GONE);
    }

    /** Shows the loading view and blocks touches on the window until hideProgress. */
    public static void showProgress(Window window, View view) {
        // Passing the flag as both value and mask sets just that flag, and the whole window
        // ignores touches until hideProgress clears it.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        showLoader(view);
    }

    public static void hideProgress(Window window, View view) {
        // Must follow every showProgress, or the window stays untouchable.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        hideLoader(view);
    }

    /** Shows the no-network view of the screen whose request could not be sent. */
    public static void showNoNetworkView(String requestName, View view, Fragment fragment) {
        Log.d("mKiddo", "no network for " + requestName);
        // Only the view is shown; the request name goes to the log for tracing.
        view.setVisibility(View.VISIBLE);
    }

    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Game controls make no click sound while the app's sounds are muted. */
    public static void prepareView(Activity activity, View view) {
        // The mute_storybook_sfx value in AppPreferences decides it; it reads false when never
        // set, so sounds are on by default.
        view.setSoundEffectsEnabled(!ShareHelper.getBooleanPreference(activity, "mute_storybook_sfx"));
    }

    public static void disableView(View view) {
        // Clears both enabled and clickable, and nothing here turns them back on.
        view.setEnabled(false);
        view.setClickable(false);
    }

    /** The keypad's delete key is shown with the keypad. */
    public static void updateDeleteButton(View deleteButton) {
        deleteButton.setVisibility(View.VISIBLE);
    }

    public static void revealView(Context context, View view) {
        // Uses the platform fade-in animation and leaves the view's visibility as it is.
        view.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
    }

    public static void loadBackgroundImage(ImageView imageView) {
        imageView.setVisibility(View.VISIBLE);
    }

    public static void clearLabel(TextView label) {
        label.setText("");
    }

    /** "yyyy-MM-dd" of the numbers as given. */
    public static String formatBirthDate(int year, int month, int day) {
        // For example, (2015, 3, 7) gives 2015-03-07. The month is not adjusted, so a zero-based
        // month must be raised by one before the call.
        return String.format(Locale.ROOT, "%04d-%02d-%02d", year, month, day);
    }

    /** A birth date string written "yyyy-MM-dd", unchanged when it does not parse. */
    public static String formatDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        try {
            // Parsing accepts single-digit fields and ignores trailing text, so 2015-3-7 and
            // 2015-03-07T10:00 both become 2015-03-07. Unparsable text comes back as given.
            return format.format(format.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    public static String getCurrentDate() {
        // Uses the device locale, for example 07-Mar-2015 in English.
        return new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(new Date());
    }

    /** An 11-digit local mobile number, e.g. 01712345678. */
    public static boolean isValidPhoneNumber(String number) {
        // matches needs the whole string to fit: 01, then a digit from 3 to 9, then eight digits.
        // So 01212345678 and any twelve-digit number both fail.
        return number.matches("01[3-9]\\d{8}");
    }

    public static String readFileText(File file) throws IOException {
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                // Every line gains a newline, so the text always ends with one and any line ending
                // reads back as a plain newline.
                text.append(line).append('\n');
            }
        }
        return text.toString();
    }

    public static Connection connect(String url) {
        // The URL is first passed through ServerConfig.storePage, and the Jsoup connection is
        // returned without being sent.
        return Jsoup.connect(ServerConfig.storePage(url));
    }

    public static void notNull(Object value, String message) {
        // Throws with the given message when value is null.
        Validate.notNull(value, message);
    }

    public static Elements collect(Evaluator evaluator, Element root) {
        // Walks root and all its descendants, root included, and returns those the evaluator
        // matches in document order.
        return Collector.collect(evaluator, root);
    }
}
