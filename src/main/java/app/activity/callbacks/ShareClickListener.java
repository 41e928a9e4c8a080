/*
 * On click, shows a short toast and opens the system share chooser. The plain-text message is
 * built from the content title and a link containing the content id.
 */
package app.activity.callbacks;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.renlabex.j_activity.MediaPlayNotificationActivity;

public class ShareClickListener implements View.OnClickListener {

    public final MediaPlayNotificationActivity activity;

    public ShareClickListener(MediaPlayNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.d("ToonBox", "Share clicked");
        Toast.makeText(this.activity.context, "Share", Toast.LENGTH_SHORT).show();

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        // The title goes into both EXTRA_TITLE and EXTRA_SUBJECT, since receiving apps read
        // different keys.
        share.putExtra(Intent.EXTRA_TITLE , this.activity.contentTitle);
        share.putExtra(Intent.EXTRA_SUBJECT , this.activity.contentTitle);
        StringBuilder builder = new StringBuilder();
        builder.append(this.activity.contentTitle)
            .append(": http://toonbox.example/single-content/")
            .append(this.activity.contentId)
            .append("/play");
        share.putExtra(Intent.EXTRA_TEXT, builder.toString());
        share.setType("text/plain");
        // Wrapping the intent in a chooser makes the system show the app picker every time instead
        // of using a default app.
        share = Intent.createChooser(share, "Share link!");
        this.activity.startActivity(share);
    }
}
