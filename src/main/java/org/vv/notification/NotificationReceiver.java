/*
 * Shows a dismissable notification that opens MainActivity when tapped, whatever broadcast
 * arrives; onReceive hands off to initNotification, which builds and posts it.
 */
package org.vv.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import java.util.Random;

import org.vv.testing.all.MainActivity;
import org.vv.testing.all.R;

public class NotificationReceiver  extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		initNotification(context, intent);
	}
	
	private void initNotification(Context context, Intent intent2) {
		NotificationManagerCompat mNotificationManager = NotificationManagerCompat.from(context);
		NotificationCompat.Builder mBuilder =
				new NotificationCompat.Builder(context);

				Intent intent = new Intent(context, MainActivity.class);
				int notificationId = 1;

				// The request code is read here, so it stays 1 even though notificationId is
				// reassigned further down.
				PendingIntent pendingIntent = PendingIntent.getActivity(
						context, notificationId, intent,
						16);

				mBuilder.setContentTitle("爱情测试大全")
				.setContentText("更多测试已更新，点开看看吧")
				.setContentIntent(pendingIntent)
				.setTicker("更多测试已更新，点开看看吧")
				.setWhen(System.currentTimeMillis())
				.setPriority(Notification.PRIORITY_DEFAULT)
				.setOngoing(false)
				.setDefaults(Notification.DEFAULT_LIGHTS)
				.setSmallIcon(R.drawable.ic_launcher)
				;

				Notification buildNotification = mBuilder.build();
				// Plain assignment overwrites any flags the builder set, leaving only auto-cancel,
				// so a tap dismisses the notification.
				buildNotification.flags = Notification.FLAG_AUTO_CANCEL;

				int randomplus = new Random().nextInt(10000);
				// The id falls in 4001–14000, e.g. a draw of 250 gives 1+250+4000=4251; a repeated
				// draw replaces the earlier notification with that id.
				notificationId = notificationId+randomplus+4000;
				mNotificationManager.notify(notificationId, buildNotification);
	}
}
