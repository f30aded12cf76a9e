/*
 * Shows the passenger slots of a booking, where each BookPassengersAd is either empty, with data
 * null, or filled with passenger details. An empty slot shows only the add view, and a filled one
 * shows the info view. Both show a passenger-type label. The diff callback matches slots by index,
 * so filling a slot redraws that row in place. A tap on either view passes the slot bound at that
 * moment to onItemClickAdd.
 */
package ru.torronor.torronor.megafon.service.air_tickets.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemBookPassengerBinding
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.BookPassengersAd

class PassengerAdapter : ListAdapter<BookPassengersAd, PassengerAdapter.PassengerViewHolder>(
    PassengerItemDiffCallback()
) {

    /**
     * The same callback serves taps on empty and filled slots, so the receiver must check data to
     * tell adding from editing.
     */
    var onItemClickAdd: ((BookPassengersAd) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PassengerViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.rv_item_book_passenger, parent, false
            )
        )

    override fun onBindViewHolder(holder: PassengerViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private class PassengerItemDiffCallback : DiffUtil.ItemCallback<BookPassengersAd>() {
        /**
         * Index identifies the slot. When a slot gains data, its row is updated in place and is
         * not treated as a new item.
         */
        override fun areItemsTheSame(oldItem: BookPassengersAd, newItem: BookPassengersAd): Boolean =
            oldItem.index == newItem.index

        override fun areContentsTheSame(oldItem: BookPassengersAd, newItem: BookPassengersAd): Boolean =
            oldItem == newItem

    }

    inner class PassengerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemBookPassengerBinding.bind(itemView)

        fun bind(passenger: BookPassengersAd) {
            with(binding) {
                // A slot without data shows the "add passenger" view instead of the details
                val isData = passenger.data != null
                linearAddPassenger.isVisible = !isData
                linearInfoPassenger.isVisible = isData
                // The comparison is exact. "chd", "ins" and "inf" get their own labels, and every
                // other value, including null or a different letter case such as "CHD", shows the
                // adult label.
                pasType.setText(
                    when (passenger.pasType) {
                        "chd" -> {
                            R.string.pas_type_chd
                        }

                        "ins" -> {
                            R.string.pas_type_ins
                        }

                        "inf" -> {
                            R.string.pas_type_inf
                        }

                        else -> {
                            R.string.pas_type_adt
                        }
                    }
                )

                // Detail views are written only for filled slots, and an empty slot leaves them as
                // they are, hidden behind the add view.
                if (isData) {
                    passengerNameFull.text = buildString {
                        append(passenger.name)
                        append(" ")
                        append(passenger.surname)
                        append(" ")
                        append(passenger.middleName ?: "")
                    }
                    imageAvatar.setImageResource(
                        if (passenger.gender == "F")
                            R.drawable.icon_user_female
                        else
                            R.drawable.icon_user_male
                    )
                    dateOfBirth.text = passenger.dateOfBirth
                    documentNumber.text = passenger.documentNumber
                    // isValid is compared with true, so both false and null count as invalid. An
                    // invalid entry hides the passport icon and shows the error keyword in red
                    // instead of the document number.
                    imagePassport.isVisible = passenger.isValid == true
                    documentNumber.text = if (passenger.isValid == true) {
                        passenger.documentNumber
                    } else {
                        itemView.context.resources.getString(R.string.document_error_keyword)
                    }
                    documentNumber.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            if (passenger.isValid == true) R.color.text_color
                            else R.color.n_secondary_red
                        )
                    )
                }
            }
            // The listeners are reassigned on every bind, each replacing the last, and they read
            // the position at click time, so they report the slot now shown even after recycling.
            binding.linearAddPassenger.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) onItemClickAdd?.invoke(getItem(bindingAdapterPosition))
            }
            binding.linearInfoPassenger.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) onItemClickAdd?.invoke(getItem(bindingAdapterPosition))
            }
        }
    }
}
