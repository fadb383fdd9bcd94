/*
 * Checks AutoUpdate's resolve and commit steps against descriptors published by the Harness
 * server, using a temporary folder as the assets base. Installed assets are faked as a folder plus
 * a zip named after a checksum, and AutoUpdate.State holds the current and pending descriptors
 * plus the pending ready flag. A collector on the event bus records events from its worker
 * threads, and the tests poll that list for ready, download-started and failure events. Each test
 * runs resolve or commit in sequence and then asserts the state, the files kept or deleted, and
 * whether a download took place.
 */
package io.fendaren.core.evergreen;

import static io.fendaren.Harness.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import io.fendaren.AppModule_ProvideEventBusFactory;
import io.fendaren.Harness;
import io.fendaren.bridge.UpdateDescriptor;
import io.fendaren.bridge.UpdateMode;
import io.fendaren.bridge.android.LazyUpdateReadyAndroidEvent;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AutoUpdateTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  /**
   * Written by bus worker threads while the test reads it, hence the copy-on-write list.
   */
  private final List<Object> events = new CopyOnWriteArrayList<>();
  private AutoUpdate.State state;
  private AutoUpdate update;
  private File base;

  public class Collector {
    /**
     * Subscribing to Object records each event the bus delivers to it.
     */
    @Subscribe
    public void on(Object event) {
      events.add(event);
    }
  }

  @Before
  public void setUp() throws Exception {
    Harness.server();
    // A cached thread pool lets event delivery happen off the test thread.
    EventBus bus = AppModule_ProvideEventBusFactory.proxyProvideEventBus(Executors.newCachedThreadPool());
    bus.register(new Collector());
    base = tmp.getRoot();
    state = new AutoUpdate.State(base);
    update = new AutoUpdate(new Net(new okhttp3.OkHttpClient(), new Gson()), bus, state);
  }

  private UpdateDescriptor publish(String mode) throws Exception {
    return new Gson().fromJson(Harness.server().publish(Harness.WEB_APP, "1.0.58", 58, mode), UpdateDescriptor.class);
  }

  /**
   * Creates both the folder and the zip for the checksum, so exists finds it until AutoUpdate
   * deletes them.
   */
  private UpdateDescriptor installed(String checksum, UpdateMode mode) throws Exception {
    UpdateDescriptor descriptor = new UpdateDescriptor();
    descriptor.setChecksum(checksum);
    descriptor.setUpdateMode(mode);
    descriptor.setArchiveHref("/archives/" + checksum + ".zip");
    new File(base, checksum).mkdir();
    new File(base, checksum + ".zip").createNewFile();
    return descriptor;
  }

  private boolean exists(String checksum) {
    return new File(base, checksum).exists() || new File(base, checksum + ".zip").exists();
  }

  private <T> T awaitEvent(Class<T> type) throws InterruptedException {
    await(() -> events.stream().anyMatch(type::isInstance));
    return type.cast(events.stream().filter(type::isInstance).findFirst().get());
  }

  /**
   * Clears earlier events, then returns true only if a download started before the ready event for
   * the served descriptor arrived.
   */
  private boolean resolveDownloads(UpdateDescriptor served) throws InterruptedException {
    events.clear();
    update.resolveUpdates();
    assertEquals(served, awaitEvent(AutoUpdate.UpdateReadyEvent.class).getUpdateDescriptor());
    return events.stream().anyMatch(AutoUpdate.AssetsDownloadStartedEvent.class::isInstance);
  }

  @Test
  public void mandatoryResolutionReusesMatchingAssetsAndDeletesOthers() throws Exception {
    UpdateDescriptor remote = publish("MANDATORY");
    state.setCurrentDescriptor(installed("old", UpdateMode.MANDATORY));
    state.setPendingDescriptor(installed("stale", UpdateMode.LAZY));
    assertTrue(resolveDownloads(remote));
    // A mandatory resolution deletes both the current and the stale pending assets and clears the
    // current descriptor.
    assertFalse(exists("old") || exists("stale"));
    assertNull(state.getCurrentDescriptor());
    assertEquals(remote, state.getPendingDescriptor());
    assertTrue(state.isPendingDescriptorReady());
    assertTrue(new File(update.getAssetsDir(remote), "index.html").isFile());

    // A ready pending descriptor is reused; clearing the ready flag makes the next resolve
    // download again.
    assertFalse(resolveDownloads(remote));
    state.setPendingDescriptorReady(false);
    assertTrue(resolveDownloads(remote));

    update.commit();
    assertEquals(remote, state.getCurrentDescriptor());
    assertNull(state.getPendingDescriptor());
    // After commit the remote matches the current descriptor, so nothing is downloaded or made
    // pending and its files remain.
    assertFalse(resolveDownloads(remote));
    assertNull(state.getPendingDescriptor());
    assertTrue(exists(remote.getChecksum()));
  }

  @Test
  public void lazyResolutionDownloadsOnlyWithoutCurrentAssets() throws Exception {
    UpdateDescriptor remote = publish("LAZY");
    state.setPendingDescriptor(installed("stale", UpdateMode.LAZY));
    assertTrue(resolveDownloads(remote));
    assertFalse(exists("stale"));
    assertTrue(state.isPendingDescriptorReady());

    update.commit();
    // With matching current assets a lazy resolution downloads nothing.
    assertFalse(resolveDownloads(remote));
    assertNull(state.getPendingDescriptor());

    UpdateDescriptor old = installed("old", UpdateMode.MANDATORY);
    state.setCurrentDescriptor(old);
    // With different current assets, the current descriptor is served, the remote becomes pending
    // but not ready, and the old files are kept.
    assertFalse(resolveDownloads(old));
    assertSame(old, state.getCurrentDescriptor());
    assertEquals(remote, state.getPendingDescriptor());
    assertFalse(state.isPendingDescriptorReady());
    assertTrue(exists("old"));
  }

  @Test
  public void commitDownloadsLazyPendingInBackgroundThenReplacesCurrent() throws Exception {
    // Commit with nothing pending posts no event.
    update.commit();
    assertTrue(events.isEmpty());

    UpdateDescriptor remote = publish("LAZY");
    state.setCurrentDescriptor(installed("old", UpdateMode.MANDATORY));
    state.setPendingDescriptor(remote);
    // A lazy pending descriptor that is not ready is downloaded in the background on commit,
    // keeping the old assets.
    update.commit();
    assertEquals(remote, awaitEvent(LazyUpdateReadyAndroidEvent.class).getUpdateDescriptor());
    assertTrue(state.isPendingDescriptorReady());
    assertTrue(new File(update.getAssetsDir(remote), "index.html").isFile());
    assertTrue(exists("old"));

    // The second commit promotes the ready pending descriptor and deletes the old assets.
    update.commit();
    assertEquals(remote, state.getCurrentDescriptor());
    assertNull(state.getPendingDescriptor());
    assertFalse(state.isPendingDescriptorReady());
    assertFalse(exists("old"));

    // Its archive href names a checksum the server was never given, so the background download
    // fails.
    state.setPendingDescriptor(installed("missing", UpdateMode.LAZY));
    update.commit();
    awaitEvent(AutoUpdate.LazyUpdateFailedEvent.class);
    assertFalse(state.isPendingDescriptorReady());
  }

  @Test
  public void backgroundResolutionIsSilentForTheCurrentDescriptorAndReportsFailures() throws Exception {
    UpdateDescriptor remote = publish("MANDATORY");
    state.setCurrentDescriptor(remote);
    io.reactivex.disposables.Disposable resolution = update.resolveUpdatesInBackground();
    // A resolution still running is returned again instead of starting another.
    assertSame(resolution, update.resolveUpdatesInBackground());
    await(resolution::isDisposed);
    // A remote equal to the current descriptor causes no lazy-ready event.
    assertFalse(events.stream().anyMatch(LazyUpdateReadyAndroidEvent.class::isInstance));

    Harness.stopServer();
    // A restarted server has nothing published, so resolution fails and reports it.
    Harness.server();
    update.resolveUpdatesInBackground();
    awaitEvent(AutoUpdate.LazyUpdateFailedEvent.class);
  }
}
