/*
 * Robolectric tests of the daily suggestion path. Starting the main activity schedules a repeating
 * alarm; firing that alarm starts NotifyService, whose broadcast leads NotificationPusher to post
 * a notification. The second test checks that an intent with some other action posts nothing.
 */
package com.lanlevan.streaming.youtube;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.lanlevan.streaming.youtube.service.NotificationPusher;
import com.lanlevan.streaming.youtube.service.NotifyService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;
import java.util.Calendar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: the start schedules the daily alarm, whose service has the receiver post a suggestion. */
@RunWith(RobolectricTestRunner.class)
public class DailySuggestionTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    @Test
    public void startSchedulesDailyAlarmThatPostsSuggestion() throws Exception {
        StandIns.start();
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // Takes the earliest scheduled alarm, which the test expects to repeat once a day.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // Only the hour is checked, in the default time zone, so any trigger time within the 19:00
        // hour passes.
        assertEquals(19, at.get(Calendar.HOUR_OF_DAY));

        alarms.fireAlarm(alarm);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(NotifyService.class.getName(), start.getComponent().getClassName());
        // Runs the service's start command by hand, since firing the alarm only records the start
        // intent.
        Robolectric.buildService(NotifyService.class, start).create().startCommand(0, 1);
        // The manifest's receiver gets the broadcast on the main looper.
        shadowOf(getMainLooper()).idle();
        // get(0) throws if nothing was posted, so a missing notification fails here as an
        // exception, not as an assertion.
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Stream Music", posted.extras.getString(Notification.EXTRA_TITLE));
        // Any one of the suggestion strings is accepted, since the test does not fix which one is
        // picked.
        assertTrue(Arrays.asList(app.getResources().getStringArray(R.array.SuggestNotification))
                .contains(posted.extras.getString(Notification.EXTRA_TEXT)));
    }

    @Test
    public void otherActionPostsNothing() {
        // An explicit broadcast reaches the receiver whatever its filter says.
        app.sendBroadcast(new Intent(app, NotificationPusher.class).setAction("other"));
        shadowOf(getMainLooper()).idle();
        // No notification means the receiver checks the action before posting.
        assertEquals(0, shadowOf(notifications).size());
    }
}
