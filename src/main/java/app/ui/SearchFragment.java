/*
 * Shows a search screen with two horizontal lists, a SeasonAdapter on top and a ContentAdapter
 * below, plus a back button that calls the activity's onBackPressed. Searches run through
 * loadContent, which passes the call name to ConnectivityCallback2 inside an InternetCheckTask. A
 * speech recognition result, a refreshed token and a failed token all lead back to loadContent.
 * The keyboard is hidden before a search started from speech and whenever the fragment pauses.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ContentCallback;
import app.callback.TokenCallback;
import app.download.AppUtils;
import app.api.ApiUtils.InternetCheckTask;
import app.ui.adapter.ContentAdapter;
import app.ui.adapter.SeasonAdapter;

import com.renlabex.v2_mkiddo.R;
import com.renlabex.v2_mkiddo.model.Content;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends Fragment implements ContentCallback, TokenCallback {

    /**
     * Set in onCreate and used by the back button, layout managers, adapters and hideKeyboard; it
     * is null before onCreate.
     */
    public Activity activity;

    public View rootView;
    public ImageView loader;

    private final List<Content> seasonContents = new ArrayList<>();
    public RecyclerView topList;
    public SeasonAdapter topAdapter;

    public ContentAdapter bottomAdapter;
    public RecyclerView bottomList;

    public SearchFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 with RESULT_OK is handled, and a null intent is ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                ArrayList<String> res = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // The search starts only when the first recognized result is non-empty.
                if (res.get(0).length() != 0) {
                    hideKeyboard();
                    loadContent("NETWORK_CALL_SEARCH_CONTENT");
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_search, container, false);

        View backButton = rootView.findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });

        topList = rootView.findViewById(R.id.content_list);
        // Each list gets its own horizontal layout manager, because a RecyclerView cannot share
        // its manager with another.
        LinearLayoutManager topManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        topList.setLayoutManager(topManager);
        loader = rootView.findViewById(R.id.loader);
        topAdapter = new SeasonAdapter(activity, null, -1, null);
        topList.setAdapter(topAdapter);

        bottomList = rootView.findViewById(R.id.list);
        LinearLayoutManager bottomManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        bottomList.setLayoutManager(bottomManager);
        loader = rootView.findViewById(R.id.loader);
        bottomAdapter = new ContentAdapter(activity, null, -1, null);
        bottomList.setAdapter(bottomAdapter);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the fragment leaves the foreground.
        hideKeyboard();
    }

    public final void hideKeyboard() {
        // Any failure is only logged, for example requireView throwing IllegalStateException when
        // no view exists, or activity being null.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(requireView().getWindowToken(), 0);
        } catch (Exception e) {
            Log.d("mKiddo", e.toString());
        }
    }

    public final void loadContent(String networkCallSearchContent) {
        // ConnectivityCallback2 receives this fragment and the call name, and acts on them when
        // the connectivity result arrives.
        new InternetCheckTask(new ConnectivityCallback2(this, networkCallSearchContent));
    }

    @Override
    public void onTokenFailed(String error) {
        Log.d("SearchFragment", "hideLoading");
        if (loader != null) {
            AppUtils.hideLoader(loader);
        }
        loadContent("NETWORK_CALL_SEARCH_CONTENT");
    }

    @Override
    public void onTokenRefreshed(String accessToken) {
        Log.d("SearchFragment", "hideLoading");
        if (loader != null) {
            AppUtils.hideLoader(loader);
        }
        loadContent("NETWORK_CALL_SEARCH_CONTENT");
    }

    @Override
    public void onContentSelected(int contentType, int position, String contentTypeCode, Content content, List<Content> data) {
        throw null;
    }

    @Override
    public void onContentAdded(Content content) {

    }
}
