/*
 * Shows a list of phone numbers, with each row giving the number and its price in TJS, and passes
 * the tapped item to whoever set onItemClick. onCreateViewHolder inflates rv_item_number,
 * onBindViewHolder fills the row through bind, and NumberItemDiffCallback lets ListAdapter compare
 * a newly submitted list with the old one so that only changed rows are redrawn.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.new_abonent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemNumberBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.new_abonent.PhoneListItem

class NumbersListAdapter : ListAdapter<PhoneListItem, NumbersListAdapter.NumberViewHolder>(
    NumberItemDiffCallback()
) {


    /**
     * Callback for a row tap. While it is null, taps are ignored.
     */
    var onItemClick: ((PhoneListItem) -> Unit)? = null

    inner class NumberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemNumberBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                // The position is read at tap time, not stored when the holder is created, because
                // holders are reused for different rows. NO_POSITION means the row has no current
                // adapter position, for example while it is being removed, so the tap is dropped.
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClick?.let { click ->
                    click(getItem(position))
                }
            }
        }

        fun bind(phone: PhoneListItem) = with(binding){
            phone.msisdn.also { this.phone.text = it }
            // Appends the currency suffix, so a price of 25 shows as "25 TJS".
            this.price.text = "${phone.price} TJS"



        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NumberViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.rv_item_number, parent, false)
        return NumberViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: NumberViewHolder, position: Int) {
        val phone = getItem(position)
        holder.bind(phone)
    }


    class NumberItemDiffCallback : DiffUtil.ItemCallback<PhoneListItem>() {
        /**
         * Rows with the same msisdn count as one item, so a changed price redraws that row in
         * place instead of removing it and inserting it again.
         */
        override fun areItemsTheSame(oldItem: PhoneListItem, newItem: PhoneListItem): Boolean =
            oldItem.msisdn == newItem.msisdn

        override fun areContentsTheSame(oldItem: PhoneListItem, newItem: PhoneListItem): Boolean =
            oldItem == newItem
    }
}
