/*
 * Shows a row of circular images loaded from URL strings in a RecyclerView. ListAdapter diffs each
 * submitted list against the previous one on a background thread and updates only the rows that
 * changed.
 */
package ru.torronor.torronor.megafon.service.air_tickets.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemAirTicketIconSupplierBinding

/** The logos of the airlines that operate a route's segments, one per distinct URL. */
class AirTicketIconSupplierAdapter :
    ListAdapter<String, AirTicketIconSupplierAdapter.ViewHolder>(ItemDiffCallback()) {

    inner class ViewHolder(private val binding: RvItemAirTicketIconSupplierBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(url: String) {
            // Glide shows the progress_bar drawable until the image loads, crops the image to a
            // circle, and ties the request to the lifecycle of the host that owns itemView.
            Glide.with(itemView).load(url).placeholder(R.drawable.progress_bar).circleCrop().into(binding.icon)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(RvItemAirTicketIconSupplierBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private class ItemDiffCallback : DiffUtil.ItemCallback<String>() {
        /**
         * A URL string is its own identity, so equal strings count as the same item with the same
         * contents and are not rebound.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
    }
}
