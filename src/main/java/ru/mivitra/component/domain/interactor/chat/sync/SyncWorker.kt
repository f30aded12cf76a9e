package ru.mivitra.component.domain.interactor.chat.sync

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters

/**
 * Abstract sync worker, reporting its done / retry / failed state through output data.
 */
abstract class SyncWorker(appContext: Context, workerParams: WorkerParameters) :
    RxWorker(appContext, workerParams) {

    companion object {
        const val DATA_TAG_NEED_RETRY = "NEED_RETRY"
        const val DATA_TAG_RETRY_COUNT = "RETRY_COUNT"
        const val DATA_TAG_RETRY_TIMEOUT_MS = "RETRY_TIMEOUT_MS"
        const val DATA_TAG_SYNC_FAILED = "SYNC_FAILED"
    }

    /**
     * Shared by every sync* call, so values a subclass puts here before calling one of them reach
     * the result too.
     */
    protected val outputDataBuilder = Data.Builder()

    protected val outputData: Data
        get() = outputDataBuilder.build()

    /**
     * Absent on the first run, so the count starts at 0; read once, on first access.
     */
    protected val retryCount by lazy { inputData.getInt(DATA_TAG_RETRY_COUNT, 0) }
    protected val needRetry by lazy { inputData.getBoolean(DATA_TAG_NEED_RETRY, false) }
    protected val retryTimeoutMs by lazy { inputData.getLong(DATA_TAG_RETRY_TIMEOUT_MS, 0L) }

    /**
     * Called when sync is finished succesfully, all data is pulled.
     */
    open fun syncDone(): ListenableWorker.Result {
        // Always success, even for failure: the outcome travels in output data, which observers
        // read only from SUCCEEDED work.
        return ListenableWorker.Result.success(
            outputDataBuilder
                .putBoolean(DATA_TAG_SYNC_FAILED, false)
                .putBoolean(DATA_TAG_NEED_RETRY, false)
                .build()
        )
    }

    /**
     * Called when sync is not finished yet and must be continued after [getNextRetryTimeoutMs].
     */
    open fun syncRetry(): ListenableWorker.Result {
        // Reported as success instead of Result.retry(), so the next run is scheduled by whoever
        // reads NEED_RETRY from the output.
        return ListenableWorker.Result.success(
            outputDataBuilder
                .putBoolean(DATA_TAG_SYNC_FAILED, false)
                .putBoolean(DATA_TAG_NEED_RETRY, true)
                .putInt(DATA_TAG_RETRY_COUNT, retryCount + 1)
                .putLong(DATA_TAG_RETRY_TIMEOUT_MS, getNextRetryTimeoutMs())
                .putAll(inputData)
                .build()
        )
    }

    /**
     * Called when synchronization this worker responds for has failed.
     */
    open fun syncFailed(): ListenableWorker.Result {
        return ListenableWorker.Result.success(
            outputDataBuilder
                .putBoolean(DATA_TAG_SYNC_FAILED, true)
                .putBoolean(DATA_TAG_NEED_RETRY, false)
                .build()
        )
    }

    /**
     * Returns how long successor should wait before retry. Default value is initial value.
     * Successors can override this method and implement their own retry timeout calculation.
     * @return Delay in milliseconds which must elapse before next attempt.
     */
    open fun getNextRetryTimeoutMs(): Long {
        // Fixed 1500 ms whatever retryCount is, unless overridden.
        return 1500L
    }
}
