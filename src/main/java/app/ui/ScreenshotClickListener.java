/*
 * On click, shows the screenshot panel and copies the drawing view's cached bitmap into the
 * preview image.
 */
package app.ui;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

public class ScreenshotClickListener implements View.OnClickListener {

    public final DrawingFragment drawingFragment;

    public ScreenshotClickListener(DrawingFragment drawingFragment) {
        this.drawingFragment = drawingFragment;
    }

    @Override
    public void onClick(View view) {
        this.drawingFragment.screenshotPanel.setVisibility(View.VISIBLE);
        try {
            View view2 = this.drawingFragment.drawingView;
            // The drawing cache must be enabled before getDrawingCache; the bitmap is taken before
            // the cache is destroyed, and any failure is only logged while the panel stays
            // visible.
            view2.setDrawingCacheEnabled(true);
            this.drawingFragment.previewImage.setImageBitmap(Bitmap.createBitmap(view2.getDrawingCache()));
            view2.destroyDrawingCache();
        } catch (Exception e) {
            Log.d("KidsApp", e.toString());
        }
    }

}
