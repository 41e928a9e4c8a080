/*
 * Opens the link of a tapped notification once an internet check reports back: links to the app's
 * own content pages become a PushNotificationCheckActivity launch with the content id, other web
 * links open in an external viewer, and without internet a toast is shown.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.util.Patterns;
import android.widget.Toast;

import app.api.ApiUtils;
import app.util.StringHelper;

import com.renlabex.j_activity.PushNotificationCheckActivity;

public final class UrlHandlerCallback implements ApiUtils.InternetCheckTask.InternetCheckCallback {

    public final NotificationsFragment owner;
    /**
     * Index into owner.notifications of the tapped entry.
     */
    public final int position;

    public UrlHandlerCallback(NotificationsFragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onResult(Boolean hasInternet) {
        NotificationsFragment owner = this.owner;
        int position = this.position;
        if (hasInternet) {
            String url = owner.notifications.get(position).getLink();
            if (url != null) {
                if (Patterns.WEB_URL.matcher(url).matches()) {
                    Log.d("mKiddo", " URL Valid, :" + url);
                    Intent urlIntent = null;
                    try {
                        // The store details link for this app is never opened; urlIntent stays
                        // null.
                        if (!url.contains("https://play.google.com/store/apps/details?id=com.example.kidsapp")) {
                            if (url.contains("kidsapp.example/content/") || url.contains("kidsapp.example/single-content/")) {
                                String id = url.replaceAll("\\D+", "");
                                Log.d("mKiddo", "content_id : " + id);
                                if (!id.equals("") && id.matches("^[0-9]*$")) {
                                    urlIntent = new Intent(owner.activity, PushNotificationCheckActivity.class);
                                    urlIntent.putExtra("content_id", id);
                                }
                            } else if (!url.contains("kidsapp.example") || url.contains("content")) {
                                urlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                urlIntent.setData(Uri.parse(url));
                            }
                        }
                        // Any exception here, such as no activity being able to handle the intent,
                        // is caught and logged.
                        if (urlIntent != null)
                            owner.activity.startActivity(urlIntent);
                    } catch (Exception e) {
                        StringHelper.logExceptionMessage(e, StringHelper.newBuilder("FCM URL Exception :"), "mKiddo");
                    }
                }
            }
        } else
            Toast.makeText(owner.getContext(), "No internet connection found", Toast.LENGTH_SHORT).show();
    }
}
