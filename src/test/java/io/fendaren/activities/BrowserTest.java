/*
 * Tests the in-app browser that the page opens with OpenBrowserRequestedWebEvent. It covers
 * whether the browser takes over the content view, how its URL bar, reload, close and create-order
 * buttons behave, when the error overlay appears, and how the back key is shared between browser
 * history and the page. Each test starts the activity fully and reads the last script written to
 * the page's web view to see what was sent.
 */
package io.fendaren.activities;

import static io.fendaren.Harness.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import io.fendaren.Harness;
import io.fendaren.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
  private MainActivity activity;
  private WebAppView page;

  @Before
  public void setUp() throws Exception {
    Harness.reset(RuntimeEnvironment.getApplication(), 58, "MANDATORY");
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    await(() -> activity.getWebAppView() != null);
    page = activity.getWebAppView();
  }

  private void post(String type, String fields) {
    Harness.post(activity, type, fields);
  }

  private WebView open(String href, String flags) {
    // Flags are raw JSON fragments that start with a comma and are appended after the href.
    post("OpenBrowserRequestedWebEvent", ",\"href\":\"" + href + "\"" + flags);
    return activity.findViewById(R.id.browser_web_view);
  }

  private View content() {
    // The first child of the content frame is whichever view is on screen: the page or the
    // browser.
    return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
  }

  private String sent() {
    // String.valueOf turns a missing script into "null", so the contains checks never meet a null.
    return String.valueOf(shadowOf(page).getLastEvaluatedJavascript());
  }

  private String blank() {
    return shadowOf(page).getLastLoadedUrl().replaceFirst("\\?.*", "") + "mobile-blank-en.html";
  }

  @Test
  public void externalBrowserIsStartedAsViewIntent() {
    post("ReadyWebEvent", "");
    open("https://shop.example/a", ",\"useExternalBrowser\":true");
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, started.getAction());
    assertEquals("https://shop.example/a", started.getDataString());
    // The external browser leaves the page on screen.
    assertSame(page, content());
  }

  @Test
  public void internalBrowserUrlBarSearchReloadCloseAndCreateOrder() {
    post("ReadyWebEvent", "");
    WebView web = open("https://shop.example/a", "");
    EditText bar = activity.findViewById(R.id.browser_url_edit);
    View order = activity.findViewById(R.id.browser_create_order_button);
    assertNotSame(page, content());
    assertEquals("https://shop.example/a", shadowOf(web).getLastLoadedUrl());
    WebViewClient client = shadowOf(web).getWebViewClient();
    client.onPageStarted(web, "https://shop.example/a", null);
    assertEquals("https://shop.example/a", bar.getText().toString());
    // For a shop page the bar shows its URL and the create-order button is visible.
    assertEquals(View.VISIBLE, order.getVisibility());
    order.performClick();
    // Answers the script the button ran with a JSON string; its percent-encoded text reaches the
    // page unchanged as the html field.
    shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("\"%3Chtml%3E\"");
    assertTrue(sent().contains("ItemRequestedAndroidEvent"));
    assertTrue(sent().contains("\"href\":\"https://shop.example/a\",\"html\":\"%3Chtml%3E\""));

    client.onPageStarted(web, "http://localhost:8/x", null);
    // For the localhost page the bar is empty and the button hidden.
    assertEquals("", bar.getText().toString());
    assertEquals(View.INVISIBLE, order.getVisibility());
    bar.setText("red shoes");
    bar.onEditorAction(EditorInfo.IME_ACTION_DONE);
    // Text that is not a URL becomes a Google search, with the space encoded as %20.
    assertEquals("https://www.google.com/search?q=red%20shoes", shadowOf(web).getLastLoadedUrl());
    activity.findViewById(R.id.browser_reload_button).performClick();
    // Reload loads the last started page again, not the search that was typed.
    assertEquals("http://localhost:8/x", shadowOf(web).getLastLoadedUrl());
    activity.findViewById(R.id.browser_close_button).performClick();
    assertTrue(sent().contains("InternalBrowserCloseRequestedAndroidEvent"));
  }

  @Test
  public void errorOverlayOnHostLookupOrOfflineAndBlankPageServedLocally() {
    post("ReadyWebEvent", "");
    WebView web = open("https://shop.example/a", "");
    View overlay = activity.findViewById(R.id.browser_error_overlay);
    WebViewClient client = shadowOf(web).getWebViewClient();
    client.onPageStarted(web, "https://shop.example/a", null);
    client.onReceivedError(web, WebViewClient.ERROR_TIMEOUT, "", "https://shop.example/a");
    // A timeout alone does not show the overlay; a failed host lookup does.
    assertEquals(View.INVISIBLE, overlay.getVisibility());
    client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "", "https://shop.example/a");
    assertEquals(View.VISIBLE, overlay.getVisibility());
    assertEquals(View.INVISIBLE, activity.findViewById(R.id.browser_create_order_button).getVisibility());
    // After a host lookup error, the browser loads the blank page served by the local server.
    assertEquals(blank(), shadowOf(web).getLastLoadedUrl());

    client.onPageStarted(web, "https://shop.example/b", null);
    assertEquals(View.INVISIBLE, overlay.getVisibility());
    shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
        .setActiveNetworkInfo(null);
    EditText bar = activity.findViewById(R.id.browser_url_edit);
    bar.setText("https://shop.example/c");
    bar.onEditorAction(EditorInfo.IME_ACTION_DONE);
    assertEquals(View.VISIBLE, overlay.getVisibility());
    assertEquals(blank(), shadowOf(web).getLastLoadedUrl());
  }

  @Test
  public void closeReturnsToWebAppAndClearHistoryReplacesTheBrowser() {
    post("ReadyWebEvent", "");
    WebView first = open("https://shop.example/a", "");
    View browser = content();
    post("CloseBrowserRequestedWebEvent", "");
    assertSame(page, content());
    // Reopening after close reuses the same web view and container and loads the new URL in it.
    assertSame(first, open("https://shop.example/b", ""));
    assertSame(browser, content());
    assertEquals("https://shop.example/b", shadowOf(first).getLastLoadedUrl());
    WebView fresh = open("https://shop.example/c", ",\"clearHistory\":true");
    assertNotSame(first, fresh);
    // clearHistory makes a new web view, and the old one is sent to the blank page.
    assertEquals(blank(), shadowOf(first).getLastLoadedUrl());
    assertEquals("https://shop.example/c", shadowOf(fresh).getLastLoadedUrl());
  }

  @Test
  public void backKeyUsesBrowserHistoryFirstThenAsksThePage() {
    KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
    assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
    // Before ready, the back key is consumed but no GoBackAndroidEvent reaches the page.
    assertFalse(sent().contains("GoBackAndroidEvent"));
    post("ReadyWebEvent", "");
    WebView web = open("https://shop.example/a", "");
    shadowOf(web).setCanGoBack(true);
    activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
    // While the browser can go back, the back key moves through its history and the page is not
    // told.
    assertEquals(1, shadowOf(web).getGoBackInvocations());
    assertFalse(sent().contains("GoBackAndroidEvent"));
    shadowOf(web).setCanGoBack(false);
    activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
    assertTrue(sent().contains("GoBackAndroidEvent"));
    post("CloseBrowserRequestedWebEvent", "");
    // Clears the last script so the check below sees only a GoBackAndroidEvent sent after the
    // close.
    page.evaluateJavascript("", null);
    shadowOf(web).setCanGoBack(true);
    activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
    // After close the browser's history is ignored, even though it could go back.
    assertEquals(1, shadowOf(web).getGoBackInvocations());
    assertTrue(sent().contains("GoBackAndroidEvent"));
  }
}
