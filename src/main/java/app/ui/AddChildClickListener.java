package app.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.download.AppUtils;

public class AddChildClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public AddChildClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle args;
        int currentNumberOfChild = 0;
         boolean canAddMoreChild = false;
         // If package details or the child list is null, canAddMoreChild stays false and the limit
         // toast is shown.
         if(AppUtils.getPackageDetails(fragment.activity) != null && AppUtils.getChildList(fragment.activity) != null) {
            Log.i("mKiddo", "getProfileLimit " + AppUtils.getPackageDetails(fragment.activity).getProfileLimit());
             currentNumberOfChild = AppUtils.getChildList(fragment.activity).size();
             // Adding is allowed only while the count is below the limit. With a limit of 3, two
             // children pass and three are refused. A limit of 0 always refuses.
             canAddMoreChild = currentNumberOfChild >= AppUtils.getPackageDetails(fragment.activity).getProfileLimit() ? false : true;
        }

         if (canAddMoreChild){

            // This local shadows the field, so the host is reached through this.fragment below.
            Fragment fragment = new AddChildFragment();
            args = new Bundle();
            args.putString("param1", "");
            args.putString("param2", "");
            fragment.setArguments(args);
            c.p.a.z parentFragmentManager = this.fragment.getParentFragmentManager();
            c.p.a.a transaction = new c.p.a.a(parentFragmentManager);
            transaction.f("");
            transaction.k(R.id.parent_activity_container, fragment, "AddChildInParentsFragment");
            transaction.g();
            return;
        }else  {
            Toast.makeText(this.fragment.activity, "You have already reached maximum child profile limit of you current package", Toast.LENGTH_SHORT).show();
            return;
        }

    }
}
