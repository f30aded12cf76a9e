/*
 * Shows bonus history grouped by date, and each group row holds its own nested list backed by
 * BonusHistoryItemListAdapter. submitList records the filter type first, then keeps only the
 * groups that have at least one matching entry. Each group's nested adapter applies the same type
 * to its entries, so the outer and inner lists agree.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.bonus

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemBonusHistoryBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.bonus.BonusHistory
import ru.torronor.torronor.megafon.personal_cab.presentation.enums.bonus.BonusHistoryType

class BonusHistoryListAdapter :
    RecyclerView.Adapter<BonusHistoryListAdapter.BonusHistoryViewHolder>() {




    private var list: List<BonusHistory> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * This is read by satisfyToCondition during filtering and again on every bind. It must
     * therefore be set before list is assigned.
     */
    private var historyType: BonusHistoryType = BonusHistoryType.ALL

    /**
     * A null historyType keeps the previous type, and a null list gives an empty list. The type is
     * stored first because the list setter redraws at once and the filter reads the type.
     */
    fun submitList(list: List<BonusHistory>?, historyType: BonusHistoryType?) {
        if (historyType != null) {
            this.historyType = historyType
        }

        this.list = list?.filter { it.satisfyToCondition() } ?: listOf()
    }

    inner class BonusHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding: RvItemBonusHistoryBinding = RvItemBonusHistoryBinding.bind(itemView)

        fun bind(bonusHistory: BonusHistory) {
            // A new nested adapter is built on every bind, so nothing from a group that was bound
            // to this row earlier carries over.
            val bonusHistoryItemListAdapter = BonusHistoryItemListAdapter()

            bonusHistoryItemListAdapter.submitList(bonusHistory.items, historyType)

            with(binding) {
                date.text = bonusHistory.date
                itemList.adapter = bonusHistoryItemListAdapter
                itemList.setHasFixedSize(true)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BonusHistoryViewHolder {
        return BonusHistoryViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.rv_item_bonus_history, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: BonusHistoryViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int = list.size

    /**
     * ALL keeps every group, even one with no entries. Every other type keeps a group only if some
     * entry has the matching code: 2 for gift, 1 for received, 0 for activated.
     */
    private fun BonusHistory.satisfyToCondition() = when (historyType) {
        BonusHistoryType.ALL -> true
        BonusHistoryType.GIFT -> this.items.any { it.type == 2 }
        BonusHistoryType.RECEIVED -> this.items.any { it.type == 1 }
        BonusHistoryType.ACTIVATED -> this.items.any { it.type == 0 }
    }

}
