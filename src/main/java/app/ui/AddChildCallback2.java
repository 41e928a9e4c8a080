/*
 * Receives the internet check result for adding a child. When connected, it validates the
 * ChildRegistrationFragment form in a fixed order: avatar adapter, avatar selection, name, phone
 * number, birth date. Only the first failing check shows a toast. If every check passes, it starts
 * the add-child network call with the selected avatar image and the trimmed name and phone. When
 * offline, it shows a toast instead.
 */
package app.ui;

import android.util.Log;
import android.widget.Toast;

import app.api.ApiUtils;
import app.download.AppUtils;
import app.ui.adapter.AvatarAdapter;
import app.util.StringHelper;

import java.util.Objects;

public final class AddChildCallback2 implements ApiUtils.InternetCheckTask.InternetCheckCallback {
    public final OpenPromptClickListener owner;

    public AddChildCallback2(OpenPromptClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Boolean isConnected) {
        OpenPromptClickListener owner = this.owner;
        // A null owner throws here, before any toast is shown.
        Objects.requireNonNull(owner);
        if (isConnected) {
            boolean valid = false;
            ChildRegistrationFragment fragment = owner.owner;
            AvatarAdapter adapter = fragment.socialAvatarAdapter;
            if (adapter == null) {
                Toast.makeText(fragment.activity, "please select kid image", Toast.LENGTH_SHORT).show();
            } else if (adapter.selectedIndex == -1) {
                Toast.makeText(fragment.activity, "please select kid image", Toast.LENGTH_SHORT).show();
            } else if (fragment.socialNameInput.getText().toString().equals("")) {
                Toast.makeText(fragment.activity, "please write name", Toast.LENGTH_SHORT).show();
            } else if (!AppUtils.isValidPhoneNumber(fragment.phoneInput.getText().toString())) {
                Toast.makeText(fragment.activity, "Please enter valid number", Toast.LENGTH_SHORT).show();
            } else if (ChildRegistrationFragment.birthDate.equals("")) {
                Toast.makeText(fragment.activity, "please select birthday", Toast.LENGTH_SHORT).show();
            } else {
                Log.d("mKiddo", StringHelper.newBuilder("present birth date is ").append(ChildRegistrationFragment.birthDate).toString());
                valid = true;
            }

            if (valid) {
                ChildRegistrationFragment parent = owner.owner;
                // This runs only after every check has passed, so socialAvatarAdapter is non-null
                // and selectedIndex is not -1 when avatars is indexed.
                parent.startNetworkCall(parent.avatars.get(parent.socialAvatarAdapter.selectedIndex).getAvatarImage(), "NETWORK_CALL_requestAddChildSocial", owner.owner.socialNameInput.getText().toString().trim(), owner.owner.phoneInput.getText().toString().trim());
            }
        } else {
            Toast.makeText(owner.owner.activity, "No internet connection found", Toast.LENGTH_SHORT).show();
        }
    }
}
