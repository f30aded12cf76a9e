/*
 * Feeds a looping pager of selection cards. The list submitted through ListAdapter is shown with
 * one extra page before it and one after it, holding copies of the last and first items, so the
 * pager can wrap around. Binding and clicks both map a page position back to a real item the same
 * way. Taps go to the optional onItemClick lambda, and any list change rebinds every page.
 */
package ru.torronor.torronor.megafon.service.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.VpItemSelectionBinding
import ru.torronor.torronor.megafon.service.main.model.MainServiceSelections
import ru.torronor.torronor.megafon.utills.isLightTheme

class ViewPagerSelectionAdapter : ListAdapter<MainServiceSelections, ViewPagerSelectionAdapter.ViewHolder>(
    ItemDiffCallback()) {




    var onItemClick: ((MainServiceSelections) -> Unit)? = null

    // The differ's notifications count items, not the pages shifted by the end copies, so every
    // page is rebound instead.
    override fun onCurrentListChanged(previousList: List<MainServiceSelections>, currentList: List<MainServiceSelections>) =
        notifyDataSetChanged()

    /**
     * This is the only place real items are read from. Every count and every position mapping goes
     * through it.
     */
    private fun getRealItems() = currentList

    /**
     * Counts items without the two end copies, for example 3 when itemCount is 5.
     */
    val realItemCount: Int get() = getRealItems().size

    // One extra page at each end (copies of the last and first items) for looping
    override fun getItemCount(): Int {
        val list = getRealItems()
        // An empty list gives no pages at all, not two empty end copies. A single item gives three
        // pages, all showing that item.
        return if (list.isEmpty()) 0 else list.size + 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.vp_item_selection, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val list = getRealItems()
        if (list.isEmpty()) return
        // With items A, B, C the pages are C, A, B, C, A. Pages 0 and 4 take the first two
        // branches, and pages 1 to 3 use list[position - 1].
        val realItem = when {
            position == 0 -> list.last()
            position == itemCount - 1 -> list.first()
            else -> list[position - 1]
        }
        holder.bind(realItem)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = VpItemSelectionBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                // -1 is RecyclerView.NO_POSITION, which a holder reports while it is detached or
                // waiting for a layout pass after a change. Taps in that state are dropped.
                if (bindingAdapterPosition != -1) {
                    val list = getRealItems()
                    if (list.isEmpty()) return@setOnClickListener

                    // This repeats the mapping from onBindViewHolder, so the item is read at tap
                    // time from the current list and not captured at bind time.
                    val realItem = when {
                        bindingAdapterPosition == 0 -> list.last()
                        bindingAdapterPosition == itemCount - 1 -> list.first()
                        else -> list[bindingAdapterPosition - 1]
                    }

                    onItemClick?.invoke(realItem)
                }
            }
        }

        fun bind(item: MainServiceSelections) {
            binding.titleText.text = item.title
            binding.descriptionText.text = item.description
            Glide.with(itemView)
                .load(if (itemView.context.isLightTheme()) item.background?.lightMode else item.background?.darkMode)
                .centerCrop()
                .placeholder(R.drawable.progress_bar)
                .into(binding.imageView)
        }
    }

    /**
     * Both checks use data-class equality, so a change in any field counts as a removed item plus
     * an added one. The full rebind in onCurrentListChanged refreshes the pages either way.
     */
    class ItemDiffCallback : DiffUtil.ItemCallback<MainServiceSelections>() {
        override fun areItemsTheSame(
            oldItem: MainServiceSelections,
            newItem: MainServiceSelections,
        ) = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: MainServiceSelections,
            newItem: MainServiceSelections,
        ) = oldItem == newItem
    }
}
