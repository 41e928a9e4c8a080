/*
 * Builds a leanback details screen for the movie passed in the hosting activity's intent. onCreate
 * creates the rows adapter and adds an overview row with a poster and three actions, then adds one
 * row of ten related movie cards. After that it sets the adapter and loads a parallax backdrop.
 * The poster finishes loading later through DetailsImageTarget, which reads rowsAdapter. Action
 * clicks go to PlaybackActionListener, which reads movie, and card clicks open TvDetailsActivity
 * with a shared-element transition. Without a movie in the intent, no rows are built and
 * BackgroundImageActivity starts instead.
 */
package app.activity.callbacks;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.leanback.app.DetailsSupportFragment;
import androidx.leanback.app.DetailsSupportFragmentBackgroundController;
import androidx.leanback.widget.Action;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ClassPresenterSelector;
import androidx.leanback.widget.DetailsOverviewRow;
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter;
import androidx.leanback.widget.FullWidthDetailsOverviewSharedElementHelper;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import com.renlabex.j_activity.TvDetailsActivity;

import java.util.Collections;
import java.util.List;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class VideoDetailsFragment extends DetailsSupportFragment {


    /**
     * Maps each row class to its presenter. It is filled after the rows are added but before
     * setAdapter.
     */
    public ClassPresenterSelector presenterSelector;

    /**
     * These are the action ids that PlaybackActionListener matches; only 1 gets special handling.
     */
    private static final int ACTION_WATCH_TRAILER = 1;
    private static final int ACTION_RENT = 2;
    private static final int ACTION_BUY = 3;

    /**
     * Shared with DetailsImageTarget, which notifies it when the poster loads. It stays null when
     * no movie was passed.
     */
    public ArrayObjectAdapter rowsAdapter;
    public Movie movie;

    public DetailsSupportFragmentBackgroundController backgroundManager;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("VideoDetailsFragment", "onCreate DetailsFragment");
        super.onCreate(savedInstanceState);




        backgroundManager = new DetailsSupportFragmentBackgroundController(this);


        // The extra name must match the caller's. A missing extra gives null, and a non-Movie
        // value throws ClassCastException.
        movie = (Movie) getActivity().getIntent().getSerializableExtra("Movie");


        if (movie != null) {
            presenterSelector = new ClassPresenterSelector();


            rowsAdapter = new ArrayObjectAdapter(presenterSelector);
            Log.d("VideoDetailsFragment", "doInBackground: " + movie.toString());
            DetailsOverviewRow detailsOverview = new DetailsOverviewRow(movie);



            // The placeholder is set before the poster load and uses the same resource id passed
            // to error(...) on the request.
            detailsOverview.setImageDrawable(getActivity().getDrawable(2131231457));
            // Converts 274 density-independent units to pixels and rounds the result: density 2.0
            // gives 548 and density 1.5 gives 411. Width and height are equal, so the target is
            // square.
            int width = Math.round( (float) 274 * getActivity().getApplicationContext().getResources().getDisplayMetrics().density);
            int height = Math.round((float) 274 * getActivity().getApplicationContext().getResources().getDisplayMetrics().density);
            // Loaded as a Drawable, which DetailsImageTarget casts to. On failure, the same
            // resource as the placeholder is shown.
            RequestBuilder dr = (RequestBuilder) ((RequestBuilder) Glide.with(getActivity())
                    .load(movie.posterUrl)
                    .centerCrop()).error(2131231457);
            dr.into(new DetailsImageTarget(this, width, height, detailsOverview));




            ArrayObjectAdapter actionAdapter = new ArrayObjectAdapter();

            // Ids 1 to 3 come from the constants, and each label and subtitle comes from a string
            // resource.
            actionAdapter.add(new Action(ACTION_WATCH_TRAILER, getResources().getString(2131952142), getResources().getString(2131952143)));
            actionAdapter.add(new Action(ACTION_RENT, getResources().getString(2131952085), getResources().getString(2131952086)));
            actionAdapter.add(new Action(ACTION_BUY,  getResources().getString(2131951703),  getResources().getString(2131951704)));

            // attach the actions adapter and notify the row's listeners
            detailsOverview.setActionsAdapter(actionAdapter);

            rowsAdapter.add(detailsOverview);






            // A full-width presenter that wraps DetailPresenter for the description area.
            FullWidthDetailsOverviewRowPresenter detailsPresenter =
                    new FullWidthDetailsOverviewRowPresenter(new DetailPresenter());

            detailsPresenter.setBackgroundColor(ContextCompat.getColor(getActivity(), 2131100020));

            // shared element transition for the poster image
            FullWidthDetailsOverviewSharedElementHelper sharedElementHelper = new FullWidthDetailsOverviewSharedElementHelper();
            // The enter transition is held back until the poster is ready, at most 5000 ms.
            sharedElementHelper.setSharedElementEnterTransition(getActivity(), "hero");
            detailsPresenter.setListener(sharedElementHelper);
            // Lets this row take part in the fragment's entrance transition.
            detailsPresenter.setParticipatingEntranceTransition(true);
            detailsPresenter.setOnActionClickedListener(new PlaybackActionListener(this));

            presenterSelector.addClassPresenter(DetailsOverviewRow.class, detailsPresenter);



            String[] gridViewRowTitle = {getString(2131952082)};

            // Kept in MovieRepository.movies once a home reply is loaded; later calls reuse the same list.
            List<Movie> list = MovieRepository.getMovies();
            // Shuffles the returned list in place, so which five movies head it changes between
            // calls.
            Collections.shuffle(list);
            ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(new CardPresenter());
            // Builds ten cards from the first five entries: j % 5 yields 0,1,2,3,4,0,1,2,3,4, so
            // each movie appears twice. The list needs at least five movies, or get throws.
            for (int j = 0; j < 10; j++) {
                listRowAdapter.add(list.get(j % 5));
            }
            HeaderItem header = new HeaderItem(0L, gridViewRowTitle[0]);
            rowsAdapter.add(new ListRow(header, listRowAdapter));




            presenterSelector.addClassPresenter(ListRow.class, new ListRowPresenter());

            // set the rows adapter; it aligns the details row of every full width presenter
            setAdapter(rowsAdapter);


            Movie item = movie;
            // Parallax is enabled before the backdrop bitmap arrives.
            backgroundManager.enableParallax();

            String backdrop = item.backgroundUrl;
            // The backdrop is requested as a Bitmap, unlike the poster, and handed to
            // MazeBitmapTarget together with this fragment.
            RequestBuilder dr2 = ((RequestBuilder) ((RequestBuilder) Glide.with(getActivity())
                    .asBitmap()
                    .centerCrop()).error(2131231457))
                    .load(backdrop);
            dr2.into(new MazeBitmapTarget(this));

            // item click listener for the related rows
            PresenterItemClickListener itemClickListener = new PresenterItemClickListener();
            setOnItemViewClickedListener(itemClickListener);

        }
        else {

            // Without a movie, the fragment sets no adapter and starts BackgroundImageActivity
            // instead.
            Intent intent = new Intent(getActivity(), BackgroundImageActivity.class);
            startActivity(intent);


            }
    }

    /**
     * Opens TvDetailsActivity for a clicked related card.
     */
    private final class PresenterItemClickListener implements OnItemViewClickedListener {
        public PresenterItemClickListener() {
        }

        @Override
        public void onItemClicked(Presenter.ViewHolder viewHolder, Object item,
                                  RowPresenter.ViewHolder rowViewHolder, Row row) {
            Row rowItem = row;


            // Clicks on anything other than a Movie, such as the overview row, are ignored.
            if (item instanceof Movie) {
                Log.d("VideoDetailsFragment", "Item: " + item.toString());
                Intent intent = new Intent(getActivity(), TvDetailsActivity.class);
                // The extra key comes from a string resource, not from the literal Movie key read
                // in onCreate.
                intent.putExtra(getResources().getString(2131951982), (Movie) item);

                // The transition name hero matches the one given to the shared element helper, so
                // the card image animates into the next details screen. viewHolder.view must be an
                // ImageCardView for this cast to succeed.
                Bundle bundle = ActivityOptions.makeSceneTransitionAnimation(
                        getActivity(),
                        ((ImageCardView) viewHolder.view).getMainImageView(),
                        "hero").toBundle();
                getActivity().startActivity(intent, bundle);
            }


        }
    }


}
