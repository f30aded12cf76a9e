/*
 * Shows a list of Bonuses in a RecyclerView through ListAdapter, which diffs each submitted list
 * against the previous one using DIFF and rebinds only the rows that changed.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.bonus

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.databinding.RvItemExpiredBonusBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.bonus.Bonuses

/**
 * The bonuses that expire, one row each: the date they expire on and the amount with its unit.
 */
class ExpiredBonusesAdapter :
    ListAdapter<Bonuses, ExpiredBonusesAdapter.ExpiredBonusViewHolder>(DIFF) {

    inner class ExpiredBonusViewHolder(private val binding: RvItemExpiredBonusBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(bonus: Bonuses) {
            binding.date.text = bonus.date ?: ""
            // Missing parts are dropped before joining: rest "150" with unit null gives "150", and
            // both null give an empty text.
            binding.amount.text = listOfNotNull(bonus.rest, bonus.bonusUnit).joinToString(" ")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExpiredBonusViewHolder =
        ExpiredBonusViewHolder(
            RvItemExpiredBonusBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: ExpiredBonusViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Bonuses>() {
            // Rows are matched by date alone, so two bonuses with the same date count as the same
            // item for the diff.
            override fun areItemsTheSame(oldItem: Bonuses, newItem: Bonuses) =
                oldItem.date == newItem.date

            // A matched row is rebound whenever equals reports any difference.
            override fun areContentsTheSame(oldItem: Bonuses, newItem: Bonuses) = oldItem == newItem
        }
    }
}
