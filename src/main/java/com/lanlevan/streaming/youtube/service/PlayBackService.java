package com.lanlevan.streaming.youtube.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;
import android.webkit.WebView;

import com.lanlevan.streaming.youtube.data.video.VideoBean;

import java.util.ArrayList;

/**
 * Plays a queue of videos in a floating player: a WebView in an overlay window that loads the
 * YouTube embed page of the video at the current position. ACTION_ADD_QUEUE appends a video to the
 * queue of the running player.
 */
public class PlayBackService extends Service {

    public static final String ACTION_ADD_QUEUE = "com.avstudio.stream.music.service.action.ADDQUEUE";
    public static final String EXTRA_VIDEO_DATA = "VIDEO_DATA";
    private static final String EXTRA_PLAYLIST = "PLAYLIST";
    private static final String EXTRA_PLAYLIST_NAME = "PLAYLIST_NAME";
    private static final String EXTRA_POSITION = "POSITION";
    private static final String EMBED_URL = "https://www.youtube.com/embed/";

    private ArrayList<VideoBean> queue = new ArrayList<>();
    private int position;
    private String playlistName;
    private WebView player;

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
        player.loadUrl(EMBED_URL + queue.get(position).getVideoId() + "?autoplay=1");
    }

    public ArrayList<VideoBean> getQueue() {
        return queue;
    }

    public int getPosition() {
        return position;
    }

    public String getPlaylistName() {
        return playlistName;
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
