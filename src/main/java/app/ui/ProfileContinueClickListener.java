package app.ui;

import android.view.View;

import app.download.AppUtils;

import com.renlabex.v2_mkiddo.model.ChildInfo;

/**
 * Keeps the name and birth date typed on the profile screen as the child profile, then leaves the
 * screen.
 */
public class ProfileContinueClickListener implements View.OnClickListener {
    public final ChildProfileFragment fragment;

    public ProfileContinueClickListener(ChildProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.hideKeyboard();
        ChildInfo childInfo = new ChildInfo();
        childInfo.setName(this.fragment.nameInput.getText().toString().trim());
        childInfo.setBirthDate(ChildProfileFragment.birthDay);
        AppUtils.saveChildInfo(this.fragment.activity, childInfo);
        this.fragment.activity.onBackPressed();
    }
}
