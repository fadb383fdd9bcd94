/*
 * Fetches a JSON update descriptor and decides whether the installed binary is too old or which
 * asset archive to use, reporting each outcome as an EventBus post. A shared State holds the
 * current descriptor, a pending descriptor and a flag saying whether the pending assets are
 * extracted, and state changes are announced with a StateChangedEvent. Both resolve methods read
 * the descriptor and hand it to resolveAssetDir. That method removes stale asset files and may
 * download and extract an archive through downloadAssets before returning the descriptor whose
 * assets apply. commit later promotes the pending descriptor to current, first downloading it if
 * it is lazy and not yet ready.
 */
package io.fendaren.core.evergreen;

import android.net.Uri;
import android.util.Log;

import io.fendaren.bridge.UpdateDescriptor;
import io.fendaren.bridge.UpdateMode;
import io.fendaren.bridge.android.BinaryUpdateRequiredAndroidEvent;
import io.fendaren.bridge.android.LazyUpdateReadyAndroidEvent;
import io.fendaren.core.util.Archives;
import io.fendaren.core.util.Files2;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class AutoUpdate {

    private static final String TAG = "AutoUpdate";

    /**
     * Read once, when the class loads, from the fendaren.updateDescriptorUrl system property, with
     * a built-in default. downloadAssets also uses it as the base for relative archive links.
     */
    private static final String UPDATE_DESCRIPTOR_URL = System.getProperty("fendaren.updateDescriptorUrl", "https://updates.example/mobile-api/updates");

    // version code of the installed binary
    private static final int CURRENT_VERSION_CODE = 58;

    /**
     * Mutable update state that AutoUpdate reads and writes directly through its fields as well as
     * through the setters. baseDir is the root under which each descriptor's archive and extracted
     * assets are named by its checksum.
     */
    public static class State {

        private File baseDir;

        private UpdateDescriptor pendingDescriptor;
        /**
         * Only meaningful while pendingDescriptor is non-null. It becomes true once that
         * descriptor's assets are extracted, and it is reset to false whenever the pending
         * descriptor is committed or discarded.
         */
        private boolean pendingDescriptorReady = false;
        private UpdateDescriptor currentDescriptor;

        public State(File baseDir) {
            this.baseDir = baseDir;
        }

        public File getBaseDir() {
            return baseDir;
        }

        public UpdateDescriptor getCurrentDescriptor() {
            return currentDescriptor;
        }

        public UpdateDescriptor getPendingDescriptor() {
            return pendingDescriptor;
        }

        public boolean isPendingDescriptorReady() {
            return pendingDescriptorReady;
        }

        public void setCurrentDescriptor(UpdateDescriptor currentDescriptor) {
            this.currentDescriptor = currentDescriptor;
        }

        public void setPendingDescriptor(UpdateDescriptor pendingDescriptor) {
            this.pendingDescriptor = pendingDescriptor;
        }

        public void setPendingDescriptorReady(boolean pendingDescriptorReady) {
            this.pendingDescriptorReady = pendingDescriptorReady;
        }

        @Override
        public String toString() {
            // Follows the identity-hash format of Object.toString, then appends every field and
            // renders null fields as <null>.
            return State.class.getName() + '@' + Integer.toHexString(System.identityHashCode(this))
                    + "[baseDir=" + (baseDir == null ? "<null>" : baseDir)
                    + ",pendingDescriptor=" + (pendingDescriptor == null ? "<null>" : pendingDescriptor)
                    + ",currentDescriptor=" + (currentDescriptor == null ? "<null>" : currentDescriptor)
                    + ",pendingDescriptorReady=" + pendingDescriptorReady
                    + ']';
        }

    }

    /**
     * Base for events that carry the descriptor they concern. UpdateReadyEvent and
     * AssetsDownloadStartedEvent extend it.
     */
    public static class UpdateDescriptorAwareEvent {

        private UpdateDescriptor descriptor;

        public UpdateDescriptorAwareEvent(UpdateDescriptor descriptor) {
            this.descriptor = descriptor;
        }

        public UpdateDescriptor getUpdateDescriptor() {
            return descriptor;
        }

    }

    /**
     * Posted by resolveUpdates when reading the descriptor or resolving its assets fails.
     */
    public static class UpdateFailedEvent {
    }

    /**
     * Posted by foreground resolution, with the directory getAssetsDir derives from the chosen
     * descriptor's checksum.
     */
    public static class UpdateReadyEvent extends UpdateDescriptorAwareEvent {

        private File assetsDir;

        public UpdateReadyEvent(UpdateDescriptor descriptor, File assetsDir) {
            super(descriptor);
            this.assetsDir = assetsDir;
        }

        public File getAssetsDir() {
            return assetsDir;
        }

    }

    /**
     * Posted when a lazy download started by commit fails, or when background resolution fails.
     */
    public static class LazyUpdateFailedEvent {
    }

    public static class ResolveUpdatesEvent {
    }

    /**
     * Carries the live State instance, so a listener that keeps it also sees later mutations.
     */
    public static class StateChangedEvent {

        private State state;

        public StateChangedEvent(State state) {
            this.state = state;
        }

        public State getState() {
            return state;
        }

    }

    /**
     * Posted at the start of every downloadAssets run, before the archive link is resolved.
     */
    public static class AssetsDownloadStartedEvent extends UpdateDescriptorAwareEvent {

        public AssetsDownloadStartedEvent(UpdateDescriptor descriptor) {
            super(descriptor);
        }

    }

    /**
     * Fraction from 0.0 to 1.0. The download maps onto 0.0 to 0.95, and exactly 1.0 is posted only
     * after extraction finishes.
     */
    public static class AssetsDownloadProgressEvent {

        private double percentage;

        public AssetsDownloadProgressEvent(double percentage) {
            this.percentage = percentage;
        }

        public double getPercentage() {
            return percentage;
        }

    }

    private Net net;
    private State state;
    private EventBus eventBus;

    /**
     * net performs the JSON request and the archive download. state is shared with the caller and
     * mutated in place.
     */
    public AutoUpdate(Net net, EventBus eventBus, State state) {
        this.net = net;
        this.eventBus = eventBus;
        this.state = state;
    }

    /**
     * Non-null while a background resolution is running. The subscriber clears it, so the next
     * call starts a fresh run.
     */
    private Disposable backgroundUpdateDisposable;

    /**
     * Builds a request with OkHttp's default GET method and returns whatever Single
     * net.makeJsonRequest produces to parse the body into an UpdateDescriptor.
     */
    private Single<UpdateDescriptor> readUpdateDescriptor() {
        Log.i(TAG, "Reading update descriptor from " + UPDATE_DESCRIPTOR_URL);

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(UPDATE_DESCRIPTOR_URL);
        return net.makeJsonRequest(requestBuilder.build(), UpdateDescriptor.class);
    }

    /**
     * Directories are keyed only by checksum, so two descriptors with equal checksums share
     * assets. Resolution therefore compares checksums rather than whole descriptors. For example,
     * checksum abc maps to baseDir/abc, and its archive maps to baseDir/abc.zip.
     */
    public File getAssetsDir(UpdateDescriptor descriptor) {
        return new File(state.baseDir, descriptor.getChecksum());
    }

    private File getArchiveFile(UpdateDescriptor descriptor) {
        return new File(state.baseDir, descriptor.getChecksum() + ".zip");
    }

    /**
     * Deferred through fromCallable, so nothing happens until subscription. All work then runs
     * blocking on the subscribing thread: post the start event, resolve the link, clear the target
     * directory, download, extract, and post 1.0. Any exception fails the Single and skips the
     * later steps.
     */
    private Single<UpdateDescriptor> downloadAssets(UpdateDescriptor descriptor) {
        //@formatter:off
        return Single
                .fromCallable(() -> {
                    Log.i(TAG, "Starting asset download for " + descriptor);

                    eventBus.post(new AssetsDownloadStartedEvent(descriptor));

                    Uri assetsHref = Uri.parse(descriptor.getArchiveHref());
                    if (assetsHref.isRelative()) {
                        assetsHref = Uri
                                .parse(UPDATE_DESCRIPTOR_URL)
                                .buildUpon()
                                .path(assetsHref.getPath())
                                .build();
                    }

                    // download takes up to 95% of the progress, extraction the rest
                    Net.ProgressListener progressListener = (total, done) -> {
                      // Download bytes are scaled into the first 95 percent. For example, 50 of
                      // 200 bytes gives 0.25 * 0.95 = 0.2375.
                      eventBus.post(new AssetsDownloadProgressEvent(((double) done / total) * 0.95));
                    };
                    File archiveFile = getArchiveFile(descriptor);
                    File assetsDir = getAssetsDir(descriptor);

                    // Clears any earlier extraction for this checksum before writing, so leftovers
                    // from an interrupted run cannot mix with the new files.
                    Files2.delete(assetsDir);

                    Log.i(TAG, "Downloading assets for " + descriptor.getVersion() + " from " + assetsHref + " to " + archiveFile);
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(assetsHref.toString());
                    // blockingGet waits for the download inside this callable and rethrows its
                    // failure, so a failed download never reaches extraction.
                    net
                            .download(requestBuilder.build(), archiveFile, progressListener)
                            .blockingGet();

                    Log.i(TAG, "Extracting assets from " + archiveFile + " to " + assetsDir);
                    // try-with-resources closes the archive stream even when extractZip throws.
                    try (FileInputStream is = new FileInputStream(archiveFile)) {
                        Archives.extractZip(is, assetsDir, true);
                    }

                    Log.i(TAG, "Assets were downloaded and extracted for " + descriptor);

                    eventBus.post(new AssetsDownloadProgressEvent(1.0));

                    // Returns the input descriptor so callers can keep chaining on it.
                    return descriptor;
                });
        //@formatter:on
    }

    /**
     * Has three outcomes. With no pending descriptor it does nothing. A lazy pending descriptor
     * that is not ready starts an asynchronous download and stays pending. Otherwise the pending
     * descriptor replaces the current one.
     */
    public void commit() {
        Log.i(TAG, "Committing descriptors to persisted app state");

        UpdateDescriptor pendingDescriptor = state.pendingDescriptor;
        UpdateDescriptor currentDescriptor = state.currentDescriptor;

        // Returns without posting any event, so state stays untouched.
        if (pendingDescriptor == null) {
            Log.i(TAG, "No pending descriptor, nothing to commit");
            return;
        }

        // Downloads on the io scheduler and returns at once without promoting. Success marks the
        // pending descriptor ready and posts LazyUpdateReadyAndroidEvent. A later commit then
        // takes the promotion path below, because the ready flag is now true.
        if (!state.pendingDescriptorReady && UpdateMode.LAZY.equals(pendingDescriptor.getUpdateMode())) {
            // lazy update mode, pending descriptor is available
            Log.i(TAG, "Commit completed: pending lazy descriptor is available " + pendingDescriptor);
            downloadAssets(pendingDescriptor)
                    .subscribeOn(Schedulers.io())
                    .subscribe((descriptor, error) -> {
                        if (error != null) {
                            Log.e(TAG, "Failed to download assets for pending lazy descriptor", error);
                            eventBus.post(new LazyUpdateFailedEvent());
                        } else {
                            Log.i(TAG, "Notify that pending lazy descriptor is ready");
                            state.pendingDescriptorReady = true;
                            eventBus.post(new StateChangedEvent(state));

                            LazyUpdateReadyAndroidEvent lazyUpdateReadyAndroidEvent = new LazyUpdateReadyAndroidEvent();
                            lazyUpdateReadyAndroidEvent.setUpdateDescriptor(descriptor);

                            eventBus.post(lazyUpdateReadyAndroidEvent);
                        }
                    });
            return;
        }

        // Passes the outgoing current descriptor's archive and directory to Files2.delete before
        // the pending descriptor takes its place.
        if (currentDescriptor != null) {
            Log.i(TAG, "Current descriptor is available, clean up");
            Files2.delete(getArchiveFile(currentDescriptor));
            Files2.delete(getAssetsDir(currentDescriptor));
        }

        // Promotion clears the pending slot and resets the ready flag together, keeping the rule
        // that the flag only describes a present pending descriptor.
        state.currentDescriptor = pendingDescriptor;
        state.pendingDescriptor = null;
        state.pendingDescriptorReady = false;
        Log.i(TAG, "Commit completed: current descriptor is set to " + state.currentDescriptor);
        eventBus.post(new StateChangedEvent(state));
    }

    /**
     * Chooses the descriptor whose checksum directory the app should use, possibly downloading
     * first. Cleanup and state updates happen as side effects. Mandatory descriptors must end up
     * with their own assets on disk. Other descriptors fall back to the current assets when
     * possible and record the remote descriptor as pending for a later commit. Deferred like
     * downloadAssets, so it runs on the subscribing thread.
     */
    private Single<UpdateDescriptor> resolveAssetDir(UpdateDescriptor remoteDescriptor) {
        //@formatter:off
        return Single
                .fromCallable(() -> {
                  Log.i(TAG, "Starting asset resolution for remote descriptor " + remoteDescriptor);

                  UpdateDescriptor pendingDescriptor = state.pendingDescriptor;
                  UpdateDescriptor currentDescriptor = state.currentDescriptor;
                  // A pending descriptor that is ready with the same assets is swapped for the
                  // remote one, which may carry newer metadata, and no download is needed.
                  if (pendingDescriptor != null
                      && pendingDescriptor.getChecksum().equals(remoteDescriptor.getChecksum())
                      && state.isPendingDescriptorReady()
                  ) {
                      Log.i(TAG, "Asset resolution is completed: pending lazy update is ready to be applied");
                      // pending descriptor is ready and matches the remote descriptor
                      state.setPendingDescriptor(remoteDescriptor);
                      eventBus.post(new StateChangedEvent(state));

                      return remoteDescriptor;
                  }

                  // Only MANDATORY takes this branch. Every other mode, including a null mode,
                  // takes the lazy branch.
                  if (UpdateMode.MANDATORY.equals(remoteDescriptor.getUpdateMode())) {
                      // Reaching here means the first check failed, so this pending descriptor has
                      // matching assets but is not ready. Its assets are downloaded again.
                      if (pendingDescriptor != null && pendingDescriptor.getChecksum().equals(remoteDescriptor.getChecksum())) {
                          Log.i(TAG, "Pending descriptor is available and its assets equal to assets of the mandatory remote descriptor");
                          // pending descriptor is available and its assets equal to assets of the mandatory remote descriptor

                          state.setPendingDescriptor(remoteDescriptor);
                          eventBus.post(new StateChangedEvent(state));

                          downloadAssets(remoteDescriptor).blockingGet();
                          Log.i(TAG, "Asset resolution is completed: use assets from pending descriptor");
                          return remoteDescriptor;
                      } else if (pendingDescriptor != null) {
                          Log.i(TAG, "Pending descriptor is available but does not match the mandatory remote descriptor, clean up");
                          // pending descriptor is available but does not match the mandatory remote descriptor
                          Files2.delete(getArchiveFile(pendingDescriptor));
                          Files2.delete(getAssetsDir(pendingDescriptor));
                          state.setPendingDescriptor(null);
                          state.setPendingDescriptorReady(false);
                          eventBus.post(new StateChangedEvent(state));
                      }

                      // The current assets already match, so the current descriptor is swapped for
                      // the remote one without any download.
                      if (currentDescriptor != null && currentDescriptor.getChecksum().equals(remoteDescriptor.getChecksum())) {
                          Log.i(TAG, "Asset resolution is completed: assets from mandatory remote descriptor are equal to assets from current descriptor");
                          // assets from the mandatory remote descriptor are equal to assets from the current descriptor

                          state.setCurrentDescriptor(remoteDescriptor);
                          eventBus.post(new StateChangedEvent(state));

                          return remoteDescriptor;
                      } else if (currentDescriptor != null) {
                          Log.i(TAG, "Current descriptor is available but does not match the mandatory remote descriptor, clean up");
                          // current descriptor is available but does not match the mandatory remote descriptor

                          Files2.delete(getArchiveFile(currentDescriptor));
                          Files2.delete(getAssetsDir(currentDescriptor));
                          state.setCurrentDescriptor(null);
                          eventBus.post(new StateChangedEvent(state));
                      }

                      Log.i(TAG, "Set pending descriptor to mandatory remote descriptor");
                      // no usable pending descriptor, need to download assets now

                      state.setPendingDescriptor(remoteDescriptor);
                      eventBus.post(new StateChangedEvent(state));

                      // Blocks this io thread. If the download throws, the remote descriptor stays
                      // pending, the flag stays false, and the error reaches the subscriber.
                      downloadAssets(remoteDescriptor).blockingGet();

                      // Set only after extraction succeeds, so a true flag always means the assets
                      // are on disk.
                      state.setPendingDescriptorReady(true);
                      eventBus.post(new StateChangedEvent(state));

                      Log.i(TAG, "Asset resolution is completed: use mandatory remote descriptor");
                      return remoteDescriptor;
                  } else {
                      // A pending descriptor for other assets is dropped first, so the remote
                      // descriptor can take the slot below.
                      if (pendingDescriptor != null && !pendingDescriptor.getChecksum().equals(remoteDescriptor.getChecksum())) {
                          Log.i(TAG, "Pending descriptor is available but does not match the lazy remote descriptor, clean up");
                          Files2.delete(getArchiveFile(pendingDescriptor));
                          Files2.delete(getAssetsDir(pendingDescriptor));
                          state.setPendingDescriptor(null);
                          state.setPendingDescriptorReady(false);
                          eventBus.post(new StateChangedEvent(state));
                      }

                      // With current assets present, the app keeps using them right away. A
                      // differing remote descriptor is only recorded as pending, and commit
                      // downloads it later because it is lazy and not ready.
                      if (currentDescriptor != null) {
                          if (!currentDescriptor.getChecksum().equals(remoteDescriptor.getChecksum())) {
                            // current descriptor exists but assets does not match remote descriptor assets
                            // use current descriptor and schedule lazy download
                            
                            Log.i(TAG, "Assets required for lazy remote descriptor do not match assets from current descriptor, schedule lazy download " + currentDescriptor);
                            state.setPendingDescriptor(remoteDescriptor);
                            eventBus.post(new StateChangedEvent(state));
                          }

                          Log.i(TAG, "Asset resolution is completed: use assets from current descriptor");
                          return currentDescriptor;
                      } else {
                          Log.i(TAG, "Set pending descriptor to lazy remote descriptor");
                          // no current descriptor, need to download requested assets now first

                          state.setPendingDescriptor(remoteDescriptor);
                          eventBus.post(new StateChangedEvent(state));

                          downloadAssets(remoteDescriptor).blockingGet();

                          state.setPendingDescriptorReady(true);

                          eventBus.post(new StateChangedEvent(state));

                          Log.i(TAG, "Asset resolution is completed with lazy remote descriptor");
                          return remoteDescriptor;
                      }
                  }
                });
        //@formatter:on
    }

    /**
     * Strictly greater than the built-in code. For example, 59 requires a binary update, while 58
     * or lower does not.
     */
    private boolean isBinaryUpdateRequired(UpdateDescriptor descriptor) {
        return descriptor.getVersionCode() > CURRENT_VERSION_CODE;
    }

    /**
     * Foreground run on the io scheduler. A descriptor that needs a newer binary skips asset
     * resolution. Each call starts a new request, and the returned Disposable lets the caller
     * cancel it.
     */
    public Disposable resolveUpdates() {
        Log.i(TAG, "Resolving available updates in foreground");

        return readUpdateDescriptor()
                .flatMap(descriptor -> {
                    if (isBinaryUpdateRequired(descriptor)) {
                        Log.i(TAG, "Binary update in foreground is required because the descriptor version code " + descriptor.getVersionCode() + " is greater than the current version code " + CURRENT_VERSION_CODE);
                        // application binary update in foreground is required
                        return Single.just(descriptor);
                    } else {
                        return resolveAssetDir(descriptor);
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe((descriptor, error) -> {
                    if (error != null) {
                        Log.e(TAG, "Foreground update failed", error);
                        eventBus.post(new UpdateFailedEvent());
                    } else {
                        // Checked again because both branches deliver a plain descriptor to this
                        // single callback.
                        if (isBinaryUpdateRequired(descriptor)) {
                            BinaryUpdateRequiredAndroidEvent event = new BinaryUpdateRequiredAndroidEvent();
                            event.setUpdateDescriptor(descriptor);

                            eventBus.post(event);
                        } else {
                            // The assets directory is derived from the resolved descriptor's
                            // checksum, which may belong to the current descriptor rather than the
                            // remote one.
                            eventBus.post(new UpdateReadyEvent(descriptor, getAssetsDir(descriptor)));
                        }
                    }
                });
    }

    /**
     * Like resolveUpdates, but failures post LazyUpdateFailedEvent. A result equal to the current
     * descriptor posts nothing, and overlapping calls share one run.
     */
    public Disposable resolveUpdatesInBackground() {
        Log.i(TAG, "Resolving available updates in background");

        // Returns the running subscription instead of starting a second request.
        if (backgroundUpdateDisposable != null) {
            // background update already in progress
            // no need to start it more than once
            return backgroundUpdateDisposable;
        }

        backgroundUpdateDisposable = readUpdateDescriptor()
                .flatMap(descriptor -> {
                    if (isBinaryUpdateRequired(descriptor)) {
                        Log.i(TAG, "Binary update from background is required because the descriptor version code " + descriptor.getVersionCode() + " is greater than the current version code " + CURRENT_VERSION_CODE);
                        // application binary update is required
                        return Single.just(descriptor);
                    } else {
                        return resolveAssetDir(descriptor);
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe((descriptor, error) -> {
                    // Cleared before any branch runs, so both success and failure allow a new
                    // background run.
                    backgroundUpdateDisposable = null;

                    if (error != null) {
                        Log.e(TAG, "Background update failed", error);
                        eventBus.post(new LazyUpdateFailedEvent());
                    } else if (descriptor == null || descriptor.equals(state.currentDescriptor)) {
                        // no new update available or no update descriptor
                    } else {
                        // The binary check is repeated here because both flatMap branches end in
                        // this same callback.
                        if (isBinaryUpdateRequired(descriptor)) {
                            BinaryUpdateRequiredAndroidEvent event = new BinaryUpdateRequiredAndroidEvent();
                            event.setUpdateDescriptor(descriptor);

                            eventBus.post(event);
                        } else {
                            LazyUpdateReadyAndroidEvent lazyUpdateReadyAndroidEvent = new LazyUpdateReadyAndroidEvent();
                            lazyUpdateReadyAndroidEvent.setUpdateDescriptor(descriptor);

                            eventBus.post(lazyUpdateReadyAndroidEvent);
                        }
                    }
                });

        return backgroundUpdateDisposable;
    }

}
