// Small working replacement for the greenrobot EventBus builder under the names the app calls.
package org.greenrobot.eventbus;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Builds an {@link EventBus}. */
public class EventBusBuilder {
  private boolean logNoSubscriber = true;
  private ExecutorService executor;

  EventBusBuilder() {}

  /** Whether a post that no subscriber takes is logged (default true). */
  public EventBusBuilder a(boolean logNoSubscriber) {
    this.logNoSubscriber = logNoSubscriber;
    return this;
  }

  /** The executor for ASYNC and BACKGROUND delivery (default a cached thread pool). */
  public EventBusBuilder executorService(ExecutorService executor) {
    this.executor = executor;
    return this;
  }

  public EventBus a() {
    return new EventBus(logNoSubscriber, executor != null ? executor : Executors.newCachedThreadPool());
  }
}
