/*
 * Process-wide Application subclass that enables multidex, pins the app to the light theme,
 * publishes itself through a static instance and opens the greenDAO database whose session other
 * code reads from the daoSession field. sendAnalyticsEvent maps a few string keys onto paired
 * Facebook and Firebase events and builds their parameter bundles from two caller strings. Both
 * instance and daoSession are assigned in onCreate, so they stay null until the framework has run
 * it.
 */
package com.renlabex.utils;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.renlabex.old.model.DaoMaster;
import com.renlabex.old.model.DaoSession;

import app.util.StringHelper;
import com.facebook.appevents.AppEventsLogger;
import app.api.DbUpgradeHelper;

import org.greenrobot.greendao.database.Database;

public class MkiddoApplication extends Application {

    /**
     * Set in onCreate and never cleared, so a static read made before onCreate gets null.
     */
    public static MkiddoApplication instance;
    /**
     * Session over the "mkiddo-db" database, built once in onCreate and shared by callers for DAO
     * access.
     */
    public DaoSession daoSession;




    @Override
    public void attachBaseContext(Context context) {

        super.attachBaseContext(context);
        // MultiDex.install has to run right after the base context is attached, before classes
        // from secondary dex files are loaded, which is why it sits here and not in onCreate.
        MultiDex.install(this);
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // Set before any activity exists, so every screen starts in the non-night theme whatever
        // the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        MkiddoApplication.instance = this;

        DbUpgradeHelper helper = new DbUpgradeHelper(this, "mkiddo-db");

        // Opens or creates the database on the calling thread during startup, before any screen is
        // shown.
        Database db = helper.getWritableDb();
        daoSession = new DaoMaster(db).newSession();
    }

    /**
     * The meaning of value1 and value2 depends on the key. For "send_content_event" they are the
     * content name and its category, and for the checkout key they are a package name and a
     * currency or value string. A null eventNameParams makes the switch throw
     * NullPointerException. A key that matches no case sends nothing but still writes the debug
     * log.
     */
    public void sendAnalyticsEvent(Context context, String eventName, String eventNameParams,
                                   String value1, String value2) {

        AppEventsLogger appEventsHelper = AppEventsLogger.newLogger(context);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // eventNameParams selects which Facebook and Firebase events are sent
        switch (eventNameParams) {

            case "send_content_event":

                Bundle bundle_v = StringHelper.newBundleWithStrings("fb_content",
                        value1, "fb_product_category", value2);
                appEventsHelper.logEvent("fb_mobile_content_view", bundle_v);

                Bundle bundle1 = new Bundle();
                bundle1.putString(FirebaseAnalytics.Param.ITEM_NAME, value1);
                bundle1.putString(FirebaseAnalytics.Param.CONTENT_TYPE, value2);
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle1);
                break;

            // An empty key sends eventName itself to both services, with no parameters.
            case "":

                appEventsHelper.logEvent(eventName);

                firebaseAnalytics.logEvent(eventName, null);
                break;

            case "send_package_name_on_page_item_click":

                Log.d("mKiddo", "EVENT_NAME_INITIATED_CHECKOUT  " + value1);

                Bundle bundle31 = new Bundle();
                bundle31.putString("PACKAGE_NAME", value1);
                // The same value2 string goes into fb_currency for Facebook and into VALUE for
                // Firebase.
                bundle31.putString("fb_currency", value2);
                appEventsHelper.logEvent("fb_mobile_initiated_checkout", bundle31);

                Bundle bundle3 = new Bundle();
                bundle3.putString(FirebaseAnalytics.Param.ITEM_NAME, value1);
                bundle3.putString(FirebaseAnalytics.Param.VALUE, value2);
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle3);
                break;

            case "send_promo_code_applied_event":

                // Facebook gets a fixed event name here, while Firebase receives the caller's
                // eventName.
                appEventsHelper.logEvent("StartTrial");

                firebaseAnalytics.logEvent(eventName, null);
                break;

            case "send_successful_purchase_status":
                Log.d("mKiddo", "EVENT_NAME_SUBSCRIBE  " + value1);

                Bundle bundle41 = new Bundle();
                // value1 fills the Facebook currency parameter and the Firebase ITEM_NAME, and
                // value2 reaches Firebase only.
                bundle41.putString("fb_currency", value1);
                appEventsHelper.logEvent("Subscribe", bundle41);

                Bundle bundle4 = new Bundle();
                bundle4.putString(FirebaseAnalytics.Param.ITEM_NAME, value1);
                bundle4.putString(FirebaseAnalytics.Param.VALUE, value2);
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_PAYMENT_INFO, bundle4);
                break;


        }

        // Runs on every call, including unmatched keys, so this log line does not show that an
        // event was actually sent.
        StringHelper.logDebugPair("Facebook Analytics sent event: ", eventName, "mKiddo");
    }
}
