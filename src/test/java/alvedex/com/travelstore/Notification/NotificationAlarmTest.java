/*
 * Checks the daily reminder chain end to end in Robolectric. A BOOT_COMPLETED broadcast must leave
 * exactly one repeating alarm aimed at NotificationEventReceiver. Firing that alarm must post one
 * notification titled with the app name, and tapping the notification must open MainActivity,
 * which then starts LoginActivity.
 */
package alvedex.com.travelstore.Notification;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import alvedex.com.travelstore.Home.activity.MainActivity;
import alvedex.com.travelstore.Login.activity.LoginActivity;
import alvedex.com.travelstore.R;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 23: boot arms the daily alarm; when it fires, a notification that opens the app. */
@RunWith(RobolectricTestRunner.class)
public class NotificationAlarmTest {

    @Test
    public void bootArmsTheAlarmWhichPostsANotificationThatOpensTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Broadcasts are delivered on the main looper, so it is idled before the alarm manager is
        // inspected.
        shadowOf(getMainLooper()).idle();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Exactly one alarm is expected, so arming it twice on boot would show here as two.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The alarm must wake the device on wall-clock time and repeat every
        // AlarmManager.INTERVAL_DAY milliseconds.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(NotificationEventReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // Sending the alarm's PendingIntent fires it at once instead of advancing the clock;
        // idling then lets the receiver post its notification.
        alarm.operation.send();
        shadowOf(getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        // The notification is looked up by the receiver's NOTIFICATION_ID, and its title must be
        // the app_name string.
        Notification notification = shadowOf(notifications).getNotification(NotificationEventReceiver.NOTIFICATION_ID);
        assertEquals(app.getString(R.string.app_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        // Nothing signs in here, and the MainActivity opened from the notification must start
        // LoginActivity next.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
