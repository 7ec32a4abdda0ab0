/*
 * Covers the ways into playback and favourites. Link intents are resolved to YoutubeLink and
 * handed to YoutubeLinkService. PlayBackService is started from the intents the app asks for, and
 * its queue is advanced with StandIns.ended(). Favourites are written into the favorite table of
 * db.sqlite from the menus and icons of three adapters. Helpers bind single adapter rows into a
 * detached FrameLayout, fire one item of a row's popup menu, list PlayBackService as running, and
 * count favourite rows. Where the app checks whether playback is running, running() must come
 * before the menu action that depends on it.
 */
package com.lanlevan.streaming.youtube.service;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import com.lanlevan.streaming.youtube.MainActivity;
import com.lanlevan.streaming.youtube.R;
import com.lanlevan.streaming.youtube.StandIns;
import com.lanlevan.streaming.youtube.base.AbsRecyclerViewAdapter;
import com.lanlevan.streaming.youtube.base.RecyclerViewHolder;
import com.lanlevan.streaming.youtube.data.DataHelper;
import com.lanlevan.streaming.youtube.data.video.VideoBean;
import com.lanlevan.streaming.youtube.event.YoutubeLink;
import com.lanlevan.streaming.youtube.ui.adapter.ChartAdapter;
import com.lanlevan.streaming.youtube.ui.adapter.HoriVideoAdapter;
import com.lanlevan.streaming.youtube.ui.adapter.VideoChartAdapter;
import com.lanlevan.streaming.youtube.ui.adapter.ViewPagerAdapter;
import com.lanlevan.streaming.youtube.ui.adapter.holder.ChartViewHolder;
import com.lanlevan.streaming.youtube.ui.adapter.holder.HoriVideoHolder;
import com.lanlevan.streaming.youtube.ui.adapter.holder.VideoHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 9 to 11: YouTube links, playback with its queue, and favourites.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkPlayFavoriteTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A plain activity serves as the context for the adapters built directly in these tests.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void youtubeLinkPlaysTheLookedUpVideoAndAStartWithoutIdShowsAnError() throws Exception {
        StandIns.start();
        // The short link must resolve to YoutubeLink. It finishes at once and starts the lookup
        // service with the video id.
        Intent lookup = link(view("https://youtu.be/fZ6qFl3Nj9a"));
        YoutubeLinkService lookups = Robolectric.buildIntentService(YoutubeLinkService.class).create().get();
        // The lookup ends by starting PlayBackService. Peeking waits for that start without taking
        // it, so play() still receives the intent.
        lookups.onHandleIntent(lookup);
        StandIns.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        play();
        assertEquals("fZ6qFl3Nj9a", StandIns.playing());
        // With a null intent, the lookup must end in the error toast. waitFor idles the main
        // looper until that toast has been shown.
        Thread worker = new Thread(() -> lookups.onHandleIntent(null));
        worker.start();
        worker.join();
        StandIns.waitFor(() -> "Get Video Error".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void linkFormsWithAnIdStartTheLookupOthersNothing() {
        // Accepted forms: the v parameter of a watch URL, with t=9 dropped (A1); the path of a
        // short link (A2); a link in shared text (A3); and the video_id extra of a Play_GCM intent
        // (A4). A search URL, and a share with no text, start no service.
        assertEquals("A1", id(view("https://www.youtube.com/watch?v=A1&t=9")));
        assertEquals("A2", id(view("https://youtu.be/A2")));
        assertEquals("A3", id(send().putExtra(Intent.EXTRA_TEXT, "https://youtu.be/A3")));
        assertEquals("A4", id(new Intent("Play_GCM").putExtra("video_id", "A4")));
        assertNull(id(view("https://www.youtube.com/results?q=A5")));
        assertNull(id(send()));
    }

    /**
     * From a tap on the top chart's next to last row, the end of each video plays the next: the
     * last row, then the video queued meanwhile from a row's menu; nothing plays after that.
     */
    @Test
    public void chartTapPlaysOnThroughTheChartThenTheQueueThenStops() throws Exception {
        StandIns.start();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        RecyclerView chart = (RecyclerView) ((ViewPagerAdapter) pager.getAdapter()).getItem(1).getView()
                .findViewById(R.id.lv_discovery_list);
        StandIns.waitFor(() -> chart.getChildCount() > 0);
        // The next-to-last row at position 11 means the chart has 13 rows, 0 to 12. Scrolling
        // first makes sure its holder exists.
        chart.scrollToPosition(11);
        StandIns.waitFor(() -> chart.findViewHolderForAdapterPosition(11) != null);
        VideoHolder row = (VideoHolder) chart.findViewHolderForAdapterPosition(11);
        row.itemView.performClick();
        // The first start plays the tapped row. After running(), the queue menu starts the service
        // again, and that intent is delivered as start id 2 to the same service instance.
        ServiceController<PlayBackService> player = play();
        running();
        menu(row.getMoreOption(), R.id.add_to_play_queue);
        player.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        // The queue start leaves the current video playing. Because the menu is on the tapped row,
        // the queued video is that row's own, and it comes back once the last chart row ends.
        assertEquals("kS7lZf4Hd3f", StandIns.playing());
        StandIns.ended();
        assertEquals("lR9kYe6Gc5g", StandIns.playing());
        StandIns.ended();
        assertEquals("kS7lZf4Hd3f", StandIns.playing());
        // The last loaded page is kept, so the final end can be shown to load nothing: that same
        // object must still be the last one.
        Object last = shadowOf(StandIns.player()).getLastLoadDataWithBaseURL();
        StandIns.ended();
        assertSame(last, shadowOf(StandIns.player()).getLastLoadDataWithBaseURL());
    }

    /** A title the search does not find then changes no row, and plays and stores nothing. */
    @Test
    public void queueOnlyWhilePlayingChartLooksTheTitleUpFirst() throws Exception {
        StandIns.start();
        // Before running(), queue requests from a horizontal row and from chart row 0 must start
        // nothing; if they did, play() would take their intent first.
        menu(horiMenu("d4"), R.id.add_to_play_queue);
        ArrayList<Object> rows = list(v("cT9uJn5Vw6p", "Paper Crowns"), v("g", "Golden Hour"), v("n", "Unknown"));
        ChartAdapter chart = chart(rows);
        menu(chartMenu(chart, 0), R.id.add_to_play_queue);
        running();
        // Once playback counts as running, row 1 is first searched by its title. The row takes the
        // full title that was found, and the found video is queued.
        menu(chartMenu(chart, 1), R.id.add_to_play_queue);
        StandIns.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        assertEquals("Leo Marsh feat. Mira Sol - Golden Hour", ((VideoBean) rows.get(1)).getVideoTitle());
        assertEquals("Paper Crowns", ((VideoBean) rows.get(0)).getVideoTitle());
        play();
        assertEquals("gX8pDk5Mh2b", StandIns.playing());
        menu(chartMenu(chart, 2), R.id.add_to_play_queue);
        menu(chartMenu(chart, 2), R.id.add_to_favorite);
        // OkHttpUtils keeps its client in a private static CLIENT field. Waiting until its
        // dispatcher has no running calls means the search for row 2's title has answered before
        // the row and the table are checked.
        Field client = OkHttpUtils.class.getDeclaredField("CLIENT");
        client.setAccessible(true);
        StandIns.waitFor(() -> ((OkHttpClient) client.get(null)).dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Unknown", ((VideoBean) rows.get(2)).getVideoTitle());
        // play() took the only start earlier, so the unknown title must have added none.
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(0, favs(null));
    }

    @Test
    public void favouritesFromEachRowAreStored() throws Exception {
        StandIns.start();
        menu(horiMenu("h1"), R.id.add_to_favorite);
        // The horizontal row's menu and the chart icon store their own ids, h1 and c1. The chart
        // row's menu stores the video its title search finds, rather than x, and the wait below is
        // for that search to finish.
        favIcon(iconRows(), 0);
        menu(chartMenu(chart(list(v("x", "Night Drive"))), 0), R.id.add_to_favorite);
        StandIns.waitFor(() -> favs("hV1oCj7Lg5c") == 1);
        assertEquals(1, favs("h1"));
        assertEquals(1, favs("c1"));
    }

    @Test
    public void sameFavouriteTwiceKeepsOneRow() {
        VideoChartAdapter rows = iconRows();
        // Two taps on row 0 leave a single c1 row, and row 1 adds a second, so the table holds 2.
        favIcon(rows, 0);
        favIcon(rows, 0);
        favIcon(rows, 1);
        assertEquals(1, favs("c1"));
        assertEquals(2, favs(null));
    }

    private static VideoBean v(String id, String title) {
        return new VideoBean(id, title, "", "t", "", "", "", 0L);
    }

    @SafeVarargs
    private static <T> ArrayList<T> list(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    private ChartAdapter chart(ArrayList<Object> rows) {
        ChartAdapter chart = new ChartAdapter(activity);
        chart.setList(rows);
        return chart;
    }

    private View horiMenu(String id) {
        HoriVideoAdapter hori = new HoriVideoAdapter(activity);
        hori.setList(list(v(id, "")));
        return ((HoriVideoHolder) bind(hori, 0)).getMoreOption();
    }

    private View chartMenu(ChartAdapter chart, int position) {
        return ((ChartViewHolder) bind(chart, position)).getOption();
    }

    private void favIcon(VideoChartAdapter rows, int position) {
        ((VideoHolder) bind(rows, position)).getFavorite().performClick();
    }

    private VideoChartAdapter iconRows() {
        VideoChartAdapter rows = new VideoChartAdapter(activity);
        rows.setList(list(v("c1", ""), v("c2", "")));
        return rows;
    }

    private RecyclerViewHolder bind(AbsRecyclerViewAdapter adapter, int position) {
        // The holder is created for the row's view type in a throwaway parent and bound with no
        // RecyclerView, so its listeners act on that position.
        RecyclerViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    private static void menu(View more, int item) {
        more.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The shown popup is not clicked through. Instead, the listener set on the latest popup is
        // called with the item found by its id.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    /** Has the activity manager list PlayBackService as running. */
    private void running() {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, PlayBackService.class);
        // setServices replaces the shadow's list, so PlayBackService is the only running service
        // the app can find.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(info));
    }

    private static Intent send() {
        return new Intent(Intent.ACTION_SEND).setType("text/plain");
    }

    private static Intent view(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    /** Opens YoutubeLink as Android resolves the intent; the service start it makes, if any. */
    private Intent link(Intent intent) {
        // The manifest's intent filters must route the intent to YoutubeLink. Once created, the
        // activity must already be finishing.
        assertEquals(YoutubeLink.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        assertTrue(Robolectric.buildActivity(YoutubeLink.class, intent).create().get().isFinishing());
        return shadowOf(app).getNextStartedService();
    }

    private String id(Intent intent) {
        Intent started = link(intent);
        // Null when the link started no service, which is the case for intents without an id.
        return started == null ? null : started.getStringExtra("YouTubeLinkService.Extras.EXTRA_YOUTUBE_VIDEO_ID");
    }

    /** Runs the PlayBackService start the app asked for. */
    private ServiceController<PlayBackService> play() {
        // startCommand with start id 1 runs onStartCommand for the pending start. The controller
        // is returned so that later intents can reach the same service.
        return Robolectric.buildService(PlayBackService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    }

    /** Rows of the favourites table with that video id, or all rows for null. */
    private long favs(String id) {
        // Opens the database file the app writes, and closes it after counting. A null selection
        // counts every row.
        try (DataHelper helper = new DataHelper(app, "db.sqlite")) {
            return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "favorite",
                    id == null ? null : "videoId='" + id + "'");
        }
    }
}
