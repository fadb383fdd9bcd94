/*
 * Feeds web events into MainActivity through Harness.post and checks the Android-side effect each
 * one has. Each test starts the activity with an optional launch intent, waits for the web view,
 * then posts an event by type name with a JSON fields fragment. Effects are read from the shadow
 * activity's started intents, its task state, a static field read by reflection, or the JavaScript
 * last evaluated in the web view. Share targets are faked by registering ACTION_SEND text/plain
 * activities in the shadow package manager.
 */
package io.fendaren.activities;

import static io.fendaren.Harness.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Parcelable;

import com.onesignal.Jc;

import io.fendaren.Harness;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class PageRequestsTest {
  private ActivityController<MainActivity> controller;
  private MainActivity activity;

  @Before
  public void setUp() throws Exception {
    Harness.reset(RuntimeEnvironment.getApplication(), 58, "MANDATORY");
  }

  /**
   * A null intent builds the activity with its default launch intent; the await is needed because
   * the web view appears only after setup.
   */
  private void start(Intent intent) throws Exception {
    controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
    activity = controller.get();
    await(() -> activity.getWebAppView() != null);
  }

  /**
   * fields is a JSON fragment beginning with a comma, or empty for events that carry none.
   */
  private void post(String type, String fields) {
    Harness.post(activity, type, fields);
  }

  /**
   * Pops the next recorded start, so each call sees a new one or null.
   */
  private Intent started() {
    return shadowOf(activity).getNextStartedActivity();
  }

  /**
   * String.valueOf turns a missing script into the text null instead of throwing.
   */
  private String sent() {
    return String.valueOf(shadowOf(activity.getWebAppView()).getLastEvaluatedJavascript());
  }

  /**
   * Registers pkg.Share as a default ACTION_SEND handler for text/plain.
   */
  private static void shareHandler(ShadowPackageManager pm, String pkg) throws Exception {
    ComponentName component = new ComponentName(pkg, pkg + ".Share");
    pm.addActivityIfNotPresent(component);
    IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    filter.addDataType("text/plain");
    pm.addIntentFilterForActivity(component, filter);
  }

  @Test
  public void shareOffersNoBluetoothOrNfcTarget() throws Exception {
    start(null);
    ShadowPackageManager pm = shadowOf(activity.getPackageManager());
    pm.setShouldShowActivityChooser(true);
    shareHandler(pm, "com.android.bluetooth");
    shareHandler(pm, "com.android.nfc");
    String share = ",\"url\":\"https://shop.example/a\"";
    post("ShareRequestedWebEvent", share);
    // With only bluetooth and NFC handlers present, nothing is started.
    assertNull(started());

    shareHandler(pm, "com.chat");
    post("ShareRequestedWebEvent", share);
    // One remaining handler gets a direct ACTION_SEND addressed to its package, carrying the url
    // as EXTRA_TEXT.
    Intent single = started();
    assertEquals(Intent.ACTION_SEND, single.getAction());
    assertEquals("com.chat", single.getPackage());
    assertEquals("https://shop.example/a", single.getStringExtra(Intent.EXTRA_TEXT));

    shareHandler(pm, "com.mail");
    post("ShareRequestedWebEvent", share);
    // Two usable handlers produce a chooser; its main intent plus initial intents name exactly
    // chat and mail, so bluetooth and NFC stay out.
    Intent chooser = started();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Set<String> targets = new HashSet<>();
    targets.add(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
    for (Parcelable extra : chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)) {
      targets.add(((Intent) extra).getPackage());
    }
    assertEquals(Set.of("com.chat", "com.mail"), targets);
  }

  @Test
  public void phoneCallOpensTheDialer() throws Exception {
    start(null);
    post("PhoneCallRequestedWebEvent", ",\"phoneNumber\":\"+34600111222\"");
    Intent dial = started();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    // The number is placed after tel: unchanged, plus sign included.
    assertEquals("tel:+34600111222", dial.getDataString());
  }

  @Test
  public void facebookSharingSharesTheLink() throws Exception {
    start(null);
    post("FacebookSharingRequestedWebEvent", ",\"href\":\"https://shop.example/fb\"");
    Intent[] share = new Intent[1];
    // The share is started after post returns, so the test polls and keeps the intent in a
    // one-element array the lambda can assign.
    await(() -> (share[0] = started()) != null);
    assertEquals(Intent.ACTION_SEND, share[0].getAction());
    assertEquals("https://shop.example/fb", share[0].getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void oneSignalKeepsTheExternalId() throws Exception {
    start(null);
    // The field is static, so get is called with null; setAccessible is required to read it.
    Field id = Jc.class.getDeclaredField("externalUserId");
    id.setAccessible(true);
    post("OneSignalExternalIdRequestedWebEvent", ",\"external_id\":\"user-71\"");
    await(() -> {
      try {
        return "user-71".equals(id.get(null));
      } catch (IllegalAccessException e) {
        throw new AssertionError(e);
      }
    });
  }

  @Test
  public void historyBoundarySendsTheAppBack() throws Exception {
    start(null);
    assertFalse(shadowOf(activity).isTaskMovedToBack());
    post("HistoryBoundaryReachedWebEvent", "");
    assertTrue(shadowOf(activity).isTaskMovedToBack());
  }

  @Test
  @Config(shadows = Harness.Scripts.class)
  public void launchAndNewIntentsReachThePageOnceReady() throws Exception {
    start(new Intent(Intent.ACTION_VIEW, Uri.parse("fendaren://order/7"))
        .putExtra("s", "v").putExtra("n", 5).putExtra("b", true)
        .putExtra("skip", new String[] {"x"}));
    List<String> scripts = Harness.scripts(activity);
    // The launch intent is held back until the page posts ReadyWebEvent.
    assertFalse(scripts.toString().contains("IntentReceivedAndroidEvent"));
    post("ReadyWebEvent", "");
    String event = scripts.stream().filter(s -> s.contains("IntentReceivedAndroidEvent")).findFirst().get();
    assertTrue(event.contains("\"uri\":\"fendaren://order/7\"") && event.contains("\"s\":\"v\""));
    assertTrue(event.contains("\"n\":5") && event.contains("\"b\":true") && !event.contains("skip"));
    // Once the page is ready, a new intent is delivered at once, here with only its uri and the
    // Java type.
    controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("fendaren://promo/3")));
    assertTrue(sent().contains("{\"uri\":\"fendaren://promo/3\",\"javaType\":\"io.fendaren.bridge.android.IntentReceivedAndroidEvent\"}"));
  }
}
