package ru.torronor.torronor.megafon.wallet.presentation.worker

import android.app.Application
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

/**
 * Creates LoadVendorsWorker with the application it needs; any other worker class gets null, so
 * App's DelegatingWorkerFactory passes it on to the next factory.
 */
class LoadVendorsWorkerFactory(
    private val application: Application,
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? =
        if (workerClassName == LoadVendorsWorker::class.java.name) {
            LoadVendorsWorker(application, workerParameters)
        } else {
            null
        }
}
