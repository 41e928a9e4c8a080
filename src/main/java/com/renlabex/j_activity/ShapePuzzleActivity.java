/*
 * Hosts a ShapePuzzleFragment in the frame container and gives it a content ID and a zip file
 * address taken from the intent. A built-in fallback is used when either extra is missing or
 * empty. onCreate resolves both values and passes them to replaceFragment, which stores them in
 * the fragment's arguments under the keys param1 to param4.
 */
package com.renlabex.j_activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.activity.callbacks.ThemeSelectActivity;
import app.ui.ShapePuzzleFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class ShapePuzzleActivity extends ThemeSelectActivity {

    public String fragmentName = "FRAGMENT_SORT_SHAPE";
    public String contentId = "";
    public String fileUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shape_puzzle_layout);

        if (getIntent().hasExtra("content_id")) {
            contentId = getIntent().getStringExtra("content_id");
        }
        if (getIntent().hasExtra("file_url")){
            fileUrl = getIntent().getStringExtra("file_url");
        }

        // The fallback covers both a missing extra and an extra that holds an empty string.
        if (contentId.equals("")){
            contentId = "1682";
        }
        if (fileUrl.equals("")){
            // Default puzzle archive used when no "file_url" extra is given.
            fileUrl = "https://cdn.kidslearn.example//storage/Interactive_Learning/shape_puzzle/sp_cat_1.zip";
        }
        replaceFragment(new ShapePuzzleFragment(), fragmentName, contentId, fileUrl);
    }

    public void replaceFragment(Fragment fragment, String fragName, String contentID, String fileUrl) {
        String fragmentTag = "ShapePuzzleFragment";
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.replace(R.id.frame_container, fragment, fragmentTag);
        Bundle args = new Bundle();
        // param1 is always empty. param2 to param4 carry the name, the content ID and the file
        // address, in that order.
        args.putString("param1", "");
        args.putString("param2", fragName);
        args.putString("param3", contentID);
        args.putString("param4", fileUrl);
        // Arguments are attached before commit, so the fragment already has them when it is
        // created.
        fragment.setArguments(args);
        ft.commit();
    }
}
