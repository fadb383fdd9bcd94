// Stand-in for the Firebase Cloud Messaging service base: not the real service; hands the Intents it is started with to onMessageReceived or onNewToken on a background thread.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseMessagingService extends Service {
  /** Starts with this action deliver a message (the Intent's extras are its data). */
  public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
  /** Starts with this action deliver a new device token in EXTRA_TOKEN. */
  public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
  public static final String EXTRA_TOKEN = "token";

  private ExecutorService executor;

  public void onMessageReceived(c_2 message) {
  }

  public void onNewToken(String token) {
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (intent == null) {
      stopSelf(startId);
      return START_NOT_STICKY;
    }
    synchronized (this) {
      if (executor == null) {
        executor = Executors.newSingleThreadExecutor();
      }
    }
    executor.execute(() -> {
      try {
        if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
          onNewToken(intent.getStringExtra(EXTRA_TOKEN));
        } else if (ACTION_RECEIVE.equals(intent.getAction())) {
          onMessageReceived(new c_2(intent));
        }
      } finally {
        stopSelf(startId);
      }
    });
    return START_NOT_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public void onDestroy() {
    synchronized (this) {
      if (executor != null) {
        executor.shutdown();
        executor = null;
      }
    }
    super.onDestroy();
  }
}
