/*
 * Lists help categories from CategoryAndHelp items, with one rv_item_category_help row showing
 * each category title. Assigning list replaces the data and rebinds all rows. Taps pass the item
 * at the holder's current position to onItemClick.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.help

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.torronor.torronor.megafon.CoreUtils
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemCategoryHelpBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.help.CategoryAndHelp

class CategoryHelpListAdapter() : RecyclerView.Adapter<CategoryHelpListAdapter.CategoryHelpViewHolder>() {

    inner class CategoryHelpViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemCategoryHelpBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                if (onItemClick != null) {
                    // A NO_POSITION (-1) or stale index makes getOrNull return null, so no
                    // callback runs.
                    list.getOrNull(adapterPosition)?.let { onItemClick!!(it) }
                }
            }
        }

        fun bind(item: CategoryAndHelp) = with(binding) {
            // The row's position, root and divider views, the list size, and a flag that is true
            // for lists of zero or one item are all passed in, so a row's styling depends on its
            // place in the whole list.
            CoreUtils.changeToIosCardViewStyle(absoluteAdapterPosition, binding.root, divider, list.size, list.size <= 1)

            title.text = item.category
        }
    }

    var onItemClick: ((CategoryAndHelp) -> Unit)? = null

    var list: List<CategoryAndHelp> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryHelpViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_category_help, parent, false)
        return CategoryHelpViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryHelpViewHolder, position: Int) = holder.bind(list[position])

    override fun getItemCount(): Int = list.size
}
