/*
 * Turns incoming Firebase Cloud Messaging data messages into system notifications, and keeps the
 * device's registration token and topic subscriptions in step with a backend. Each received
 * message's data map is read into type, title, message and metadata and passed to
 * ImageNotificationTask. That task downloads an image off the main thread, then calls
 * showNotification to pick a tap target and post the notification. A new token is stored locally
 * as not yet sent; DeviceInfoTask subscribes to topics named after device, user and child details,
 * posts those details with the token, and marks it sent when the server reports success. The
 * context field must be set by onCreate before showNotification builds its explicit intents.
 */
package com.renlabex.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.util.Patterns;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.renlabex.j_activity.PushNotificationCheckActivity;
import com.renlabex.j_activity.WelcomeActivity;
import com.renlabex.mkiddo.R;

import app.util.StringHelper;
import app.api.ApiUtils.InternetCheckTask;
import app.push.fcm.TokenSendCallback;
import app.activity.callbacks.TracePathActivity;
import app.download.AppUtils;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.google.android.gms.tasks.OnCompleteListener;

/**
 * The service instance serves two roles: it is the Context used for notifications, and it is the
 * enclosing instance that ImageNotificationTask calls back into.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Set to this service in onCreate; showNotification builds its explicit activity intents from
     * it, so it is null until the service has been created.
     */
    public Context context;
    /**
     * Used both as the PendingIntent request code and as the notification id, so each new
     * notification replaces the one posted before it.
     */
    public static final int DEFAULT_INT = 0;

    /**
     * Builds one notification whose tap target depends on notification_type and meta_data, then
     * posts it. For text and messaging, meta_data is a URI set on a welcome-screen intent and the
     * bitmap becomes the large icon. For image, meta_data is a JSON array whose redirect_url picks
     * the target and the bitmap is shown in big-picture style. Any other type still posts, with no
     * tap action or style.
     */
    public static void showNotification(MyFirebaseMessagingService myFirebaseMessagingService, String notification_type, String notification_title, String notification_message, String meta_data, Bitmap bitmap) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        String channelId = myFirebaseMessagingService.getString(R.string.default_notification_channel_id);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(myFirebaseMessagingService, channelId);
        notificationBuilder.setSmallIcon(R.drawable.logo);
        notificationBuilder.setContentTitle(notification_title);
        notificationBuilder.setContentText(notification_message);
        notificationBuilder.setColorized(true);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(soundUri);

        // String switches compare with equals, so matching is case-sensitive: "Text" matches no
        // case.
        switch (notification_type) {

            // Has no break, so text falls through and is handled exactly like messaging.
            case "text":

            case "messaging":

                // Messaging Type
                Intent intent1 = new Intent(myFirebaseMessagingService.context, WelcomeActivity.class);
                // meta_data is taken whole as a URI here and becomes the intent's data unchanged.
                Uri uri = Uri.parse(meta_data);
                intent1.setData(uri);

                // FLAG_CANCEL_CURRENT cancels a matching earlier pending intent, so the new data
                // and extras take effect instead of the old ones.
                PendingIntent pendingIntent = PendingIntent.getActivity(myFirebaseMessagingService, 0, intent1, PendingIntent.FLAG_CANCEL_CURRENT);
                notificationBuilder.setContentIntent(pendingIntent);

                // A failed download leaves bitmap null; the large icon is then simply not set.
                if (bitmap != null) {
                    notificationBuilder.setLargeIcon(bitmap);
                }

                break;


            // Only the last array element counts, since each pass overwrites redirect_url. With
            // two elements whose redirect_urls are A and B, the tap target is decided by B.
            case "image":

                String redirect_url = "";

                try {

                    // A meta_data that isn't a JSON array throws here; the exception is printed
                    // and redirect_url stays empty, which leads to the non-URL branch below.
                    JSONArray jsonarray = new JSONArray(meta_data);
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.optJSONObject(i);

                        @SuppressWarnings("unused")
                        String image_description = jsonobject.optString("image_description");

                        String image_url = jsonobject.optString("image_url");
                        String image_url_trim = image_url.trim();

                        // Trimmed so that surrounding whitespace doesn't stop the URL matching
                        // WEB_URL below.
                        redirect_url = jsonobject.optString("redirect_url");
                        redirect_url = redirect_url.trim();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Starts as the welcome screen when a redirect exists and as the bare view intent
                // otherwise; the branches below may replace it.
                Intent intent2 = null;

                if (redirect_url != null && !redirect_url.equals("")) {
                    intent2 = new Intent(myFirebaseMessagingService.context, WelcomeActivity.class);
                }
                else
                    intent2 = intent;


                // An empty or non-URL redirect fails this match and goes to the JSON branch, which
                // reads a content_id instead.
                if (Patterns.WEB_URL.matcher(redirect_url).matches()) {

                    String redirect_url_pattern = redirect_url;

                    StringHelper.logDebugPair("FCM URL Valid, :", redirect_url_pattern, "mKiddo");

                    try {

                        // Branches are tried in order and the first substring match wins. A site
                        // URL containing content/ is taken by the content branch before the later
                        // catch-all site branch can see it.
                        if (redirect_url.contains("https://play.google.com/store/apps/details?id=com.example.kidsapp")) {
                            // The store listing opens when the notification is tapped.
                            intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(redirect_url));
                        } else if (redirect_url.contains("kidsapp.example/content/") || redirect_url.contains("kidsapp.example/single-content/")) {
                            // Keeps every digit in the URL. A redirect ending in
                            // single-content/123 with no other digits gives 123, while digits
                            // elsewhere in the URL are joined in as well.
                            String content_id = redirect_url.replaceAll("\\D+", "");
                            Log.d("mKiddo", "content_id : " + content_id);
                            Intent intent_p = null;
                            // A URL with no digits leaves an empty string, which sends the tap to
                            // the welcome screen instead of the content check screen.
                            if (content_id.equals("") || !content_id.matches("^[0-9]*$")) {
                                intent_p = new Intent(myFirebaseMessagingService.context, WelcomeActivity.class);
                            } else {
                                intent_p = new Intent(myFirebaseMessagingService.context, PushNotificationCheckActivity.class);
                                intent_p.putExtra("content_id", content_id);
                            }
                            intent2 = intent_p;
                        } else if (redirect_url.contains("kidsapp.example/parents-area")
                                || redirect_url.contains("kidsapp.example/favourite-list")
                                || redirect_url.contains("kidsapp.example/watch-list")
                                || redirect_url.contains("kidsapp.example/profile")) {

                            // The last path segment of the URL becomes the redirect_page extra.
                            Intent intent_p = new Intent(myFirebaseMessagingService.context, TracePathActivity.class);
                            // Drops one trailing slash first, so a URL ending in profile/ yields
                            // profile rather than an empty segment.
                            if (redirect_url.substring(redirect_url.length() - 1).equals("/")) {
                                redirect_url = redirect_url.substring(0, redirect_url.length() - 1);
                            }
                            String redirect_page = redirect_url.substring(redirect_url.lastIndexOf("/") + 1);
                            intent_p.putExtra("redirect_page", redirect_page);
                            intent2 = intent_p;
                        } else if (redirect_url.contains("kidsapp.example/terms-conditions")
                                || redirect_url.contains("kidsapp.example/privacy-policy")
                                || redirect_url.contains("kidsapp.example/faq")
                                || redirect_url.contains("kidsapp.example/contact-us")
                                || redirect_url.contains("kidsapp.example/packs")
                                || redirect_url.contains("kidsapp.example/add-child")) {

                            // these pages keep the welcome screen intent
                        } else if (redirect_url.contains("kidsapp.example") && !redirect_url.contains("content")) {

                            // Other site pages without content in the URL open TracePathActivity
                            // with no redirect_page extra; only the URL set as data below says
                            // where to go.
                            intent2 = new Intent(myFirebaseMessagingService.context, TracePathActivity.class);
                        } else {
                            // Any other web URL becomes a plain view intent, so the system picks
                            // an app, such as a browser, to open it.
                            intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(redirect_url));
                        }


                        // Applied to whichever intent was chosen, including the welcome and
                        // trace-path intents, so each target receives the full redirect URL as
                        // data.
                        intent2.setData(Uri.parse(redirect_url));
                        PendingIntent pendingIntent2 = PendingIntent.getActivity(myFirebaseMessagingService, DEFAULT_INT, intent2, PendingIntent.FLAG_CANCEL_CURRENT);
                        notificationBuilder.setContentIntent(pendingIntent2);


                    } catch (Exception e) {
                        // A failure while choosing the target is logged, and the notification is
                        // posted without a tap action.
                        StringHelper.logExceptionMessage(e, StringHelper.newBuilder("FCM URL Exception :"), "mKiddo");
                    }

                } else {

                    String redirect_url_pattern = redirect_url;

                    StringHelper.logDebugPair("FCM URL Not Valid, :", redirect_url_pattern, "mKiddo");

                    try {

                        String content_id;
                        // Here redirect_url is expected to be a JSON object such as
                        // {"content_id":"42"}. An empty string or other text throws, the exception
                        // is logged below, and no tap action is set.
                        JSONObject json_object = new JSONObject(redirect_url);
                        content_id = json_object.optString("content_id");
                        Log.d("mKiddo", "content_id : " + content_id);
                        // A content_id with any non-digit (e.g. 4a), or an empty one, opens the
                        // welcome screen. Only an all-digit id reaches the content check screen,
                        // as the content_id extra.
                        if (content_id.equals("") || !content_id.matches("^[0-9]*$")) {

                            PendingIntent pendingIntent1 = PendingIntent.getActivity(myFirebaseMessagingService, 0, new Intent(myFirebaseMessagingService.context, WelcomeActivity.class), PendingIntent.FLAG_CANCEL_CURRENT);
                            notificationBuilder.setContentIntent(pendingIntent1);
                        } else {
                            Intent intent_p = new Intent(myFirebaseMessagingService.context, PushNotificationCheckActivity.class);
                            intent_p.putExtra("content_id", content_id);
                            PendingIntent pendingIntent1 = PendingIntent.getActivity(myFirebaseMessagingService, 0, intent_p, PendingIntent.FLAG_CANCEL_CURRENT);
                            notificationBuilder.setContentIntent(pendingIntent1);
                        }

                    } catch (Exception e) {
                        StringHelper.logExceptionMessage(e, StringHelper.newBuilder("FCM URL Not Valid Exception, :"), "mKiddo");
                    }

                }

                // Applied to every image notification, whatever the redirect outcome, with the
                // message shown as the summary under the expanded picture.
                NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                bigPictureStyle.bigPicture(bitmap);
                bigPictureStyle.setBigContentTitle(notification_title);
                bigPictureStyle.setSummaryText(notification_message);
                notificationBuilder.setStyle(bigPictureStyle);

                break;
        }


        NotificationManager notificationManager =
                (NotificationManager) myFirebaseMessagingService.getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists doesn't add a second one, so running this
            // before each notification keeps a single channel. Its id matches the builder's
            // channelId, so the notification lands in this channel.
            NotificationChannel notificationChannel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        if (notificationManager != null) {
            notificationManager.notify(DEFAULT_INT, notificationBuilder.build());
        }

    }

    @Override
    public void onCreate() {
        // Must run before any message is handled, because showNotification reads context to build
        // explicit intents.
        context = this;
        Log.d("mKiddo", "FCM called , onMessageReceived not called yet: ");
        super.onCreate();
    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d("mKiddo", StringHelper.newBuilder("onMessageReceived called, Notification From: ").append(remoteMessage.getFrom()).toString());
        Log.d("mKiddo", "FCM Notification Message: " + remoteMessage.getData() + ", " + remoteMessage);

        JSONObject json_object;
        // The data map's keys and values become a flat JSON object of strings. optString below
        // returns an empty string for a missing key, so absent fields never arrive as null.
        json_object = new JSONObject(remoteMessage.getData());
        Log.d("mKiddo", "FCM Notification json_response: " + json_object);

        // A message with an empty data map posts nothing.
        if (remoteMessage.getData().size() > 0) {

            String notification_type = json_object.optString("notification_type");
            String notification_title = json_object.optString("notification_title");
            String notification_message = json_object.optString("notification_message");
            String meta_data = json_object.optString("meta_data");
            meta_data = meta_data.trim();

            // The download and posting run in the task, so this method returns right away. The
            // image is fetched on a background thread and the notification is shown on the main
            // thread.
            new ImageNotificationTask(context, notification_type, notification_title, notification_message, meta_data).execute();
        }

    }


    @Override
    public void onNewToken(String token) {
        Log.d("mKiddo", "FCM onNewToken called");

        final boolean DEFAULT_BOOLEAN = Boolean.FALSE;
        // Resetting the flag before storing the token marks it unsent until DeviceInfoTask's
        // server call reports success.
        app.common.ShareHelper.setBoolean(context, "FCM_TOKEN_SENT_TO_SERVER", DEFAULT_BOOLEAN);
        app.common.ShareHelper.setString(context, "fcm_registration_token", token);

    }


    /**
     * Hands the token and context to InternetCheckTask through a TokenSendCallback; what runs, and
     * when, is decided by those classes.
     */
    public static void enqueueWork(Context context, String fcm_token) {
        new InternetCheckTask(new TokenSendCallback(fcm_token, context));
    }


    /**
     * Subscribes the device to topics built from its details, then posts the same details with the
     * FCM token to a device-info endpoint. doInBackground returns the raw response, or an empty
     * string if anything in it throws. onPostExecute marks the token as sent only when that
     * response parses and carries a true status.
     */
    public static class DeviceInfoTask extends AsyncTask {

        public String fcm_token;
        public Context context;

        public DeviceInfoTask(Context mContext, String fcm_Token) {
            this.context = mContext;
            this.fcm_token = fcm_Token;
        }

        @Override
        public void onPreExecute() {
            try {
                Log.d("mKiddo", "postDeviceInfoUpdateApiCall updating FCM Token");
                super.onPreExecute();
            } catch (Exception e) {
                e.getMessage();
            }
        }

        @Override
        public Object doInBackground(Object[] params) {

            String sales_tracker_response = "";

            try {

                final String BRAND_NAME_KEY = "brandname";
                // Topic names are the values, not the keys: a device whose Build.MODEL is "Model X
                // 1" subscribes to topic "modelx1". The returned value is reused in tList and is
                // empty when the subscription was skipped.
                String brand_value = subscribeToTopic(context, BRAND_NAME_KEY, Build.BRAND.toLowerCase().replace(" ", ""));

                final String MODEL_NAME_KEY = "modelname";
                String model_value = subscribeToTopic(context, MODEL_NAME_KEY, Build.MODEL.toLowerCase().replace(" ", ""));

                final String ALL = "all";
                // Every device joins the all topic.
                subscribeToTopic(context, ALL, ALL);

                final String VERSION_KEY = "version";
                String version_value = "2.6.4";

                subscribeToTopic(context, VERSION_KEY, version_value);


                final String MSISDN = "msisdn";
                String msisdn1 = "";

                // Without stored user info, msisdn1 stays empty and neither the msisdn topic nor
                // the billing operator topic is joined or posted.
                if (AppUtils.getUserInfo(context) != null) {
                    if (Objects.requireNonNull(AppUtils.getUserInfo(context)).getMsisdn() != null) {
                        msisdn1 = Objects.requireNonNull(AppUtils.getUserInfo(context)).getMsisdn();
                    }
                    Log.d("mKiddo", "msisdn jjj" + msisdn1);

                    subscribeToTopic(context, MSISDN, msisdn1);

                    final String BILLING_OPERATOR = "billing_operator";
                    subscribeToTopic(context, BILLING_OPERATOR, String.valueOf(Objects.requireNonNull(AppUtils.getUserInfo(context)).getBillingOperator()));
                }

                if (AppUtils.getChildProfile(context) != null) {

                    final String C_NAME_KEY = "c_name";
                    // Trims, then turns spaces into underscores, so " Little Star " subscribes as
                    // Little_Star.
                    String childname = AppUtils.getChildProfile(context).getName().trim().replaceAll(" ", "_");
                    subscribeToTopic(context, C_NAME_KEY, childname);

                    final String C_BIRTHDATE_KEY = "c_bday";
                    subscribeToTopic(context, C_BIRTHDATE_KEY, AppUtils.getChildProfile(context).getBirthDate());
                }

                final String DUMMY_VALUE = ",,";


                // With brand acme, model x1 and no msisdn this gives acme_x1,, and any part whose
                // subscription was skipped is empty.
                String tList = brand_value + "_" + model_value + DUMMY_VALUE + msisdn1;

                String appVersion = "mKiddo" + "_" + "v:" + version_value;


                String POST_DEVICE_INFO_UPDATE = "https://fcm.pushtracker.example/salestracker/postDeviceInfoUpdate";

                JSONObject json_object = new JSONObject();

                json_object.put("app_name", appVersion);

                if (AppUtils.getUserInfo(context) != null) {
                    json_object.put("msisdn", msisdn1);

                    json_object.put("billing_operator", String.valueOf(Objects.requireNonNull(AppUtils.getUserInfo(context)).getBillingOperator()));
                }

                if (AppUtils.getChildProfile(context) != null) {

                    String childname = AppUtils.getChildProfile(context).getName().trim().replaceAll(" ", "_");
                    json_object.put("c_name", childname);

                    json_object.put("c_bday", AppUtils.getChildProfile(context).getBirthDate());
                }

                json_object.put("all", ALL);

                json_object.put("version", version_value);

                json_object.put("fcm_token", fcm_token);

                json_object.put("tList", tList);

                Log.d("mKiddo", "postDeviceInfoUpdateApiCall postDataParams: " + json_object.names());

                // Any exception while building the payload or posting leaves the response empty,
                // which onPostExecute skips.
                sales_tracker_response = app.common.ShareHelper.post(POST_DEVICE_INFO_UPDATE, json_object);

            } catch (Exception e) {
                StringHelper.logExceptionWithStack(e, StringHelper.newBuilder("postDeviceInfoUpdateApiCall Exception FCM: "), "mKiddo");
            }
            return sales_tracker_response;
        }

        @Override
        public void onPostExecute(Object result) {

            // Runs on the main thread. An empty response means the background call failed, so the
            // sent flag is left unchanged.
            if (!((String) result).equals("")) {

                try {

                    JSONObject json_object = new JSONObject((String) result);

                    boolean message_status = json_object.optBoolean("status");
                    String error_message = json_object.optString("message");

                    Log.d("mKiddo", "FCM message_status:" + message_status + " ," + "error_message:" + error_message);

                    // A missing or false status leaves FCM_TOKEN_SENT_TO_SERVER as onNewToken set
                    // it.
                    if (message_status) {
                        final boolean DEFAULT_BOOLEAN = Boolean.TRUE;
                        app.common.ShareHelper.setBoolean(context, "FCM_TOKEN_SENT_TO_SERVER", DEFAULT_BOOLEAN);
                    }

                } catch (Exception e) {
                    StringHelper.logExceptionMessage(e, StringHelper.newBuilder("postDeviceInfoUpdateApiCall JSONException: "), "mKiddo");
                }
            }
        }
    }

    /**
     * Starts an asynchronous subscription to the topic named by value and returns value at once,
     * before the subscription finishes. Null or empty values are skipped and return an empty
     * string. The key is used only in the completion callback, where four location keys save their
     * value under a matching _previous preference.
     */
    public static String subscribeToTopic(Context context, String key, String value) {

        Log.d("mKiddo", "\n\t subscribeToFcmTopic key and token " + key + " " + value);

        if (value != null && !value.equals("")) {

            FirebaseMessaging.getInstance().subscribeToTopic(value)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {

                        @Override
                        public void onComplete(Task<Void> task) {
                            String msg = StringHelper.newBuilder("FCM subscription successful to topic: ").append(value).toString();
                            // The result is only logged: a failed subscription isn't retried, and
                            // the _previous values below are saved even when it failed.
                            if (!task.isSuccessful()) {
                                msg = StringHelper.newBuilder("subscription unsuccessful to topic: ").append(value).toString();
                            }

                            Log.d("mKiddo", msg);

                            if (key.equals("divisionname")) {
                                app.common.ShareHelper.setString(context, "divisionname_previous", value);
                            }

                            if (key.equals("districtname")) {
                                app.common.ShareHelper.setString(context, "districtname_previous", value);
                            }

                            if (key.equals("thananame")) {
                                app.common.ShareHelper.setString(context, "thananame_previous", value);
                            }

                            if (key.equals("postcode")) {
                                app.common.ShareHelper.setString(context, "post_code_previous", value);
                            }
                        }
                    });
            return value;
        }

        return "";
    }



    /**
     * Inner class, so onPostExecute can pass the enclosing service to showNotification. It
     * downloads the image named in the metadata array in the background, then posts the
     * notification on the main thread with that image, or with null.
     */
    public class ImageNotificationTask extends AsyncTask<String, String, Bitmap> {

        public String imageUrl = "";
        public String type;
        public String title;
        public String message;
        public String metaData;

        public ImageNotificationTask(Context context, String type, String title, String message, String metaData) {
            this.type = type;
            this.title = title;
            this.message = message;
            this.metaData = metaData;
        }

        @Override
        public Bitmap doInBackground(String... params) {
            Bitmap bitmap = null;
            try {

                // As in showNotification, only the last element's image_url is kept. For text or
                // messaging notifications meta_data is a URI, so this throws JSONException and the
                // bitmap stays null.
                JSONArray jsonarray = new JSONArray(metaData);
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.optJSONObject(i);

                    @SuppressWarnings("unused")
                    String image_description = jsonobject.optString("image_description");

                    imageUrl = jsonobject.optString("image_url");
                    imageUrl = imageUrl.trim();

                    @SuppressWarnings("unused")
                    String redirect_url = jsonobject.optString("redirect_url");
                    redirect_url = redirect_url.trim();
                }

                // An empty array leaves imageUrl empty, so new URL throws MalformedURLException
                // and the bitmap is also null.
                URL imageURL = new URL(imageUrl);
                HttpURLConnection connection = (HttpURLConnection) imageURL.openConnection();
                // The nested finally blocks close the stream and disconnect even when decoding
                // throws.
                try {
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    try {
                        // decodeStream returns null for data that isn't a decodable image, which
                        // then travels on like a failed download.
                        bitmap = BitmapFactory.decodeStream(input);
                    } finally {
                        input.close();
                    }
                } finally {
                    connection.disconnect();
                }


            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return bitmap;
        }


        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);

            try {
                // Errors while building or posting are caught and printed here, so they don't
                // propagate out of the main-thread callback.
                showNotification(MyFirebaseMessagingService.this, type, title, message, metaData, bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


}
