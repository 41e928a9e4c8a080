/*
 * Runnable that, when the activity's player exists, reads the current playback position and the
 * seconds since playStartTime, then sends both to the watch list through AddToWatchListVideoTask.
 * Sending is skipped when the static MediaPlayNotificationActivity.instance has an empty
 * contentId, while the id actually sent comes from the Content passed in.
 */
package app.activity.callbacks;

import android.util.Log;

import app.api.ApiUtils.AddToWatchListVideoTask;
import app.util.StringHelper;

import com.renlabex.j_activity.MediaPlayNotificationActivity;
import com.renlabex.v2_mkiddo.model.Content;

public class VideoStartLogger implements Runnable {
    public final MediaPlayNotificationActivity activity;
    public final Content content;

    public VideoStartLogger(MediaPlayNotificationActivity activity, Content content) {
        this.activity=activity;
        this.content=content;
    }

    @Override
    public void run() {
        if(activity.player!=null){
            // getCurrentPosition is in milliseconds, and the division drops the fraction: 12750 ms
            // gives 12 s.
            int current_time_in_sec=(int)(activity.player.getCurrentPosition()/1000);
            long duration_sec=(System.currentTimeMillis()-activity.playStartTime)/1000;
            Log.d("mKiddo", StringHelper.newBuilder("VideoPlayer onStart later:").append(activity.player.getCurrentPosition()).append(",, current_time_in_sec: ").append(current_time_in_sec).toString());
            if(!MediaPlayNotificationActivity.instance.contentId.equals("")){
                Log.d("mKiddo", "VideoPlayer onStart send data");
                new AddToWatchListVideoTask(activity.context,String.valueOf(content.getContentId()),activity.sessionId, String.valueOf(current_time_in_sec), String.valueOf(duration_sec)).execute();
                return;
            }
            Log.d("mKiddo", "VideoPlayer onStart don't send data");
        }
    }
}
