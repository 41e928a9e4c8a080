/*
 * Receives the result of an InternetCheckTask for AllBlockContentsFragment. When connected it asks
 * the fragment to request its block contents; otherwise it shows a short no-connection toast.
 */
package app.ui;

import android.widget.Toast;

import app.api.ApiUtils.InternetCheckTask;

import java.util.Objects;

public final class ConnectivityCheckCallback implements InternetCheckTask.InternetCheckCallback {
    public final AllBlockContentsFragment fragment;

    public ConnectivityCheckCallback(AllBlockContentsFragment allBlockContentsFragment) {
        this.fragment = allBlockContentsFragment;
    }

    @Override
    public final void onResult(Boolean bool) {
        AllBlockContentsFragment owner = this.fragment;
        Objects.requireNonNull(owner);
        // bool must be non-null, since unboxing a null Boolean throws.
        if (bool.booleanValue()) {
            owner.requestBlockContents();
        } else {
            Toast.makeText(owner.getContext(), "No internet connection found", Toast.LENGTH_SHORT).show();
        }
    }
}
