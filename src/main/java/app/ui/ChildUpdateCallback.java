/*
 * Handles the server's reply to a child profile update sent from ChildProfileFragment2. Both
 * onResponse and onFailure hide the fragment's loader first. A successful reply with a child list
 * leads to several steps: the edited name and the static birthDate are saved as the current
 * ChildInfo, FcmTopicJobIntentService work is enqueued, and the returned list is stored. The
 * selected child is then re-saved from that list when its id matches, and the fragment is popped
 * off the back stack. Failures are only logged.
 */
package app.ui;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import app.download.AppUtils;
import app.util.StringHelper;
import com.renlabex.services.FcmTopicJobIntentService;
import com.renlabex.v2_mkiddo.model.ChildInfo;
import com.renlabex.v2_mkiddo.model.UpdateChildResponseModel;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class ChildUpdateCallback implements retrofit2.Callback<UpdateChildResponseModel> {
    public final ChildProfileFragment2 fragment;

    public ChildUpdateCallback(ChildProfileFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(retrofit2.Call<UpdateChildResponseModel> call, retrofit2.Response<UpdateChildResponseModel> response) {
        StringBuilder builder = StringHelper.newBuilder("\n\nisSuccessfull ");
        StringHelper.appendValueOf(response, builder, " code ");
        StringHelper.logDebugAppendInt(builder, response.code(), "mKiddo");
        ChildProfileFragment2.hideLoading(this.fragment);
        // When response.isSuccessful() is false, nothing is saved and the screen stays open.
        if (!response.isSuccessful()) {
            return;
        }
        // Both body and list are checked, so a successful reply without a list ends here with no
        // toast, and the screen stays open.
        if (response.body() != null && response.body().getChildInfoList() != null) {
            Log.d("mKiddo", StringHelper.newBuilder("\nnew child list is ").append(response.body().getChildInfoList()).toString());
            ChildInfo childInfo = new ChildInfo();
            // The name is trimmed and lower-cased with Locale.ROOT. The date is saved as the
            // static year-month-day text, without further formatting.
            childInfo.setName(this.fragment.nameInput.getText().toString().trim().toLowerCase(Locale.ROOT));
            childInfo.setBirthDate(ChildProfileFragment2.birthDate);
            AppUtils.saveChildInfo(this.fragment.activity, childInfo);
            ChildProfileFragment2 owner = this.fragment;
            List<ChildInfo> childInfoList = response.body().getChildInfoList();
            Objects.requireNonNull(owner);
            Intent intent = new Intent(owner.activity, FcmTopicJobIntentService.class);
            FcmTopicJobIntentService.enqueueTopicWork(owner.activity, intent);
            AppUtils.saveChildList(owner.activity, childInfoList);
            Toast.makeText(owner.activity, "Successfully updated", Toast.LENGTH_SHORT).show();
            // The stored selected child is refreshed with the server's copy by matching childId,
            // so getChildId must be non-null for every listed child. With no current child nothing
            // is re-saved; with duplicate ids the last match wins.
            ChildInfo childInfo2 = AppUtils.getCurrentChild(owner.activity);
            if (childInfo2 != null) {
                for (ChildInfo childInfo3 : childInfoList) {
                    if (childInfo3.getChildId().equals(childInfo2.getChildId())) {
                        AppUtils.saveSelectedChild(owner.activity, childInfo3);
                    }
                }
            }
            // popBackStack is queued rather than run at once, and it returns to the previous
            // screen.
            owner.getParentFragmentManager().popBackStack();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<UpdateChildResponseModel> call, Throwable throwable) {
        ChildProfileFragment2.hideLoading(this.fragment);
        if (call.isCanceled()) {
            StringHelper.logThrowable(throwable, StringHelper.newBuilder(" call cancelled"), "mKiddo");
        } else {
            StringHelper.logThrowable(throwable, StringHelper.newBuilder(" inside onFailure "), "mKiddo");
        }
    }
}
