/*
 * Turns a video id into playback: start sends the id to this service, which fetches the video's
 * details over HTTP, builds a one-item VideoBean list and hands it to PlayBackService.
 * onHandleIntent runs on the worker thread, but both the error toast for a missing id and the
 * request itself are posted to the main looper. The response is parsed by a LoadJson callback
 * built with VideoJson.class. Only its first item is used, and any failure while reading it shows
 * the same error toast.
 */
package com.lanlevan.streaming.youtube.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lanlevan.streaming.youtube.data.video.VideoBean;
import com.lanlevan.streaming.youtube.data.video.VideoJson;
import com.lanlevan.streaming.youtube.developer.Developer;
import com.lanlevan.streaming.youtube.task.LoadJson;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

public class YoutubeLinkService extends IntentService {

    /**
     * One Intent is shared by every startIntent call in the process; each call overwrites its
     * extras, so every caller gets back the same instance.
     */
    private static Intent intent;

    public YoutubeLinkService() {
        super("YoutubeLinkService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Runs on the IntentService worker thread, which has no looper, so the toast for a
        // missing id is posted to the main thread, like the request.
        final String videoId = getVideoId(intent);
        if (videoId == null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), "Get Video Error", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Handler handler = new Handler(Looper.getMainLooper());

            handler.post(new Runnable() {
                @Override
                public void run() {
                    GsonBuilder builder = new GsonBuilder();
                    // A new Gson is built for each request; pretty printing and serialized nulls
                    // affect only output, not parsing.
                    Gson gson = builder.setPrettyPrinting().serializeNulls().create();
                    OkHttpUtils
                            .get()
                            .url(Developer.getVideoInfo(videoId))
                            .build()
                            .execute(new LoadJson<VideoJson>(gson, VideoJson.class) {
                                @Override
                                public void onResponse(VideoJson response, int id) {
                                    try {
                                        // Only the first item is used. An empty result or any
                                        // missing field ends in the catch below, which shows the
                                        // error toast.
                                        VideoJson.ItemsBean bean = response.getItems().get(0);
                                        ArrayList<VideoBean> list = new ArrayList<>();
                                        Developer.debugMsg(bean.getId(), bean.getSnippet().getTitle());
                                        list.add(0, new VideoBean(bean.getId(),
                                                bean.getSnippet().getTitle(),
                                                bean.getSnippet().getDescription(),
                                                bean.getSnippet().getThumbnails().getHigh().getUrl(),
                                                bean.getSnippet().getChannelTitle(),
                                                "0:0",
                                                bean.getSnippet().getPublishedAt(), 0L));
                                        // The one-element list is played from index 0.
                                        PlayBackService.playVideoFromPlayList(getApplicationContext(), null, list, 0);
                                        list.clear();
                                    } catch (Exception e) {
                                        Toast.makeText(getApplicationContext(), "Get Video Error", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                }
            });
        }
    }

    private String getVideoId(Intent intent) {
        // These extra keys must match the ones written in startIntent; a missing extra gives null.
        return intent == null ? null : intent.getStringExtra("YouTubeLinkService.Extras.EXTRA_YOUTUBE_VIDEO_ID");
    }

    private long getTime(Intent intent) {
        return intent == null ? 0 : intent.getLongExtra("YouTubeLinkService.Extras.EXTRA_START_TIME", 0);
    }

    /**
     * Starts the service with the shared intent returned by startIntent, which carries the id and
     * start time.
     */
    public static void start(Context context, String videoId, long startTime) {
        context.startService(startIntent(context, videoId, startTime));
    }

    /**
     * Creates the Intent on first use only, with the context given then; later calls reuse it and
     * just replace the id and start time.
     */
    public static Intent startIntent(Context context, String videoId, long startTime) {
        if (intent == null) {
            intent = new Intent(context, YoutubeLinkService.class);
        }
        intent.putExtra("YouTubeLinkService.Extras.EXTRA_YOUTUBE_VIDEO_ID", videoId);
        intent.putExtra("YouTubeLinkService.Extras.EXTRA_START_TIME", startTime);
        return intent;
    }

}
