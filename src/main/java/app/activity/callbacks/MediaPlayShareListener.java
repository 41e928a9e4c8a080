/*
 * Shares the playing content as plain text on click. After logging and a short toast, it builds an
 * ACTION_SEND intent whose title and subject are the content name. The text is the name followed
 * by a play link built from the content id, and the intent opens through a system chooser.
 */
package app.activity.callbacks;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.renlabex.j_activity.MediaPlayActivity;

public class MediaPlayShareListener implements View.OnClickListener {
    public final MediaPlayActivity activity;

    public MediaPlayShareListener(MediaPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Log.d("mKiddo", "Share clicked");
        Toast.makeText(activity.context, "Share", Toast.LENGTH_SHORT).show();

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TITLE, activity.contentName);
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.contentName);
        intent.putExtra(Intent.EXTRA_TEXT, activity.contentName + ": " + "http://videos.example/single-content/" + activity.contentId + "/play");
        intent.setType("text/plain");
        // The chooser asks the user to pick a target app each time instead of using a saved
        // default.
        Intent chooser = Intent.createChooser(intent, "Share link!");
        activity.startActivity(chooser);
    }
}
