/*
 * Entry screen opened by a push notification or a VIEW link. It takes content_id from the intent
 * extra, and the second path segment of the link replaces it when one is present. openHomeOrLogin
 * sends users without stored credentials to login; otherwise it builds an internet-check task
 * whose callback holds this activity. openContent maps a Content's type to the activity that plays
 * it and fills that activity's extras. The fromOnCreate flag makes the first resume keep the
 * screen and any later resume finish it, so returning from launched content closes this screen.
 */
package com.renlabex.j_activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlabex.mkiddo.CardGameActivity;
import com.renlabex.mkiddo.StoryBookCoverActivity;
import com.renlabex.v2_mkiddo.model.Content;

import app.activity.callbacks.PushCheckClickListener;
import app.activity.callbacks.PushCheckConnectivityCallback;
import app.activity.callbacks.PushPlayPermissionCallback;
import app.activity.callbacks.ThemeSelectActivity;
import app.api.ApiUtils;
import app.callback.TokenCallback;
import app.download.AppUtils;
import app.download.HomeCache;
import app.api.ApiUtils.InternetCheckTask;
import lib.permission.request.PermissionGranter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Activity use for push notification
 */
public class PushNotificationCheckActivity extends ThemeSelectActivity implements TokenCallback {


    public static final int DEFAULT_ZERO = 0;
    /**
     * Log tag used by the lifecycle and content logs.
     */
    public String logTag = "mKiddo";

    /**
     * Progress view; hideLoading checks it for null because it is bound only in onCreate.
     */
    public ImageView loadingImage;
    public TextView actionText;

    public String content_id = "";
    /**
     * Set true at the end of onCreate and cleared by the first onResume; any later resume finishes
     * the activity.
     */
    public boolean fromOnCreate = false;

    /**
     * Starts empty. The card-game branch publishes it to HomeCache and passes the index of the
     * chosen content, which is -1 when that content is not in the list.
     */
    public List<Content> contentList = new ArrayList<>();

    /**
     * Static, taking the activity explicitly; it does nothing when the loading view has not been
     * bound yet.
     */
    public static void hideLoading(PushNotificationCheckActivity context) {
        Log.d("mKiddo", "hideLoading");

        if (context.loadingImage != null) {
            AppUtils.hideProgress(context.getWindow(), context.loadingImage);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_notification_check_activity);

        // Click from FCM

        if (getIntent().hasExtra("content_id")) {
            content_id = getIntent().getStringExtra("content_id");
            Log.d("mKiddo", "\nPushNotificationCheckActivity content id is " + content_id);
        }

        Intent appLinkIntent = getIntent();

        String appLinkAction = appLinkIntent.getAction();
        // Only a VIEW intent with a data URI is read as a link. A path of /content/1234 gives
        // segments [content, 1234], so content_id becomes "1234". A single-segment path keeps the
        // value from the extra.
        if ("android.intent.action.VIEW".equals(appLinkAction) && appLinkIntent.getData() != null && appLinkIntent.getData().getPathSegments() != null) {
            List<String> segments = appLinkIntent.getData().getPathSegments();
            if (segments.size() > 1) {
                content_id = segments.get(1);
                Log.d("mKiddo", "Link click url segments:" + segments + ", content_id: " + content_id + " ,Size: " + segments.size());
            } else {
                Log.d("mKiddo", "Link click url segments:" + segments + ", content_id: " + content_id);
            }

        } else {
            Log.d("mKiddo", "Link clicked from other app url not found: content_id:" + content_id);
        }

        loadingImage = findViewById(R.id.loading_gif);

        // The action text's click goes to PushCheckClickListener, which receives this activity.
        actionText = findViewById(2131429046);
        actionText.setOnClickListener(new PushCheckClickListener(this));

        // Runs before the flag is set, so the login branch may already have called finish().
        openHomeOrLogin();

        // Set last, so the onResume that directly follows creation sees true and keeps the screen.
        fromOnCreate = true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ApiUtils.stopBackgroundMusic();
    }

    @Override
    public void onPause() {
        super.onPause();
        ApiUtils.stopBackgroundMusic();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Trace: onCreate sets the flag, and the first onResume clears it and stays. After the
        // user returns from a launched game, onResume sees false and finishes.
        if (!fromOnCreate) {
            Log.d(logTag, "not from on create");
            finish();
        } else {
            fromOnCreate = false;
            Log.d(logTag, " from on create");


        }
        // Music is stopped on every resume, as it also is on pause and destroy.
        ApiUtils.stopBackgroundMusic();
    }

    /**
     * If any of the access token, phone number or user id is missing, the login screen opens and
     * this activity finishes. Any exception from either branch is caught and dropped.
     */
    public final void openHomeOrLogin() {

        try {
            if (AppUtils.getAccessToken(this) == null || AppUtils.getPhoneNumber(this) == null ||
                    AppUtils.getUserId(PushNotificationCheckActivity.this) == null) {
                Intent intent = new Intent(PushNotificationCheckActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            } else {
                // The task is given a callback bound to this activity; the task reference itself
                // is not kept.
                InternetCheckTask internetCheckTask = new InternetCheckTask(new PushCheckConnectivityCallback(this));
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Content types are compared with string resources in order, and the first match wins. A type
     * with no match starts nothing, and a null type throws.
     */
    public final void openContent(Content content) {
        Log.d(logTag, "\n gotoHomeContent  " + content.getContentType());

        // For letter tracing, ids not listed keep the CAPITAL default; for example, 643 selects
        // SMALL.
        if (content.getContentType().equals(getString(R.string.content_type_letter))) {
            String letterType = "CAPITAL";
            switch (content.getContentId()) {
                case 641:
                    letterType = "CAPITAL";
                    break;

                case 643:
                    letterType = "SMALL";
                    break;

                case 692:
                    letterType = "BANGLA1";
                    break;
                case 693:
                    letterType = "BANGLA2";
                    break;
                case 694:
                    letterType = "BAN_NUMBER";
                    break;
                case 691:
                    letterType = "ENG_NUMBER";
                    break;
                case 695:
                    letterType = "ARABIC";
                    break;
            }
            Intent intent = new Intent(PushNotificationCheckActivity.this, LetterTracingActivity2.class);
            intent.putExtra("LETTER_TYPE_TOKEN", letterType);
            intent.putExtra("LETTER_AUDIO_URL_TOKEN", content.getLink());
            startActivity(intent);
        } else if (content.getContentType().equals(getString(R.string.story_book)) || content.getContentType().equals(getString(R.string.body_part_on_body)) || content.getContentType().equals(getString(R.string.body_part_sound))) {


            // Story books and body-part types first request storage write permission.
            // PushPlayPermissionCallback receives the content and carries on once the request has
            // been answered.
            PermissionGranter permissionGranter = new PermissionGranter();
            permissionGranter.activity = this;
            permissionGranter.permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            permissionGranter.permissionAccessMessage = "";
            permissionGranter.dialogStatus = true;
            permissionGranter.dialogMessage = null;
            permissionGranter.permissionCallback = new PushPlayPermissionCallback(PushNotificationCheckActivity.this, content);
            permissionGranter.request();

        } else if (content.getContentType().equals(getString(R.string.quiz_game))) {
            Intent intent = new Intent(PushNotificationCheckActivity.this, QuizActivity.class);
            intent.putExtra("link", content.getLink());
            intent.putExtra("content_id", String.valueOf(content.getContentId()));
            intent.putExtra("content_types", content.getContentType());
            startActivity(intent);
        } else if (content.getContentType().equals(getString(R.string.letter_game))) {
            // Unlike tracing, the default here is empty, and an unlisted id starts nothing because
            // of the check below; for example, 1463 gives BANGLA2.
            String letterType = "";
            switch (content.getContentId()) {

                case 1464:
                    letterType = "CAPITAL";
                    break;

                case 1465:
                    letterType = "SMALL";
                    break;

                case 1462:
                    letterType = "BANGLA1";
                    break;
                case 1468:
                    letterType = "ENG_NUMBER";
                    break;
                case 1463:
                    letterType = "BANGLA2";
                    break;
                case 1467:
                    letterType = "BAN_NUMBER";
                    break;
                case 1466:
                    letterType = "ARABIC";
                    break;
            }
            if (!letterType.equals("")) {
                Intent intent = new Intent(PushNotificationCheckActivity.this, DragAndDropLetterActivity.class);
                intent.putExtra("LETTER_TYPE_TOKEN", letterType);
                intent.putExtra("LEARNING_TYPE_TOKEN", getString(R.string.letter_game));
                intent.putExtra("content_id", String.valueOf(content.getContentId()));
                intent.putExtra("LETTER_AUDIO_URL_TOKEN", content.getLink());
                startActivity(intent);
            }

        } else if (content.getContentType().equals(getString(R.string.story_book_new))) {

            Intent intent = new Intent(PushNotificationCheckActivity.this, StoryBookCoverActivity.class);

            intent.putExtra("story_title", content.getContentName());
            intent.putExtra("story_banner_link", content.getThumbnail());
            // Extras with the same key overwrite each other, so the receiver sees content_id as
            // the String put below, not this int.
            intent.putExtra("content_id", content.getContentId());
            intent.putExtra("link", content.getLink());
            intent.putExtra("storyPosition", 0);

            Log.d("mKiddo", "\n\n content_id in HomeActivity: " + content.getContentId());
            intent.putExtra("content_id", String.valueOf(content.getContentId()));
            // The block id and story position are fixed at 2 and 0 for links opened here.
            intent.putExtra("block_id", 2);
            intent.putExtra("content_types", content.getContentType());
            startActivity(intent);

        } else if (content.getContentType().equals(getString(R.string.card_game))) {

            Intent intent = new Intent(PushNotificationCheckActivity.this, CardGameActivity.class);
            intent.putExtra("content_id", String.valueOf(content.getContentId()));
            intent.putExtra("currentElementName", content.getContentName());
            intent.putExtra("SelectedItemPosition", contentList.indexOf(content));
            // The list is put in the shared HomeCache singleton, with the selected index passed
            // alongside in the intent.
            HomeCache.getInstance().contents = contentList;
            startActivity(intent);


        } else if (content.getContentType().equals(getString(R.string.paint_or_draw))) {
            Intent intent = new Intent(PushNotificationCheckActivity.this, OpenCanvasActivity.class);
            intent.putExtra("SelectedItemPosition", 0);
            intent.putExtra("content_id", String.valueOf(content.getContentId()));
            startActivity(intent);

        } else if (content.getContentType().equals(getString(R.string.sort_it))) {
            Intent intent = new Intent(PushNotificationCheckActivity.this, SortActivity.class);
            intent.putExtra("content_id", String.valueOf(content.getContentId()));
            intent.putExtra("file_url", content.getLink());
            startActivity(intent);

        } else if (content.getContentName().equals(getString(R.string.maze_game))) {
            Intent intent = new Intent(PushNotificationCheckActivity.this, MazeGameActivity.class);
            intent.putExtra("content_id", String.valueOf(content.getContentId()));
            intent.putExtra("file_url", content.getLink());
            startActivity(intent);

        } else if (content.getContentType().equals(getString(R.string.situational_placement))) {
            Intent intent = new Intent(PushNotificationCheckActivity.this, SituationalPlacementActivity.class);
            intent.putExtra("content_id", String.valueOf(content.getContentId()));
            intent.putExtra("file_url", content.getLink());
            startActivity(intent);

        } else if (content.getContentType().equals(getString(R.string.fash_card))) {
            Intent intent = new Intent(PushNotificationCheckActivity.this, FlashCardActivity.class);
            intent.putExtra("content_id", String.valueOf(content.getContentId()));
            intent.putExtra("file_url", content.getLink());
            startActivity(intent);


        } else if (content.getContentType().equals(getString(R.string.connecting_object))) {
            Intent intent = new Intent(PushNotificationCheckActivity.this, ConnectingObjectActivity.class);
            intent.putExtra("content_id", String.valueOf(content.getContentId()));
            intent.putExtra("file_url", content.getLink());
            startActivity(intent);
        } else if (content.getContentType().equals(getString(R.string.puzzle))) {
            Intent intent = new Intent(PushNotificationCheckActivity.this, ShapePuzzleActivity.class);
            intent.putExtra("content_id", String.valueOf(content.getContentId()));
            intent.putExtra("file_url", content.getLink());
            startActivity(intent);

        } else if (content.getContentType().equals(getString(R.string.sound_play))) {
            // PlaySoundActivity turns this content_id into a page title for its fragment.
            Intent intent = new Intent(PushNotificationCheckActivity.this, PlaySoundActivity.class);
            intent.putExtra("content_id", String.valueOf(content.getContentId()));
            intent.putExtra("file_url", content.getLink());
            startActivity(intent);

        } else if (content.getContentType().equals(getString(R.string.jigsaw))) {
            Intent intent = new Intent(PushNotificationCheckActivity.this, JigSawActivity.class);
            intent.putExtra("content_id", String.valueOf(content.getContentId()));
            intent.putExtra("file_url", content.getLink());
            startActivity(intent);

        }


    }


    @Override
    public void onTokenRefreshed(String token) {
        openHomeOrLogin();
    }


    @Override
    public void onTokenFailed(String message) {
    }


    /**
     * The dialog's button dismisses it and then opens PaymentActivity. requireNonNull throws if
     * the dialog has no window.
     */
    public final void showHomePaymentDialog() {
        Log.d(logTag, "\n showHomePaymentDialog ");
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.home_payment);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.findViewById(2131427548).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                startActivity(new Intent(PushNotificationCheckActivity.this, PaymentActivity.class));
            }
        });

        dialog.show();

    }


}
