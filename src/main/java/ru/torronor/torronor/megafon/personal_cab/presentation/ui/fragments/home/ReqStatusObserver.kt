/*
 * Maps request status to loading UI. IN_PROCESS before any main data exists shows the shimmer
 * placeholder and hides error and content. A later IN_PROCESS shows the pull-to-refresh spinner
 * instead. FINISHED clears both, and other statuses change nothing.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.home

import android.view.View

import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class ReqStatusObserver(private val model: HomeViewModel, private val fragment: HomeFragment) :
    (ReqStatus) -> Unit {
    override fun invoke(status: ReqStatus) {
        // Must be tested before the plain IN_PROCESS branch, which would otherwise also catch the
        // first load. For example, null mainData with IN_PROCESS lands here, while loaded mainData
        // with IN_PROCESS goes to the refresh branch.
        if (model.mainData.value == null && status == ReqStatus.IN_PROCESS) {
            fragment.binding.shimmer.root.visibility =
                View.VISIBLE
            fragment.binding.shimmer.shimmerHeader.startShimmer()
            fragment.binding.shimmer.shimmerContent.startShimmer()
            fragment.binding.error.visibility =
                View.GONE
            fragment.binding.motionLayout.visibility =
                View.GONE
        } else if (status == ReqStatus.IN_PROCESS) {
            fragment.binding.refresh.isRefreshing =
                true
            // Stops the shimmer too, covering a refresh that starts while the first-load
            // placeholder is still showing.
            fragment.binding.shimmer.root.visibility =
                View.GONE
            fragment.binding.shimmer.shimmerHeader.stopShimmer()
            fragment.binding.shimmer.shimmerContent.stopShimmer()
        } else if (status == ReqStatus.FINISHED) {
            // Does not touch error or motionLayout visibility; only the spinner and shimmer are
            // reset.
            fragment.binding.refresh.isRefreshing =
                false
            fragment.binding.shimmer.root.visibility =
                View.GONE
            fragment.binding.shimmer.shimmerHeader.stopShimmer()
            fragment.binding.shimmer.shimmerContent.stopShimmer()
        }
    }
}
