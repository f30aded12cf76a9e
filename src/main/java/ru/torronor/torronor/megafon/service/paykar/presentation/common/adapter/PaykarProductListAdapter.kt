/*
 * Shows product models in a RecyclerView as either grid cards or horizontal rows, one kind per
 * adapter, picked by the view type given to the constructor. Callers change data through
 * updateItem or updateList, which store an update kind in the adapter-wide updateListType and then
 * submit a new list. DiffUtil rebinds only rows whose contents changed, and the grid holder reads
 * updateListType at bind time to choose which parts of a card to redraw. Taps on a card, its
 * favorite button and its plus and minus buttons reach the click listener with the bound model and
 * its current adapter position. Each holder keeps the last basket count it drew, so the counter
 * can animate up or down.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.common.adapter

import android.content.Context
import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.utils.dpToPx
import ru.torronor.torronor.megafon.calls.utils.setImageColor
import ru.torronor.torronor.megafon.calls.utils.setTextColor
import ru.torronor.torronor.megafon.databinding.RvItemCatalogProductPaykarBinding
import ru.torronor.torronor.megafon.databinding.RvItemSecondProductPaykarBinding
import ru.torronor.torronor.megafon.service.paykar.core.util.UpdateListType
import ru.torronor.torronor.megafon.service.paykar.core.util.getPrice
import ru.torronor.torronor.megafon.service.paykar.domain.listener.OnProductClickListener
import ru.torronor.torronor.megafon.service.paykar.domain.model.product.PaykarProductModel

/**
 * The viewType argument is returned for every position by getItemViewType, so it alone decides
 * which holder is created. The context is used by the holders for colours, fonts, animations and
 * image loading.
 */
class PaykarProductListAdapter(
    private val onClickListener: OnProductClickListener<PaykarProductModel>,
    private val context: Context,
    private val viewType: Int
) : ListAdapter<PaykarProductModel, RecyclerView.ViewHolder>(ProductDiffCallback()) {

    /**
     * Shared by every grid holder and read only when a grid row is bound, so it applies to all
     * rows the next submitted list rebinds, not just the one row passed to updateItem. Starts as
     * COUNT_IN_BASKET.
     */
    private var updateListType: UpdateListType = UpdateListType.COUNT_IN_BASKET

    /**
     * Replaces one row and resubmits the list. position must lie in 0 until currentList.size,
     * otherwise the assignment throws IndexOutOfBoundsException.
     */
    fun updateItem(
        model: PaykarProductModel,
        position: Int,
        type: UpdateListType = UpdateListType.COUNT_IN_BASKET,
    ) {
        // currentList from ListAdapter is read-only, so a mutable copy is made; submitList only
        // diffs when it gets a different list object.
        val currentList = currentList.toMutableList()
        currentList[position] = model
        // Set before submitList so that the rebind this submission triggers sees the new kind.
        updateListType = type
        submitList(currentList)
    }

    /**
     * Rows whose id and contents match the old list are not rebound, so type reaches only new or
     * changed rows.
     */
    fun updateList(list: List<PaykarProductModel>, type: UpdateListType) {
        updateListType = type
        submitList(list)
    }

    /**
     * viewType here is what getItemViewType returned, that is the constructor's value. GRID_TYPE
     * (2) gives a grid card; any other value, HORIZONTAL_TYPE and HORIZONTAL_SECOND_TYPE included,
     * gives the horizontal row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == GRID_TYPE) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.rv_item_catalog_product_paykar, parent, false)
            GridViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.rv_item_second_product_paykar, parent, false)
            HorizontalSecondViewHolder(view)
        }
    }

    /**
     * Dispatches by holder class, since both kinds share RecyclerView.ViewHolder as their declared
     * type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GridViewHolder) {
            holder.bind(getItem(position))
        } else if (holder is HorizontalSecondViewHolder) {
            holder.bind(getItem(position))
        }
    }

    /**
     * Grid card: sizes itself to half the screen width, draws basket, favorite and price state
     * according to updateListType, and animates the counter between values.
     */
    private inner class GridViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Last count the counter drew; compared with the new amount to choose forward or backward
         * animations, with null counted as 0.
         */
        private var previousBasketCount: Int? = null
        /**
         * Assigned by the counter's factory. bind reads it, so the factory must have made a view
         * before the first bind.
         */
        private lateinit var counterTextView: TextView
        /**
         * Id of the product drawn last; a different id on bind means a new row or one recycled for
         * another product.
         */
        private var boundItemId: Int? = null
        private val binding = RvItemCatalogProductPaykarBinding.bind(itemView)
        /**
         * Uses the system display metrics, the whole screen and not this view's parent, for
         * sizing.
         */
        val metrics: DisplayMetrics = Resources.getSystem().displayMetrics

        init {
            // Two columns across the screen minus 48dp of margins. For example, on a 1080px-wide
            // screen where dpToPx(48) gives 144, width is (1080 - 144) / 2 = 468.
            val width = ((metrics.widthPixels - metrics.dpToPx(48)) / 2)
            binding.imageContainer.layoutParams!!.width = width
            binding.imageContainer.layoutParams!!.height = width
            // Card height is width plus 53% of it in integer maths: 468 + 24804 / 100 = 468 + 248
            // = 716.
            binding.root.layoutParams.height = width + ((width * 53) / 100)

            // The position is read at click time, and NO_POSITION is skipped; it is reported while
            // the row is being removed or is not yet laid out.
            binding.root.setOnClickListener {
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) onClickListener.onClick(getItem(absoluteAdapterPosition))
            }
            // Giving this area a listener makes it clickable, so taps on it stop here and never
            // reach the root listener that opens the product.
            binding.amountContainer.setOnClickListener {
                // consumes clicks on the amount area
            }

            // Each view the counter asks for is built here with the same size and style;
            // counterTextView keeps the latest one made.
            binding.productBasketCount.setFactory {
                TextView(context).also { tw ->
                    tw.text = ""
                    tw.textSize = 34f
                    tw.gravity = Gravity.CENTER
                    tw.layoutParams = binding.productBasketCount.layoutParams
                    tw.setTextColor(tw.context, R.color.white)
                    tw.typeface = ResourcesCompat.getFont(tw.context, R.font.roboto_medium)
                    counterTextView = tw
                }
            }
        }

        fun bind(item: PaykarProductModel) {
            // Seeds the counter text from the model only while it is still empty, as on the very
            // first bind.
            if (counterTextView.text.isEmpty()) counterTextView.text = item.amount.toString()
            // On the first bind the previous count equals the current one, so the first bind is
            // not treated as a decrease. A new row, or a row recycled for another product, draws
            // all its state: none was drawn for this product to keep.
            val firstBind = boundItemId != item.id
            if (firstBind) {
                previousBasketCount = item.amount
            }
            boundItemId = item.id
            // checkChanges runs before previousBasketCount is rewritten inside it, so the
            // comparison still sees the old count.
            checkChanges(item, if (firstBind) UpdateListType.ALL else updateListType)
            binding.title.text = item.name
            binding.volume.text = item.base_unit_description

            binding.priceSum.text = getPrice(item.price).toString()

            // hasDiscount is nullable; null is handled as no discount.
            if (item.hasDiscount == true) {
                binding.discountContainer.visibility = View.VISIBLE
                binding.discountText.text = item.discountPercentage
            } else {
                binding.discountContainer.visibility = View.GONE
            }

            // Loaded on every bind so a recycled card does not keep the previous product's
            // picture; the progress drawable shows until the image arrives.
            Glide.with(context).load(item.picture)
                .placeholder(R.drawable.progress_bar).centerCrop()
                .into(binding.productImage)

            // Listeners are set again on each bind so that they capture this bind's item, while
            // the position is read only when tapped.
            binding.favoriteBtn.setOnClickListener {
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // This literal tag equals FAVORITE_TAG.
                onClickListener.genericClick(
                    tag = "favorite_tag",
                    model = item,
                    position = absoluteAdapterPosition
                )
            }

            binding.plusViewBtn.setOnClickListener {
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onClickListener.onClickPlus(
                    item,
                    absoluteAdapterPosition
                )
            }

            binding.minusViewBtn.setOnClickListener {
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onClickListener.onClickMinus(
                    item,
                    absoluteAdapterPosition
                )
            }
        }

        /**
         * beginDelayedTransition must come before the visibility and layout changes below: it
         * records the current bounds and animates the change over 100 ms.
         */
        private fun checkChanges(item: PaykarProductModel, type: UpdateListType) {
            val changeBounds = ChangeBounds()
            changeBounds.duration = 100
            changeBounds.interpolator = AccelerateInterpolator()
            TransitionManager.beginDelayedTransition(
                binding.amountContainer, changeBounds
            )
            // ALL redraws everything. COUNT_IN_BASKET skips the heart icon. FAVORITE skips the
            // counter, so previousBasketCount is left unchanged on favorite-only updates.
            when (type) {
                UpdateListType.ALL -> {
                    mainState(item, binding, context)
                    updateFavoriteState(binding, item)
                    updateCountProductBasketState(
                        model = item,
                        holder = this,
                        binding = binding,
                        context = context
                    )
                }
                UpdateListType.COUNT_IN_BASKET -> {
                    mainState(item, binding, context)
                    updateCountProductBasketState(
                        model = item,
                        holder = this,
                        binding = binding,
                        context = context
                    )
                    Log.e("TAG", "checkChanges: ${item.amount}" )
                }

                UpdateListType.FAVORITE -> {
                    mainState(item, binding, context)
                    updateFavoriteState(binding, item)
                }
            }
        }

        /**
         * Switches the amount area between two looks. In the basket it has a green fill, white
         * icons and price, a visible minus and no old price. Out of it there is a neutral fill,
         * green icons and price, a hidden minus, and a struck-through old price when discounted. A
         * negative amount matches neither branch and leaves the views as they were.
         */
        private fun mainState(
            model: PaykarProductModel,
            binding: RvItemCatalogProductPaykarBinding,
            context: Context,
        ) {
            if (model.amount > 0) {
                binding.minusViewBtn.visibility = View.VISIBLE
                binding.minusBtn.visibility = View.VISIBLE
                binding.amountSpacer.visibility = View.GONE
                binding.minusBtn.setImageColor(context, R.color.white)
                binding.plusBtn.setImageColor(context, R.color.white)
                binding.priceSum.setTextColor(context, R.color.white)
                binding.priceWallet.setTextColor(context, R.color.white)
                binding.amountLayout.setBackgroundResource(R.color.n_basic_green)
                binding.productBasketCountContainer.visibility = View.VISIBLE
                binding.pricePrevious.visibility = View.GONE
                binding.priceSpaceStart.visibility = View.VISIBLE
                binding.priceSpaceEnd.visibility = View.VISIBLE
            } else if (model.amount == 0) {
                binding.minusViewBtn.visibility = View.GONE
                binding.minusBtn.visibility = View.GONE
                binding.amountSpacer.visibility = View.VISIBLE
                binding.minusBtn.setImageColor(context, R.color.n_basic_green)
                binding.plusBtn.setImageColor(context, R.color.n_basic_green)
                binding.priceSum.setTextColor(context, R.color.n_basic_green)
                binding.priceWallet.setTextColor(context, R.color.n_basic_green)
                binding.amountLayout.setBackgroundResource(R.color.n_fill_color_tertiary)
                binding.productBasketCountContainer.visibility = View.GONE
                // oldPrice is nullable, so the old price appears only when a discount is flagged
                // and a value exists.
                if (model.hasDiscount == true && model.oldPrice != null) {
                    binding.pricePrevious.visibility = View.VISIBLE
                    val price = getPrice(model.oldPrice!!.toInt()).toString()
                    val spannablePrice = SpannableString(price)
                    spannablePrice.setSpan(
                        StrikethroughSpan(),
                        0,
                        model.oldPrice.toString().length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.pricePrevious.text = spannablePrice
                } else {
                    binding.pricePrevious.visibility = View.GONE
                }
                binding.productBasketCountContainer.visibility = View.GONE
                binding.priceSpaceStart.visibility = View.GONE
                binding.priceSpaceEnd.visibility = View.GONE
            }
        }

        /**
         * Picks the filled or the empty heart from isFavorite.
         */
        private fun updateFavoriteState(
            binding: RvItemCatalogProductPaykarBinding,
            model: PaykarProductModel,
        ) {
            binding.imageFavorite.setImageResource(
                if (model.isFavorite) R.drawable.icon_heart_true
                else R.drawable.icon_heart_false
            )
        }

        /**
         * Chooses the counter's animations by comparing the new amount with previousBasketCount,
         * sets its text, then stores the amount as the new previous count. Any exception is
         * swallowed, and previousBasketCount then keeps its old value.
         */
        private fun updateCountProductBasketState(
            model: PaykarProductModel,
            holder: GridViewHolder,
            binding: RvItemCatalogProductPaykarBinding,
            context: Context
        ) {
            try {
                // ИЗ бОЛЬШЕГО В МЕНЬШЕС
                if (model.amount < (holder.previousBasketCount ?: 0)) binding.productBasketCount.apply {
                    if (model.amount == 0) {
                        setInAnimation(null)
                        setOutAnimation(null)
                    } else {
                        setInAnimation(context, R.anim.back_anim_in)
                        setOutAnimation(context, R.anim.back_anim_out)
                    }
                }
                // ИЗ МЕНЬШЕГО В БОЛЬШЕЕ
                else {
                    // The count rose or stayed the same. At 0 nothing animates. Above 0 the
                    // forward in-animation is set, but the out-animation only from 2 upward, so at
                    // 1 the out-animation stays as last set, which is null if the count just came
                    // up from 0.
                    if (model.amount == 0) {
                        binding.productBasketCount.setInAnimation(null)
                        binding.productBasketCount.setOutAnimation(null)
                    } else {
                        binding.productBasketCount.setInAnimation(context, R.anim.anim_in)
                        if (model.amount > 1) {
                            binding.productBasketCount.setOutAnimation(context, R.anim.anim_out)
                        }
                    }
                }

                // Items whose base_unit equals PRODUCT_ITEMS_TYPE show the plain count. Others
                // show amount times PRODUCT_MIN_VOLUME_KG with one decimal and the kg word, so 15
                // gives 1.5. String.format follows the default locale, so a decimal comma is
                // turned into a point.
                if (model.amount > 0) {
                    binding.productBasketCount.setText(if (model.base_unit == PRODUCT_ITEMS_TYPE) {
                        model.amount.toString()
                    } else {
                        "${
                            String.format("%.1f", model.amount * PRODUCT_MIN_VOLUME_KG)
                                .replace(',', '.')
                        } ${context.getString(R.string.keyword_kg)}"
                    })
                } else {
                    Log.e("TAG", "updateCountProductBasketState: ${model.amount}")
                    // At 0 the counter is emptied; mainState has already hidden its container.
                    binding.productBasketCount.setText("")
                }
                // Stored last so the next call compares against what is now shown.
                holder.previousBasketCount = model.amount
            } catch (ex: Exception) {
            }
        }
    }

    /**
     * Horizontal row: it ignores updateListType and redraws counter, picture, title, unit and
     * discount on every bind.
     */
    private inner class HorizontalSecondViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Read as 0 when null to pick forward or backward counter animations.
         */
        private var previousBasketCount: Int? = null
        private var counterTextView: TextView? = null
        private val binding = RvItemSecondProductPaykarBinding.bind(itemView)

        init {
            binding.root.setOnClickListener {
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) onClickListener.onClick(getItem(absoluteAdapterPosition))
            }
            // Builds the counter's views in a smaller 22sp style than the grid's 34sp.
            binding.productBasketCount.setFactory {
                TextView(context).also { tw ->
                    tw.text = ""
                    tw.textSize = 22f
                    tw.gravity = Gravity.CENTER
                    tw.layoutParams = binding.productBasketCount.layoutParams
                    tw.setTextColor(tw.context, R.color.white)
                    tw.typeface = ResourcesCompat.getFont(tw.context, R.font.roboto_medium)
                    counterTextView = tw
                }
            }
        }

        fun bind(model: PaykarProductModel) {
            updateItem(model)
            Glide.with(context)
                .load(model.picture)
                .placeholder(R.drawable.progress_bar)
                .centerCrop()
                .into(binding.productImage)

            binding.title.text = model.name
            binding.volume.text = model.base_unit_description

            if (model.hasDiscount == true) {
                binding.discountContainer.visibility = View.VISIBLE
                binding.discountText.text = model.discountPercentage
            } else {
                binding.discountContainer.visibility = View.GONE
            }
        }

        /**
         * Shows the counter only when the amount is above 0; a negative amount leaves its
         * visibility as it was.
         */
        private fun updateItem(model: PaykarProductModel) {
            if (model.amount > 0) {
                binding.productBasketCountContainer.visibility = View.VISIBLE
            } else if (model.amount == 0) {
                binding.productBasketCountContainer.visibility = View.GONE
            }
            try {
                // A lower count than before plays the backward pair, and an equal or higher one
                // the forward pair. Unlike the grid card, a change to 0 still animates.
                if (model.amount < (previousBasketCount ?: 0)) binding.productBasketCount.apply {
                    setInAnimation(context, R.anim.back_anim_in)
                    setOutAnimation(context, R.anim.back_anim_out)
                }
                else {
                    binding.productBasketCount.setInAnimation(context, R.anim.anim_in)
                    binding.productBasketCount.setOutAnimation(context, R.anim.anim_out)
                }
                // Text is set even at 0, so the hidden counter then holds 0 or a 0.0 kg value; the
                // formatting matches the grid card.
                binding.productBasketCount.setText(if (model.base_unit == PRODUCT_ITEMS_TYPE) {
                    model.amount.toString()
                } else {
                    "${String.format("%.1f", model.amount * PRODUCT_MIN_VOLUME_KG)
                        .replace(',', '.')} ${context.getString(R.string.keyword_kg)}"
                })
            } catch (ex: Exception) {
            }
        }
    }

    /**
     * Returns the same value for every position, so one adapter never mixes the two holder kinds.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    /**
     * Items match by id, and contents by equals, so an unchanged product is not rebound and its
     * row ignores a new updateListType.
     */
    private class ProductDiffCallback : DiffUtil.ItemCallback<PaykarProductModel>() {
        override fun areItemsTheSame(oldItem: PaykarProductModel, newItem: PaykarProductModel): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: PaykarProductModel, newItem: PaykarProductModel): Boolean {
            return oldItem == newItem
        }
    }

    companion object {
        /**
         * Only GRID_TYPE is tested in onCreateViewHolder; every other type gets the horizontal
         * row.
         */
        const val GRID_TYPE = 2
        const val HORIZONTAL_SECOND_TYPE = 3
        const val HORIZONTAL_TYPE = 1
        const val FAVORITE_TAG = "favorite_tag"
        /**
         * Compared with base_unit to choose between a plain count and a weight.
         */
        const val PRODUCT_ITEMS_TYPE = "шт"
        /**
         * Weight per basket unit: the shown weight is amount times this value.
         */
        const val PRODUCT_MIN_VOLUME_KG = 0.1
    }
}
