/*
 * Tests adapters, view holders, a network parser, a broadcast receiver and ButterKnife bindings on
 * their own, outside the screens that would host them. A MainActivity, built in each @Before after
 * StandIns.start(), serves as context and as host window. show() adds a RecyclerView with a
 * three-column grid to it and idles the looper, so the rows get laid out. Click listeners store
 * the tapped position in the field tapped. It starts at -1, so a click that never reaches a
 * listener cannot pass for a tap on position 1.
 */
package com.lanlevan.streaming.youtube;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanlevan.streaming.youtube.data.Channel;
import com.lanlevan.streaming.youtube.data.genre.Genres;
import com.lanlevan.streaming.youtube.data.video.VideoBean;
import com.lanlevan.streaming.youtube.developer.*;
import com.lanlevan.streaming.youtube.service.HardwareReceiver;
import com.lanlevan.streaming.youtube.ui.adapter.*;
import com.lanlevan.streaming.youtube.ui.adapter.holder.*;
import com.lanlevan.streaming.youtube.ui.newfragment.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import butterknife.ButterKnife;
import okhttp3.*;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: the parts no screen shows, used directly as the rest of the app would. */
@RunWith(RobolectricTestRunner.class)
public class UnseenPartsTest {

    private MainActivity activity;
    private int tapped = -1;

    @Before
    public void start() throws Exception {
        StandIns.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void channelTileTapReachesListener() {
        ChannelAdapter adapter = new ChannelAdapter(activity);
        // Gson accepts the unquoted names and values and gives two beans. The fixed-size
        // Arrays.asList view is then copied into an ArrayList for setList.
        adapter.setList(new ArrayList<>(Arrays.asList(new Gson().fromJson(
                "[{name:A},{name:B}]", Channel.ChannelBean[].class))));
        adapter.setOnClickItemListener((list, position) -> tapped = position);
        View tile = tapTile(adapter, R.id.tv_channel_title, "B");
        // In the three-column grid, the tile, its gradient and its picture are one square.
        View thumb = tile.findViewById(R.id.tv_channel_thumb);
        View gradient = tile.findViewById(R.id.gradient_background);
        assertEquals(tile.getWidth(), thumb.getHeight());
        assertEquals(gradient.getTop(), thumb.getTop());
        assertEquals(gradient.getWidth(), thumb.getWidth());
    }

    @Test
    public void genreTileTapReachesListener() {
        GenresAdapter adapter = new GenresAdapter(activity);
        adapter.setList(new ArrayList<>(Arrays.asList(new Gson().fromJson(
                "[{genreTitle:A,thumb:genre},{genreTitle:B,thumb:genre}]", Genres.GenresBean[].class))));
        adapter.setOnClickItemListener((list, position) -> tapped = position);
        tapTile(adapter, R.id.tv_genres_title, "B");
    }

    @Test
    public void filmRowsAskForMoreOncePerPageAndTapReachesListener() {
        // The three films take one page. Showing the list asks for more once, and each
        // notifyDataChanged followed by an idle asks once more, so the count goes 1, then 2.
        FilmAdapter adapter = new FilmAdapter(activity);
        ArrayList<VideoBean> films = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            films.add(new VideoBean("" + i, "" + i, "", null, "", "", "", 0));
        }
        adapter.setList(films);
        int[] asked = {0};
        adapter.setLoadMoreListener(() -> asked[0]++);
        adapter.setOnClickItemListener((list, position) -> tapped = position);
        RecyclerView list = show(adapter);
        assertEquals(1, asked[0]);
        adapter.notifyDataChanged();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, asked[0]);
        // The tap on the third row must report its adapter position, 2.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, tapped);
    }

    /**
     * Gson target whose single field receives the array from the response body.
     */
    static class Films {
        String[] listfilm;
    }

    @Test
    public void loadFilmReadsArrayAsListfilmAndBadBodyAsNull() throws Exception {
        // The anonymous subclass only supplies onResponse. parseNetworkResponse is called directly
        // on hand-built responses, with no request sent.
        LoadFilm<Films> load = new LoadFilm<Films>(new Gson(), Films.class) {
            public void onResponse(Films response, int id) { }
        };
        // A bare JSON array is read into listfilm, here as a and b. A body that is not valid JSON
        // yields null instead of an exception.
        assertArrayEquals(new String[] {"a", "b"}, load.parseNetworkResponse(response("[a,b]"), 0).listfilm);
        assertNull(load.parseNetworkResponse(response("[oops"), 0));
    }

    @Test
    public void hardwareEventsReachListenerOnlyWhileListening() {
        // Events are appended in the order they arrive. The expected string has each event once,
        // so the second round of broadcasts, sent after stopListen, must add nothing.
        StringBuilder heard = new StringBuilder();
        HardwareReceiver receiver = new HardwareReceiver(activity.getApplication());
        receiver.setHomeActionListener(new HardwareReceiver.HardwareActionListener() {
            public void onHomePressed() { heard.append("home "); }
            public void onHomeLongPressed() { heard.append("recent "); }
            public void onUnlockScreen() { heard.append("unlock"); }
            public void onScreenOn() { heard.append("on "); }
            public void onScreenOff() { heard.append("off "); }
        });
        receiver.startListen();
        sendHardwareBroadcasts();
        receiver.stopListen();
        sendHardwareBroadcasts();
        assertEquals("home recent on off unlock", heard.toString());
    }

    @Test
    public void everyViewBindingBindsItsRealLayout() throws Exception {
        // Holders get a view inflated from the layout their adapter uses. bound then checks that
        // every View field was filled from that layout.
        bound(new ChannelHolder(inflate(R.layout.item_youtube_channel)));
        bound(new ChartViewHolder(inflate(R.layout.item_chart_video)));
        bound(new GenresHolder(inflate(R.layout.item_youtube_genres)));
        bound(new HoriVideoHolder(inflate(R.layout.item_youtube_hori)));
        bound(new PlayListHolder(inflate(R.layout.item_youtube_playlist)));
        bound(new PlayListOwnerHolder(inflate(R.layout.view_row_playlist)));
        bound(new VideoHolder(inflate(R.layout.item_video_chart)));
        bound(new FilmAdapter(activity).new FilmHolder(inflate(R.layout.item_film_dev)));
        bound(new Top100Fragment(), R.layout.fragment_top);
        bound(new TopGenresFragment(), R.layout.fragment_gender);
        View row = inflate(R.layout.item_film_dev);
        // Building a ListViewHolder sets it as the row's tag, so the tag must be that same new
        // object.
        assertSame(new ListViewHolder(row), row.getTag());
    }

    private View tapTile(RecyclerView.Adapter<?> adapter, int titleId, String title) {
        // Position 1 is the second of the two items, so its title must be B and the listener must
        // get 1.
        View tile = show(adapter).findViewHolderForAdapterPosition(1).itemView;
        assertEquals(title, ((TextView) tile.findViewById(titleId)).getText().toString());
        tile.performClick();
        assertEquals(1, tapped);
        return tile;
    }

    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        // Adding the list as content gives it the activity's full width, so the tiles get real
        // sizes to compare.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new GridLayoutManager(activity, 3));
        list.setAdapter(adapter);
        activity.addContentView(list, new FrameLayout.LayoutParams(-1, -1));
        shadowOf(getMainLooper()).idle();
        return list;
    }

    private void sendHardwareBroadcasts() {
        // Home and recent-apps presses arrive as ACTION_CLOSE_SYSTEM_DIALOGS with a reason extra.
        // Screen on, screen off and user present have actions of their own, told apart here by the
        // android. prefix that these Intent action constants carry.
        for (String event : new String[] {"homekey", "recentapps", Intent.ACTION_SCREEN_ON,
                Intent.ACTION_SCREEN_OFF, Intent.ACTION_USER_PRESENT}) {
            activity.sendBroadcast(event.startsWith("android.") ? new Intent(event)
                    : new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", event));
        }
        shadowOf(getMainLooper()).idle();
    }

    private View inflate(int layout) {
        // Inflating against a parent without attaching gives the root its layout params, as an
        // adapter's onCreateViewHolder would.
        return LayoutInflater.from(activity).inflate(layout, new FrameLayout(activity), false);
    }

    /** Asserts that the target's _ViewBinding (run here for a fragment's layout) filled every view field. */
    private void bound(Object target, int... layout) throws IllegalAccessException {
        // Without a layout, the target must already be bound. With one, ButterKnife binds the
        // target to the views inflated from it.
        if (layout.length > 0) {
            ButterKnife.bind(target, inflate(layout[0]));
        }
        // Only fields declared on the target's own class are checked, and only those of a View
        // type; superclass fields are not visited.
        for (Field field : target.getClass().getDeclaredFields()) {
            if (View.class.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                assertNotNull(field.toString(), field.get(target));
            }
        }
    }

    /**
     * A minimal 200 response built around the given text. A null media type leaves the body
     * without a content type.
     */
    private static Response response(String body) {
        return new Response.Builder().request(new Request.Builder().url("http://localhost/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(null, body)).build();
    }
}
