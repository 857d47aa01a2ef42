package com.renvera.user.fcmClasses;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.renvera.user.R;
import com.renvera.user.activity.MainActivity;
import com.renvera.user.models.Others.PushNotificationMessageModel;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {
    private Session mSession;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        notifyUser(remoteMessage);
    }

    public void notifyUser(RemoteMessage remoteMessage) {
        mSession = new Session(this);
        List<PushNotificationMessageModel> mPushNotificationList = new ArrayList<>();
        PushNotificationMessageModel moPushNotification = new PushNotificationMessageModel();
        // getNotification() is null for data-only messages, so such a message would throw here
        // before anything is stored or counted.
        if (remoteMessage.getNotification().getBody() != null) {
            sendNotification(remoteMessage.getNotification().getBody());
            moPushNotification.setMesssge(remoteMessage.getNotification().getBody());
            moPushNotification.setCreatedDate(getDate());
            mPushNotificationList.add(moPushNotification);
            Session session = new Session(FirebaseMessagingService.this);
            session.addPushNotification(this, moPushNotification);
        }
        // The unread counter goes up by one for every message, including ones without a body; a
        // missing value reads as 0 and becomes 1.
        if ((Integer) mSession.getPrefrences("NotificationCount", 0) == 0) {
            mSession.setPrefrences("NotificationCount", 1);

        } else {
            mSession.setPrefrences("NotificationCount", 1 + (Integer) mSession.getPrefrences("NotificationCount", 0));
        }

        Session.getNotificationData();
    }

    /**
     * Formats today as day-month-year, e.g. "05-Mar-2024", in the device's default locale and time
     * zone.
     */
    private String getDate() {
        Date currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentTime);
        String date =
                new SimpleDateFormat("dd-MMM-yyyy").format(currentTime);
        return date;
    }

    private void sendNotification(String messageBody) {
        // On Android O and later the channel is created only if missing, so its settings stick
        // after the first run and later edits to name or vibration have no effect on devices that
        // already have it.
        String NOTIFICATION_CHANNEL_ID = "abcd";
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("notification", "notification");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The same random value is both the PendingIntent request code and the notification id, so
        // each message gets its own tap intent and does not replace an earlier notification.
        // Utils.random() must return digits only, or parseInt throws.
        int requestID = Integer.parseInt(Utils.random());
        // FLAG_ONE_SHOT lets the tap intent fire once; the "notification" extra tells MainActivity
        // it was opened from a notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestID, intent,
                PendingIntent.FLAG_ONE_SHOT);
        {
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder notificationBuilder = null;
            // Builders before O take no channel id, and their vibration falls back to the system
            // default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = notificationManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID);
                // channel will be null, if there is no previous channel, with the ID 'NOTIFICATION_CHANNEL_ID'
                if (channel == null) {
                    channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "asd",
                            NotificationManager.IMPORTANCE_HIGH);
                    channel.enableVibration(true);
                    channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                    notificationManager.createNotificationChannel(channel);
                }
                notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
                notificationBuilder.setContentTitle(getResources().getString(R.string.app_name))
                        .setContentText(messageBody).setDefaults(Notification.DEFAULT_ALL)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent)
                        .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    notificationBuilder.setSmallIcon(R.drawable.cremeway_app_icon);
                    notificationBuilder.setColor(getResources().getColor(R.color.colorAccent));
                } else {
                    notificationBuilder.setSmallIcon(R.drawable.cremeway_app_icon);
                }
            } else {
                notificationBuilder = new NotificationCompat.Builder(this)
                        .setContentTitle(getResources().getString(R.string.app_name))
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    notificationBuilder.setSmallIcon(R.drawable.cremeway_app_icon);
                    notificationBuilder.setColor(getResources().getColor(R.color.colorAccent));
                } else {
                    notificationBuilder.setSmallIcon(R.drawable.cremeway_app_icon);
                }
            }
            notificationManager.notify(requestID, notificationBuilder.build());
        }
    }
}
