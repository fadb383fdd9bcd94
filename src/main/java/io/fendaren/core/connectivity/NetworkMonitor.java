package io.fendaren.core.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import io.fendaren.bridge.android.NetworkConnectionStateChangedAndroidEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Tracks active network connectivity.
 * <p/>
 * Posts the current connectivity state to the event bus whenever
 * a connectivity change is broadcast.
 */
public final class NetworkMonitor {

    /**
     * The context
     */
    private Context context;

    /**
     * The broadcast receiver which detects network connectivity changes
     */
    private NetworkMonitorBroadcastReceiver receiver;

    /**
     * The event bus
     */
    private EventBus eventBus;

    /**
     * Is the receiver registered?
     */
    private boolean isRegistered = false;

    /**
     * Create a new network monitor.
     *
     * @param context The context
     * @param eventBus The event bus
     */
    public NetworkMonitor(Context context, EventBus eventBus) {
        this.context = context;
        this.eventBus = eventBus;
        this.receiver = new NetworkMonitorBroadcastReceiver();
    }

    /**
     * Checks whether the device currently is connected to a network.
     *
     * @return True if connected; otherwise false
     */
    public boolean isNetworkConnected() {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();

        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    /**
     * Notify the event bus of current connectivity state.
     */
    public void notifyConnected() {
        NetworkConnectionStateChangedAndroidEvent event = new NetworkConnectionStateChangedAndroidEvent();
        event.setNetworkConnected(isNetworkConnected());

        eventBus.post(event);
    }

    /**
     * Start the network monitor.
     */
    public void start() {
        if (!isRegistered) {
            try {
                context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                isRegistered = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stop the network monitor.
     */
    public void stop() {
        if (isRegistered) {
            isRegistered = false;

            try {
                context.unregisterReceiver(receiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Broadcast receiver which listens to network connectivity changes.
     */
    private class NetworkMonitorBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            notifyConnected();
        }

    }

}
