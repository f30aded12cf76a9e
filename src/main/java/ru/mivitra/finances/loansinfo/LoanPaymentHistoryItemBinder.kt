/*
 * Fills one payment history row from a LoanPaymentHistoryItem and the loan currency, and can wipe
 * the row back to neutral values. bindItem and reset call the same four private setters, so every
 * field is rewritten on both paths, and a reused binding keeps nothing from its previous item. The
 * injected DateFormat decides how dates are shown.
 */
package ru.mivitra.finances.loansinfo

import java.text.DateFormat
import java.util.Date

import ru.mivitra.finances.common.FinanceNumberFormatter
import ru.mivitra.finances.databinding.FinLoansInfoListItemPaymentHistoryBinding
import ru.mivitra.finances.domain.loansinfo.LoanPaymentHistoryItem

/**
 * Биндер элемента списка истории платежей по каждой услуге внутри LoansInfoItem
 */
class LoanPaymentHistoryItemBinder(private val dateFormat: DateFormat) {

    fun bindItem(binding: FinLoansInfoListItemPaymentHistoryBinding, item: LoanPaymentHistoryItem, currency: String) {
        bindAmount(binding, item.amount)
        bindCurrency(binding, currency)
        bindPaymentSource(binding, item.paymentSource)
        bindDate(binding, item.date)
    }

    fun reset(binding: FinLoansInfoListItemPaymentHistoryBinding) {
        bindAmount(binding, AMOUNT_DEFAULT)
        bindCurrency(binding, CURRENCY_DEFAULT)
        bindPaymentSource(binding, PAYMENT_SOURCE_DEFAULT)
        // Date(0) is the epoch, so a reset row shows that formatted date rather than empty text.
        bindDate(binding, Date(0))
    }

    private fun bindAmount(binding: FinLoansInfoListItemPaymentHistoryBinding, amount: Double) {
        // Reset passes 0.0, which goes through the same FULL formatter and so shows as a formatted
        // zero.
        binding.amountTv.text = amount.let(FinanceNumberFormatter.FULL::format)
    }

    private fun bindCurrency(binding: FinLoansInfoListItemPaymentHistoryBinding, currency: String) {
        binding.currencyTv.text = currency
    }

    private fun bindPaymentSource(binding: FinLoansInfoListItemPaymentHistoryBinding, paymentSource: String) {
        binding.paymentSourceTv.text = paymentSource
    }

    private fun bindDate(binding: FinLoansInfoListItemPaymentHistoryBinding, date: Date) {
        binding.dateTv.text = dateFormat.format(date)
    }

    companion object {
        private const val AMOUNT_DEFAULT = 0.0
        private const val CURRENCY_DEFAULT = ""
        private const val PAYMENT_SOURCE_DEFAULT = ""
    }
}
