/*
 * Starts a coroutine in the receiver scope. For each value that orderInfoState emits, it builds a
 * new PaykarPlacingOrderInfoObserver for the fragment and model and applies it to that value.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.placing_order

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Collect orderInfoState
 */
fun CoroutineScope.collectOrderInfo(
    model: PaykarPlacingOrderViewModel,
    fragment: PaykarPlacingOrderFragment
) {
    model.orderInfoState
        .onEach { PaykarPlacingOrderInfoObserver(fragment, model)(it) }
        .launchIn(this)
}
