package app.ui;

import android.content.Context;
import android.util.Log;

import app.download.AppUtils;
import app.util.StringHelper;

import com.renlabex.v2_mkiddo.model.RemoveChildResponseModel;

/**
 * Handles the reply to a child removal. On success, the server's child list replaces both the
 * stored child info and the shown list.
 */
public class RemoveChildCallback implements o.f_2<RemoveChildResponseModel> {
    public final Context context;
    public final FragmentController owner;

    public RemoveChildCallback(FragmentController fragmentController, Context context2) {
        this.owner = fragmentController;
        this.context = context2;
    }

    @Override // o.f_2
    public void a(o.d_2<RemoveChildResponseModel> call, o.t<RemoveChildResponseModel> response) {
        StringBuilder newBuilder = StringHelper.newBuilder("\n\nisSuccessfull ");
        newBuilder.append(response.a());
        newBuilder.append(" code ");
        newBuilder.append(response.a.p);
        Log.d("mKiddo", newBuilder.toString());
        // Loading is hidden for every response, successful or not.
        FragmentController.hideLoading(this.owner);
        if (response.a()) {
            // An unsuccessful response or a null child list leaves stored and shown children
            // unchanged, with no message to the user.
            if (response.b.getChildInfo() != null) {
                AppUtils.saveChildInfo(this.context, response.b.getChildInfo());
                // Cleared and refilled in place because childAdapter holds this same list;
                // notifyDataSetChanged then redraws it.
                this.owner.childList.clear();
                this.owner.childList.addAll(response.b.getChildInfo());
                this.owner.childAdapter.notifyDataSetChanged();
                Log.d("mKiddo", this.owner.childList.toString());
            }
        }
    }

    @Override // o.f_2
    public void b(o.d_2<RemoveChildResponseModel> call, Throwable th) {
        FragmentController.hideLoading(this.owner);
        if (call.j()) {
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
