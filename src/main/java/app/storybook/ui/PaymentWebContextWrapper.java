/*
 * Subclass of the activity's inner PaymentChromeClient; the qualified super call binds it to the
 * given activity instance.
 */
package app.storybook.ui;

import android.content.Context;

import com.renlabex.mkiddo.PaymentWebActivity;

public class PaymentWebContextWrapper extends PaymentWebActivity.PaymentChromeClient {

    public PaymentWebContextWrapper(PaymentWebActivity paymentWebActivity, Context context){
        paymentWebActivity.super(context);
    }
}
