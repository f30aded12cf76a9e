/*
 * Shows contacts in a RecyclerView with letter header rows between them, picking one of two row
 * layouts for each item by whether its id is null. When a new list is submitted, ListAdapter
 * compares it with the old one through ItemDiffUtil. Contact rows pass clicks, long clicks and
 * taps on the two call icons to the nullable callback fields, which the caller sets. If a callback
 * is unset, the event is dropped. Header rows only show text.
 */
package ru.torronor.torronor.megafon.calls.common.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.data.models.ContactWithLetter
import ru.torronor.torronor.megafon.databinding.RvItemContactBinding
import ru.torronor.torronor.megafon.databinding.RvItemLetterBinding

class ContactsAdapter :
    ListAdapter<ContactWithLetter, RecyclerView.ViewHolder>(ItemDiffUtil()) {

    /**
     * Each callback receives the item at the row's current position. Null means the event is
     * ignored.
     */
    var onItemClick: ((ContactWithLetter) -> Unit)? = null
    var onItemLongClick: ((ContactWithLetter) -> Unit)? = null
    var onIconCallClick: ((ContactWithLetter) -> Unit)? = null
    var onIconVideoCallClick: ((ContactWithLetter) -> Unit)? = null

    companion object{
        private const val LETTER_TYPE = 1
        private const val CONTACT_TYPE = 2
    }

    /**
     * A row without an id is a section header: ContactsViewModel makes a header with its letter as
     * the name, and gives each contact its letter too.
     */
    override fun getItemViewType(position: Int): Int =
        if (getItem(position).id == null) LETTER_TYPE
        else CONTACT_TYPE

    /**
     * Any view type other than CONTACT_TYPE gets a letter row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == CONTACT_TYPE) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_contact, parent, false)
             ContactViewHolder(view)
        }else{
            val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_letter, parent, false)
            LetterViewHolder(view)
        }
    }

    /**
     * The holder class always matches the item's kind, because onCreateViewHolder built it from
     * getItemViewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is ContactViewHolder)
            holder.bind(getItem(position))
        else if(holder is LetterViewHolder)
            holder.bind(getItem(position))
    }

    inner class ContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemContactBinding.bind(itemView)

        /**
         * Listeners are set once for each holder and look up the item when the click happens. A
         * recycled holder therefore reports the item it shows now. A click with NO_POSITION, such
         * as while the row is being removed, is skipped.
         */
        init {
            // клик на весь item
            itemView.setOnClickListener {
                adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onItemClick?.invoke(getItem(it)) }
            }
            // долгий клик на весь item
            itemView.setOnLongClickListener {
                adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onItemLongClick?.invoke(getItem(it)) }
                // Returning true consumes the long press, so the plain click listener does not
                // also fire.
                true
            }
            //клик на кнопку звонка
            binding.iconCall.setOnClickListener {
                adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onIconCallClick?.invoke(getItem(it)) }
            }
            //клик на кнопку вид. звонка
            binding.iconVideoCall.setOnClickListener {
                adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onIconVideoCallClick?.invoke(getItem(it)) }
            }
        }

        fun bind(contact: ContactWithLetter) {
            binding.name.text = contact.name
            // Glide decodes the image as a bitmap resized to 100 by 100 pixels and shows the
            // placeholder while it loads.
            Glide.with(itemView).asBitmap().apply { override(100, 100) }
                .load(contact.image)
                .placeholder(R.drawable.contact_placeholder)
                .into(binding.icon)
        }
    }

    inner class LetterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemLetterBinding.bind(itemView)

        fun bind(contact: ContactWithLetter) {
            // A header keeps its letter in the name field.
            binding.letter.text = contact.name
        }
    }

    private class ItemDiffUtil : DiffUtil.ItemCallback<ContactWithLetter>() {

        /**
         * Headers are matched by letter and contacts by id.
         */
        override fun areItemsTheSame(oldItem: ContactWithLetter, newItem: ContactWithLetter): Boolean {
            return if (oldItem.id != null)
                oldItem.id == newItem.id
            else
                oldItem.letter == newItem.letter
        }

        override fun areContentsTheSame(oldItem: ContactWithLetter, newItem: ContactWithLetter): Boolean {
            // Relies on ContactWithLetter's equals. If it reports a difference, the row is rebound
            // in place.
            return oldItem == newItem
        }
    }
}
