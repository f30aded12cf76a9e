/*
 * Declares a single read-only language id, held as a String.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.di

public interface MlpcLangIdInjector {
  public val langId: String
}
