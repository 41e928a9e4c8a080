/*
 * Runs the level-complete celebration when a drop-letter clip ends. It starts the cheer sound,
 * records the completion date and saved progress in SharedPreferences, and shows the celebration
 * layout. It then sends an analytics event, queues a session report through PlaySessionReporter,
 * fires confetti and posts LevelQueueRunnable five seconds later. Preference names start with the
 * current child's id, so each child keeps separate records.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.download.AppUtils;
import app.api.ApiUtils.InternetCheckTask;
import app.util.StringHelper;

import com.renlabex.utils.MkiddoApplication;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class RewardCompletionListener implements MediaPlayer.OnCompletionListener {
    public final DropLetterFragment fragment;

    public RewardCompletionListener(DropLetterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        fragment.cheerPlayer.start();

        // The same string resource names the preferences file and is also embedded in both keys
        // built below.
        String packageName = fragment.getString(2131951617);
        StringBuilder userPrefsNameBuilder = new StringBuilder();
        userPrefsNameBuilder.append(AppUtils.getCurrentChild(fragment.activity).getChildId());
        userPrefsNameBuilder.append(fragment.getString(2131951617));
        // userPrefsName ends with the letter's serial number, so progress is stored per child and
        // per letter. The date key instead ends with the language and the level number.
        userPrefsNameBuilder.append(fragment.targetLetter.letterSerialNumber);
        String userPrefsName = userPrefsNameBuilder.toString();

        StringBuilder levelCompleteKeyBuilder = new StringBuilder();
        levelCompleteKeyBuilder.append(AppUtils.getCurrentChild(fragment.activity).getChildId());
        levelCompleteKeyBuilder.append(fragment.getString(2131951617));
        levelCompleteKeyBuilder.append(DropLetterFragment.language);
        String levelCompleteKey = StringHelper.appendTwoGet(levelCompleteKeyBuilder, DropLetterFragment.levelNumber, "LevelCompletionDate");

        SharedPreferences prefs = fragment.activity.getSharedPreferences(packageName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(levelCompleteKey, AppUtils.getCurrentDate());
        // apply writes in the background, so the date may not be on disk yet when the celebration
        // shows.
        editor.apply();

        app.common.ShareHelper.saveKeyIndex(fragment.activity, fragment.lives, packageName, userPrefsName);

        ConstraintLayout celebrationLayout = (ConstraintLayout)fragment.rootView.findViewById(R.id.celebration_layout);
        celebrationLayout.setVisibility(View.VISIBLE);
        app.common.ShareHelper.applyIndexToLayout(fragment.activity, fragment.lives, celebrationLayout);

        // Analytics errors are logged and ignored, so the report and the confetti still follow.
        try {
            MkiddoApplication.instance
                .sendAnalyticsEvent(
                    fragment.activity,
                    "CONTENT_EVENT",
                    "send_content_event",
                    "DRAG_N_DROP " + fragment.targetLetter.letter,
                    "DRAG_N_DROP");
        } catch (Exception e) {
            Log.d("mKiddo", e.toString());
        }

        new InternetCheckTask(new PlaySessionReporter(fragment));

        KonfettiView confettiView = fragment.confettiView;

        // Confetti burst over the celebration screen
        ParticleSystem particleSystem = StringHelper.newParticleSystem(confettiView, confettiView);
        // Five packed ARGB colour values for the particles.
        particleSystem.addColors(
            -256,
            -16711936,
            -65536,
            -65281,
            -16776961
        );

        particleSystem.setDirection(90.0, 90.0);
        particleSystem.setSpeed(1.0F, 5.0F);
        particleSystem.setFadeOutEnabled(true);
        particleSystem.setTimeToLive(2000L);
        particleSystem.addShapes(Shape.Square.INSTANCE, Shape.Circle.INSTANCE);
        particleSystem.addSizes(new Size(12, 33.0F));
        // Particles start 50 px above the view and spread from 50 px left of it to 50 px past its
        // right edge; with a width of 1080, that is x from -50 to 1130.
        particleSystem.setPosition(-50.0F, fragment.confettiView.getWidth() + 50.0F, -50.0F, -50.0F);

        // The handler returned by StringHelper.createDelayedHandler posts LevelQueueRunnable 5000
        // ms later, which gives the confetti and the celebration layout time on screen before that
        // runnable receives the layout.
        StringHelper.createDelayedHandler(particleSystem, 140, 3000L).postDelayed(new LevelQueueRunnable(fragment, celebrationLayout), 5000L);
    }
}
