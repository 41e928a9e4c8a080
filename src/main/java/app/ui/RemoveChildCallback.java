/*
 * Handles the server reply to removing a child. The controller's loader is hidden on every
 * outcome. A successful reply that carries child info replaces both the saved child list and the
 * controller's in-memory childList, and then refreshes childAdapter. A successful reply without
 * child info, or an HTTP error, changes nothing, and transport failures are only logged, with
 * cancelled calls logged separately.
 */
package app.ui;

import android.content.Context;
import android.util.Log;

import app.download.AppUtils;
import app.util.StringHelper;

import com.renlabex.v2_mkiddo.model.RemoveChildResponseModel;

public class RemoveChildCallback implements retrofit2.Callback<RemoveChildResponseModel> {
    /**
     * Kept apart from the controller because AppUtils.saveChildList needs a Context.
     */
    public final Context context;
    public final FragmentController owner;

    public RemoveChildCallback(FragmentController fragmentController, Context context2) {
        this.owner = fragmentController;
        this.context = context2;
    }

    @Override // retrofit2.Callback
    public void onResponse(retrofit2.Call<RemoveChildResponseModel> call, retrofit2.Response<RemoveChildResponseModel> response) {
        StringBuilder newBuilder = StringHelper.newBuilder("\n\nisSuccessfull ");
        newBuilder.append(response.isSuccessful());
        newBuilder.append(" code ");
        newBuilder.append(response.code());
        Log.d("mKiddo", newBuilder.toString());
        FragmentController.hideLoading(this.owner);
        if (response.isSuccessful()) {
            if (response.body().getChildInfo() != null) {
                // The list is saved before the screen list is updated, so stored and shown lists
                // both come from the same reply.
                AppUtils.saveChildList(this.context, response.body().getChildInfo());
                // Cleared and refilled in place, so childAdapter sees the new children through the
                // same list object.
                this.owner.childList.clear();
                this.owner.childList.addAll(response.body().getChildInfo());
                this.owner.childAdapter.notifyDataSetChanged();
                Log.d("mKiddo", this.owner.childList.toString());
            }
        }
    }

    @Override // retrofit2.Callback
    public void onFailure(retrofit2.Call<RemoveChildResponseModel> call, Throwable th) {
        FragmentController.hideLoading(this.owner);
        if (call.isCanceled()) {
            StringBuilder newBuilder = StringHelper.newBuilder(" call cancelled");
            newBuilder.append(th.getMessage());
            Log.d("mKiddo", newBuilder.toString());
            return;
        }
        StringBuilder newBuilder2 = StringHelper.newBuilder(" inside onFailure ");
        newBuilder2.append(th.getMessage());
        Log.d("mKiddo", newBuilder2.toString());
    }
}
