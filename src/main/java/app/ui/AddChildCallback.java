package app.ui;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.download.AppUtils;
import app.util.StringHelper;
import com.renlabex.services.FcmTopicJobIntentService;
import com.renlabex.v2_mkiddo.model.AddChildResponseModel;
import com.renlabex.v2_mkiddo.model.ChildInfo;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Handles the add-child response for ChildRegistrationFragment: it saves the new child, then shows
 * the success header.
 */
public class AddChildCallback implements o.f_2<AddChildResponseModel> {
    public final ChildRegistrationFragment fragment;

    public AddChildCallback(ChildRegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(o.d_2<AddChildResponseModel> call, o.t<AddChildResponseModel> response) {
        StringBuilder builder = StringHelper.newBuilder("\n\nisSuccessfull ");
        StringHelper.appendSuccess(response, builder, " code ");
        StringHelper.logDebugAppendInt(builder, response.a.p, "mKiddo");
        ChildRegistrationFragment owner = this.fragment;
        TextView birthDateText = ChildRegistrationFragment.birthDateText;
        Objects.requireNonNull(owner);
        Log.d("mKiddo", "hideLoading");
        // loadingView may be null, for example before the view exists, so hiding it is guarded.
        ImageView loadingView = owner.loadingView;
        if (loadingView != null) {
            AppUtils.hideLoadingImage(loadingView);
        }
        // When response.a() is false, the handler stops after hiding the loading image.
        if (!response.a()) {
            return;
        }
        // response.b is dereferenced directly, so it must be non-null on this path.
        if (response.b.getChildInfo() != null) {
            Toast.makeText(this.fragment.activity, "Successfully added", 0).show();
            ChildInfo childInfo = new ChildInfo();
            // The name comes from whichever input matches registrationType. Any other type leaves
            // the name unset. registrationType must be non-null.
            if (this.fragment.registrationType.equals("CHILD_LIST_NUMBER_LOGIN")) {
                childInfo.setName(this.fragment.nameInput.getText().toString().trim().toLowerCase(Locale.ROOT));
            } else if (this.fragment.registrationType.equals("CHILD_LIST_SOCIAL_LOGIN")) {
                childInfo.setName(this.fragment.socialNameInput.getText().toString().trim().toLowerCase(Locale.ROOT));
            }
            String str = ChildRegistrationFragment.birthDate;
            childInfo.setBirthDate(AppUtils.reformatBirthDate(str));
            AppUtils.saveChildInfo(this.fragment.activity, childInfo);
            // Cleared after saving, so the next registration starts with no date.
            ChildRegistrationFragment.birthDate = "";
        } else {
            Log.d("mKiddo", StringHelper.newBuilder(" \n").append(response.b.getMessage()).toString());
        }
        Log.d("mKiddo", StringHelper.newBuilder("\n updated child list is ").append(response.b.getChildInfo().toString()).toString());
        // The returned list becomes the stored child list, and the on-screen list is reloaded from
        // it.
        List<ChildInfo> childInfo2 = response.b.getChildInfo();
        Objects.requireNonNull(this.fragment);
        Intent intent = new Intent(this.fragment.activity, FcmTopicJobIntentService.class);
        FcmTopicJobIntentService.enqueueTopicWork(this.fragment.activity, intent);
        AppUtils.saveChildList(this.fragment.activity, childInfo2);
        this.fragment.loadChildList();
        Log.d("mKiddo", "showChildAddSuccess ");
        // Order on screen: the header shows at once, confetti follows at 600 ms, and the header
        // hides at 5000 ms.
        new Handler().postDelayed(new ConfettiRunnable(this.fragment), 600L);
        this.fragment.headerText.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new HideSuccessRunnable(this.fragment), 5000L);
    }

    @Override
    public void b(o.d_2<AddChildResponseModel> call, Throwable throwable) {
        // On failure, only the loading image is hidden and the error is logged. Nothing is saved.
        ChildRegistrationFragment owner = this.fragment;
        TextView birthDateText = ChildRegistrationFragment.birthDateText;
        Objects.requireNonNull(owner);
        Log.d("mKiddo", "hideLoading");
        ImageView loadingView = owner.loadingView;
        if (loadingView != null) {
            AppUtils.hideLoadingImage(loadingView);
        }
        if (call.j()) {
            StringHelper.logThrowable(throwable, StringHelper.newBuilder(" call cancelled"), "mKiddo");
        } else {
            StringHelper.logThrowable(throwable, StringHelper.newBuilder(" inside onFailure "), "mKiddo");
        }
    }
}
