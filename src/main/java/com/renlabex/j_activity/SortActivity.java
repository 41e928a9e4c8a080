/*
 * Shows a SortItemFragment built from the "content_id" and "file_url" extras and registers this
 * activity as the fragment's retry callback. Of the SyncCallback methods, only clear does
 * anything. It calls showSortFragment again, which swaps in a fresh fragment built from the same
 * stored values. onResume re-applies sticky immersive mode with the navigation bar hidden each
 * time the activity returns.
 */
package com.renlabex.j_activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.activity.callbacks.ThemeSelectActivity;
import app.callback.SyncCallback;
import app.model.letter.LetterDrop;
import app.ui.SortItemFragment;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class SortActivity extends ThemeSelectActivity implements SyncCallback {

    /**
     * Passed to the fragment as param2 and never changed in this class.
     */
    public String fragmentName = "FRAGMENT_SORT_SHAPE";
    public String contentId = "";
    public String fileUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort_layout);

        // The returned intent is discarded. The following lines call getIntent again.
        getIntent();

        if (getIntent().hasExtra("content_id")) {
            contentId = getIntent().getStringExtra("content_id");
        }
        if (getIntent().hasExtra("file_url")){
            fileUrl = getIntent().getStringExtra("file_url");
        }
        // Logs both values. Each one stays empty when its extra is absent.
        Log.d("mKiddo", "\n\n content_id  " +contentId+"  file_url" +fileUrl);

        showSortFragment();
    }

    /**
     * Called from onCreate and from clear. Each call builds a new fragment that replaces whatever
     * sits in the frame container.
     */
    public final void showSortFragment() {
        String fragmentTag = "SortItemFragment";
        FragmentManager manager = getSupportFragmentManager();
        SortItemFragment sortFragment = new SortItemFragment();
        FragmentTransaction ft = manager.beginTransaction();
        ft.replace(R.id.frame_container, sortFragment, fragmentTag);
        Bundle args = new Bundle();
        args.putString("param1", "");
        args.putString("param2", fragmentName);
        args.putString("param3", contentId);
        args.putString("param4", fileUrl);
        sortFragment.setArguments(args);
        // Set before commit, so the new fragment can call back into clear and the other
        // SyncCallback methods.
        sortFragment.retryCallback = this;
        ft.commit();
    }

    @Override
    public void onToggle(Boolean hide) {

    }

    @Override
    public void reset() {

    }

    @Override
    public void merge(List<LetterDrop> letterDropList, List<LetterDrop> fixDrops) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on every resume so the navigation bar is hidden again after the activity
        // comes back to the foreground.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    public void clear() {
        // A retry rebuilds the sort screen from scratch with the same content ID and file address.
        showSortFragment();
    }
}
