/*
 * Touch handler for a FlashCardFragment control. On press it stops the fragment's audio, lowers
 * itemIndex by one, calls showNextItem and plays the press animation. On release it plays the
 * release animation.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

public class AnimatedTouchListener implements View.OnTouchListener {
    public final FlashCardFragment owner;
    public final Animation pressAnimation;
    public final Animation releaseAnimation;

    public AnimatedTouchListener(FlashCardFragment slideController, Animation animation, Animation animation2) {
        this.owner = slideController;
        this.pressAnimation = animation;
        this.releaseAnimation = animation2;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            FlashCardFragment slideController = this.owner;
            String str = FlashCardFragment.basePath;
            slideController.stopAudio();
            FlashCardFragment slideController2 = this.owner;
            slideController2.itemIndex--;
            slideController2.showNextItem();
            view.startAnimation(this.pressAnimation);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            view.startAnimation(this.releaseAnimation);
        }
        // Returning true for every event, ACTION_DOWN included, is what keeps the later ACTION_UP
        // coming to this listener.
        return true;
    }
}
