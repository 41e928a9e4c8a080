package com.google.firebase.inappmessaging;

import android.util.Log;

/**
 * Stand-in for FirebaseInAppMessaging of com.google.firebase:firebase-inappmessaging, which Maven
 * Central does not serve. Campaigns come from Firebase's servers, which are not rebuilt, so a
 * triggered event shows nothing; it is only logged, and not at all while messages are suppressed.
 */
public class FirebaseInAppMessaging {
    private static final FirebaseInAppMessaging INSTANCE = new FirebaseInAppMessaging();
    private boolean suppressed;

    public static FirebaseInAppMessaging getInstance() {
        return INSTANCE;
    }

    public void setMessagesSuppressed(Boolean suppressed) {
        this.suppressed = suppressed;
    }

    public void triggerEvent(String eventName) {
        if (!suppressed) {
            Log.i("FIAM.Headless", "triggerEvent " + eventName);
        }
    }
}
