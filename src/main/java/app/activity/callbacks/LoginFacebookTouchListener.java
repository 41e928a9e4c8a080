/*
 * Touch listener that, on finger-down, animates the pressed view and starts a Facebook login
 * through the activity's login manager with email and public_profile read permissions.
 */
package app.activity.callbacks;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

import com.renlabex.j_activity.LoginActivity;

import java.util.Arrays;

public class LoginFacebookTouchListener implements View.OnTouchListener {
    public final LoginActivity activity;
    public final Animation animation;

    public LoginFacebookTouchListener(LoginActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                v.startAnimation(animation);
                activity.facebookLoginManager.logInWithReadPermissions(activity, Arrays.asList("email", "public_profile"));
                break;
        }

        // Returning true consumes every event, so the view's own click handling never runs, and
        // moves and lift-ups are simply ignored here.
        return true;
    }

}
