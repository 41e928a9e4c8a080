/*
 * Shows a MainFragment, then adds an ErrorFragment and a ProgressFragment on top of it in the same
 * frame, and posts a BrowseErrorSetupRunnable for this activity to run after three seconds. On a
 * fresh start the main fragment is committed synchronously. On recreation, any restored error or
 * progress fragments are removed first so that the new ones added below do not duplicate them. The
 * nested ProgressFragment builds its view in code as a bare spinner.
 */
package com.renlabex.j_activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.activity.callbacks.BrowseErrorSetupRunnable;
import app.activity.callbacks.ErrorFragment;
import app.activity.callbacks.MainFragment;

public class BrowseErrorActivity extends FragmentActivity {
    public ErrorFragment errorFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse);

        if (null == savedInstanceState) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_frame, new MainFragment())
                    .commitNow();
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ErrorFragment || fragment instanceof ProgressFragment) {
                    transaction.remove(fragment);
                }
            }
            // commitNow finishes the removals before the new adds are queued.
            transaction.commitNow();
        }
        errorFragment = new ErrorFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.main_frame, errorFragment).commit();
        progressFragment = new ProgressFragment();

        getSupportFragmentManager().beginTransaction()
                .add(R.id.main_frame, progressFragment).commit();
        // The delay is in milliseconds. The Handler is created on the thread running onCreate, so
        // it posts to that thread's looper.
        new Handler().postDelayed(new BrowseErrorSetupRunnable(this), 3000);
    }


    public ProgressFragment progressFragment;
    /**
     * A fragment to display an infinite progress bar
     */
    public static class ProgressFragment extends Fragment {

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // A fixed 100 by 100 pixel size, centred, is applied only when the container is a
            // FrameLayout, because those layout params belong to that parent type; in any other
            // container the bar keeps its default params.
            ProgressBar progressBar = new ProgressBar(container.getContext());

            if (container instanceof FrameLayout) {
                FrameLayout.LayoutParams layoutParams =
                        new FrameLayout.LayoutParams(100, 100, Gravity.CENTER);
                progressBar.setLayoutParams(layoutParams);
            }
            return progressBar;
        }

    }
}
