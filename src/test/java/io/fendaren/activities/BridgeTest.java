/*
 * Drives the JavaScript bridge of MainActivity: page messages become web events on the event bus,
 * and events for Android are written into the web view as window message events. The activity is
 * only created in setUp, so each test can post events or press keys before the page exists, then
 * start it and send ReadyWebEvent. Scripts are captured through the Harness.Scripts shadow, which
 * keeps every script rather than only the last.
 */
package io.fendaren.activities;

import static io.fendaren.Harness.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import io.fendaren.Harness;
import io.fendaren.bridge.BridgeEvent;
import io.fendaren.bridge.android.GoBackAndroidEvent;
import io.fendaren.bridge.android.ItemRequestedAndroidEvent;
import io.fendaren.bridge.android.NetworkConnectionStateChangedAndroidEvent;
import io.fendaren.bridge.web.PhoneCallRequestedWebEvent;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Harness.Scripts.class)
public class BridgeTest {
  private ActivityController<MainActivity> controller;
  private MainActivity activity;

  @Before
  public void setUp() throws Exception {
    Harness.reset(RuntimeEnvironment.getApplication(), 58, "MANDATORY");
    controller = Robolectric.buildActivity(MainActivity.class).create();
    activity = controller.get();
  }

  private void resume() {
    controller.start().postCreate(null).resume().visible();
  }

  private List<String> sent() {
    // Scripts mentioning DeviceTokenUpdated are left out, so the comparisons do not depend on
    // them.
    return Harness.scripts(activity).stream().filter(s -> !s.contains("DeviceTokenUpdated")).collect(Collectors.toList());
  }

  private WebAppView.WebAppBridge bridge() throws Exception {
    await(() -> activity.getWebAppView() != null);
    return (WebAppView.WebAppBridge) shadowOf(activity.getWebAppView()).getJavascriptInterface("WebAppBridge");
  }

  private void ready() throws Exception {
    bridge().postMessage("{\"javaType\":\"io.fendaren.bridge.web.ReadyWebEvent\"}");
  }

  private static String page(String json) {
    return "window.dispatchEvent(new MessageEvent('message', {data: JSON.stringify(" + json
        + "), origin: 'https://webapp.example'}))";
  }

  /** Collects bridge events; public, as the bus calls subscriber methods of public classes only. */
  public static class Recorder {
    private final List<Object> posted;

    Recorder(List<Object> posted) {
      this.posted = posted;
    }

    @Subscribe
    public void on(BridgeEvent event) {
      posted.add(event);
    }
  }

  @Test
  public void pageMessagesBecomeTheirWebEventOnTheBusAndOthersAreDropped() throws Exception {
    resume();
    ready();
    List<Object> posted = Collections.synchronizedList(new ArrayList<>());
    // Registered only after ReadyWebEvent, so the recorder does not see that event.
    activity.eventBus.register(new Recorder(posted));
    // A truncated message, an Android-side type, a class that is no bridge event and an unknown
    // type; none of them may reach the bus.
    String[] dropped = {"{\"javaType\":", "{\"javaType\":\"io.fendaren.bridge.android.GoBackAndroidEvent\"}",
        "{\"javaType\":\"java.lang.String\"}", "{\"javaType\":\"io.fendaren.bridge.web.NoSuchWebEvent\"}"};
    for (String message : dropped) {
      bridge().postMessage(message);
    }
    bridge().postMessage("{\"javaType\":\"io.fendaren.bridge.web.PhoneCallRequestedWebEvent\",\"phoneNumber\":\"+123\"}");
    assertEquals(1, posted.size());
    PhoneCallRequestedWebEvent call = (PhoneCallRequestedWebEvent) posted.get(0);
    assertEquals("+123", call.getPhoneNumber());
    assertEquals(PhoneCallRequestedWebEvent.class.getName(), call.getJavaType());
    // The phone call request sends no script to the page.
    assertEquals(List.of(), sent());
  }

  @Test
  public void androidEventsWaitForTheReadyPageInOrderExceptNetworkChanges() throws Exception {
    NetworkConnectionStateChangedAndroidEvent network = new NetworkConnectionStateChangedAndroidEvent();
    network.setNetworkConnected(true);
    ItemRequestedAndroidEvent item = new ItemRequestedAndroidEvent();
    item.setHref("h");
    item.setHtml("x");
    activity.eventBus.post(new GoBackAndroidEvent());
    activity.eventBus.post(network);
    activity.eventBus.post(item);
    resume();
    bridge();
    // Events posted before ReadyWebEvent are held back even though the web view already exists.
    assertEquals(List.of(), sent());
    ready();
    // Held events go out in posting order once the page is ready; the network change posted before
    // ready is not among them.
    assertEquals(List.of(page("{\"javaType\":\"io.fendaren.bridge.android.GoBackAndroidEvent\"}"),
        page("{\"href\":\"h\",\"html\":\"x\",\"javaType\":\"io.fendaren.bridge.android.ItemRequestedAndroidEvent\"}")),
        sent());
    activity.eventBus.post(network);
    assertEquals(page("{\"networkConnected\":true,\"javaType\":\"io.fendaren.bridge.android.NetworkConnectionStateChangedAndroidEvent\"}"),
        sent().get(2));
  }

  @Test
  public void backKeyDoesNothingBeforeReadyThenSendsGoBackToThePage() throws Exception {
    KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
    // The back key is consumed even before the page is ready, though nothing is sent yet.
    assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
    resume();
    bridge();
    assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
    ready();
    assertEquals(List.of(), sent());
    activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
    assertEquals(List.of(page("{\"javaType\":\"io.fendaren.bridge.android.GoBackAndroidEvent\"}")), sent());
    // Other keys are not consumed and send nothing.
    assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    assertEquals(1, sent().size());
  }

  @Test
  public void destroyUnregistersFromTheBusAndStopsTheLocalServer() throws Exception {
    resume();
    ready();
    URL page = new URL(shadowOf(activity.getWebAppView()).getLastLoadedUrl());
    page.openStream().close();
    controller.pause().stop().destroy();
    // Destroying the activity stops the local server, so the page URL that opened a moment ago now
    // fails.
    assertThrows(IOException.class, () -> page.openStream().close());
    activity.eventBus.post(new PhoneCallRequestedWebEvent());
    activity.eventBus.post(new GoBackAndroidEvent());
    // Events posted after destroy start no activity and write no script, showing the activity has
    // left the bus.
    assertNull(shadowOf(activity).getNextStartedActivity());
    assertEquals(List.of(), sent());
  }
}
