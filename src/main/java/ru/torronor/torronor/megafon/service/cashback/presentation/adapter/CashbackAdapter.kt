/*
 * Shows Cashback offers in a RecyclerView as one of three card layouts. The ItemType passed in
 * sets the view type for each position: HORIZONTAL always gives small cards, and GRID gives medium
 * cards except those isLargeCard picks as large. onCreateViewHolder turns the view type into a
 * holder for the matching layout, and onBindViewHolder picks the bind method by holder class. Each
 * bind sets the title and expiry date, tints the card and loads the logo and background image with
 * Glide, choosing light or dark variants by the current theme. ListAdapter diffs list updates by
 * merchant id.
 */
package ru.torronor.torronor.megafon.service.cashback.presentation.adapter

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.utils.dpToPx
import ru.torronor.torronor.megafon.databinding.RvItemCashbackLargeBinding
import ru.torronor.torronor.megafon.databinding.RvItemCashbackMediumBinding
import ru.torronor.torronor.megafon.databinding.RvItemCashbackSmallBinding
import ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback.Cashback
import ru.torronor.torronor.megafon.utills.isLightTheme

class CashbackAdapter(
    private val contentType: ItemType,
) : ListAdapter<Cashback, RecyclerView.ViewHolder>(CashbackItemDiffUtil()) {

    /**
     * Fixed for the adapter's lifetime, and getItemViewType reads it for every position, so all
     * items in one adapter share one layout family.
     */
    enum class ItemType {
        HORIZONTAL,
        GRID
    }

    /**
     * Each click listener reads this at click time, so it can be set after items are bound; while
     * it is null, clicks do nothing.
     */
    var onItemClick: ((Cashback) -> Unit)? = null
    /**
     * These metrics come from system resources, so they describe the full display rather than the
     * RecyclerView's own width.
     */
    private val metrics = Resources.getSystem().displayMetrics
    /**
     * Half the screen width minus 20dp, used as the card height and image size. For example, with
     * widthPixels 1080 and dpToPx(20) returning 60, it is 540 - 60 = 480.
     */
    val itemSize = (metrics.widthPixels / 2) - metrics.dpToPx(20)
    /**
     * Inflates without attaching, because RecyclerView adds the view itself; the parent only
     * provides layout params.
     */
    private fun getItemView(group: ViewGroup, @LayoutRes layoutId: Int) = LayoutInflater
        .from(group.context)
        .inflate(layoutId, group, false)

    inner class CashbackSmallViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemCashbackSmallBinding.bind(itemView)

        // Small cards keep the size set in their layout, since this bind changes no layout params.
        fun bindSmall(item: Cashback) {
            // background.color must be a string Color.parseColor accepts, such as #RRGGBB, or it
            // throws.
            binding.root.setCardBackgroundColor(
                ColorStateList.valueOf(
                    Color.parseColor(
                        item.background.color
                    )
                )
            )

            binding.title.text = item.title
            binding.toDate.text = item.expire_date

            // The theme is checked on every bind, so a rebind after a theme change picks the
            // matching variant.
            val logo = when(itemView.context.isLightTheme()) {
                true -> item.merchant.icon.lightMode
                else -> item.merchant.icon.darkMode
            }
            // The logo file name is appended to a fixed base URL. Loading into the same view
            // replaces any earlier Glide request for it, so a recycled holder does not keep the
            // previous item's image.
            Glide
                .with(itemView)
                .asBitmap()
                .load("https://media.example/$logo")
                .into(binding.menchartLogo)

            val image = when(itemView.context.isLightTheme()) {
                true -> item.background.image.lightMode
                else -> item.background.image.darkMode
            }
            Glide
                .with(itemView)
                .asBitmap()
                .load("https://media.example/$image")
                .into(binding.image)

            // The listener is replaced on each bind so it captures the item now shown and not one
            // from an earlier bind.
            binding.root.setOnClickListener {
                onItemClick?.invoke(item)
            }
        }
    }

    inner class CashbackMediumViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemCashbackMediumBinding.bind(itemView)

        fun bindMedium(item: Cashback) {
            binding.root.setCardBackgroundColor(
                ColorStateList.valueOf(
                    Color.parseColor(
                        item.background.color
                    )
                )
            )
            // In the grid, medium cards are itemSize tall and fill the width of their cell.
            binding.root.layoutParams.height = itemSize
            binding.root.layoutParams.width = MATCH_PARENT

            binding.title.text = item.title
            binding.toDate.text = item.expire_date


            val logo = when(itemView.context.isLightTheme()) {
                true -> item.merchant.icon.lightMode
                else -> item.merchant.icon.darkMode
            }
            Glide
                .with(itemView)
                .asBitmap()
                .load("https://media.example/$logo")
                .into(binding.menchartLogo)

            val image = when(itemView.context.isLightTheme()) {
                true -> item.background.image.lightMode
                else -> item.background.image.darkMode
            }
            Glide
                .with(itemView)
                .asBitmap()
                .load("https://media.example/$image")
                .into(binding.image)

            binding.root.setOnClickListener {
                onItemClick?.invoke(item)
            }
        }
    }

    inner class CashbackLargeViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        val binding = RvItemCashbackLargeBinding.bind(itemView)

        fun bindLarge(item: Cashback) {
            binding.root.setCardBackgroundColor(
                ColorStateList.valueOf(
                    Color.parseColor(
                        item.background.color
                    )
                )
            )
            // Large cards get the same itemSize height but keep the width from their layout.
            binding.root.layoutParams.height = itemSize

            binding.title.text = item.title
            binding.toDate.text = item.expire_date


            val logo = when(itemView.context.isLightTheme()) {
                true -> item.merchant.icon.lightMode
                else -> item.merchant.icon.darkMode
            }
            Glide
                .with(itemView)
                .asBitmap()
                .load("https://media.example/$logo")
                .into(binding.menchartLogo)


            // The background image is made square at itemSize on each side before it loads.
            binding.image.layoutParams.width = itemSize
            binding.image.layoutParams.height = itemSize

            val image = when(itemView.context.isLightTheme()) {
                true -> item.background.image.lightMode
                else -> item.background.image.darkMode
            }
            Glide
                .with(itemView)
                .asBitmap()
                .load("https://media.example/$image")
                .into(binding.image)

            binding.root.setOnClickListener {
                onItemClick?.invoke(item)
            }
        }

    }

    /**
     * The numbers match getItemViewType: 1 is small, 2 is medium, and every other value, including
     * 3, gives a large card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> CashbackSmallViewHolder(
                getItemView(parent, R.layout.rv_item_cashback_small)
            )
            2 -> CashbackMediumViewHolder(
                getItemView(parent, R.layout.rv_item_cashback_medium)
            )
            else -> CashbackLargeViewHolder(
                getItemView(parent, R.layout.rv_item_cashback_large)
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (contentType) {
            ItemType.HORIZONTAL -> 1
            ItemType.GRID -> {
                // GRID is the only mode that can give large cards.
                if (isLargeCard(position)) 3
                else 2
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each holder class has one bind method. Any other holder type is left unbound, which
        // cannot happen with the holders this adapter creates.
        when (holder) {
            is CashbackSmallViewHolder -> {
                holder.bindSmall(getItem(position))
            }
            is CashbackMediumViewHolder -> {
                holder.bindMedium(getItem(position))
            }
            is CashbackLargeViewHolder -> {
                holder.bindLarge(getItem(position))
            }
        }
    }

    // The last item of an odd-sized list, or one flagged as large, gets the large card
    private fun isLargeCard(position: Int): Boolean {
        // With 5 items, position 4 is large because the count is odd. With 4 items, only items
        // whose background has is_large set are large. The flag is read only when the first test
        // fails.
        return ((currentList.size % 2 != 0) && (position == currentList.size - 1)) ||
                currentList[position].background.is_large
    }

    private class CashbackItemDiffUtil : DiffUtil.ItemCallback<Cashback>() {
        override fun areItemsTheSame(oldItem: Cashback, newItem: Cashback): Boolean {
            // Two offers with the same merchant id count as the same item, and areContentsTheSame
            // then decides whether it is rebound.
            return oldItem.merchant.id == newItem.merchant.id
        }

        override fun areContentsTheSame(oldItem: Cashback, newItem: Cashback): Boolean {
            // Uses Cashback's equals, so any changed field triggers a rebind.
            return oldItem == newItem
        }

    }
}
