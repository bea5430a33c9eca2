/*
 * Posts one reminder notification a day through a receiver woken by AlarmManager. setupAlarm must
 * be called first. It arms a repeating wake-up alarm whose PendingIntent names this receiver, and
 * the first alarm goes off one day after the call. Each alarm runs onReceive, which makes sure the
 * channel exists on Android O and later and posts a notification that opens MainActivity when
 * tapped. Both PendingIntents use request code 0 and the same flags from pendingIntentFlags, so
 * creating them again updates the existing ones instead of adding new ones.
 */
package alvedex.com.travelstore.Notification;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import alvedex.com.travelstore.Home.activity.MainActivity;
import alvedex.com.travelstore.R;

/**
 * Fired by a repeating alarm; each time it posts a notification that opens the app.
 */
public class NotificationEventReceiver extends BroadcastReceiver {

    /**
     * Used for both the channel and the builder, so notifications land in the channel created in
     * onReceive.
     */
    public static final String CHANNEL_ID = "travelstore_notification";
    /**
     * A fixed id, so each day's notification replaces the previous one instead of piling up.
     */
    public static final int NOTIFICATION_ID = 1;

    /** Arms (or re-arms) the daily alarm whose PendingIntent targets this receiver. */
    public static void setupAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // This is the same Intent and request code on every call, so calling setupAlarm again
        // replaces the alarm already set rather than adding a second one.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, NotificationEventReceiver.class), pendingIntentFlags());
        // RTC_WAKEUP counts wall-clock time and wakes the device. A first trigger of now plus
        // INTERVAL_DAY means no notification on the day the alarm is set.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, alarmIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android O. Creating a channel whose id already exists does not
        // add a duplicate, so it is fine to do this on every alarm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }

        Intent openApp = new Intent(context, MainActivity.class);
        // A receiver has no activity task, so starting an activity needs NEW_TASK. CLEAR_TASK
        // makes the tap open a fresh MainActivity task.
        openApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, openApp, pendingIntentFlags());

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.notification_text))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);

        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * FLAG_IMMUTABLE is only defined from API 23 (M), so older releases get FLAG_UPDATE_CURRENT
     * alone.
     */
    private static int pendingIntentFlags() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_UPDATE_CURRENT;
    }
}
