/*
 * Save button handler for DrawingFragment. It hides the screenshot panel, captures the drawing
 * view's cache as a bitmap, shows it in the preview and writes it to the gallery. It then passes
 * the bitmap to a ScreenshotRunnable through TaskRunner.
 */
package app.ui;

import android.graphics.Bitmap;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;

import app.download.TaskRunner;

import java.util.Date;

public class ScreenshotClickListener3 implements View.OnClickListener {

    public final DrawingFragment drawingFragment;

    public ScreenshotClickListener3(DrawingFragment drawingFragment) {
        this.drawingFragment = drawingFragment;
    }

    @Override
    public void onClick(View v) {
        drawingFragment.screenshotPanel.setVisibility(View.GONE);
        DrawingFragment fragment = drawingFragment;
        View drawing = fragment.rootView.findViewById(R.id.drawing);
        Date date = new Date();
        Log.d("mKiddo", "screenshot");
        // The name is "drawing_" plus the current time; saveToGallery adds ".jpg".
        String fileName = "drawing_" + DateFormat.format("yyyy-MM-dd_hh:mm:ss", date);
        try {
            // If any step throws, destroyDrawingCache is skipped and the stack trace is only
            // printed.
            drawing.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(drawing.getDrawingCache());
            fragment.previewImage.setImageBitmap(bitmap);
            fragment.saveToGallery(bitmap, fileName);
            new TaskRunner(new ScreenshotRunnable(fragment, bitmap));
            drawing.destroyDrawingCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
