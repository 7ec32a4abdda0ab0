package com.lanlevan.streaming.youtube.app;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

/**
 * The application. It creates the analytics tracker the screens send their events to.
 */
public class App extends Application {

    private static Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        tracker = new Tracker();
    }

    public static Tracker tracker() {
        return tracker;
    }
}
