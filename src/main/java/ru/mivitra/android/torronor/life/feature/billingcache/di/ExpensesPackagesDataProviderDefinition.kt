/*
 * Registers ExpensesPackagesDataProvider in a Koin module as a lazily built singleton and leaves
 * construction to ExpensesPackagesDataProviderFactory, which keeps the module so it can resolve
 * dependencies later.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.di

import kotlin.jvm.internal.Lambda

import org.koin.dsl.context.ModuleDefinition
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Kind

import ru.mivitra.android.torronor.life.feature.billingcache.provider.mlpc.ExpensesPackagesDataProvider

/**
 * Определение [ExpensesPackagesDataProvider]. Создаем инастанс-синглтон
 */
internal object ExpensesPackagesDataProviderDefinition : Lambda<Unit>(1),
    (ModuleDefinition) -> Unit {

    override fun invoke(module: ModuleDefinition) {
        val definition = BeanDefinition(
            "",
            ExpensesPackagesDataProvider::class,
            kind = Kind.Single,
            isEager = false,
            allowOverride = false,
            definition = ExpensesPackagesDataProviderFactory(module)
        )
        // Adding the definition creates nothing; it only records how to build the instance, and
        // the factory runs on the first lookup.
        module.definitions.add(definition)
    }
}
