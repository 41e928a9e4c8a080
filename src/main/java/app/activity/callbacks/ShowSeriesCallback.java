/*
 * Handles the Retrofit reply to a show-series request from the media notification activity. On
 * success it copies the series contents into the activity's episodeGroups. It then scans the
 * groups in order for the first episode whose watched time is not within 5 seconds of its total
 * length, loads that episode's group into contentList, and plays it or prompts for payment. When
 * no such episode is found, it falls back to the first episode of the first group. Failures,
 * cancelled or not, are only logged.
 */
package app.activity.callbacks;

import android.util.Log;

import app.util.StringHelper;

import com.renlabex.j_activity.MediaPlayNotificationActivity;
import com.renlabex.v2_mkiddo.model.Content;
import com.renlabex.v2_mkiddo.model.ShowSeriesResponseModel;

import java.util.List;

public class ShowSeriesCallback implements retrofit2.Callback<ShowSeriesResponseModel> {
    public final MediaPlayNotificationActivity activity;

    public ShowSeriesCallback(MediaPlayNotificationActivity mediaPlayNotificationActivity) {
        activity=mediaPlayNotificationActivity;
    }

    @Override
    public void onResponse(retrofit2.Call<ShowSeriesResponseModel> call, retrofit2.Response<ShowSeriesResponseModel> response) {
        MediaPlayNotificationActivity.hideLoadingIndicator(activity);
        StringBuilder builder = new StringBuilder();
        builder.append("\n\nisSuccessfull ");
        StringHelper.appendValueOf(response, builder, " code ");
        Log.d("mKiddo", builder.append(response.code()).toString());
        // State changes only when response.isSuccessful() is true and series contents are present; otherwise
        // the reply is just logged.
        if (response.isSuccessful() && response.body() != null && response.body().getSeriesContents() != null) {
            MediaPlayNotificationActivity.hideLoadingIndicator(activity);
            // The groups are replaced rather than appended to, so series data from any earlier
            // reply is dropped.
            activity.episodeGroups.clear();
            activity.episodeGroups.addAll(response.body().getSeriesContents());
            for (List<Content> list : activity.episodeGroups) {
                for (Content content : list) {
                    // Duration is "hh:mm:ss"
                    String duration = content.getDuration();
                    // Example: "01:02:03" gives 3600 + 120 + 3 = 3723 seconds. A value with no ':'
                    // makes substring(0, -1) throw.
                    int hoursEnd = duration.indexOf(':');
                    int hourCount = Integer.parseInt(duration.substring(0, hoursEnd));
                    int minutesStart = duration.indexOf(':');
                    int minutesEnd = duration.lastIndexOf(58);
                    int hoursAndMinutes=hourCount * 60 * 60 + Integer.parseInt(duration.substring(minutesStart + 1, minutesEnd)) * 60;
                    int secs=Integer.parseInt(duration.substring(duration.lastIndexOf(58) + 1, duration.length()));
                    secs+=hoursAndMinutes;
                    StringBuilder durationLog = StringHelper.newBuilderWithInt("duration_total ", secs, " duration_watched ");
                    durationLog.append(content.getWatchedDuration());
                    Log.d("duration_total", durationLog.toString());
                    // An episode counts as watched when its watched time is above total − 5.
                    // Example: with a total of 3723 s, 3719 s watched gives 3718 < 3719, so the
                    // episode is skipped, while 3718 s watched makes it the one chosen.
                    if ((secs - 5 < content.getWatchedDuration().intValue())) {
                        continue;
                    }
                    int groupIndex = activity.episodeGroups.indexOf(list);
                    // indexOf returns the position of the first equal entry, so when a group holds
                    // duplicates, playback starts at the first match.
                    int episodeIndex = list.indexOf(content);
                    activity.contentList.clear();
                    activity.contentList.addAll(list);

                    Log.d("mKiddo", "getIsPlayable " + content);
                    // contentList now holds the same group in the same order, so episodeIndex
                    // selects the chosen episode, and the return stops the scan.
                    activity.playOrPromptPayment(activity.context, activity.contentList.get(episodeIndex));
                    return;
                }
            }
            // Reached only when every episode is watched or the groups hold no episodes; an empty
            // list makes get(0) throw, which is logged, and nothing plays.
            try{
                activity.contentList.clear();
                activity.contentList.addAll(activity.episodeGroups.get(0));
                activity.playOrPromptPayment(activity.context,activity.contentList.get(0));
            }catch (Exception e){
                Log.d("mKiddo",e.toString());
            }
        }
    }

    @Override
    public void onFailure(retrofit2.Call<ShowSeriesResponseModel> call, Throwable th) {
        MediaPlayNotificationActivity.hideLoadingIndicator(activity);
        if (call.isCanceled()) {
            StringHelper.logThrowable(th, StringHelper.newBuilder(" call cancelled"), "mKiddo");
            return;
        }
        StringHelper.logThrowable(th, StringHelper.newBuilder(" inside onFailure "), "mKiddo");
    }
}
