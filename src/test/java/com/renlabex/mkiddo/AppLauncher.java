package com.renlabex.mkiddo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;
import testsupport.Session;
import testsupport.StubServer;
import java.util.List;

/**
 * Starts the app in its host: the launcher activity that the app's own manifest names for the category
 * -Dlauncher.category (default the phone launcher's), as a device's home screen would, lets its timers run for
 * -Dlauncher.seconds (default 10), follows the activities it starts, and prints each activity shown with its
 * visible texts. With -Dlauncher.signedIn=true a parent with a child is signed in first, through the app's own
 * sign-in screen on the stand-in server (started for it), as after an earlier start. Not part of the test suite
 * (no Test in its name): run it with `mvn -B -q test -Dtest=AppLauncher`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        StubServer.actAsDevice();
        if (Boolean.getBoolean("launcher.signedIn")) {
            Session.signInWithChild();
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(System.getProperty("launcher.category", Intent.CATEGORY_LAUNCHER))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        Intent next = main.setClassName(main.getPackage(), found.get(0).activityInfo.name);
        long seconds = Long.getLong("launcher.seconds", 10);
        Activity shown = null;
        for (long s = 0; s <= seconds; s++) {
            if (next != null) {
                shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
                print(shown);
            }
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            next = Shadows.shadowOf(shown).getNextStartedActivity();
        }
    }

    private static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("shown: " + activity.getClass().getName() + texts);
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  text: ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
