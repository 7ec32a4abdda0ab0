/*
 * Turns system broadcasts for a home-key press, a recent-apps request, screen on, screen off and
 * unlock into calls on a HardwareActionListener. The owner sets a listener, calls startListen to
 * register this receiver with the stored context, and later calls stopListen to unregister it.
 * Broadcasts that arrive while no listener is set are dropped.
 */
package com.lanlevan.streaming.youtube.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class HardwareReceiver extends BroadcastReceiver {

    private static final String TAG = HardwareReceiver.class.getSimpleName();

    private Context mContext;

    private IntentFilter mFilter;
    private HardwareActionListener mListener;

    /**
     * Values of the reason extra on ACTION_CLOSE_SYSTEM_DIALOGS, used to tell a home-key press
     * from a recent-apps request.
     */
    final String SYSTEM_DIALOG_REASON_KEY = "reason";
    final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
    final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

    public void setHomeActionListener(HardwareActionListener listener) {
        mListener = listener;
    }

    public interface HardwareActionListener {
        void onHomePressed();

        void onHomeLongPressed();

        void onUnlockScreen();

        void onScreenOn();

        void onScreenOff();
    }

    public HardwareReceiver(Context context) {
        mContext = context;
        mFilter = new IntentFilter();
        mFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        mFilter.addAction(Intent.ACTION_MEDIA_BUTTON);
        mFilter.addAction(Intent.ACTION_SCREEN_ON);
        mFilter.addAction(Intent.ACTION_SCREEN_OFF);
        mFilter.addAction(Intent.ACTION_ANSWER);
        mFilter.addAction(Intent.ACTION_USER_PRESENT);
    }

    public void startListen() {
        mContext.registerReceiver(this, mFilter);
    }

    public void stopListen() {
        // Android throws if the receiver is not registered, so call this only after startListen
        // and once per registration.
        mContext.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The listener is read anew on each broadcast, so a listener set after startListen still
        // receives later events.
        if (mListener != null) {
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                // Any other reason, or none, triggers no call.
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                if (reason != null) {
                    if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                        mListener.onHomePressed();
                    } else if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
                        // Long press home button
                        mListener.onHomeLongPressed();
                    }
                }
            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                mListener.onScreenOff();
            } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
                mListener.onScreenOn();
            } else if (action.equals(Intent.ACTION_USER_PRESENT)) {
                mListener.onUnlockScreen();
            }
        }
    }
}
