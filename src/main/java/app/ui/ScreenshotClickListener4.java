/*
 * Saves the drawing. It hides the tool panel, captures the canvas view from its drawing cache and
 * passes the bitmap to CanvasFragment's cache and gallery savers.
 */
package app.ui;

import android.graphics.Bitmap;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;

import com.renlabex.v2_mkiddo.R;

import java.util.Date;

public class ScreenshotClickListener4 implements View.OnClickListener {

    public final CanvasFragment owner;

    public ScreenshotClickListener4(CanvasFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.toolPanel.setVisibility(View.GONE);
        View view = owner.rootView.findViewById(R.id.canvas);
        Date date = new Date();
        Log.d("mKiddo", "screenshot");
        // The name is drawing_ followed by the date and time; hh is the 12-hour hour with no AM/PM
        // marker.
        String path = "drawing_" + DateFormat.format("yyyy-MM-dd_hh:mm:ss", date);

        try {
            view.setDrawingCacheEnabled(true);
            // A new bitmap is made from the drawing cache before the cache is destroyed below.
            Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
            owner.saveImageToCache(bitmap);
            owner.saveImageToGallery(bitmap, path);
            view.destroyDrawingCache();

            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return;
    }
}
