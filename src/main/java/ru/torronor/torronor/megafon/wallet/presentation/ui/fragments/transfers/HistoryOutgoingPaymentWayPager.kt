/*
 * After a 100 ms wait, moves the outgoing-transfer fragment's payment-way pager to its third page,
 * index 2.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.transfers

import kotlinx.coroutines.delay

class HistoryOutgoingPaymentWayPager(
    private val fragment: HistoryOutgoingTransferFragment
) {

    suspend fun switchToThirdWay() {
        delay(100)
        // Does nothing once the binding is gone, and false skips the scroll animation.
        fragment._binding?.paymentWayViewPager?.setCurrentItem(2, false)
    }
}
