/*
 * Runs when a tracing attempt ends: moves on after a three-star result, shows the reward layouts,
 * lets touches through again and refreshes the bottom stars.
 */
package app.activity.callbacks;

import android.view.View;
import android.view.WindowManager;

import com.renlabex.j_activity.LetterTracingActivity;

public class LetterTracingCompletionRunnable implements Runnable {
    public final LetterTracingActivity activity;

    public LetterTracingCompletionRunnable(LetterTracingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if(activity.starCount == 3){
            LetterTracingActivity.goToNextLetter(activity);
        }
        activity.rewardLayoutA.setVisibility(View.VISIBLE);
        // The second reward layout appears only before the last letter; with 5 letters it shows
        // for positions 0 to 3 but not for 4.
        if(activity.letterAdapter.selectedPosition < activity.letters.size() - 1)
            activity.rewardLayoutB.setVisibility(View.VISIBLE);

        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        activity.updateBottomStars();
    }
}
