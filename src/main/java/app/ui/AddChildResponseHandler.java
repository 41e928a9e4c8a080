/*
 * Retrofit callback for the add-child request made from AddChildFragment. An unsuccessful HTTP
 * response is dropped after logging. When the body carries child info, it saves a ChildInfo built
 * from the form's name and the static birthDay, enqueues the FCM topic job, and stores the
 * server's child list. It then clears birthDay and the form and pops back to the previous screen.
 * Network failures and cancellations are only logged.
 */
package app.ui;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import app.download.AppUtils;
import com.renlabex.services.FcmTopicJobIntentService;
import com.renlabex.v2_mkiddo.model.AddChildResponseModel;
import com.renlabex.v2_mkiddo.model.ChildInfo;

import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddChildResponseHandler implements Callback<AddChildResponseModel> {
    public final AddChildFragment fragment;
    public AddChildResponseHandler(AddChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<AddChildResponseModel> call, Response<AddChildResponseModel> response) {
        Log.d("mKiddo", "\n\n" + "isSuccessfull " + response.isSuccessful() + " code " + response.code());

        if (!response.isSuccessful()) {
            return;
        }

        // A non-null child list marks the add as accepted; any other successful body only has its
        // message logged.
        if (response.body().getChildInfo() != null) {
            Toast.makeText(fragment.activity, "Successfully added", Toast.LENGTH_SHORT).show();
            Log.d("mKiddo", response.body().getChildInfo().toString());

            String kidName = fragment.nameInput.getText().toString().trim();
            ChildInfo childInfo = new ChildInfo();
            // Trimming and lowercasing with Locale.ROOT makes the stored name independent of the
            // device's language settings.
            childInfo.setName(kidName.toLowerCase(Locale.ROOT));
            childInfo.setBirthDate(AppUtils.formatDate(AddChildFragment.birthDay));
            AppUtils.saveChildInfo(fragment.activity, childInfo);

            List<ChildInfo> children = response.body().getChildInfo();
            Intent intent = new Intent(fragment.activity, FcmTopicJobIntentService.class);
            FcmTopicJobIntentService.enqueueTopicWork(fragment.activity, intent);
            // The server's list replaces the stored one, and AddChildClickListener counts that
            // list against the profile limit.
            AppUtils.saveChildList(fragment.activity, children);
            // birthDay is static, so it is reset here to keep the next AddChildFragment from
            // starting with the old date.
            AddChildFragment.birthDay = "";

            fragment.refreshFormInputs();
            fragment.getParentFragmentManager().popBackStack();
        }else {
            Log.d("mKiddo", " \n" + response.body().getMessage());
        }

        if (response.body().getMessage() != null ) {
            Log.d("mKiddo", " \n" + response.body().getMessage());
        }
    }

    @Override
    public void onFailure(Call<AddChildResponseModel> call, Throwable t) {
        // isCanceled separates a call cancelled on this side from a network or conversion failure;
        // both paths only log.
        if(call.isCanceled())
            Log.d("mKiddo", " call cancelled" + t.getMessage());
        else
            Log.d("mKiddo", " inside onFailure " + t.getMessage());
    }
}
