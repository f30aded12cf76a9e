/*
 * Lists the saved passengers, each with a name, birth date, avatar and a document line that
 * depends on validity. Three callbacks report user actions: a tap on the data area, a tap on the
 * edit icon, and a long press on the data area, which goes to onItemClickDelete. The diff callback
 * matches rows by id and uses equals to decide whether a row is rebound. The listeners capture the
 * passenger passed to bind, not a position lookup.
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
import ru.torronor.torronor.megafon.databinding.RvItemStorePassengerBinding
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.GetStorePassenger

class PassengerStoreAdapter : ListAdapter<GetStorePassenger, PassengerStoreAdapter.PassengerStoreViewHolder>(
    PassengerItemDiffCallback()
) {

    /**
     * Fires on a tap on the data area of a row. Like the other two callbacks, it stays inactive
     * while null.
     */
    var onItemClick: ((GetStorePassenger) -> Unit)? = null
    var onItemClickEdit: ((GetStorePassenger) -> Unit)? = null
    var onItemClickDelete: ((GetStorePassenger) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PassengerStoreViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.rv_item_store_passenger, parent, false
            )
        )

    override fun onBindViewHolder(holder: PassengerStoreViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private class PassengerItemDiffCallback : DiffUtil.ItemCallback<GetStorePassenger>() {
        override fun areItemsTheSame(oldItem: GetStorePassenger, newItem: GetStorePassenger): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: GetStorePassenger, newItem: GetStorePassenger): Boolean =
            oldItem == newItem
    }

    inner class PassengerStoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemStorePassengerBinding.bind(itemView)

        /**
         * Listeners are set inside bind so that each recycled holder captures the passenger it
         * currently shows. The previous listener is replaced each time.
         */
        fun bind(passenger: GetStorePassenger) = with(binding) {
            passengerNameFull.text = buildString {
                append(passenger.name)
                append(" ")
                append(passenger.surname)
                append(" ")
                append(passenger.middleName ?: "")
            }
            dateOfBirth.text = passenger.dateOfBirth
            linearData.setOnClickListener {
                onItemClick?.invoke(passenger)
            }
            editeItem.setOnClickListener {
                onItemClickEdit?.invoke(passenger)
            }
            // Returning true consumes the long press, so the ordinary tap callback does not also
            // fire when the press is released.
            linearData.setOnLongClickListener {
                onItemClickDelete?.invoke(passenger)
                true
            }
            // Exactly "F" selects the female icon, and anything else, null included, falls back to
            // the male icon.
            imageAvatar.setImageResource(
                if (passenger.gender == "F")
                    R.drawable.icon_user_female
                else
                    R.drawable.icon_user_male
            )
            // Only an isValid of true shows the passport icon and the number in the normal text
            // colour. False or null shows the error keyword in red.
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
}
