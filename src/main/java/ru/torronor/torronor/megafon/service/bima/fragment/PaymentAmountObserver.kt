package ru.torronor.torronor.megafon.service.bima.fragment

import android.view.View
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.service.bima.viewmodel.BimaPaymentViewModel
import ru.torronor.torronor.megafon.utills.text.TextUtils

/**
 * Наблюдатель для обновления суммы платежа и комиссии на UI.
 * 
 * Управляет отображением информации о платеже, комиссии и кнопке отправки.
 * Обрабатывает различные типы способов оплаты (банковская карта, кошелек, Orzu).
 * 
 * @property model ViewModel для работы с данными платежа
 * @property fragment Фрагмент для обновления UI
 */
private class PaymentAmountObserver(
    private val model: BimaPaymentViewModel,
    private val fragment: PaymentBimaFragment
) : Function1<Double?, Unit> {

    /**
     * Обрабатывает изменение суммы платежа и обновляет UI.
     * 
     * Вычисляет комиссию в зависимости от типа способа оплаты и обновляет
     * отображение на экране подтверждения платежа.
     * 
     * @param amount сумма платежа
     */
    override fun invoke(amount: Double?) {
        if (amount != null) {
            // If no payment way is selected yet, no commission is shown, but the send button state
            // is still refreshed below.
            model.currentPaymentWay.value?.let { paymentWay ->
                if (paymentWay.isCard) {
                    // Оплата банковской картой
                    if (paymentWay.paymentType == 5) {
                        // Orzu карта - расчет комиссии на клиенте
                        val commission = ((amount * model.commission) / 100)

                        // Показываем блок с комиссией
                        fragment.confirmPaymentBinding?.commissionContainer?.visibility = View.VISIBLE
                        // Shows the percentage and the computed sum, e.g. amount 1000.0 at 2.5 %
                        // gives "2.5 % (25 TJS)", subject to roundTheNumber.
                        fragment.confirmPaymentBinding?.commissionValue?.text =
                            "${fragment.getString(R.string.commission_keyword)}: ${model.commission} % (${TextUtils.roundTheNumber(commission)} TJS)"
                        // For type 5 the amount is shown unchanged; the commission appears only in
                        // the separate line above.
                        fragment.confirmPaymentBinding?.paymentAmount?.text = "$amount TJS"
                    } else if (model.commissionCard.value != null) {
                        // Другие банковские карты
                        model.commissionCard.value?.let { commissionCard ->
                            fragment.setNewPriceUi(commissionCard)
                            // Other cards take price and commission from the server value in
                            // commissionCard, not from model.commission.
                            fragment.setNewCommissionValueUi(commissionCard)
                        }
                    } else {
                        // Скрываем блок комиссии
                        fragment.confirmPaymentBinding?.commissionContainer?.visibility = View.GONE
                    }
                } else {
                    // Оплата кошельком
                    if (model.commissionWallet.value != null) {
                        // The wallet path mirrors the card path, using commissionWallet instead of
                        // commissionCard.
                        model.commissionWallet.value?.let { commissionWallet ->
                            fragment.setNewPriceUi(commissionWallet)
                            fragment.setNewCommissionValueUi(commissionWallet)
                        }
                    } else {
                        // Скрываем блок комиссии
                        fragment.confirmPaymentBinding?.commissionContainer?.visibility = View.GONE
                    }
                }
            }
        } else {
            // Сумма не указана - сбрасываем UI
            fragment.setDefaultButtonText()
            // Clearing the text keeps a stale amount from staying on the confirmation screen after
            // the sum is removed.
            fragment.confirmPaymentBinding?.paymentAmount?.text = null
        }
        
        // Обновляем состояние кнопки отправки
        fragment.enableSendButton(fragment.isCommonDataCorrect())
    }
}
