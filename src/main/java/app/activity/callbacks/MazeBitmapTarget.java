package app.activity.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads a bitmap into the fragment's background.
 */
public class MazeBitmapTarget extends SimpleTarget {

    public final VideoDetailsFragment owner;

    public MazeBitmapTarget(VideoDetailsFragment owner) {
        // In Glide, Integer.MIN_VALUE for both sizes requests the image at its original size.
        super(Integer.MIN_VALUE, Integer.MIN_VALUE);
        this.owner = owner;
    }
    @Override
    public void onResourceReady(Object resource, Transition transition) {
        // A resource that is not a Bitmap throws ClassCastException here.
        Bitmap bitmap = (Bitmap) resource;
        this.owner.backgroundManager.d = bitmap;
        Drawable bitmapDrawable = null;

        // Hand the loaded bitmap to the background drawable, then refresh all rows
        c.r.b.r backgroundManager = this.owner.backgroundManager;
        // Without b, or if layer 0 is not a c.r.c.d_2, the bitmap is stored but no drawable is
        // updated.
        if (backgroundManager.b != null) {
            bitmapDrawable = backgroundManager.b.a(0).d;
        }
        if (bitmapDrawable instanceof c.r.c.d_2) {
            c.r.c.d_2 bitmapDrawable2 = (c.r.c.d_2) bitmapDrawable;
            bitmapDrawable2.a(backgroundManager.d);
        }
        c.r.h.d_2 rowsAdapter = this.owner.rowsAdapter;
        rowsAdapter.g(0, rowsAdapter.e());
    }
}
