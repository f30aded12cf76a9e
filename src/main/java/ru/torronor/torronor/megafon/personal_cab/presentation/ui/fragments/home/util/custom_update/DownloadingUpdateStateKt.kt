/*
 * Turns the update worker's WorkInfo LiveData into a suspending collection that reports running
 * progress and terminal outcomes through callbacks. The JvmName annotation fixes the Java-facing
 * class name for these top-level functions.
 */
@file:JvmName("DownloadingUpdateStateKt")

package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.home.util.custom_update

import androidx.lifecycle.asFlow
import androidx.work.WorkInfo
import androidx.work.WorkManager

/**
 * Suspends for as long as the flow is collected; a LiveData-backed flow does not complete after a
 * terminal state, so onWorkInfoEnded is the caller's signal to stop.
 */
suspend fun WorkManager.workInfoCollectAsFlow(
    onStateChange: (state: WorkInfo.State, progress: Int) -> Unit,
    onWorkInfoEnded: () -> Unit = {}
) {

    try {
        getWorkInfosForUniqueWorkLiveData("download_worker_name")
            .asFlow().collect { value ->
                val workInfo: WorkInfo = value.firstOrNull() ?: return@collect
                // Falls back to -1 when the worker has not yet published the key, for example just
                // after RUNNING begins.
                val stateProgress = workInfo.progress.getInt(
                    "downloading_code_key", -1
                )
                // ENQUEUED and BLOCKED fall to the else branch and report nothing.
                when (workInfo.state) {
                    WorkInfo.State.RUNNING -> {
                        onStateChange(workInfo.state, stateProgress)
                    }

                    WorkInfo.State.SUCCEEDED -> {
                        // Every terminal state reports progress -1 and then signals the end.
                        onStateChange(workInfo.state, -1)
                        onWorkInfoEnded()
                    }

                    WorkInfo.State.FAILED -> {
                        onStateChange(workInfo.state, -1)
                        onWorkInfoEnded()
                    }

                    WorkInfo.State.CANCELLED -> {
                        onStateChange(workInfo.state, -1)
                        onWorkInfoEnded()
                    }

                    else -> {}
                }
            }
    } catch (e: Exception) {
        // Collection stops silently on any failure
    }
}
