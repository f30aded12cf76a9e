package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import android.view.View
import kotlin.jvm.functions.Function1
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckResponse
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.NgnPaymentViewModel

internal class PreCheckObserver(
        private val viewModel: NgnPaymentViewModel,
        private val fragment: NgnPaymentFragment
) : Function1<PreCheckResponse?, Unit> {
    /**
     * A null response clears both commissions to null, so the amount observer skips its price
     * update for those ways.
     */
    override fun invoke(preCheckResponse: PreCheckResponse?) {
        viewModel.commissionWallet.value = preCheckResponse?.commission?.wallet
        viewModel.commissionCard.value = preCheckResponse?.commission?.card
        fragment.binding.commissionValue.visibility = View.VISIBLE
        fragment.handleAdditionalInfo(preCheckResponse)
    }
}
