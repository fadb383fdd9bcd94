/*
 * Turns incoming push messages into system notifications that open MainActivity. onMessageReceived
 * reads the message's intent extras and, depending on which keys are present, posts a promo
 * notification, a system notification, or both. displayNotification builds each notification,
 * creates its channel on Android O and later, and posts it under a process-wide increasing ID.
 * onNewToken hands new tokens to the injected FirebaseManager, which must be assigned before that
 * callback runs.
 */
package io.fendaren.core.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.c_2;

import d.a.a_2;

import io.fendaren.R;
import io.fendaren.activities.MainActivity;
import io.fendaren.core.util.Urls;

import java.util.concurrent.atomic.AtomicInteger;

public class FendarenFirebaseMessagingService
        extends FirebaseMessagingService {

    private static final String FENDAREN_BODY_PROPERTY_NAME = "gcm.notification.body";
    private static final String FENDAREN_TITLE_PROPERTY_NAME = "gcm.notification.title";
    /**
     * A system notification is posted only when all three of these keys are present. The
     * notification-type value also becomes its group key.
     */
    private static final String FENDAREN_NOTIFICATION_TYPE_PROPERTY_NAME = "notification-type";
    private static final String FENDAREN_OBJECT_TYPE_PROPERTY_NAME = "object-type";
    private static final String FENDAREN_OBJECT_ID_PROPERTY_NAME = "object-id";

    /**
     * Identifiers for the mixpanel push notification message properties.
     */
    private static final String MIXPANEL_TITLE_PROPERTY_NAME = "mp_title";
    /**
     * The presence of mp_message alone selects a promo notification. Title and image may be
     * missing and then reach the builder as null.
     */
    private static final String MIXPANEL_BODY_PROPERTY_NAME = "mp_message";
    private static final String MIXPANEL_IMAGE_PROPERTY_NAME = "mp_img";

    /**
     * Identifiers used for notification channels for things like group notification display and
     * notification customization settings
     */
    private static final String SYSTEM_NOTIFICATIONS_CHANNEL_NAME = "system-notifications-channel";
    /**
     * Used as channel IDs. The promo ID also serves as the group key of every promo notification.
     */
    private static final String PROMO_NOTIFICATIONS_CHANNEL_NAME = "promo-notifications-channel";

    /*
     * Each notification that is posted from FendarenFirebaseMessagingService gets a unique notification ID
     */
    private static AtomicInteger notificationId = new AtomicInteger(0);

    /**
     * Public so the members injector can assign it; onNewToken dereferences it without a null
     * check.
     */
    public FirebaseManager firebaseManager;

    private NotificationManager notificationManager;

    @Override
    public void onCreate() {
        a_2.a(this);
        super.onCreate();
        // Stays null if the service is unavailable, and onMessageReceived then posts nothing.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public void onMessageReceived(c_2 remoteMessage) {
        Intent intent = remoteMessage.b();
        Bundle extras = intent.getExtras();

        // If either the manager or the extras is missing, the message is dropped without any
        // notification.
        if (notificationManager != null && extras != null) {
            if (extras.containsKey(MIXPANEL_BODY_PROPERTY_NAME)) {
                displayNotification(intent,
                        getResources().getString(R.string.promo_notifications_channel_name),
                        PROMO_NOTIFICATIONS_CHANNEL_NAME,
                        extras.getString(MIXPANEL_BODY_PROPERTY_NAME),
                        extras.getString(MIXPANEL_TITLE_PROPERTY_NAME),
                        extras.getString(MIXPANEL_IMAGE_PROPERTY_NAME),
                        PROMO_NOTIFICATIONS_CHANNEL_NAME);
            }

            // Not an else branch, so a message carrying both sets of keys yields two notifications
            // with separate IDs.
            if (extras.containsKey(FENDAREN_NOTIFICATION_TYPE_PROPERTY_NAME) &&
                    extras.containsKey(FENDAREN_OBJECT_TYPE_PROPERTY_NAME) &&
                    extras.containsKey(FENDAREN_OBJECT_ID_PROPERTY_NAME)) {


                // Passes null as the image, so system notifications never get a large icon.
                displayNotification(intent,
                        getResources().getString(R.string.system_notifications_channel_name),
                        SYSTEM_NOTIFICATIONS_CHANNEL_NAME,
                        extras.getString(FENDAREN_BODY_PROPERTY_NAME),
                        extras.getString(FENDAREN_TITLE_PROPERTY_NAME),
                        null,
                        extras.getString(FENDAREN_NOTIFICATION_TYPE_PROPERTY_NAME));
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        firebaseManager.notifyDeviceTokenUpdated(token);
    }

    private void displayNotification(Intent intent,
                                     String channelName,
                                     String channelId,
                                     String notificationBody,
                                     String title,
                                     String imageUrl,
                                     String groupKey) {
        /*
        Build the new notification
         */
        Notification.Builder builder = new Notification.Builder(this);
        builder.setSmallIcon(R.drawable.ic_notification_icon);
        builder.setColor(getResources().getColor(R.color.primary, getTheme()));
        builder.setAutoCancel(true);
        builder.setContentTitle(title);
        builder.setContentText(notificationBody);
        // Notifications sharing a group key are bundled together. All promo notifications share
        // one group, while system notifications group by their notification type.
        builder.setGroup(groupKey);
        builder.setStyle(new Notification.BigTextStyle().bigText(notificationBody));
        if (imageUrl != null){
            // Called synchronously, so the notification is not posted until this returns.
            builder.setLargeIcon(Urls.fetchBitmap(imageUrl));
        }
        // Reuses the message's own intent, so its extras reach MainActivity when the notification
        // is tapped.
        intent.setClass(this, MainActivity.class);
        // The notification's ID as request code gives each notification its own PendingIntent, so
        // tapping an older one delivers its own message's extras.
        builder.setContentIntent(PendingIntent.getActivity(this,
                notificationId.get(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT));

        /*
        Build notification channel, on devices Oreo and above, this allows the user to customize
        notifications.
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Rebuilt on every post. The platform does not reset user-changed settings when a
            // channel with an existing ID is created again.
            NotificationChannel notificationChannel = new NotificationChannel(channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_DEFAULT);

            notificationChannel.enableVibration(true);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(getResources().getColor(R.color.primary, getTheme()));
            notificationManager.createNotificationChannel(notificationChannel);
            builder.setChannelId(notificationChannel.getId());
        }

        // Reads the counter again and then advances it. For example, the first post uses 0 both as
        // the request code above and as the notification ID, and the next post uses 1.
        notificationManager.notify(notificationId.getAndIncrement(), builder.build());
    }
}
