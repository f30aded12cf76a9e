/*
 * Declares a single method that takes an App instance to inject.
 */
package ru.torronor.torronor.megafon.app.application;

public interface App_GeneratedInjector {
  void injectApp(App app);
}
