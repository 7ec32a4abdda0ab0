package com.lanlevan.streaming.youtube;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import stubs.youtube.YoutubeApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Points the app at the stand-ins of stubs/, waits, on the main looper, for its async work, and
 * reads and drives the player's page as YouTube's player would.
 */
public final class StandIns {

    /**
     * Starts the YouTube Data API stand-in and points youtube.api and firebase.storage.dir at it
     * and at the chart data of stubs/storage.
     */
    public static YoutubeApiServer start() throws IOException {
        YoutubeApiServer api = YoutubeApiServer.start(new File("stubs/youtube-catalogue.json"));
        System.setProperty("youtube.api", api.url());
        System.setProperty("firebase.storage.dir", new File("stubs/storage").getAbsolutePath());
        return api;
    }

    /**
     * Runs the main looper until the condition holds; fails after ten seconds.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /**
     * The player's WebView: the last one added to a window.
     */
    public static WebView player() {
        WebView player = null;
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (view instanceof WebView) {
                player = (WebView) view;
            }
        }
        return player;
    }

    /**
     * The id of the video in the embed player of the page that the player loaded last.
     */
    public static String playing() {
        return shadowOf(player()).getLastLoadDataWithBaseURL().data.replaceAll(".*/embed/|\\?.*", "");
    }

    /**
     * Has the player page tell its JavaScript interface that the video ended, as the IFrame Player
     * API does, and runs what that posts.
     */
    public static void ended() throws Exception {
        Object events = shadowOf(player()).getJavascriptInterface("PlayBack");
        Method onEnded = events.getClass().getMethod("onEnded");
        onEnded.setAccessible(true);
        onEnded.invoke(events);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
