package ru.torronor.torronor.megafon.calls.worker

import android.app.Application
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

/** Builds CallsLoggerWorker with the Application it needs; leaves other workers to the next factory. */
class CallsLoggerWorkerFactory(private val application: Application) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? = when (workerClassName) {
        CallsLoggerWorker::class.java.name -> CallsLoggerWorker(application, workerParameters)
        else -> null
    }
}
