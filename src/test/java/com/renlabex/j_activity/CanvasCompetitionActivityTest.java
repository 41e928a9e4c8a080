/*
 * Sends a drawing to the competition and follows it into the gallery. The canvas opens for content
 * 1596, share and then save send the drawing to the stub server, and the test polls until the
 * result view appears. Going back from the banner starts the gallery, whose first item must be the
 * image just sent, named by the child's id, followed by a check of the first row's name and date.
 */
package com.renlabex.j_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renlabex.v2_mkiddo.model.ChildInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.DrawingFragment;
import testsupport.Session;
import testsupport.StubServer;

/** A drawing sent in to the art competition (campaign-submit) shows first in its gallery (canvas-campaign-images). */
@RunWith(RobolectricTestRunner.class)
public class CanvasCompetitionActivityTest {
    /**
     * Kept from setUp because the gallery's image name is built from the child's id.
     */
    private ChildInfo child;

    @Before
    public void setUp() throws Exception {
        child = Session.signInWithChild();
    }

    @Test
    public void aSubmittedDrawingShowsFirstInTheGallery() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenCanvasActivity.class).putExtra("content_id", "1596");
        OpenCanvasActivity canvas = Robolectric.buildActivity(OpenCanvasActivity.class, intent).setup().get();
        // The drawing fragment is registered under the tag "HomeFragment".
        DrawingFragment drawing = (DrawingFragment) canvas.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        drawing.shareLabel.performClick();
        drawing.saveLabel.performClick();
        // The submission is asynchronous, so the test polls for up to 10 seconds until the info
        // view shows.
        StubServer.waitUntil(() -> drawing.infoView.getVisibility() == View.VISIBLE, 10_000);
        assertEquals(View.GONE, drawing.rootView.findViewById(R.id.spinner_two).getVisibility());
        // The rating text uses Bengali digits, and the check looks for ১, the digit one.
        assertTrue(drawing.ratingLabel.getText().toString().contains("১"));

        drawing.rootView.findViewById(R.id.banner_back).performClick();
        CanvasCompetitionActivity gallery = StubServer.follow(canvas, CanvasCompetitionActivity.class).get();
        StubServer.waitUntil(() -> !gallery.items.isEmpty(), 10_000);
        // The image file name is the child id followed by "-1.jpg", so child 42 gives a banner
        // ending in "/42-1.jpg".
        assertTrue(gallery.items.get(0).getBanner().endsWith("/" + child.getChildId() + "-1.jpg"));
        assertEquals(View.GONE, gallery.findViewById(R.id.progressBar).getVisibility());
        // Another 100 ms lets the list lay out its rows; before that, getChildAt(0) finds no row.
        StubServer.advance(100);
        View row = gallery.recyclerView.getChildAt(0);
        assertEquals("Mim", ((TextView) row.findViewById(R.id.title)).getText().toString());
        // Only the prefix "Date: 20" is checked, which matches any year from 2000 to 2099.
        assertTrue(((TextView) row.findViewById(R.id.date)).getText().toString().startsWith("Date: 20"));
    }
}
