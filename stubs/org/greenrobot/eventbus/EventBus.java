// Small working replacement for the greenrobot EventBus class under the names the app calls.
package org.greenrobot.eventbus;

import java.util.concurrent.ExecutorService;

/** The event bus the app builds; all behaviour lives in {@link e_2}. */
public class EventBus extends e_2 {
  EventBus(boolean logNoSubscriber, ExecutorService executor) {
    super(logNoSubscriber, executor);
  }

  /** A builder for a new bus. */
  public static EventBusBuilder a() {
    return new EventBusBuilder();
  }
}
