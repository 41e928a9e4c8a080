package app.ui;

import android.util.Log;
import android.view.View;

public class PaymentStatusClickListener implements View.OnClickListener {

    public final FragmentController host;

    public PaymentStatusClickListener(FragmentController host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Log.d("mKiddo","onFragmentButtonClicked");
        // Code 18 opens the payment plan screen; with no tracker set, a click only logs.
        if (this.host.tracker != null) this.host.tracker.onError(18, 0, "");
    }
}
