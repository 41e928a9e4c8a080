/*
 * Carries one content item from the home screen into playback once the permission check reports
 * back. The extras set here are the keys the player activity receives.
 */
package app.activity.callbacks;

import android.content.Intent;
import android.util.Log;

import com.renlabex.j_activity.HomeActivity;
import com.renlabex.j_activity.MediaPlayActivity;
import com.renlabex.v2_mkiddo.model.Content;
import permissions.core.callback.PermissionCallback;

/**
 * Permission callback: onPermissionDenied only logs the refusal, and onPermissionGranted opens
 * MediaPlayActivity for this content.
 */
public class PlayPermissionCallback implements PermissionCallback {

    public final HomeActivity activity;
    public final Content content;

    public PlayPermissionCallback(HomeActivity activity, Content content) {

        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onPermissionDenied(String permission) {
        Log.d("mKiddo", "Permission was not granted.");
    }

    @Override
    public void onPermissionGranted() {
        Log.d("mKiddo", "Permission was granted.");
        Intent intentService = new Intent(activity, MediaPlayActivity.class);

        Log.d("mKiddo", "\n\n content_id in HomeActivity: "+content.getContentId());
        // Ids are sent as strings; show_id is added only when the content has one, so the receiver
        // must handle its absence.
        intentService.putExtra("content_id", String.valueOf(content.getContentId()));
        if(content.getShowId()!=null){
            intentService.putExtra("show_id", String.valueOf(content.getShowId()));
        }
        // block_id is always 2, and called_from takes the home activity's lastSource at the moment
        // permission is granted.
        intentService.putExtra("block_id", 2);
        intentService.putExtra("called_from", activity.lastSource);
        intentService.putExtra("content_types", content.getContentType());
        activity.startActivity(intentService);
    }
}
