/*
 * A RecyclerView adapter that shows offices as rows with an address and working hours, drawing a
 * divider under every row except the last. Assigning `list` replaces the data and redraws every
 * row. A row click looks up the office at the holder's current position and passes it to
 * `onItemClick`, if one is set.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.regions_and_offices

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemOfficeBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.region_and_offices.Office

class OfficeListAdapter :
    RecyclerView.Adapter<OfficeListAdapter.OfficeViewHolder>() {

    var onItemClick: ((Office) -> Unit)? = null

    inner class OfficeViewHolder constructor(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemOfficeBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                // `getOrNull` turns a click during removal or animation, when the position is
                // NO_POSITION (-1), into a no-op instead of a crash.
                list.getOrNull(absoluteAdapterPosition)?.let { onItemClick?.invoke(it) }
            }
        }

        fun bind(office: Office) {

            // The last item has no divider below it
            binding.divider.isVisible = absoluteAdapterPosition != list.size - 1

            binding.address.text = office.address
            binding.workTime.text = office.workTime
        }
    }

    var list: List<Office> = emptyList()
        set(value) {
            field = value
            // A full redraw is needed because divider visibility depends on `list.size`: after a
            // new item is added, the old last row must gain its divider.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfficeViewHolder {
        return OfficeViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.rv_item_office, parent, false)
        )
    }

    override fun onBindViewHolder(holder: OfficeViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
