/*
 * Launches MainActivity from the package's launcher intent and goes through every tab of the
 * TabLayout in order. For each tab it selects the tab, idles the main looper for a fixed time,
 * prints the visible text of the toolbar and of the tab's page, then draws the window's decor view
 * into a bitmap saved as a PNG. printTexts does the printing as a depth-first walk. The API server
 * returned by StandIns.start() is shut down after the last tab.
 */
package com.lanlevan.streaming.youtube;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlevan.streaming.youtube.ui.adapter.ViewPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubs.youtube.YoutubeApiServer;

/**
 * Starts the app as Android would, from its launcher intent, with the stand-ins of stubs/. For each
 * tab it prints the texts on screen and draws the screen to target/screens/. Not part of the test
 * run: mvn test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // The server handle is kept so it can be shut down once every tab has been drawn.
        YoutubeApiServer api = StandIns.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabLayout);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        // The path is relative to the working directory. mkdirs creates any missing parents, and
        // does nothing if the folder already exists.
        File screens = new File("target/screens");
        screens.mkdirs();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            // Lets the list of the tab fill, as a user would wait for it.
            final long until = System.currentTimeMillis() + 1500;
            StandIns.waitFor(() -> System.currentTimeMillis() > until);
            // The decor view spans the whole window, toolbar and tabs included. The native
            // graphics mode makes draw produce real pixels.
            View screen = activity.getWindow().getDecorView();
            System.out.println("=== Tab " + tabs.getTabAt(i).getText());
            printTexts(activity.findViewById(R.id.toolbar));
            printTexts(((ViewPagerAdapter) pager.getAdapter()).getItem(i).getView());
            // The bitmap is sized to the decor view's laid-out size. For a full-screen window at
            // 411 by 891 dp and xxhdpi, that is 1233 by 2673 pixels.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File file = new File(screens, "tab-" + i + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("Drawn to " + file);
        }
        api.shutdown();
    }

    private static void printTexts(View view) {
        // isShown is false when the view, or any parent of it, is not visible, so that whole
        // subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty TextViews are left out, so only visible text is printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
