/*
 * Shows each bonus category as a collapsible panel whose body is a nested BonusListAdapter list of
 * that category's items. Each bound panel is added to one shared ExpansionLayoutCollection that is
 * set to openOnlyOne. Every bind collapses the panel again, so a panel's open state is not carried
 * over when a holder is reused or the list is replaced.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.bonus

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.github.florent37.expansionpanel.ExpansionLayout
import com.github.florent37.expansionpanel.viewgroup.ExpansionLayoutCollection
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemExpansionMinuteBonusBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.bonus.CategoryBonus
import ru.torronor.torronor.megafon.personal_cab.data.models.bonus.ItemBonus

class ExpansionMinutesBonusAdapter :
    RecyclerView.Adapter<ExpansionMinutesBonusAdapter.ExpansionHeaderViewHolder>() {

    /**
     * Shared by all holders; a panel joins it only when onBindViewHolder runs for that holder.
     */
    private val expansionsCollection = ExpansionLayoutCollection()

    init {
        expansionsCollection.openOnlyOne(true)
    }

    var list: List<CategoryBonus> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onItemClick: ((ItemBonus) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExpansionHeaderViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(
            R.layout.rv_item_expansion_minute_bonus,
            parent,
            false
        )
        return ExpansionHeaderViewHolder(v)
    }

    override fun onBindViewHolder(holder: ExpansionHeaderViewHolder, position: Int) {
        holder.bind(list[position])
        expansionsCollection.add(holder.expansionLayout)
    }

    override fun getItemCount() = list.size

    inner class ExpansionHeaderViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemExpansionMinuteBonusBinding.bind(itemView)
        private val accessibleBonusListAdapter = BonusListAdapter()

        init {
            // The callback is copied once, when the holder is created, so onItemClick on this
            // adapter must be set before rows are created, or existing rows will not see it.
            accessibleBonusListAdapter.onItemClick = (onItemClick)
        }

        fun bind(item: CategoryBonus) {
            // A category with null items gets an empty nested list.
            accessibleBonusListAdapter.bonuses = (item.items ?: listOf())

            with(binding) {
                // Resets a reused panel to closed before it shows another category.
                expansionLayout.collapse(false)
                headerTitle.text = item.categoryName

                accessibleBonusList.apply {
                    adapter = accessibleBonusListAdapter
                    hasFixedSize()
                }
            }
        }

        val expansionLayout: ExpansionLayout
            get() = binding.expansionLayout
    }
}
