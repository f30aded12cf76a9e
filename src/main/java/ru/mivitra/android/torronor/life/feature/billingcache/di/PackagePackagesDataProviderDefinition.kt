/*
 * Adds PackagePackagesDataProvider to a Koin module as a single shared instance, built on demand
 * by PackagePackagesDataProviderFactory.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.di

import kotlin.jvm.internal.Lambda

import org.koin.dsl.context.ModuleDefinition
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Kind

import ru.mivitra.android.torronor.life.feature.billingcache.provider.mlpc.PackagePackagesDataProvider

/**
 * Определение [PackagePackagesDataProvider]. Создаем инастанс-синглтон
 */
internal object PackagePackagesDataProviderDefinition : Lambda<Unit>(1),
    (ModuleDefinition) -> Unit {

    /**
     * Called with the module being assembled; the factory keeps that module so it can resolve
     * dependencies when the instance is first needed.
     */
    override fun invoke(module: ModuleDefinition) {
        // isEager false delays construction until the first lookup, and allowOverride false
        // forbids another definition from replacing this one.
        val definition = BeanDefinition(
            "",
            PackagePackagesDataProvider::class,
            kind = Kind.Single,
            isEager = false,
            allowOverride = false,
            definition = PackagePackagesDataProviderFactory(module)
        )
        module.definitions.add(definition)
    }
}
