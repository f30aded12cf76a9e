/*
 * Shows each picture path as one page. RecyclerView asks onCreateViewHolder for a page view and
 * onBindViewHolder to fill it, and the holder then has Glide load the image from the API host into
 * its view. PicDiffCallback lets submitList work out which pages changed.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.core.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemSalomatProductPicBinding

/**
 * The product's pictures, one page each, for the image pager of the product screen. Items are the
 * picture paths that the server gives, relative to the API host.
 */
class SalomatProductPicAdapter :
    ListAdapter<String, SalomatProductPicAdapter.ViewHolder>(PicDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_salomat_product_pic, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemSalomatProductPicBinding.bind(itemView)

        fun bind(url: String) {
            // The path is appended after a fixed host prefix that already ends in a slash. The
            // progress drawable is shown while the image loads.
            Glide.with(itemView)
                .load("https://api.example/$url")
                .placeholder(R.drawable.progress_bar)
                .into(binding.image)
        }
    }

    /**
     * The path string is both the identity and the content, so a changed path is handled as one
     * page removed and another inserted, not as an update.
     */
    private class PicDiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
    }
}
