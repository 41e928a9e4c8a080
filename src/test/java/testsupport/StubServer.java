package testsupport;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Test support: the stand-in server (stubs/server/server.py), started once per JVM and set of options on a free port, with the
 * app's server setting (-Dmkiddo.server) pointed at it; and waiting on the app's own threads under Robolectric.
 */
public final class StubServer {
    private static final Map<List<String>, String> bases = new HashMap<>();
    private static List<String> options = Collections.emptyList();
    private static Context providersOf;
    private static final List<String> console = new CopyOnWriteArrayList<>();

    private StubServer() {
    }

    /**
     * The host's part that Robolectric leaves out, for each test: the content providers of the app's manifest
     * are installed (the Facebook, Firebase and Picasso SDKs start from theirs), the JVM answers as an Android
     * device does where libraries ask which VM they run on (Retrofit then delivers its callbacks on the main
     * thread), the media player takes every sound and video file as a one-second clip instead of refusing it, and the
     * network infos carry their type names, as a device's do.
     */
    public static void actAsDevice() throws Exception {
        System.setProperty("java.vm.name", "Dalvik");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Context app = RuntimeEnvironment.getApplication();
        for (NetworkInfo info : ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
        if (providersOf != app) {
            providersOf = app;
            for (ProviderInfo provider : app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
            }
        }
    }

    /** The device's networks: WiFi or mobile data connected. */
    public static void network(boolean wifi) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : manager.getAllNetworkInfo()) {
            Shadows.shadowOf(info).setConnectionStatus((info.getType() == ConnectivityManager.TYPE_WIFI) == wifi);
        }
    }

    /** The server options (e.g. --store-version 2.7.0) that start() uses from now on: one server runs per set. */
    public static void options(String... chosen) {
        options = Arrays.asList(chosen);
    }

    /** Starts the server for the chosen options if it isn't running and points the app at it; returns its base URL. */
    public static synchronized String start() throws Exception {
        actAsDevice();
        String base = bases.get(options);
        if (base == null) {
            int port;
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            List<String> command = new ArrayList<>(Arrays.asList("python3", new File("stubs/server/server.py").getAbsolutePath(),
                    "--port", String.valueOf(port)));
            command.addAll(options);
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            Thread reader = new Thread(() -> {
                try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                    for (String line; (line = in.readLine()) != null; ) {
                        console.add(line);
                    }
                } catch (Exception ignored) {
                    // the server has stopped
                }
            });
            reader.setDaemon(true);
            reader.start();
            long end = System.currentTimeMillis() + 20_000;
            while (true) {
                try (Socket ignored = new Socket("127.0.0.1", port)) {
                    break;
                } catch (Exception e) {
                    if (System.currentTimeMillis() > end) throw new IllegalStateException("server: " + console);
                    Thread.sleep(100);
                }
            }
            base = "http://127.0.0.1:" + port;
            bases.put(options, base);
        }
        System.setProperty("mkiddo.server", base);
        return base;
    }

    /** The one-time code that the server printed last for this number, as its text message would carry it. */
    public static String lastCode(String msisdn) {
        Pattern code = Pattern.compile("\\[one-time code\\] " + msisdn + " -> (\\d{4})");
        for (int i = console.size() - 1; i >= 0; i--) {
            Matcher m = code.matcher(console.get(i));
            if (m.find()) return m.group(1);
        }
        return null;
    }

    /** The text message that the server printed last for this number. */
    public static String lastSms(String msisdn) {
        String head = "[SMS to " + msisdn + "] ";
        for (int i = console.size() - 1; i >= 0; i--) {
            if (console.get(i).startsWith(head)) return console.get(i).substring(head.length());
        }
        return null;
    }

    /** Runs the main looper, letting background threads (HTTP calls, AsyncTasks) post to it, until done. */
    public static void waitUntil(BooleanSupplier done, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the app's timers run for the given time on the main looper. */
    public static void advance(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts, as the system would, the activity that this one asked for last; null if it asked for none. */
    public static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null) return null;
        if (!expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("started " + next.getComponent().getClassName() + ", not " + expected.getName());
        }
        return Robolectric.buildActivity(expected, next).setup();
    }
}
