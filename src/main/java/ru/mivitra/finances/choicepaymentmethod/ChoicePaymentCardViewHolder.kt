/*
 * Fills one payment-method row with the name, a masked card number for card accounts, and debit
 * and credit balance blocks that appear only when their strings are non-empty. Only the account
 * radio button is shown. It is checked when this row is the selected method and the selected type
 * is COMMON, and tapping the account area reports this method with PaymentType.COMMON.
 */
package ru.mivitra.finances.choicepaymentmethod

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.mivitra.finances.R
import ru.mivitra.finances.common.FinanceNumberFormatter
import ru.mivitra.finances.databinding.FinPaymentMethodChoiceCardItemBinding
import ru.mivitra.finances.domain.paymentmethod.PaymentMethod
import ru.mivitra.finances.domain.paymentmethod.PaymentMethodType
import ru.mivitra.finances.domain.paymentmethod.PaymentType

internal class ChoicePaymentCardViewHolder(
    private val binding: FinPaymentMethodChoiceCardItemBinding,
    private val onPaymentMethodClick: (method: PaymentMethod, type: PaymentType) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private val cardAccountLayout = binding.cardAccountLayout
    private val cardAccountName = binding.cardAccountName
    private val cardAccountNumber = binding.cardAccountNumber
    private val cardAccountRadioBtn = binding.cardAccountRadioBtn

    private val cardDebetLayout = binding.cardDebetLayout
    private val cardDebetBalance = binding.cardDebetBalance
    private val cardDebetRadioBtn = binding.cardDebetRadioBtn

    private val cardCreditLayout = binding.cardCreditLayout
    private val cardCreditBalance = binding.cardCreditBalance
    private val cardCreditRadioBtn = binding.cardCreditRadioBtn

    private var paymentMethod: PaymentMethod? = null

    fun bindTo(
        paymentMethod: PaymentMethod,
        isCheckedMethod: Boolean,
        paymentType: PaymentType?
    ) {
        this.paymentMethod = paymentMethod

        val methodName = paymentMethod.name
        val methodType = paymentMethod.type

        // A blank name falls back to a label chosen by type: CARD_ACCOUNT gets fin_card_account
        // and every other type gets fin_wallet_account.
        cardAccountName.text = methodName.ifBlank {
            with(binding.root) {
                when(methodType) {
                    PaymentMethodType.CARD_ACCOUNT -> resources.getString(R.string.fin_card_account)
                    else -> resources.getString(R.string.fin_wallet_account)
                }
            }
        }

        if (methodType == PaymentMethodType.CARD_ACCOUNT) {
            val cardNumber = paymentMethod.description
            // Shows the last four characters of description, e.g. "1234567812345678" gives "****
            // 5678". Only CARD_ACCOUNT sets this text; other types clear it.
            cardAccountNumber.text = "**** ${cardNumber.takeLast(4)}"
        } else {
            cardAccountNumber.text = ""
        }
        // isSelected follows whether description has non-whitespace text, regardless of the type
        // check above.
        cardAccountNumber.isSelected = !paymentMethod.description.isBlank()

        paymentMethod.debetBalance.also {
            cardDebetLayout.visibility = if (it.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            if (!it.isNullOrEmpty()) {
                cardDebetBalance.text = FinanceNumberFormatter.FULL.format(it.toDouble())
            }
        }

        paymentMethod.creditBalance.also {
            // Follows the same rule as the debit block.
            cardCreditLayout.visibility = if (it.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            if (!it.isNullOrEmpty()) {
                cardCreditBalance.text = FinanceNumberFormatter.FULL.format(it.toDouble())
            }
        }

        cardAccountRadioBtn.visibility = View.VISIBLE
        // A selected row with a null or non-COMMON paymentType stays unchecked, because checking
        // needs both the matching method and COMMON.
        cardAccountRadioBtn.isChecked = isCheckedMethod && (paymentType == PaymentType.COMMON)

        // Both buttons are always hidden, so the balance blocks offer no choice of their own.
        cardDebetRadioBtn.visibility = View.GONE
        cardCreditRadioBtn.visibility = View.GONE

        // The listener captures this bind's paymentMethod parameter, so a reused holder reports
        // the method from its latest bind. It fires only while the account radio button is
        // visible, which bindTo always sets.
        cardAccountLayout.setOnClickListener {
            if (cardAccountRadioBtn.visibility == View.VISIBLE) {
                onPaymentMethodClick(paymentMethod, PaymentType.COMMON)
            }
        }
    }

    companion object {
        private const val TAG = "CardViewHolder"
    }
}
