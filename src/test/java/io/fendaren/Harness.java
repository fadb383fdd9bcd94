package io.fendaren;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import io.fendaren.activities.MainActivity;
import io.fendaren.activities.WebAppView;

import io.paperdb.Paper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import standin.UpdateServer;

/**
 * Shared test setup: one stand-in update server on 127.0.0.1 for the whole run (AutoUpdate reads
 * its URL once), a clean store before each app start, and waiting while the main looper runs.
 */
public final class Harness {
  public static final File WEB_APP = new File("stubs/webapp");

  private static UpdateServer server;
  private static int port;

  private Harness() {
  }

  /** The running stand-in server, started on first use; the app's settings point at it. */
  public static synchronized UpdateServer server() throws IOException {
    if (server == null) {
      server = new UpdateServer(port);
      server.start();
      port = server.getPort();
      System.setProperty("fendaren.updateDescriptorUrl", server.url(UpdateServer.DESCRIPTOR_PATH));
      System.setProperty("fendaren.googleTokenUrl", server.url(UpdateServer.TOKEN_PATH));
    }
    return server;
  }

  /** Stops the server so that the update URL is unreachable; server() starts it again on the same port. */
  public static synchronized void stopServer() {
    server.stop();
    server = null;
  }

  /** Publishes the stand-in web app and empties the app's store: call before the activity starts. */
  public static UpdateServer reset(Context context, int versionCode, String updateMode) throws IOException {
    Paper.init(context);
    Paper.book().destroy();
    UpdateServer running = server();
    running.publish(WEB_APP, "1.0." + versionCode, versionCode, updateMode);
    return running;
  }

  /** Starts MainActivity (with the intent, when given) until its page is ready. */
  public static MainActivity ready(Intent intent) throws Exception {
    MainActivity activity = (intent == null ? Robolectric.buildActivity(MainActivity.class)
        : Robolectric.buildActivity(MainActivity.class, intent)).setup().get();
    await(() -> activity.getWebAppView() != null);
    post(activity, "ReadyWebEvent", "");
    return activity;
  }

  /** Posts a web event as the page does: {"javaType":"io.fendaren.bridge.web.<type>"<fields>}. */
  public static void post(MainActivity activity, String type, String fields) {
    ((WebAppView.WebAppBridge) shadowOf(activity.getWebAppView()).getJavascriptInterface("WebAppBridge"))
        .postMessage("{\"javaType\":\"io.fendaren.bridge.web." + type + "\"" + fields + "}");
  }

  /** Waits for an event of the type to reach the page, returns its script and clears it. */
  public static String page(MainActivity activity, Class<?> type) throws Exception {
    WebAppView view = activity.getWebAppView();
    String[] js = new String[1];
    await(() -> (js[0] = shadowOf(view).getLastEvaluatedJavascript()) != null
        && js[0].contains("\"" + type.getName() + "\""));
    view.evaluateJavascript("", null);
    return js[0];
  }

  /** With @Config(shadows = Harness.Scripts.class), a web view keeps every script it runs. */
  @Implements(WebView.class)
  public static class Scripts extends ShadowWebView {
    final List<String> all = new ArrayList<>();

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
      all.add(script);
      super.evaluateJavascript(script, callback);
    }
  }

  /** The scripts the activity's web view ran so far (none before it exists). */
  public static List<String> scripts(MainActivity activity) {
    WebAppView view = activity.getWebAppView();
    return view == null ? List.of() : ((Scripts) Shadow.extract(view)).all;
  }

  /** Runs the main looper until the condition holds; fails after ten seconds. */
  public static void await(BooleanSupplier condition) throws InterruptedException {
    long deadline = System.currentTimeMillis() + 10_000;
    while (true) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) {
        return;
      }
      if (System.currentTimeMillis() > deadline) {
        throw new AssertionError("Timed out waiting");
      }
      Thread.sleep(20);
    }
  }
}
