/*
 * Registers CategoryProvider in a Koin module as a lazily created singleton whose instance comes
 * from CategoryProviderFactory, which receives the same module.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.di

import kotlin.jvm.internal.Lambda

import org.koin.dsl.context.ModuleDefinition
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Kind

import ru.mivitra.android.torronor.life.feature.billingcache.provider.CategoryProvider

/**
 * Определение [CategoryProvider]. Создаем инастанс-синглтон
 */
internal object CategoryProviderDefinition : Lambda<Unit>(1),
    (ModuleDefinition) -> Unit {

    override fun invoke(module: ModuleDefinition) {
        // Kind.Single with isEager false builds one instance on the first request and then reuses
        // it; allowOverride false stops another definition for this type from replacing this one.
        val definition = BeanDefinition(
            "",
            CategoryProvider::class,
            kind = Kind.Single,
            isEager = false,
            allowOverride = false,
            definition = CategoryProviderFactory(module)
        )
        module.definitions.add(definition)
    }
}
