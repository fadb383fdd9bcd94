// Small working replacement for the greenrobot EventBus under the names the app calls.
package org.greenrobot.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

/**
 * Delivers posted events to registered subscribers' public one-argument methods marked {@link o}
 * whose parameter type is the event's class or one of its supertypes or interfaces. Safe to
 * register and post from any thread.
 */
public class e_2 {
  private static final String TAG = "EventBus";

  private final boolean logNoSubscriber;
  private final ExecutorService executor;
  private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();
  private final List<Object> subscribers = new ArrayList<>();
  private volatile Handler mainHandler;

  e_2(boolean logNoSubscriber, ExecutorService executor) {
    this.logNoSubscriber = logNoSubscriber;
    this.executor = executor;
  }

  /** Registers every subscriber method of {@code subscriber}; registering it again does nothing. */
  public void b(Object subscriber) {
    List<Subscription> found = new ArrayList<>();
    for (Method method : subscriber.getClass().getMethods()) {
      o mark = method.getAnnotation(o.class);
      if (mark == null || method.isBridge()) {
        continue;
      }
      if (method.getParameterTypes().length != 1) {
        throw new IllegalArgumentException(
            "Subscriber method must take one argument: " + method);
      }
      method.setAccessible(true);
      found.add(new Subscription(subscriber, method, mark.threadMode()));
    }
    synchronized (subscribers) {
      for (Object known : subscribers) {
        if (known == subscriber) {
          return;
        }
      }
      subscribers.add(subscriber);
      subscriptions.addAll(found);
    }
  }

  /** Unregisters {@code subscriber}: none of its methods is called for later posts. */
  public void c(Object subscriber) {
    synchronized (subscribers) {
      if (subscribers.removeIf(known -> known == subscriber)) {
        subscriptions.removeIf(s -> s.subscriber == subscriber);
      }
    }
  }

  /** Posts {@code event} to every matching subscriber method. */
  public void a(Object event) {
    Class<?> type = event.getClass();
    boolean delivered = false;
    for (Subscription s : subscriptions) {
      if (s.method.getParameterTypes()[0].isAssignableFrom(type)) {
        delivered = true;
        deliver(s, event);
      }
    }
    if (!delivered && logNoSubscriber) {
      Log.d(TAG, "No subscribers registered for event " + type.getName());
    }
  }

  private void deliver(final Subscription s, final Object event) {
    Runnable call = new Runnable() {
      @Override
      public void run() {
        invoke(s, event);
      }
    };
    switch (s.threadMode) {
      case MAIN:
        if (isMainThread()) {
          call.run();
        } else {
          mainHandler().post(call);
        }
        break;
      case ASYNC:
        executor.execute(call);
        break;
      case BACKGROUND:
        if (isMainThread()) {
          executor.execute(call);
        } else {
          call.run();
        }
        break;
      default:
        call.run();
    }
  }

  private void invoke(Subscription s, Object event) {
    try {
      s.method.invoke(s.subscriber, event);
    } catch (InvocationTargetException e) {
      Log.e(TAG, "Subscriber " + s.method + " threw on " + event.getClass().getName(),
          e.getCause());
    } catch (IllegalAccessException e) {
      Log.e(TAG, "Cannot call subscriber " + s.method, e);
    }
  }

  private static boolean isMainThread() {
    Looper main = Looper.getMainLooper();
    return main != null && main.getThread() == Thread.currentThread();
  }

  private Handler mainHandler() {
    Handler handler = mainHandler;
    if (handler == null) {
      handler = new Handler(Looper.getMainLooper());
      mainHandler = handler;
    }
    return handler;
  }

  private static final class Subscription {
    final Object subscriber;
    final Method method;
    final ThreadMode threadMode;

    Subscription(Object subscriber, Method method, ThreadMode threadMode) {
      this.subscriber = subscriber;
      this.method = method;
      this.threadMode = threadMode;
    }
  }
}
