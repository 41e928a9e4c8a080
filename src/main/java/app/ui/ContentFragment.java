/*
 * Fragment that receives four string arguments through newInstance, keeps the third as contentId
 * and logs it in onCreate, then inflates fragment_content as its view.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.util.StringHelper;

/**
 * Fragment that reads a content id from its arguments and inflates its layout.
 */
public class ContentFragment extends Fragment {

    public View rootView;
    /**
     * Starts empty and is overwritten from the arguments; getString returns null for a missing
     * key, so contentId can become null.
     */
    public String contentId = "";

    public ContentFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments set here survive fragment recreation, unlike constructor fields, and onCreate
     * reads them back.
     */
    public static ContentFragment newInstance(String param1, String param2, String param3, String param4) {
        ContentFragment fragment = new ContentFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        args.putString("param3", param3);
        args.putString("param4", param4);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No arguments exist when the empty constructor is used without newInstance; contentId
        // then stays empty.
        if (getArguments() != null) {
            String param1 = getArguments().getString("param1");
            String param2 = getArguments().getString("param2");
            contentId = getArguments().getString("param3");
            StringHelper.logDebugAppend(StringHelper.newBuilder("contentID  "), contentId, "mKiddo");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_content, container, false);
        getActivity();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
