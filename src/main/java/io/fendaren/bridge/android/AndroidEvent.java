package io.fendaren.bridge.android;

/**
 * Declares no methods. Marks the events sent from the native side to the web app; the event classes
 * here implement it alongside extending BridgeEvent.
 */
public interface AndroidEvent {}
