/*
 * Glide target that decodes an image at a fixed width and height and passes it to the fragment's
 * background manager, which then shows it as the window background.
 */
package app.activity.callbacks;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class BackgroundImageTarget extends SimpleTarget {

    public final MainFragment fragment;

    public BackgroundImageTarget(MainFragment fragment, int width, int height) {
        super(width, height);
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        // The cast requires the request to load a Drawable; any other resource type throws
        // ClassCastException here.
        Drawable drawable = (Drawable) resource;
        fragment.backgroundManager.setDrawable(drawable);
    }
}
