// Small working replacement for the greenrobot EventBus subscriber annotation under the names the app calls.
package org.greenrobot.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a public one-argument method as a subscriber for its parameter's type. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface o {
  ThreadMode threadMode() default ThreadMode.POSTING;
}
