/*
 * Shows the home screen: a horizontal row of tabs and a vertical list of the selected tab's
 * blocks, both drawn from lists the fragment owns and refills in place. onCreate sends the user to
 * login when user, child or token info is missing. onCreateView builds the views, logs the token's
 * expiry, and fills the lists from HomeCache when it holds a response, or else requests the data.
 * A token refresh or token failure for the home request retries that request. Adapter callbacks
 * switch the blocks, play a tab sound, or open content through the hosting HomeActivity.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callback.ChildCallback;
import app.callback.ContentCallback;
import app.callback.ErrorCallback;
import app.callback.EventMarker;
import app.callback.TokenCallback;
import app.download.AppUtils;
import app.download.HomeCache;
import app.api.ApiUtils.InternetCheckTask;
import app.home.adapter.BlockAdapter;
import app.home.adapter.TabAdapter;
import app.util.StringHelper;

import com.renlabex.j_activity.HomeActivity;
import com.renlabex.v2_mkiddo.model.Block;
import com.renlabex.v2_mkiddo.model.Content;
import com.renlabex.v2_mkiddo.model.HomeResponseModel;
import com.renlabex.v2_mkiddo.model.Tab;
import com.renlabex.v2_mkiddo.model.UserInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.common.ShareHelper;
import net.cachapa.expandablelayout.ExpandableLayout;

public class HomeFragment2 extends Fragment implements ChildCallback, ContentCallback, TokenCallback {
    private static final String APP_NAME = "mKiddo";
    public static final int DEFAULT_POSITION = 0;
    public Activity activity;
    /**
     * Cast to HomeActivity when content is opened or a tab sound plays, so it must hold a
     * HomeActivity before those callbacks run.
     */
    public EventMarker activityHost;

    /**
     * Using add rather than replace keeps the home fragment and its views under the new one, and
     * the back stack entry lets Back remove it.
     */
    @Override
    public void onContentAdded(Content content) {
        // Opens the contents of the block on top of the home screen
        HomeActivity homeActivity = (HomeActivity) activityHost;
        String blockId = String.valueOf(content.getBlockId());
        String blockName = content.getBlockName();
        AllBlockContentsFragment fragment = new AllBlockContentsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, blockId);
        args.putString(ARG_PARAM2, blockName);
        fragment.setArguments(args);
        fragment.presenter = homeActivity;
        homeActivity.getSupportFragmentManager().beginTransaction()
                .add(2131427890, fragment, "HomeFragment")
                .addToBackStack("")
                .commit();
    }
    /**
     * Starting position given to both adapters. Later selections are written to
     * tabsAdapter.selectedPosition, not here.
     */
    public int selectedIndex = 0;
    public RecyclerView tabsRecycler;
    /**
     * The adapters are built over tabs and blocks. The code only clears and refills these lists
     * before notifying, and never replaces them.
     */
    public List<Tab> tabs = new ArrayList<Tab>();
    public TabAdapter tabsAdapter;
    public List<Block> blocks = new ArrayList<Block>();
    public RecyclerView blocksRecycler;
    public BlockAdapter blocksAdapter;
    public ExpandableLayout expandableLayout;
    public View rootView;

    public SwipeRefreshLayout swipeRefresh;

    /**
     * May be null. applyHomeData reports code 23 through it whenever a payment status arrives.
     */
    public ErrorCallback listener;
    /**
     * Milliseconds of the last tab update made by applyHomeData. Stays 0 until tabs first arrive.
     */
    public long lastUpdateTime = 0;
    public ConstraintLayout contentLayout;
    public ImageView menuButton, loadingView;
    /**
     * Hides the loading image shown before the refresh. Only the home request name is retried; any
     * other name just hides the image.
     */
    @Override
    public void onTokenRefreshed(String requestName) {
        hideLoading();
        if (requestName.equals("NETWORK_CALL_REQUEST_HOME_DATA")) {
            requestHomeData("NETWORK_CALL_REQUEST_HOME_DATA");
        }
    }
    /**
     * A failed refresh also retries the home request, which runs the connectivity and token checks
     * again.
     */
    @Override
    public void onTokenFailed(String requestName) {
        hideLoading();
        Log.d(APP_NAME, requestName);
        if (requestName.equals("NETWORK_CALL_REQUEST_HOME_DATA")) {
            requestHomeData("NETWORK_CALL_REQUEST_HOME_DATA");
        }
    }
    @Override
    public void onNameChanged(int position, String name) {

    }
    public HomeFragment2() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d(APP_NAME, "\n" + " home fragment onAttached");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_home2, container, false);
        swipeRefresh = rootView.findViewById(R.id.swipe_refresh);


        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            }

        });

        contentLayout = rootView.findViewById(R.id.content_layout);

        menuButton = rootView.findViewById(R.id.menu_button);
        loadingView = rootView.findViewById(R.id.loading_view);


        menuButton.setOnClickListener(new SettingsClickListener(this));
        rootView.findViewById(R.id.search_button).setOnClickListener(new HostSearchClickListener(this));


        // Both adapters get this fragment as their callback object and selectedIndex as their
        // starting position.
        tabsAdapter = new TabAdapter(activity, tabs, selectedIndex, this);
        tabsRecycler = rootView.findViewById(R.id.recycler_tabs);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        tabsRecycler.setLayoutManager(layoutManager);
        tabsRecycler.setAdapter(tabsAdapter);

        blocksAdapter = new BlockAdapter(activity, blocks, selectedIndex, this);
        blocksRecycler = rootView.findViewById(R.id.recycler_blocks);
        LinearLayoutManager blockManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        blocksRecycler.setLayoutManager(blockManager);

        blocksRecycler.setAdapter(blocksAdapter);
        expandableLayout = rootView.findViewById(R.id.expandable_home_menu);
        blocksRecycler.addOnScrollListener(new ScrollStateListener(this));

        // Logging only: it shows the token's issue and expiry dates and whether the token has
        // expired, and changes no state. expiresIn is treated as seconds, so apiCallTime 1,000,000
        // ms with expiresIn 3600 gives 1,000,000 + 3,600,000 = 4,600,000 ms. Any current time past
        // that logs "invalid access code".
        if (AppUtils.getTokenInfo(activity) != null) {
        Log.d(APP_NAME, "Api call time " + AppUtils.getTokenInfo(activity).getApiCallTime());
        Log.d(APP_NAME, "Token ExpiresIn time " + (AppUtils.getTokenInfo(activity).getExpiresIn() * 1000));

        String apiCallTime = String.valueOf(AppUtils.getTokenInfo(activity).getApiCallTime());
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(AppUtils.getTokenInfo(activity).getApiCallTime());
        String buffer = DateFormat.format("dd-MM-yyyy", calendar).toString();
        StringHelper.logDebugPair("Api call time date ", buffer, APP_NAME);

        long expiryTime = AppUtils.getTokenInfo(activity).getApiCallTime() + (AppUtils.getTokenInfo(activity).getExpiresIn() * 1000);
        calendar.setTimeInMillis(expiryTime);
        String expiresDate = DateFormat.format("dd-MM-yyyy", calendar).toString();


        Log.d(APP_NAME, "Date of expire " + expiresDate);

        Long tsLong = System.currentTimeMillis();
        Long accessTokenCycleTiming = AppUtils.getTokenInfo(activity).getApiCallTime() + (AppUtils.getTokenInfo(activity).getExpiresIn() * 1000);

        if (tsLong > accessTokenCycleTiming) {
            Log.d(APP_NAME, "invalid access code ");
        } else {
            Log.d(APP_NAME, "valid access code ");
        }
        }
        UserInfo userInfo = AppUtils.getUserInfo(activity);

        if (userInfo != null)
            Log.d(APP_NAME, userInfo.toString());

        try {
            // A ready cache that holds a response is applied without a network call. A ready but
            // empty cache, or an unready cache with a live activity, sends the request instead.
            if (HomeCache.getInstance().ready) {
                if (HomeCache.getInstance().homeResponse != null) {
                    HomeResponseModel homeResponseModel = HomeCache.getInstance().homeResponse;
                    applyHomeData(homeResponseModel);
                } else {
                    Log.d(APP_NAME, "InternalDataProvider.getInstance().getHomeResponseModel() is null");
                    requestHomeData("NETWORK_CALL_REQUEST_HOME_DATA");
                }
            } else if (!activity.isFinishing()) {
                // not once onCreate has sent a user without a session back to login
                requestHomeData("NETWORK_CALL_REQUEST_HOME_DATA");
            }
        } catch (Exception ex) {
            Log.d(APP_NAME, ex.toString());
        }

        return rootView;
    }


    /**
     * Only the item and its list go to HomeActivity; contentType, packageType and contentLink are
     * not used here.
     */
    @Override
    public void onContentSelected(int contentType, int packageType, String contentLink, Content item, List<Content> list) {
        ((HomeActivity)activityHost).openContentIfPaid(item, list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
        // Taken here, before onCreateView, which uses it for the adapters, the token logging and
        // the data requests.
        activity = getActivity();

        Log.d(APP_NAME, "======================================== > checkLoginStatus");

        // When a value is missing, the toast and redirect run, but onCreate still returns normally
        // and the view is still built. The isFinishing check in onCreateView then holds back the
        // home request.
        if (AppUtils.getUserInfo(activity) == null || AppUtils.getCurrentChild(activity) == null || AppUtils.getTokenInfo(activity) == null || AppUtils.getTokenInfo(activity) == null) {
            Toast.makeText(activity, "Something went wrong! Please login again ", Toast.LENGTH_SHORT).show();
            AppUtils.redirectToLogin(activity);
        }
    }

    /**
     * Redraws the tab row and swaps in the blocks of the tab at position, which must be a valid
     * index into tabs.
     */
    @Override
    public void onSelected(int position) {
        tabsAdapter.notifyDataSetChanged();
        blocks.clear();
        blocks.addAll(tabs.get(position).getBlocks());
        blocksAdapter.notifyDataSetChanged();

        // Play the sound of the selected tab unless sound effects are muted
        if (!ShareHelper.getBooleanPreference(activity, "mute_storybook_sfx")) {
            int soundResId;
            // Tab ids 4, 11, 12 and 13 each pick their own sound resource, and any other id gets
            // the default one.
            switch (tabs.get(position).getTabId()) {
                case 4:
                    soundResId = 2131886142;
                    break;
                case 11:
                    soundResId = 2131886144;
                    break;
                case 12:
                    soundResId = 2131886143;
                    break;
                case 13:
                    soundResId = 2131886141;
                    break;
                default:
                    soundResId = 2131886145;
                    break;
            }

            ((HomeActivity) activityHost).playLoopingSound(soundResId);
        }
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Nothing else is called on the task, so constructing it is what starts the check. methodName
     * travels to HomeDataRequestCallback as the request name.
     */
    public void requestHomeData(String methodName) {

        new InternetCheckTask(new HomeDataRequestCallback(this, methodName));
    }

    /**
     * Stores any payment status on the saved user. Then, when tabs are present, it replaces tabs
     * and blocks and selects the active tab.
     */
    public final void applyHomeData(HomeResponseModel response) {

        if (response.getPaymentStatus() != null) {

            Integer paymentStatus = response.getPaymentStatus();
            UserInfo userInfo = AppUtils.getUserInfo(activity);
            if (userInfo != null) {
                userInfo.setPaymentStatus(paymentStatus);
                AppUtils.saveUserInfo(activity, userInfo);
            }
            if (listener != null) {
                // Sent whenever a payment status is present, even when no user info was stored to
                // update.
                listener.onError(23, 0, "");
            }
        }

        // A response with null tabs leaves the current tabs, blocks and layout visibility as they
        // were.
        if (response.getTabs() != null) {

            lastUpdateTime = System.currentTimeMillis();
            contentLayout.setVisibility(View.VISIBLE);
            if (expandableLayout != null)
                expandableLayout.expand();
            tabs.clear();
            tabs.addAll(response.getTabs());

            if (tabs.size() > 1 && !tabs.get(1).getBlocks().isEmpty()) {
                Log.d(APP_NAME, "\n" + "\n" +
                        "\t" + "tabList "
                        + tabs.get(1).getBlocks().get(0).toString());
            }

            String activeTabText = response.getActiveTab();
            // Falls back to the first tab when no tab name equals the active tab, including when
            // activeTab is null. An empty tab list leaves the blocks list empty.
            int position = 0;

            for (Tab tab : tabs) {
                if (tab.getName().equals(activeTabText)) {
                    // Example: tabs "Home", "Games" and "Stories" with activeTab "Games" stop at
                    // position 1, so the second tab's blocks are shown. Each tab name must be
                    // non-null, because equals is called on it.
                    position = tabs.indexOf(tab);
                    break;
                }
            }

            // The selection is written straight into the adapter, and selectedIndex is left
            // unchanged.
            tabsAdapter.selectedPosition = position;
            tabsAdapter.notifyDataSetChanged();

            blocks.clear();
            // Guards get(position) against an empty tab list, where position stays 0.
            if (!tabs.isEmpty())
                blocks.addAll(response.getTabs().get(position).getBlocks());
            blocksAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing until onCreateView has found loadingView. The progress display is tied to the
     * activity's window.
     */
    public final void hideLoading() {
        Log.d(APP_NAME, "hideLoading");
        if (loadingView != null)
            AppUtils.hideProgress(activity.getWindow(), loadingView);
    }

    /**
     * Uses the same guard as hideLoading, so it does nothing before onCreateView sets loadingView.
     */
    public final void showLoading() {
        Log.d(APP_NAME, "showLoading");
        if (loadingView != null)
            AppUtils.showProgress(activity.getWindow(), loadingView);
    }

}
