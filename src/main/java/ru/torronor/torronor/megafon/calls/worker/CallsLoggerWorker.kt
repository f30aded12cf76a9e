/*
 * Sends one call-log record to the backend through WorkManager. makeRequest packs the call fields
 * into the request's input Data under the private keys below, and doWork reads them back with the
 * same keys. doWork then passes them to CallsRepository.sendLog, along with a bearer header built
 * from the EncryptedPrefs token and the stored device id. The worker does not enqueue itself, so
 * the caller must enqueue the returned request.
 */
package ru.torronor.torronor.megafon.calls.worker

import android.app.Application
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import ru.torronor.torronor.megafon.calls.data.models.CallsLogBody
import ru.torronor.torronor.megafon.calls.data.repository.CallsRepository
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class CallsLoggerWorker(
    application: Application, private val workerParameters: WorkerParameters
) : CoroutineWorker(
    application.applicationContext, workerParameters
) {

    /**
     * Each worker instance builds its own repository from the application context.
     */
    private val callsRepository = CallsRepository(application.applicationContext)

    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    companion object {
        const val WORKER_NAME = "Calls_Logger_Worker"

        // makeRequest writes under these keys and doWork reads under them, so a key renamed on one
        // side only makes doWork fall back to its defaults.
        private const val STATUS_CODE = "logger_status_code"
        private const val CALL_TYPE = "logger_call_type"
        private const val A_PHONE = "logger_a_phone"
        private const val B_PHONE = "logger_b_phone"
        private const val INIT_DATE = "logger_init_date"
        private const val DIRECTION = "logger_direction"
        private const val CONNECT_DURATION = "connect_duration"
        private const val TOTAL_DURATION = "total_duration"

        // Only builds the request and does not schedule it.
        fun makeRequest(
            statusCode: Int,
            callType: String,
            aPhone: String,
            bPhone: String,
            initDate: String,
            direction: String,
            connectDuration: Int,
            totalDuration: Int
        ): OneTimeWorkRequest {
            Log.d("logger_tag", "!!!!: $connectDuration")
            Log.d("logger_tag", "!!!!: $totalDuration")
            return OneTimeWorkRequestBuilder<CallsLoggerWorker>().setInputData(
                workDataOf(
                    STATUS_CODE to statusCode,
                    CALL_TYPE to callType,
                    A_PHONE to aPhone,
                    B_PHONE to bPhone,
                    INIT_DATE to initDate,
                    DIRECTION to direction,
                    CONNECT_DURATION to connectDuration,
                    TOTAL_DURATION to totalDuration
                )
            ).build()
        }
    }

    override suspend fun doWork(): Result {
        // A missing int key reads as -1 and a missing string reads as null, and both go unchanged
        // into CallsLogBody; for example, a request without connect_duration sends connectDuration
        // -1.
        val statusCode = workerParameters.inputData.getInt(STATUS_CODE, -1)
        val callType = workerParameters.inputData.getString(CALL_TYPE)
        val aPhone = workerParameters.inputData.getString(A_PHONE)
        val bPhone = workerParameters.inputData.getString(B_PHONE)
        val initDate = workerParameters.inputData.getString(INIT_DATE)
        val direction = workerParameters.inputData.getString(DIRECTION)
        val connectDuration = workerParameters.inputData.getInt(CONNECT_DURATION, -1)
        val totalDuration = workerParameters.inputData.getInt(TOTAL_DURATION, -1)
        // The token is interpolated as is, so a null token becomes the text "bearer null". A null
        // device id is sent as an empty string.
        callsRepository.sendLog(
            "bearer ${encryptedPrefs.token}",
            encryptedPrefs.deviceId.orEmpty(),
            CallsLogBody(
                statusCode,
                callType,
                aPhone,
                bPhone,
                initDate,
                direction,
                connectDuration,
                totalDuration
            )
        )
        // Success is reported once sendLog returns. An exception thrown out of doWork is treated
        // by CoroutineWorker as a failure.
        return Result.success()
    }
}
