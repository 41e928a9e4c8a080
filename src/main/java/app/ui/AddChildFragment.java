package app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Adds a child from the parents area on the child profile form (name, avatar, birth date). Continue
 * encodes the chosen avatar off the main thread, then sends the add-child request.
 */
public class AddChildFragment extends ChildProfileFragment {
    /**
     * The base64 avatar that AvatarEncodeTask writes and AddChildRequest sends.
     */
    public String pendingValue = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.findViewById(R.id.continue_button).setOnClickListener(v -> {
            hideKeyboard();
            ExecutorService encodeExecutor = Executors.newSingleThreadExecutor();
            encodeExecutor.execute(new AvatarEncodeTask(this, new Handler(Looper.getMainLooper())));
            encodeExecutor.shutdown();
        });
        return view;
    }

    /**
     * Empties the form once the child is added.
     */
    public final void refreshFormInputs() {
        nameInput.setText("");
        pendingValue = "";
    }
}
