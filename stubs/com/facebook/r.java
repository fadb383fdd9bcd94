// Stand-in for the Facebook callback manager: not the real SDK; hands an activity result to the handler registered under its request code.
package com.facebook;

import android.content.Intent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public interface r {
  /** Whether a registered handler took the result. */
  boolean onActivityResult(int requestCode, int resultCode, Intent data);

  interface ResultHandler {
    boolean onActivityResult(int resultCode, Intent data);
  }

  final class a_2 {
    private a_2() {
    }

    /** A new callback manager. */
    public static r a() {
      return new Registry();
    }
  }

  final class Registry implements r {
    private final Map<Integer, ResultHandler> handlers = new ConcurrentHashMap<>();

    public void register(int requestCode, ResultHandler handler) {
      handlers.put(requestCode, handler);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
      ResultHandler handler = handlers.get(requestCode);
      return handler != null && handler.onActivityResult(resultCode, data);
    }
  }
}
