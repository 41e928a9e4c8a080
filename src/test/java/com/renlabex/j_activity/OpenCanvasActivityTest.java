/*
 * Drives the colouring canvas (CanvasFragment, content 1597) and free drawing (DrawingFragment,
 * content 1596) inside OpenCanvasActivity with synthetic touch strokes and clicks. It checks brush
 * state, the saved files and the rows added to MediaStore. stroke sends one down-move-up gesture,
 * pictures counts the stored images, and cell waits until a RecyclerView position is bound.
 * colouring builds the activity directly and takes the fragment registered under the tag
 * "HomeFragment". The free drawing test instead reaches the activity by tapping home and following
 * the intent it starts. setUp only signs in with a child.
 */
package com.renlabex.j_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.renlabex.mkiddo.HomeRow;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;

import app.ui.CanvasFragment;
import app.ui.DrawingFragment;
import testsupport.Session;
import testsupport.StubServer;

/** Colouring (content id 1597, premium) and free drawing (1596), opened as home's Play and Draw row opens them. */
@RunWith(RobolectricTestRunner.class)
public class OpenCanvasActivityTest {

    @Before
    public void setUp() throws Exception {
        Session.signInWithChild();
    }

    /**
     * One straight stroke from (20,20) to (80,60) over 20 ms. All three events share downTime t so
     * the view takes them as one gesture, and the up event sits at the move's point.
     */
    private static void stroke(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 60, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 80, 60, 0));
    }

    private static int pictures(Context context) {
        // Counts every row of the external images collection, with no projection, query arguments
        // or cancellation signal, so an expected count of 1 means exactly one picture is stored.
        // Try-with-resources closes the cursor.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null)) {
            return cursor.getCount();
        }
    }

    private static View cell(RecyclerView list, int position) {
        // A RecyclerView binds its holders only after layout, which can lag behind the click that
        // filled the adapter, so this waits up to 5 s for the position to get a holder and then
        // fetches it again.
        StubServer.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static CanvasFragment colouring() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenCanvasActivity.class).putExtra("content_id", "1597");
        // setup takes the activity through its start, so the fragment is attached before it is
        // looked up.
        return (CanvasFragment) Robolectric.buildActivity(OpenCanvasActivity.class, intent).setup().get()
                .getSupportFragmentManager().findFragmentByTag("HomeFragment");
    }

    @Test
    public void theColouringBookIsPremiumAndColoursAndSavesAPicture() throws Exception {
        // Tapping colouring in home row 107 raises the premium dialogue and starts nothing; the
        // test then opens the canvas directly, past that gate.
        HomeActivity home = HomeRow.tap(107, 1597);
        assertEquals(View.VISIBLE, home.premiumDialogue.getVisibility());
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());
        CanvasFragment canvas = colouring();
        Activity activity = canvas.requireActivity();

        canvas.paletteButton.performClick();
        assertEquals(View.VISIBLE, canvas.colorPanel.getVisibility());
        cell(canvas.colorRecycler, 2).performClick();
        // The colour at palette position 2 becomes the stroke paint's colour.
        assertEquals(0xFFB10708, canvas.drawingView.strokePaint.getColor());
        stroke(canvas.rootView.findViewById(R.id.mainContainer));
        canvas.undoButton.performClick();
        assertEquals(View.VISIBLE, canvas.toolPanel.getVisibility());
        canvas.saveLabel.performClick();
        // Saving leaves exactly one file in the canvasIm directory under the external files dir
        // and adds one MediaStore image.
        assertEquals(1, new File(activity.getExternalFilesDir(""), "canvasIm").listFiles().length);
        assertEquals(1, pictures(activity));
        canvas.shareImageView.performClick();
        assertEquals(View.VISIBLE, canvas.sidePanel.getVisibility());
        // Sharing opens the side panel, with one item in spareAdapter.
        assertEquals(1, canvas.spareAdapter.getItemCount());
    }

    @Test
    public void theEraserAndTheColourAndPicturePicksSwitchTheBrush() {
        CanvasFragment canvas = colouring();
        // brushLargeSize is in dp and is converted to pixels with the display metrics, so it can
        // be compared with the paint's stroke width, which is in pixels.
        float large = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, canvas.brushLargeSize, canvas.getResources().getDisplayMetrics());
        canvas.brushLargeButton.performClick();
        canvas.eraserButton.performClick();
        canvas.paletteButton.performClick();
        // After large brush, eraser and palette in that order, the eraser is still on and its size
        // is below the large brush's pixel width.
        assertTrue(canvas.drawingView.erasing);
        assertTrue(canvas.drawingView.brushSize < large);
        cell(canvas.colorRecycler, 3).performClick();
        // Picking a colour turns the eraser off and brings back the large brush's width, compared
        // within 0.01 px.
        assertFalse(canvas.drawingView.erasing);
        assertEquals(large, canvas.drawingView.strokePaint.getStrokeWidth(), 0.01f);
        assertEquals(0xFFE46112, canvas.drawingView.strokePaint.getColor());

        canvas.galleryButton.performClick();
        cell(canvas.categoryRecycler, 2).performClick();
        assertEquals(View.GONE, canvas.emptyView.getVisibility());
        // Category 2 puts the animal images into currentImages and hides the empty view.
        assertEquals(canvas.animalImages, canvas.currentImages);
        cell(canvas.imageRecycler, 0).performClick();
        // assertSame requires the very image object from the list, not an equal copy.
        assertSame(canvas.animalImages.get(0), canvas.drawingView.imageModel);
        stroke(canvas.rootView.findViewById(R.id.mainContainer));
        canvas.brushSmallButton.performClick();
        // Choosing the small brush after drawing over a picture clears the picture from the
        // drawing view.
        assertNull(canvas.drawingView.imageModel);
    }

    @Test
    public void freeDrawingSavesThePictureAndOpensTheCompetition() throws Exception {
        HomeActivity home = HomeRow.tap(107, 1596);
        // Free drawing is not gated, so the tap starts OpenCanvasActivity and follow returns its
        // controller.
        OpenCanvasActivity activity = StubServer.follow(home, OpenCanvasActivity.class).get();
        DrawingFragment drawing = (DrawingFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        drawing.rootView.findViewById(R.id.close_notice).performClick();
        // The notice overlay is closed before drawing, so the stroke on show_info is not made
        // under it.
        assertEquals(View.GONE, drawing.overlayView.getVisibility());
        stroke(drawing.rootView.findViewById(R.id.show_info));
        drawing.shareLabel.performClick();
        assertEquals(View.VISIBLE, drawing.screenshotPanel.getVisibility());
        // Sharing shows the screenshot panel with a preview drawable already set.
        assertNotNull(drawing.previewImage.getDrawable());
        drawing.saveLabel.performClick();
        // Saving from the screenshot panel hides it and adds exactly one MediaStore picture.
        assertEquals(View.GONE, drawing.screenshotPanel.getVisibility());
        assertEquals(1, pictures(activity));
        drawing.rootView.findViewById(R.id.banner_back).performClick();
        // The banner's back button starts CanvasCompetitionActivity, which follow must find.
        assertNotNull(StubServer.follow(activity, CanvasCompetitionActivity.class));
    }
}
