/*
 * Shows the passengers of an order as RecyclerView rows. ListAdapter compares each submitted list
 * with the previous one through PassengerItemDiffCallback, so only changed rows are rebound. Each
 * PassengerViewHolder fills its row with the full name, a gender avatar, the birth date and the
 * document number. A row tap looks up the item bound at that moment and passes it to onItemClick,
 * which the owner sets.
 */
package ru.torronor.torronor.megafon.service.air_tickets.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemOrderPassengerBinding
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.PassengersOrderList

class OrderPassengerAdapter :
    ListAdapter<PassengersOrderList, OrderPassengerAdapter.PassengerViewHolder>(
        PassengerItemDiffCallback()
    ) {

    /**
     * Stays null until the owner assigns it, and while null, taps on rows do nothing.
     */
    var onItemClick: ((PassengersOrderList) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PassengerViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.rv_item_order_passenger, parent, false
            )
        )

    override fun onBindViewHolder(holder: PassengerViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private class PassengerItemDiffCallback : DiffUtil.ItemCallback<PassengersOrderList>() {
        /**
         * Rows are matched by first name alone, so two passengers with the same name count as one
         * row identity, and a renamed passenger shows as a removal plus an insertion.
         */
        override fun areItemsTheSame(
            oldItem: PassengersOrderList,
            newItem: PassengersOrderList
        ): Boolean = oldItem.name == newItem.name

        /**
         * Uses the equals of PassengersOrderList, so a matched row is rebound only when that
         * comparison reports a difference.
         */
        override fun areContentsTheSame(
            oldItem: PassengersOrderList,
            newItem: PassengersOrderList
        ): Boolean = oldItem == newItem

    }

    inner class PassengerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemOrderPassengerBinding.bind(itemView)

        init {
            // The listener is attached once per holder, and the position is read at click time, so
            // a reused holder reports the item it currently shows. NO_POSITION skips taps while
            // the row is being removed or laid out.
            itemView.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) onItemClick?.invoke(getItem(bindingAdapterPosition))
            }
        }

        fun bind(passenger: PassengersOrderList) {
            with(binding) {
                // Joins the parts with spaces, so a null middle name still leaves a trailing space
                // after the surname.
                passengerNameFull.text = buildString {
                    append(passenger.name)
                    append(" ")
                    append(passenger.surname)
                    append(" ")
                    append(passenger.middleName ?: "")
                }
                // Only the exact value "F" picks the female icon, and any other value, null
                // included, shows the male one.
                imageAvatar.setImageResource(
                    if (passenger.gender == "F")
                        R.drawable.icon_user_female
                    else
                        R.drawable.icon_user_male
                )
                dateOfBirth.text = passenger.dateOfBirth
                documentNumber.text = passenger.documentNumber
                // In this list the passport icon is shown for every row, with no validity check.
                imagePassport.isVisible = true
                documentNumber.text = passenger.documentNumber
            }
        }
    }
}
