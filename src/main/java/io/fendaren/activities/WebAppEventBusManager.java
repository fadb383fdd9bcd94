package io.fendaren.activities;

import android.util.Log;

import io.fendaren.bridge.android.AndroidEvent;
import io.fendaren.bridge.android.NetworkConnectionStateChangedAndroidEvent;
import io.fendaren.bridge.web.ReadyWebEvent;

import java.util.LinkedList;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * Forwards Android events to the web application, buffering them
 * until the web view has been instantiated and reports it is ready.
 */
public class WebAppEventBusManager {
    private static final String TAG = "WebAppEventBusManager";
    private MainActivity mainActivity;
    /**
     * Both subscribers run on the main thread, so this unsynchronized queue is only touched there.
     */
    private LinkedList<AndroidEvent> eventList = new LinkedList();
    private boolean ready = false;

    public WebAppEventBusManager(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAndroidEvent(AndroidEvent androidEvent) {
        // Once the view exists and its page is ready, events go straight to it and bypass the queue.
        if (mainActivity.getWebAppView() != null && ready) {
            mainActivity.getWebAppView().dispatchEvent(androidEvent);
        } else if (!(androidEvent instanceof NetworkConnectionStateChangedAndroidEvent)) {
            // Network state changes are not buffered while the web app is not ready
            eventList.add(androidEvent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadyWebEvent(ReadyWebEvent ready) {
        if (mainActivity.getWebAppView() != null) {
            this.ready = true;
            // Dispatching messages that have been sent before web app was instantiated
            while (true) {
                // pollFirst returns null once the queue is empty, which ends the loop. Events
                // leave in the order they arrived.
                AndroidEvent message = eventList.pollFirst();
                if (message == null) {
                    return;
                }
                mainActivity.getWebAppView().dispatchEvent(message);
            }
        } else {
            // Buffered events stay queued while the view is missing.
            Log.e(TAG, "Expected web view to be instantiated");
        }
    }
}
