/*
 * Hosts a web app that is served from a local HTTP server and shown in a WebView, and connects it
 * to Android features through a shared EventBus. Web-side events ask for logins, sharing,
 * browsing, dialling and updates, and the handlers here answer by posting Android-side events
 * back. Startup follows a fixed sequence: onCreate registers subscribers and builds AutoUpdate,
 * onResume posts ResolveUpdatesEvent, the AutoUpdate progress and result events swap the layouts,
 * UpdateReadyEvent starts the server and loads the page, and ReadyWebEvent sets clientReady and
 * shows the web app. Until clientReady is set, update events drive the visible screen; after that
 * they run quietly.
 */
package io.fendaren.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.google.common.base.Predicates;
import com.google.common.collect.Maps;
import com.google.gson.Gson;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.facebook.e.b.k_2;
import com.onesignal.Jc;

import d.a.c_2;

import io.fendaren.R;
import io.fendaren.bridge.UpdateDescriptor;
import io.fendaren.bridge.UpdateMode;
import io.fendaren.bridge.android.BinaryUpdateRequiredAndroidEvent;
import io.fendaren.bridge.android.FacebookLoginFailedAndroidEvent;
import io.fendaren.bridge.android.FacebookLoginSucceededAndroidEvent;
import io.fendaren.bridge.android.GoBackAndroidEvent;
import io.fendaren.bridge.android.GoogleLoginDetails;
import io.fendaren.bridge.android.GoogleLoginFailedAndroidEvent;
import io.fendaren.bridge.android.GoogleLoginSucceededAndroidEvent;
import io.fendaren.bridge.android.GooglePlayReferrerDetectedAndroidEvent;
import io.fendaren.bridge.android.IntentReceivedAndroidEvent;
import io.fendaren.bridge.android.InternalBrowserCloseRequestedAndroidEvent;
import io.fendaren.bridge.android.ItemRequestedAndroidEvent;
import io.fendaren.bridge.android.LazyUpdateReadyAndroidEvent;
import io.fendaren.bridge.android.NetworkConnectionStateChangedAndroidEvent;
import io.fendaren.bridge.web.BinaryUpdateApplyRequestedWebEvent;
import io.fendaren.bridge.web.CloseBrowserRequestedWebEvent;
import io.fendaren.bridge.web.FacebookLoginRequestedWebEvent;
import io.fendaren.bridge.web.FacebookSharingRequestedWebEvent;
import io.fendaren.bridge.web.GoogleLoginRequestedWebEvent;
import io.fendaren.bridge.web.HistoryBoundaryReachedWebEvent;
import io.fendaren.bridge.web.LazyUpdateApplyRequestedWebEvent;
import io.fendaren.bridge.web.OneSignalExternalIdRequestedWebEvent;
import io.fendaren.bridge.web.OpenBrowserRequestedWebEvent;
import io.fendaren.bridge.web.PhoneCallRequestedWebEvent;
import io.fendaren.bridge.web.ReadyWebEvent;
import io.fendaren.bridge.web.ShareRequestedWebEvent;
import io.fendaren.core.Animations;
import io.fendaren.core.Locales;
import io.fendaren.core.connectivity.NetworkMonitor;
import io.fendaren.core.evergreen.AutoUpdate;
import io.fendaren.core.evergreen.Net;
import io.fendaren.core.notifications.FirebaseManager;
import io.fendaren.core.oauth.FacebookLoginManager;
import io.fendaren.core.oauth.GoogleLoginManager;
import io.fendaren.core.storage.AccessorStorage;
import io.fendaren.core.util.Bundles;
import io.fendaren.core.util.Intents;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class MainActivity extends c_2 {

  private final String TAG = "MainActivity";

  /**
   * Read in onCreate for the saved auto-update state and the referrer href, and written by
   * onPause, onStateChangedEvent and ReferrerManager.
   */
  protected AppState appState;

  protected AccessorStorage storage;

  /**
   * Started in onResume and stopped in onDestroy, while onCreate reads its connectivity once
   * before it is started.
   */
  protected NetworkMonitor networkMonitor;

  protected FirebaseManager firebaseManager;

  protected OkHttpClient httpClient;

  /**
   * This activity and WebAppEventBusManager are registered in onCreate and unregistered in
   * onDestroy. ASYNC handlers run off the main thread, so their view work goes through
   * runOnUiThread.
   */
  protected EventBus eventBus;

  /**
   * Built in onCreate from the saved or a fresh State, committed in onReadyWebEvent, and driven by
   * onResolveUpdatesEvent.
   */
  private AutoUpdate autoUpdate;

  /**
   * Created on the first Facebook login request and reused after that; onActivityResult skips it
   * while it is still null.
   */
  private FacebookLoginManager facebookLoginManager;

  /**
   * Created on the first Google login request and reused after that, like the Facebook manager.
   */
  private GoogleLoginManager googleLoginManager;

  /**
   * Started by the first UpdateReadyEvent and then only repointed to new asset folders. Its port
   * and token make up the web app URL.
   */
  private WebAppHttpServer webAppHttpServer;

  /**
   * Null until the first loadWebApp, which is why the result and permission forwarders check it
   * first.
   */
  private WebAppView webAppView;

  private WebAppEventBusManager webAppEventBusManager;

  /**
   * Null until showLayoutInternalBrowser first runs, and set back to null when a clear-history
   * request arrives, so the next open builds a new one.
   */
  private InternalBrowser internalBrowser;

  /**
   * Built on the first update-pending screen and cancelled when the web app is shown.
   */
  private RotateAnimation spinnerAnimation;

  /**
   * Set when a lazy update is ready and cleared when it is applied, so a repeated apply request
   * with no new ready event does nothing.
   */
  private UpdateDescriptor latestLazyUpdateDescriptor;

  /**
   * Last known connectivity, kept so that an offline-to-online change can be told apart from
   * repeated online events.
   */
  private boolean networkConnected = false;

  /**
   * Set only by onReadyWebEvent and cleared again by a required binary update. While it is false
   * the update events replace the screen and the back key does nothing.
   */
  private boolean clientReady = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTheme(R.style.AppTheme);
    // The starting screen goes up first, so something is visible while the rest of setup runs.
    showLayoutStarting();
    Jc.a(Jc.j_2.VERBOSE, Jc.j_2.NONE);
    Jc.c(this);
    Jc.f(getString(R.string.onesignal_app_id));
    // Read before networkMonitor is started in onResume, so the first change event is compared
    // against this value.
    networkConnected = networkMonitor.isNetworkConnected();
    // Both subscribers are registered before handleIntent posts, so the launch intent's event has
    // receivers.
    eventBus.register(this);
    webAppEventBusManager = new WebAppEventBusManager(this);
    eventBus.register(webAppEventBusManager);
    handleIntent(getIntent());
    // Init auto update
    AutoUpdate.State autoUpdateState = appState.getAutoUpdateState();
    if (autoUpdateState == null) {
      // With no saved state, such as on a first launch, a fresh State rooted in the app's files
      // directory is used.
      autoUpdateState = new AutoUpdate.State(getFilesDir());
    }
    Log.i(TAG, "Current state " + autoUpdateState);
    autoUpdate = new AutoUpdate(new Net(httpClient, new Gson()), eventBus, autoUpdateState);
    // Resolve install referrer href if unable to resolve until now
    if (appState.getInstallReferrerHref() == null) {
      try {
        InstallReferrerClient client = InstallReferrerClient.a(this).a();
        client.a(new ReferrerManager(client, appState, eventBus));
      } catch (Exception e) {
        // A failure here is only logged and startup carries on without a referrer.
        Log.e(TAG, "Failed to start connection for referrer client", e);
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The same result goes to each component that exists. Components not created yet are skipped.
    super.onActivityResult(requestCode, resultCode, data);
    if (facebookLoginManager != null) {
      facebookLoginManager.onActivityResult(requestCode, resultCode, data);
    }
    if (googleLoginManager != null) {
      googleLoginManager.onActivityResult(requestCode, resultCode, data);
    }
    if (webAppView != null) {
      webAppView.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onAssetsDownloadProgressEvent(final AutoUpdate.AssetsDownloadProgressEvent event) {
    // Progress is shown only during startup; once the client is ready, downloads leave the screen
    // alone.
    if (!clientReady) {
      // MAIN
      TextView loadingPercentage = findViewById(R.id.loading_percentage);
      if (loadingPercentage != null) {
        // A percentage of 0.423 becomes 42.3, rounds to 42, and "42" is placed into the
        // update_pending_percentage format.
        loadingPercentage.setText(String.format(getString(R.string.update_pending_percentage), "" + Math.round(event.getPercentage() * 100.0)));
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onAssetsDownloadStartedEvent(final AutoUpdate.AssetsDownloadStartedEvent event) {
    // Only a starting client switches to the pending screen; later downloads run behind the web
    // app.
    if (!clientReady) {
      showLayoutUpdatePending();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onBinaryUpdateApplyRequestedWebEvent(final BinaryUpdateApplyRequestedWebEvent event) {
    openGooglePlay();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onBinaryUpdateRequiredAndroidEvent(final BinaryUpdateRequiredAndroidEvent event) {
    // The update-app screen appears at any time for a mandatory update, but only during startup
    // for an optional one; an optional update on a ready client is ignored. Clearing clientReady
    // makes later update events drive the screen again and disables the back key.
    if (!clientReady || UpdateMode.MANDATORY.equals(event.getUpdateDescriptor().getUpdateMode())) {
      Log.w(TAG, "Client is not ready yet and mandatory binary update is required");
      clientReady = false;
      showLayoutUpdateApp();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCloseBrowserRequestedWebEvent(final CloseBrowserRequestedWebEvent event) {
    // The request is dropped unless the internal browser view is attached.
    if (isInternalBrowserVisible()) {
      showLayoutWebApp();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // After this the activity receives no more bus events. The server is stopped only if one was
    // ever started.
    networkMonitor.stop();
    eventBus.unregister(this);
    eventBus.unregister(webAppEventBusManager);
    if (webAppHttpServer != null) {
      webAppHttpServer.stop();
    }
  }

  @Subscribe(threadMode = ThreadMode.ASYNC)
  public void onFacebookLoginRequestedWebEvent(final FacebookLoginRequestedWebEvent event) {
    Log.d(TAG, "Facebook login requested");
    // Runs on a background thread. The manager is built once, and both cancel and error report the
    // same failure event to the web app.
    if (facebookLoginManager == null) {
      facebookLoginManager = new FacebookLoginManager.Builder()
          .setActivity(this)
          .setSuccessCallback(accessToken -> {
            Log.d(TAG, "Facebook login success");
            FacebookLoginSucceededAndroidEvent webAppEvent = new FacebookLoginSucceededAndroidEvent();
            webAppEvent.setAccessToken(accessToken);
            eventBus.post(webAppEvent);
          })
          .setCancelCallback(() -> {
            Log.e(TAG, "Facebook login cancelled");
            eventBus.post(new FacebookLoginFailedAndroidEvent());
          })
          .setErrorCallback(error -> {
            Log.e(TAG, "Facebook login error", error);
            eventBus.post(new FacebookLoginFailedAndroidEvent());
          })
          .build();
    }
    facebookLoginManager.login();
  }

  @Subscribe(threadMode = ThreadMode.ASYNC)
  public void onFacebookSharingRequestedWebEvent(final FacebookSharingRequestedWebEvent event) {
    k_2.a_2 builder = new k_2.a_2();
    // The href from the web event is parsed into a Uri for the link content that is shared.
    builder.a(Uri.parse(event.getHref()));
    k_2 linkContent = builder.g();
    new com.facebook.e.c.c_2(this).a(linkContent, com.facebook.e.c.c_2.c_3.AUTOMATIC);
  }

  @Subscribe(threadMode = ThreadMode.ASYNC)
  public void onGoogleLoginRequestedWebEvent(final GoogleLoginRequestedWebEvent event) {
    if (googleLoginManager == null) {
      // Client id and secret come from string resources. On success each token field of the
      // response is copied into GoogleLoginDetails for the web app.
      googleLoginManager = new GoogleLoginManager.Builder()
          .setActivity(this)
          .setClientId(getString(R.string.google_server_client_id))
          .setClientSecret(getString(R.string.google_server_client_secret))
          .setSuccessCallback(response -> {
            Log.d(TAG, "Google login success");
            GoogleLoginDetails googleLoginDetails = new GoogleLoginDetails();
            googleLoginDetails.setAccessToken(response.getAccessToken());
            googleLoginDetails.setExpiresIn(response.getExpiresIn());
            googleLoginDetails.setScope(response.getScope());
            googleLoginDetails.setTokenType(response.getTokenType());
            googleLoginDetails.setIdToken(response.getIdToken());
            googleLoginDetails.setRefreshToken(response.getRefreshToken());
            GoogleLoginSucceededAndroidEvent webAppEvent = new GoogleLoginSucceededAndroidEvent();
            webAppEvent.setDetails(googleLoginDetails);
            eventBus.post(webAppEvent);
          })
          .setErrorCallback(e -> {
            Log.d(TAG, "Google login error", e);
            eventBus.post(new GoogleLoginFailedAndroidEvent());
          }).build();
    }
    googleLoginManager.login();
  }

  /**
   * Uses the default thread mode, so this runs on whichever thread posted the event.
   */
  @Subscribe
  public void onHistoryBoundaryReachedWebEvent(final HistoryBoundaryReachedWebEvent event) {
    // Nothing left to go back to, so send the app to the background
    moveTaskToBack(false);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key is always consumed. Before the client is ready it does nothing at all. Other
    // keys get the activity's default handling.
    if (keyCode == KeyEvent.KEYCODE_BACK && clientReady) {
      // Inside the internal browser, the back key first walks that browser's history. Otherwise
      // the web app is asked to go back.
      if (isInternalBrowserVisible() && internalBrowser.canGoBack()) {
        internalBrowser.goBack();
      } else {
        eventBus.post(new GoBackAndroidEvent());
      }
    }
    return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
  }

  @Subscribe(threadMode = ThreadMode.ASYNC)
  public void onLazyUpdateApplyRequestedWebEvent(final LazyUpdateApplyRequestedWebEvent event) {
    // The descriptor is cleared before the server is switched, so a second apply request before a
    // new ready event does nothing.
    if (latestLazyUpdateDescriptor != null) {
      File assetsDir = autoUpdate.getAssetsDir(latestLazyUpdateDescriptor);
      latestLazyUpdateDescriptor = null;
      webAppHttpServer.setAssetsDir(assetsDir);
      Log.d(TAG, "Restarting WebApp with assets from " + assetsDir);
      // The starting screen covers the reload until showLayoutWebApp runs again.
      runOnUiThread(() -> { // MAIN
        showLayoutStarting();
        loadWebApp();
      });
    }
  }

  @Subscribe(threadMode = ThreadMode.ASYNC)
  public void onLazyUpdateReadyAndroidEvent(final LazyUpdateReadyAndroidEvent event) {
    Log.i(TAG, "Saving lazy update descriptor to apply at next restart " + event.getUpdateDescriptor());
    // Only the latest descriptor is kept, and each ready event overwrites the one before.
    latestLazyUpdateDescriptor = event.getUpdateDescriptor();
  }

  @Subscribe
  public void onNetworkConnectionStateChangedAndroidEvent(final NetworkConnectionStateChangedAndroidEvent event) {
    // Only an offline-to-online change during startup restarts the check: starting, previously
    // offline, now online leads to the starting screen and a resolve. Other events just record the
    // new state.
    if (!clientReady && !networkConnected && event.isNetworkConnected()) {
      showLayoutStarting();
      initCheckForUpdates();
    }
    // Updated after the check, so the condition above compares against the previous value.
    networkConnected = event.isNetworkConnected();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    // A later intent reaches the web app the same way as the launch intent.
    handleIntent(intent);
  }

  @Subscribe(threadMode = ThreadMode.ASYNC)
  public void onOneSignalExternalIdRequestedWebEvent(final OneSignalExternalIdRequestedWebEvent event) {
    Log.d(TAG, "One Signal External Id: " + event.getExternalId());
    Jc.g(event.getExternalId());
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onOpenBrowserRequestedWebEvent(final OpenBrowserRequestedWebEvent event) {
    // External requests open another app; otherwise the internal browser is used.
    if (event.isUseExternalBrowser()) {
      Intents.startActivityForExternalAppOrBrowser(this, Uri.parse(event.getHref()));
    } else {
      if (event.isClearHistory() && internalBrowser != null) {
        // Loading about:blank before dropping the instance clears the page, and the next
        // showLayoutInternalBrowser builds a new browser.
        internalBrowser.loadUrl("about:blank");
        internalBrowser = null;
      }
      showLayoutInternalBrowser(event.getHref());
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Flush cookie persistent store to disk
    CookieManager.getInstance().flush();
    // Persist main cookie
    if (webAppHttpServer != null) {
      // The cookie for the local server's origin, which is keyed by its port. It is saved only
      // when one exists.
      String cookie = CookieManager.getInstance().getCookie("http://localhost:" + webAppHttpServer.getPort());
      if (cookie != null) {
        Log.d(TAG, "Persisting cookie");
        appState.setCookie(cookie);
      }
    }
  }

  @Subscribe
  public void onPhoneCallRequestedWebEvent(final PhoneCallRequestedWebEvent event) {
    // ACTION_DIAL opens the dialler with the number filled in and leaves the call to the user.
    Intent intent = new Intent(Intent.ACTION_DIAL);
    intent.setData(Uri.parse("tel:" + event.getPhoneNumber()));
    startActivity(intent);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onReadyWebEvent(final ReadyWebEvent event) {
    // Set before the commit and the screen change, so update events from now on take the
    // background path.
    clientReady = true;
    Log.d(TAG, "Web app started");
    autoUpdate.commit();
    showLayoutWebApp();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
    if (webAppView != null) {
      webAppView.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  @Subscribe(threadMode = ThreadMode.ASYNC)
  public void onResolveUpdatesEvent(final AutoUpdate.ResolveUpdatesEvent event) {
    if (clientReady) {
      // After startup, updates resolve in the background. During startup the foreground path is
      // used, and its events drive the screens.
      autoUpdate.resolveUpdatesInBackground();
    } else {
      autoUpdate.resolveUpdates();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    networkMonitor.start();
    // Offline during startup shows the offline screen, and the network change handler later
    // restarts the check. Every other resume posts a new update check.
    if (!clientReady && !networkConnected) {
      Log.w(TAG, "Client is not ready and no network is available");
      showLayoutOffline();
    } else {
      initCheckForUpdates();
    }
  }

  @Subscribe
  public void onShareRequestedWebEvent(final ShareRequestedWebEvent event) {
    Intent shareIntent = new Intent(Intent.ACTION_SEND);
    shareIntent.setType("text/plain");
    shareIntent.putExtra(Intent.EXTRA_TEXT, event.getUrl());
    // The bluetooth and nfc names go to asIntentForExternalApp along with the send intent. A null
    // result means no share is started.
    Intent targetedShareIntent = Intents.asIntentForExternalApp(getPackageManager(), shareIntent, "android.bluetooth", "android.nfc");
    if (targetedShareIntent != null) {
      startActivity(targetedShareIntent);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onStateChangedEvent(final AutoUpdate.StateChangedEvent event) {
    Log.i(TAG, "Saving state " + event.getState());
    // Saved on every change, so the next onCreate resumes from the latest state.
    appState.setAutoUpdateState(event.getState());
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUpdateFailedEvent(final AutoUpdate.UpdateFailedEvent event) {
    // The failure screen appears only during startup. Its retry button posts a new
    // ResolveUpdatesEvent.
    if (!clientReady) {
      showLayoutUpdateFailed();
    }
  }

  @Subscribe(threadMode = ThreadMode.ASYNC)
  public void onUpdateReadyEvent(final AutoUpdate.UpdateReadyEvent event) throws IOException {
    // The first ready event starts the server; later ones only repoint its assets. A failed start
    // throws IOException out of this handler.
    if (webAppHttpServer != null) {
      Log.i(TAG, "Setting assets dir of web server to " + event.getAssetsDir());
      webAppHttpServer.setAssetsDir(event.getAssetsDir());
    } else {
      Log.i(TAG, "Starting web server");
      webAppHttpServer = new WebAppHttpServer(this, appState, event.getAssetsDir());
      webAppHttpServer.start();
    }
    // The page load is sent to the main thread because this handler runs on a background thread.
    runOnUiThread(() -> { // MAIN
      Log.i(TAG, "Loading web app");
      loadWebApp();
    });
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLazyUpdateFailedEvent(final AutoUpdate.LazyUpdateFailedEvent event) {
    // Lazy update failures are ignored
  }

  public void showLayoutInternalBrowser(String href) {
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    // Created only when absent. An existing browser is reused and loads href too.
    if (internalBrowser == null) {
      // Created only when absent. An existing browser is reused and loads href too.
      internalBrowser = new InternalBrowser(this, networkMonitor) {
        @Override
        protected String handleBeforeUrlLoading(String href) {
          if (href.equals("about:blank")) {
            return String.format("http://localhost:%s/mobile-blank-%s.html", webAppHttpServer.getPort(), Locales.getAppLanguage(MainActivity.this));
          }
          // Other hrefs pass through the superclass hook, and its return value is ignored, so they
          // load unchanged.
          super.handleBeforeUrlLoading(href);
          return href;
        }
        @Override
        protected void handleCloseButtonClick() {
          eventBus.post(new InternalBrowserCloseRequestedAndroidEvent());
        }
        @Override
        protected void handleItemRequestedButtonClick(String href, String html) {
          final ItemRequestedAndroidEvent event = new ItemRequestedAndroidEvent();
          event.setHref(href);
          event.setHtml(html);
          eventBus.post(event);
        }
      };
    }
    internalBrowser.loadUrl(href);
    Animations.fadeInView(this, internalBrowser.getView());
  }

  public WebAppView getWebAppView() {
    return webAppView;
  }

  public void showLayoutOffline() {
    Log.i(TAG, "showLayoutOffline");
    // Replaces the whole content view without the fade used by the other update screens.
    setContentView(R.layout.layout_offline);
    findViewById(R.id.contact_support_button).setOnClickListener(
      view -> openContactSupport());
  }

  public void showLayoutStarting() {
    Log.i(TAG, "showLayoutStarting");
    setContentView(R.layout.layout_starting);
  }

  public void showLayoutUpdateApp() {
    Log.i(TAG, "showLayoutUpdateApp");
    Animations.fadeInView(this, R.layout.layout_update_app);
    findViewById(R.id.update_google_play_button).setOnClickListener(
        view -> openGooglePlay());
  }

  public void showLayoutUpdateFailed() {
    Log.i(TAG, "showLayoutUpdateFailed");
    Animations.fadeInView(this, R.layout.layout_update_failed);
    findViewById(R.id.retry_update_button).setOnClickListener(
        view -> {
          // Retry goes back to the starting screen and asks AutoUpdate to resolve again.
          showLayoutStarting();
          eventBus.post(new AutoUpdate.ResolveUpdatesEvent());
        });
    findViewById(R.id.contact_support_button).setOnClickListener(
        view -> openContactSupport());
  }

  public void showLayoutUpdatePending() {
    Log.i(TAG, "showLayoutUpdatePending");
    Animations.fadeInView(this, R.layout.layout_update_pending);
    if (spinnerAnimation == null) {
      // One full turn every 2.5 seconds around the view's own centre, repeated forever at a
      // constant speed.
      spinnerAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
      spinnerAnimation.setDuration(2500);
      spinnerAnimation.setRepeatCount(Animation.INFINITE);
      spinnerAnimation.setInterpolator(new LinearInterpolator());
    }
    spinnerAnimation.start();
    View spinnerIcon = findViewById(R.id.spinner_icon);
    // The animation is attached only when the pending layout provides a spinner icon.
    if (spinnerIcon != null) {
      spinnerIcon.startAnimation(spinnerAnimation);
    }
  }

  public void showLayoutWebApp() {
    Log.i(TAG, "showLayoutWebApp");
    if (spinnerAnimation != null) {
      // Stops the spinner once the web app takes over the screen.
      spinnerAnimation.cancel();
    }
    Animations.fadeInView(this, webAppView);
  }

  private void handleIntent(Intent intent) {
    Log.i(TAG, "Passing the incoming intent to the web app");
    IntentReceivedAndroidEvent event = new IntentReceivedAndroidEvent();
    Uri data = intent.getData();
    Bundle extras = intent.getExtras();
    // An event is posted only when the intent carries data or extras. An intent with neither posts
    // nothing.
    if (data != null) {
      event.setUri(data.toString());
    }
    if (extras != null) {
      final Map<String, Object> extrasMap = Bundles.toMap(extras);
      // Only String, Number and Boolean values are kept: extras {id:"7", count:3, nested:Bundle}
      // become {id:"7", count:3}.
      final Map<String, Object> filteredExtras = Maps.filterValues(extrasMap, Predicates.or(Predicates.instanceOf(String.class), Predicates.instanceOf(Number.class), Predicates.instanceOf(Boolean.class)));
      event.setExtras(filteredExtras);
    }
    if (data != null || extras != null) {
      eventBus.post(event);
    }
  }

  private void initCheckForUpdates() {
    // The lazy apply request is posted before the resolve request, so a prepared lazy update is
    // switched in first.
    if (latestLazyUpdateDescriptor != null) {
      Log.i(TAG, "Applying lazy update that was downloaded during previous session");
      // On application startup use the most recent lazy update if was ever prepared
      eventBus.post(new LazyUpdateApplyRequestedWebEvent());
    }
    eventBus.post(new AutoUpdate.ResolveUpdatesEvent());
  }

  private boolean isInternalBrowserVisible() {
    // Counts as visible only while the browser's view is attached to a parent.
    return internalBrowser != null && internalBrowser.getView().getParent() != null;
  }

  private void loadWebApp() {
    final String urlForWebView = String.format("http://localhost:%s/?token=%s", webAppHttpServer.getPort(), webAppHttpServer.getToken());
    if (webAppView == null) {
      webAppView = new WebAppView(MainActivity.this, eventBus);
    }
    webAppView.stopLoading();
    webAppView.loadUrl(urlForWebView);
  }

  private void openContactSupport() {
    Log.i(TAG, "Opening contact support");
    Intents.startActivityForExternalAppOrBrowser(this, Uri.parse("https://support.example/hc/en-us/requests/new"));
  }

  private boolean openGooglePlay() {
    Log.i(TAG, "Opening Google Play");
    // The market URI is tried first, and the web store page is the fallback when nothing opens it.
    // The result is true if either one started.
    boolean success = Intents.startActivityForExternalAppOrBrowser(this, Uri.parse("market://details?id=io.fendaren"));
    if (!success) {
      success = Intents.startActivityForExternalAppOrBrowser(this, Uri.parse("https://play.google.com/store/apps/details?id=io.fendaren"));
    }
    return success;
  }

  /**
   * Stores the install referrer href and posts it to the web app once the referrer client finishes
   * setup.
   */
  private static class ReferrerManager implements InstallReferrerStateListener {

    private final static String TAG = "ReferrerManager";

    private InstallReferrerClient referrerClient;

    private AppState appState;

    private EventBus eventBus;

    public ReferrerManager(InstallReferrerClient referrerClient, AppState appState, EventBus eventBus) {
      this.referrerClient = referrerClient;
      this.appState = appState;
      this.eventBus = eventBus;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
      // 0 means the referrer service connection succeeded
      if (responseCode == InstallReferrerClient.OK) {
        try {
          String referrerHref = referrerClient.a().a();
          // Stored before the event is posted, so later launches find it and skip the query in
          // onCreate.
          appState.setInstallReferrerHref(referrerHref);
          Log.d(TAG, "Resolved installReferrerHref=" + referrerHref);
          GooglePlayReferrerDetectedAndroidEvent event = new GooglePlayReferrerDetectedAndroidEvent();
          event.setReferrerHref(referrerHref);
          eventBus.post(event);
        } catch (RemoteException e) {
          Log.e(TAG, "Failed to detect referrer", e);
        }
      }
      // Called after both branches, including when the response code is not OK or reading failed.
      referrerClient.b();
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }
  }
}
