/*
 * Feeds a list of loan items to a RecyclerView and picks the active or closed layout for each row
 * by whether its loan is closed. The layout resource ID itself serves as the view type, and
 * getViewHolder maps it back to the matching binding and holder. Every holder gets the same
 * settings object. Its history-button callback is this adapter's notifyItemChanged, so a toggle
 * rebinds only that row. updateList replaces the list and notifies the view, either with a full
 * reset or with a diff.
 */
package ru.mivitra.finances.loansinfo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.mivitra.finances.R
import ru.mivitra.finances.common.isClosed
import ru.mivitra.finances.databinding.FinLoansInfoListItemActiveLoanBinding
import ru.mivitra.finances.databinding.FinLoansInfoListItemClosedLoanBinding
import ru.mivitra.finances.domain.loansinfo.LoansInfoItem
import androidx.recyclerview.widget.RecyclerView

class LoansInfoItemsRecyclerViewAdapter(
    private val viewHolderSettings: LoansInfoItemViewHolderSettings
) : RecyclerView.Adapter<LoansInfoItemViewHolder>() {

    private var loansInfoItems = emptyList<LoansInfoItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoansInfoItemViewHolder =
        getViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: LoansInfoItemViewHolder, position: Int) {
        val loansInfoItemActive = loansInfoItems[position]
        holder.bindTo(loansInfoItemActive)
    }

    /**
     * Using the layout ID as the view type gives unique types without separate constants.
     * getViewHolder must accept every value returned here, or it throws.
     */
    override fun getItemViewType(position: Int): Int =
        if (loansInfoItems[position].loan.isClosed()) {
            R.layout.fin_loans_info_list_item_closed_loan
        } else {
            R.layout.fin_loans_info_list_item_active_loan
        }

    override fun getItemCount() = loansInfoItems.count()

    /**
     * Forwards recycling to the holder, which passes it on to its history section.
     */
    override fun onViewRecycled(holder: LoansInfoItemViewHolder) {
        holder.onViewRecycled()
    }

    fun updateList(newLoansInfoItems: List<LoansInfoItem>?) {
        val newNonNullableLoansInfoItems = newLoansInfoItems ?: emptyList()
        // A null or empty new list skips diffing and resets the whole view.
        if (newNonNullableLoansInfoItems.isEmpty()) {
            loansInfoItems = newNonNullableLoansInfoItems
            notifyDataSetChanged()
            return
        }
        // The diff is computed against the old list before the field is replaced and dispatched
        // afterwards. This way the adapter already reports the new items while RecyclerView
        // applies the updates.
        val diffCallback = LoansInfoItemsDiffCallback(loansInfoItems, newNonNullableLoansInfoItems)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        loansInfoItems = newNonNullableLoansInfoItems
        diffResult.dispatchUpdatesTo(this)
    }

    private fun getViewHolder(parent: ViewGroup, viewType: Int): LoansInfoItemViewHolder =
        when {
            isActiveLoanViewType(viewType) ->
                FinLoansInfoListItemActiveLoanBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).let(::newLoansInfoItemActiveViewHolder)
            isClosedLoanViewType(viewType) ->
                FinLoansInfoListItemClosedLoanBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).let(::newLoansInfoItemClosedViewHolder)
            else -> throw NotImplementedError("A viewType is not implemented: $viewType")
        }

    private fun isActiveLoanViewType(viewType: Int) =
        viewType == R.layout.fin_loans_info_list_item_active_loan

    private fun newLoansInfoItemActiveViewHolder(binding: FinLoansInfoListItemActiveLoanBinding) =
        LoansInfoItemActiveViewHolder(binding, viewHolderSettings, this::notifyItemChanged)

    private fun isClosedLoanViewType(viewType: Int) =
        viewType == R.layout.fin_loans_info_list_item_closed_loan

    private fun newLoansInfoItemClosedViewHolder(binding: FinLoansInfoListItemClosedLoanBinding) =
        LoansInfoItemClosedViewHolder(binding, viewHolderSettings, this::notifyItemChanged)
}
