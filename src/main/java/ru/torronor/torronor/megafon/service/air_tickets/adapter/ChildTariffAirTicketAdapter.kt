/*
 * Shows a tariff's routes as list rows. Each row has a check or cross icon for availability, a
 * title and extra info. Every row click calls the single optional callback given to the
 * constructor.
 */
package ru.torronor.torronor.megafon.service.air_tickets.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemAirTicketTariffChildBinding
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.Rout

class ChildTariffAirTicketAdapter(
    private val onChildItemClickListener: (() -> Unit)? = null
) : ListAdapter<Rout, ChildTariffAirTicketAdapter.ChildTariffAirTicketViewHolder>(
    DiffCallback()
) {

    /**
     * Routes are compared by full equality both as items and as contents, so any changed field
     * makes DiffUtil treat the row as removed and a new one inserted.
     */
    private class DiffCallback : DiffUtil.ItemCallback<Rout>() {
        override fun areItemsTheSame(oldItem: Rout, newItem: Rout): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Rout, newItem: Rout): Boolean {
            return oldItem == newItem
        }
    }

    inner class ChildTariffAirTicketViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: RvItemAirTicketTariffChildBinding =
            RvItemAirTicketTariffChildBinding.bind(itemView)

        /**
         * The listener is attached once per holder rather than per bind. It passes no position or
         * item, so all rows trigger the same action, and a null callback makes clicks do nothing.
         */
        init {
            itemView.setOnClickListener {
                onChildItemClickListener?.invoke()
            }
        }

        fun bind(rout: Rout) {
            binding.apply {
                // Only an explicit true shows the green check. False and null both show the close
                // icon.
                if (rout.available == true) {
                    imageCheck.setImageResource(R.drawable.icon_check_green)
                } else {
                    imageCheck.setImageResource(R.drawable.ic_close)
                }
                // Null texts become empty strings, so a reused row never keeps the text of the
                // route it showed before.
                textTitle.setText(rout.value ?: "")
                textValue.setText(rout.additionalInfo ?: "")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildTariffAirTicketViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_air_ticket_tariff_child, parent, false)
        return ChildTariffAirTicketViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChildTariffAirTicketViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }
}
