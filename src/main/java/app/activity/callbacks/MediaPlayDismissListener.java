/*
 * Clears the activity's isReady flag when the track selection dialog closes, so the resolution
 * button can open it again.
 */
package app.activity.callbacks;

import android.content.DialogInterface;

public final class MediaPlayDismissListener implements DialogInterface.OnDismissListener {
    public final MediaPlayResolutionClickListener listener;

    @Override
    public final void onDismiss(DialogInterface it) {
        this.listener.activity.isReady = false;
    }

    public MediaPlayDismissListener(MediaPlayResolutionClickListener listener) {
        this.listener = listener;
    }

}
