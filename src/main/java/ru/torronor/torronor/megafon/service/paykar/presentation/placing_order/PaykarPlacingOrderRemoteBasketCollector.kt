/*
 * Collects the view model's remoteBasketResult into the fragment. Loading shows the shimmer and
 * hides the scroll view. Success sets the fragment's currentDate, resets deliveryTime, rebuilds
 * timeParams from the delivery bounds, and then reveals the content. Inactive asks the view model
 * for the time, and any other result changes nothing.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.placing_order

import android.view.View

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import ru.torronor.torronor.megafon.service.paykar.core.util.TimeParams
import ru.torronor.torronor.megafon.utills.Resource

internal class PaykarPlacingOrderRemoteBasketCollector(
    private val viewModel: PaykarPlacingOrderViewModel,
    private val fragment: PaykarPlacingOrderFragment
) {

    /**
     * The returned Job runs until the given scope is cancelled.
     */
    operator fun invoke(scope: CoroutineScope) = viewModel.remoteBasketResult.onEach { result ->
        when (result) {
            is Resource.Success -> {
                result.data?.data?.let { res ->
                    fragment.currentDate = res.current_time * 1000
                    viewModel.orderInfoState.value = viewModel.orderInfoState.value.copy(
                        deliveryTime = fragment.getOrderDate(Date(fragment.currentDate))
                    )
                    // Parse "HH:mm" delivery bounds; unparsable parts keep the current limits
                    try {
                        val calendar = Date(fragment.currentDate)
                        // A leading zero is removed before parsing, e.g. "09:30" gives hour 9 and
                        // minute 30. An empty part makes hour[0] throw, and a value with no ":"
                        // makes [1] throw; both go to the catch below.
                        var startHour =
                            res.delivery_earliest_time.split(":")[0].let { hour ->
                                if (hour[0] == '0') {
                                    "${hour[1]}"
                                } else hour
                            }.toIntOrNull() ?: fragment.timeParams.minHour
                        var startMinute =
                            res.delivery_earliest_time.split(":")[1].let { minute ->
                                if (minute[0] == '0') {
                                    "${minute[1]}"
                                } else minute
                            }.toIntOrNull() ?: fragment.timeParams.minMinute
                        val endHour =
                            res.delivery_latest_time.split(":")[0].let { hour ->
                                if (hour[0] == '0') {
                                    "${hour[1]}"
                                } else hour
                            }.toIntOrNull() ?: fragment.timeParams.maxHour
                        val endMinute =
                            res.delivery_latest_time.split(":")[1].let { minute ->
                                if (minute[0] == '0') {
                                    "${minute[1]}"
                                } else minute
                            }.toIntOrNull() ?: fragment.timeParams.maxMinute

                        // All four bounds are computed before timeParams is assigned, so a throw
                        // leaves nothing partly applied. The catch then uses TimeParams built from
                        // the date alone.
                        fragment.timeParams =
                            TimeParams(calendar, startHour, startMinute, endHour, endMinute)
                    } catch (e: Exception) {
                        fragment.timeParams = TimeParams(Date(fragment.currentDate))
                    }
                }
                // This also runs when data is null, so the content is revealed even if currentDate
                // and timeParams were not updated.
                fragment.binding.shimmer.apply {
                    stopShimmer()
                    visibility = View.GONE
                }
                fragment.binding.scrollView.visibility = View.VISIBLE
            }

            is Resource.Loading -> {
                fragment.binding.shimmer.apply {
                    startShimmer()
                    visibility = View.VISIBLE
                }
                fragment.binding.scrollView.visibility = View.GONE
            }

            is Resource.Inactive -> viewModel.getTime()
            else -> {}
        }
    }.launchIn(scope)
}
