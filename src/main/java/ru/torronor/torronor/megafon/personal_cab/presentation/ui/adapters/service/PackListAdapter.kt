/*
 * Shows AccessiblePack items as rows with title, description, price and unit, and passes the
 * tapped pack to a caller-set callback. Assigning list redraws all rows. bind decides whether the
 * unit sits inside the price text or in its own view, based on the unit's trimmed length.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.service

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemAccessiblePackBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.remains.AccessiblePack

class PackListAdapter : RecyclerView.Adapter<PackListAdapter.PackViewHolder>() {

    inner class PackViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemAccessiblePackBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                // The pack is found by the holder's position at tap time. During removal that
                // position is -1, so getOrNull returns null and no callback runs.
                list.getOrNull(adapterPosition)?.let { onItemClick?.invoke(it) }
            }
        }

        fun bind(pack: AccessiblePack) {
            binding.name.text = pack.title
            binding.description.text = pack.description

            // A three-character unit is shown right after the price
            if (pack.unit.trim().length == 3) {
                // The untrimmed unit is appended, so its spaces stay: price "300" with unit " xyz"
                // shows "300 xyz".
                binding.price.text = "${pack.price}${pack.unit}"
                // Recycled rows may still hold an earlier unit, so the separate unit view is
                // cleared here.
                binding.unit.text = ""
            } else {
                binding.price.text = pack.price
                binding.unit.text = pack.unit
            }
        }
    }

    var list: List<AccessiblePack> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onItemClick : ((AccessiblePack) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.rv_item_accessible_pack, parent, false)

        return PackViewHolder(view)
    }

    override fun onBindViewHolder(holder: PackViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
