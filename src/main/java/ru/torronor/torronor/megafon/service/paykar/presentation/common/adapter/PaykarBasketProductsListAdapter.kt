/*
 * Shows the shopping basket rows, where each item pairs a basket entity with a flag that is false
 * when the product is sold out. The host owns the list: it replaces single rows through
 * updateItem, and DiffUtil matches rows by entity id. Row taps and the plus and minus buttons
 * report the tapped pair and its position back through the shared listener. SwipeToDeleteCallback
 * is attached separately through an ItemTouchHelper. A left swipe draws a delete background and
 * icon, then passes the row to the listener's genericClick under ON_ITEM_SWIPED_TAG instead of
 * removing it.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.common.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.utils.ResourceColor
import ru.torronor.torronor.megafon.databinding.RvItemPaykarBasketProductBinding
import ru.torronor.torronor.megafon.service.paykar.core.util.getPriceString
import ru.torronor.torronor.megafon.service.paykar.data.local.entity.basket.PaykarBasketEntity
import ru.torronor.torronor.megafon.service.paykar.domain.listener.OnProductClickListener

class PaykarBasketProductsListAdapter(
    private val onClickListener: OnProductClickListener<Pair<PaykarBasketEntity, Boolean>>,
    private val context: Context
) : ListAdapter<Pair<PaykarBasketEntity, Boolean>, RecyclerView.ViewHolder>(ProductDiffCallback()) {

    /**
     * Copies the current list, swaps in the new pair and resubmits it so DiffUtil animates only
     * that row. A position outside the list throws IndexOutOfBoundsException from the copy.
     */
    fun updateItem(model: Pair<PaykarBasketEntity, Boolean>, position: Int) {
        val currentList = currentList.toMutableList().apply {
            this[position] = model
        }
        submitList(currentList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.rv_item_paykar_basket_product, parent, false)
        return BasketViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BasketViewHolder -> holder.bind(getItem(position))
        }
    }

    /**
     * Keeps the layout's original text colours so a recycled holder can restore them after it
     * showed a sold-out row in grey.
     */
    private inner class BasketViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = RvItemPaykarBasketProductBinding.bind(itemView)
        private val titleColors = binding.title.textColors
        private val priceColors = binding.price.textColors
        private val oldPriceColors = binding.oldPrice.textColors
        private val volumeColors = binding.volume.textColors

        init {
            // Set once per holder, so the adapter position is read at tap time rather than
            // captured at bind.
            binding.root.setOnClickListener {
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) onClickListener.onClick(getItem(absoluteAdapterPosition))
            }
        }

        /**
         * Every visible property is reset on each bind, because holders are reused across rows
         * with different stock and price states.
         */
        fun bind(model: Pair<PaykarBasketEntity, Boolean>) = with(binding) {
            title.text = model.first.name
            price.text = "${getPriceString(model.first.price)} TJS"

            if (model.first.oldPrice != null) {
                oldPrice.isVisible = true
                val oldPriceText = "${getPriceString(model.first.oldPrice!!)} TJS"
                // The strikethrough spans the whole old price text, currency suffix included.
                val spannableString = SpannableString(oldPriceText).apply {
                    setSpan(
                        StrikethroughSpan(),
                        0,
                        oldPriceText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                oldPrice.text = spannableString
            } else oldPrice.isVisible = false

            Glide.with(context)
                .load(model.first.picture)
                .placeholder(R.drawable.progress_bar)
                .centerCrop()
                .into(productImage)

            volume.text = model.first.base_unit_description

            // Items not sold by the piece keep their count in tenths of a kilogram
            amount.text = if (model.first.baseUnit == "шт") "${model.first.count}" else
                String.format("%.1f", model.first.count * 0.1).replace(',', '.') +
                        " ${context.getString(R.string.keyword_kg)}"

            // When the second value is false the sold-out badge replaces the quantity controls and
            // the text turns grey.
            productSoldOutContainer.isVisible = !model.second
            amountContainer.isVisible = model.second

            if (!model.second) ResourceColor.getColor(
                context,
                R.color.n_label_color_quaternary
            ).let {
                title.setTextColor(it)
                price.setTextColor(it)
                oldPrice.setTextColor(it)
                volume.setTextColor(it)
            } else {
                title.setTextColor(titleColors)
                price.setTextColor(priceColors)
                oldPrice.setTextColor(oldPriceColors)
                volume.setTextColor(volumeColors)
            }

            // Rebound on every bind, so the click reports the pair from the latest bind together
            // with the position at tap time.
            minusViewBtn.setOnClickListener {
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) onClickListener.onClickMinus(model, absoluteAdapterPosition)
            }

            plusViewBtn.setOnClickListener {
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) onClickListener.onClickPlus(model, absoluteAdapterPosition)
            }
        }
    }

    private class ProductDiffCallback : DiffUtil.ItemCallback<Pair<PaykarBasketEntity, Boolean>>() {
        /**
         * Rows count as the same item when their entity ids match. Their contents count as equal
         * only when the whole pair is equal, stock flag included.
         */
        override fun areItemsTheSame(
            oldItem: Pair<PaykarBasketEntity, Boolean>,
            newItem: Pair<PaykarBasketEntity, Boolean>
        ): Boolean = oldItem.first.id == newItem.first.id

        override fun areContentsTheSame(
            oldItem: Pair<PaykarBasketEntity, Boolean>,
            newItem: Pair<PaykarBasketEntity, Boolean>
        ): Boolean = oldItem == newItem
    }

    class SwipeToDeleteCallback(
        context: Context,
        private val adapter: PaykarBasketProductsListAdapter
    ) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

        private val background: Drawable? =
            ContextCompat.getDrawable(context, R.drawable.rounded_corner_paykar_basket)
        private val icon: Drawable? =
            ContextCompat.getDrawable(context, R.drawable.ic_delete_paykar)

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean = false

        /**
         * Leaves the list unchanged. The listener decides whether to remove the row, using the
         * swipe tag and the position.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            val position = viewHolder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return
            adapter.onClickListener.genericClick(
                adapter.getItem(position),
                ON_ITEM_SWIPED_TAG,
                position
            )
        }

        override fun onChildDraw(
            c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
            dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
        ) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            val itemView = viewHolder.itemView
            // Sets the gap from the right edge equal to the vertical gap, so the icon sits in a
            // square inset. For example a 100 px row with a 24 px icon gives a 38 px margin on
            // both sides.
            val iconMargin = (itemView.height - (icon?.intrinsicHeight ?: 0)) / 2
            val iconTop =
                itemView.top + (itemView.height - (icon?.intrinsicHeight ?: 0)) / 2
            val iconBottom = iconTop + (icon?.intrinsicHeight ?: 0)

            if (dX < 0) {
                val iconLeft = itemView.right - iconMargin - (icon?.intrinsicWidth ?: 0)
                val iconRight = itemView.right - iconMargin
                icon?.setBounds(iconLeft, iconTop, iconRight, iconBottom)
                // The background starts 20 px left of the swiped row's edge and grows with dX up
                // to the right edge of the item.
                background?.setBounds(
                    itemView.right + dX.toInt() - 20,
                    itemView.top,
                    itemView.right,
                    itemView.bottom
                )
            } else {
                // Zero bounds leave nothing visible while the row is not moved left.
                background?.setBounds(0, 0, 0, 0)
            }

            background?.draw(c)
            icon?.draw(c)
        }
    }

    companion object {
        const val ON_ITEM_SWIPED_TAG = "on_item_swiped_tag"
    }
}
