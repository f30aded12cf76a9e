/*
 * Drives the update-download UI from WorkInfo emissions. Only the first entry is read: its state
 * picks the branch, and while running its progress code under downloading_code_key picks the UI.
 * Downloading shows the progress bar and hides the update button. Every other known code and any
 * finished state reset the adapter to UPDATE_INACTIVE_STATUS, hide the bar and show the button.
 * All of these except the inactive code also cancel all work.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.home

import android.view.View

import androidx.work.WorkInfo

import kotlinx.coroutines.flow.FlowCollector
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.home.util.custom_update.UpdateAppWorkManager.Companion.UPDATE_CANCEL_STATUS
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.home.util.custom_update.UpdateAppWorkManager.Companion.UPDATE_DOWNLOADING_STATUS
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.home.util.custom_update.UpdateAppWorkManager.Companion.UPDATE_ERROR_STATUS
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.home.util.custom_update.UpdateAppWorkManager.Companion.UPDATE_INACTIVE_STATUS
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.home.util.custom_update.UpdateAppWorkManager.Companion.UPDATE_SUCCESS_STATUS

class WorkInfoCollector(private val fragment: HomeFragment) : FlowCollector<List<WorkInfo>> {
    override suspend fun emit(value: List<WorkInfo>) {
        // Any exception is swallowed, including the IndexOutOfBoundsException that value[0] throws
        // on an empty list. An empty emission therefore changes nothing, and a failure midway
        // keeps the steps already applied.
        try {
            value[0]?.let {
                // A running worker that has not yet published this key reads as
                // UPDATE_INACTIVE_STATUS, so it shows the button rather than the bar.
                val code = it.progress.getInt("downloading_code_key", UPDATE_INACTIVE_STATUS)
                when (it.state) {
                    WorkInfo.State.RUNNING -> {
                        // A code that matches none of the five constants leaves the UI as it is.
                        when (code) {
                            UPDATE_INACTIVE_STATUS -> {
                                fragment.textsMessageListAdapter.setUpdateCode(UPDATE_INACTIVE_STATUS)
                                // The sheet binding is nullable; when it is null, only the adapter
                                // is updated.
                                fragment.updateAppSheetDialogBinding?.updateProgressBar?.apply { visibility = View.GONE }
                                fragment.updateAppSheetDialogBinding?.updateButton?.apply { visibility = View.VISIBLE }
                            }

                            UPDATE_DOWNLOADING_STATUS -> {
                                // Only this branch passes the raw code on; every other branch
                                // sends UPDATE_INACTIVE_STATUS.
                                fragment.textsMessageListAdapter.setUpdateCode(code)
                                fragment.updateAppSheetDialogBinding?.updateProgressBar?.apply { visibility = View.VISIBLE }
                                fragment.updateAppSheetDialogBinding?.updateButton?.apply { visibility = View.GONE }
                            }

                            UPDATE_CANCEL_STATUS -> {
                                fragment.textsMessageListAdapter.setUpdateCode(UPDATE_INACTIVE_STATUS)
                                fragment.updateAppSheetDialogBinding?.updateProgressBar?.apply { visibility = View.GONE }
                                fragment.updateAppSheetDialogBinding?.updateButton?.apply { visibility = View.VISIBLE }
                                // Cancel, error and success codes end the work explicitly while
                                // the worker still reports RUNNING.
                                fragment.workManager.cancelAllWork()
                            }

                            UPDATE_ERROR_STATUS -> {
                                fragment.textsMessageListAdapter.setUpdateCode(UPDATE_INACTIVE_STATUS)
                                fragment.updateAppSheetDialogBinding?.updateProgressBar?.apply { visibility = View.GONE }
                                fragment.updateAppSheetDialogBinding?.updateButton?.apply { visibility = View.VISIBLE }
                                fragment.workManager.cancelAllWork()
                            }

                            UPDATE_SUCCESS_STATUS -> {
                                fragment.textsMessageListAdapter.setUpdateCode(UPDATE_INACTIVE_STATUS)
                                fragment.updateAppSheetDialogBinding?.updateProgressBar?.apply { visibility = View.GONE }
                                fragment.updateAppSheetDialogBinding?.updateButton?.apply { visibility = View.VISIBLE }
                                fragment.workManager.cancelAllWork()
                            }
                        }
                    }

                    // Terminal states first call cancelUpdatingApp on the fragment, then apply the
                    // same reset and cancellation as the finishing codes. ENQUEUED and BLOCKED
                    // fall through to the empty else.
                    WorkInfo.State.CANCELLED, WorkInfo.State.FAILED, WorkInfo.State.SUCCEEDED -> {
                        fragment.cancelUpdatingApp()
                        fragment.textsMessageListAdapter.setUpdateCode(UPDATE_INACTIVE_STATUS)
                        fragment.updateAppSheetDialogBinding?.updateProgressBar?.apply { visibility = View.GONE }
                        fragment.updateAppSheetDialogBinding?.updateButton?.apply { visibility = View.VISIBLE }
                        fragment.workManager.cancelAllWork()
                    }

                    else -> {}
                }
            }
        } catch (_: Exception) {
        }
    }
}
