/*
 * Accepts incoming YouTube links, pulls out a video id and starts YoutubeLinkService with it, then
 * closes without showing any UI. A view intent supplies the link as its data, a share intent
 * supplies it as text, and the Play_GCM action supplies a bare id. All three paths end in
 * startPlay, which reads the id from the part of the URI that matches its host.
 */
package com.lanlevan.streaming.youtube.event;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.lanlevan.streaming.youtube.developer.Developer;
import com.lanlevan.streaming.youtube.service.YoutubeLinkService;

public class YoutubeLink extends AppCompatActivity {

    private static final String TAG = "YoutubeLink.class";

    /**
     * Returns whether the intent was handled, though onCreate ignores the value; any other action,
     * or a null intent, gives false.
     */
    private boolean handleIntent(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (Intent.ACTION_VIEW.equals(action)) {
                return play(intent, context);
            }
            // This intent carries only a video id. It is built into a watch URL so it goes through
            // the same host parsing as links; without an id there is no URL.
            if ("Play_GCM".equals(action)) {
                String videoId = intent.getStringExtra("video_id");
                String url = videoId == null ? null : "https://www.youtube.com/watch?v=" + videoId;
                if (url != null) {
                    try {
                        return startPlay(context, Uri.parse(url));
                    } catch (Exception e) {
                        // A parse failure still counts as handled.
                        return true;
                    }
                }
                return false;
            }
            if (Intent.ACTION_SEND.equals(action)) {
                return checkVideoId(intent, context);
            }
        }
        return false;
    }

    private boolean startPlay(Context context, Uri uri) {
        if (uri != null) {
            String host = uri.getHost();
            if (host != null) {
                // endsWith also accepts subdomains such as m.youtube.com; for these hosts the id
                // comes from the v query parameter.
                if (host.endsWith("youtube.com")) {
                    String videoId = uri.getQueryParameter("v");
                    Developer.debugMsg(TAG, host);
                    if (videoId != null) {
                        YoutubeLinkService.start(context, videoId, 0);
                    }
                } else if (host.equalsIgnoreCase("youtu.be")) {
                    // For short links the id is the last path segment, e.g. path /abc gives abc.
                    String videoId = uri.getLastPathSegment();
                    if (!TextUtils.isEmpty(videoId)) {
                        YoutubeLinkService.start(context, videoId, 0);
                    }
                }
            }
        }
        // Returns true even when the host matches neither form or no id is found; nothing is
        // started in that case.
        return true;
    }


    private boolean checkVideoId(Intent intent, Context context) {
        // Only missing text gives false; otherwise the result is that of startPlay, or true if
        // parsing throws.
        String text = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (text == null) {
            return false;
        }
        try {
            return startPlay(context, Uri.parse(text));
        } catch (Exception e) {
        }
        return true;
    }


    private boolean play(Intent intent, Context context) {
        return startPlay(context, intent.getData());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(this, getIntent());
        finish();
    }
}
