package com.renlabex.mkiddo;

import android.content.Context;

import com.renlabex.j_activity.HomeActivity;
import com.renlabex.v2_mkiddo.model.Content;

import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.download.AppUtils;
import app.network.ApiClient;
import app.network.ApiService;
import testsupport.StubServer;

/**
 * Test support for the story and game jobs: the home screen of a signed-in child, and a tap on an item
 * of one of its rows (the row as the server lists it), which hands the item to HomeActivity's router.
 */
public final class HomeRow {
    private HomeRow() {
    }

    public static List<Content> row(Context context, int blockId) throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("block_id", String.valueOf(blockId));
        map.put("child_id", String.valueOf(AppUtils.getCurrentChild(context).getChildId()));
        return ApiClient.getRetrofit(context).create(ApiService.class)
                .getBlockContentList(AppUtils.getTokenInfo(context).getAccessToken(), map).execute().body().getContents();
    }

    /** The home screen, once its rows have come from the server. */
    public static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StubServer.waitUntil(() -> !home.homeFragment.tabs.isEmpty(), 10_000);
        return home;
    }

    public static HomeActivity tap(int blockId, int contentId) throws Exception {
        return tap(home(), blockId, contentId);
    }

    /** Taps the item; the screen it asked for is then the home's next started activity. */
    public static HomeActivity tap(HomeActivity home, int blockId, int contentId) throws Exception {
        List<Content> row = row(home, blockId);
        for (Content item : row) {
            if (item.getContentId() == contentId) home.openContentIfPaid(item, row);
        }
        return home;
    }

    /** The seconds the server holds in the child's watch history for the item, or null when it isn't there. */
    public static Integer watched(Context context, int contentId) throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("child_id", String.valueOf(AppUtils.getCurrentChild(context).getChildId()));
        for (Content item : ApiClient.getRetrofit(context).create(ApiService.class)
                .getWatchList(AppUtils.getTokenInfo(context).getAccessToken(), map).execute().body().getContents()) {
            if (item.getContentId() == contentId) return item.getWatchedDuration();
        }
        return null;
    }
}
