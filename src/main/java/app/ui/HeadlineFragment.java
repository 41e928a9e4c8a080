/*
 * Fragment that shows the headline layout and reports events to its ErrorCallback presenter as
 * numeric codes: 14 on resume, 15 on pause, and 17 through EventClickListener when the image view
 * is tapped. presenter must be assigned before the fragment resumes, because onResume and onPause
 * call it directly.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ErrorCallback;
import app.util.StringHelper;

import java.util.ArrayList;

/**
 * Headline fragment; reports resume and pause events to the presenter.
 */
public class HeadlineFragment extends Fragment {

    public String headline;
    public View rootView;
    public ErrorCallback presenter;
    public ImageView imageView;

    public HeadlineFragment() {
        new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // param1 becomes the headline that onCreateView logs; with no arguments the headline
            // stays null.
            headline = getArguments().getString("param1");
            String param2 = getArguments().getString("param2");
        }
        getActivity();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onError(15, 1, "");
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onError(14, 1, "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_headline, container, false);
        imageView = rootView.findViewById(2131428196);
        // A tap on the image reaches the presenter as onError(17, 0, "").
        imageView.setOnClickListener(new EventClickListener(this));
        StringHelper.logDebugAppend(new StringBuilder().append("Headline "), headline, "mKiddo");
        RecyclerView recycler = rootView.findViewById(2131428730);
        return rootView;
    }
}
