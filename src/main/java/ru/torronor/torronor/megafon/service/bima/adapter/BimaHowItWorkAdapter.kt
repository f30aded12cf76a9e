/*
 * Shows a list of questions, one per row, and passes the tapped row's whole HowItWorkResponse to
 * onItemClick.
 */
package ru.torronor.torronor.megafon.service.bima.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemBimaHowItWorkBinding
import ru.torronor.torronor.megafon.service.bima.model.HowItWorkResponse

typealias OnItemClick1 = ((HowItWorkResponse)) -> Unit

class BimaHowItWorkAdapter() :
    ListAdapter<HowItWorkResponse, BimaHowItWorkAdapter.BimaHowItWorkViewHolder>(BimaHowItWorkItemDiffCallback()) {

    /**
     * Stays null until the caller sets it, and taps do nothing while it is null.
     */
    var onItemClick: OnItemClick1? = null

    inner class BimaHowItWorkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: RvItemBimaHowItWorkBinding = RvItemBimaHowItWorkBinding.bind(itemView)

        fun bind(item: HowItWorkResponse) {
            binding.apply {
                title.text = item.question
                // The listener is set again on each bind, so a recycled row reports the item it
                // shows now, not the one it showed before.
                itemView.setOnClickListener {
                    onItemClick?.invoke(item) }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BimaHowItWorkAdapter.BimaHowItWorkViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.rv_item_bima_how_it_work, parent, false)
        return BimaHowItWorkViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: BimaHowItWorkAdapter.BimaHowItWorkViewHolder, position: Int
    ) {
        val item = getItem(position)
        holder.bind(item)
    }

    private class BimaHowItWorkItemDiffCallback : DiffUtil.ItemCallback<HowItWorkResponse>() {

        override fun areItemsTheSame(
            oldItem: HowItWorkResponse, newItem: HowItWorkResponse
        ): Boolean {
            // The question text is the identity key, so two entries with the same question are
            // matched to each other by the diff.
            return oldItem.question == newItem.question
        }

        override fun areContentsTheSame(
            oldItem: HowItWorkResponse, newItem: HowItWorkResponse
        ): Boolean {
            // Rows whose data is equal are not rebound when a new list arrives.
            return oldItem == newItem
        }

    }
}
