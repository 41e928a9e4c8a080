package app.activity.callbacks;

import android.app.Activity;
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

import androidx.leanback.widget.SearchOrbView;
import androidx.leanback.widget.TitleView$a;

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
public class MainFragment extends c.r.b.h_2 {
    private static final String TAG = "MainFragment";

    public Timer timer;
    public DisplayMetrics metrics;
    public String currentUrl;
    public Drawable backgroundDrawable;
    /**
     * Bound to the looper of the thread that constructs the fragment. UpdateBackgroundTask posts
     * to it from the Timer thread.
     */
    public final Handler handler = new Handler();
    public c.r.b.b_2 backgroundManager;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate");
        super.onActivityCreated(savedInstanceState);

        // Order matters. The background manager, placeholder drawable and metrics set here are
        // read later by the background update task.
        prepareBackgroundManager();

        setupUIElements();

        loadRows();

        setupEventListeners();
    }

    private void prepareBackgroundManager() {

        Activity activity = getActivity();
        c.r.b.b_2 manager;
        String fragmentTag = c.r.b.b_2.a_4;
        c.r.b.a fragment = (c.r.b.a) activity.getFragmentManager().findFragmentByTag(fragmentTag);
        // Reuses the manager held by an existing fragment under the manager's tag rather than
        // creating a second one for this activity.
        if (fragment == null || (manager = fragment.l) == null) {
            manager = new c.r.b.b_2(activity);
        }
        backgroundManager = manager;

        // Attach the background manager to the window's decor view
        View decorView = getActivity().getWindow().getDecorView();
        // A manager can be attached only once, and attaching one that is already attached throws.
        if (manager.i) {
            throw new IllegalStateException("Already attached to " + manager.d);
        }
        manager.d = decorView;
        manager.i = true;
        Drawable currentDrawable = manager.e.b;
        // Works on a mutated copy, so later changes do not touch the shared original drawable.
        manager.h = currentDrawable == null ? null : currentDrawable.getConstantState().newDrawable().mutate();
        manager.f();

        backgroundDrawable = getActivity().getDrawable(2131231457);

        metrics = new DisplayMetrics();
        // Screen size in pixels, later used as the target size for background images.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    private void setupUIElements() {
        w(getString(2131951701));
        Q(1);
        c0 = true;

        // set headers background color
        Y = ContextCompat.getColor(getActivity(), 2131099821);
        // Also pushes the color into the rows page S when it exists. Its container is repainted
        // only once that container is present.
        Z = true;
        c.r.b.t rowsPage = S;
        if (rowsPage != null) {
            rowsPage.z = Y;
            rowsPage.A = true;
            ViewGroup container = rowsPage.m;
            if (container != null) {
                container.setBackgroundColor(Y);
                rowsPage.E(rowsPage.z);
            }
        }

        // set search icon color
        int searchColor = ContextCompat.getColor(getActivity(), 2131100015);
        SearchOrbView.c_2 searchColors = p = new SearchOrbView.c_2(searchColor, searchColor, 0);
        q_2 = true;
        c.r.h.m2 titleView = o;
        if (titleView != null) {
            ((TitleView$a) titleView).this$0.setSearchAffordanceColors(searchColors);
        }
    }

    private void loadRows() {
        // Assumes at least 5 movies and at least 6 categories, because j % 5 indexes the list and
        // i indexes categories.
        List<Movie> list = MovieRepository.getMovies();

        c.r.h.d_2 rowsAdapter = new c.r.h.d_2(new c.r.h.t0());
        CardPresenter cardPresenter = new CardPresenter();

        int i;
        for (i = 0; i < 6; i++) {
            if (i != 0) {
                // Row 0 keeps the repository order. Rows 1 to 5 shuffle the returned list in
                // place, so each row starts from the previous row's order.
                Collections.shuffle(list);
            }
            c.r.h.d_2 listRowAdapter = new c.r.h.d_2(cardPresenter);
            // Each row has 15 cards, which are the first 5 movies repeated three times. For j =
            // 0..14, the indexes run 0,1,2,3,4,0,1,... up to 4.
            for (int j = 0; j < 15; j++) {
                listRowAdapter.f(list.get(j % 5));
            }
            c.r.h.i0 header = new c.r.h.i0(i, MovieRepository.categories[i]);
            rowsAdapter.f(new c.r.h.s0(header, listRowAdapter));
        }

        // i is 6 after the loop, so the preferences header gets id 6, one past the last category
        // row.
        c.r.h.i0 gridHeader = new c.r.h.i0(i, "PREFERENCES");

        GridItemPresenter mGridPresenter = new GridItemPresenter();
        c.r.h.d_2 gridRowAdapter = new c.r.h.d_2(mGridPresenter);
        gridRowAdapter.f(getResources().getString(2131951883));
        gridRowAdapter.f(getString(2131951803));
        gridRowAdapter.f(getResources().getString(2131952071));
        rowsAdapter.f(new c.r.h.s0(gridHeader, gridRowAdapter));

        V = rowsAdapter;
        c.r.h.o1 presenterSelector = rowsAdapter.b;
        // The rows adapter must carry a presenter selector, and a null one throws.
        if (presenterSelector == null) {
            throw new IllegalArgumentException("Adapter.getPresenterSelector() is null");
        }
        // Wrap the adapter's presenters with one extra presenter appended
        if (presenterSelector != W) {
            // Skipped when presenterSelector is already the one stored in W.
            W = presenterSelector;
            c.r.h.n1[] presenters = presenterSelector.b();
            c.r.h.m0 appendedPresenter = new c.r.h.m0();
            // The array has one slot more than the selector's presenters. For example, 2
            // presenters give an array of 3, with the appended presenter at index 2.
            int count = presenters.length + 1;
            c.r.h.n1[] allPresenters = new c.r.h.n1[count];
            System.arraycopy(allPresenters, 0, presenters, 0, presenters.length);
            allPresenters[count - 1] = appendedPresenter;
            V.d(new c.r.b.i_2(this, presenterSelector, appendedPresenter, allPresenters));
        }
        // Before the view exists, only the adapter is stored. X() and handing V to S run once
        // there is a view.
        if (getView() != null) {
            X();
            S.A(V);
        }
    }

    private void setupEventListeners() {
        SearchClickListener searchClickListener = new SearchClickListener(this);
        // Each listener is stored on the fragment first. It is pushed to the title view or row
        // host only if that already exists.
        r_2 = searchClickListener;
        c.r.h.m2 titleView = o;
        if (titleView != null) {
            ((TitleView$a) titleView).this$0.setOnSearchClickedListener(searchClickListener);
        }
        ItemClickListener itemClickListener = new ItemClickListener();
        k0 = itemClickListener;
        c.r.b.h_2.t listener = T;
        if (listener != null) {
            ((c.r.b.c0.c_2) listener).a.H(itemClickListener);
        }
        j0 = new ItemSelectedListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels the timer so that a pending background update is not run after destruction.
        if (timer != null) {
            Log.d(TAG, "onDestroy: " + timer.toString());
            timer.cancel();
        }
    }

    /**
     * Debounces background changes. Each selected Movie cancels the previous timer and schedules
     * an update 300 ms later, so fast scrolling loads only the last selection. Non-Movie items
     * leave the background and any pending timer untouched.
     */
    public final class ItemSelectedListener implements c.r.h.c1 {

        @Override
        public void a(
                c.r.h.n1.a itemViewHolder,
                Object item,
                c.r.h.v1.b_2 rowViewHolder,
                Object row) {
            c.r.h.s1 rowHolder = (c.r.h.s1) row;

            if (item instanceof Movie) {
                currentUrl = ((Movie) item).backgroundImageUrl;
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                UpdateBackgroundTask updateBackgroundTask = new UpdateBackgroundTask();
                timer.schedule(updateBackgroundTask, 300);
            }
        }
    }

    /**
     * Movie cards open the details screen with a shared-element transition named "hero". String
     * cards open the error screen when they contain the resource string, and otherwise just show
     * their text in a toast.
     */
    public final class ItemClickListener implements c.r.h.b1 {

        @Override
        public void a(c.r.h.n1.a itemViewHolder,
                      Object item,
                      c.r.h.v1.b_2 rowViewHolder, Object row) {
            c.r.h.s1 rowHolder = (c.r.h.s1) row;

            if (item instanceof Movie) {
                Movie movie = (Movie) item;
                Log.d(TAG, "Item: " + item.toString());
                Intent intent = new Intent(getActivity(), TvDetailsActivity.class);
                intent.putExtra("Movie", movie);

                Bundle bundle = ActivityOptions.makeSceneTransitionAnimation(
                        getActivity(),
                        ((c.r.h.k0) itemViewHolder.a).getMainImageView(),
                        "hero"
                ).toBundle();
                getActivity().startActivity(intent, bundle);
            } else if (item instanceof String) {
                String title = (String) item;
                // Uses contains rather than equals, so any title that includes the resource string
                // matches.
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

    /**
     * Runs on the Timer thread, so the image request is posted to the handler. currentUrl is read
     * when the post runs, so the latest selection wins.
     */
    public class UpdateBackgroundTask extends TimerTask {

        @Override
        public void run() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String url = currentUrl;
                    int width = metrics.widthPixels;
                    int height = metrics.heightPixels;
                    RequestBuilder options = (RequestBuilder) ((RequestBuilder)
                            Glide.with(getActivity())
                                    .load(url)
                                    .centerCrop()).error(backgroundDrawable);
                    options.into(new BackgroundImageTarget(MainFragment.this, width, height));
                    // One-shot: the timer is no longer needed once the request is issued, and the
                    // next selection creates a new one.
                    timer.cancel();
                }
            });
        }
    }

    /**
     * Presenter for the preferences row: focusable 200x200-pixel tiles with centered white text on
     * a fixed background color.
     */
    public class GridItemPresenter extends c.r.h.n1 {

        @Override
        public void e(c.r.h.n1.a viewHolder) {
        }

        @Override
        public c.r.h.n1.a d(ViewGroup parent) {
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(200, 200));
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.setBackgroundColor(ContextCompat.getColor(getActivity(), 2131099759));
            view.setTextColor(Color.WHITE);
            view.setGravity(Gravity.CENTER);
            return new c.r.h.n1.a(view);
        }

        @Override
        public void c(c.r.h.n1.a viewHolder, Object item) {
            TextView textView = (TextView) viewHolder.a;
            textView.setText((String) item);
        }
    }
}
