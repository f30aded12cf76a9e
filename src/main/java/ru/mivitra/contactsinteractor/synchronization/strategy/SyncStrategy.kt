/*
 * Declares the three-step contact sync contract and picks its implementation from configuration,
 * with Koin supplying the dependencies.
 */
package ru.mivitra.contactsinteractor.synchronization.strategy

import io.reactivex.Single

import org.koin.standalone.KoinComponent
import org.koin.standalone.get

import ru.mivitra.contactsinteractor.config.ContactsSyncConfig
import ru.mivitra.contactsinteractor.synchronization.dto.SyncBatchDto

interface SyncStrategy {
    fun push(batch: SyncBatchDto): Single<SyncBatchDto>
    fun pull(batch: SyncBatchDto): Single<SyncBatchDto>
    fun process(batch: SyncBatchDto): Single<SyncBatchDto>

    companion object : KoinComponent {
        // The config defaults to the ContactsSyncConfig registered in Koin. The chosen strategy's
        // service, DAO and history index provider are also resolved from Koin, so every call
        // builds a new instance.
        fun provide(syncConfig: ContactsSyncConfig = get()): SyncStrategy {
            return when (syncConfig.syncStrategy) {
                // CORPORATE_MESSENGER selects AdSyncStrategy, and every other strategy value falls
                // back to LifeSyncStrategy.
                ContactSyncStrategy.CORPORATE_MESSENGER ->
                    AdSyncStrategy(
                        contactService = get(),
                        syncDao = get(),
                        hindProvider = get()
                    )

                else ->
                    LifeSyncStrategy(
                        contactService = get(),
                        syncDao = get(),
                        hindProvider = get()
                    )
            }
        }
    }
}
