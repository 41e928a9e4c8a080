/*
 * Leanback browse screen. When the host activity is created, it attaches the window background,
 * styles the headers, builds six movie rows plus a preferences row, and installs the click and
 * selection listeners. Selecting a movie starts a 300 ms timer whose task posts to the handler and
 * loads that movie's background through Glide into BackgroundImageTarget. Each new selection
 * cancels the earlier timer, so only the last of several quick selections loads. Clicking a movie
 * opens its details with a shared-element transition.
 */
package app.activity.callbacks;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.leanback.app.BackgroundManager;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import com.renlabex.j_activity.BrowseErrorActivity;
import com.renlabex.j_activity.TvDetailsActivity;

import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * Loads a grid of cards with movies to browse.
 */
public class MainFragment extends BrowseSupportFragment {
    private static final String TAG = "MainFragment";

    /**
     * Pending background-load timer; replaced on each movie selection and cancelled once its load
     * starts or the fragment is destroyed.
     */
    public Timer timer;
    /**
     * Screen size, filled in by prepareBackgroundManager and used as the pixel size of each
     * background request.
     */
    public DisplayMetrics metrics;
    /**
     * Background URL of the last selected movie; UpdateBackgroundTask reads it when it fires, not
     * when it is scheduled.
     */
    public String currentUrl;
    /**
     * Fallback that Glide shows when a background image fails to load.
     */
    public Drawable backgroundDrawable;
    /**
     * Created with the fragment, so it posts to the Looper of the thread that constructed it; used
     * to move timer callbacks off the Timer thread.
     */
    public final Handler handler = new Handler();
    public BackgroundManager backgroundManager;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate");
        super.onActivityCreated(savedInstanceState);

        // Must run before loadRows and the listeners, because the selection task reads
        // backgroundManager, metrics and backgroundDrawable.
        prepareBackgroundManager();

        setupUIElements();

        loadRows();

        setupEventListeners();
    }

    private void prepareBackgroundManager() {

        // Reuses the manager of this activity if there is one rather than creating a second one.
        backgroundManager = BackgroundManager.getInstance(getActivity());

        // Attach the background manager to the window's decor view
        backgroundManager.attach(getActivity().getWindow());

        backgroundDrawable = getActivity().getDrawable(2131231457);

        metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    private void setupUIElements() {
        setTitle(getString(2131951701));
        setHeadersState(HEADERS_ENABLED);
        setHeadersTransitionOnBackEnabled(true);

        // set headers background color
        setBrandColor(ContextCompat.getColor(getActivity(), 2131099821));

        // set search icon color
        setSearchAffordanceColor(ContextCompat.getColor(getActivity(), 2131100015));
    }

    private void loadRows() {
        // Rows index this list with j % 5 and headers read categories[0..5], so at least five
        // movies and six categories are needed.
        List<Movie> list = MovieRepository.getMovies();

        ArrayObjectAdapter rowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());
        CardPresenter cardPresenter = new CardPresenter();

        int i;
        for (i = 0; i < 6; i++) {
            // Row 0 keeps repository order; each later row shuffles the same list in place, so
            // every row shows the first five movies of a new order.
            if (i != 0) {
                Collections.shuffle(list);
            }
            ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(cardPresenter);
            // Fifteen cards cycle through five movies: j = 0..14 gives indices 0,1,2,3,4,0,1,… so
            // each of the five appears three times.
            for (int j = 0; j < 15; j++) {
                listRowAdapter.add(list.get(j % 5));
            }
            HeaderItem header = new HeaderItem(i, MovieRepository.categories[i]);
            rowsAdapter.add(new ListRow(header, listRowAdapter));
        }

        // The loop leaves i at 6, so the preferences header gets id 6, one past the last movie
        // row.
        HeaderItem gridHeader = new HeaderItem(i, "PREFERENCES");

        GridItemPresenter mGridPresenter = new GridItemPresenter();
        ArrayObjectAdapter gridRowAdapter = new ArrayObjectAdapter(mGridPresenter);
        gridRowAdapter.add(getResources().getString(2131951883));
        // ItemClickListener matches this same string to open BrowseErrorActivity.
        gridRowAdapter.add(getString(2131951803));
        gridRowAdapter.add(getResources().getString(2131952071));
        rowsAdapter.add(new ListRow(gridHeader, gridRowAdapter));

        setAdapter(rowsAdapter);
    }

    private void setupEventListeners() {
        SearchClickListener searchClickListener = new SearchClickListener(this);
        setOnSearchClickedListener(searchClickListener);
        ItemClickListener itemClickListener = new ItemClickListener();
        setOnItemViewClickedListener(itemClickListener);
        setOnItemViewSelectedListener(new ItemSelectedListener());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops a pending background load so its task does not fire after the fragment is gone.
        if (timer != null) {
            Log.d(TAG, "onDestroy: " + timer.toString());
            timer.cancel();
        }
    }

    public final class ItemSelectedListener implements OnItemViewSelectedListener {

        @Override
        public void onItemSelected(
                Presenter.ViewHolder itemViewHolder,
                Object item,
                RowPresenter.ViewHolder rowViewHolder,
                Row row) {
            Row rowHolder = row;

            if (item instanceof Movie) {
                currentUrl = ((Movie) item).backgroundImageUrl;
                // A cancelled Timer cannot schedule again, so a new one is made for each
                // selection; this debounces fast scrolling to the last selection.
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                UpdateBackgroundTask updateBackgroundTask = new UpdateBackgroundTask();
                timer.schedule(updateBackgroundTask, 300);
            }
        }
    }

    public final class ItemClickListener implements OnItemViewClickedListener {

        @Override
        public void onItemClicked(Presenter.ViewHolder itemViewHolder,
                      Object item,
                      RowPresenter.ViewHolder rowViewHolder, Row row) {
            Row rowHolder = row;

            if (item instanceof Movie) {
                Movie movie = (Movie) item;
                Log.d(TAG, "Item: " + item.toString());
                Intent intent = new Intent(getActivity(), TvDetailsActivity.class);
                intent.putExtra("Movie", movie);

                // The card's main image is the shared element named "hero"; the cast requires
                // movie cards to be ImageCardView instances.
                Bundle bundle = ActivityOptions.makeSceneTransitionAnimation(
                        getActivity(),
                        ((ImageCardView) itemViewHolder.view).getMainImageView(),
                        "hero"
                ).toBundle();
                getActivity().startActivity(intent, bundle);
            } else if (item instanceof String) {
                String title = (String) item;
                // The test is contains, not equals, so any title holding this string opens the
                // error screen; every other preference title only shows a toast.
                if (title.contains(getString(2131951803))) {
                    Intent intent = new Intent(getActivity(), BrowseErrorActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), title, Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }
    }

    public class UpdateBackgroundTask extends TimerTask {

        @Override
        public void run() {
            // TimerTask runs on the Timer's own thread; posting to handler moves the Glide request
            // and the view update onto the handler's thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The URL is read here, so a selection made after scheduling but before this
                    // runs decides which image loads.
                    String url = currentUrl;
                    int width = metrics.widthPixels;
                    int height = metrics.heightPixels;
                    // centerCrop fills width × height and crops the overflow; error() swaps in
                    // backgroundDrawable if loading fails.
                    RequestBuilder options = (RequestBuilder) ((RequestBuilder)
                            Glide.with(getActivity())
                                    .load(url)
                                    .centerCrop()).error(backgroundDrawable);
                    options.into(new BackgroundImageTarget(MainFragment.this, width, height));
                    // The task is one-shot, so the timer is cancelled once the load has been
                    // started.
                    timer.cancel();
                }
            });
        }
    }

    /**
     * Shows preference strings as 200 × 200 px focusable tiles with white centred text; binding
     * only sets the text, and unbinding has nothing to release.
     */
    public class GridItemPresenter extends Presenter {

        @Override
        public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        }

        @Override
        public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(200, 200));
            // Focusable, including in touch mode, so D-pad navigation can land on the tile and
            // click it.
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.setBackgroundColor(ContextCompat.getColor(getActivity(), 2131099759));
            view.setTextColor(Color.WHITE);
            view.setGravity(Gravity.CENTER);
            return new Presenter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
            TextView textView = (TextView) viewHolder.view;
            textView.setText((String) item);
        }
    }
}
