/*
 * Empty marker interface; the event classes implement it to tag themselves as web events.
 */
package io.fendaren.bridge.web;

public interface WebEvent {}
