package app.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * What the sound board's home button opens: it leaves the sound board for the app's home screen by
 * finishing the host activity.
 */
public class HomePresenter extends Fragment {

    public static HomePresenter newInstance(String param1, String param2) {
        HomePresenter fragment = new HomePresenter();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requireActivity().finish();
    }
}
