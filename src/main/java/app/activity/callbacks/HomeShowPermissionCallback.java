/*
 * Handles a permission result for content opened from HomeActivity. A denial is only logged. On a
 * grant, MediaPlayActivity is started with the content's id and type, its show id when it has one,
 * and the content list parked in the HomeCache singleton.
 */
package app.activity.callbacks;

import android.content.Intent;
import android.util.Log;

import app.download.HomeCache;

import com.renlabex.j_activity.HomeActivity;
import com.renlabex.j_activity.MediaPlayActivity;
import com.renlabex.v2_mkiddo.model.Content;

import java.util.List;
import permissions.core.callback.PermissionCallback;

public class HomeShowPermissionCallback implements PermissionCallback {
    public final HomeActivity homeActivity;
    public final Content content;
    public final List contents;

    public HomeShowPermissionCallback(HomeActivity activity, Content content, List contents) {
        this.homeActivity = activity;
        this.content = content;
        this.contents = contents;
    }

    @Override
    public void onPermissionDenied(String deniedPermission) {
        Log.d("mKiddo", "Permission was not granted.");
    }

    @Override
    public void onPermissionGranted() {
        Log.d("mKiddo", "Permission was granted.");
        Intent intent = new Intent(homeActivity, MediaPlayActivity.class);
        Log.d("mKiddo", "\n\n content_id in HomeActivity: " + content.getContentId());
        intent.putExtra("content_id", String.valueOf(content.getContentId()));
        // Content without a show id sends no show_id extra at all, so the receiver finds it absent
        // rather than holding the text null.
        if (content.getShowId() != null) {
            intent.putExtra("show_id", String.valueOf(content.getShowId()));
        }
        // The cast is unchecked; the elements are not verified as Content.
        HomeCache.getInstance().contents = (List<Content>) contents;
        intent.putExtra("block_id", 2);
        intent.putExtra("called_from", homeActivity.lastSource);
        intent.putExtra("content_types", content.getContentType());
        homeActivity.startActivity(intent);
    }
}
