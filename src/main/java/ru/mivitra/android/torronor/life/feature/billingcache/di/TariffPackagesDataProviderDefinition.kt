/*
 * Declares TariffPackagesDataProvider in a Koin module as one shared instance, created lazily
 * through TariffPackagesDataProviderFactory.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.di

import kotlin.jvm.internal.Lambda

import org.koin.dsl.context.ModuleDefinition
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Kind

import ru.mivitra.android.torronor.life.feature.billingcache.provider.mlpc.TariffPackagesDataProvider

/**
 * Определение [TariffPackagesDataProvider]. Создаем инастанс-синглтон
 */
internal object TariffPackagesDataProviderDefinition : Lambda<Unit>(1),
    (ModuleDefinition) -> Unit {

    override fun invoke(module: ModuleDefinition) {
        val definition = BeanDefinition(
            "",
            TariffPackagesDataProvider::class,
            kind = Kind.Single,
            isEager = false,
            allowOverride = false,
            definition = TariffPackagesDataProviderFactory(module)
        )
        // Where this definition sits among the others does not matter for resolving dependencies,
        // because the factory resolves them only when the instance is first requested.
        module.definitions.add(definition)
    }
}
