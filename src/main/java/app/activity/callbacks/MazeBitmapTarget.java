/*
 * A Glide target that receives a loaded bitmap, sets it as the cover of the owner's background,
 * and then marks every row of the rows adapter as changed.
 */
package app.activity.callbacks;

import android.graphics.Bitmap;

import androidx.leanback.widget.ArrayObjectAdapter;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class MazeBitmapTarget extends SimpleTarget {

    public final VideoDetailsFragment owner;

    public MazeBitmapTarget(VideoDetailsFragment owner) {
        // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the bitmap is delivered without resizing.
        super(Integer.MIN_VALUE, Integer.MIN_VALUE);
        this.owner = owner;
    }
    @Override
    public void onResourceReady(Object resource, Transition transition) {
        Bitmap bitmap = (Bitmap) resource;

        // Hand the loaded bitmap to the background drawable, then refresh all rows
        this.owner.backgroundManager.setCoverBitmap(bitmap);
        ArrayObjectAdapter rowsAdapter = this.owner.rowsAdapter;
        rowsAdapter.notifyArrayItemRangeChanged(0, rowsAdapter.size());
    }
}
