/*
 * Builds and posts a system notification that shows the app name and a given message and opens an
 * activity when tapped. Each call saves the context, manager and built notification in static
 * fields, so every call replaces what the previous one left there.
 */
package net.LorraLia.ColoringGameForChristmas.Utils.GCM;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import net.LorraLia.ColoringGameForChristmas.Activitys.SplashActivity;
import net.LorraLia.ColoringGameForChristmas.R;

public class NotificationSender {
    private static Context mContext;
    private static NotificationManager mNotificationManager;
    private static Notification mNotification;

    public static void notification(Context context, int iType, String sMessage) {
        mContext = context;
        Intent mIntent = null;

        // Only type 0 sets a target, SplashActivity; any other type leaves the intent null when it
        // is wrapped in the PendingIntent.
        switch (iType) {
            case 0:
                mIntent = new Intent(mContext, SplashActivity.class);
                break;
            default:
                break;
        }

        // FLAG_UPDATE_CURRENT with request code 0 means a later call updates the extras of the
        // same pending intent rather than creating a new one.
        PendingIntent mPendingIntent = PendingIntent.getActivity(
                context,
                0,
                mIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );

        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        int ledColor = Color.argb(255, 50, 142, 204);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        mNotification = new NotificationCompat.Builder(mContext)
                .setContentTitle(mContext.getResources().getString(R.string.app_name))
                .setContentText(sMessage)
                .setSmallIcon(R.drawable.app_icon)
                .setAutoCancel(true)
                .setContentIntent(mPendingIntent)
                .setVibrate(new long[]{100, 300, 100, 200})
                .setLights(ledColor, 100, 3000)
                .setSound(soundUri)
                .build();

        // The current time is used as the id so that each notification is shown separately
        mNotificationManager.notify((int) System.currentTimeMillis(), mNotification);
    }
}
