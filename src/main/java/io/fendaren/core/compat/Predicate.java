/*
 * Single-method test on one value, usable as a lambda, with default combinators for
 * short-circuiting logical AND and negation.
 */
package io.fendaren.core.compat;

import java.util.Objects;

@FunctionalInterface
public interface Predicate<T> {

  boolean test(T value);

  default Predicate<T> and(Predicate<? super T> predicate) {
    Objects.requireNonNull(predicate);
    return t -> this.test(t) && predicate.test(t);
  }

  default Predicate<T> negate() {
    return t -> !this.test(t);
  }
}
