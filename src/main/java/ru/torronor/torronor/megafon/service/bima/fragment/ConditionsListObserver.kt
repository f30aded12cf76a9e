package ru.torronor.torronor.megafon.service.bima.fragment

import ru.torronor.torronor.megafon.service.bima.viewmodel.BimaPaymentViewModel
import ru.torronor.torronor.megafon.service.orzu.model.ConditionsPayload

/**
 * Наблюдатель для обновления списка условий Orzu рассрочки.
 * 
 * Получает список доступных условий рассрочки и обновляет модель данными
 * из первого элемента списка, а также обновляет адаптер для отображения.
 * 
 * @property model ViewModel для работы с данными платежа
 * @property fragment Фрагмент для обновления UI
 */
private class ConditionsListObserver(
    private val model: BimaPaymentViewModel,
    private val fragment: PaymentBimaFragment
) : Function1<List<ConditionsPayload>?, Unit> {

    /**
     * Обрабатывает обновление списка условий Orzu рассрочки.
     * 
     * Извлекает данные из первого элемента списка условий и обновляет
     * соответствующие поля модели, а также обновляет адаптер для отображения.
     * 
     * @param conditionsPayloads список условий рассрочки
     */
    override fun invoke(conditionsPayloads: List<ConditionsPayload>?) {
        // A null or empty list leaves every model field and the adapter unchanged, so the previous
        // condition stays in effect.
        conditionsPayloads?.let { conditions ->
            if (conditions.isNotEmpty()) {
                // Извлекаем данные из первого элемента списка условий
                model.maxAmountOrzu = conditions[0].maxSumma.div(100).toDouble()
                // Limits are divided by 100 before conversion, e.g. a minSumma of 50000 becomes
                // 500.0.
                model.minAmountOrzu = conditions[0].minSumma.div(100).toDouble()
                // Stored as a percentage; PaymentAmountObserver computes amount * commission / 100
                // from it.
                model.commission = conditions[0].clComissionNew.toDouble()
                // All fields come from conditions[0] so the model matches the adapter item
                // selected at index 0.
                model.term = conditions[0].term
                model.conditionId = conditions[0].conditionId
                model.intervalUnits = conditions[0].intervalUnits
                model.termCreditName = conditions[0].name
                model.dateOfScheduledRedemption = conditions[0].dateOfScheduledRedemption

                // Устанавливаем выбранный элемент в адаптере
                fragment.orzuConditionAdapter.mSelectedItem = 0
                // Обновляем адаптер для отображения изменений
                fragment.orzuConditionAdapter.notifyDataSetChanged()

                // Обновляем список элементов в адаптере
                fragment.orzuConditionAdapter.submitList(conditions)
                // Обновляем отображение суммы с учетом лимитов
                fragment.paymentAmountWithLimit()
            }
        }
    }
}
