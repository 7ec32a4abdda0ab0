package com.lanlevan.streaming.youtube.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/**
 * Schedules a daily repeating start of {@link NotifyService}.
 */
public class AlarmTask implements Runnable {

    private final AlarmManager am;
    private final Context context;
    private final Calendar date;

    public AlarmTask(Context context, Calendar date) {
        this.context = context;
        this.am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        this.date = date;
    }

    /**
     * Repeats every day from date. RTC does not wake the device; a due alarm fires when the
     * device next wakes.
     */
    @Override
    public void run() {
        Intent intent = new Intent(context, NotifyService.class);
        intent.putExtra(NotifyService.INTENT_NOTIFY, true);
        // Request code 0 with no flags. A later run gets the same PendingIntent, so its alarm
        // replaces the earlier one.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, 0);
        am.setRepeating(AlarmManager.RTC, date.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
