/*
 * Checks the first screen that MainActivity shows when it is started from the launcher intent
 * resolved for the app's package: the toolbar's title and a TabLayout of exactly three tabs, the
 * first labelled TRENDING. StandIns.start() runs before the activity is built, so anything the
 * activity loads goes to the local API server and storage.
 */
package com.lanlevan.streaming.youtube;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsToolbarAndThreeTabs() throws Exception {
        StandIns.start();
        // The launcher intent must resolve for this package name, which also requires a launcher
        // entry in the manifest.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.lanlevan.streaming.youtube");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        assertEquals("Stream Music", toolbar.getTitle().toString());
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("TRENDING", tabs.getTabAt(0).getText().toString());
    }
}
