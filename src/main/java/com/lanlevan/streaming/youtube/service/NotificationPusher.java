/*
 * On a push_notification broadcast, posts a notification titled with the app name, whose text is a
 * random entry from the SuggestNotification string array.
 */
package com.lanlevan.streaming.youtube.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlevan.streaming.youtube.R;

import java.util.Random;

public class NotificationPusher extends BroadcastReceiver {
    public static String NOTIFICATION_ID = "notification-id";
    public static String NOTIFICATION = "notification";
    public static String NOTIFICATION_ACTION = "push_notification";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(NOTIFICATION_ACTION)) {
            String[] suggestArray = context.getResources().getStringArray(R.array.SuggestNotification);
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            Random rand = new Random();
            // nextInt needs a positive bound, so the array must hold at least one entry.
            String suggest = suggestArray[rand.nextInt(suggestArray.length)];
            Notification notification = getNotification(context, suggest);
            // Without a notification-id extra the id is 0, so each such broadcast replaces the
            // previous notification instead of adding a new one.
            int id = intent.getIntExtra(NOTIFICATION_ID, 0);
            notificationManager.notify(id, notification);
        }
    }

    private Notification getNotification(Context context, String content) {
        // Only the title, text and small icon are set; there is no tap action.
        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setContentText(content);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        return builder.build();
    }
}
