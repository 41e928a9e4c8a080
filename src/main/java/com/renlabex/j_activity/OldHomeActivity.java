/*
 * Shows the home screen by putting HomeFragment2 into the main container once in onCreate, and
 * puts a new SettingsFragment into the navigation container on each resume, with this activity as
 * that fragment's theme listener. When the settings fragment reports a chosen theme, the activity
 * closes every open drawer of its DrawerLayout. The drawer reference is looked up in onCreate, so
 * callbacks that use it rely on onCreate having run first.
 */
package com.renlabex.j_activity;

import android.os.Bundle;
import android.util.Log;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.renlabex.v2_mkiddo.R;

import app.activity.callbacks.ThemeSelectActivity;
import app.callback.ChildCallback;
import app.ui.HomeFragment2;
import app.ui.SettingsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts HomeFragment2 in the main container and a SettingsFragment in the navigation container.
 * Picking a theme there closes the drawers.
 */
public class OldHomeActivity extends ThemeSelectActivity implements ChildCallback, SettingsFragment.OnThemeSelectedListener {

    public DrawerLayout drawerLayout;

    /**
     * The chosen index is not read here; any selection just closes all drawers.
     */
    @Override
    public void onThemeSelected(int index) {
        drawerLayout.closeDrawers();
    }

    private List<String> childNames = new ArrayList<>();
    private List<String> childDates = new ArrayList<>();
    private List<String> childDetails = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_home);

        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        // Both arguments are empty strings, and the transaction is not added to the back stack, so
        // this fragment is the root page of the main container.
        Fragment fragment = new HomeFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("param1", "");
        bundle.putString("param2", "");
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.main_container, fragment, "HomeFragment").commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh SettingsFragment is made on every resume, so its listener always points at the
        // current activity instance.
        SettingsFragment fragment = new SettingsFragment();
        fragment.listener = this;
        // The swap is skipped while the activity is finishing; if the commit still throws
        // IllegalStateException, as it does after state has been saved, the error is only logged
        // and the earlier navigation fragment stays in place.
        if (!isFinishing()) {
            try {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction().replace(R.id.navigation_container, fragment , "NavigationHomeFragment");
                transaction.commit();
            } catch (IllegalStateException e) {
                Log.e("HomeActivity", e.toString());
            }
        }
    }

    @Override
    public void onSelected(int position) {
        throw null;
    }

    @Override
    public void onNameChanged(int index, String name) {
    }
}
