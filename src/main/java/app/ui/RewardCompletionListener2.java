/*
 * Runs when DropLetterFragment2's reward sound ends and turns it into the level-complete sequence.
 * It plays the success effect and stores today's date as the current child's level completion date
 * in the whichChild preferences file. It saves the letter key through ShareHelper, then shows the
 * level-complete layout with that index applied. Next it sends an analytics event, creates an
 * InternetCheckTask with a TaskSessionReporter, and streams confetti. Finally it posts
 * LevelCompleteRunnable to run five seconds later.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.api.ApiUtils.InternetCheckTask;
import app.download.AppUtils;
import com.renlabex.utils.MkiddoApplication;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class RewardCompletionListener2 implements MediaPlayer.OnCompletionListener {
    public final DropLetterFragment2 fragment;

    public RewardCompletionListener2(DropLetterFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        fragment.successEffectPlayer.start();

        // The whichChild string resource is both the preferences file name and the middle part of
        // every key built below.
        SharedPreferences sharedPreferences = fragment.hostActivity.getSharedPreferences(fragment.getString(R.string.whichChild), Context.MODE_PRIVATE);
        SharedPreferences.Editor lastDayIPlayedGameEditor = sharedPreferences.edit();
        String whichChildPlayedGrandActivitySharedPreference = fragment.getString(R.string.whichChild);
        // The per-letter key is the child id, then whichChild, then the letter serial number; for
        // child id 12 and serial 4, it is "12" + whichChild + "4".
        String whichChildPlayedGrandActivitySharedPreferenceKey = AppUtils.getCurrentChild(fragment.hostActivity).getChildId() + fragment.getString(R.string.whichChild) + fragment.targetLetter.letterSerialNumber;
        // Adding the static levelCode and levelNumber gives each child and level its own date key,
        // and replaying the level overwrites the date.
        String whichChildPlayedGrandActivitySharedPreferenceKeyLevel = AppUtils.getCurrentChild(fragment.hostActivity).getChildId()+fragment.getString(R.string.whichChild)+DropLetterFragment2.levelCode+DropLetterFragment2.levelNumber+"LevelCompletionDate";
        lastDayIPlayedGameEditor.putString(whichChildPlayedGrandActivitySharedPreferenceKeyLevel, AppUtils.getCurrentDate());
        // apply saves asynchronously, so this completion callback does not wait for disk.
        lastDayIPlayedGameEditor.apply();

        app.common.ShareHelper.saveKeyIndex(fragment.hostActivity, fragment.lettersPerRound, whichChildPlayedGrandActivitySharedPreference, whichChildPlayedGrandActivitySharedPreferenceKey);
        final ConstraintLayout levelCompleteView = fragment.rootView.findViewById(R.id.lvl_compelte_layout);
        levelCompleteView.setVisibility(View.VISIBLE);

        app.common.ShareHelper.applyIndexToLayout(fragment.hostActivity, fragment.lettersPerRound, levelCompleteView);

        // Analytics errors are caught and logged so they cannot stop the confetti and the delayed
        // screen below.
        try {
            MkiddoApplication.instance.sendAnalyticsEvent(fragment.hostActivity, "CONTENT_EVENT", "send_content_event", "DRAG_N_DROP "+fragment.targetLetter.letter, "DRAG_N_DROP");
        }catch (Exception e){
            Log.d("mKiddo", e.toString());
        }
    new InternetCheckTask(new TaskSessionReporter(fragment));
    // ARGB values with a full 0xFF alpha, so every confetti colour is opaque.
    final int COLOR_GREEN = 0xFF00FF00;
    final int COLOR_RED = 0xFFFF0000;
    final int COLOR_BLUE = 0xFF0000FF;
    final int COLOR_MAGENTA = 0xFFFF00FF;
    final int COLOR_YELLOW = 0xFFFFFF00;

        final ParticleSystem particleSystem = new ParticleSystem(fragment.confettiView);
        particleSystem.addColors(COLOR_YELLOW, COLOR_GREEN, COLOR_RED, COLOR_MAGENTA, COLOR_BLUE)
                .setDirection(90d, 90d)
                .setSpeed(1f, 5f);
        particleSystem.setFadeOutEnabled(true);
        particleSystem.setTimeToLive(2000L);
        // Particles start at y = -50 and span from 50 px left of the view to 50 px past its right
        // edge, just above the top; getWidth is 0 if the view has not been laid out.
        particleSystem.addShapes(Shape.Square.INSTANCE, Shape.Circle.INSTANCE)
                .addSizes(new Size(12, 33f))
                .setPosition(-50f, fragment.confettiView.getWidth() + 50f, -50f, -50f);
        // stream confetti for three seconds, then show the level-complete screen
        particleSystem.streamFor(140, 3000L);
        Handler handler = new Handler();
        // The 5000 ms delay equals the 3000 ms stream plus the 2000 ms particle lifetime, so the
        // last confetti has faded before LevelCompleteRunnable runs. The no-argument Handler posts
        // to the calling thread's Looper.
        handler.postDelayed(new LevelCompleteRunnable(fragment, levelCompleteView), 5000);
    }
}
