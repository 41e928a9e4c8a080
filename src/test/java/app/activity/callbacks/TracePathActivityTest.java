/*
 * A Robolectric test with native graphics that opens the tracing screen through a parents-area
 * redirect intent and taps its strokes. A helper maps points of a 100 x 100 viewport onto the
 * view. The test checks that an out-of-order tap leaves a stroke grey and that tapping the three
 * bars in order shows a "completed" toast and paints the last one red. It also checks that three
 * paths are queued again and that the next pass paints green.
 */
package app.activity.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;

import com.renlabex.v2_mkiddo.library.JRichPathView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import testsupport.StubServer;

/** The screen a push for the parents' pages and the 705/817/829 errors open: its paths are painted in order. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TracePathActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.actAsDevice();
    }

    /** A finger put on the drawing at (x, y) of its 100 x 100 viewport, and lifted. */
    private static void touch(JRichPathView view, float x, float y) {
        // The helper fits the viewport centred by the view's shorter side. For a 400 x 600 view,
        // scale is 4, so the point (50, 19) maps to x = 0 + 50 * 4 = 200 and y = (600 - 400) / 2 +
        // 19 * 4 = 176.
        float scale = Math.min(view.getWidth(), view.getHeight()) / 100f;
        x = (view.getWidth() - 100 * scale) / 2 + x * scale;
        y = (view.getHeight() - 100 * scale) / 2 + y * scale;
        // Down and up share time 0 and one position, so the view sees a tap rather than a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void thePathsTouchedInOrderCompleteAPassAndTheNextPassPaintsGreen() {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), TracePathActivity.class).putExtra("redirect_page", "parents-area");
        TracePathActivity trace = Robolectric.buildActivity(TracePathActivity.class, push).setup().get();
        JRichPathView view = trace.pathView;
        // (50, 81) lies on stroke_3; tapped before strokes 1 and 2, it keeps the untraced grey.
        touch(view, 50, 81);                                           // the last bar first: out of order
        assertEquals(Color.parseColor("#9E9E9E"), view.findRichPathByName("stroke_3").fillColor);

        // Top bar, then middle bar, then bottom bar is the order the pass expects, and no toast
        // may appear before the last one.
        touch(view, 50, 19);
        touch(view, 50, 50);
        assertNull(ShadowToast.getTextOfLatestToast());
        touch(view, 50, 81);
        assertEquals("completed", ShadowToast.getTextOfLatestToast());
        assertEquals(Color.RED, view.findRichPathByName("stroke_3").fillColor);
        // After a completed pass, all three paths are queued again for the next pass.
        assertEquals(3, trace.remainingPaths.size());

        // The first stroke of the second pass takes the next colour, green.
        touch(view, 50, 19);
        assertEquals(Color.GREEN, view.findRichPathByName("stroke_1").fillColor);
    }
}
