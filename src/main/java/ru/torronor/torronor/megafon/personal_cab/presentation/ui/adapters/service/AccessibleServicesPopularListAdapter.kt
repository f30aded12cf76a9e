/*
 * Shows Service items as cards with price, name and logo, and hands the tapped Service to a
 * callback the caller sets. The caller assigns list, which redraws every row, and onItemClick.
 * Each holder fills its row from list[position] in bind, and on a tap it looks the item up again
 * by its current position.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.service

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemAccessibleServicePopularBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.service.Service

class AccessibleServicesPopularListAdapter : RecyclerView.Adapter<AccessibleServicesPopularListAdapter.PackViewHolder>() {

    inner class PackViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemAccessibleServicePopularBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                // The position is read at tap time, so the click reports the item now at this row.
                // For a row being removed it is -1, getOrNull gives null, and nothing fires.
                list.getOrNull(adapterPosition)?.let { onItemClick?.invoke(it) }
            }
        }

        fun bind(service: Service) {
            binding.priceChip.text = service.unitPrice
            binding.description.text = service.name

            // The servLogo path is appended to a fixed base address and loaded by Glide into the
            // image view.
            Glide.with(itemView.context)
                .load("https://api.example/${service.servLogo}")
                .into(binding.image)
        }
    }

    var list: List<Service> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onItemClick : ((Service) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.rv_item_accessible_service_popular, parent, false)

        return PackViewHolder(view)
    }

    override fun onBindViewHolder(holder: PackViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
