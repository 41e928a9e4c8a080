/*
 * Handles the server's reply to a request that adds a child for ChildRegistrationFragment. Both
 * onResponse and onFailure first hide the fragment's loading image. A successful reply that
 * carries a child list leads to several steps: a ChildInfo is built from the form's name and the
 * fragment's static birthDate and saved, the static is cleared, work is enqueued on
 * FcmTopicJobIntentService, the returned list is stored, the fragment reloads its child list, and
 * the success effects are scheduled. Failures and replies without a child list are only logged.
 */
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
 * Reads and writes the fragment's fields directly, so it uses the fragment's views and activity as
 * they are when the reply arrives.
 */
public class AddChildCallback implements retrofit2.Callback<AddChildResponseModel> {
    public final ChildRegistrationFragment fragment;

    public AddChildCallback(ChildRegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(retrofit2.Call<AddChildResponseModel> call, retrofit2.Response<AddChildResponseModel> response) {
        // Logs whether the reply succeeded and its HTTP code before any other step.
        StringBuilder builder = StringHelper.newBuilder("\n\nisSuccessfull ");
        StringHelper.appendValueOf(response, builder, " code ");
        StringHelper.logDebugAppendInt(builder, response.code(), "mKiddo");
        ChildRegistrationFragment owner = this.fragment;
        TextView birthDateText = ChildRegistrationFragment.birthDateLabel;
        Objects.requireNonNull(owner);
        Log.d("mKiddo", "hideLoading");
        ImageView loadingView = owner.loadingImage;
        if (loadingView != null) {
            AppUtils.hideLoader(loadingView);
        }
        // When response.isSuccessful() is false, the handler stops after hiding the loading image.
        if (!response.isSuccessful()) {
            return;
        }
        // response.body() is dereferenced directly, so it must be non-null on this path.
        if (response.body().getChildInfo() != null) {
            // The toast and the saved ChildInfo happen only when the body has a child list.
            Toast.makeText(this.fragment.activity, "Successfully added", Toast.LENGTH_SHORT).show();
            ChildInfo childInfo = new ChildInfo();
            // The name comes from the form that registrationType shows: the mobile form for
            // LOGIN_BY_MOBILE_NUMBER, the social form for any other type. registrationType must be
            // non-null.
            if (this.fragment.registrationType.equals("LOGIN_BY_MOBILE_NUMBER")) {
                // Trimming and lower-casing with Locale.ROOT makes the stored name independent of
                // the device locale, for example " ABC " becomes "abc".
                childInfo.setName(this.fragment.nameInput.getText().toString().trim().toLowerCase(Locale.ROOT));
            } else {
                childInfo.setName(this.fragment.socialNameInput.getText().toString().trim().toLowerCase(Locale.ROOT));
            }
            String str = ChildRegistrationFragment.birthDate;
            // The stored birth date is the static text passed through AppUtils.formatDate.
            childInfo.setBirthDate(AppUtils.formatDate(str));
            AppUtils.saveChildInfo(this.fragment.activity, childInfo);
            // Resetting the shared static after saving means a later registration starts with no
            // date until a new one is picked.
            ChildRegistrationFragment.birthDate = "";
        } else {
            // With no child list, only the server's message is logged and nothing is saved or
            // shown.
            Log.d("mKiddo", StringHelper.newBuilder(" \n").append(response.body().getMessage()).toString());
            return;
        }
        Log.d("mKiddo", StringHelper.newBuilder("\n updated child list is ").append(response.body().getChildInfo().toString()).toString());
        // The list is non-null here, because the branch without a list has already returned.
        List<ChildInfo> childInfo2 = response.body().getChildInfo();
        Objects.requireNonNull(this.fragment);
        Intent intent = new Intent(this.fragment.activity, FcmTopicJobIntentService.class);
        FcmTopicJobIntentService.enqueueTopicWork(this.fragment.activity, intent);
        AppUtils.saveChildList(this.fragment.activity, childInfo2);
        // loadChildList runs only after saveChildList has stored the returned list.
        this.fragment.loadChildList();
        Log.d("mKiddo", "showChildAddSuccess ");
        // new Handler() binds to the calling thread's Looper. Confetti starts 600 ms from now, the
        // header shows at once, and HideSuccessRunnable hides it again 5000 ms later.
        new Handler().postDelayed(new ConfettiRunnable(this.fragment), 600L);
        this.fragment.headerText.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new HideSuccessRunnable(this.fragment), 5000L);
    }

    @Override
    public void onFailure(retrofit2.Call<AddChildResponseModel> call, Throwable throwable) {
        ChildRegistrationFragment owner = this.fragment;
        TextView birthDateText = ChildRegistrationFragment.birthDateLabel;
        Objects.requireNonNull(owner);
        Log.d("mKiddo", "hideLoading");
        ImageView loadingView = owner.loadingImage;
        if (loadingView != null) {
            AppUtils.hideLoader(loadingView);
        }
        // isCanceled separates a cancelled request from other failures in the log only; in both
        // cases the user sees nothing beyond the loader disappearing.
        if (call.isCanceled()) {
            StringHelper.logThrowable(throwable, StringHelper.newBuilder(" call cancelled"), "mKiddo");
        } else {
            StringHelper.logThrowable(throwable, StringHelper.newBuilder(" inside onFailure "), "mKiddo");
        }
    }
}
