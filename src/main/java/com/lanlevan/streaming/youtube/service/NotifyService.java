package com.lanlevan.streaming.youtube.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by the daily alarm of AlarmTask. With INTENT_NOTIFY set it has NotificationPusher post
 * the suggestion, then stops.
 */
public class NotifyService extends Service {

    public static final String INTENT_NOTIFY = "com.example.tut.service.INTENT_NOTIFY";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getBooleanExtra(INTENT_NOTIFY, false)) {
            sendBroadcast(new Intent(this, NotificationPusher.class)
                    .setAction(NotificationPusher.NOTIFICATION_ACTION));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
