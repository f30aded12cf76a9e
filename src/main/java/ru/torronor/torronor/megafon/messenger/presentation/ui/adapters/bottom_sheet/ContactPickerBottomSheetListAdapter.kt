/*
 * Shows local contacts in a RecyclerView, with each row giving the name, the phone, an optional
 * badge and a placeholder picture, and reports taps through a callback. The ListAdapter diffs each
 * submitted list with the nested callback, matching rows by contactId. Each holder sets its click
 * listener once when it is created and looks up the item by position at tap time, so a recycled
 * holder still reports the contact it currently shows.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.bottom_sheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemContactPickerBottomSheetBinding
import ru.torronor.torronor.megafon.messenger.data.models.LocalContact

class ContactPickerBottomSheetListAdapter :
    ListAdapter<LocalContact, ContactPickerBottomSheetListAdapter.ContactPickerBottomSheetViewHolder>(
        LocalContactsItemDiffCallBackAdapter()
    ) {

    /**
     * The owner sets this to receive taps; while it is null, taps do nothing.
     */
    var onItemClick: ((LocalContact) -> Unit)? = null
    inner class ContactPickerBottomSheetViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemContactPickerBottomSheetBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                // adapterPosition is NO_POSITION while a row is being removed or a layout is
                // pending, and the check skips getItem in that case rather than pass it an invalid
                // index.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) onItemClick?.invoke(getItem(position))
            }
        }

        fun bind(contact: LocalContact) = with(binding) {
            userName.text = contact.name
            userNumber.text = contact.phone
            // GONE rather than INVISIBLE, so a contact with isLife false takes no space for the
            // badge.
            imgLogoLife.visibility = if (contact.isLife) View.VISIBLE else View.GONE
            // The divider is hidden only under the last item
            contactDivider
                .visibility = if (adapterPosition != itemCount - 1) View.VISIBLE
            else View.GONE
            // The placeholder drawable itself is loaded, decoded as a bitmap at 100 by 100, so
            // every row shows the same picture.
            Glide.with(itemView)
                .asBitmap()
                .override(100, 100)
                .load(R.drawable.contact_placeholder)
                .placeholder(R.drawable.contact_placeholder)
                .into(userImage)
        }
    }

    class LocalContactsItemDiffCallBackAdapter :
        DiffUtil.ItemCallback<LocalContact>() {

        /**
         * Identity is contactId alone, so two entries sharing a contactId are treated as the same
         * row.
         */
        override fun areItemsTheSame(oldItem: LocalContact, newItem: LocalContact): Boolean =
            oldItem.contactId == newItem.contactId

        /**
         * Uses LocalContact's equals, so whatever it compares decides whether a matched row is
         * rebound.
         */
        override fun areContentsTheSame(oldItem: LocalContact, newItem: LocalContact): Boolean =
            oldItem == newItem
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ContactPickerBottomSheetViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        return ContactPickerBottomSheetViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.rv_item_contact_picker_bottom_sheet,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ContactPickerBottomSheetViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
