/*
 * Downloads an update APK inside a WorkManager worker, reports its progress and hands the finished
 * file to the system installer. doWork registers a cancel receiver and starts a collector on
 * progressState. It then runs a blocking OkHttp call whose response body is wrapped by a network
 * interceptor, so progressListener sees bytes as they are read. The listener, the receiver and the
 * failure paths all write into progressState. The collector turns each state into a WorkManager
 * progress code and, while downloading, into a foreground notification.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.home.util.custom_update

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.home.util.custom_update.DownloadingUpdateState.Cancel
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.home.util.custom_update.DownloadingUpdateState.Downloading
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.home.util.custom_update.DownloadingUpdateState.Error
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.home.util.custom_update.DownloadingUpdateState.Inactive
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.home.util.custom_update.DownloadingUpdateState.Success
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs
import ru.torronor.torronor.megafon.utills.retrofit.BackendUrl

class UpdateAppWorkManager(val context: Context, private val workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {
    /**
     * Held so the cancel receiver can abort the request in flight; it stays null until doWork
     * builds the call.
     */
    private var call: Call? = null
    /**
     * Takes the URL from input data under KEY_DOWNLOAD_URL, falls back to BASE_URL when that key
     * is absent, and passes the result through BackendUrl.of.
     */
    private val request = Request.Builder()
        .url(
            BackendUrl.of(inputData.getString(KEY_DOWNLOAD_URL)
                ?: BASE_URL)
        ).build()
    /**
     * Kept as a builder so doWork can attach the progress interceptor before the client is built.
     */
    private val client = OkHttpClient.Builder()
    /**
     * Shared download state: the receiver, the progress listener and the failure paths in doWork
     * write to it, and the collector launched in doWork reads it.
     */
    var progressState =
        MutableStateFlow<DownloadingUpdateState>(DownloadingUpdateState.Inactive)
    /**
     * The collector runs in this separate scope, so cancelling it on a final state does not touch
     * the download running in doWork.
     */
    var scope = CoroutineScope(Dispatchers.IO)

    /**
     * One builder is reused for every foreground update; clearActions removes the cancel button
     * once the download has ended.
     */
    val notification =
        NotificationCompat.Builder(context, "update_app_channel_id")
            .apply {
                setSmallIcon(R.drawable.ic_download_file)
                setOngoing(true)
                setVibrate(longArrayOf(0))
                setPriority(NotificationCompat.PRIORITY_LOW)
                // The cancel button broadcasts INTENT_CANCEL_DOWNLOAD, which the receiver below
                // handles.
                addAction(
                    R.drawable.ic_default_cancel, context.getString(R.string.cancel_keyword),
                    PendingIntent.getBroadcast(
                        context,
                        0,
                        Intent(
                            INTENT_CANCEL_DOWNLOAD
                        ),
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        else
                            PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
                setContentIntent(
                    PendingIntent.getActivity(
                        context,
                        0,
                        Intent(context, MainActivity::class.java),
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        else
                            PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
            }
    private val preferences = SharedPrefs.getInstance(context)
    /**
     * Concatenates the prefix, the stored version and the extension, so a stored version "5" gives
     * "AppUpdate5.apk".
     */
    private val updateFileLocalUrl = UPDATE_FILE_NAME + preferences.lastNFVersion + ".apk"
    val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Publishes the cancel code at once and sets Cancel, so the failure paths keep that state
        // instead of writing Error. It then aborts the call, which makes execute or the body read
        // throw IOException, and unregisters itself.
        override fun onReceive(receiverContext: Context?, intent: Intent?) {
            if (intent?.action == INTENT_CANCEL_DOWNLOAD) {
                setProgressAsync(
                    workDataOf(
                        DOWNLOADING_CODE_KEY to UPDATE_CANCEL_STATUS
                    )
                )
                notification.clearActions()
                progressState.value = Cancel("Cancel downloading")
                call?.cancel()
                context.unregisterReceiver(this)
            }
        }
    }

    private val progressListener = object : ProgressListener {
        override fun update(bytesRead: Long, contentLength: Long, done: Boolean) {
            // Rounds bytes read over total length, so 512 of 2048 bytes gives 25; a new
            // Downloading state is set only when this percentage differs from the current
            // progress.
            val percentage = ((bytesRead.toFloat() / contentLength.toFloat()) * 100).roundToInt()
            if (done) {
                progressState.value = Success
                notification.clearActions()
            } else if (progressState.value.progress != percentage) {
                progressState.value = Downloading(percentage)
            }
        }
    }

    override suspend fun doWork(): Result {

        // Registered before the request starts, so a cancel tapped at any point can reach the
        // call.
        context.registerReceiver(receiver, IntentFilter(INTENT_CANCEL_DOWNLOAD))
        // прокидываем updates на notification и на UI
        scope.launch {
            // StateFlow collection is conflated, so states that arrive during the 250 ms delay
            // collapse into the latest one, which limits how often the notification is rebuilt.
            progressState.collect { state ->
                delay(250)
                setProgress(
                    workDataOf(
                        DOWNLOADING_CODE_KEY to state.statusCode
                    )
                )
                // Cancel, Error and Success are final: each clears the cancel action and cancels
                // scope, which ends this collector.
                when (state) {
                    is Downloading -> {
                        // Shows progress against UPDATE_SUCCESS_PERCENTAGE, for example "25/100"
                        // with the bar a quarter full.
                        setForegroundAsync(
                            ForegroundInfo(
                                DOWNLOAD_NOTIFICATION_ID,
                                notification
                                    .setContentTitle(context.getString(R.string.updating))
                                    .setContentText("${state.progress}/$UPDATE_SUCCESS_PERCENTAGE")
                                    .setProgress(
                                        UPDATE_SUCCESS_PERCENTAGE,
                                        state.progress,
                                        false
                                    )
                                    .build()
                            )
                        )
                    }

                    is Cancel -> {
                        notification.clearActions()
                        cancel()
                    }

                    is Error -> {
                        notification.clearActions()
                        cancel()
                    }

                    Inactive -> {}
                    Success -> {
                        notification.clearActions()
                        cancel()
                    }
                }
            }
        }

        val file =
            File(context.cacheDir, updateFileLocalUrl)
        // Deletes any leftover file with the same name, so the write below starts from an empty
        // file.
        if (file.exists()) file.delete()

        // Wraps each non-null body in DownloadProgressBody so that reading it reports to
        // progressListener; a response without a body passes through unchanged.
        client.addNetworkInterceptor { chain ->
            val originalResponse = chain.proceed(chain.request())
            originalResponse.body?.let {
                originalResponse.newBuilder()
                    .body(DownloadProgressBody(it, progressListener)).build()
            } ?: return@addNetworkInterceptor originalResponse
        }
        call = client.build().newCall(request)
        // скачиваем
        val response = try {
            // An IOException here, including one caused by the cancel receiver, fails the work
            // with its message after clearing the action and unregistering.
            call?.execute()
        } catch (e: IOException) {
            if (progressState.value !is Cancel) progressState.value = Error(e.message)
            notification.clearActions()
            unregisterReceiverSafely()
            return Result.failure(workDataOf(ERROR_MSG to e.localizedMessage))
        }

        val body = response?.body
        // A missing response, a missing body or a non-2xx status fails with a generic message; any
        // response is closed first to release its connection.
        if (response == null || body == null || !response.isSuccessful) {
            response?.close()
            progressState.value = Error("Unknown error")
            unregisterReceiverSafely()
            return Result.failure(workDataOf(ERROR_MSG to "Unknown error"))
        }
        // body.bytes() reads the whole body into memory, and progressListener receives its updates
        // during that read; the bytes are then written in one call. On a read failure the same
        // cleanup runs, and the failure becomes this block's value.
        val tempUri = withContext(Dispatchers.IO) {
            FileOutputStream(file).use { output ->
                try {
                    output.write(body.bytes())
                } catch (e: IOException) {
                    if (progressState.value !is Cancel) progressState.value = Error(e.message)
                    notification.clearActions()
                    unregisterReceiverSafely()
                    return@withContext Result.failure(workDataOf(ERROR_MSG to e.localizedMessage))
                }
            }
            // Reached only after a full write: it unregisters the receiver, flags the APK as
            // downloaded for MainActivity and opens the installer before reporting success.
            context.unregisterReceiver(receiver)
            MainActivity.isApkDownloaded = true
            installApk()
            // The output carries the file URI string under IMAGE_URI.
            Result.success(
                workDataOf(
                    IMAGE_URI to Uri.fromFile(file).toString()
                )
            )

        }
        return tempUri
    }

    /**
     * Builds the same cache path that doWork wrote. From Android N on it shares the file through
     * FileProvider with authority packageName.provider, and earlier versions get a plain file URI.
     * Any exception is swallowed, so the worker still returns success.
     */
    fun installApk() {
        val file = File(context.cacheDir, updateFileLocalUrl)
        try {
            val apkUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.provider",
                    file
                )
            } else {
                Uri.fromFile(file)
            }
            val install = Intent(Intent.ACTION_VIEW)
            install.setDataAndType(
                apkUri,
                "application/vnd.android.package-archive"
            )
            // The read grant lets the installer open the content URI, and NEW_TASK is required
            // because the activity is started from a non-activity context.
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(install)
        } catch (e: Exception) {
        }
    }

    /**
     * Used on the failure paths, where the cancel receiver may already have unregistered itself.
     */
    private fun unregisterReceiverSafely() {
        try {
            context.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            // receiver already unregistered itself on cancel
        }
    }

    /**
     * Shared keys and codes for callers that enqueue this worker and read its data; the status
     * codes are negative, one for each download state.
     */
    companion object {
        const val BASE_URL =
            "https://updates.example/download/app-release.apk"
        const val KEY_DOWNLOAD_URL = "KEY_DOWNLOAD_URL"
        const val DOWNLOAD_NOTIFICATION_ID = 1000
        const val DOWNLOAD_WORKER_NAME = "download_worker_name"
        const val INTENT_CANCEL_DOWNLOAD = "CANCEL_DOWNLOAD"
        const val IMAGE_URI = "imageURI"
        const val DOWNLOADING_CODE_KEY = "downloading_code_key"
        const val ERROR_MSG = "errorMessage"
        const val UPDATE_SUCCESS_PERCENTAGE = 100
        const val UPDATE_FILE_NAME = "AppUpdate"
        const val UPDATE_INACTIVE_STATUS = -1
        const val UPDATE_DOWNLOADING_STATUS = -2
        const val UPDATE_CANCEL_STATUS = -3
        const val UPDATE_ERROR_STATUS = -4
        const val UPDATE_SUCCESS_STATUS = -5
    }
}
