/*
 * Builds the CategoryProvider that Koin hands out, backed by DbCategoryProvider.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.di

import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.android.torronor.life.feature.billingcache.provider.CategoryProvider
import ru.mivitra.android.torronor.life.feature.billingcache.provider.db.DbCategoryProvider

/**
 * Фабрика создания [CategoryProvider]
 */
internal class CategoryProviderFactory(
    private val thisModule: ModuleDefinition
) : Lambda<CategoryProvider>(1), (ParameterList) -> CategoryProvider {

    override fun invoke(params: ParameterList): CategoryProvider {
        // The db argument is resolved from the same Koin container by the declared parameter type,
        // so that dependency must be registered there, or building the singleton fails on the
        // first request.
        return DbCategoryProvider(db = thisModule.get())
    }
}
