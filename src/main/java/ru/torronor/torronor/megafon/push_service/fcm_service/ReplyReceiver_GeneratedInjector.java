package ru.torronor.torronor.megafon.push_service.fcm_service;

/**
 * Declares one method that takes a ReplyReceiver instance to inject into.
 */
public interface ReplyReceiver_GeneratedInjector {
  void injectReplyReceiver(ReplyReceiver unsafeBroadcastReceiver);
}
