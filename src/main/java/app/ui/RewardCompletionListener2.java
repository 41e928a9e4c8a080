package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.api.InternetCheckTask;
import app.download.AppUtils;
import com.renlabex.utils.MkiddoApplication;

/**
 * Runs when the reward sound ends. It records the level completion date, shows the level-complete
 * layout and confetti, then runs LevelCompleteRunnable.
 */
public class RewardCompletionListener2 implements MediaPlayer.OnCompletionListener {
    public final DropLetterFragment2 fragment;

    public RewardCompletionListener2(DropLetterFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        fragment.successEffectPlayer.start();

        SharedPreferences sharedPreferences = fragment.hostActivity.getSharedPreferences(fragment.getString(R.string.whichChild), Context.MODE_PRIVATE);
        SharedPreferences.Editor lastDayIPlayedGameEditor = sharedPreferences.edit();
        String whichChildPlayedGrandActivitySharedPreference = fragment.getString(R.string.whichChild);
        // Keys start with the child id so each child's progress stays separate, e.g. "7" +
        // whichChild + letter key.
        String whichChildPlayedGrandActivitySharedPreferenceKey = AppUtils.getCurrentChild(fragment.hostActivity).getChildId() + fragment.getString(R.string.whichChild) + fragment.targetLetter.key;
        // For example, with child id "7", levelCode "A" and levelNumber 3, the key is "7" +
        // whichChild + "A3LevelCompletionDate".
        String whichChildPlayedGrandActivitySharedPreferenceKeyLevel = AppUtils.getCurrentChild(fragment.hostActivity).getChildId()+fragment.getString(R.string.whichChild)+DropLetterFragment2.levelCode+DropLetterFragment2.levelNumber+"LevelCompletionDate";
        lastDayIPlayedGameEditor.putString(whichChildPlayedGrandActivitySharedPreferenceKeyLevel, AppUtils.getCurrentDate());
        // apply() saves in the background, so the code below does not wait for the write.
        lastDayIPlayedGameEditor.apply();

        d.i.a.d.e.m.g_2.C1(fragment.hostActivity, fragment.lettersPerRound, whichChildPlayedGrandActivitySharedPreference, whichChildPlayedGrandActivitySharedPreferenceKey);
        final ConstraintLayout levelCompleteView = fragment.rootView.findViewById(R.id.lvl_compelte_layout);
        levelCompleteView.setVisibility(View.VISIBLE);

        d.i.a.d.e.m.g_2.N1(fragment.hostActivity, fragment.lettersPerRound, levelCompleteView);

        // A failure in analytics is only logged and does not stop the celebration.
        try {
            MkiddoApplication.instance.sendAnalyticsEvent(fragment.hostActivity, "CONTENT_EVENT", "send_content_event", "DRAG_N_DROP "+fragment.targetLetter.label, "DRAG_N_DROP");
        }catch (Exception e){
            Log.d("mKiddo", e.toString());
        }
    new InternetCheckTask(new ContentCallback(fragment));
    // ARGB values with alpha FF, so every confetti colour is fully opaque.
    final int COLOR_GREEN = 0xFF00FF00;
    final int COLOR_RED = 0xFFFF0000;
    final int COLOR_BLUE = 0xFF0000FF;
    final int COLOR_MAGENTA = 0xFFFF00FF;
    final int COLOR_YELLOW = 0xFFFFFF00;

        final j.a.a.b_2 particleSystem = new j.a.a.b_2(fragment.confettiView);
        particleSystem.a(COLOR_YELLOW, COLOR_GREEN, COLOR_RED, COLOR_MAGENTA, COLOR_BLUE)
                .d(90d, 90d)
                .f(1f, 5f);
        particleSystem.g_4.a_4 = true;
        particleSystem.g_4.b = 2000L;
        // getWidth() returns 0 if confettiView has not been laid out yet.
        particleSystem.b(j.a.a.e.c_2.c_3.a, j.a.a.e.c_2.a.b)
                .c(new j.a.a.e.d_2(12, 33f))
                .e(-50f, fragment.confettiView.getWidth() + 50f, -50f, -50f);
        // stream confetti for three seconds, then show the level-complete screen
        particleSystem.g(140, 3000L);
        Handler handler = new Handler();
        // Counted from now, so this runs two seconds after the three-second confetti stream ends.
        handler.postDelayed(new LevelCompleteRunnable(fragment, levelCompleteView), 5000);
    }
}
