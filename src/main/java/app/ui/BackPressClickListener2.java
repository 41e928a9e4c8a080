/*
 * Click listener that sends a back press to the payment history fragment's activity;
 * requireActivity throws when the fragment is detached, and that case is logged instead of
 * crashing.
 */
package app.ui;

import android.util.Log;
import android.view.View;

/**
 * Click listener for the payment history back press button.
 */
public class BackPressClickListener2 implements View.OnClickListener {

    public final PaymentHistoryFragment owner;

    public BackPressClickListener2(PaymentHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.requireActivity().onBackPressed();
        } catch (Exception e) {
            Log.d("mKiddo", e.toString());
        }
    }
}
