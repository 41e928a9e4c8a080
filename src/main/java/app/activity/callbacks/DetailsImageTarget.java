package app.activity.callbacks;

import android.graphics.drawable.Drawable;
import android.util.Log;

/**
 * Image target sized by the width and height passed in. VideoDetailsFragment passes 274 dp in
 * pixels for both.
 */
public class DetailsImageTarget extends d.c.a.q.j.g_2 {

    public final c.r.h.o_2 overviewRow;
    public final VideoDetailsFragment fragment;

        public DetailsImageTarget(VideoDetailsFragment fragment, int width, int height, c.r.h.o_2 overviewRow) {
        super(width, height);
        this.fragment = fragment;
        this.overviewRow = overviewRow;
        }

    @Override
        public void b(Object resource, d.c.a.q.k.b_2 transition) {

                // The cast assumes the load produces a Drawable. Any other resource type throws
                // ClassCastException here.
                Drawable bitmap = (Drawable) resource;
                Log.d("VideoDetailsFragment", "details overview card image url ready: " + bitmap);
                overviewRow.b(bitmap);
                fragment.rowsAdapter.g(0, fragment.rowsAdapter.e());
            }

        }
