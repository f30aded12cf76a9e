/*
 * Builds the database-backed ExpensesPackagesDataProvider for Koin and takes both constructor
 * arguments from the container.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.di

import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.android.torronor.life.feature.billingcache.provider.db.mlpc.DbExpensesPackagesDataProvider
import ru.mivitra.android.torronor.life.feature.billingcache.provider.mlpc.ExpensesPackagesDataProvider

/**
 * Фабрика создания [ExpensesPackagesDataProvider]
 */
internal class ExpensesPackagesDataProviderFactory(
    private val thisModule: ModuleDefinition
) : Lambda<ExpensesPackagesDataProvider>(1), (ParameterList) -> ExpensesPackagesDataProvider {

    override fun invoke(params: ParameterList): ExpensesPackagesDataProvider {
        // Each get() resolves the type inferred from the constructor parameter it fills, so both
        // dependency types must be registered in the container, or creation fails on the first
        // request.
        return DbExpensesPackagesDataProvider(
            thisModule.get(),
            thisModule.get()
        )
    }
}
