/*
 * Receives the connectivity check's answer for the notifications screen. With a connection it
 * starts the notification request, and without one it shows a short toast and requests nothing.
 */
package app.ui;

import android.widget.Toast;

import app.api.ApiUtils;

/**
 * Loads the notification list once the connectivity check reports a connection.
 */
public final class LoadNotificationsCheck implements ApiUtils.InternetCheckTask.InternetCheckCallback {
    public final NotificationsFragment owner;

    public LoadNotificationsCheck(NotificationsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Boolean isConnected) {
        if (isConnected) {
            owner.requestAllNotifications();
        } else {
            Toast.makeText(owner.getContext(), "No internet connection found", Toast.LENGTH_SHORT).show();
        }
    }
}
