/*
 * Sets up the main screen inside a drawer layout, puts the home pager into the container on a
 * fresh start, and hands AlarmTask a calendar set to 19:00:00 of the current day. Screens opened
 * later through goToFragment or goToFragmentNewAnim replace whatever the container holds and go on
 * the back stack under their tag, so Back returns to the screen before. eventMenuDrawer opens or
 * closes the drawer at the start edge.
 */
package com.lanlevan.streaming.youtube;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.InterstitialAd;
import com.lanlevan.streaming.youtube.service.AlarmTask;
import com.lanlevan.streaming.youtube.ui.newfragment.ViewPagerFragmentHistory;

import java.util.Calendar;

/**
 * The launcher. Hosts the home pager and the screens opened from it in one container, beside the
 * menu drawer, and schedules the daily suggestion.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The hour of the day at which the daily suggestion is posted.
     */
    private static final int SUGGESTION_HOUR = 19;

    /**
     * Looked up once in onCreate, so eventMenuDrawer must not be called before onCreate has run.
     */
    private DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawer_layout);
        // After a recreation the fragment manager restores the container's fragment itself, so
        // adding the pager again would put a second one on top of it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new ViewPagerFragmentHistory())
                    .commit();
        }
        // Only hour, minute and second are set, so the date stays today and the milliseconds keep
        // their current value.
        Calendar date = Calendar.getInstance();
        date.set(Calendar.HOUR_OF_DAY, SUGGESTION_HOUR);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        new AlarmTask(this, date).run();
    }

    public void eventMenuDrawer() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    public void goToFragment(Fragment fragment, String tag) {
        show(getSupportFragmentManager().beginTransaction(), fragment, tag);
    }

    /**
     * The four fades cover entering, exiting and the reverse pair used when Back pops the screen,
     * so leaving it fades too.
     */
    public void goToFragmentNewAnim(Fragment fragment, String tag) {
        show(getSupportFragmentManager().beginTransaction().setCustomAnimations(
                android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out),
                fragment, tag);
    }

    /**
     * Both public navigation methods end here, so every screen they open is added to the back
     * stack under its own tag.
     */
    private void show(FragmentTransaction transaction, Fragment fragment, String tag) {
        transaction.replace(R.id.container, fragment, tag).addToBackStack(tag).commit();
    }

    public void showAds() {
        new InterstitialAd(this).show();
    }
}
