/*
 * Marks billing cache session-end cleanup as a kind of OnDestroySessionUseCase.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.usecase

interface BillingCacheOnDestroySessionUseCase<R> : OnDestroySessionUseCase<R>
