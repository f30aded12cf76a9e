/*
 * Turns each request status into what the history screen shows: shimmer or content, the refresh
 * layout or the fragment container, and the state of the pull-to-refresh spinner and month arrows.
 * On every call it reads the view model's current response and pin flag and the fragment's
 * WALLET_SIM_ARG. Those values must therefore be set before a status arrives.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.history

import android.util.Log
import androidx.core.view.isGone
import androidx.core.view.isVisible
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.history.HistoryViewModel
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

internal class HistoryStatusHandler(
    private val viewModel: HistoryViewModel,
    private val fragment: HistoryFragment
) : (ReqStatus?) -> Unit {
    override fun invoke(status: ReqStatus?) {
        // The shimmer counts as loading only while no response is held. For example, IN_PROCESS
        // with a response already present gives false, so the old list stays visible with the
        // swipe spinner instead of the shimmer.
        val isLoading = status == ReqStatus.IN_PROCESS &&
                viewModel.historyResponse.value == null

        fragment.binding.shimmerLayout.isVisible = isLoading

        if (fragment.WALLET_SIM_ARG == 0) {
            // Only an explicit false shows the container. Null takes the else branch, which also
            // calls setupFragment on every status.
            if (fragment.historyViewModel.isPinChecked.value == false) {
                fragment.binding.swipeToRefreshLayout.isGone = true
                fragment.binding.fragmentContainer.isVisible = true
                Log.e("TAG", "observeLiveData: if status = $status")
            } else {
                Log.e("TAG", "observeLiveData: else status = $status")
                fragment.binding.swipeToRefreshLayout.isVisible = !isLoading
                fragment.binding.fragmentContainer.isGone = true
                fragment.setupFragment()
            }
        } else {
            fragment.binding.swipeToRefreshLayout.isVisible = !isLoading
            fragment.binding.fragmentContainer.isGone = true
        }

        if (isLoading) fragment.binding.shimmerLayout.startShimmer()
        else fragment.binding.shimmerLayout.stopShimmer()

        // Statuses other than these two, null included, leave the spinner and both arrows
        // unchanged.
        when (status) {
            ReqStatus.IN_PROCESS -> {
                fragment.binding.apply {
                    swipeToRefreshLayout.isRefreshing = true
                    previousMonth.isVisible = false
                    nextMonth.isVisible = false
                }
            }

            ReqStatus.FINISHED -> {
                fragment.binding.apply {
                    swipeToRefreshLayout.isRefreshing = false
                    previousMonth.isVisible = true
                }
                fragment.shouldShowNextMonthButton()
            }

            else -> {

            }
        }
    }
}
