/*
 * Click handler that either shows the premium overlay or downloads the current content, depending
 * on the user's payment status and the content's payment type.
 */
package app.activity.callbacks;

import android.util.Log;
import android.view.View;

import com.renlabex.j_activity.MediaPlayActivity;

public class MediaPlayPlayClickListener implements View.OnClickListener {
    public final MediaPlayActivity mediaPlayActivity;

    public MediaPlayPlayClickListener(MediaPlayActivity mediaPlayActivity) {
        this.mediaPlayActivity = mediaPlayActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Only status 0 combined with Premium content is blocked. Any other status, or any
            // non-Premium content, goes to download.
            if (mediaPlayActivity.userInfo.getPaymentStatus().intValue() == 0) {
                if (mediaPlayActivity.currentContent.getPaymentType().equals("Premium")) {
                    mediaPlayActivity.showPremiumOverlay();
                } else {
                    mediaPlayActivity.downloadContent(mediaPlayActivity.currentContent);
                }
            } else {
                mediaPlayActivity.downloadContent(mediaPlayActivity.currentContent);
            }
        } catch (Exception e2) {
            Log.d("mKiddo", e2.toString());
        }
    }
}
