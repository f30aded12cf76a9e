/*
 * Turns the first WorkInfo of an observed list into update-item state on the fragment's More list.
 * The work's state, together with the integer progress code stored under "downloading_code_key",
 * selects the outcome. Finished work clears the isUpdating flag on every UpdateState, then cancels
 * both the fragment's update and all work. A running download sets the flag. Other running codes
 * clear it, and some of them also cancel work. Each outcome assigns the adapter a newly mapped
 * copy of its list and keeps non-group entries and non-update items as they were. Exceptions
 * thrown inside, including one from an empty list, are caught and logged.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.more

import android.util.Log
import androidx.work.WorkInfo
import ru.torronor.torronor.megafon.personal_cab.data.models.more.MoreGroupState
import ru.torronor.torronor.megafon.personal_cab.data.models.more.MoreItemState
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.home.util.custom_update.UpdateAppWorkManager.Companion.UPDATE_CANCEL_STATUS
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.home.util.custom_update.UpdateAppWorkManager.Companion.UPDATE_DOWNLOADING_STATUS
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.home.util.custom_update.UpdateAppWorkManager.Companion.UPDATE_ERROR_STATUS
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.home.util.custom_update.UpdateAppWorkManager.Companion.UPDATE_INACTIVE_STATUS
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.home.util.custom_update.UpdateAppWorkManager.Companion.UPDATE_SUCCESS_STATUS

private class WorkInfoListHandler(private val fragment: MoreFragment) : (List<WorkInfo>) -> Unit {
    override fun invoke(workInfoList: List<WorkInfo>) {
        try {
            // Only the first entry is read. An empty list throws IndexOutOfBoundsException, which
            // the catch below logs, and the list is left untouched.
            val workInfo = workInfoList[0]
            workInfo?.apply {
                // If the progress Data lacks this key, the code is UPDATE_INACTIVE_STATUS, so a
                // RUNNING job that has not yet reported progress is treated as inactive.
                val code = progress.getInt("downloading_code_key", UPDATE_INACTIVE_STATUS)
                Log.e("TAG", "observeLiveData: code = ${code}")
                // ENQUEUED, BLOCKED and any other state go to the empty else branch and change
                // nothing.
                when (state) {
                    WorkInfo.State.SUCCEEDED,
                    WorkInfo.State.FAILED,
                    WorkInfo.State.CANCELLED -> {
                        // Every finished state, success included, is handled the same way: the
                        // fragment's update is cancelled before its list is reset.
                        fragment.cancelUpdatingApp()
                        // The map builds a new list and assigns it back, so the adapter gets a
                        // replacement instead of an in-place edit. Entries that are not GroupState
                        // pass through unchanged.
                        fragment.moreListAdapter.list = fragment.moreListAdapter.list.map {
                            when (it) {
                                is MoreGroupState.GroupState -> {
                                    // Each group is rebuilt with its title and a mapped component
                                    // list. For example, [UpdateState(isUpdating = true), X]
                                    // becomes [UpdateState(isUpdating = false), X].
                                    MoreGroupState.GroupState(
                                        it.title,
                                        it.component.map { it ->
                                            when (it) {
                                                is MoreItemState.UpdateState -> {
                                                    it.copy(isUpdating = false)
                                                }

                                                else -> it
                                            }
                                        }
                                    )
                                }

                                else -> it
                            }
                        }
                        // This is called after the list is reset. If it throws, the reset has
                        // already been applied and the exception is only logged.
                        fragment.workManager.cancelAllWork()
                    }

                    WorkInfo.State.RUNNING -> {
                        // Codes that match none of the branches below leave the list as it is.
                        when (code) {
                            // These codes clear the flag and cancel all work, as the finished
                            // states do, but they do not call fragment.cancelUpdatingApp().
                            UPDATE_SUCCESS_STATUS,UPDATE_ERROR_STATUS,UPDATE_CANCEL_STATUS -> {
                                fragment.moreListAdapter.list = fragment.moreListAdapter.list.map {
                                    when (it) {
                                        is MoreGroupState.GroupState -> {
                                            MoreGroupState.GroupState(
                                                it.title,
                                                it.component.map{ it ->
                                                    when(it){
                                                        is MoreItemState.UpdateState -> {
                                                            it.copy(isUpdating = false)
                                                        }
                                                        else -> it
                                                    }
                                                }
                                            )
                                        }
                                        else -> it
                                    }
                                }
                                fragment.workManager.cancelAllWork()
                            }
                            // While downloading, every UpdateState is marked isUpdating = true,
                            // and this branch cancels nothing.
                            UPDATE_DOWNLOADING_STATUS -> {
                                fragment.moreListAdapter.list = fragment.moreListAdapter.list.map {
                                    when (it) {
                                        is MoreGroupState.GroupState -> {
                                            MoreGroupState.GroupState(
                                                it.title,
                                                it.component.map{ it ->
                                                    when(it){
                                                        is MoreItemState.UpdateState -> {
                                                            it.copy(isUpdating = true)
                                                        }
                                                        else -> it
                                                    }
                                                }
                                            )
                                        }
                                        else -> it
                                    }
                                }
                            }
                            // The inactive code is also the default when the key is missing. It
                            // only clears the flag and does not cancel any work.
                            UPDATE_INACTIVE_STATUS -> {
                                fragment.moreListAdapter.list = fragment.moreListAdapter.list.map {
                                    when (it) {
                                        is MoreGroupState.GroupState -> {
                                            MoreGroupState.GroupState(
                                                it.title,
                                                it.component.map{ it ->
                                                    when(it){
                                                        is MoreItemState.UpdateState -> {
                                                            it.copy(isUpdating = false)
                                                        }
                                                        else -> it
                                                    }
                                                }
                                            )
                                        }
                                        else -> it
                                    }
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
        } catch (e: Exception) {
            // Only the message is logged. The adapter list keeps whatever value it had when the
            // exception was thrown.
            Log.e("TAG", "observeLiveData: ${e.message}")
        }
    }
}
