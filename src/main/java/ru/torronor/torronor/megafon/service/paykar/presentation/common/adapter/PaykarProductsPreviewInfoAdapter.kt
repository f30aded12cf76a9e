/*
 * Shows a read-only list of products, each with picture, name, amount and line price, built from
 * either local basket entries or the products of a placed order. Items are held as plain Any, one
 * layout and one view holder serve both kinds, and onBindViewHolder picks the bind overload by
 * each item's runtime type. Pictures load through Glide with a progress placeholder, and list
 * updates are diffed by item equality.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.common.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemPaykarPreviewInfoProductBinding
import ru.torronor.torronor.megafon.service.paykar.core.util.getPriceString
import ru.torronor.torronor.megafon.service.paykar.core.util.getProductVolume
import ru.torronor.torronor.megafon.service.paykar.data.local.entity.basket.PaykarBasketEntity
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.order.ProductOrder
import ru.torronor.torronor.megafon.utills.text.TextUtils

class PaykarProductsPreviewInfoAdapter(private val context: Context) :
    ListAdapter<Any, RecyclerView.ViewHolder>(OrderDiffCallback()) {

    /**
     * Every row uses the same layout whatever the viewType, since both item kinds share one
     * holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_paykar_preview_info_product, parent, false)
        return PlacingOrderViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PlacingOrderViewHolder -> {
                // Dispatch goes by the item's runtime type; an item that is neither a basket entry
                // nor an order product is not bound.
                when(val model = getItem(position)){
                    is PaykarBasketEntity -> holder.bind(model)
                    is ProductOrder -> holder.bind(model)
                }
            }
        }
    }

    private inner class PlacingOrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemPaykarPreviewInfoProductBinding.bind(itemView)

        /**
         * The amount text comes from getProductVolume, while the price is worked out here: price
         * 12.5 with count 4 in pieces gives 50.0, and the same count in another unit gives 12.5 ×
         * 0.4 = 5.0.
         */
        @SuppressLint("SetTextI18n")
        fun bind(model: PaykarBasketEntity) {
            binding.productAmountInBasketText.text = getProductVolume(context, model.baseUnit, model.count)
            Glide.with(context)
                .load(model.picture)
                .placeholder(R.drawable.progress_bar)
                .centerCrop()
                .into(binding.productImage)

            binding.title.text = model.name
            // Piece goods are priced per item, other units per 0.1 of the counted amount
            binding.price.text = "${getPriceString(model.price * if (model.baseUnit == "шт") model.count.toDouble() else model.count *  0.1)} TJS"
        }

        @SuppressLint("SetTextI18n")
        fun bind(model: ProductOrder) {
            // Piece goods show as a multiplier with the fraction dropped, so quantity 3.0 becomes
            // x3; other units show the raw quantity followed by the unit.
            binding.productAmountInBasketText.text =
                if (model.product_unit == "шт")
                    "x${model.product_quantity?.toInt().toString()}"
                else
                    "${model.product_quantity} ${model.product_unit}"
            Glide.with(context)
                .load(model.product_picture)
                .placeholder(R.drawable.progress_bar)
                .centerCrop()
                .into(binding.productImage)

            binding.title.text = model.product_name

            // The line total is unit price times quantity; a missing price or quantity counts as
            // zero, so 0 is what goes to TextUtils.roundTheNumber then.
            binding.price.text = "${TextUtils.roundTheNumber((model.product_price?.toDouble() ?: 0.0) * (model.product_quantity?.toDouble() ?: 0.0))} TJS"
        }
    }

    private class OrderDiffCallback : DiffUtil.ItemCallback<Any>() {

        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Identity and content checks both use equals, so an item whose data changed is
            // treated as one removal plus one insertion rather than an in-place update.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return oldItem == newItem
        }
    }
}
