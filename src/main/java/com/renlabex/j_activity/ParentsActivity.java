/*
 * Hosts the parents area: a FragmentController in the main container, an AboutFragment in the
 * navigation drawer, and a bottom menu of four items with matching tabs and icons. Fragments call
 * back through two methods: onNavigationItemClicked swaps the main container for notification,
 * terms, privacy or offer pages, and onError dispatches on an integer flag to open the drawer,
 * change orientation, toggle the menu panel, show a dialog or push another fragment. Most pushed
 * fragments go on the back stack, so Back returns to the previous page. The menu views are looked
 * up in onResume, so methods that touch them need onResume to have run.
 */
package com.renlabex.j_activity;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renlabex.v2_mkiddo.R;

import app.activity.callbacks.ParentsCommunityClickListener;
import app.activity.callbacks.ParentsMenuClickListener;
import app.activity.callbacks.ParentsPaymentClickListener;
import app.activity.callbacks.ParentsRewardClickListener;
import app.activity.callbacks.DialogCancelClickListener;
import app.activity.callbacks.DialogDismissClickListener;
import app.activity.callbacks.ThemeSelectActivity;
import app.api.ApiUtils;
import app.callback.ErrorCallback;
import app.ui.AboutFragment;
import app.ui.AllBlockContentsFragment2;
import app.ui.ChildInputFragment;
import app.ui.ChildProfileFragment2;
import app.ui.GuidelineFragment;
import app.ui.FragmentController;
import app.ui.NotificationsFragment;
import app.ui.OfferPageFragment;
import app.ui.PaymentFragment;
import app.ui.PaymentHistoryFragment;
import app.ui.WebViewFragment;

import java.util.ArrayList;
import java.util.Objects;

public class ParentsActivity extends ThemeSelectActivity implements AboutFragment.NavigationListener, ErrorCallback {

    public DrawerLayout drawerLayout;
    public String calledFrom = "";

    /**
     * These views are found again in each onResume rather than in onCreate; hidePanel and onError
     * flags 14, 15 and 18 read menuPanel, so they depend on a prior onResume.
     */
    public LinearLayout menuPanel, item1, item2,item3,item4;
    public ImageView icon1, icon2,icon3,icon4;

    public RelativeLayout tab1,tab2,tab3,tab4;

    public static final int DEFAULT_INDEX = 0;

    public ParentsActivity() {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parents);

        drawerLayout = findViewById(R.id.drawer_layout);

        // The next button just finishes the activity, returning to whatever started it.
        findViewById(R.id.nextBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Read before loadHomeFragment so that FragmentController receives it as param1. It stays ""
        // when the extra is absent.
        if(getIntent().hasExtra("calledFrom")) {
            calledFrom = getIntent().getStringExtra("calledFrom");
        }

        loadHomeFragment();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Background music is stopped whenever the activity leaves the foreground; nothing in this
        // class's onResume starts it again.
        ApiUtils.stopBackgroundMusic();
    }

    @Override
    public void onResume() {
        super.onResume();

        menuPanel = findViewById(R.id.menuPanel);
        item1 = findViewById(R.id.item1);
        item2 = findViewById(R.id.item2);
        item3 = findViewById(R.id.item3);
        item4 = findViewById(R.id.item4);
        icon1 = findViewById(R.id.icon1);
        icon2 = findViewById(R.id.icon2);
        icon3 = findViewById(R.id.icon3);
        icon4 = findViewById(R.id.icon4);
        tab1 = findViewById(R.id.tab1);
        tab2 = findViewById(R.id.tab2);
        tab3 = findViewById(R.id.tab3);
        tab4 = findViewById(R.id.tab4);

        // The listeners are created anew on every resume, replacing any that were set earlier.
        item1.setOnClickListener(new ParentsMenuClickListener(ParentsActivity.this));
        item2.setOnClickListener(new ParentsPaymentClickListener(ParentsActivity.this));
        item3.setOnClickListener(new ParentsRewardClickListener(ParentsActivity.this));
        item4.setOnClickListener(new ParentsCommunityClickListener(ParentsActivity.this));

        // Must run after the lookups above, since it reads the icon and tab fields; it puts the
        // menu back to its first-item state each time the screen returns.
        resetMenuState();

        Log.d("mKiddo","onResume ParentsActivity");
        AboutFragment fragment = new AboutFragment();
        // A new AboutFragment replaces the drawer content on each resume; the replace is skipped
        // while finishing, and an IllegalStateException from committing after state was saved is
        // only logged.
        if (!isFinishing()) {
            try {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction().replace(R.id.navigation_container, fragment , "NavigationHomeFragment");
                transaction.commit();
            } catch (IllegalStateException e) {
                Log.e("mKiddo", e.toString());
            }
        }
    }

    /**
     * Replaces the main container with a FragmentController built from calledFrom, without a back
     * stack, so it stays the base page under everything pushed later.
     */
    public final void loadHomeFragment() {
        String from = calledFrom;
        Fragment fragment = new FragmentController();
        Bundle bundle = new Bundle();
        bundle.putString("param1", from);
        bundle.putString("param2", "");
        fragment.setArguments(bundle);
        ((FragmentController) fragment).tracker = this;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.main_container, fragment, "ParentsHomeFragment").commit();
    }



    /**
     * Gives selectedTab the active background and the other three the inactive one; callers pick
     * the selected tab by argument order, for example resetMenuState passes tab1 first.
     */
    public final void setTabBackgrounds(RelativeLayout selectedTab, RelativeLayout otherTab1, RelativeLayout otherTab2, RelativeLayout otherTab3) {
        // Set the selected tab background
        selectedTab.setBackground(getDrawable(R.drawable.active_tab));

        // Set other tabs to default background
        otherTab1.setBackground(getDrawable(R.drawable.inactive_tabs));
        otherTab2.setBackground(getDrawable(R.drawable.inactive_tabs));
        otherTab3.setBackground(getDrawable(R.drawable.inactive_tabs));
    }

    /**
     * Static helper that shows the menu icon on icon1 and clears icons 2 to 4; the activity must
     * be non-null, otherwise requireNonNull throws a NullPointerException before any icon changes.
     */
    public static void resetIcons(ParentsActivity activity, ImageView icon1, ImageView icon2, ImageView icon3, ImageView icon4) {
        Objects.requireNonNull(activity);
        icon1.setImageDrawable(activity.getDrawable(R.drawable.ic_manu));
        icon2.setImageDrawable(null);
        icon3.setImageDrawable(null);
        icon4.setImageDrawable(null);
    }

    /**
     * Hides both the bottom menu panel and the next button; onError flag 14 is the only path in
     * this class that shows them again.
     */
    public final void hidePanel() {
        menuPanel.setVisibility(View.GONE);
        findViewById(R.id.nextBtn).setVisibility(View.GONE);
    }

    /**
     * Returns the menu to its default look: first icon shown, first tab active.
     */
    public final void resetMenuState() {
        resetIcons(ParentsActivity.this, icon1, icon2, icon3, icon4);
        setTabBackgrounds(tab1, tab4,tab2,tab3);
    }

    /**
     * The drawer is always closed first; item is then matched against exact strings, and an
     * unknown item does nothing more. Each match pushes a fragment onto the back stack with the
     * item as param1, except the upgrade entry, which hides the menu first and builds its page
     * with OfferPageFragment.newInstance.
     */
    @Override
    public void onNavigationItemClicked(String item) {
        drawerLayout.closeDrawer(GravityCompat.START);
        if(item.equals("Notification")) {
            Fragment fragment = new NotificationsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("param1", item);
            bundle.putString("param2", "");
            fragment.setArguments(bundle);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.main_container, fragment, "NotificationsFragment").addToBackStack("").commit();
        }else if(item.equals("Terms & Conditions")) {
            Fragment fragment = new WebViewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("param1", item);
            bundle.putString("param2", "");
            fragment.setArguments(bundle);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.main_container, fragment, "TermsAndConditionsFragmentNew").addToBackStack("").commit();
        }else if(item.equals("Privacy Policy")) {
            Fragment fragment = new AllBlockContentsFragment2();
            Bundle bundle = new Bundle();
            bundle.putString("param1", item);
            bundle.putString("param2", "");
            fragment.setArguments(bundle);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.main_container, fragment, "PrivacyPolicyFragmentNew").addToBackStack("").commit();
        }else if(item.equals("DASHBOARD_TITLE_UPGRADE_TO_UNLIMITED")) {

            hidePanel();
            OfferPageFragment fragment2 = OfferPageFragment.newInstance("ParentsActivity","");
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Calling addToBackStack before replace is fine, since a transaction applies all its
            // operations together at commit.
            FragmentTransaction transaction = fragmentManager.beginTransaction().addToBackStack("");
            transaction.replace(R.id.main_container, fragment2, "OffersFragment3").commit();
        }
    }


    /**
     * Dispatches on flag alone; index and message are not read. Flags not handled below, such as
     * 20, do nothing. Most branches that open a page push it onto the back stack, so Back returns
     * to the page that was showing.
     */
    @Override
    public void onError(int flag, int index, String message) {
        Log.d("mKiddo", "onFragmentButtonClicked");
        if(flag == 17) {
            drawerLayout.openDrawer(GravityCompat.START);
        } else if(flag == 18) {
            // Flag 18 hides the menu before showing the payment page, which reuses the tag of the
            // home controller.
            hidePanel();
            Fragment fragment = new PaymentFragment();
            Bundle bundle = new Bundle();
            bundle.putString("param1", "ParentsActivity");
            bundle.putString("param2", "");
            fragment.setArguments(bundle);
            FragmentManager fragmentManager2 = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager2.beginTransaction().addToBackStack("");
            transaction.replace(R.id.main_container, fragment, "ParentsHomeFragment").commit();
        } else if(flag == 6) {
            // Flag 6 locks the screen to portrait while still letting the sensor choose between
            // normal and reverse portrait.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else if(flag == 10) {
            Fragment fragment = new GuidelineFragment();
            Bundle bundle = new Bundle();
            bundle.putString("param1", "Guideline");
            bundle.putString("param2", "");
            fragment.setArguments(bundle);
            FragmentManager fragmentManager2 = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager2.beginTransaction();
            transaction.replace(R.id.main_container, fragment, "GuidelineFragment").addToBackStack("").commit();

        } else if(flag == 11) {
            // Flag 11 shows a dialog whose window background is transparent, so only the layout's
            // own shapes are visible; each button's listener is given both this activity and the
            // dialog.
            Dialog dialog = new Dialog(ParentsActivity.this);
            dialog.setContentView(R.layout.delete_child_dialog);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView textView = (TextView)dialog.findViewById(R.id.configuration_change_message);
            dialog.findViewById(R.id.delete_child).setOnClickListener(new DialogDismissClickListener(ParentsActivity.this, dialog));
            dialog.findViewById(R.id.cancel_delete_child).setOnClickListener(new DialogCancelClickListener(ParentsActivity.this, dialog));
            dialog.show();
        } else if(flag == 12) {
            Fragment fragment = new ChildInputFragment();
            Bundle bundle = new Bundle();
            bundle.putString("param1", "");
            bundle.putString("param2", "");
            fragment.setArguments(bundle);
            FragmentManager fragmentManager2 = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager2.beginTransaction().addToBackStack("");
            transaction.replace(R.id.main_container, fragment, "ContactUsFragment").commit();
        } else if(flag == 13) {
            // Flag 13 builds the profile page through its factory with empty arguments.
            ChildProfileFragment2 fragment = ChildProfileFragment2.newInstance("", "");

            FragmentManager fragmentManager2 = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager2.beginTransaction().addToBackStack("");
            transaction.replace(R.id.main_container, fragment, "EditChildFragment").commit();
        } else if(flag == 14) {
            // Flag 14 is the reverse of hidePanel, making the menu and the next button visible
            // again.
            menuPanel.setVisibility(View.VISIBLE);
            findViewById(R.id.nextBtn).setVisibility(View.VISIBLE);
        } else if(flag == 15) {
            hidePanel();
        } else if(flag == 16) {
            // Flag 16 opens the same offer page as the upgrade drawer item but leaves the menu
            // panel showing.
            OfferPageFragment fragment2 = OfferPageFragment.newInstance("ParentsActivity","");
            FragmentManager fragmentManager2 = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager2.beginTransaction().addToBackStack("");
            transaction.replace(R.id.main_container, fragment2, "OffersFragment3").commit();
        } else if(flag == 24) {
            Fragment fragment = new PaymentHistoryFragment();
            Bundle bundle = new Bundle();
            bundle.putString("param1", "");
            bundle.putString("param2", "");
            fragment.setArguments(bundle);
            FragmentManager fragmentManager2 = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager2.beginTransaction();
            // Here addToBackStack comes after replace; within one transaction the order gives the
            // same result as in the other branches.
            transaction.replace(R.id.main_container, fragment, "PaymentHistoryFragment2").addToBackStack("").commit();
        }
    }

}
