/*
 * Feeds a RecyclerView one row per PaymentMethod and tracks the selected method and PaymentType.
 * updateList diffs the old and new lists so that only changed rows are updated.
 * updateSelectedPaymentMethod redraws only the rows of the old and new selection. Each bind passes
 * the row its method, whether that method equals the selected one, and the selected type. Row
 * clicks go straight to onPaymentMethodClick without changing the selection here, so the caller
 * must call updateSelectedPaymentMethod to move the check mark.
 */
package ru.mivitra.finances.choicepaymentmethod

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.mivitra.finances.databinding.FinPaymentMethodChoiceCardItemBinding
import ru.mivitra.finances.domain.paymentmethod.PaymentMethod
import ru.mivitra.finances.domain.paymentmethod.PaymentType

internal class ChoicePaymentCardRecyclerViewAdapter(
    private val onPaymentMethodClick: (method: PaymentMethod, type: PaymentType) -> Unit
) : RecyclerView.Adapter<ChoicePaymentCardViewHolder>() {

    private var paymentMethods: List<PaymentMethod> = emptyList()
    private var selectedPaymentMethod: PaymentMethod? = null
    private var selectedPaymentType: PaymentType? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoicePaymentCardViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = FinPaymentMethodChoiceCardItemBinding.inflate(inflater, parent, false)
        return ChoicePaymentCardViewHolder(binding, onPaymentMethodClick)
    }

    override fun getItemCount(): Int {
        return paymentMethods.size
    }

    override fun onBindViewHolder(holder: ChoicePaymentCardViewHolder, position: Int) {
        holder.bindTo(
            paymentMethods[position],
            paymentMethods[position] == selectedPaymentMethod,
            selectedPaymentType
        )
    }

    fun updateList(newPaymentMethods: List<PaymentMethod>?) {
        // Null is treated as an empty list, which removes every row.
        val newList = newPaymentMethods ?: emptyList()

        val callback = PaymentMethodsDiffCallback(paymentMethods, newList)
        val result = DiffUtil.calculateDiff(callback)

        // The list is replaced before dispatching, so binds triggered by the dispatched updates
        // read the new items.
        paymentMethods = newList
        result.dispatchUpdatesTo(this)
    }

    fun updateSelectedPaymentMethod(
        selectedPaymentMethod: PaymentMethod?,
        paymentType: PaymentType?
    ) {
        val oldSelectedCard = this@ChoicePaymentCardRecyclerViewAdapter.selectedPaymentMethod
        // Both indexes are taken before the fields change. indexOf compares with equals and gives
        // -1 for a null or absent method, and the checks below skip -1. Passing the current method
        // again gives the same index twice, so that row is notified twice.
        val oldSelectedCardIndex = paymentMethods.indexOf(oldSelectedCard)
        val newSelectedCardIndex = paymentMethods.indexOf(selectedPaymentMethod)

        this@ChoicePaymentCardRecyclerViewAdapter.selectedPaymentMethod = selectedPaymentMethod
        this@ChoicePaymentCardRecyclerViewAdapter.selectedPaymentType = paymentType

        if (oldSelectedCardIndex >= 0) {
            notifyItemChanged(oldSelectedCardIndex)
        }
        if (newSelectedCardIndex >= 0) {
            notifyItemChanged(newSelectedCardIndex)
        }
    }
}
