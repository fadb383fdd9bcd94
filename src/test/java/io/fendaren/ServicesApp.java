package io.fendaren;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import io.fendaren.activities.MainActivity;
import io.fendaren.activities.WebAppView;

import org.robolectric.Robolectric;

/** Starts MainActivity until its page is ready, and reads what reaches the page. */
public final class ServicesApp {
  private ServicesApp() {
  }

  public static MainActivity ready(Intent intent) throws Exception {
    MainActivity activity = (intent == null ? Robolectric.buildActivity(MainActivity.class)
        : Robolectric.buildActivity(MainActivity.class, intent)).setup().get();
    Harness.await(() -> activity.getWebAppView() != null);
    post(activity, "io.fendaren.bridge.web.ReadyWebEvent");
    return activity;
  }

  public static void post(MainActivity activity, String javaType) {
    ((WebAppView.WebAppBridge) shadowOf(activity.getWebAppView()).getJavascriptInterface("WebAppBridge"))
        .postMessage("{\"javaType\":\"" + javaType + "\"}");
  }

  /** Waits for an event of the type to reach the page, returns its script and clears it. */
  public static String page(MainActivity activity, Class<?> type) throws Exception {
    WebAppView view = activity.getWebAppView();
    String[] js = new String[1];
    Harness.await(() -> (js[0] = shadowOf(view).getLastEvaluatedJavascript()) != null
        && js[0].contains("\"" + type.getName() + "\""));
    view.evaluateJavascript("", null);
    return js[0];
  }
}
