/*
 * Shows each seat type as one row whose title joins its name with a price in TJS, and reports a
 * tap by the row's position rather than by the item. Rows are matched by ticketId when a new list
 * is diffed, so a seat type whose price changes under the same ticketId is rebound in place rather
 * than inserted as a new row.
 */
package ru.torronor.torronor.megafon.service.echipta.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemEchiptaTypeTicketBinding
import ru.torronor.torronor.megafon.service.echipta.model.SeatsType
import ru.torronor.torronor.megafon.utills.text.TextUtils

class EchiptaTypeTicketAdapter : ListAdapter<SeatsType, EchiptaTypeTicketAdapter.EchiptaTypeTicketViewHolder>(EchiptaTypeTicketItemDiffCallback()) {

    /**
     * Receives the adapter position of the tapped row, so the caller has to look the item up
     * itself, for example in currentList.
     */
    var onItemClick: ((Int) -> Unit)? = null
    inner class EchiptaTypeTicketViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding : RvItemEchiptaTypeTicketBinding = RvItemEchiptaTypeTicketBinding.bind(itemView)
        fun bind(item: SeatsType) {
            // The price is divided by 100 before formatting, so a price of 1500 is passed to
            // roundTheNumber as 15.0.
            binding.title.text = item.name+ " — " + TextUtils.roundTheNumber(item.price.toDouble() / 100) + " TJS"
            binding.title.setOnClickListener {
                onItemClick?.invoke(absoluteAdapterPosition)
            }

        }
    }

    private class EchiptaTypeTicketItemDiffCallback : DiffUtil.ItemCallback<SeatsType>() {
        override fun areItemsTheSame(oldItem: SeatsType, newItem: SeatsType): Boolean {
            return oldItem.ticketId == newItem.ticketId
        }

        override fun areContentsTheSame(oldItem: SeatsType, newItem: SeatsType): Boolean {
            // Relies on SeatsType equality, so a difference in any field that equals compares
            // makes the row rebind.
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EchiptaTypeTicketViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.rv_item_echipta_type_ticket, parent, false)
        return EchiptaTypeTicketViewHolder(view)
    }

    override fun onBindViewHolder(holder: EchiptaTypeTicketViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

}
