/*
 * Posts notifications in several styles through NotificationManager, all under the single id given
 * at construction, so repeated shows on one instance replace one another. Most show methods first
 * rebuild compatBuilder through applyCommon, add their style, and post through publish.
 * showAdaptive on Jelly Bean and later instead uses a framework builder from applyLegacy with
 * BigTextStyle. compatBuilder is package-visible so DownloadProgressTask can keep updating it and
 * call publish from its own thread.
 */
package cn.com.galvevio.ent.utils;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.SystemClock;
import android.support.v7.app.NotificationCompat;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class Notifier {
    private NotificationManager notificationManager;
    private Context context;
    private Notification.Builder builder;
    private int id;
    private static final int DEFAULT_ID = 0x04;
    /**
     * Package-visible so DownloadProgressTask can change progress on the same builder.
     */
    NotificationCompat.Builder compatBuilder;
    private Notification notification;

    /**
     * The value is truncated uptime; showWithActions refreshes it on each call.
     */
    int lastId = (int) SystemClock.uptimeMillis();

    /**
     * @param context 上下文
     * @param id      通知 id
     */
    public Notifier(Context context, int id) {
        this.id = id;
        this.context = context;
        notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // applyCommon replaces this builder on every show, so anything set on it beforehand is
        // lost.
        compatBuilder = new NotificationCompat.Builder(this.context);
    }

    /**
     * @param enableVibrate 震动
     * @param enableLights  led灯
     */
    private void applyCommon(PendingIntent pIntent, int resId, String notifyTitle, String title, String content, boolean enableSound, boolean enableVibrate, boolean enableLights) {
        compatBuilder = new NotificationCompat.Builder(context);
        compatBuilder.setContentIntent(pIntent);
        compatBuilder.setSmallIcon(resId);
        compatBuilder.setTicker(notifyTitle);
        compatBuilder.setContentTitle(title);
        compatBuilder.setContentText(content);
        compatBuilder.setWhen(System.currentTimeMillis());
        compatBuilder.setAutoCancel(true);
        compatBuilder.setPriority(Notification.PRIORITY_MAX);
        // Flags combine bitwise, e.g. sound plus vibrate gives DEFAULT_SOUND | DEFAULT_VIBRATE,
        // which is 1 | 2 = 3.
        int defaults = 0;
        if (enableSound) {
            defaults = defaults | Notification.DEFAULT_SOUND;
        }
        if (enableVibrate) //使用手机默认震动
        {
            defaults = defaults | Notification.DEFAULT_VIBRATE;
        }
        if (enableLights) //闪灯
        {
            defaults = defaults | Notification.DEFAULT_LIGHTS;
        }
        compatBuilder.setDefaults(defaults);
    }

    /**
     * This sets no title or text; showAdaptive adds them after the call.
     */
    private void applyLegacy(PendingIntent pIntent, int resId, String ticker, boolean enableSound, boolean enableVibrate, boolean enableLights) {
        builder = new Notification.Builder(context);
        builder.setContentIntent(pIntent);
        builder.setSmallIcon(resId);
        builder.setTicker(ticker);
        builder.setWhen(System.currentTimeMillis());
        builder.setPriority(Notification.PRIORITY_MAX);
        builder.setAutoCancel(true);
        int defaults = 0;
        if (enableSound) {
            defaults = defaults | Notification.DEFAULT_SOUND;
        }
        if (enableVibrate) //使用手机默认震动
        {
            defaults = defaults | Notification.DEFAULT_VIBRATE;
        }
        if (enableLights) //闪灯
        {
            defaults = defaults | Notification.DEFAULT_LIGHTS;
        }
        builder.setDefaults(defaults);
    }

    public void showNormal(PendingIntent pIntent, int resId, String ticker, String contentTitle, String contentText, boolean enableSound, boolean enableVibrate, boolean enableLights) {
        applyCommon(pIntent, resId, ticker, contentTitle, contentText, enableSound, enableVibrate, enableLights);
        publish();
    }

    /**
     * 支持向上兼容和[BigText]类型
     */
    public void showAdaptive(PendingIntent pIntent, int resId, String ticker, String title, String content, boolean enableSound, boolean enableVibrate, boolean enableLights) {
        // BigTextStyle needs API 16, so older devices get a plain compat notification that honours
        // the three flags.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            showNormal(pIntent, resId, ticker, title, content, enableSound, enableVibrate, enableLights);
        } else {
            // sound and vibration are always on here, lights off
            applyLegacy(pIntent, resId, ticker, true, true, false);
            builder.setContentTitle(title);
            builder.setContentText(content);
            // This lowers the MAX priority that applyLegacy set to HIGH.
            builder.setPriority(Notification.PRIORITY_HIGH);
            // Big text lets long content expand beyond one line when the notification is opened
            // out.
            notification = new Notification.BigTextStyle(builder).bigText(content).build();
            notificationManager.notify(id, notification);
        }
    }

    /**
     * 可以显示多行文字
     */
    public void showInbox(PendingIntent pIntent, int resId, int largeIconId, ArrayList<String> items, String notifyTitle, String title, String content, boolean enableSound, boolean enableVibrate, boolean enableLights) {
        applyCommon(pIntent, resId, notifyTitle, title, content, enableSound, enableVibrate, enableLights);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), largeIconId);
        compatBuilder.setLargeIcon(bitmap);
        // DEFAULT_ALL replaces whatever sound, vibrate and lights flags the caller passed.
        compatBuilder.setDefaults(Notification.DEFAULT_ALL);
        compatBuilder.setAutoCancel(true);
        NotificationCompat.InboxStyle inBoxStyle = new NotificationCompat.InboxStyle();
        int counts = items.size();
        for (String item : items) {
            inBoxStyle.addLine(item);
        }
        // The summary is, for example, "[3条]News" for three lines and title "News".
        inBoxStyle.setSummaryText("[" + counts + "条]" + title);
        compatBuilder.setStyle(inBoxStyle);
        publish();
    }

    public void showCustomView(RemoteViews remoteViews, PendingIntent pIntent, int resId, String ticker, boolean enableSound, boolean enableVibrate, boolean enableLights) {
        // Title and text stay null because the custom RemoteViews replaces the content view after
        // build.
        applyCommon(pIntent, resId, ticker, null, null, enableSound, enableVibrate, enableLights);
        notification = compatBuilder.build();
        notification.contentView = remoteViews;
        notificationManager.notify(id, notification);
    }

    public void showBigPicture(PendingIntent pIntent, int resId, String ticker, String title, String content, int largeIcon, boolean enableSound, boolean enableVibrate, boolean enableLights) {
        applyCommon(pIntent, resId, ticker, title, null, enableSound, enableVibrate, enableLights);
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inScaled = true;
        // A sample size of 2 halves each dimension, so the bitmap keeps a quarter of the pixels.
        opts.inSampleSize = 2;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), largeIcon, opts);
        bigPictureStyle.bigPicture(bitmap);
        bigPictureStyle.bigLargeIcon(bitmap);
        compatBuilder.setContentText(content);
        compatBuilder.setStyle(bigPictureStyle);
        publish();
    }

    public void showWithProgress(PendingIntent pIntent, int resId, String ticker, String title, String content, boolean enableSound, boolean enableVibrate, boolean enableLights) {
        applyCommon(pIntent, resId, ticker, title, content, enableSound, enableVibrate, enableLights);
        // Progress updates come from this background thread, which keeps calling publish on this
        // instance after the method returns.
        new Thread(new DownloadProgressTask(this)).start();
    }

    public void showWithActions(int resId, int actionResIdL, String actionTitleL, PendingIntent actionPIntentL, int actionResIdR, String actionTitleR, PendingIntent actionPIntentR, String ticker, String title, String content, boolean enableSound, boolean enableVibrate, boolean enableLights) {
        lastId = (int) SystemClock.uptimeMillis();
        // Tapping the body fires the same PendingIntent as the right-hand action.
        PendingIntent pIntent = actionPIntentR;
        applyCommon(pIntent, resId, ticker, title, content, enableSound, enableVibrate, enableLights);
        compatBuilder.addAction(actionResIdL, actionTitleL, actionPIntentL);
        compatBuilder.addAction(actionResIdR, actionTitleR, actionPIntentR);
        publish();
    }

    public void showHeadsUp(PendingIntent pIntent, int resId, int largeIconResId, String ticker, String title, String content, int actionResIdL, String actionTitleL, PendingIntent actionPIntentL, int actionResIdR, String actionTitleR, PendingIntent actionPIntentR, boolean enableSound, boolean enableVibrate, boolean enableLights) {
        applyCommon(pIntent, resId, ticker, title, content, enableSound, enableVibrate, enableLights);
        compatBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIconResId));
        // Action buttons are added only on Lollipop and later; older devices get a toast, but the
        // notification is still posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            compatBuilder.addAction(actionResIdL, actionTitleL, actionPIntentL);
            compatBuilder.addAction(actionResIdR, actionTitleR, actionPIntentR);
        } else {
            Toast.makeText(context, "版本低于Andriod5.0，无法体验HeadUp样式通知", Toast.LENGTH_SHORT).show();
        }
        publish();
    }

    final void publish() {
        // This always builds from compatBuilder, so it does not repost the framework notification
        // built by showAdaptive's Jelly Bean path.
        notification = compatBuilder.build();
        notificationManager.notify(id, notification);
    }

    public void cancelAll() {
        notificationManager.cancelAll();
    }
}
