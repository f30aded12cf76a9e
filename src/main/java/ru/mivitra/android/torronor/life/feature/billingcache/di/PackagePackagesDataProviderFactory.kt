/*
 * Produces the DbPackagePackagesDataProvider that backs PackagePackagesDataProvider and takes both
 * of its dependencies from the Koin container.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.di

import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.android.torronor.life.feature.billingcache.provider.db.mlpc.DbPackagePackagesDataProvider
import ru.mivitra.android.torronor.life.feature.billingcache.provider.mlpc.PackagePackagesDataProvider

/**
 * Фабрика создания [PackagePackagesDataProvider]
 */
internal class PackagePackagesDataProviderFactory(
    private val thisModule: ModuleDefinition
) : Lambda<PackagePackagesDataProvider>(1), (ParameterList) -> PackagePackagesDataProvider {

    override fun invoke(params: ParameterList): PackagePackagesDataProvider {
        // Since the definition is a singleton, this normally runs once per container; both
        // arguments are looked up by their inferred parameter types and must be defined there.
        return DbPackagePackagesDataProvider(
            thisModule.get(),
            thisModule.get()
        )
    }
}
