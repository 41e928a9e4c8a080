package app.activity.callbacks;

import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.leanback.R;

import com.renlabex.j_activity.TvDetailsActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * Details screen for one Movie read from the host activity's intent. Without a movie it builds no
 * rows and opens BackgroundImageActivity instead.
 */
public class VideoDetailsFragment extends c.r.b.n_2 {


    public c.r.h.k_2 presenterSelector;

    /**
     * These are the action ids handed to the action constructors. PlaybackActionListener treats 1
     * as the one that starts playback.
     */
    private static final int ACTION_WATCH_TRAILER = 1;
    private static final int ACTION_RENT = 2;
    private static final int ACTION_BUY = 3;

    public c.r.h.d_2 rowsAdapter;
    public Movie movie;

    public c.r.b.r backgroundManager;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("VideoDetailsFragment", "onCreate DetailsFragment");
        super.onCreate(savedInstanceState);




        backgroundManager = new c.r.b.r(this);


        // Null when the "Movie" extra is absent, which sends the screen to the else branch.
        movie = (Movie) getActivity().getIntent().getSerializableExtra("Movie");


        if (movie != null) {
            presenterSelector = new c.r.h.k_2();


            rowsAdapter = new c.r.h.d_2(presenterSelector);
            Log.d("VideoDetailsFragment", "doInBackground: " + movie.toString());
            c.r.h.o_2 detailsOverview = new c.r.h.o_2(movie);



            // The placeholder is set before the poster load and uses the same resource id passed
            // to k(...) on the request.
            detailsOverview.b(getActivity().getDrawable(2131231457));
            // 274 dp in pixels, rounded: density 1.5 gives 411 and density 2.0 gives 548. Width
            // and height match, so the target is square.
            int width = Math.round( (float) 274 * getActivity().getApplicationContext().getResources().getDisplayMetrics().density);
            int height = Math.round((float) 274 * getActivity().getApplicationContext().getResources().getDisplayMetrics().density);
            RequestBuilder dr = (RequestBuilder) ((RequestBuilder) Glide.with(getActivity())
                    .load(movie.posterUrl)
                    .centerCrop()).error(2131231457);
            dr.into(new DetailsImageTarget(this, width, height, detailsOverview));




            c.r.h.d_2 actionAdapter = new c.r.h.d_2();

            actionAdapter.f(new c.r.h.b_2(ACTION_WATCH_TRAILER, getResources().getString(2131952142), getResources().getString(2131952143)));
            actionAdapter.f(new c.r.h.b_2(ACTION_RENT, getResources().getString(2131952085), getResources().getString(2131952086)));
            actionAdapter.f(new c.r.h.b_2(ACTION_BUY,  getResources().getString(2131951703),  getResources().getString(2131951704)));

            // attach the actions adapter and notify the row's listeners
            if (actionAdapter != detailsOverview.f) {
                detailsOverview.f = actionAdapter;
                if (actionAdapter.b == null) {
                    actionAdapter.d(detailsOverview.e);
                }
                if (detailsOverview.d != null) {
                    int i = 0;
                    // Entries whose get() returns null are removed in place. i is not advanced
                    // after a removal because the next entry shifts into slot i.
                    while (i < detailsOverview.d.size()) {
                        c.r.h.o_2.a listener = detailsOverview.d.get(i).get();
                        if (listener == null) {
                            detailsOverview.d.remove(i);
                            continue;
                        }
                        listener.a(detailsOverview);
                        i++;
                    }
                }
            }

            rowsAdapter.f(detailsOverview);






            c.r.h.z detailsPresenter =
                    new c.r.h.z(new DetailPresenter());

            detailsPresenter.i = ContextCompat.getColor(getActivity(), 2131100020);
            detailsPresenter.j = true;

            // shared element transition for the poster image
            c.r.h.c0 sharedElementHelper = new c.r.h.c0();
            Activity activity = getActivity();
            // Since "hero" is never empty, this throws only when getActivity() is null. That also
            // guards the getWindow() call below.
            if (activity == null && !TextUtils.isEmpty("hero") || activity != null && TextUtils.isEmpty("hero")) {
                throw new IllegalArgumentException();
            }
            if (activity != sharedElementHelper.b || !TextUtils.equals("hero", sharedElementHelper.d)) {
                sharedElementHelper.b = activity;
                sharedElementHelper.d = "hero";
                sharedElementHelper.e = activity.getWindow().getSharedElementEnterTransition() != null;
                Activity transitionActivity = sharedElementHelper.b;
                // The enter transition is held back, and a runnable is posted to run 5000 ms
                // later.
                transitionActivity.postponeEnterTransition();
                new Handler().postDelayed(new c.r.h.c0.a(sharedElementHelper), 5000L);
            }
            detailsPresenter.k = sharedElementHelper;
            detailsPresenter.l = true;
            // Actions chosen on the overview row go to PlaybackActionListener.
            detailsPresenter.h = new PlaybackActionListener(this);

            presenterSelector.c(c.r.h.o_2.class, detailsPresenter);



            String[] gridViewRowTitle = {getString(2131952082)};

            // Loaded once and kept in MovieRepository.movies; later calls reuse the same list.
            if(MovieRepository.movies==null) {
                MovieRepository.movies = MovieRepository.loadMovies();
            }

            List<Movie> list = MovieRepository.movies;
            // Shuffles the shared list in place, so the order changes for every reader of
            // MovieRepository.movies.
            Collections.shuffle(list);
            c.r.h.d_2 listRowAdapter = new c.r.h.d_2(new CardPresenter());
            // Ten cards come from the first five movies, each used twice (j % 5 runs 0..4, then
            // 0..4 again). The list needs at least five entries or get() throws.
            for (int j = 0; j < 10; j++) {
                listRowAdapter.f(list.get(j % 5));
            }
            c.r.h.i0 header = new c.r.h.i0(0L, gridViewRowTitle[0]);
            rowsAdapter.f(new c.r.h.s0(header, listRowAdapter));




            presenterSelector.c(c.r.h.s0.class, new c.r.h.t0());

            // set the rows adapter and align the details row of every full width presenter
            c.r.h.w0 adapter = rowsAdapter;
            e0 = adapter;
            c.r.h.n1[] presenters = adapter.b.b();
            if (presenters != null) {
                for (int i = 0; i < presenters.length; i++) {
                    c.r.h.n1 presenter = presenters[i];
                    // Only presenters of type c.r.h.z get the two alignment entries. They are
                    // stored under c.r.h.o0 in a map created on first use.
                    if (presenter instanceof c.r.h.z) {
                        c.r.h.o0 rowPresenter = new c.r.h.o0();
                        c.r.h.o0.a detail = new c.r.h.o0.a();
                        detail.a = R.id.details_frame;
                        // The offsets are negated leanback dimensions, one for the detail frame
                        // and one for the description.
                        detail.c = -getResources().getDimensionPixelSize(androidx.leanback.R.dimen.lb_details_v2_align_pos_for_actions);
                        detail.a(0.0f);

                        c.r.h.o0.a description = new c.r.h.o0.a();
                        description.a = R.id.details_frame;
                        description.b = R.id.details_overview_description;

                        description.c = -getResources().getDimensionPixelSize(R.dimen.lb_details_v2_align_pos_for_description);
                        description.a(0.0f);

                        rowPresenter.a = new c.r.h.o0.a[]{detail, description};
                        if (presenter.a_4 == null) {
                            presenter.a_4 = new HashMap<>();
                        }
                        presenter.a_4.put(c.r.h.o0.class, rowPresenter);
                    }
                }
            } else {
                Log.e("DetailsSupportFragment", "PresenterSelector.getPresenters() not implemented");
            }
            c.r.b.c0 rowsFragment = this.d0;
            // The rows fragment is updated only if it exists and holds a different adapter.
            if (rowsFragment != null && rowsFragment.l != adapter) {
                rowsFragment.l = adapter;
                rowsFragment.D();
            }


            Movie item = movie;
            c.r.b.r backgroundManager2 = backgroundManager;

            int deltaBounds = backgroundManager2.a.getContext().getResources().
                    getDimensionPixelSize(androidx.leanback.R.dimen.lb_details_cover_drawable_parallax_movement);
            c.r.c.d_2 coverBitmap = new c.r.c.d_2();
            ColorDrawable coverDrawable = new ColorDrawable();
            // Animates from 0 to minus the parallax dimension, so 120 px gives 0 to -120.
            c.r.h.f1.b_2 bitmapParallaxEffect = new c.r.h.f1.b_2
                    (coverBitmap, PropertyValuesHolder.ofInt(c.r.c.d_2.a, 0, (int) -deltaBounds));



            // Built only while backgroundManager2.b is still null, so a later run keeps the first
            // setup.
            if (backgroundManager2.b == null) {


                if (backgroundManager2.d != null) {
                    coverBitmap.a(backgroundManager2.d);
                }


                c.r.h.q parallaxManager = new c.r.h.q(backgroundManager2.a.getContext(),
                        backgroundManager2.a.H(), coverBitmap, coverDrawable,
                        bitmapParallaxEffect
                );

                backgroundManager2.b = parallaxManager;
                c.r.b.n_2 fragment = backgroundManager2.a;
                View view = fragment.Z;
                // The background goes on the view only if the view exists. The field assignment
                // below happens either way.
                if (view != null) {
                    view.setBackground(parallaxManager);
                }
                fragment.a0 = parallaxManager;

                backgroundManager2.c = new c.r.b.m_2(
                        null, backgroundManager2.a.H(),
                        backgroundManager2.b.a(0).d);
            }






            String backdrop = item.backgroundUrl;
            RequestBuilder dr2 = ((RequestBuilder) ((RequestBuilder) Glide.with(getActivity())
                    .asBitmap()
                    .centerCrop()).error(2131231457))
                    .load(backdrop);
            // The backdrop loads separately from the poster, into MazeBitmapTarget, with the same
            // placeholder id.
            dr2.into(new MazeBitmapTarget(this));

            // item click listener for the related rows
            PresenterItemClickListener itemClickListener = new PresenterItemClickListener();
            // The listener is replaced only when different, and passed to this.d0 only if that is
            // non-null.
            if (g0 != itemClickListener) {
                g0 = itemClickListener;
                c.r.b.c0 clickRowsFragment = this.d0;
                if (clickRowsFragment != null) {
                    clickRowsFragment.H(itemClickListener);
                }
            }

        }
        else {

            // No movie: nothing is built and BackgroundImageActivity is started.
            Intent intent = new Intent(getActivity(), BackgroundImageActivity.class);
            startActivity(intent);


            }
    }

    /**
     * Reacts to Movie items only; clicks on anything else are ignored.
     */
    private final class PresenterItemClickListener implements c.r.h.b1 {
        public PresenterItemClickListener() {
        }

        @Override
        public void a(c.r.h.n1.a viewHolder, Object item,
                                  c.r.h.v1.b_2 rowViewHolder, Object row) {
            c.r.h.s1 rowItem = (c.r.h.s1) row;


            if (item instanceof Movie) {
                Log.d("VideoDetailsFragment", "Item: " + item.toString());
                Intent intent = new Intent(getActivity(), TvDetailsActivity.class);
                intent.putExtra(getResources().getString(2131951982), movie);

                // The shared element name "hero" matches the one given to the transition helper in
                // onCreate.
                Bundle bundle = ActivityOptions.makeSceneTransitionAnimation(
                        getActivity(),
                        ((c.r.h.k0) viewHolder.a).getMainImageView(),
                        "hero").toBundle();
                getActivity().startActivity(intent, bundle);
            }


        }
    }


}
