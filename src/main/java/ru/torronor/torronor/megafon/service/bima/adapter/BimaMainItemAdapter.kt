/*
 * Renders InfoList entries as rows with a title, a subtitle and an icon chosen for the current
 * light or dark theme. Lists are supplied through ListAdapter.submitList. The private diff
 * callback pairs old and new rows by title and rebinds a row only when the two entries are not
 * equal. Each bind works out the night-mode flag from the view's configuration and loads the
 * matching icon with Glide.
 */
package ru.torronor.torronor.megafon.service.bima.adapter

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemMainBimaBinding
import ru.torronor.torronor.megafon.service.bima.model.InfoList

class BimaMainItemAdapter: ListAdapter<InfoList, BimaMainItemAdapter.BimaMainItemViewHolder>(
    BimaMainItemItemDiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BimaMainItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_main_bima, parent, false)
        return BimaMainItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: BimaMainItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }


    /**
     * Rows are paired by title, so entries with the same title are treated as one row identity
     * when lists are diffed.
     */
    private class BimaMainItemItemDiffCallback : DiffUtil.ItemCallback<InfoList>() {
        override fun areItemsTheSame(oldItem: InfoList, newItem: InfoList): Boolean {
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(oldItem: InfoList, newItem: InfoList): Boolean {
            // Relies on InfoList equality, and a bind runs only when this returns false.
            return oldItem == newItem
        }
    }

    inner class BimaMainItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemMainBimaBinding.bind(itemView)
        fun bind(item: InfoList) = with(binding) {
            title.text = item.title
            subtitle.text = item.subtitle
            // Masking uiMode leaves only the night bits: UI_MODE_NIGHT_NO, UI_MODE_NIGHT_YES or
            // UI_MODE_NIGHT_UNDEFINED.
            val currentNightMode =
                itemView.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

            // UI_MODE_NIGHT_UNDEFINED matches neither branch, so no load starts and the image view
            // keeps its current content.
            when (currentNightMode) {
                Configuration.UI_MODE_NIGHT_NO -> {
                    // The icon path is appended to a fixed base address; the progress drawable
                    // shows until loading finishes, then the image is centre-cropped into the
                    // view.
                    Glide.with(itemView).load("https://api.example/" + "${item.lightIcon}").placeholder(R.drawable.progress_bar).centerCrop().into(binding.icon)
                } // Night mode is not active, we're using the light theme
                Configuration.UI_MODE_NIGHT_YES -> {
                    Glide.with(itemView).load("https://api.example/" + "${item.darkIcon}").placeholder(R.drawable.progress_bar).centerCrop().into(binding.icon)
                } // Night mode is active, we're using the dark theme
            }
        }
    }
}
