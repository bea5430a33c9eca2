/*
 * Re-arms the notification alarm through NotificationEventReceiver.setupAlarm whenever any
 * broadcast reaches this receiver.
 */
package alvedex.com.travelstore.Notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationServiceStarterReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationEventReceiver.setupAlarm(context);
    }
}
