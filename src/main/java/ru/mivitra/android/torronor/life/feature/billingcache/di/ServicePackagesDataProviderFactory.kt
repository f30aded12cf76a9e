/*
 * Creates the database-backed implementation of ServicePackagesDataProvider and resolves its two
 * constructor arguments from Koin.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.di

import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.android.torronor.life.feature.billingcache.provider.db.mlpc.DbServicePackagesDataProvider
import ru.mivitra.android.torronor.life.feature.billingcache.provider.mlpc.ServicePackagesDataProvider

/**
 * Фабрика создания [ServicePackagesDataProvider]
 */
internal class ServicePackagesDataProviderFactory(
    private val thisModule: ModuleDefinition
) : Lambda<ServicePackagesDataProvider>(1), (ParameterList) -> ServicePackagesDataProvider {

    override fun invoke(params: ParameterList): ServicePackagesDataProvider {
        // The module captured at registration is used only now, at creation time, so the
        // dependencies need to exist by the first request, not when the definition is added.
        return DbServicePackagesDataProvider(
            thisModule.get(),
            thisModule.get()
        )
    }
}
