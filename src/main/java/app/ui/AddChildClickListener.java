/*
 * Click handler that opens the add-child form only while the stored child list is shorter than the
 * user's profile limit, and otherwise shows a limit toast. It reads the user info and child list
 * through AppUtils from the controller's activity. When adding is allowed, it replaces
 * main_container with a new AddChildFragment on the parent fragment manager and puts that change
 * on the back stack.
 */
package app.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.download.AppUtils;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class AddChildClickListener implements View.OnClickListener {
    public final FragmentController fragment;

    public AddChildClickListener(FragmentController fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle args;
        int currentNumberOfChild = 0;
         boolean canAddMoreChild = false;
         // Both lookups must return non-null. If either is missing, canAddMoreChild stays false
         // and the limit toast appears, so without cached data the form never opens.
         if(AppUtils.getUserInfo(fragment.activity) != null && AppUtils.getChildList(fragment.activity) != null) {
            Log.i("mKiddo", "getProfileLimit " + AppUtils.getUserInfo(fragment.activity).getProfileLimit());
             currentNumberOfChild = AppUtils.getChildList(fragment.activity).size();
             // Adding is allowed only while the count is below the limit. For example, a limit of
             // 3 with 2 children gives true, and with 3 children gives false.
             canAddMoreChild = currentNumberOfChild >= AppUtils.getUserInfo(fragment.activity).getProfileLimit() ? false : true;
        }

         if (canAddMoreChild){

            // This local shadows the field of the same name, so the listener's own controller is
            // reached through this.fragment below.
            Fragment fragment = new AddChildFragment();
            args = new Bundle();
            args.putString("param1", "");
            args.putString("param2", "");
            fragment.setArguments(args);
            FragmentManager parentFragmentManager = this.fragment.getParentFragmentManager();
            FragmentTransaction transaction = parentFragmentManager.beginTransaction();
            // The back-stack entry lets AddChildResponseHandler's popBackStack return to the
            // previous screen after a successful add.
            transaction.addToBackStack("");
            transaction.replace(R.id.main_container, fragment, "AddChildInParentsFragment");
            transaction.commit();
            return;
        }else  {
            Toast.makeText(this.fragment.activity, "You have already reached maximum child profile limit of you current package", Toast.LENGTH_SHORT).show();
            return;
        }

    }
}
