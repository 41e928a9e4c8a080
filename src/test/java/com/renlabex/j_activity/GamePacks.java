package com.renlabex.j_activity;

import android.app.Activity;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;

import com.renlabex.mkiddo.HomeRow;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import app.common.ShareHelper;
import app.download.AppPaths;
import app.download.ContentCache;
import app.download.ResourcePaths;
import app.download.SitSoundPaths;
import app.download.SoundPicker;
import testsupport.Session;
import testsupport.StubServer;

/** Test support for the puzzle games: the app's storage of game packs, and a child's drag. */
final class GamePacks {
    private GamePacks() {
    }

    /**
     * A signed-in parent with a selected child, as the app is left when a game opens from home; the music switched
     * off as the child does on the home menu (under Robolectric a looping clip posts ever more events); the storage
     * of a freshly installed app.
     */
    static void prepare() throws Exception {
        Session.signInWithChild();
        ShareHelper.setBoolean(RuntimeEnvironment.getApplication(), "mute_storybook_sfx", true);
        freshStorage();
    }

    /** Frames are drawn only as test time passes, so the games' timers and animations keep the test's pace. */
    static void framesAsTimePasses() {
        ShadowChoreographer.setPaused(true);
    }

    /** Taps the item of the home row and opens the game it asks for (see framesAsTimePasses). */
    static <T extends Activity> T open(int blockId, int contentId, Class<T> game) throws Exception {
        HomeActivity home = HomeRow.tap(blockId, contentId);
        framesAsTimePasses();
        return StubServer.follow(home, game).get();
    }

    /** Lets the given time pass, frame by frame, as on a device. */
    static void pass(long millis) {
        for (long t = 0; t < millis; t += 16) StubServer.advance(Math.min(16, millis - t));
    }

    /** Lets time pass, a few frames at a time, until done (downloads, layout, sounds). */
    static void settle(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            StubServer.advance(50);
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the server holds the item in the child's watch history, as the game reports a play. */
    static void reported(int contentId) {
        settle(() -> {
            try {
                return HomeRow.watched(RuntimeEnvironment.getApplication(), contentId) != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /**
     * The games' path classes (SoundPicker, AppPaths...) fix the app's files folder when they load, as on a device,
     * where it never moves; under Robolectric each test has a new one. The folders they hold are pointed at this
     * test's own, empty folder: a freshly installed app.
     */
    private static void freshStorage() throws Exception {
        Path now = RuntimeEnvironment.getApplication().getExternalFilesDir("").toPath();
        for (String root : new String[]{SoundPicker.rootPath, SitSoundPaths.rootPath, AppPaths.rootPath,
                ResourcePaths.rootPath, ContentCache.basePath}) {
            Path fixed = new File(root).getParentFile().toPath();
            if (fixed.equals(now)) continue;
            if (Files.exists(fixed, LinkOption.NOFOLLOW_LINKS)) {
                try (Stream<Path> old = Files.walk(fixed)) {
                    old.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
                }
            }
            Files.createSymbolicLink(fixed, now);
        }
    }

    /** A finger's tap on the view: down, then up 50 ms later. */
    static void press(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** The child puts a finger on the item, drags it and lets it go over the target; every drop zone hears the drag. */
    static void drag(View item, View target, View... zones) {
        item.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        for (View zone : zones) zone.dispatchDragEvent(event(DragEvent.ACTION_DRAG_STARTED, item));
        target.dispatchDragEvent(event(DragEvent.ACTION_DROP, item));
        for (View zone : zones) zone.dispatchDragEvent(event(DragEvent.ACTION_DRAG_ENDED, item));
    }

    private static DragEvent event(int action, View item) {
        return DragEventBuilder.newBuilder().setAction(action).setLocalState(item).build();
    }
}
