package com.lanlevan.streaming.youtube;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import com.lanlevan.streaming.youtube.data.video.VideoBean;
import com.lanlevan.streaming.youtube.service.PlayBackService;
import com.lanlevan.streaming.youtube.ui.adapter.VideoChartAdapter;
import com.lanlevan.streaming.youtube.ui.adapter.ViewPagerAdapter;
import com.lanlevan.streaming.youtube.ui.adapter.holder.ChartViewHolder;
import com.lanlevan.streaming.youtube.ui.adapter.holder.VideoHolder;
import com.lanlevan.streaming.youtube.ui.newfragment.PlayListDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The trending, top chart and genre tabs and the playlist screen, run from the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    /**
     * Job 2: the most popular first, below the app bar; a tap plays the list from that video.
     */
    @Test
    public void trendingTabRanksMostPopularBelowAppBarAndPlaysTapped() throws Exception {
        StandIns.start();
        RecyclerView list = open(0, 8);
        assertEquals(app.getResources().getDimensionPixelSize(R.dimen.app_bar_height), list.getChildAt(0).getTop());
        ChartViewHolder top = (ChartViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("01", top.getChartPosition().getText().toString());
        assertEquals("Leo Marsh feat. Mira Sol - Golden Hour", top.getTitle().getText().toString());
        tap(list, 2);
        assertPlays("aQ3vLm8Tz1k");
    }

    /**
     * Job 3: a header row, then the chart; the first video row plays from the first video; a scroll turns animation on.
     */
    @Test
    public void topChartTabShowsHeaderThenChartAndPlaysFirstVideo() throws Exception {
        StandIns.start();
        RecyclerView list = open(1, 13);
        assertFalse(list.findViewHolderForAdapterPosition(0) instanceof VideoHolder);
        VideoHolder first = (VideoHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("Leo Marsh feat. Mira Sol - Golden Hour", first.getTitle().getText().toString());
        tap(list, 1);
        assertPlays("gX8pDk5Mh2b");
        list.scrollBy(0, 100);
        assertTrue(((VideoChartAdapter) list.getAdapter()).isEnableAnim());
    }

    /**
     * The app bar slides up by the top chart's scrolled distance, at most its height; another tab
     * at its top shows the whole bar, and the chart's top brings it back.
     */
    @Test
    public void appBarFollowsTheCurrentTabsList() throws Exception {
        StandIns.start();
        RecyclerView chart = open(1, 13);
        View bar = activity.findViewById(R.id.smooth_app_bar_layout);
        chart.scrollBy(0, 50);
        assertEquals(-50, bar.getTranslationY(), 0);
        chart.scrollBy(0, 300);
        assertEquals(-bar.getHeight(), bar.getTranslationY(), 0);
        list(0);
        assertEquals(0, bar.getTranslationY(), 0);
        list(1);
        assertEquals(-bar.getHeight(), bar.getTranslationY(), 0);
        chart.scrollBy(0, -350);
        assertEquals(0, bar.getTranslationY(), 0);
    }

    /**
     * Job 4: tiles under three headers; a tap shows an ad and opens the genre's playlist on the back stack.
     */
    @Test
    public void genreTapShowsAdAndOpensItsPlaylist() throws Exception {
        StandIns.start();
        PlayListDetailFragment playlist = openGenre();
        assertFalse(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        assertEquals("PLedm0002Dance", playlist.getArguments().getString("playlist_id"));
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    /**
     * Job 5: the title in the toolbar, the playlist's videos; a tap plays them from that one.
     */
    @Test
    public void playlistScreenShowsTitleAndPlaysTapped() throws Exception {
        StandIns.start();
        PlayListDetailFragment playlist = openGenre();
        assertEquals("Dance", ((Toolbar) playlist.getView().findViewById(R.id.toolbar)).getTitle());
        RecyclerView list = (RecyclerView) playlist.getView().findViewById(R.id.lv_playlist);
        waitForRows(list, 2);
        tap(list, 1);
        assertPlays("hV1oCj7Lg5c");
    }

    /**
     * Offline, each tab shows the error layout; retry loads it.
     */
    @Test
    public void offlineTabsShowErrorAndRetryLoads() throws Exception {
        StandIns.start();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        launch();
        int[] rows = {8, 13, 7};
        for (int tab = 0; tab < 3; tab++) {
            RecyclerView list = list(tab);
            View page = (View) list.getParent();
            assertEquals(View.VISIBLE, page.findViewById(R.id.ly_internet_error).getVisibility());
            assertEquals(0, list.getAdapter().getItemCount());
            page.findViewById(R.id.retry_connect).performClick();
            assertEquals(View.GONE, page.findViewById(R.id.ly_internet_error).getVisibility());
            waitForRows(list, rows[tab]);
        }
    }

    /**
     * The chart is read from its cached file on the day it was saved (with no storage object); on another
     * day it is downloaded, and a missing object hides the loading view and leaves the list empty.
     */
    @Test
    public void chartCacheServesOnlyTheDayItWasSaved() throws Exception {
        StandIns.start();
        open(1, 13);
        System.setProperty("firebase.storage.dir", "missing");
        open(1, 13);
        app.getSharedPreferences("SETTING_PRES", 0).edit().putString("day_load", "20000101").commit();
        launch();
        final View loading = ((View) list(1).getParent()).findViewById(R.id.loading_view);
        StandIns.waitFor(() -> loading.getVisibility() == View.GONE);
        assertEquals(0, list(1).getAdapter().getItemCount());
    }

    /**
     * Behind a header, clicks report the position among the videos and ranks count from 01; the
     * first ten ranks take the rainbow colours.
     */
    @Test
    public void chartRanksAndClicksCountVideosAfterHeader() {
        Context context = new ContextThemeWrapper(app, R.style.AppTheme);
        VideoChartAdapter adapter = new VideoChartAdapter(context);
        ArrayList<Object> rows = new ArrayList<>();
        rows.add(new VideoBean("HEADER"));
        for (int i = 0; i < 11; i++) {
            rows.add(new VideoBean("v" + i, "t", "d", null, "c", "00:00", "p", 0L));
        }
        adapter.setIsHasHeader(true);
        adapter.setDisplayPos(true);
        adapter.setList(rows);
        final int[] clicked = new int[1];
        adapter.setOnClickItemListener((list, position) -> clicked[0] = position);
        int[] rainbow = app.getResources().getIntArray(R.array.rainbow);
        int[] colors = {rainbow[0], rainbow[9], app.getResources().getColor(R.color.textColorLightSecondary)};
        String[] ranks = {"01", "10", "11"};
        int[] positions = {1, 10, 11};
        for (int i = 0; i < 3; i++) {
            VideoHolder row = (VideoHolder) adapter.createViewHolder(new FrameLayout(context), 1);
            adapter.bindViewHolder(row, positions[i]);
            row.itemView.performClick();
            assertEquals(positions[i] - 1, clicked[0]);
            assertEquals(ranks[i], row.getPos().getText().toString());
            assertEquals(colors[i], row.getPos().getCurrentTextColor());
        }
    }

    private RecyclerView open(int tab, int rows) throws Exception {
        launch();
        RecyclerView list = list(tab);
        waitForRows(list, rows);
        return list;
    }

    private void launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /** Selects the tab and returns its list. */
    private RecyclerView list(int tab) {
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        View page = ((ViewPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        return (RecyclerView) page.findViewById(R.id.lv_discovery_list);
    }

    private void waitForRows(final RecyclerView list, final int rows) throws Exception {
        StandIns.waitFor(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() > 0);
    }

    private PlayListDetailFragment openGenre() throws Exception {
        RecyclerView list = open(2, 7);
        tap(list, 4);
        StandIns.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container)
                instanceof PlayListDetailFragment);
        return (PlayListDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private void assertPlays(String videoId) {
        Intent intent = shadowOf(app).getNextStartedService();
        Robolectric.buildService(PlayBackService.class, intent).create().startCommand(0, 1);
        assertEquals(videoId, StandIns.playing());
    }
}
