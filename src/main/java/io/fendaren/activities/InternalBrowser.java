package io.fendaren.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import io.fendaren.R;
import io.fendaren.core.connectivity.NetworkMonitor;
import io.fendaren.core.util.Keyboards;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Handles internal browsing.
 */
abstract class InternalBrowser {
  private NetworkMonitor networkMonitor;
  private View layout;
  private WebView webView;
  private EditText urlEdit;
  private Button createOrderButton;
  private ProgressBar progressBar;
  private View errorOverlay;
  private ObjectAnimator progressAnim;
  /**
   * Last URL that started loading. Reload and order creation read it, possibly after further
   * navigation.
   */
  private AtomicReference<String> currentHrefRef = new AtomicReference<>();

  /**
   * Constructs a {@link io.fendaren.activities.InternalBrowser} instance.
   *
   * @param activity the anchor activity.
   * @param networkMonitor an instance of {@link NetworkMonitor} to use.
   */
  @SuppressLint("SetJavaScriptEnabled")
  public InternalBrowser(Activity activity, NetworkMonitor networkMonitor) {
    this.networkMonitor = networkMonitor;

    // Inflated without a parent; the caller attaches it through getView().
    layout = activity.getLayoutInflater().inflate(R.layout.layout_internal_browser, null, false);
    webView = layout.findViewById(R.id.browser_web_view);
    urlEdit = layout.findViewById(R.id.browser_url_edit);
    createOrderButton = layout.findViewById(R.id.browser_create_order_button);
    progressBar = layout.findViewById(R.id.browser_progress_bar);
    errorOverlay = layout.findViewById(R.id.browser_error_overlay);

    // One animator is reused for every progress update. With a single value it animates from the
    // bar's current progress to that value over 300 ms.
    progressAnim = ObjectAnimator.ofInt(progressBar, "progress", 0)
        .setDuration(300);
    // Hidden until the first page starts loading, so no empty web view is shown.
    webView.setVisibility(View.INVISIBLE);
    errorOverlay.setVisibility(View.INVISIBLE);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        currentHrefRef.set(url);
        if ("about:blank".equals(url) || "localhost".equals(Uri.parse(url).getHost())) {
          // Blank and local pages show no URL and offer no order creation.
          urlEdit.setText("");
          createOrderButton.setVisibility(View.INVISIBLE);
        } else {
          urlEdit.setText(url);
          createOrderButton.setVisibility(View.VISIBLE);
        }
        errorOverlay.setVisibility(View.INVISIBLE);
        webView.setVisibility(View.VISIBLE);
      }
      @Override
      public void onReceivedError(WebView webView, int errorCode, String description,
          String failingUrl) {
        if (errorCode == ERROR_HOST_LOOKUP) {
          // This is the case when we are offline, or the host cannot be found.
          errorOverlay.setVisibility(View.VISIBLE);
          createOrderButton.setVisibility(View.INVISIBLE);
          // Goes through loadUrl, so while still offline this only shows the overlay again.
          loadUrl("about:blank");
        }
      }
    });

    // Reload calls the web view directly, skipping the network check and handleBeforeUrlLoading.
    layout.findViewById(R.id.browser_reload_button)
        .setOnClickListener(v -> webView.loadUrl(currentHrefRef.get()));
    layout.findViewById(R.id.browser_close_button).setOnClickListener(v -> handleCloseButtonClick());
    // The href is read when the script result arrives, not when the button is pressed. For
    // example, a five-character result "abc" in quotes becomes abc.
    createOrderButton.setOnClickListener(v -> webView.evaluateJavascript(
        // Returns the escaped page HTML with scripts and styles removed from a copy of the document.
        "(function(document){" +
            "Array.prototype.slice.call(document.querySelectorAll('script,style'))" +
            ".forEach(function(node){if(node.parentNode){" +
            "node.parentNode.removeChild(node);}});" +
        "return escape(document.documentElement.outerHTML);}" +
        "(document.cloneNode(true)));",
        // The result is a JSON string literal; strip its surrounding quotes.
        result -> handleItemRequestedButtonClick(currentHrefRef.get(),
            (result.length() > 2) ? result.substring(1, result.length() - 1) : result)));
    urlEdit.setOnEditorActionListener((textView, actionId, keyEvent) -> {
      // Fires on the keyboard's Done action or on an Enter key. keyEvent is null for IME actions,
      // hence the null check.
      if (actionId == EditorInfo.IME_ACTION_DONE ||
          (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
        String text = urlEdit.getText().toString();
        // For example, "fendaren.io" parses with no scheme, so it becomes a search with q=fendaren.io.
        Uri uri = Uri.parse(text);

        if (uri.getScheme() == null) {
          // Text without a scheme is treated as a search query.
          uri = Uri.parse("https://www.google.com/search").buildUpon()
              .appendQueryParameter("q", text)
              .build();
        }

        // Goes through loadUrl, so input entered while offline shows the error overlay instead.
        loadUrl(uri.toString());
        Keyboards.hideSoftKeyboard(activity);
        // Returning true consumes the action; other editor actions fall through to default
        // handling.
        return true;
      }
      return false;
    });
    progressAnim.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Resetting at 100 empties the bar once a load completes, so the next page's updates start
        // from 0.
        if (progressBar.getProgress() == 100) {
          progressBar.setProgress(0);
        }
      }
    });
    webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        progressAnim.setIntValues(newProgress);
        progressAnim.start();
      }
    });
  }

  /**
   * Checks whether back navigation is possible.
   * @return true if back navigation is possible, false otherwise.
   */
  public boolean canGoBack() {
    return webView.canGoBack();
  }

  /**
   * Return the view associated with this browser.
   *
   * @return the view associated with this browser.
   */
  public View getView() {
    return layout;
  }

  /**
   * Navigate back.
   */
  public void goBack() {
    webView.goBack();
  }

  /**
   * Asynchronously loads the specified URL in a web view.
   *
   * @param url the URL to load.
   */
  public void loadUrl(String url) {
    // Offline loads are not queued. The overlay stays until a later load reaches onPageStarted.
    if (networkMonitor.isNetworkConnected()) {
      webView.loadUrl(handleBeforeUrlLoading(url));
    } else {
      errorOverlay.setVisibility(View.VISIBLE);
      createOrderButton.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Hook for subclasses to rewrite a URL before it loads; by default the URL is returned
   * unchanged. It is not applied on reload.
   */
  protected String handleBeforeUrlLoading(String url) {
    return url;
  }

  /**
   * Handles the close button click.
   */
  protected abstract void handleCloseButtonClick();

  /**
   * Handles the "create order" button  click.
   * @param href the page HREF to use.
   * @param html the HTML of the page the user requested to create an order for.
   */
  protected abstract void handleItemRequestedButtonClick(String href, String html);
}
