/*
 * Walks the parents' area through its three text pages. The FAQ list is reached from the home's
 * manual button, and a row there expands on its toggle. The terms and the privacy policy are
 * opened from the drawer, and each is checked for its heading in the HTML handed to a WebView. The
 * page helper reads the data of the WebView's last loadDataWithBaseURL call, so the checks see the
 * HTML the fragment passed in, not a rendered page.
 */
package app.ui;

import static com.renlabex.j_activity.ParentsActivityTest.cell;
import static com.renlabex.j_activity.ParentsActivityTest.home;
import static com.renlabex.j_activity.ParentsActivityTest.open;
import static com.renlabex.j_activity.ParentsActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.renlabex.j_activity.ParentsActivity;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import testsupport.Session;
import testsupport.StubServer;

/** The FAQ (from the home's manual), the terms and the privacy policy (from the drawer), all from site-info. */
@RunWith(RobolectricTestRunner.class)
public class GuidelineFragmentTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    private static String page(WebView view) {
        // The load happens asynchronously; waiting up to 10 s for a non-null record keeps the
        // helper from reading before anything has been loaded.
        StubServer.waitUntil(() -> Shadows.shadowOf(view).getLastLoadDataWithBaseURL() != null, 10_000);
        return Shadows.shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void faqTermsAndPrivacyComeFromTheSiteInfo() throws Exception {
        Session.signIn();
        ParentsActivity parents = open();
        home(parents).rootView.findViewById(R.id.layout_manual).performClick();
        GuidelineFragment faq = (GuidelineFragment) shown(parents);
        // Waits for all three FAQ entries so that row 1 exists and is bound before its question is
        // read.
        StubServer.waitUntil(() -> faq.guidelines.size() == 3, 10_000);
        View row = cell(faq.recyclerView, 1);
        assertEquals("How many children can I add?", ((TextView) row.findViewById(R.id.question)).getText().toString());
        row.findViewById(R.id.toggle).performClick();
        assertTrue(((ExpandableLayout) row.findViewById(R.id.expandable_faq)).isExpanded());
        // Leaves the FAQ before the drawer is opened for the terms.
        faq.rootView.findViewById(R.id.btn_back_2).performClick();

        AboutFragmentTest.openDrawer(parents).rootView.findViewById(R.id.terms_button).performClick();
        WebViewFragment terms = (WebViewFragment) shown(parents);
        assertTrue(page(terms.webView).contains("<h2>Terms and Conditions</h2>"));
        assertEquals(View.VISIBLE, terms.webView.getVisibility());
        terms.rootView.findViewById(R.id.btn_back).performClick();

        AboutFragmentTest.openDrawer(parents).rootView.findViewById(R.id.privacy_policy_button).performClick();
        AllBlockContentsFragment2 privacy = (AllBlockContentsFragment2) shown(parents);
        assertTrue(page(privacy.webView).contains("<h2>Privacy Policy</h2>"));
    }
}
