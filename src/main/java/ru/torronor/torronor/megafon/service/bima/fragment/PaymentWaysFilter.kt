package ru.torronor.torronor.megafon.service.bima.fragment

import ru.torronor.torronor.megafon.service.bima.viewmodel.BimaPaymentViewModel
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay

/**
 * Фильтр для обработки и фильтрации способов оплаты.
 * 
 * Фильтрует список способов оплаты в зависимости от доступности
 * Orzu рассрочки. Если рассрочка недоступна, исключает Orzu из списка.
 * 
 * @property hasOrzuPayment флаг доступности Orzu рассрочки
 * @property model ViewModel для работы с данными платежа
 */
private class PaymentWaysFilter(
    val hasOrzuPayment: Boolean?,
    val model: BimaPaymentViewModel
) : Function1<List<PaymentWay>, Unit> {

    /**
     * Обрабатывает фильтрацию списка способов оплаты.
     * 
     * Если Orzu рассрочка недоступна, исключает Orzu из списка способов оплаты.
     * 
     * @param paymentWays исходный список способов оплаты
     */
    override fun invoke(paymentWays: List<PaymentWay>) {
        // An empty list posts nothing, and the previous value of paymentWays remains.
        if (paymentWays.isNotEmpty()) {
            // Если Orzu рассрочка недоступна, исключаем Orzu (тип 5) из списка
            if (hasOrzuPayment != true) {
                // A null hasOrzuPayment is treated as unavailable. postValue may be called off the
                // main thread, and only the last value posted before dispatch is delivered.
                model.paymentWays.postValue(
                    paymentWays.filter { way -> way.paymentType != 5 }
                )
            } else {
                // Orzu доступна - отображаем все способы оплаты
                model.paymentWays.postValue(paymentWays)
            }
        }
    }
}
