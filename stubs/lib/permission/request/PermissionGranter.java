package lib.permission.request;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import permissions.core.callback.PermissionCallback;

/**
 * Stand-in for the request builder of the small runtime-permission library the app used (obfuscated
 * as h.a.f.a), which no registry serves. request() calls onPermissionGranted at once when every
 * permission is held; otherwise it asks the user through a headless fragment of the activity, first
 * explaining with dialogMessage when dialogStatus is set and the system advises a rationale, and
 * reports onPermissionGranted, or onPermissionDenied with the first refused permission (showing
 * permissionAccessMessage as a toast when it is not empty).
 */
public class PermissionGranter {
    public Activity activity;
    public String[] permissions;
    public String permissionAccessMessage;
    public boolean dialogStatus;
    public String dialogMessage;
    public PermissionCallback permissionCallback;

    public void request() {
        String missing = null;
        for (String permission : permissions) {
            if (missing == null && ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing = permission;
            }
        }
        final String refused = missing;
        if (refused == null) {
            permissionCallback.onPermissionGranted();
        } else if (dialogStatus && dialogMessage != null && !dialogMessage.isEmpty()
                && activity.shouldShowRequestPermissionRationale(refused)) {
            new AlertDialog.Builder(activity).setMessage(dialogMessage)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> ask())
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> denied(refused))
                    .show();
        } else {
            ask();
        }
    }

    private void ask() {
        RequestFragment fragment = new RequestFragment();
        fragment.granter = this;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "PermissionGranter").commitNow();
        fragment.requestPermissions(permissions, 1);
    }

    private void denied(String permission) {
        if (permissionAccessMessage != null && !permissionAccessMessage.isEmpty()) {
            Toast.makeText(activity, permissionAccessMessage, Toast.LENGTH_SHORT).show();
        }
        permissionCallback.onPermissionDenied(permission);
    }

    /** Receives the permission result, settles the request and removes itself. */
    public static class RequestFragment extends Fragment {
        PermissionGranter granter;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (granter == null) {
                getParentFragmentManager().beginTransaction().remove(this).commit();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            getParentFragmentManager().beginTransaction().remove(this).commit();
            for (int i = 0; i < names.length; i++) {
                if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    granter.denied(names[i]);
                    return;
                }
            }
            if (names.length == 0) {
                granter.denied(granter.permissions[0]);
            } else {
                granter.permissionCallback.onPermissionGranted();
            }
        }
    }
}
