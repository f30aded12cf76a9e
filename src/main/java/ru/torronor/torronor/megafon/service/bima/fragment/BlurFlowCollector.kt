package ru.torronor.torronor.megafon.service.bima.fragment

import kotlinx.coroutines.flow.FlowCollector
import ru.torronor.torronor.megafon.utills.makeBlur

/**
 * Корутинный сборщик потока для управления эффектом размытия интерфейса.
 * 
 * Применяет эффект размытия к способам оплаты в зависимости от полученного значения.
 * 
 * @property fragment Фрагмент для обновления UI
 */
private class BlurFlowCollector(private val fragment: PaymentBimaFragment) : FlowCollector<Boolean?> {
    /**
     * Обрабатывает изменение состояния размытия и обновляет UI.
     * 
     * Применяет или убирает эффект размытия у списка способов оплаты
     * и у выбранного способа оплаты на экране подтверждения.
     * 
     * @param value состояние размытия (true - применить, false - убрать)
     */
    override suspend fun emit(value: Boolean?) {
        // Применяем размытие к адаптеру способов оплаты
        fragment.paymentWaysAdapter.setBlur(value ?: false)
        
        // Применяем размытие к выбранному способу оплаты
        fragment.confirmPaymentBinding?.run {
            // A null binding means the confirmation view is not shown, so only the adapter is
            // updated. A null value counts as no blur.
            paymentWay.makeBlur(value ?: false)
        }
    }
}
