/*
 * Lists ticket types with minus and plus buttons so the user picks how many of each to take, with
 * at most maxCount tickets across all rows together. Counts are kept in the adapter's counts map,
 * keyed by position, so they outlive view holder recycling. Each press stores the row's new count,
 * recomputes totalCount as the sum of the map and redraws every row so each row's buttons match
 * the new total. Each press also hands the listener a copy of the row's ticket that carries the
 * new count. Submitting a new list clears all counts.
 */
package ru.torronor.torronor.megafon.service.echipta.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemEchiptaTypeTicketMapNullBinding
import ru.torronor.torronor.megafon.service.echipta.model.Tickets

class EchiptaTypeTicketMapNullAdapter :
    ListAdapter<Tickets, EchiptaTypeTicketMapNullAdapter.EchiptaTypeTicketMapNullViewHolder>(
        EchiptaTypeTicketMapNullItemDiffCallback()
    ) {

    var onItemClick: ((Tickets) -> Unit)? = null
    /**
     * Maps a row position to its chosen quantity; a row that was never touched has no entry and
     * reads as zero.
     */
    private val counts = mutableMapOf<Int, Int>()
    /**
     * After each press this is set to the sum of counts and compared with maxCount to decide
     * whether plus buttons are enabled.
     */
    var totalCount: Int = 0
    /**
     * A cap across all rows, not per row: with the default of 5, counts of 2 and 3 disable the
     * plus button on every row.
     */
    var maxCount: Int = 5

    inner class EchiptaTypeTicketMapNullViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: RvItemEchiptaTypeTicketMapNullBinding =
            RvItemEchiptaTypeTicketMapNullBinding.bind(itemView)
        /**
         * Held by the holder and reloaded from counts for the bound position on each bind.
         */
        private var countInt = 0

        fun bind(item: Tickets) {
            // Restores the row's count from the map, because a recycled holder may still hold the
            // value of another row.
            countInt = counts[layoutPosition] ?: 0
            binding.countMinus.setOnClickListener {
                // Minus is only enabled while the count is above zero, as set at the end of bind.
                countInt -= 1
                // This direct change is replaced by the recomputed sum inside setEnableButton.
                totalCount -= 1
                updateCount(absoluteAdapterPosition, countInt)
                setEnableButton()
                // Sends a new Tickets whose last field is the updated count instead of the bound
                // item, so the listener receives the chosen quantity.
                onItemClick?.invoke(Tickets(item.ticketId, item.ticketType, item.name, item.price, countInt))
            }

            binding.countPlus.setOnClickListener {
                countInt += 1
                totalCount += 1
                updateCount(absoluteAdapterPosition, countInt)
                setEnableButton()
                onItemClick?.invoke(Tickets(item.ticketId, item.ticketType, item.name, item.price, countInt))

            }
            binding.name.text = item.name
            // The price is divided by 100 without rounding, so 2500 is shown as 25.0 TJS.
            binding.price.text = (item.price?.let { it / 100.0 }).toString() + " TJS"
            binding.count.text = countInt.toString()
            binding.countMinus.isEnabled = countInt > 0
            // Plus stays enabled until the total over all rows reaches maxCount.
            binding.countPlus.isEnabled = totalCount < maxCount
        }

        fun resetCount() {
            updateCount(absoluteAdapterPosition, 0)
            countInt = 0
        }
    }

    private class EchiptaTypeTicketMapNullItemDiffCallback : DiffUtil.ItemCallback<Tickets>() {
        override fun areItemsTheSame(oldItem: Tickets, newItem: Tickets): Boolean {
            // Rows are matched by name, so two tickets with the same name count as the same item
            // when diffing.
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(oldItem: Tickets, newItem: Tickets): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EchiptaTypeTicketMapNullViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.rv_item_echipta_type_ticket_map_null, parent, false)
        return EchiptaTypeTicketMapNullViewHolder(view)
    }

    override fun onBindViewHolder(holder: EchiptaTypeTicketMapNullViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * A new ticket list starts with no counts, also for rows that have no view holder.
     */
    override fun submitList(list: List<Tickets>?) {
        counts.clear()
        super.submitList(list)
    }

    private fun updateCount(position: Int, count: Int) {
        counts[position] = count
    }

    private fun calculateTotalCount(): Int {
        // Gives zero when the map is empty, for example right after submitList.
        return counts.values.sum()
    }

    private fun setEnableButton() {
        totalCount = calculateTotalCount()
        // Redraws every row rather than only the pressed one, because a new total can change which
        // plus buttons are enabled on all rows.
        notifyDataSetChanged()
    }


}
