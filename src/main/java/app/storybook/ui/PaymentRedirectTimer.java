/*
 * Countdown timer that acts on its action string when it runs out: "setPaymentFailed" finishes the
 * payment status activity, "setPaymentSuccess" starts HomeActivity in a fresh task and finishes
 * the activity's context, and any other value does nothing. Ticks only log.
 */
package app.storybook.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;

import com.renlabex.j_activity.HomeActivity;
import com.renlabex.mkiddo.PaymentStatusActivity;

public class PaymentRedirectTimer extends CountDownTimer {
    public final PaymentStatusActivity activity;
    public final String action;

    public PaymentRedirectTimer(PaymentStatusActivity activity, long durartion, long inteval, String action) {
        super(durartion, inteval);
        this.activity = activity;
        this.action =action;
    }

    @Override
    public void onTick(final long timeremanings) {
        Log.v("Log_tag", "Tick of Progress" + activity.progressTicks + timeremanings);
    }

    @Override
    public void onFinish() {
        if(action.equals("setPaymentFailed")){
            Log.d("mKiddo", "finished gotoBackToPreviousActivity");
            activity.finish();
        }else if(action.equals("setPaymentSuccess")){
            Intent intent = new Intent(activity, HomeActivity.class);
            // NEW_TASK together with CLEAR_TASK clears the existing task before HomeActivity
            // starts, so Back does not lead to the payment screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The following cast needs activity.context to be an Activity, or it throws a
            // ClassCastException after HomeActivity has already been started.
            activity.context.startActivity(intent);
            ((Activity) activity.context).finish();
        }
    }
}
