/*
 * Publishes the device's push token on an EventBus as a DeviceTokenUpdatedAndroidEvent.
 * notifyDeviceTokenUpdated is called from a listener registered in the constructor and from the
 * messaging service's onNewToken; each call posts a new event.
 */
package io.fendaren.core.notifications;

import android.content.Context;

import c.c.c.d_2;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.a_2;

import io.fendaren.bridge.android.DeviceTokenUpdatedAndroidEvent;

import org.greenrobot.eventbus.EventBus;

public class FirebaseManager {

    public static final String TAG = "FirebaseManager";

    private EventBus eventBus;

    public FirebaseManager(Context context, EventBus eventBus) {
        // Assigned before the listener is registered, because the listener's callback posts to
        // this bus.
        this.eventBus = eventBus;

        d_2.a(context);
        FirebaseInstanceId.b()
                .c()
                .a(task -> {
                    // Posts only when task.e() is true and task.b() is non-null; otherwise nothing
                    // is posted.
                    if (task.e()) {
                        a_2 account = task.b();
                        if (account != null) {
                            this.notifyDeviceTokenUpdated(account.a());
                        }
                    }
                });
    }

    public void notifyDeviceTokenUpdated(String deviceToken) {
        DeviceTokenUpdatedAndroidEvent event = new DeviceTokenUpdatedAndroidEvent();
        event.setToken(deviceToken);
        event.setVersionName("3.58.24");
        eventBus.post(event);
    }

}
