/*
 * Shows products in a RecyclerView and reports taps and basket changes to the owner through two
 * callbacks. Each bind loads the first picture with Glide and shows the price, an optional
 * struck-through old price, the rating and the favourite icon. It then puts the row in one of
 * three states: a count card when the product is already counted, a buy button when the product is
 * available and priced, or a not-available card otherwise. The buy, plus and minus buttons each
 * send an ItemAddBasket for one unit, and isPlus gives the direction. The diff callback matches
 * rows by id.
 */
package ru.torronor.torronor.megafon.service.salomat.adapter

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemSalomatProductsBinding
import ru.torronor.torronor.megafon.service.salomat.model.ItemAddBasket
import ru.torronor.torronor.megafon.service.salomat.model.Products
import ru.torronor.torronor.megafon.utills.text.TextUtils

class SalomatProductsAdapter :
    ListAdapter<Products, SalomatProductsAdapter.SalomatProductsViewHolder>(
        SalomatProductsItemDiffCallback()
    ) {

    /**
     * Gets every basket change from a row. Each event carries amount 1, and isPlus tells adding
     * from removing. While this is null, the button taps are dropped.
     */
    var onItemAddBasket: ((ItemAddBasket) -> Unit)? = null
    var onItemClick: ((Products) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalomatProductsViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.rv_item_salomat_products, parent, false)
        return SalomatProductsViewHolder(view)
    }

    override fun onBindViewHolder(holder: SalomatProductsViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class SalomatProductsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: RvItemSalomatProductsBinding = RvItemSalomatProductsBinding.bind(itemView)

        @SuppressLint("SetTextI18n")
        fun bind(item: Products) {
            binding.apply {

                // Index 0 is read without a check, so productPicUrl needs at least one entry. The
                // placeholder is shown until the image loads.
                Glide.with(itemView)
                    .load(item.productPicUrl[0])
                    .placeholder(R.drawable.progress_bar)
                    .centerCrop()
                    .into(productPic)

                title.text = item.productName
                // Stored prices are divided by 100 before TextUtils.roundTheNumber gets them, so
                // 12350 becomes 123.5. productPrice must not be null here, because the !! throws.
                productPrice.text =
                    "${TextUtils.roundTheNumber(item.productPrice?.toDouble()!!.div(100))} TJS"

                // An old price of 0 is treated the same as a missing one and hides the field.
                if (item.productOldPrice == null || item.productOldPrice == 0) {
                    productOldPrice.isVisible = false
                } else {
                    productOldPrice.isVisible = true
                    val stringStartPrice =
                        "${TextUtils.roundTheNumber(item.productOldPrice!!.toDouble().div(100))} TJS"
                    val spannable = SpannableString(stringStartPrice)
                    // The strike covers the whole text, from 0 to its length, and the exclusive
                    // flags keep it from growing over text inserted at either end.
                    spannable.setSpan(
                        StrikethroughSpan(),
                        0,
                        spannable.length,
                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    productOldPrice.text = spannable
                }

                // Picks the row state. totalCount 2 shows the count card with "2" and hides the
                // buy button. totalCount null or 0 with availability true and price 500 shows the
                // buy button. The same product with price 0 or availability null shows the
                // not-available card.
                if ((item.totalCount ?: 0) > 0) {
                    linearPrice.isVisible = true
                    buttonBuy.isVisible = false
                    cardTotalCount.isVisible = true
                    totalCountText.text = "${item.totalCount ?: 0}"
                    cardNotAvailable.isVisible = false
                } else {
                    cardTotalCount.isVisible = false
                    if (item.availability == true && (item.productPrice ?: 0) > 0) {
                        linearPrice.isVisible = true
                        buttonBuy.isVisible = true
                        cardNotAvailable.isVisible = false
                    } else {
                        linearPrice.isVisible = false
                        linearPrice.isVisible = false
                        cardNotAvailable.isVisible = true
                    }
                }

                // A rating of 0 is treated the same as a missing one, and the rating block stays
                // hidden.
                if (item.ratingAverage == null || item.ratingAverage == 0) {
                    linearRating.isVisible = false
                } else {
                    linearRating.isVisible = true
                    rating.text = "${item.ratingAverage}"
                }

                // A null isFavorite shows the same icon as false.
                if (item.isFavorite == true) {
                    imageFavorite.setImageResource(R.drawable.icon_heart_true)
                } else {
                    imageFavorite.setImageResource(R.drawable.icon_heart_false)
                }

                itemView.setOnClickListener {
                    onItemClick?.invoke(item)
                }

                // Buy and plus send identical events. A missing id or price is sent as 0.
                buttonBuy.setOnClickListener {
                    onItemAddBasket?.invoke(
                        ItemAddBasket(
                            id = item.id ?: 0,
                            amount = 1,
                            price = item.productPrice ?: 0,
                            isPlus = true
                        )
                    )
                }

                buttonPlus.setOnClickListener {
                    onItemAddBasket?.invoke(
                        ItemAddBasket(
                            id = item.id ?: 0,
                            amount = 1,
                            price = item.productPrice ?: 0,
                            isPlus = true
                        )
                    )
                }

                // The same event as plus, except isPlus is false, which marks a single-unit
                // removal.
                buttonMinus.setOnClickListener {
                    onItemAddBasket?.invoke(
                        ItemAddBasket(
                            id = item.id ?: 0,
                            amount = 1,
                            price = item.productPrice ?: 0,
                            isPlus = false
                        )
                    )
                }
            }
        }
    }

    private class SalomatProductsItemDiffCallback : DiffUtil.ItemCallback<Products>() {

        override fun areItemsTheSame(oldItem: Products, newItem: Products): Boolean {
            // Only ids decide identity. Rows whose id matches but whose equals differs are rebound
            // in place.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Products, newItem: Products): Boolean {
            return oldItem == newItem
        }
    }

}
