/*
 * Shows a list of Persons as rows of name, type label and photo. Lists given to submitList are
 * diffed with the nested callback, onCreateViewHolder inflates one row layout, and
 * onBindViewHolder passes the item at that position to the holder's bind, which fills the views
 * through view binding. Glide loads the photo into the row and shows a progress drawable until it
 * arrives.
 */
package ru.torronor.torronor.megafon.service.echipta.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemEchiptaEventPersonBinding
import ru.torronor.torronor.megafon.service.echipta.model.Persons

class EchiptaEventPersonAdapter :
    ListAdapter<Persons, EchiptaEventPersonAdapter.EchiptaEventPersonsViewHolder>(
        EchiptaEventPersonsItemDiffCallback()
    ) {

    var onItemClick: ((Persons) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EchiptaEventPersonsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_echipta_event_person, parent, false)
        return EchiptaEventPersonsViewHolder(inflater)
    }

    override fun onBindViewHolder(holder: EchiptaEventPersonsViewHolder, position: Int) {
        val item: Persons = getItem(position)
        holder.bind(item)
    }

    private class EchiptaEventPersonsItemDiffCallback : DiffUtil.ItemCallback<Persons>() {
        override fun areItemsTheSame(oldItem: Persons, newItem: Persons): Boolean {
            // Rows are matched by name alone. A renamed person counts as one removal plus one
            // insertion, and two people who share a name are treated as the same item.
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(oldItem: Persons, newItem: Persons): Boolean {
            // Relies on the equals of Persons. A matched row is rebound only when this returns
            // false.
            return oldItem == newItem
        }
    }

    inner class EchiptaEventPersonsViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val binding: RvItemEchiptaEventPersonBinding =
            RvItemEchiptaEventPersonBinding.bind(itemView)

        fun bind(item: Persons) {
            with(binding) {
                personName.text = item.name
                personType.text = item.personTypeName

                Glide.with(itemView)
                    .load(item.photo)
                    .placeholder(R.drawable.progress_bar)
                    .centerCrop()
                    .into(personPhoto)
            }
        }
    }
}
