/*
 * Hosts the web app in a WebView and carries messages both ways. dispatchEvent serializes Android
 * events to JSON and fires them as window message events, while the injected WebAppBridge parses
 * page messages and posts web events to the EventBus. A chrome client handles file choosing and
 * geolocation by parking the page's callback, asking for Android permissions if needed, and
 * finishing once the activity forwards the reply back through this view. A view client keeps
 * localhost navigation in the view and hands other links to external apps.
 */
package io.fendaren.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.common.base.Joiner;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import io.fendaren.bridge.BridgeEvent;
import io.fendaren.bridge.android.AndroidEvent;
import io.fendaren.bridge.web.WebEvent;
import io.fendaren.core.util.Intents;
import io.fendaren.core.util.Permissions;

import org.greenrobot.eventbus.EventBus;

public class WebAppView extends WebView {
    private static final String TAG = "WebAppView";
    private EventBus eventBus;
    private WebAppChromeClient chromeClient;

    @SuppressLint("SetJavaScriptEnabled")
    public WebAppView(Activity activity, EventBus eventBus) {
        super(activity);

        setBackgroundColor(Color.WHITE);
        // Events received from the web page are posted to this bus
        this.eventBus = eventBus;

        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);

        setWebViewClient(new WebAppViewClient(activity));
        chromeClient = new WebAppChromeClient(activity);
        setWebChromeClient(chromeClient);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setGeolocationEnabled(true);

        // The bridge becomes window.WebAppBridge in page scripts, so the page calls
        // WebAppBridge.postMessage(json) to reach postMessage below.
        addJavascriptInterface(new WebAppBridge(), "WebAppBridge");
    }

    public void dispatchEvent(AndroidEvent androidEvent) {
        // This java type name is required for event deserialization logic
        ((BridgeEvent) androidEvent).setJavaType(androidEvent.getClass().getName());
        String json = new Gson().toJson(androidEvent);
        Log.d(TAG, "Sending event to WebApp " + json);

        // The Gson output is inserted as a JavaScript object literal and turned back into a string
        // by JSON.stringify, so listeners receive data as a JSON string.
        evaluateJavascript(String.format("window.dispatchEvent(new MessageEvent('message', {data: JSON.stringify(%s), origin: '%s'}))", json, "https://webapp.example"), null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == WebAppChromeClient.OPEN_FILE_DIALOG_RESULT_CODE) {
            chromeClient.onFileChosen(resultCode, data);
        }
    }

    /**
     * Both branches resume the pending request without reading grantResults: a storage reply
     * reopens the file dialog and a geolocation reply answers the stored prompt.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == WebAppChromeClient.STORAGE_RESULT_CODE) {
            chromeClient.openFileDialog();
        }
        if (requestCode == WebAppChromeClient.GEOLOCATION_RESULT_CODE) {
            chromeClient.detectGeolocation();
        }
    }

    public class WebAppBridge {
        @JavascriptInterface
        public void postMessage(String message) {
            Log.d(TAG, "Received an event from WebApp " + message);
            Gson gson = new Gson();
            try {
                // The message is parsed twice, first as BridgeEvent to read the class name, then
                // as that class. Only WebEvent subtypes are posted, and other classes are dropped
                // without a log.
                BridgeEvent bridgeEvent = gson.fromJson(message, BridgeEvent.class);
                Class type = Class.forName(bridgeEvent.getJavaType());
                if (WebEvent.class.isAssignableFrom(type)) {
                    eventBus.post(gson.fromJson(message, type));
                }
            } catch (JsonParseException | ClassNotFoundException e) {
                Log.e(TAG, "Deserialization failed for " + message, e);
            }
        }
    }

    /**
     * Holds at most one pending file request and one pending geolocation request, and a new prompt
     * overwrites the stored callback.
     */
    private static class WebAppChromeClient extends WebChromeClient {
        public static final int STORAGE_RESULT_CODE = 56785643;
        public static final int OPEN_FILE_DIALOG_RESULT_CODE = 73246578;
        public static final int GEOLOCATION_RESULT_CODE = 36457627;

        private Activity activity;
        private ValueCallback<Uri[]> filePathCallback;
        private FileChooserParams fileChooserParams;
        private FileDialog fileDialog;
        private GeolocationPermissions.Callback geolocationCallback;
        private String geolocationOrigin;

        public WebAppChromeClient(Activity activity) {
            this.activity = activity;
            this.fileDialog = new FileDialog(activity);
        }

        /**
         * Null reports that nothing was picked. Clearing both fields makes a repeated call a
         * no-op.
         */
        public void closeFileDialog(Uri uri) {
            if (filePathCallback != null) {
                if (uri != null) {
                    filePathCallback.onReceiveValue(new Uri[]{uri});
                } else {
                    filePathCallback.onReceiveValue(null);
                }
                filePathCallback = null;
                fileChooserParams = null;
            }
        }

        /**
         * Grants the stored origin without remembering the choice, then clears both fields so the
         * callback is used once.
         */
        public void detectGeolocation() {
            if (geolocationCallback != null) {
                // Allow access without retaining the decision
                geolocationCallback.invoke(geolocationOrigin, true, false);
                geolocationOrigin = null;
                geolocationCallback = null;
            }
        }

        public void onFileChosen(int resultCode, Intent data) {
            Uri uri = fileDialog.getResultUri(resultCode, data);
            Log.d(TAG, "File dialog result " + uri);
            closeFileDialog(uri);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            this.geolocationOrigin = origin;
            this.geolocationCallback = callback;
            // Without fine location the prompt stays pending until the GEOLOCATION_RESULT_CODE
            // permission reply arrives.
            if (Permissions.isGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                detectGeolocation();
            } else {
                Permissions.requestMissingPermissions(activity, GEOLOCATION_RESULT_CODE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            this.fileChooserParams = fileChooserParams;
            this.filePathCallback = filePathCallback;
            // With storage granted, a camera permission whose state is still unknown is requested
            // first; without storage, both are requested. Either reply resumes through
            // openFileDialog.
            if (Permissions.isGranted(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                if (Permissions.isUnknown(activity, Manifest.permission.CAMERA)) {
                    Permissions.requestMissingPermissions(activity, STORAGE_RESULT_CODE, Manifest.permission.CAMERA);
                } else {
                    openFileDialog();
                }
            } else {
                Permissions.requestMissingPermissions(activity, STORAGE_RESULT_CODE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
            }
            // Returning true means the app answers the page later through filePathCallback.
            return true;
        }

        public void openFileDialog() {
            String commaSeparatedMimeTypes = Joiner.on(",").join(fileChooserParams.getAcceptTypes());
            Intent intent = fileDialog.newIntent(commaSeparatedMimeTypes);
            if (intent != null) {
                activity.startActivityForResult(intent, OPEN_FILE_DIALOG_RESULT_CODE);
            } else {
                // With no intent available, the page is answered with null at once.
                closeFileDialog(null);
            }
        }
    }

    private static class WebAppViewClient extends WebViewClient {
        private Context context;

        public WebAppViewClient(Context context) {
            this.context = context;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri uri = request.getUrl();
            // Local pages stay in the web view, everything else opens externally
            if ("localhost".equals(uri.getHost())) {
                return false;
            }
            Intents.startActivityForExternalAppOrBrowser(context, uri);
            return true;
        }
    }
}
