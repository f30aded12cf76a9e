/*
 * Builds a DbWalletEventProvider on top of the BillingCacheDatabase looked up in the Koin
 * registry; EventProviderModule registers this factory as the definition for EventProvider.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.di

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import ru.mivitra.android.torronor.life.feature.billingcache.db.BillingCacheDatabase
import ru.mivitra.android.torronor.life.feature.billingcache.provider.EventProvider
import ru.mivitra.android.torronor.life.feature.billingcache.provider.db.DbWalletEventProvider

class EventProviderFactory(private val module: ModuleDefinition): Function1<ParameterList,
    EventProvider> {
  override fun invoke(it: ParameterList): EventProvider {
    val parameters = emptyParameterDefinition()
    // The database is resolved when this runs, not when the factory is constructed, so it only has
    // to be registered in the module's Koin context before the first EventProvider request.
    return DbWalletEventProvider(module.koinContext.instanceRegistry.resolve<BillingCacheDatabase>(
        InstanceRequest("",
        BillingCacheDatabase::class, null,
        parameters)))
  }
}
