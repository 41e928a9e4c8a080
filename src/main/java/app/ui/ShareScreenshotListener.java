/*
 * On click, shows the tool panel and copies the drawing view into canvasImageView through the
 * view's drawing cache.
 */
package app.ui;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

public class ShareScreenshotListener implements View.OnClickListener {
    public final CanvasFragment screen;

    public ShareScreenshotListener(CanvasFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.toolPanel.setVisibility(View.VISIBLE);
        try {
            screen.drawingView.setDrawingCacheEnabled(true);
            // The bitmap is created from the cache before destroyDrawingCache frees it. A null
            // cache makes createBitmap throw, and that error is only logged.
            Bitmap b = Bitmap.createBitmap(screen.drawingView.getDrawingCache());
            screen.canvasImageView.setImageBitmap(b);
            screen.drawingView.destroyDrawingCache();
        } catch (Exception e) {
            Log.d("mKiddo", e.toString());
        }
    }
}
