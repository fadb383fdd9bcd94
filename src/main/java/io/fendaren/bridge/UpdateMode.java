package io.fendaren.bridge;

/**
 * How an update is applied: {@code LAZY} at the next start, {@code MANDATORY} before the web app
 * may run.
 */
public enum UpdateMode {
  LAZY,
  MANDATORY
}
