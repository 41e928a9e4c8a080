package app.activity.callbacks;

import android.os.Bundle;
import android.util.Log;

import com.facebook.FacebookException;
import com.renlabex.j_activity.LoginActivity;

/**
 * Facebook login result handler. On success it requests the user's profile; cancel and error are
 * only logged.
 */
public class FacebookLoginCallback3 implements d.f.j_2 {
    public final LoginActivity activity;

    public FacebookLoginCallback3(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(Object result) {
        d.f.a accessToken = ((d.f.f0.w) result).a;
        d.f.n_2.d_2 callback = new FacebookProfileCallback2(this);

        //create new request
        d.f.n_2 request = new d.f.n_2(accessToken, "me", null, null, new d.f.m_2(callback));

        //add parameters in bundle for fetching required details
        Bundle params = new Bundle();
        // FacebookProfileCallback2 reads exactly these three fields and gives up if any of them is
        // missing.
        params.putString("fields", "id, email , name");
        request.i = params;
        request.e();
    }

    @Override
    public void a() {
        Log.d("mKiddo", "---onCancel");
    }

    @Override
    public void d(FacebookException exception) {
        Log.d("mKiddo", new StringBuilder("----onError: ").append(exception.getMessage()).toString());
    }
}
