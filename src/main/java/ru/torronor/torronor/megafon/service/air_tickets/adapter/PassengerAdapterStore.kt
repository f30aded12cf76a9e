/*
 * Lists saved passengers as cards showing name, birth date and document number. Tapping the data
 * area calls onItemClick, and tapping the delete control calls onItemClickDelete. Rows are diffed
 * by passenger id.
 */
package ru.torronor.torronor.megafon.service.air_tickets.adapter

import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemStorePassengerBinding
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.GetStorePassenger

class PassengerAdapterStore :
    ListAdapter<GetStorePassenger, PassengerAdapterStore.PassengerViewHolder>(
        PassengerItemDiffCallback()
    ) {


    /**
     * This callback, like the delete one, is assigned by the owner of the adapter. While either is
     * null, its taps do nothing.
     */
    var onItemClick: ((GetStorePassenger) -> Unit)? = null
    var onItemClickDelete: ((GetStorePassenger) -> Unit)? = null // Добавляем обработчик клика

    inner class PassengerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemStorePassengerBinding.bind(itemView)

        fun bind(passenger: GetStorePassenger) {
            with(binding) {
                // Shadow colors can only be set on API 28 (P) and later. Older devices get a
                // smaller elevation and the default shadow.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    binding.cardView.cardElevation = 12f
                    binding.cardView.outlineAmbientShadowColor = Color.parseColor("#4D000000")
                    binding.cardView.outlineSpotShadowColor = Color.parseColor("#4D000000")
                } else {
                    binding.cardView.cardElevation = 6f
                }

                // The order is name, surname, then middle name. A null middle name prints as
                // nothing after the trailing space.
                passengerNameFull.text =
                    "${passenger.name} ${passenger.surname} ${passenger.middleName ?: ""}"
                // The birth date and document number are each inserted into a one-argument
                // resource format string.
                dateOfBirth.text =
                    itemView.resources.getString(R.string.date_of_dirth_keyword, passenger.dateOfBirth)
                documentNumber.text =
                    itemView.resources.getString(R.string.document_number_keyword, passenger.documentNumber)

                // The position is resolved at tap time with bindingAdapterPosition, so the
                // callback gets the current item even after the list has changed.
                linearData.setOnClickListener {
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION) onItemClick?.invoke(getItem(bindingAdapterPosition)) // Передаем нажатый пассажир в обработчик
                }

                deleteItem.setOnClickListener {
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION) onItemClickDelete?.invoke(getItem(bindingAdapterPosition))
                }

            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassengerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_store_passenger, parent, false)
        return PassengerViewHolder(view)
    }

    /**
     * All row setup, including the click listeners, happens in bind on every rebind.
     */
    override fun onBindViewHolder(holder: PassengerViewHolder, position: Int) {
        val passenger = getItem(position)
        holder.bind(passenger)
    }

    /**
     * Items are identified by id, and their contents are compared with GetStorePassenger's equals.
     */
    private class PassengerItemDiffCallback : DiffUtil.ItemCallback<GetStorePassenger>() {
        override fun areItemsTheSame(
            oldItem: GetStorePassenger,
            newItem: GetStorePassenger
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: GetStorePassenger,
            newItem: GetStorePassenger
        ): Boolean {
            return oldItem == newItem
        }


    }
}
