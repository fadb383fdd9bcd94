/*
 * Tests FendarenFirebaseMessagingService under Robolectric: incoming messages become
 * notifications, and device tokens reach the page. Messages go to a freshly created service,
 * notifications are read from the shadow NotificationManager, and Harness opens MainActivity so
 * page() can give the text of an event of a given class sent to the page. setUp resets Harness
 * before each test so earlier state does not carry over.
 */
package io.fendaren.core.notifications;

import static io.fendaren.Harness.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.c_2;

import io.fendaren.Harness;
import io.fendaren.activities.MainActivity;
import io.fendaren.bridge.android.DeviceTokenUpdatedAndroidEvent;
import io.fendaren.bridge.android.IntentReceivedAndroidEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
  private final Context app = RuntimeEnvironment.getApplication();
  private ShadowNotificationManager notifications;

  @Before
  public void setUp() throws Exception {
    Harness.reset(app, 58, "MANDATORY");
    notifications = shadowOf(app.getSystemService(NotificationManager.class));
  }

  private FendarenFirebaseMessagingService service() {
    return Robolectric.buildService(FendarenFirebaseMessagingService.class).create().get();
  }

  /**
   * Asserts that exactly one notification was added and returns it by its index, which equals the
   * count before delivery.
   */
  private Notification receive(Intent message) {
    int before = notifications.getAllNotifications().size();
    service().onMessageReceived(new c_2(message));
    assertEquals(before + 1, notifications.getAllNotifications().size());
    return notifications.getAllNotifications().get(before);
  }

  @Test
  public void messagesBecomeNotificationsInTheirChannelsAndATapOpensTheAppWithTheExtras() throws Exception {
    // A message with neither promo nor system keys posts nothing.
    service().onMessageReceived(new c_2(new Intent().putExtra("other", "x")));
    assertEquals(0, notifications.getAllNotifications().size());

    Notification promo = receive(new Intent().putExtra("mp_message", "Sale").putExtra("mp_title", "Offer"));
    assertEquals("promo-notifications-channel", promo.getChannelId());
    assertEquals("Offer", promo.extras.getString(Notification.EXTRA_TITLE));
    assertEquals("Sale", promo.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

    // The notification-type, object-type and object-id keys plus the gcm.notification title and
    // body mark a system message; its group is taken from notification-type.
    Notification system = receive(new Intent().putExtra("notification-type", "order").putExtra("object-type", "item")
        .putExtra("object-id", "42").putExtra("gcm.notification.body", "Shipped")
        .putExtra("gcm.notification.title", "Order"));
    assertEquals("system-notifications-channel", system.getChannelId());
    assertEquals("order", system.getGroup());
    assertEquals("Order", system.extras.getString(Notification.EXTRA_TITLE));
    // One message of each kind leaves exactly two channels.
    assertEquals(2, notifications.getNotificationChannels().size());

    // The tap Intent opens MainActivity and carries the message's extras; the promo Intent lacks
    // the system message's object-id, so each notification keeps its own extras.
    Intent tap = shadowOf(system.contentIntent).getSavedIntent();
    assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
    assertEquals("42", tap.getStringExtra("object-id"));
    Intent older = shadowOf(promo.contentIntent).getSavedIntent();
    assertEquals("Sale", older.getStringExtra("mp_message"));
    assertNull(older.getStringExtra("object-id"));
    // Adds an int, a boolean and a String array before opening the activity with this Intent; the
    // page event must keep the first two as a JSON number and boolean and drop the array.
    tap.putExtra("count", 3).putExtra("seen", true).putExtra("list", new String[] {"a"});
    String js = page(Harness.ready(tap), IntentReceivedAndroidEvent.class);
    assertTrue(js, js.contains("\"object-id\":\"42\"") && js.contains("\"count\":3")
        && js.contains("\"seen\":true") && !js.contains("list"));
  }

  @Test
  public void installAndNewDeviceTokensReachThePage() throws Exception {
    MainActivity activity = Harness.ready(null);
    // The install-time token is read from FirebaseInstanceId's preferences under TOKEN_KEY and
    // must appear in the first token event.
    String installToken = app.getSharedPreferences(FirebaseInstanceId.PREFERENCES_NAME, Context.MODE_PRIVATE)
        .getString(FirebaseInstanceId.TOKEN_KEY, null);
    assertTrue(page(activity, DeviceTokenUpdatedAndroidEvent.class).contains("\"token\":\"" + installToken + "\""));
    // A token from onNewToken is sent to the already open page together with the app's
    // versionName.
    service().onNewToken("new-token");
    assertTrue(page(activity, DeviceTokenUpdatedAndroidEvent.class)
        .contains("\"token\":\"new-token\",\"versionName\":\"3.58.24\""));
  }
}
