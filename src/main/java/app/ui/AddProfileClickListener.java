/*
 * Decides on click whether another child profile may be added. It reads the stored user info and
 * child list for the host's activity, calls resetForm when the child count is below the user's
 * profile limit, and otherwise shows a limit toast.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.download.AppUtils;
import app.util.StringHelper;

    public class AddProfileClickListener implements View.OnClickListener {
        public final ChildRegistrationFragment host;

        public AddProfileClickListener(ChildRegistrationFragment host) {
            this.host = host;
        }

        @Override
        public void onClick(View v) {
            ChildRegistrationFragment host = this.host;
            int allowed = 0;
            // If either the user info or the child list is null, allowed stays 0 and the limit
            // toast is shown.
            if (AppUtils.getUserInfo(host.activity) != null && AppUtils.getChildList(host.activity) != null) {
                Log.i("mKiddo", StringHelper.newBuilder("getProfileLimit ").append(AppUtils.getUserInfo(host.activity).getProfileLimit()).toString());
                int childCount = AppUtils.getChildList(host.activity).size();
                int profileLimit = AppUtils.getUserInfo(host.activity).getProfileLimit();
                // Adding is allowed only while the count is below the limit: with a limit of 3,
                // two children pass and three are refused.
                if (childCount < profileLimit) {
                    allowed = 1;
                }
            }

            if (allowed != 0) {
                host.resetForm();
            } else {
                Toast.makeText(host.activity, "You have already reached maximum child profile limit of you current package", Toast.LENGTH_SHORT).show();
            }

        }
    }
