package app.ui;

import android.widget.Toast;

import app.api.ApiUtils;

/**
 * InternetCheckCallback that continues adding a child once Internet access is confirmed.
 */
public final class AddChildConnectionCallback 
		implements ApiUtils.InternetCheckTask.InternetCheckCallback {
	/**
	 * Click listener that started the connectivity check.
	 */
	public final OpenDialogClickListener host;
	
	/**
	 * Initializes child registration connection callback.
	 * 
	 * @param host click listener whose fragment holds the registration form
	 */
	public AddChildConnectionCallback(final OpenDialogClickListener host) { this.host = host; }
	
	/**
	 * Proceeds with add-child network call after successful connectivity result or shows failure feedback.
	 * 
	 * @param result flag indicating whether Internet access is currently available
	 */
	@Override
	public void onResult(final Boolean result) {
		final OpenDialogClickListener controller = this.host;
		
		// A null result throws NullPointerException here, because the boxed Boolean is unboxed for
		// the test.
		if (result) {
			// Only the mobile form is validated and sent; the empty last argument means no mobile
			// number goes with this request.
			if (controller.owner.validateInput())
				controller.owner.startNetworkCall(controller.owner.avatars.get(controller.owner.mobileAvatarAdapter
						.selectedIndex).getAvatarImage(), "NETWORK_CALL_requestAddChild",
						controller.owner.nameInput.getText().toString().trim(), "");
		} else Toast.makeText(controller.owner.activity, "No internet connection found",
				Toast.LENGTH_SHORT).show();
	}
}
