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

import o.d_2;
import o.f_2;
import o.t;

/**
 * Handles the reply to an add-child request made from AddChildFragment. It only logs failures and
 * never shows an error to the user.
 */
public class AddChildResponseHandler implements f_2<AddChildResponseModel> {
    public final AddChildFragment fragment;
    public AddChildResponseHandler(AddChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(d_2<AddChildResponseModel> call, t<AddChildResponseModel> response) {
        Log.d("mKiddo", "\n\n" + "isSuccessfull " + response.a() + " code " + response.a.p);

        // An unsuccessful response stops here without a toast or state change. Only the log line
        // above records it.
        if (!response.a()) {
            return;
        }

        if (response.b.getChildInfo() != null) {
            Toast.makeText(fragment.activity, "Successfully added", Toast.LENGTH_SHORT).show();
            Log.d("mKiddo", response.b.getChildInfo().toString());

            String kidName = fragment.nameInput.getText().toString().trim();
            ChildInfo childInfo = new ChildInfo();
            // Locale.ROOT keeps the lowercased name the same whatever the device language is.
            childInfo.setName(kidName.toLowerCase(Locale.ROOT));
            childInfo.setBirthDate(AppUtils.formatBirthDate(AddChildFragment.birthDay));
            AppUtils.setCurrentChild(fragment.activity, childInfo);

            List<ChildInfo> children = response.b.getChildInfo();
            Intent intent = new Intent(fragment.activity, FcmTopicJobIntentService.class);
            FcmTopicJobIntentService.enqueueWork(fragment.activity, intent);
            AppUtils.saveChildList(fragment.activity, children);
            fragment.getParentFragmentManager().X();
            // birthDay is static, so it is cleared here so that the next form does not reuse it.
            AddChildFragment.birthDay = "";

            fragment.refreshFormInputs();
            fragment.getParentFragmentManager().X();
        }else {
            Log.d("mKiddo", " \n" + response.b.getMessage());
        }

        if (response.b.getMessage() != null ) {
            Log.d("mKiddo", " \n" + response.b.getMessage());
        }
    }

    @Override
    public void b(d_2<AddChildResponseModel> call, Throwable t) {
        // Both branches only log. The fragment shows nothing on failure.
        if(call.j())
            Log.d("mKiddo", " call cancelled" + t.getMessage());
        else
            Log.d("mKiddo", " inside onFailure " + t.getMessage());
    }
}
