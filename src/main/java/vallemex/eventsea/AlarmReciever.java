/*
 * Turns a reminder broadcast into a notification. The intent extras "EventName", "EventDate",
 * "EventTime" and "EventLoc" become the notification's title and text. The notification is posted
 * under the channel with id CHANNEL_ID, and tapping it dismisses it.
 */
package vallemex.eventsea;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * Fired by the reminder that EventDetails sets: posts a notification naming the event, its date,
 * time and place.
 */
public class AlarmReciever extends BroadcastReceiver {
    /**
     * Used both to create the channel and to build the notification, so the two always refer to
     * the same channel.
     */
    private static final String CHANNEL_ID = "reminders";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android 8 on a notification shows only through a channel
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.reminders), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(intent.getStringExtra("EventName"))
                .setContentText(intent.getStringExtra("EventDate") + ", " + intent.getStringExtra("EventTime")
                        + " at " + intent.getStringExtra("EventLoc"))
                .setAutoCancel(true);
        // The current time in milliseconds, cut to an int, serves as the notification id.
        // Reminders that fire at different moments therefore get different ids, and a later one
        // does not replace an earlier one still showing.
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
