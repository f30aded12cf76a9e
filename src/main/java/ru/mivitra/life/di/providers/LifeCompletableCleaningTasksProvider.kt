/*
 * Supplies the cleanup job as one Completable that runs the file manager's clear together with the
 * billing-cache on-destroy use case, for callers that ask through
 * CompletableCleaningTasksProvider.
 */
package ru.mivitra.life.di.providers

import io.reactivex.Completable
import ru.mivitra.android.torronor.life.feature.billingcache.usecase.BillingCacheOnDestroySessionUseCase
import ru.mivitra.cmp.filemanager.api.FileManager
import ru.mivitra.torronor.appbase.di.providers.CompletableCleaningTasksProvider
import ru.mivitra.torronor.appbase.interactors.CleaningTasks

/** Provides clearing task, which will do work, according to constructor parameters. */
class LifeCompletableCleaningTasksProvider(
    private val fileManager: FileManager,
    private val billingCacheOnDestroy: BillingCacheOnDestroySessionUseCase<out Completable>
) : CompletableCleaningTasksProvider {
    override fun provide(): CleaningTasks<Completable> = object : CleaningTasks<Completable> {
        // Both sources are obtained again on every invoke(); mergeArrayDelayError subscribes to
        // both at once and, if one fails, still waits for the other to finish before signalling
        // the error.
        override fun invoke(): Completable =
            Completable.mergeArrayDelayError(
                fileManager.clear(),
                billingCacheOnDestroy.invoke(),
            )
    }
}
