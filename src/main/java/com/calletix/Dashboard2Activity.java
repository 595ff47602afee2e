/*
 * Hosts the signed-in user's main screen: fl_container holds one fragment at a time, swapped by
 * replace transactions as the bottom navigation reports a selection. The dashboard fragment is
 * placed only on a fresh start, because after recreation the fragment manager restores the one
 * that was showing. The Keluar item clears the stored login through SharedPrefManager and returns
 * to LoginActivity. Back goes first to the current fragment when it implements OnBackPressed.
 */
package com.calletix;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.calletix.event.view.ui.eventlist.EventListFragment;
import com.calletix.fragment.DashboarAktifFragment;
import com.calletix.inbox.view.ui.InboxFragment;
import com.calletix.tools.SharedPrefManager;
import com.calletix.tools.interfaces.OnBackPressed;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

/**
 * Home after login: fl_container shows the dashboard, the events or the inbox as the bottom
 * navigation picks; Keluar logs out.
 */
public class Dashboard2Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard2);

        BottomNavigationView bottomNavigation = findViewById(R.id.bottom_navigation);
        // Every item returns true, so the bar marks the tapped item as selected, even Keluar just
        // before the activity finishes. Any id other than the three checked ones falls back to the
        // dashboard.
        bottomNavigation.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.nav_event) {
                    showFragment(new EventListFragment());
                } else if (id == R.id.nav_inbox) {
                    showFragment(new InboxFragment());
                } else if (id == R.id.nav_keluar) {
                    logout();
                } else {
                    showFragment(new DashboarAktifFragment());
                }
                return true;
            }
        });

        if (savedInstanceState == null) {
            showFragment(new DashboarAktifFragment());
        }
    }

    /**
     * replace drops whatever fragment the container held. No addToBackStack is called here, so
     * these switches leave nothing on the back stack for Back to undo.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, fragment)
                .commit();
    }

    /**
     * The login is cleared before LoginActivity starts, so its isLoggedIn check shows the form
     * instead of sending the user straight back here. finish takes the dashboard off the stack, so
     * Back cannot return to it.
     */
    private void logout() {
        SharedPrefManager.getInstance(getApplicationContext()).logout();
        startActivity(new Intent(Dashboard2Activity.this, LoginActivity.class));
        finish();
    }

    /**
     * A fragment that implements OnBackPressed takes Back itself; otherwise the back stack (an
     * EventListFragment opened from the dashboard) or the activity handles it.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (fragment instanceof OnBackPressed) {
            ((OnBackPressed) fragment).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
