/*
 * A RecyclerView adapter that lists regions by name and hands the clicked `RegionAndOffices` to
 * `onItemClick`. Each row is styled through `CoreUtils.changeToIosCardViewStyle` from its position
 * and the list size. Assigning `list` replaces the data and rebinds every row, so that
 * size-dependent styling stays current.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.regions_and_offices

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.CoreUtils
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemRegionBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.region_and_offices.RegionAndOffices

class RegionListAdapter :
    RecyclerView.Adapter<RegionListAdapter.RegionViewHolder>() {

    var onItemClick: ((RegionAndOffices) -> Unit)? = null

    inner class RegionViewHolder constructor(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemRegionBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                // The position is read when the click happens, not when the row is bound, so a
                // click on a moved row still reports the right item; -1 yields null and nothing is
                // invoked.
                list.getOrNull(absoluteAdapterPosition)?.let { onItemClick?.invoke(it) }
            }
        }

        fun bind(item: RegionAndOffices) {

            // Receives the row's position, root view, divider, the list size, and a flag that is
            // true for an empty or single-item list.
            CoreUtils.changeToIosCardViewStyle(
                absoluteAdapterPosition, binding.root, binding.divider, list.size, list.size <= 1
            )

            binding.name.text = item.region
        }
    }

    var list: List<RegionAndOffices> = emptyList()
        set(value) {
            field = value
            // Rebinding everything lets rows that were first or last under the old size be
            // restyled for the new size.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegionViewHolder {
        return RegionViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.rv_item_region, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RegionViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
