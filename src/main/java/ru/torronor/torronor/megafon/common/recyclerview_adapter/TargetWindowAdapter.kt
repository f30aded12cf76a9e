/*
 * Feeds a RecyclerView from a list of TargetItem. setList replaces the list and rebinds every row,
 * and each row's holder writes the title and loads the left and right icons. Which icon URL is
 * used depends on the theme of the view's context, checked again at every bind.
 */
package ru.torronor.torronor.megafon.common.recyclerview_adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.databinding.RvItemTargetWindowBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.bonus.Icons
import ru.torronor.torronor.megafon.personal_cab.data.models.notification.TargetItem
import ru.torronor.torronor.megafon.utills.isLightTheme

/** The advantages listed in a target window: each with its title and its icons for the theme. */
class TargetWindowAdapter : RecyclerView.Adapter<TargetWindowAdapter.TargetItemViewHolder>() {

    private var items = listOf<TargetItem>()

    /**
     * Keeps the given list itself, and notifyDataSetChanged redraws every row.
     */
    fun setList(list: List<TargetItem>) {
        items = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TargetItemViewHolder(
        RvItemTargetWindowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: TargetItemViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size

    class TargetItemViewHolder(private val binding: RvItemTargetWindowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: TargetItem) {
            binding.title.text = item.title
            loadIcon(binding.leftIcon, item.left_icon)
            loadIcon(binding.rightIcon, item.right_icon)
        }

        private fun loadIcon(view: ImageView, icons: Icons?) {
            val url = if (view.context.isLightTheme()) icons?.lightMode else icons?.darkMode
            // A null Icons, a missing URL for the current theme or an empty string hides the view.
            // Setting VISIBLE in the other case matters, because a recycled holder may have been
            // hidden by an earlier item.
            view.visibility = if (url.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (!url.isNullOrEmpty()) Glide.with(view.context).load(url).into(view)
        }
    }
}
