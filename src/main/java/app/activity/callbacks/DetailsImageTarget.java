/*
 * Glide target that puts a loaded poster into a details overview row at the size
 * VideoDetailsFragment computes. It then makes the fragment's rows adapter rebind, so the new
 * image shows.
 */
package app.activity.callbacks;

import android.graphics.drawable.Drawable;
import android.util.Log;
import androidx.leanback.widget.DetailsOverviewRow;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class DetailsImageTarget extends SimpleTarget {

    public final DetailsOverviewRow overviewRow;
    public final VideoDetailsFragment fragment;

        public DetailsImageTarget(VideoDetailsFragment fragment, int width, int height, DetailsOverviewRow overviewRow) {
        super(width, height);
        this.fragment = fragment;
        this.overviewRow = overviewRow;
        }

    @Override
        public void onResourceReady(Object resource, Transition transition) {

                // The request in VideoDetailsFragment loads without asBitmap, so the resource
                // arrives as a Drawable and this cast holds.
                Drawable bitmap = (Drawable) resource;
                Log.d("VideoDetailsFragment", "details overview card image url ready: " + bitmap);
                overviewRow.setImageDrawable(bitmap);
                // The range 0 to size covers every row, so the overview row is rebound wherever it
                // sits. rowsAdapter must already exist when the load completes.
                fragment.rowsAdapter.notifyArrayItemRangeChanged(0, fragment.rowsAdapter.size());
            }

        }
