/*
 * Posts Android notifications for pushed public messages and picks the notification id,
 * PendingIntent request code and title suffix from the message type, which runs from 0 to 3. A
 * single shared instance holds the title, icon, Context and NotificationManager. The caller must
 * set notificationManager and context before showNotification or any cancel method runs, because
 * those methods use them without checks. showNotification asks PushManager how many messages of
 * the same type are stored and adds that count to the title. It then points the notification's
 * PendingIntent at NotificationActivity with the notification and message ids, and posts under a
 * fixed id per type, so a newer message replaces the shown one. The cancel methods clear those
 * ids, and for types 2 and 3 they also drop the counted messages.
 */
package com.android.dazhihui.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.android.dazhihui.ui.screen.NotificationActivity;

/**
 * 通知栏控制类
 *
 */
public final class NotificationHelper {

	/**
	 * Base text for every title and ticker built here; the count suffix and message text are
	 * appended to it.
	 */
	public String title;
	public int iconResId;
	public Context context;
	/**
	 * Called directly by every show and cancel method, so it has to be assigned before any of them
	 * runs.
	 */
	public NotificationManager notificationManager;
	private static NotificationHelper instance; // 单例
	/**
	 * Gives the per-type message counts used in titles and removes stored messages when types 2
	 * and 3 are cancelled.
	 */
	PushManager messageCounter = PushManager.getInstance();
	Notification publicNotification; // 公告
	private Notification newsNotification; // 快讯
	/**
	 * Reused in place for every type 1 message: its ticker, time, title extras and content intent
	 * are overwritten before each post.
	 */
	private Notification activityNotification; // 活动
	Notification flashNotification;
	Notification warnNotification; // 预警
	Notification templateNotification; // 自选股模板消息
	/**
	 * Static, so showNotification and cancelActivityNotification always use the same id for type 1
	 * notifications.
	 */
	private static int activityNotificationId = 4; // 通知栏活动条编号

	private NotificationHelper() {
	}

	/**
	 * Creates the instance on the first call; later calls return the same object, so fields set
	 * once are seen by all callers.
	 */
	public static NotificationHelper getInstance() {
		if (instance == null) {
			instance = new NotificationHelper();
		}
		return instance;
	}

	/**
	 * 创建各类通知栏
	 */
	public final void createNotifications() {
		/**
		 * 创建公共通知栏
		 */
		publicNotification = new Notification();
		// The icon is copied now, so iconResId must be set before the first createNotifications
		// call; later changes do not reach these prototypes.
		publicNotification.icon = iconResId;
		publicNotification.defaults = Notification.DEFAULT_ALL;
		publicNotification.flags = Notification.FLAG_AUTO_CANCEL;

		/**
		 * 创建快讯的通知栏
		 */
		newsNotification = new Notification();
		newsNotification.icon = iconResId;
		newsNotification.defaults = Notification.DEFAULT_ALL;
		newsNotification.flags = Notification.FLAG_AUTO_CANCEL;

		/**
		 * 创建活动的通知栏
		 */
		activityNotification = new Notification();
		activityNotification.icon = iconResId;
		activityNotification.defaults = Notification.DEFAULT_ALL;
		activityNotification.flags = Notification.FLAG_AUTO_CANCEL;

		flashNotification = new Notification();
		flashNotification.icon = iconResId;
		flashNotification.defaults = Notification.DEFAULT_ALL;
		flashNotification.flags = Notification.FLAG_AUTO_CANCEL;

		warnNotification = new Notification();
		warnNotification.icon = iconResId;
		warnNotification.defaults = Notification.DEFAULT_ALL;
		warnNotification.flags = Notification.FLAG_AUTO_CANCEL;

		templateNotification = new Notification();
		templateNotification.icon = iconResId;
		templateNotification.defaults = Notification.DEFAULT_ALL;
		templateNotification.flags = Notification.FLAG_AUTO_CANCEL;
	}

	/**
	 * 设置通知的标题、内容和点击意图(系统已去掉同名方法).
	 */
	static void setLatestEventInfo(Notification notification, Context context, CharSequence title,
			CharSequence text, PendingIntent intent) {
		// The title and text go into the extras bundle, where the system reads them when it draws
		// the notification.
		notification.extras.putCharSequence(Notification.EXTRA_TITLE, title);
		notification.extras.putCharSequence(Notification.EXTRA_TEXT, text);
		notification.contentIntent = intent;
	}

	/**
	 * 显示通知栏消息
	 */
	public final void showNotification(PushManager.PushPublic publicMessage) {
		// activityNotification is the prototype this method reuses, so if it is null all six
		// prototypes are built before use.
		if (activityNotification == null)
			createNotifications();
		// 系统版本
		int sdkVersion = android.os.Build.VERSION.SDK_INT;
		/**
		 * 通知栏公告
		 */
		if (publicMessage.type == 0) {
			// A count is added only above one message: with 3 stored type 0 messages the title is
			// title + "（3条新公共信息）", and with 1 it stays title alone.
			String notificationTitle = title;
			// 公告，按条数计算
			if (messageCounter.countPublicMessagesByType(0) > 1) {
				notificationTitle = title + "（" + messageCounter.countPublicMessagesByType(0) + "条新公共信息）";
			}
			// 创建并显示系统通知栏
			Bundle bundle = new Bundle();
			// 跳转到公告Activity
			Intent intent = new Intent(context, NotificationActivity.class);
			// Same id as the notify calls below, so the opened activity learns which notification
			// launched it.
			bundle.putInt("notificationId", 2); // 公告在通知栏中的编号
			bundle.putInt("BUNDLE_PUSH_ID", publicMessage.messageId);
			intent.putExtras(bundle);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with request code 0, so its
			// extras always carry the latest message id.
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
					PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

			// Below API 11 the notification is filled field by field, otherwise
			// NotificationCompat.Builder builds it; both paths post under id 2, replacing the
			// shown type 0 notice.
			if (sdkVersion < 11) {
				Notification notification = new Notification();
				notification.icon = iconResId;
				notification.defaults = Notification.DEFAULT_ALL;
				notification.flags = Notification.FLAG_AUTO_CANCEL;
				notification.tickerText = title + ":" + publicMessage.message;
				notification.when = publicMessage.time;
				setLatestEventInfo(notification, context, notificationTitle, publicMessage.message, contentIntent);

				notificationManager.notify(2, notification);
			} else {
				Notification notification = new NotificationCompat.Builder(
						context)
						.setContentIntent(contentIntent)
						.setSmallIcon(iconResId)
						// 设置小图标
						.setTicker(title + ":" + publicMessage.message)
						.setWhen(publicMessage.time)
						.setAutoCancel(true)
						.setContentTitle(notificationTitle)
						// 消息标题
						.setContentText(publicMessage.message)
						.getNotification();

				notificationManager.notify(2, notification);
			}
		}
		/**
		 * 通知栏活动
		 */
		else if (publicMessage.type == 1) {
			String notificationTitle = title;
			// 活动，按条数计算
			if (messageCounter.countPublicMessagesByType(1) > 1) {
				notificationTitle = title + "（" + messageCounter.countPublicMessagesByType(1) + "条活动公告）";
			}
			// 更新活动通知栏内容
			activityNotification.tickerText = title + ":" + publicMessage.message;
			// Because the prototype is shared, each type 1 message overwrites the time and ticker
			// of the previous one.
			activityNotification.when = publicMessage.time;

			// 创建并显示系统通知栏
			// 跳转到公告Activity
			// 新建Intent
			Intent intent = new Intent(context, NotificationActivity.class);
			intent.putExtra("notificationId", activityNotificationId);
			intent.putExtra("url", publicMessage.param);
			intent.putExtra("BUNDLE_PUSH_ID", publicMessage.messageId);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			// Request code 2 keeps this PendingIntent apart from those of types 0, 2 and 3 (codes
			// 0, 20 and 21), because intents to the same activity that differ only in extras would
			// otherwise match.
			PendingIntent contentIntent = PendingIntent.getActivity(context, 2,
					intent, Intent.FLAG_ACTIVITY_NEW_TASK | PendingIntent.FLAG_IMMUTABLE);
			setLatestEventInfo(activityNotification, context, notificationTitle, publicMessage.message, contentIntent);
			notificationManager.notify(activityNotificationId, activityNotification);
		}
		/**
		 * 快讯在通知栏中展现
		 */
		else if (publicMessage.type == 2) {
			// 删除旧的快讯通知
			notificationManager.cancel(12);
			// The old id 12 notification was removed just above, so the new type 2 message is
			// posted fresh and not updated in place.
			String notificationTitle = title;
			// 频道快讯，按条数计算
			if (messageCounter.countPublicMessagesByType(2) > 1) {
				notificationTitle = title + "（" + messageCounter.countPublicMessagesByType(2) + "条普通快讯）";
			}
			// 创建并显示系统通知栏
			// 跳转到公告Activity
			// 新建Intent
			Intent intent = new Intent(context, NotificationActivity.class);
			intent.putExtra("notificationId", 12);
			intent.putExtra("url", publicMessage.param);
			intent.putExtra("BUNDLE_PUSH_ID", publicMessage.messageId);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PendingIntent contentIntent = PendingIntent.getActivity(context,
					20, intent, Intent.FLAG_ACTIVITY_NEW_TASK | PendingIntent.FLAG_IMMUTABLE);

			// Same two build paths as type 0, but posted under id 12 with request code 20.
			if (sdkVersion < 11) {
				Notification notification = new Notification();
				notification.icon = iconResId;
				notification.defaults = Notification.DEFAULT_ALL;
				notification.flags = Notification.FLAG_AUTO_CANCEL;
				notification.tickerText = title + ":" + publicMessage.message;
				notification.when = publicMessage.time;
				setLatestEventInfo(notification, context, notificationTitle, publicMessage.message,	contentIntent);

				notificationManager.notify(12, notification);
			} else {
				Notification notification = new NotificationCompat.Builder(
						context).setContentIntent(contentIntent)
						.setSmallIcon(iconResId)// 设置小图标
						.setTicker(title + ":" + publicMessage.message)
						.setWhen(publicMessage.time)
						.setAutoCancel(true)
						.setContentTitle(notificationTitle)
						// 消息标题
						.setContentText(publicMessage.message)
						.getNotification();

				notificationManager.notify(12, notification);
			}
		}
		/**
		 * 活动快讯在通知栏中展现
		 */
		else if (publicMessage.type == 3) {
			// 删除旧的活动快讯通知
			notificationManager.cancel(13);
			String notificationTitle = title;
			// 频道消息，按条数计算
			if (messageCounter.countPublicMessagesByType(3) > 1) {
				notificationTitle = title + "（" + messageCounter.countPublicMessagesByType(3) + "条活动快讯）";
			}
			// 创建并显示系统通知栏
			// 跳转到公告Activity
			// 新建Intent
			Intent intent = new Intent(context, NotificationActivity.class);
			// Id 13 matches the cancel above and the notify calls below, and
			// cancelFlashNotification clears it later.
			intent.putExtra("notificationId", 13);
			intent.putExtra("url", publicMessage.param);
			intent.putExtra("BUNDLE_PUSH_ID", publicMessage.messageId);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PendingIntent contentIntent = PendingIntent.getActivity(context,
					21, intent, Intent.FLAG_ACTIVITY_NEW_TASK | PendingIntent.FLAG_IMMUTABLE);

			// Same two build paths as type 0, but posted under id 13 with request code 21.
			if (sdkVersion < 11) {
				Notification notification = new Notification();
				notification.icon = iconResId;
				notification.defaults = Notification.DEFAULT_ALL;
				notification.flags = Notification.FLAG_AUTO_CANCEL;
				notification.tickerText = title + ":" + publicMessage.message;
				notification.when = publicMessage.time;
				setLatestEventInfo(notification, context, notificationTitle, publicMessage.message, contentIntent);

				notificationManager.notify(13, notification);
			} else {
				Notification notification = new NotificationCompat.Builder(
						context).setContentIntent(contentIntent)
						.setSmallIcon(iconResId) // 设置小图标
						.setTicker(title + ":" + publicMessage.message)
						.setWhen(publicMessage.time)
						.setAutoCancel(true)
						.setContentTitle(notificationTitle) //消息标题
						.setContentText(publicMessage.message)
						.getNotification();

				notificationManager.notify(13, notification);
			}
		}
	}

	/**
	 * 删除活动的通知栏
	 */
	public final void cancelActivityNotification() {
		// Only removes the notification; the stored type 1 messages stay in PushManager, so the
		// next activity title still counts them.
		notificationManager.cancel(activityNotificationId); // 删除活动通知栏
	}

	/**
	 * 删除快讯通知栏
	 */
	public final void cancelNewsNotification() {
		// Stored type 2 messages are removed first, so the count restarts and the next title
		// leaves out messages the user already cleared.
		messageCounter.removePublicMessagesByType(2);
		notificationManager.cancel(12);
	}

	/**
	 * 删除活动快讯通知栏
	 */
	public final void cancelFlashNotification() {
		// Clears stored type 3 messages, then id 13, so the next type 3 title counts only new
		// messages.
		messageCounter.removePublicMessagesByType(3);
		notificationManager.cancel(13);
	}

}
