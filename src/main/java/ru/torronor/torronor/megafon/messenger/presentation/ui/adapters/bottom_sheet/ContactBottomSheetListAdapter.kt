/*
 * Lists LocalContact entries as rows with name, phone and a placeholder image, and reports taps
 * through onItemClick. ListAdapter compares each submitted list with
 * LocalContactsItemDiffCallBackAdapter, keyed on contactId, and onBindViewHolder passes each
 * contact to the holder's bind. The click listener is attached in the holder's init, while bind
 * only sets the text and the image.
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
import ru.torronor.torronor.megafon.databinding.RvItemContactBottomSheetBinding
import ru.torronor.torronor.megafon.messenger.data.models.LocalContact

class ContactBottomSheetListAdapter :
    ListAdapter<LocalContact, ContactBottomSheetListAdapter.ContactBottomSheetViewHolder>(
        LocalContactsItemDiffCallBackAdapter()
    ) {

    var onItemClick: ((LocalContact) -> Unit)? = null

    inner class ContactBottomSheetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemContactBottomSheetBinding.bind(itemView)

        init {
            // Attached once per holder, with the contact read by position at tap time.
            // NO_POSITION, which a removed or not yet laid out row reports, drops the tap.
            itemView.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) onItemClick?.invoke(getItem(position))
            }
        }

        fun bind(contact: LocalContact) {
            binding.apply {
                userName.text = contact.name
                userNumber.text = contact.phone

                // The contact_placeholder drawable is loaded as the image itself and decoded to
                // 100 by 100 pixels, so every row shows the same picture whatever the contact.
                Glide.with(itemView)
                    .asBitmap()
                    .override(100,100)
                    .load(R.drawable.contact_placeholder)
                    .placeholder(R.drawable.contact_placeholder)
                    .into(userImage)
            }
        }
    }

    class LocalContactsItemDiffCallBackAdapter : DiffUtil.ItemCallback<LocalContact>() {
        override fun areItemsTheSame(oldItem: LocalContact, newItem: LocalContact): Boolean {
            // contactId identifies a row across lists, and areContentsTheSame then uses
            // LocalContact's equals to decide whether that row redraws.
            return oldItem.contactId == newItem.contactId
        }

        override fun areContentsTheSame(oldItem: LocalContact, newItem: LocalContact): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactBottomSheetViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_contact_bottom_sheet, parent, false)
        return ContactBottomSheetViewHolder(view)
    }

    override fun onBindViewHolder(holder: ContactBottomSheetViewHolder, position: Int) {
        val story = getItem(position)
        holder.bind(story)
    }
}
