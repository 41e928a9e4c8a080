package permissions.core.callback;

/**
 * Stand-in for the callback of the small runtime-permission library the app used (obfuscated as
 * h.a.e.a), which no registry serves: told once a PermissionGranter request is settled.
 */
public interface PermissionCallback {
    void onPermissionGranted();

    void onPermissionDenied(String permissionName);
}
