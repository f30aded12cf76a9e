package ru.torronor.torronor.megafon.push_service.fcm_service;

/**
 * Declares one method that takes a MarkAsReadReceiver instance to inject into.
 */
public interface MarkAsReadReceiver_GeneratedInjector {
  void injectMarkAsReadReceiver(MarkAsReadReceiver unsafeBroadcastReceiver);
}
