/*
 * Runnable that hides ChildRegistrationFragment's headerText; AddChildCallback posts it 5000 ms
 * after showing that text.
 */
package app.ui;

import android.view.View;

public class HideSuccessRunnable implements Runnable {
    public final ChildRegistrationFragment owner;

    public HideSuccessRunnable(ChildRegistrationFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        this.owner.headerText.setVisibility(View.GONE);
    }
}
