/*
 * Empties every table of the billing cache database when a session ends, running on the calling
 * thread.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.usecase

import ru.mivitra.android.torronor.life.feature.billingcache.db.BillingCacheDatabase

class BillingCacheOnDestroySessionSyncUseCase(
    private val db: BillingCacheDatabase
) : BillingCacheOnDestroySessionUseCase<Unit> {

    override fun invoke() {
        db.clearAllTables()
    }
}
