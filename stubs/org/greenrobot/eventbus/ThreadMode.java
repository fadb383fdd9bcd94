// Small working replacement for the greenrobot EventBus thread modes under the names the app calls.
package org.greenrobot.eventbus;

/** Where a subscriber method runs. */
public enum ThreadMode {
  /** On the posting thread, at once. */
  POSTING,
  /** On Android's main looper: at once when already there, else posted to it. */
  MAIN,
  /** Always on the bus's executor. */
  ASYNC,
  /** At once when posted off the main thread, else on the bus's executor. */
  BACKGROUND
}
