package com.lanlevan.streaming.youtube;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import stubs.youtube.YoutubeApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Points the app at the stand-ins of stubs/ and waits, on the main looper, for its async work.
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
}
