/*
 * Touch handler for the flash-card next button. A press stops the audio, advances the fragment's
 * shared itemIndex, shows that item and plays the press animation; a release plays the release
 * animation.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

public class CardTouchListener implements View.OnTouchListener {

    public final FlashCardFragment fragment;
    public final Animation pressAnimation;
    public final Animation releaseAnimation;

    public CardTouchListener(FlashCardFragment fragment, Animation pressAnimation, Animation releaseAnimation) {
        this.fragment = fragment;
        this.pressAnimation = pressAnimation;
        this.releaseAnimation = releaseAnimation;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.stopAudio();
            // With five items, index 4 becomes 5 here and showNextItem wraps it back to 0.
            fragment.itemIndex += 1;
            fragment.showNextItem();
            v.startAnimation(pressAnimation);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            v.startAnimation(releaseAnimation);
        }

        // Returning true consumes every event, so the view gets no click.
        return true;
    }
}
