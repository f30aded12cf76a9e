/*
 * Koin factory that resolves a FileManager and a Completable-based
 * BillingCacheOnDestroySessionUseCase from the module and combines them into a
 * LifeCompletableCleaningTasksProvider, returned as the base CompletableCleaningTasksProvider; the
 * parameters are unused.
 */
package ru.mivitra.life.di

import io.reactivex.Completable
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.android.torronor.life.feature.billingcache.usecase.BillingCacheOnDestroySessionUseCase
import ru.mivitra.cmp.filemanager.api.FileManager
import ru.mivitra.life.di.providers.LifeCompletableCleaningTasksProvider
import ru.mivitra.torronor.appbase.di.providers.CompletableCleaningTasksProvider

/**
 * Фабрика создания LifeCompletableCleaningTasksProvider
 */
internal class CompletableCleaningTasksProviderFactory(
    private val module: ModuleDefinition,
) : (ParameterList) -> CompletableCleaningTasksProvider {
    override fun invoke(parameters: ParameterList): CompletableCleaningTasksProvider {
        // Both dependencies are resolved on every invoke, so a missing definition makes this call
        // fail before the provider is built.
        val fileManager = module.get<FileManager>()
        val billingCacheOnDestroySessionUseCase = module.get<BillingCacheOnDestroySessionUseCase<Completable>>()
        return LifeCompletableCleaningTasksProvider(
            fileManager = fileManager,
            billingCacheOnDestroy = billingCacheOnDestroySessionUseCase,
        )
    }
}
