/*
 * Builds DbTariffPackagesDataProvider as the TariffPackagesDataProvider and fetches both of its
 * dependencies from the Koin container.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.di

import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.android.torronor.life.feature.billingcache.provider.db.mlpc.DbTariffPackagesDataProvider
import ru.mivitra.android.torronor.life.feature.billingcache.provider.mlpc.TariffPackagesDataProvider

/**
 * Фабрика создания [TariffPackagesDataProvider]
 */
internal class TariffPackagesDataProviderFactory(
    private val thisModule: ModuleDefinition
) : Lambda<TariffPackagesDataProvider>(1), (ParameterList) -> TariffPackagesDataProvider {

    override fun invoke(params: ParameterList): TariffPackagesDataProvider {
        // Each get() infers its type from the matching constructor parameter; if either type is
        // missing from the container, the lookup fails and no provider is created.
        return DbTariffPackagesDataProvider(
            thisModule.get(),
            thisModule.get()
        )
    }
}
