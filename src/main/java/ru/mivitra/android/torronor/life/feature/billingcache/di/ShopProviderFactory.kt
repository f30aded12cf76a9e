/*
 * Builds a DbShopProvider over the BillingCacheDatabase taken from the Koin registry;
 * ShopProviderModule installs this factory as the ShopProvider definition.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.di

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import ru.mivitra.android.torronor.life.feature.billingcache.db.BillingCacheDatabase
import ru.mivitra.android.torronor.life.feature.billingcache.provider.ShopProvider
import ru.mivitra.android.torronor.life.feature.billingcache.provider.db.DbShopProvider

class ShopProviderFactory(private val module: ModuleDefinition): Function1<ParameterList,
    ShopProvider> {
  override fun invoke(it: ParameterList): ShopProvider {
    val parameters = emptyParameterDefinition()
    // The database is looked up each time this factory runs, but under a Single definition that
    // happens only once per Koin context.
    return DbShopProvider(module.koinContext.instanceRegistry.resolve<BillingCacheDatabase>(
        InstanceRequest("",
        BillingCacheDatabase::class, null, parameters)))
  }
}
