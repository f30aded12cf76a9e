package ru.torronor.torronor.megafon.wallet.feature_transfers.presentation.incoming_transfer

import kotlinx.coroutines.flow.collectLatest

internal suspend fun IncomingTransferFragment.observePaymentWays() {
    // A new list cancels the handling of the previous one.
    transferViewModel.paymentWays.collectLatest { paymentWays ->
        if (paymentWays.isNotEmpty()) {
            val shownWays = paymentWays.filter { it.paymentType != 5 }
            paymentWaysAdapter.list = shownWays
            // A default is set only when nothing is selected yet, so a user's choice survives list
            // updates. It is taken from the shown list.
            if (transferViewModel.currentPaymentWay.value == null && shownWays.isNotEmpty()) {
                transferViewModel.currentPaymentWay.value = shownWays[0]
            }
            showPaymentWayUi(true)
        } else {
            showPaymentWayUi(false)
            // An empty list means no way to pay, so the user is asked to add a card.
            addCardDialog.show()
        }
        enableSendButton(isCommonDataCorrect())
    }
}
