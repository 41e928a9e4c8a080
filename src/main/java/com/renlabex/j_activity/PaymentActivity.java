/*
 * Hosts a screen with a side drawer, a four-tab bar and one content frame, and starts by showing
 * the offer page with the tab bar and back button hidden. onCreate binds every view field and tab
 * listener, so onError, onNavigationItemClicked and showOffersFragment depend on it having run
 * first. Fragments and callbacks drive the screen through onError with integer signal codes that
 * open the drawer, swap fragments into the content frame, show a yes/no dialog, lock the
 * orientation or toggle the tab bar. onNavigationItemClicked closes the drawer and turns menu
 * labels into fragments. onResume puts a fresh AboutFragment into the drawer container each time
 * the screen comes back.
 */
package com.renlabex.j_activity;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.activity.callbacks.CommunityClickListener;
import app.activity.callbacks.DialogDismissListener;
import app.activity.callbacks.ParentsHomeClickListener;
import app.activity.callbacks.PaymentDismissListener;
import app.activity.callbacks.PaymentHistoryClickListener;
import app.activity.callbacks.RewardClickListener;
import app.activity.callbacks.ThemeSelectActivity;
import app.api.ApiUtils;
import app.callback.ErrorCallback;
import app.ui.AboutFragment;
import app.ui.AllBlockContentsFragment2;
import app.ui.ChildInputFragment;
import app.ui.ChildProfileFragment2;
import app.ui.GuidelineFragment;
import app.ui.NotificationsFragment;
import app.ui.OfferPageFragment;
import app.ui.WebViewFragment;

import java.util.ArrayList;

/**
 * Activity class represents the Payment Activity page in Kiddo
 *
 */
public class PaymentActivity extends ThemeSelectActivity implements AboutFragment.NavigationListener, ErrorCallback {

    public static final int DEFAULT_ZERO = 0;




    /**
     * Root drawer, assigned in onCreate; signal 17 in onError and every call to
     * onNavigationItemClicked dereference it, so neither may run before onCreate.
     */
    public DrawerLayout drawerLayout;

    /**
     * Tab bar container; signals 14 and 15 show and hide it, and showOffersFragment hides it.
     */
    public LinearLayout contentLayout;

    /**
     * Tab containers; onCreate gives each one its own click listener, and each listener receives
     * this activity.
     */
    public LinearLayout homeTab;
    public LinearLayout learnTab;
    public LinearLayout playTab;
    public LinearLayout parentTab;

    /**
     * Tab icon views; resetTabIcons takes them as arguments and changes only their drawables.
     */
    public ImageView homeIcon;
    public ImageView learnIcon;
    public ImageView playIcon;
    public ImageView parentIcon;

    /**
     * Tab background views, matching the four parameters of setTabBackgrounds in shape and order.
     */
    public RelativeLayout homeTabBackground;
    public RelativeLayout learnTabBackground;
    public RelativeLayout playTabBackground;
    public RelativeLayout parentTabBackground;

    public PaymentActivity() {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * Marks home as the selected tab: home gets its "on" drawable and the other three icons are
     * cleared to no image. The first argument is used only to look up that drawable, so it must be
     * a live activity.
     */
    public static void resetTabIcons(PaymentActivity context, ImageView homeIcon, ImageView learnIcon, ImageView playIcon, ImageView parentIcon) {
        homeIcon.setImageDrawable(context.getDrawable(R.drawable.tab_icon_home_on));
        learnIcon.setImageDrawable(null);
        playIcon.setImageDrawable(null);
        parentIcon.setImageDrawable(null);
    }


    /**
     * Dispatches on signal_response_code alone; API_CODE and error_message are ignored, and a code
     * with no branch does nothing.
     */
    @Override
    public void onError(int signal_response_code, int API_CODE, String error_message) {
        Log.d("mKiddo", "onFragmentButtonClicked");
        if (signal_response_code == 17) {
            // Code 17 opens the drawer. The raw integer is the gravity that picks the edge the
            // drawer slides out from.
            drawerLayout.openDrawer(8388611);
        } else if (signal_response_code == 18) {
            // Code 18 shows the offers page without a back-stack entry and hides the tab bar and
            // back button.
            showOffersFragment();
        } else if (signal_response_code == 6) {
            // Code 6 locks the screen to portrait, letting the sensor choose between normal and
            // reversed portrait.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else if (signal_response_code == 10) {

            // Code 10 opens the guideline page, with "Guideline" as param1 and an empty param2.
            String param1 = "Guideline";
            String param2 = "";
            GuidelineFragment fragment = new GuidelineFragment();
            Bundle args = new Bundle();
            args.putString("param1", param1);
            args.putString("param2", param2);
            fragment.setArguments(args);

            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            ft.replace(R.id.CONTENT_FRAME_20191018171631, fragment, "GuidelineFragment");
            // The back-stack entry lets Back return to the fragment that was in the frame before.
            ft.addToBackStack("");
            ft.commit();

        } else if (signal_response_code == 11) {
            // Code 11 shows a yes/no dialog. Each button's listener receives both this activity
            // and the dialog, so the listener is what dismisses it.
            final Dialog yesnoDailog = new Dialog(PaymentActivity.this);
            yesnoDailog.setContentView(R.layout.coustom_yes_no_layout2);
            // A transparent window background leaves only the layout's own shape visible around
            // the dialog.
            yesnoDailog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView yenoText = yesnoDailog.findViewById(R.id.text_view);

            yesnoDailog.findViewById(R.id.no).setOnClickListener(new PaymentDismissListener(this, yesnoDailog));

            yesnoDailog.findViewById(R.id.yes).setOnClickListener(new DialogDismissListener(this, yesnoDailog));
            yesnoDailog.show();

        } else if (signal_response_code == 12) {

            String param1 = "";
            String param2 = "";

            // Code 12 shows ChildInputFragment under the tag "ContactUsFragment", so any lookup by
            // tag must use that string and not the class name. Calling addToBackStack before
            // replace makes no difference, because both are recorded in the same transaction.
            ChildInputFragment fragment = new ChildInputFragment();
            Bundle args = new Bundle();
            args.putString("param1", param1);
            args.putString("param2", param2);
            fragment.setArguments(args);

            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            ft.addToBackStack("");
            ft.replace(R.id.CONTENT_FRAME_20191018171631, fragment, "ContactUsFragment");
            ft.commit();

        } else if (signal_response_code == 13) {

            // Code 13 pushes the child profile editor under the tag "EditChildFragment".
            ChildProfileFragment2 fragment = ChildProfileFragment2.newInstance("", "");

            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            ft.addToBackStack("");
            ft.replace(R.id.CONTENT_FRAME_20191018171631, fragment, "EditChildFragment");
            ft.commit();


        } else if (signal_response_code == 14) {
            // showTabs

            contentLayout.setVisibility(View.VISIBLE);
            // Code 14 shows both the tab bar and the drawer back button. Code 15 below reverses
            // this.
            findViewById(R.id.drawer_back_button_20191018172949).setVisibility(View.VISIBLE);
        } else if (signal_response_code == 15) {
            // hideTabs

            contentLayout.setVisibility(View.GONE);
            findViewById(R.id.drawer_back_button_20191018172949).setVisibility(View.GONE);
        } else if (signal_response_code == 16) {

            String param1 = "PaymentActivity";
            String param2 = "";
            // Code 16 loads the same offers fragment and tag as showOffersFragment, but it adds a
            // back-stack entry and leaves the tab bar and back button as they are.
            OfferPageFragment fragment = OfferPageFragment.newInstance(param1, param2);

            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            ft.addToBackStack("");
            ft.replace(R.id.CONTENT_FRAME_20191018171631, fragment, "OffersFragment3");
            ft.commit();


        }
    }

    @Override
    public void onNavigationItemClicked(String item) {
        // The drawer is closed before matching, so an unknown label only closes it. Labels are
        // compared exactly and with case, and a null item throws on equals.
        drawerLayout.closeDrawer(Gravity.START);
        if (item.equals("Notification")) {

            String param1 = item;
            String param2 = "";
            NotificationsFragment fragment = new NotificationsFragment();
            Bundle args = new Bundle();
            args.putString("param1", param1);
            args.putString("param2", param2);
            fragment.setArguments(args);

            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();

            ft.replace(R.id.CONTENT_FRAME_20191018171631, fragment, "NotificationsFragment");
            ft.addToBackStack("");
            ft.commit();

        } else if (item.equals("Terms & Conditions")) {

            String param1 = item;
            String param2 = "";

            // The terms label is passed as param1 to a web-view fragment, so the fragment receives
            // the exact menu text.
            WebViewFragment fragment = new WebViewFragment();
            Bundle args = new Bundle();
            args.putString("param1", param1);
            args.putString("param2", param2);
            fragment.setArguments(args);

            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            ft.replace(R.id.CONTENT_FRAME_20191018171631, fragment, "TermsAndConditionsFragmentNew");
            ft.addToBackStack("");
            ft.commit();
        } else if (item.equals("Privacy Policy")) {


            String param1 = item;
            String param2 = "";

            // The privacy label opens AllBlockContentsFragment2 with the label as param1.
            AllBlockContentsFragment2 fragment = new AllBlockContentsFragment2();
            Bundle args = new Bundle();
            args.putString("param1", param1);
            args.putString("param2", param2);
            fragment.setArguments(args);

            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            ft.replace(R.id.CONTENT_FRAME_20191018171631, fragment, "PrivacyPolicyFragmentNew");
            ft.addToBackStack("");
            ft.commit();

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);


        // Set up drawer back button and Drawer layout

        drawerLayout = findViewById(R.id.drawer_layout);

        // The back button finishes the whole activity. It does not pop fragments from the back
        // stack.
        findViewById(R.id.drawer_back_button_20191018172949).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        contentLayout = findViewById(R.id.content_layout_20191018172949);

        homeTab = findViewById(R.id.tab_home);
        learnTab = findViewById(R.id.tab_learn);
        playTab = findViewById(R.id.tab_play);
        parentTab = findViewById(R.id.tab_parent);

        homeIcon = findViewById(R.id.home_tab_icon);
        learnIcon = findViewById(R.id.learn_tab_icon);
        playIcon = findViewById(R.id.play_tab_icon);
        parentIcon = findViewById(R.id.parent_tab_icon);


        homeTabBackground = findViewById(R.id.tab_home_background);
        learnTabBackground = findViewById(R.id.tab_learn_background);
        playTabBackground = findViewById(R.id.tab_play_background);
        parentTabBackground = findViewById(R.id.tab_parent_background);

        // Each tab gets a separate listener class, and each listener is given this activity.
        homeTab.setOnClickListener(new ParentsHomeClickListener(this));
        learnTab.setOnClickListener(new PaymentHistoryClickListener(this));
        playTab.setOnClickListener(new RewardClickListener(this));
        parentTab.setOnClickListener(new CommunityClickListener(this));


        // Must come after contentLayout is bound, because showOffersFragment hides it straight
        // away.
        showOffersFragment();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Background music is stopped whenever the screen leaves the foreground.
        ApiUtils.stopBackgroundMusic();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new AboutFragment replaces the drawer's menu on every resume, so the drawer is rebuilt
        // each time the screen returns.
        AboutFragment fragment = new AboutFragment();
        // No commit is attempted while the activity is finishing. Committing after state has been
        // saved throws IllegalStateException, which is logged and ignored, so the old menu stays.
        if (!isFinishing()) {
            try {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.navigation_home_drawer, fragment, "NavigationHomeFragment");
                fragmentTransaction.commit();

            } catch (IllegalStateException e) {
                Log.e("mKiddo", e.toString());
            }
        }
    }

    /**
     * The offers page replaces the frame without a back-stack entry, so Back from it does not
     * bring back the previous fragment. It also hides the tab bar and back button.
     */
    public final void showOffersFragment() {
        contentLayout.setVisibility(View.GONE);
        findViewById(R.id.drawer_back_button_20191018172949).setVisibility(View.GONE);
        String param1 = "PaymentActivity";
        String param2 = "";
        OfferPageFragment fragment = OfferPageFragment.newInstance(param1, param2);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.replace(R.id.CONTENT_FRAME_20191018171631, fragment, "OffersFragment3");
        ft.commit();
    }


    /**
     * The parameters shadow the background fields of the same names. The first layout gets the
     * rounded home background, and the other three get the plain tab background.
     */
    public final void setTabBackgrounds(RelativeLayout homeTab, RelativeLayout learnTab,
                                        RelativeLayout playTab, RelativeLayout parentTab) {
        homeTab.setBackground(getDrawable(R.drawable.home_tab_background));
        learnTab.setBackground(getDrawable(R.drawable.tab_background_without_radius));
        playTab.setBackground(getDrawable(R.drawable.tab_background_without_radius));
        parentTab.setBackground(getDrawable(R.drawable.tab_background_without_radius));
    }
}
