/*
 * Shows a list of products as RecyclerView rows, with images, prices, basket state, rating and
 * favourite icon. ListAdapter works out list changes with SalomatProductsItemDiffCallback and then
 * calls onBindViewHolder, which passes each Products object to the holder's bind. bind sets every
 * conditional view on each call, so a recycled row never keeps state from a product it showed
 * before. Taps go out only through the two nullable callbacks, which the host assigns.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.core.adapters

import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemSalomatProductsBinding
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.product.Products
import ru.torronor.torronor.megafon.service.salomat.presentation.core.model.ItemAddBasket
import ru.torronor.torronor.megafon.utills.text.TextUtils

class SalomatProductsAdapter : ListAdapter<Products, SalomatProductsAdapter.SalomatProductsViewHolder>(
    SalomatProductsItemDiffCallback()
) {

    /**
     * The callback is read when the tap happens, not when the row is bound, so it can be assigned
     * at any time; while it is null, row taps are dropped.
     */
    var onItemClick: ((Products) -> Unit)? = null
    /**
     * Receives an ItemAddBasket with the product id (0 when null), a quantity of 1, the price (0
     * when null) and a flag that is true for buy and plus and false for minus.
     */
    var onItemAddBasket: ((ItemAddBasket) -> Unit)? = null

    inner class SalomatProductsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The binding is created once per holder and reused on every later bind of that recycled
         * view.
         */
        private val binding = RvItemSalomatProductsBinding.bind(itemView)
        fun bind(item: Products) {
            // Glide is tied to itemView, so the load follows that view's lifecycle, and loading
            // into the same ImageView replaces the request left by the row's previous product.
            Glide.with(itemView)
                .load(item.productPicUrl!![0])
                .placeholder(R.drawable.progress_bar)
                .centerCrop()
                .into(binding.productPic)
                 
            binding.title.text = item.productName
            // Stored prices are divided by 100 before formatting, so 12345 becomes 123.45, which
            // is passed to TextUtils.roundTheNumber and then given the " TJS" suffix.
            binding.productPrice.text =
                "${TextUtils.roundTheNumber(item.productPrice!!.toDouble() / 100)} TJS"

            // A null old price and a zero old price both hide the struck-out price.
            if (item.productOldPrice != null && item.productOldPrice != 0) {
                binding.productOldPrice.visibility = View.VISIBLE
                val string =
                    SpannableString(
                        "${
                        TextUtils.roundTheNumber(item.productOldPrice!!.toDouble() / 100)
                        } TJS"
                    )
                // The span runs from 0 to the full length, so the number and the currency suffix
                // are both struck through.
                string.setSpan(StrikethroughSpan(), 0, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.productOldPrice.text = string

            } else {
                binding.productOldPrice.visibility = View.GONE
            }

            // A positive totalCount replaces the buy button with the count card and keeps the
            // price visible.
            if (item.totalCount != null && item.totalCount!! > 0) {
                binding.buttonBuy.visibility = View.GONE

                binding.cardTotalCount.visibility = View.VISIBLE
                binding.totalCountText.text = item.totalCount.toString()
                binding.cardNotAvailable.visibility = View.GONE
                binding.linearPrice.visibility = View.VISIBLE

            } else {
                binding.cardTotalCount.visibility = View.GONE

                // The buy button shows only when availability is exactly true and the price is
                // above zero, so a null availability counts as not available.
                if (item.availability == true && item.productPrice != null && item.productPrice!! > 0) {

                    binding.linearPrice.visibility = View.VISIBLE
                    binding.buttonBuy.visibility = View.VISIBLE

                    binding.cardNotAvailable.visibility = View.GONE
                } else {
                    binding.linearPrice.visibility = View.GONE
                    binding.linearPrice.visibility = View.GONE

                    binding.cardNotAvailable.visibility = View.VISIBLE
                }

            }

            // An average of 0 hides the whole rating block.
            if (item.ratingAverage != 0) {
                binding.linearRating.visibility = View.VISIBLE
                binding.rating.text = item.ratingAverage.toString()
            } else {
                binding.linearRating.visibility = View.GONE
            }

            if (item.isFavorite == true) {
                binding.imageFavorite.setImageResource(R.drawable.icon_heart_true)
            } else {
                binding.imageFavorite.setImageResource(R.drawable.icon_heart_false)
            }

            // Listeners are set again on every bind so that each lambda captures the product now
            // bound to this recycled holder.
            itemView.setOnClickListener {
                onItemClick?.invoke(item)
            }
            // Buy and plus send the same payload; only minus sends false.
            binding.buttonBuy.setOnClickListener {
                onItemAddBasket?.invoke(
                    ItemAddBasket(
                        item.id ?: 0,
                        1,
                        item.productPrice ?: 0,
                        true
                    )
                )
            }
            binding.buttonPlus.setOnClickListener {
                onItemAddBasket?.invoke(
                    ItemAddBasket(
                        item.id ?: 0,
                        1,
                        item.productPrice ?: 0,
                        true
                    )
                )
            }
            binding.buttonMinus.setOnClickListener {
                onItemAddBasket?.invoke(
                    ItemAddBasket(
                        item.id ?: 0,
                        1,
                        item.productPrice ?: 0,
                        false
                    )
                )
            }
        }


    }

    /**
     * Passing parent with attachToRoot false gives the row the parent's layout params and leaves
     * attaching the view to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalomatProductsViewHolder =
        SalomatProductsViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.rv_item_salomat_products,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: SalomatProductsViewHolder, position: Int) {
        val item = getItem(position)

        holder.bind(item)
    }

    /**
     * Rows with the same id count as the same product; if equals then finds any field changed,
     * that row is bound again.
     */
    private class SalomatProductsItemDiffCallback : DiffUtil.ItemCallback<Products>() {
        override fun areItemsTheSame(oldItem: Products, newItem: Products): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: Products,
            newItem: Products
        ): Boolean =
            oldItem == newItem
    }
}
