/*
 * Shows one date's bonus history entries. Each row has a signed, colored amount that depends on
 * the entry type, an icon loaded from the server, and an expiry line. submitList narrows the
 * incoming entries by the chosen BonusHistoryType before storing them, and storing them redraws
 * every row. The type codes are 0 for activated, 1 for received and 2 for gift, both in the filter
 * and in bind.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.bonus

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemBonusHistoryItemBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.bonus.BonusHistoryItem
import ru.torronor.torronor.megafon.personal_cab.presentation.enums.bonus.BonusHistoryType

class BonusHistoryItemListAdapter :
    RecyclerView.Adapter<BonusHistoryItemListAdapter.BonusHistoryItemViewHolder>() {


    /**
     * This is private so callers must go through submitList and its type filter. Each assignment
     * calls notifyDataSetChanged.
     */
    private var list: List<BonusHistoryItem> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Filters on each entry's numeric type: ALL keeps everything, GIFT keeps type 2, RECEIVED
     * keeps type 1 and ACTIVATED keeps type 0. For example, entries typed [0, 1, 2, 1] under
     * RECEIVED leave only the two type-1 entries. The when covers the enum exhaustively, so a new
     * BonusHistoryType needs a branch here.
     */
    fun submitList(list: List<BonusHistoryItem>, historyType: BonusHistoryType) {
        this.list = when (historyType) {
            BonusHistoryType.ALL -> list
            BonusHistoryType.GIFT -> list.filter {
                it.type == 2
            }

            BonusHistoryType.RECEIVED -> list.filter {
                it.type == 1
            }

            BonusHistoryType.ACTIVATED -> list.filter {
                it.type == 0
            }
        }

    }

    inner class BonusHistoryItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding: RvItemBonusHistoryItemBinding =
            RvItemBonusHistoryItemBinding.bind(itemView)

        fun bind(bonusHistoryItem: BonusHistoryItem) {
            with(binding) {
                name.text = bonusHistoryItem.name

                // A missing receiver shows as empty text, so a recycled row does not keep its
                // previous value.
                receiver.text = bonusHistoryItem.receiver ?: ""

                bonusUnit.text = bonusHistoryItem.unit

                // Type 0 shows the amount with a minus sign in the normal text color, and type 1
                // shows it with a plus sign in green, so an amount of 50 becomes -50 or +50. Any
                // other type, such as 2, hides both the amount and its unit.
                when (bonusHistoryItem.type) {
                    0 -> {
                        // Visibility is set again in both signed branches because a recycled row
                        // may have been hidden by the else branch.
                        bonusAmount.visibility = View.VISIBLE
                        bonusUnit.visibility = View.VISIBLE
                        bonusAmount.setTextColor(
                            ContextCompat.getColor(
                                itemView.context, R.color.text_color
                            )
                        )
                        bonusAmount.text = "-${bonusHistoryItem.amount}"
                    }

                    1 -> {
                        bonusAmount.visibility = View.VISIBLE
                        bonusUnit.visibility = View.VISIBLE
                        bonusAmount.setTextColor(
                            ContextCompat.getColor(
                                itemView.context, R.color.n_basic_green
                            )
                        )
                        bonusAmount.text = "+${bonusHistoryItem.amount}"
                    }

                    else -> {
                        bonusAmount.visibility = View.GONE
                        bonusUnit.visibility = View.GONE

                    }
                }

                Glide.with(itemView)
                    .load("https://api.service.example/${bonusHistoryItem.iconUrl}").into(binding.image)

                // The expiry line is the localized until_keyword text, a space, then the expiry
                // date string.
                date.text = itemView.context.getString(R.string.until_keyword) + " ${bonusHistoryItem.expireDateStr}"

            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BonusHistoryItemViewHolder {
        return BonusHistoryItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.rv_item_bonus_history_item, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: BonusHistoryItemViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int = list.size
}
