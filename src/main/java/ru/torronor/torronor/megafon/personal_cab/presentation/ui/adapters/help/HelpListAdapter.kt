/*
 * Shows Help entries in rv_item_help rows, each filling title, description and link text from one
 * Help item. Assigning list replaces the data and calls notifyDataSetChanged, so every visible row
 * is rebound, and getItemCount follows list.size.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.help

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemHelpBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.help.Help

class HelpListAdapter() : RecyclerView.Adapter<HelpListAdapter.HelpViewHolder>() {

    inner class HelpViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemHelpBinding.bind(itemView)

        /**
         * Every field is set on each bind, so a recycled holder keeps nothing from its previous
         * entry.
         */
        fun bind(help: Help) = with(binding) {
            title.text = help.title
            description.text = help.description
            link.text = help.link
        }
    }

    var onItemClick: ((Help) -> Unit)? = null

    var list: List<Help> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_help, parent, false)
        return HelpViewHolder(view)
    }

    /**
     * Indexes list directly; positions come from getItemCount, so they stay within list.size.
     */
    override fun onBindViewHolder(holder: HelpViewHolder, position: Int) = holder.bind(list[position])

    override fun getItemCount(): Int = list.size
}
