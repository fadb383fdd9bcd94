/*
 * Runs MainActivity against the Harness update server to check which screen the app shows for each
 * update outcome and what it stores. Every test publishes a descriptor in setUp, then changes the
 * server or connectivity before or after start and follows the result through visible views,
 * started intents, scripts evaluated in the web view and the AppState saved in PaperStorage.
 * Posting ReadyWebEvent marks the page ready; pausing and resuming the controller makes the
 * activity resolve updates again.
 */
package io.fendaren.activities;

import static io.fendaren.Harness.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;

import com.google.gson.Gson;

import io.fendaren.Harness;
import io.fendaren.R;
import io.fendaren.bridge.UpdateDescriptor;
import io.fendaren.bridge.web.BinaryUpdateApplyRequestedWebEvent;
import io.fendaren.core.storage.Accessor;
import io.fendaren.core.storage.PaperStorage;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UpdateJobsTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * JSON descriptor returned by publish; parsed with Gson when its checksum is needed.
   */
  private String published;
  private ActivityController<MainActivity> controller;
  private MainActivity activity;

  @Before
  public void setUp() throws Exception {
    published = Harness.reset(app, 58, "MANDATORY").publish(Harness.WEB_APP, "1.0.58", 58, "MANDATORY");
  }

  @After
  public void tearDown() throws Exception {
    // As in the failure test, calling server() brings a stopped server back for the next test; the
    // referrer property set by one test is cleared too.
    Harness.server();
    System.clearProperty("installreferrer.referrer");
  }

  private MainActivity start() {
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    return activity = controller.get();
  }

  private void awaitLoaded() throws InterruptedException {
    await(() -> activity.getWebAppView() != null);
  }

  /**
   * Looks for any view in the window whose text equals the given string resource.
   */
  private boolean shows(int text) {
    ArrayList<View> found = new ArrayList<>();
    activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
    return !found.isEmpty();
  }

  private void awaitView(int id) throws InterruptedException {
    await(() -> activity.findViewById(id) != null);
  }

  private void ready() {
    post("ReadyWebEvent");
  }

  private void post(String webEvent) {
    Harness.post(activity, webEvent, "");
  }

  private boolean pageGot(String androidEvent) {
    return String.valueOf(shadowOf(activity.getWebAppView()).getLastEvaluatedJavascript()).contains(androidEvent);
  }

  /**
   * Pops the next recorded start and returns its data URI as text.
   */
  private String nextStarted() {
    return shadowOf(activity).getNextStartedActivity().getDataString();
  }

  @Test
  public void binaryUpdateShowsUpdateAppWhoseButtonAndWebEventOpenTheStore() throws Exception {
    // Publishing 59 instead of the 58 given in setUp leads to the update-app screen.
    Harness.server().publish(Harness.WEB_APP, "2.0", 59, "MANDATORY");
    start();
    awaitView(R.id.update_google_play_button);
    activity.findViewById(R.id.update_google_play_button).performClick();
    assertEquals("market://details?id=io.fendaren", nextStarted());
    ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
    IntentFilter https = new IntentFilter(Intent.ACTION_VIEW);
    https.addCategory(Intent.CATEGORY_DEFAULT);
    https.addDataScheme("https");
    shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
    shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, https);
    // checkActivities makes a start fail unless some activity resolves the intent; with only an
    // https browser registered, the apply event leads to the https store address.
    shadowOf(app).checkActivities(true);
    activity.eventBus.post(new BinaryUpdateApplyRequestedWebEvent());
    assertEquals("https://play.google.com/store/apps/details?id=io.fendaren", nextStarted());
  }

  @Test
  public void failedUpdateShowsUpdateFailedWhoseRetryResolvesAgainAndSupportOpens() throws Exception {
    Harness.stopServer();
    start();
    awaitView(R.id.retry_update_button);
    activity.findViewById(R.id.contact_support_button).performClick();
    // Support opens while the server is still down.
    assertEquals("https://support.example/hc/en-us/requests/new", nextStarted());
    Harness.server();
    activity.findViewById(R.id.retry_update_button).performClick();
    // Retry first shows the starting text, then ends on the failure screen again until a
    // descriptor is published.
    assertTrue(shows(R.string.starting));
    awaitView(R.id.retry_update_button);
    Harness.server().publish(Harness.WEB_APP, "1.0.58", 58, "MANDATORY");
    activity.findViewById(R.id.retry_update_button).performClick();
    awaitLoaded();
  }

  @Test
  public void offlineStartWaitsForConnectivityBroadcastThenChecksForUpdates() throws Exception {
    ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
    NetworkInfo online = connectivity.getActiveNetworkInfo();
    // A null active network makes the app start offline; the saved info is restored before the
    // broadcast.
    shadowOf(connectivity).setActiveNetworkInfo(null);
    start();
    assertTrue(shows(R.string.offline));
    shadowOf(connectivity).setActiveNetworkInfo(online);
    app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    // The broadcast is handled on the main looper, so one task is run before checking.
    shadowOf(Looper.getMainLooper()).runOneTask();
    assertTrue(shows(R.string.starting));
    awaitLoaded();
  }

  @Test
  public void readyShowsWebAppAndCommitsUpdateWhichSurvivesRestartWithCookieAndReferrer() throws Exception {
    // Read through a system property during the test and cleared in tearDown.
    System.setProperty("installreferrer.referrer", "utm_source=tests");
    start();
    awaitLoaded();
    ready();
    // After Ready the web view is the first child of the content view.
    assertSame(activity.getWebAppView(), ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    String checksum = new Gson().fromJson(published, UpdateDescriptor.class).getChecksum();
    await(() -> activity.appState.getInstallReferrerHref() != null);
    CookieManager.getInstance().setCookie(shadowOf(activity.getWebAppView()).getLastLoadedUrl(), "session=s1");
    // Pausing saves AppState, so the stored copy carries the cookie, referrer and committed
    // descriptor, with nothing pending.
    controller.pause();
    PaperStorage storage = new PaperStorage(app);
    Accessor<AppState> saved = storage.getAccessor("appState");
    assertEquals("session=s1", saved.get().getCookie());
    assertEquals("utm_source=tests", saved.get().getInstallReferrerHref());
    assertEquals(checksum, saved.get().getAutoUpdateState().getCurrentDescriptor().getChecksum());
    assertNull(saved.get().getAutoUpdateState().getPendingDescriptor());
    AppState.getInstance(storage).setCookie("session=s2");
    // saved.get() reads storage again, so a cookie set through a new AppState on the same storage
    // is visible without another pause.
    assertEquals("session=s2", saved.get().getCookie());
  }

  @Test
  public void binaryUpdateAfterReadyShowsUpdateAppOnlyWhenMandatory() throws Exception {
    start();
    awaitLoaded();
    ready();
    Harness.server().publish(Harness.WEB_APP, "2.0", 59, "LAZY");
    // Pause and resume runs a new update check.
    controller.pause().resume();
    await(() -> pageGot("BinaryUpdateRequiredAndroidEvent"));
    // A lazy binary update only notifies the page; the web view stays on screen.
    assertSame(activity.getWebAppView(), ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    Harness.server().publish(Harness.WEB_APP, "2.0", 59, "MANDATORY");
    controller.pause().resume();
    awaitView(R.id.update_google_play_button);
  }

  @Test
  public void lazyUpdateIsDownloadedAfterReadyAnnouncedToThePageAndServedOnRequest() throws Exception {
    start();
    awaitLoaded();
    ready();
    File next = tmp.newFolder();
    Files.writeString(new File(next, "index.html").toPath(), "<p>lazy</p>");
    // Published under the same 58 as the running version; its checksum names the folder the assets
    // are unpacked into.
    String lazy = new Gson().fromJson(Harness.server().publish(next, "1.1", 58, "LAZY"), UpdateDescriptor.class).getChecksum();
    controller.pause().resume();
    await(() -> activity.appState.getAutoUpdateState().getPendingDescriptor() != null);
    // Ready is posted again before waiting for the page announcement.
    ready();
    await(() -> pageGot("LazyUpdateReadyAndroidEvent"));
    assertTrue(new File(activity.getFilesDir(), lazy + "/index.html").isFile());
    post("LazyUpdateApplyRequestedWebEvent");
    // Applying the lazy update detaches the old web view before loading the new assets.
    await(() -> activity.getWebAppView().getParent() == null);
    URL page = new URL(shadowOf(activity.getWebAppView()).getLastLoadedUrl());
    assertEquals("<p>lazy</p>", new String(page.openStream().readAllBytes(), StandardCharsets.UTF_8));
  }
}
