/*
 * Once the permission check succeeds, opens the notification media player for one content item; a
 * refusal is only logged under the activity's tag.
 */
package app.activity.callbacks;

import android.content.Intent;
import android.util.Log;

import com.renlabex.j_activity.MediaPlayNotificationActivity;
import com.renlabex.j_activity.PushNotificationCheckActivity;
import com.renlabex.v2_mkiddo.model.Content;

import app.download.HomeCache;
import permissions.core.callback.PermissionCallback;

public class PushPlayPermissionCallback implements PermissionCallback {

    public final PushNotificationCheckActivity activity;
    public final Content content;

    public PushPlayPermissionCallback(PushNotificationCheckActivity activity, Content content) {

        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onPermissionDenied(String permission) {
        Log.d(activity.logTag, "Permission was not granted.");
    }

    @Override
    public void onPermissionGranted() {
        Log.d(activity.logTag, "Permission was granted.");
        Intent intentService = new Intent(activity, MediaPlayNotificationActivity.class);

        Log.d("mKiddo", "\n\n content_id in HomeActivity: "+content.getContentId());

        // The activity's whole content list goes into the shared HomeCache before the player
        // starts, so it travels outside the intent.
        HomeCache.getInstance().contents = activity.contentList;

        intentService.putExtra("content_id", String.valueOf(content.getContentId()));
        intentService.putExtra("block_id", 2);
        // Unlike the home-screen callback, this path never sends show_id, and called_from is
        // always empty.
        intentService.putExtra("called_from", "");
        intentService.putExtra("content_types", content.getContentType());

        activity.startActivity(intentService);
    }
}
