package com.lanlevan.streaming.youtube.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.lanlevan.streaming.youtube.data.video.VideoBean;

import java.util.ArrayList;

/**
 * Plays a queue of videos in a floating player: a WebView in an overlay window that loads the
 * YouTube embed page of the video at the current position. When that video ends, the next one in
 * the queue plays. ACTION_ADD_QUEUE appends a video to the queue of the running player.
 */
public class PlayBackService extends Service {

    public static final String ACTION_ADD_QUEUE = "com.avstudio.stream.music.service.action.ADDQUEUE";
    public static final String EXTRA_VIDEO_DATA = "VIDEO_DATA";
    private static final String EXTRA_PLAYLIST = "PLAYLIST";
    private static final String EXTRA_PLAYLIST_NAME = "PLAYLIST_NAME";
    private static final String EXTRA_POSITION = "POSITION";
    private static final String EMBED_URL = "https://www.youtube.com/embed/";
    /**
     * The embed player in a page of its own, so that the YouTube IFrame Player API can tell the
     * service, through its JavaScript interface, when the video ends (state 0).
     */
    private static final String PLAYER_PAGE = "<html><body style=\"margin:0\">"
            + "<iframe id=\"player\" width=\"100%%\" height=\"100%%\" frameborder=\"0\" allow=\"autoplay\""
            + " src=\"" + EMBED_URL + "%s?autoplay=1&enablejsapi=1\"></iframe>"
            + "<script src=\"https://www.youtube.com/iframe_api\"></script>"
            + "<script>function onYouTubeIframeAPIReady() { new YT.Player('player', {events: {"
            + "onStateChange: function(event) { if (event.data == 0) PlayBack.onEnded(); }}}); }</script>"
            + "</body></html>";

    private ArrayList<VideoBean> queue = new ArrayList<>();
    private int position;
    private String playlistName;
    private WebView player;
    private final Handler handler = new Handler();

    /**
     * Starts the service on a copy of the list, so the caller may change or clear its own list.
     */
    public static void playVideoFromPlayList(Context context, String playlistName, ArrayList<VideoBean> list, int position) {
        Intent intent = new Intent(context, PlayBackService.class);
        intent.putParcelableArrayListExtra(EXTRA_PLAYLIST, new ArrayList<>(list));
        intent.putExtra(EXTRA_PLAYLIST_NAME, playlistName);
        intent.putExtra(EXTRA_POSITION, position);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (ACTION_ADD_QUEUE.equals(intent.getAction())) {
            queue.add((VideoBean) intent.getParcelableExtra(EXTRA_VIDEO_DATA));
        } else {
            queue = intent.getParcelableArrayListExtra(EXTRA_PLAYLIST);
            playlistName = intent.getStringExtra(EXTRA_PLAYLIST_NAME);
            position = intent.getIntExtra(EXTRA_POSITION, 0);
            play();
        }
        return START_NOT_STICKY;
    }

    private void play() {
        if (player == null) {
            player = new WebView(this);
            player.getSettings().setJavaScriptEnabled(true);
            // From API 17 media waits for a tap unless told otherwise; the next video must start alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                player.getSettings().setMediaPlaybackRequiresUserGesture(false);
            }
            player.addJavascriptInterface(new PlayerEvents(), "PlayBack");
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    getResources().getDisplayMetrics().widthPixels * 9 / 16,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP;
            ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(player, params);
        }
        player.loadDataWithBaseURL(EMBED_URL, String.format(PLAYER_PAGE, queue.get(position).getVideoId()),
                "text/html", "utf-8", null);
    }

    /**
     * Called by the player page, on a thread of the WebView's, when its video ends.
     */
    private class PlayerEvents {
        @JavascriptInterface
        public void onEnded() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (position + 1 < queue.size()) {
                        position++;
                        play();
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(player);
            player.destroy();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
