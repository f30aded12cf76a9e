/*
 * Shows a list of MapPoint locations as cards with address, working hours and one of two icons
 * chosen by isHumo, and reports taps through onItemClick. Lists go in through submitList and are
 * diffed by OfficeItemDiffUtil. onCreateViewHolder inflates rv_item_office_orzu, and
 * onBindViewHolder passes the item at a position to OfficeViewHolder.bind.
 */
package ru.torronor.torronor.megafon.service.orzu.adapter

import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemOfficeOrzuBinding
import ru.torronor.torronor.megafon.utills.map.MapPoint

class OfficeOrzuAdapter :
    ListAdapter<MapPoint, OfficeOrzuAdapter.OfficeViewHolder>(OfficeItemDiffUtil()) {

    /**
     * Set by the owner to receive the tapped point; while it is null, taps do nothing.
     */
    var onItemClick: ((MapPoint) -> Unit)? = null

    inner class OfficeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemOfficeOrzuBinding.bind(itemView)

        init {
            // The listener is attached once per holder and looks up the item only when the tap
            // happens, so it stays correct after the holder is rebound to another row. Taps while
            // the position is NO_POSITION, such as during a removal animation, are ignored so that
            // getItem never gets an invalid index.
            itemView.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) onItemClick?.invoke(getItem(bindingAdapterPosition))
            }
        }

        fun bind(item: MapPoint) {

            // Outline shadow colors can only be set on API 28 and later, so older devices get a
            // lower elevation and the default shadow.
            if (Build.VERSION.SDK_INT >= 28) {
                binding.cardView.cardElevation = 20F
                binding.cardView.outlineSpotShadowColor =
                    Color.parseColor("#4D000000")
                binding.cardView.outlineAmbientShadowColor =
                    Color.parseColor("#4D000000")
            } else {
                binding.cardView.cardElevation = 3F
            }

            binding.address.text = item.address
            if (item.isHumo) {
                binding.imageIcon.setImageResource(R.drawable.icon_humo_new)
            } else {
                binding.imageIcon.setImageResource(R.drawable.icon_megafon_new)
            }
            binding.workTime.text = item.workTime
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfficeViewHolder {
        return OfficeViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.rv_item_office_orzu, parent, false)
        )
    }

    override fun onBindViewHolder(holder: OfficeViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    private class OfficeItemDiffUtil : DiffUtil.ItemCallback<MapPoint>() {
        /**
         * Identity is full equality, so a point with any changed field is diffed as one removal
         * plus one insertion rather than as an update.
         */
        override fun areItemsTheSame(oldItem: MapPoint, newItem: MapPoint): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: MapPoint, newItem: MapPoint): Boolean {
            return oldItem == newItem
        }
    }
}
