/*
 * Stateless static helpers with no fields. Most of them build text by appending onto a
 * StringBuilder or concatenating strings, and some write the result to android.util.Log. Others
 * fill lists, maps, Bundles and Intents, build Glide, Konfetti or view objects, or do small int
 * and float arithmetic. Methods that take a StringBuilder change the caller's builder in place, so
 * text from earlier calls stays in it and shows up in any returned or logged string.
 */
package app.util;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.v2_mkiddo.model.Avatar;
import com.renlabex.v2_mkiddo.model.DropItem;

import app.download.AppUtils;
import app.ui.JigSawFragment;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import app.media.player.config.Configuration;

import nl.dionsegijn.konfetti.ParticleSystem;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Objects;

import retrofit2.Response;

import nl.dionsegijn.konfetti.KonfettiView;

public class StringHelper {

    /**
     * Adds the string's hashCode to base, then multiplies; e.g. "a" (hash 97), base 31, multiplier
     * 17 gives (31+97)*17 = 2176. Overflow wraps silently and a null value throws.
     */
    public static int hashCombine(String value, int base, int multiplier) {
        return (base + value.hashCode()) * multiplier;
    }

    /**
     * The product is formed before the clamp, so (3+4)*10 = 70 with limit 50 returns 50. A product
     * that wraps past int range comes out negative and is returned as is.
     */
    public static int clampedProduct(int first, int second, int multiplier, int limit) {
        return Math.min((first + second) * multiplier, limit);
    }

    /**
     * Multiplies before the integer division, which truncates toward zero: 7*3/2+1 = 21/2+1 = 11.
     * A zero denominator throws ArithmeticException.
     */
    public static int scaleAndOffset(int value, int numerator, int denominator, int offset) {
        return value * numerator / denominator + offset;
    }

    /**
     * Returns the builder's whole contents, including any text it held before this call.
     */
    public static String appendFourToBuilder(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        return builder.append(d).toString();
    }

    /**
     * Plain concatenation, so a null value is logged as the text "null".
     */
    public static void logDebugPair(String prefix, String value, String tag) {
        android.util.Log.d(tag, prefix + value);
    }

    /**
     * Logs at error level; the char and suffix stay appended to the caller's builder.
     */
    public static void logErrorAppend(StringBuilder builder, char c, String suffix, String tag) {
        builder.append(c);
        builder.append(suffix);
        android.util.Log.e(tag, builder.toString());
    }

    /**
     * Values go in argument order first through seventh, even though the list parameter sits
     * between first and second.
     */
    public static void addSevenInts(int first, java.util.ArrayList list, int second, int third, int fourth, int fifth, int sixth, int seventh) {
        list.add(Integer.valueOf(first));
        list.add(Integer.valueOf(second));
        list.add(Integer.valueOf(third));
        list.add(Integer.valueOf(fourth));
        list.add(Integer.valueOf(fifth));
        list.add(Integer.valueOf(sixth));
        list.add(Integer.valueOf(seventh));
    }

    /**
     * A JSONException without a message appends "null".
     */
    public static void logJsonException(org.json.JSONException e, StringBuilder builder, String tag) {
        builder.append(e.getMessage());
        android.util.Log.d(tag, builder.toString());
    }

    public static void logDebugAppend(StringBuilder builder, String value, String tag) {
        builder.append(value);
        android.util.Log.d(tag, builder.toString());
    }

    /**
     * Each value is stored under the key that follows it: first under k2, v3 under k4, v5 under
     * k6, v7 under k8. A repeated key keeps only the later value.
     */
    public static void putFourEntries(int first, java.util.HashMap map, String k2, int v3, String k4, int v5, String k6, int v7, String k8) {
        map.put(k2, Integer.valueOf(first));
        map.put(k4, Integer.valueOf(v3));
        map.put(k6, Integer.valueOf(v5));
        map.put(k8, Integer.valueOf(v7));
    }

    public static Configuration.Builder createConfigBuilder(int initialPosition) {
        Configuration.Builder builder = new Configuration.Builder();
        builder.setValue(initialPosition);
        return builder;
    }

    public static void appendFourStrings(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }

    public static void logDebugAppendInt(StringBuilder builder, int value, String tag) {
        builder.append(value);
        android.util.Log.d(tag, builder.toString());
    }

    /**
     * size is only the initial capacity; the builder grows past it, and a negative size throws.
     */
    public static StringBuilder newSizedBuilderFour(int size, String a, String b, String c, String d) {
        return new StringBuilder(size).append(a).append(b).append(c).append(d);
    }

    public static void logInfoAppend(StringBuilder builder, String value, String tag) {
        builder.append(value);
        android.util.Log.i(tag, builder.toString());
    }

    /**
     * Starts the particle stream on target before building the Handler. The no-argument Handler
     * binds to the calling thread's Looper, so this must run on a thread that has one. The Handler
     * is not tied to target here.
     */
    public static Handler createDelayedHandler(ParticleSystem target, int amount, long delay) {
        target.streamFor(amount, delay);
        return new Handler();
    }

    /**
     * Appends at the end of the list.
     */
    public static void addAvatar(int drawableRes, int position, boolean isSelected, java.util.List list) {
        list.add(new Avatar(drawableRes, position, isSelected));
    }

    public static void appendContainingFile(com.renlabex.v2_mkiddo.model.SituationalPlacementCategory category, StringBuilder builder, String suffix) {
        builder.append(category.getContainingFile());
        builder.append(suffix);
    }

    /**
     * The first entry holds the user id text from activityIdString. If key equals extraKey, the
     * second put wins.
     */
    public static void putActivityId(android.app.Activity activity, java.util.HashMap map, String key, String extraKey, String value) {
        map.put(key, activityIdString(activity));
        map.put(extraKey, value);
    }

    /**
     * ("x=", 3, ", y=", 4, ")") yields "x=3, y=4)".
     */
    public static StringBuilder newBuilderWithTwoInts(String text, int first, String middle, int second, String end) {
        return new StringBuilder().append(text).append(first).append(middle).append(second).append(end);
    }

    /**
     * Wraps the path in a file Uri for Glide. The returned request does nothing until the caller
     * finishes it, for example with into().
     */
    public static RequestBuilder loadFileRequest(String path, RequestManager presenter) {
        android.net.Uri uri = android.net.Uri.fromFile(new java.io.File(path));
        return presenter.load(uri);
    }

    public static void appendWithSeparator(StringBuilder builder, String a, char separator, String b) {
        builder.append(a);
        builder.append(separator);
        builder.append(b);
    }

    public static StringBuilder newBuilderWithInt(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static StringBuilder buildStringWithLong(int size, String prefix, long value, String suffix) {
        return new StringBuilder(size).append(prefix).append(value).append(suffix);
    }

    public static String buildStringWithLongGet(int size, String prefix, long value, String suffix) {
        return new StringBuilder(size).append(prefix).append(value).append(suffix).toString();
    }

    public static String appendTwoGet(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    public static Bundle newBundleWithStrings(String key1, String value1, String key2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        return bundle;
    }

    /**
     * Appends "true" or "false" from the Retrofit response; isSuccessful is true for HTTP codes
     * 200 to 299.
     */
    public static void appendValueOf(Response out, StringBuilder builder, String suffix) {
        builder.append(out.isSuccessful());
        builder.append(suffix);
    }

    /**
     * Returns the full builder text, not only the parts added here.
     */
    public static String appendStringIntGet(StringBuilder builder, String a, int value, String b) {
        builder.append(a);
        builder.append(value);
        builder.append(b);
        return builder.toString();
    }

    public static StringBuilder newBuilderTwo(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    /**
     * Adds the XML parser's current position text, which is useful in parse error messages.
     */
    public static String appendPositionDescription(org.xmlpull.v1.XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    public static void addDropItem(int id, int type, boolean value, String url, java.util.List list) {
        list.add(new DropItem(id, type, value, url));
    }

    /**
     * The String.valueOf(Object) overload turns null into "null", so ("abc", 2) gives 5 and (null,
     * 2) gives 6.
     */
    public static int lengthPlus(String value, int delta) {
        return String.valueOf(value).length() + delta;
    }

    /**
     * Builds a fresh string, so unlike the other log helpers it touches no caller-owned builder.
     */
    public static void logWarningConcat(int capacity, String prefix, int value, String tag) {
        android.util.Log.w(tag, new StringBuilder(capacity).append(prefix).append(value).toString());
    }

    public static StringBuilder newBuilderThree(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    public static void attachDragListener(JigSawFragment fragment, android.view.View view) {
        // Creates an inner DragListener bound to this fragment instance and replaces any drag
        // listener the view already had.
        view.setOnDragListener(fragment.new DragListener());
    }

    public static void logWarningAppend(StringBuilder builder, String a, String b, String c, String tag) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        android.util.Log.w(tag, builder.toString());
    }

    public static void logDebugConcat(String prefix, int value, String tag) {
        android.util.Log.d(tag, prefix + value);
    }

    public static String appendRecyclerViewInfo(RecyclerView rv, StringBuilder builder) {
        // Starts with a space and relies on each object's toString; a missing adapter or layout
        // manager prints "null".
        builder.append(" " + rv + ", adapter:" + rv.getAdapter() + ", layout:" + rv.getLayoutManager() + ", context:" + rv.getContext());
        return builder.toString();
    }

    public static View inflateLayout(ViewGroup parent, int layoutRes, ViewGroup root, boolean attachToRoot) {
        // The inflater uses the parent's context even when a different root is given. With
        // attachToRoot true, LayoutInflater returns root instead of the inflated view.
        android.content.Context context = parent.getContext();
        return LayoutInflater.from(context).inflate(layoutRes, root, attachToRoot);
    }

    /**
     * For String.class with "/" and "!", this appends "String/String!".
     */
    public static String appendClassNameTwice(Class clazz, StringBuilder builder, String separator, String suffix) {
        builder.append(clazz.getSimpleName());
        builder.append(separator);
        builder.append(clazz.getSimpleName());
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendIntAndGet(StringBuilder builder, int delta, String suffix) {
        builder.append(delta);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Returns a mutable HashMap, so callers can add further entries.
     */
    public static HashMap singletonMap(String key, String value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static void logExceptionMessage(Exception e, StringBuilder builder, String tag) {
        builder.append(e.getMessage());
        android.util.Log.d(tag, builder.toString());
    }

    public static String appendMixedGet(StringBuilder builder, String a, String b, int value, String c) {
        builder.append(a);
        builder.append(b);
        builder.append(value);
        builder.append(c);
        return builder.toString();
    }

    public static String activityIdString(android.app.Activity activity) {
        return String.valueOf(AppUtils.getUserInfo(activity).getId());
    }

    public static void logThrowable(Throwable throwable, StringBuilder builder, String tag) {
        // Uses toString, which includes the throwable's class name, while the other helpers log
        // only getMessage.
        builder.append(throwable.toString());
        android.util.Log.d(tag, builder.toString());
    }

    public static void logExceptionWithStack(Exception e, StringBuilder builder, String tag) {
        builder.append(e.getMessage());
        android.util.Log.d(tag, builder.toString());
        // Also prints the stack trace to standard error after the one-line debug log.
        e.printStackTrace();
    }

    public static void putContentExtras(com.renlabex.v2_mkiddo.model.Content content, android.content.Intent intent, String idKey, String linkKey) {
        // Both extras are stored as Strings through String.valueOf, so readers must fetch them
        // with getStringExtra.
        String id = String.valueOf(content.getContentId());
        intent.putExtra(idKey, id);
        String link = String.valueOf(content.getLink());
        intent.putExtra(linkKey, link);
    }

    public static ParticleSystem newParticleSystem(KonfettiView view, KonfettiView target) {
        // Throws NullPointerException when view is null; the particle system itself is built on
        // target.
        Objects.requireNonNull(view);
        return new ParticleSystem(target);
    }

    public static float interpolate(float value, float origin, float scale, float offset) {
        // Shifts by origin, scales, then offsets: (5-2)*3+1 = 10.
        return (value - origin) * scale + offset;
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static String buildStringThree(int size, String a, String b, String c) {
        return new StringBuilder(size).append(a).append(b).append(c).toString();
    }

    public static String buildStringWithInt(int size, String prefix, int value) {
        return new StringBuilder(size).append(prefix).append(value).toString();
    }

    public static void addEightInts(int first, java.util.ArrayList list, int second, int third, int fourth, int fifth, int sixth, int seventh, int eighth) {
        list.add(Integer.valueOf(first));
        list.add(Integer.valueOf(second));
        list.add(Integer.valueOf(third));
        list.add(Integer.valueOf(fourth));
        list.add(Integer.valueOf(fifth));
        list.add(Integer.valueOf(sixth));
        list.add(Integer.valueOf(seventh));
        list.add(Integer.valueOf(eighth));
    }

    public static String appendThreeGet(StringBuilder builder, String a, String b, String c) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        return builder.toString();
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        // Uses the fragment's toString.
        return prefix + fragment + suffix;
    }

    public static String concatType(String a, Type type) {
        return a + type;
    }

    public static String concatUri(String a, Uri uri) {
        return a + uri;
    }

    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatInt(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    /**
     * ("w=", 640, " h=", 480) yields "w=640 h=480".
     */
    public static String concatInts(String prefix, int first, String middle, int second) {
        return prefix + first + middle + second;
    }

    public static String concatLong(String prefix, long value) {
        return prefix + value;
    }

    public static String concatTwo(String a, String b) {
        return a + b;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    public static String buildStringFour(int size, String a, String b, String c, String d) {
        return new StringBuilder(size).append(a).append(b).append(c).append(d).toString();
    }

    public static String buildStringMixed(int size, String a, int value, String b, int c) {
        // (0, "r", 2, "c", 5) yields "r2c5"; the first int is only a capacity hint.
        return new StringBuilder(size).append(a).append(value).append(b).append(c).toString();
    }
}
