/*
 * Form fragment that inflates fragment_second, keeps its name, birth date and city fields, and
 * wires three listeners: an editor-action listener on the birth date field, a submit listener, and
 * a close listener. As a TokenCallback, a refreshed token hides the loadingAddChild loader and
 * asks the user to try again, while a failed token changes nothing. The static hideProgress hides
 * the same loader for a given instance.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.callback.TokenCallback;
import app.download.AppUtils;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class ChildInputFragment extends Fragment implements TokenCallback {

    /**
     * These view fields are public so the listener classes constructed with this fragment can
     * reach them.
     */
    public TextView submitButton;
    public EditText nameField;
    public EditText birthDateField;
    public EditText cityField;

    /**
     * Set in onCreateView. onTokenRefreshed and hideProgress read it, so they must run only after the
     * view exists.
     */
    public View rootView;

    /**
     * Captured in onCreate, so the toast in onTokenRefreshed uses the activity present when the
     * fragment was created.
     */
    public Activity activity;
    /**
     * Fragments need a public no-argument constructor so the system can recreate them; inputs
     * arrive through setArguments instead.
     */
    public ChildInputFragment() {
        // Required empty public constructor
        new ArrayList<>();

    }

    @Override
    public void onTokenRefreshed(String message) {
        Log.d("AllBlockContents","hideLoading");
        ImageView loader = rootView.findViewById(R.id.loadingAddChild);
        AppUtils.hideLoader(loader);
        Toast.makeText(activity, "Please try again", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");

        }

        activity = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_second, container, false);
        submitButton = rootView.findViewById(R.id.submit_new);
        nameField = rootView.findViewById(R.id.name);
        birthDateField = rootView.findViewById(R.id.birth_date);
        // Pressing the keyboard action on the birth date field is handled by EditorActionListener,
        // which receives this fragment.
        birthDateField.setOnEditorActionListener(new EditorActionListener(this));
        cityField = rootView.findViewById(R.id.city);



        submitButton.setOnClickListener(new FormSubmitClickListener(this));
        rootView.findViewById(R.id.back_new2).setOnClickListener(new CloseFormClickListener(this));
        return rootView;
    }

    @Override
    public void onTokenFailed(String response) {
    }



    /**
     * Static helper that takes the fragment explicitly; it dereferences rootView, so onCreateView
     * must already have run.
     */
    public static void hideProgress(ChildInputFragment childInputFragment) {
        Log.d("AllBlockContents","hideLoading");
        ImageView loader = childInputFragment.rootView.findViewById(R.id.loadingAddChild);
        AppUtils.hideLoader(loader);
    }

}
