/*
 * Walks through the TV screens under Robolectric. The launcher intent resolves to
 * BrowseErrorActivity, whose MainFragment fills the catalogue rows from the stub server. A clicked
 * card opens TvDetailsActivity, its first action opens PlaybackActivity, and a related card opens
 * another details screen. StubServer.follow takes each activity started by the previous one and
 * builds it. setUp clears the static MovieRepository.movies and the HomeCache singleton's home
 * response, so one test's catalogue does not carry into the next; the other tests cover the paid
 * catalogue, the timed error screen and details opened without a video.
 */
package com.renlabex.j_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.AbstractDetailsDescriptionPresenter;
import androidx.leanback.widget.Action;
import androidx.leanback.widget.DetailsOverviewRow;
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

import com.renlabex.v2_mkiddo.model.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import app.activity.callbacks.BackgroundImageActivity;
import app.activity.callbacks.CardPresenter;
import app.activity.callbacks.DetailPresenter;
import app.activity.callbacks.ErrorFragment;
import app.activity.callbacks.MainFragment;
import app.activity.callbacks.Movie;
import app.activity.callbacks.MovieRepository;
import app.activity.callbacks.PlaybackFragment;
import app.activity.callbacks.VideoDetailsFragment;
import app.download.AppUtils;
import app.download.HomeCache;
import testsupport.Session;
import testsupport.StubServer;

/** The TV screens, from the TV launcher's start and the catalogue's rows to a video's details and its playback. */
@RunWith(RobolectricTestRunner.class)
public class BrowseErrorActivityTest {
    /**
     * The titles an unpaid user may see. Every card in the first row must be one of these.
     */
    private static final List<String> FREE_MEDIA = Arrays.asList("The Busy Bee", "Rainy Day Puddles", "The Clever Crow",
            "Twinkle Little Star", "Five Little Ducks", "Kiddo Friends: A New Home", "Kiddo Friends: The Picnic");

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        Session.signInWithChild();
        MovieRepository.movies = null;
        HomeCache.getInstance().homeResponse = null;
    }

    /**
     * Returns the first attached fragment of the given class, or null if there is none. type.cast
     * gives a typed result without an unchecked cast.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    @Test
    public void aVideoChosenOnTheRowsShowsItsDetailsAndPlays() {
        Intent tv = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Asks the package manager which activity answers the leanback launcher intent in this
        // package. get(0) throws if no activity declares it.
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(tv, 0).get(0).activityInfo.name;
        assertEquals(BrowseErrorActivity.class.getName(), name);
        // setClassName turns the category intent into an explicit one for the same activity the
        // launcher would start.
        BrowseErrorActivity browse = Robolectric.buildActivity(BrowseErrorActivity.class, tv.setClassName(tv.getPackage(), name)).setup().get();
        MainFragment main = fragment(browse, MainFragment.class);
        ObjectAdapter rows = main.getAdapter();
        // The catalogue has seven rows, with "Cartoons" first.
        assertEquals(7, rows.size());
        ListRow first = (ListRow) rows.get(0);
        assertEquals("Cartoons", first.getHeaderItem().getName());
        for (int i = 0; i < first.getAdapter().size(); i++) {        // free videos and songs only, for an unpaid user
            assertTrue(FREE_MEDIA.contains(((Movie) first.getAdapter().get(i)).title));
        }

        Movie movie = (Movie) first.getAdapter().get(0);
        // The click listener gets a real card view holder built on a throwaway FrameLayout, the
        // movie as the item, no row view holder, and the row itself.
        main.getOnItemViewClickedListener().onItemClicked(
                new CardPresenter().onCreateViewHolder(new FrameLayout(browse)), movie, null, first);
        TvDetailsActivity details = StubServer.follow(browse, TvDetailsActivity.class).get();
        VideoDetailsFragment info = fragment(details, VideoDetailsFragment.class);
        assertEquals(movie.title, info.movie.title);
        DetailsOverviewRow overview = (DetailsOverviewRow) info.rowsAdapter.get(0);
        // Row 0 of the details adapter is the overview and row 1 is the related videos, with 10
        // cards.
        assertEquals(10, ((ListRow) info.rowsAdapter.get(1)).getAdapter().size());

        ((FullWidthDetailsOverviewRowPresenter) info.presenterSelector.getPresenter(overview))
                .getOnActionClickedListener().onActionClicked((Action) overview.getActionsAdapter().get(0));
        // The overview's first action leads to PlaybackActivity, which is then built from that
        // start.
        PlaybackActivity playback = StubServer.follow(details, PlaybackActivity.class).get();
        PlaybackFragment player = fragment(playback, PlaybackFragment.class);
        // The player's title and subtitle come from the movie's title and studio.
        assertEquals(movie.title, player.playerController.getTitle().toString());
        assertEquals(movie.studio, player.playerController.getSubtitle().toString());

        DetailPresenter description = new DetailPresenter();            // the overview's text: the duration line, then the description
        // The presenter is built and bound by hand, outside the details screen, so the test can
        // read what it writes into the holder's subtitle and body views.
        AbstractDetailsDescriptionPresenter.ViewHolder text =
                (AbstractDetailsDescriptionPresenter.ViewHolder) description.onCreateViewHolder(new FrameLayout(details));
        description.onBindViewHolder(text, movie);
        assertEquals(movie.subtitle, text.getSubtitle().getText().toString());
        assertEquals(movie.description, text.getBody().getText().toString());

        ListRow related = (ListRow) info.rowsAdapter.get(1);             // a related card opens its own details
        Movie other = null;
        // Keeps the last card whose title differs from the chosen movie's, so the click opens a
        // different video.
        for (int i = 0; i < related.getAdapter().size(); i++) {
            Movie card = (Movie) related.getAdapter().get(i);
            if (!card.title.equals(movie.title)) other = card;
        }
        info.getOnItemViewClickedListener().onItemClicked(
                new CardPresenter().onCreateViewHolder(new FrameLayout(details)), other, null, related);
        // Following from the first details screen again gives the new details screen, now showing
        // the other video.
        assertEquals(other.title, fragment(StubServer.follow(details, TvDetailsActivity.class).get(), VideoDetailsFragment.class).movie.title);
    }

    /** The payment gate's other side: for a paying parent the TV screens also take the premium videos and songs. */
    @Test
    public void aPayingParentAlsoGetsThePremiumVideos() {
        UserInfo user = AppUtils.getUserInfo(RuntimeEnvironment.getApplication());
        // Payment status 1 is saved before the activity is built, so the catalogue load sees a
        // paying user.
        user.setPaymentStatus(1);
        AppUtils.saveUserInfo(RuntimeEnvironment.getApplication(), user);
        Robolectric.buildActivity(BrowseErrorActivity.class).setup();
        // The repository holds 14 movies here, twice the seven free titles listed above.
        assertEquals(14, MovieRepository.movies.size());
    }

    @Test
    public void theErrorScreenComesAfterThreeSecondsAndIsDismissed() {
        BrowseErrorActivity browse = Robolectric.buildActivity(BrowseErrorActivity.class).setup().get();
        // The error fragment appears only after 3000 ms of clock time, by which point the progress
        // fragment has been removed.
        StubServer.advance(3000);
        ErrorFragment error = fragment(browse, ErrorFragment.class);
        assertFalse(browse.progressFragment.isAdded());
        assertEquals(browse.getString(com.renlabex.mkiddo.R.string.error_fragment_message), error.getMessage().toString());
        // The error fragment's button uses the leanback library's own id, not the app's.
        error.getView().findViewById(androidx.leanback.R.id.button).performClick();
        // Another 100 ms lets the dismissal run before isAdded is checked.
        StubServer.advance(100);
        assertFalse(error.isAdded());
    }

    @Test
    public void detailsWithoutAVideoShowTheBackgroundScreen() {
        // Built without extras, so there is no video and the details screen hands over to
        // BackgroundImageActivity.
        TvDetailsActivity details = Robolectric.buildActivity(TvDetailsActivity.class).setup().get();
        BackgroundImageActivity background = StubServer.follow(details, BackgroundImageActivity.class).get();
        assertEquals(View.VISIBLE, background.findViewById(com.renlabex.mkiddo.R.id.currentSectionBackgroundImage).getVisibility());
    }
}
