/*
 * Shows a list of Advantages items in a RecyclerView, each row with a title, a description and an
 * icon picked from the item's dark or light variant according to the device's current night mode.
 * ListAdapter diffs each submitted list with ItemDiffCallback, so only changed rows are rebound.
 * onCreateViewHolder inflates the row layout, onBindViewHolder passes the item at that position to
 * ViewHolder.bind, and bind fills the views and starts an asynchronous Glide image load.
 */
package ru.torronor.torronor.megafon.service.orzu_identify.adapter

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemMainOrzuIdentifyBinding
import ru.torronor.torronor.megafon.service.orzu_identify.model.Advantages

class OrzuMainIdentifyItemAdapter :
    ListAdapter<Advantages, OrzuMainIdentifyItemAdapter.ViewHolder>(ItemDiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.rv_item_main_orzu_identify,
                    parent,
                    false
                )
        )
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Created once per holder in init and reused on every rebind, so bind never looks up views
         * again.
         */
        private val binding : RvItemMainOrzuIdentifyBinding

        init {
            binding = RvItemMainOrzuIdentifyBinding.bind(itemView)
        }

        fun bind(item: Advantages) {
            with(binding) {
                titleText.text = item.title
                descriptionText.text = item.description
                // Only the night bits of uiMode are kept, so for example a night-on configuration
                // selects the fixed prefix plus icon.darkMode.
                val iconUrl =
                    when (itemView.resources.configuration.uiMode and
                            Configuration.UI_MODE_NIGHT_MASK) {
                        Configuration.UI_MODE_NIGHT_YES -> {
                            "https://api.example/" + item.icon?.darkMode
                        }

                        Configuration.UI_MODE_NIGHT_NO -> {
                            "https://api.example/" + item.icon?.lightMode

                        }

                        // An undefined or unexpected night mode gives no URL, and no image load is
                        // started.
                        Configuration.UI_MODE_NIGHT_UNDEFINED -> null
                        else -> null
                    }

                // With a null URL the icon view is left as it is; otherwise Glide shows the
                // progress drawable until the image arrives and then center-crops it.
                iconUrl?.let{
                    Glide.with(itemView)
                        .load(it)
                        .placeholder(R.drawable.progress_bar)
                        .centerCrop()
                        .into(icon)

                }
            }
        }
    }

    private class ItemDiffCallback : DiffUtil.ItemCallback<Advantages>() {
        override fun areItemsTheSame(oldItem: Advantages, newItem: Advantages): Boolean {
            // Rows are identified by title alone, so two items with equal titles count as the same
            // row, and a changed title is handled as a removal plus an insertion.
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(oldItem: Advantages, newItem: Advantages): Boolean {
            // Relies on Advantages equality; when it returns false for the same row, that row is
            // rebound in place.
            return oldItem == newItem
        }
    }

}
