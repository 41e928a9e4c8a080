/*
 * Retrofit callback for the contact-form request. Both outcomes first hide the form's progress
 * indicator, so it never stays up after the call ends. The user sees the server's message only on
 * a successful reply that carries one, and failures are only logged.
 */
package app.ui;

import android.util.Log;
import android.widget.Toast;

import com.renlabex.v2_mkiddo.model.ContactUsResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the reply to the contact form: hides the loader and shows the server's message.
 */
public class ContactUsCallback implements Callback<ContactUsResponseModel> {
    public final ChildInputFragment screen;

    public ContactUsCallback(ChildInputFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(Call<ContactUsResponseModel> call, Response<ContactUsResponseModel> response) {
        Log.d("AllBlockContents", "\n\nisSuccessfull " + response.isSuccessful() + " code " + response.code());
        // The loader is hidden before the success check, so an HTTP error clears it just as a
        // success does.
        ChildInputFragment.hideProgress(screen);
        if (!response.isSuccessful()) {
            return;
        }
        // A successful reply without a body or without a message shows no toast at all.
        if (response.body() != null && response.body().getMessage() != null) {
            Toast.makeText(screen.activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<ContactUsResponseModel> call, Throwable t) {
        ChildInputFragment.hideProgress(screen);
        // Cancelled calls also end here and are told apart only in the log. In both cases the user
        // gets no message.
        if (call.isCanceled()) {
            Log.d("AllBlockContents", " call cancelled" + t.getMessage());
        } else {
            Log.d("AllBlockContents", " inside onFailure " + t.getMessage());
        }
    }
}
