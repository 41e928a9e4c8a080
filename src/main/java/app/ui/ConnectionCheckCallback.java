/*
 * Result handler for an internet check in AllBlockContentsFragment. When online it asks the
 * fragment to request its block contents; otherwise it shows a short offline toast.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

import app.api.ApiUtils.InternetCheckTask;

public final class ConnectionCheckCallback implements InternetCheckTask.InternetCheckCallback {
    public final AllBlockContentsFragment host;

    @Override
    public final void onResult(Boolean hasInternet) {
        AllBlockContentsFragment f=this.host;
        if (hasInternet) {
            f.requestBlockContents();
        } else {
            // getContext() is null once the fragment is detached, so in that case the toast is
            // skipped.
            Context context = f.getContext();
            if (context != null) {
                Toast.makeText(context, "No internet connection found", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public ConnectionCheckCallback(AllBlockContentsFragment fragment) {
        this.host = fragment;
    }
}
