/*
 * Lists the chosen ContactWithLetter entries, each showing initials and a first name; tapping an
 * item hands that contact to onItemDeleteClick. Submitted lists are diffed by id and then by
 * equals, and the holder resolves the tapped contact from its position in this adapter at click
 * time.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.adapters

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import java.util.Locale

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.data.models.ContactWithLetter
import ru.torronor.torronor.megafon.databinding.RvItemSelectedContactsBinding

class SelectedUsersAdapter : ListAdapter<ContactWithLetter, SelectedUsersAdapter.SelectedViewHolder>(ItemDiffCallBack())  {


    class ItemDiffCallBack : DiffUtil.ItemCallback<ContactWithLetter>() {
        override fun areItemsTheSame(oldItem: ContactWithLetter, newItem: ContactWithLetter): Boolean {
            return oldItem.id == newItem.id
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(
            oldItem: ContactWithLetter,
            newItem: ContactWithLetter
        ): Boolean {
            return oldItem.equals(newItem)
        }
    }

    /**
     * Receives the contact whose item was tapped; nothing happens while it is null.
     */
    var onItemDeleteClick: ((ContactWithLetter) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_selected_contacts, parent, false)
        return SelectedViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: SelectedViewHolder,
        position: Int
    ) {
        val currentItem = getItem(position)
        holder.bind(currentItem)
    }

    inner class SelectedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = RvItemSelectedContactsBinding.bind(itemView)

        fun bind(user: ContactWithLetter){
            binding.apply {

                // Takes the first character after the first space; with no space, substringAfter
                // returns the whole name, so the first name's initial is used instead.
                val letter = user.name?.substringAfter(" ")?.let { it.firstOrNull() ?: "" }.toString()
                // The second letter is dropped when it equals the uppercased letter field: "Anna"
                // with letter "a" gives "A", and "Ivan Petrov" with letter "I" gives "IP".
                nameLetter.text = "${user.letter?.uppercase(Locale.ROOT)}${if (letter == user.letter?.uppercase()) "" else letter}"
                // Shows the text before the first space, or the whole name when it has no space.
                name.text = user.name?.substringBefore(" ")
                Log.d("TAG", "bindVoewHolder: ${user.name}")
            }
        }

        init {
            itemView.setOnClickListener {
                // bindingAdapterPosition gives the position within this adapter at click time;
                // NO_POSITION is skipped so that a row with no current item is not reported.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemDeleteClick?.invoke(getItem(position))
                }
            }
        }
    }
}
