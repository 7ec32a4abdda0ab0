/*
 * Collects unrelated helpers: screen width, debug logging, network and running-service checks,
 * reading an asset as text, and the text of a feedback mail. The url builders all go through api,
 * which joins the base, Old.TYPE, Old.VERSION and the endpoint, then appends the part list and the
 * key. Each public builder then adds its own query parameters. Both system properties are read on
 * every call, so setting them at run time affects the next url built.
 */
package com.lanlevan.streaming.youtube.developer;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Static helpers used across the app, and the YouTube Data API v3 urls. The api base is Old.G_API
 * unless the system property "youtube.api" names another; the key is the property "youtube.key".
 */
public class Developer {

    private static final String TAG = "Developer";

    public static int getWidthScreen(Context context) {
        // In pixels, for the current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void debugMsg(String tag, String msg) {
        // The concatenation makes a null message log as the text "null".
        Log.d(tag, "" + msg);
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no active network, which counts as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isRunningService(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Compares full class names, so any running instance of that class matches.
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The whole text of an asset, or null when it can't be read.
     */
    public static String getAssets(Resources resources, String name) {
        try {
            InputStream in = resources.getAssets().open(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 4 KB chunks until read returns -1. The bytes are decoded as UTF-8 only at
            // the end, so a character split across two chunks stays whole.
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            Log.e(TAG, "asset " + name, e);
            return null;
        }
    }

    /**
     * Device model, Android version and app version: the body of a feedback mail.
     */
    public static String deviceInfo(Context context) {
        String appVersion;
        try {
            // The versionName declared for the installed package. If the package can't be found,
            // the mail says "unknown".
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            appVersion = "unknown";
        }
        // The two trailing newlines leave a blank line before whatever the user types.
        return "Device: " + Build.MANUFACTURER + " " + Build.MODEL
                + "\nAndroid: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")"
                + "\nApp version: " + appVersion + "\n\n";
    }

    private static String api(String endpoint, String part) {
        return System.getProperty("youtube.api", Old.G_API) + Old.TYPE + Old.VERSION + endpoint
                + "?part=" + part + "&key=" + System.getProperty("youtube.key", "");
    }

    public static String getVideoInfo(String videoId) {
        // Asks for two parts at once, joined with a comma.
        return api("videos", Old.CONTENT + "," + Old.CONTENTDETAILS) + "&id=" + videoId;
    }

    public static String getSearchVideos(String query, String pageToken, int maxResults) {
        try {
            // The query is form-encoded, so "lo fi" becomes "lo+fi". A null pageToken asks for the
            // first page.
            return api("search", Old.CONTENT) + "&type=video&maxResults=" + maxResults
                    + "&q=" + URLEncoder.encode(query, "UTF-8")
                    + (pageToken != null ? "&pageToken=" + pageToken : "");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The most popular videos of a region; an empty region code leaves the choice to the api.
     */
    public static String getTrendingVideos(String regionCode, int maxResults) {
        // regionCode must not be null; an empty one leaves the parameter out.
        return api("videos", Old.CONTENT) + "&chart=mostPopular&maxResults=" + maxResults
                + (regionCode.isEmpty() ? "" : "&regionCode=" + regionCode);
    }

    public static String getPlaylistItems(String playlistId, int maxResults) {
        return api("playlistItems", Old.CONTENT) + "&maxResults=" + maxResults + "&playlistId=" + playlistId;
    }
}
