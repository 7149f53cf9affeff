/*
 * Runs when the alarm set by AndroidGLview fires. It makes sure the notification channel exists,
 * then posts a notification built from the intent's title and message extras, which opens
 * MainActivity when tapped and then clears itself.
 */
package jp.galsanex.fukurow;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Posts the local notification that AndroidGLview.localNotificate scheduled.
 */
public class NotificationReceiver extends BroadcastReceiver {

	static final String CHANNEL = "fukurow";

	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
		PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
		Notification notification = new Notification.Builder(context, CHANNEL)
				.setSmallIcon(android.R.drawable.ic_dialog_info)
				.setContentTitle(intent.getStringExtra("title"))
				.setContentText(intent.getStringExtra("message"))
				.setContentIntent(open)
				.setAutoCancel(true)
				.build();
		// The fixed id 1 makes each new notification replace the one still shown rather than
		// stack.
		nm.notify(1, notification);
	}
}
