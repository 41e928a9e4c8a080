/*
 * Touch listener that animates the pressed view on finger-down and launches the Google sign-in
 * intent from the activity.
 */
package app.activity.callbacks;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

import com.renlabex.j_activity.LoginActivity;

public class LoginSignInTouchListener implements View.OnTouchListener {

    public final LoginActivity activity;
    public final Animation animation;

    public LoginSignInTouchListener(LoginActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                v.startAnimation(animation);
                // The result comes back to the activity's onActivityResult with request code 100,
                // so any check there has to use the same number.
                activity.startActivityForResult(activity.googleSignInClient.getSignInIntent(), 100);
                break;
        }
        return true;
    }

}
