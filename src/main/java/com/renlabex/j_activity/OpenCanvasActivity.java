package com.renlabex.j_activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renlabex.v2_mkiddo.R;

import app.ui.CanvasFragment;
import app.ui.DrawingFragment;

/**
 * Chooses which drawing screen fills the main container from the optional content_id extra. One id
 * shows a DrawingFragment, while another id or no extra at all shows a CanvasFragment through
 * showFragment, and any other id leaves the container empty. Both paths replace the container
 * under the same tag, without a back stack.
 */
public class OpenCanvasActivity extends AppIntroActivity {

    public String contentId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_canvas);
        setTheme(R.style.FullScreenTheme);

        // contentId keeps its empty default when the extra is absent, so showFragment then passes
        // an empty string on.
        if(getIntent().hasExtra("content_id")) {
            contentId = getIntent().getStringExtra("content_id");
            if(contentId.equals("1596")) {
                Fragment fragment = new DrawingFragment();
                Bundle bundle = new Bundle();
                bundle.putString("param1", "");
                bundle.putString("param2", "");
                fragment.setArguments(bundle);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.main_container, fragment, "HomeFragment").commit();
            }else  if(contentId.equals("1597")) {
                showFragment();
            }
        }else {
            showFragment();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Passes the current contentId as param2, for example "1597" when reached from that id, or ""
     * when no extra was given.
     */
    public final void showFragment() {
        String mediaUrl = contentId;
        Fragment fragment = new CanvasFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param1", "");
        bundle.putString("param2", mediaUrl);
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.main_container, fragment, "HomeFragment").commit();
    }
}
