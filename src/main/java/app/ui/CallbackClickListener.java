/*
 * Click handler that hides the owning fragment's header view and, when a listener is attached,
 * reports code 16 with 0 and an empty message.
 */
package app.ui;

import android.view.View;

public class CallbackClickListener implements View.OnClickListener {
	public final SubscribedPackagesFragment owner;

	public CallbackClickListener(SubscribedPackagesFragment subscribedPackagesFragment) {
		this.owner = subscribedPackagesFragment;
	}

	@Override
	public final void onClick(View view) {
		owner.headerView.setVisibility(View.GONE);

		if (owner.listener != null)
			owner.listener.onError(16, 0, "");
	}
}
