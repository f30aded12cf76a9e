/*
 * Tells RecyclerView's DiffUtil how two payment-method lists differ. Items match by id, and a
 * matched pair counts as changed only when the two objects are not equal.
 */
package ru.mivitra.finances.choicepaymentmethod

import androidx.recyclerview.widget.DiffUtil
import ru.mivitra.finances.domain.paymentmethod.PaymentMethod

class PaymentMethodsDiffCallback(
    private val oldPaymentMethods: List<PaymentMethod>,
    private val newPaymentMethod: List<PaymentMethod>
) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldPaymentMethods[oldItemPosition].id == newPaymentMethod[newItemPosition].id
    }

    override fun getOldListSize(): Int = oldPaymentMethods.size

    override fun getNewListSize(): Int = newPaymentMethod.size

    /**
     * When ids match but the objects are unequal, DiffUtil reports a change at that position
     * rather than a removal and an insertion.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldPaymentMethods[oldItemPosition] == newPaymentMethod[newItemPosition]
    }
}
