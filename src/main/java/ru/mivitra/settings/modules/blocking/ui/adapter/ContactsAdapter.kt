/*
 * Shows the contact list in a RecyclerView. Each row is inflated from ItemContactBinding and
 * filled by ContactHolder, and taps go to the Listener passed to the constructor. Callers replace
 * dataSet or remove entries from it. The adapter sends no change notifications itself, so after
 * any edit the caller must notify the RecyclerView.
 */
package ru.mivitra.settings.modules.blocking.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.mivitra.settings.modules.blocking.databinding.ItemContactBinding
import ru.mivitra.settings.modules.blocking.ui.item.ContactModel

/**
 * Адаптер с аватарками пользователей
 */
class ContactsAdapter(private val listener: Listener) : RecyclerView.Adapter<ContactHolder>() {

    /**
     * getItemCount and onBindViewHolder read this list directly, so it must match what the
     * RecyclerView was last told.
     */
    var dataSet: MutableList<ContactModel> = mutableListOf()


    /**
     * The position must be between 0 and size - 1, otherwise removeAt throws. Later entries each
     * shift down by one.
     */
    fun removeItem(position: Int) {
        dataSet.removeAt(position)
    }


    /**
     * attachToRoot is false because the RecyclerView attaches row views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactHolder {
        return ContactHolder(
            binding = ItemContactBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: ContactHolder, position: Int) {
        holder.bindView(dataSet[position], listener, position)
    }

    override fun getItemCount(): Int = dataSet.size

    interface Listener {

        fun onItemClick(contact: ContactModel, position: Int)
    }
}
