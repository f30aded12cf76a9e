package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments

import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Lambda
import ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.chat.ChatFragmentDirections
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentResponse
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.PaymentViewModel

internal class PaymentDialogResponseObserver internal constructor(
    private val model: PaymentViewModel,
    private val fragment: PaymentDialogFragment,
) : Lambda<Unit>(1), Function1<SendPaymentResponse?, Unit> {
  override fun invoke(response: SendPaymentResponse?) {
    if (response != null) {
      // Clearing paymentResponse first stops the same response from being handled again, and this
      // observer ignores a null value.
      model.paymentResponse.value = null
      fragment.walletViewModel.requireWalletMainWithDelay()
      fragment.homeViewModel.requestMainData("PaymentDialogFragment")
      fragment.historyViewModel.requireHistoryDays("PaymentDialogFragment")
      // With a paymentUrl, the chat fragment's navigation action receives it as its argument;
      // otherwise the dialog just closes.
      if (response.paymentUrl != null) {
        val controller = fragment.findNavController()
        val directions =
            ChatFragmentDirections.actionChatFragmentToPayFromRussianCardFragment(
                response.paymentUrl
            )
        controller.navigate(directions)
      } else {
        fragment.dismiss()
      }
    }
  }
}
