/*
 * Wraps the synchronous session-end cache clearing in a Completable, so the work runs only when
 * subscribed.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.usecase

import io.reactivex.Completable

class BillingCacheOnDestroySessionCompletableUseCase(
    private val syncUseCase: BillingCacheOnDestroySessionSyncUseCase
) : BillingCacheOnDestroySessionUseCase<Completable> {

    /**
     * Each subscription calls syncUseCase again, and an exception it throws reaches subscribers as
     * onError.
     */
    override fun invoke(): Completable =
        Completable.fromAction { syncUseCase() }
}
