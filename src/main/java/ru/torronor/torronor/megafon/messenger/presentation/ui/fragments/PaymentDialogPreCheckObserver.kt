package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments

import kotlin.jvm.internal.Lambda
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckResponse
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.PaymentViewModel

internal class PaymentDialogPreCheckObserver internal constructor(
    private val model: PaymentViewModel
) : Lambda<Unit>(1), Function1<PreCheckResponse?, Unit> {
  override fun invoke(response: PreCheckResponse?) {
    // A null response or a missing commission sets both values to null.
    model.commissionWallet.value = response?.commission?.wallet
    model.commissionCard.value = response?.commission?.card
  }
}
