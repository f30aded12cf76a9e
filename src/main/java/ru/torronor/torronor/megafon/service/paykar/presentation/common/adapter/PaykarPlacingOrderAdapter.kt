/*
 * Lists the basket entries shown while an order is being placed, with the product picture and the
 * amount in the basket on each row. Rows arrive through ListAdapter.submitList and are diffed by
 * id for identity and by full equality for content, so a changed count rebinds just that row. Each
 * bind formats the amount with getProductVolume from baseUnit and count, then loads the picture
 * with Glide.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemOrderProductPaykarBinding
import ru.torronor.torronor.megafon.service.paykar.core.util.getProductVolume
import ru.torronor.torronor.megafon.service.paykar.data.local.entity.basket.PaykarBasketEntity

/**
 * The context given here, not the parent view's, is used for amount formatting and for Glide, so
 * image requests follow this context's lifecycle.
 */
class PaykarPlacingOrderAdapter(private val context: Context) :
    ListAdapter<PaykarBasketEntity, RecyclerView.ViewHolder>(OrderDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PlacingOrderViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.rv_item_order_product_paykar, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The when matches the only holder type that onCreateViewHolder returns.
        when (holder) {
            is PlacingOrderViewHolder -> {
                val item = getItem(position)

                holder.bind(item)
            }
        }
    }

    private class OrderDiffCallback : DiffUtil.ItemCallback<PaykarBasketEntity>() {
        override fun areItemsTheSame(oldItem: PaykarBasketEntity, newItem: PaykarBasketEntity) =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: PaykarBasketEntity, newItem: PaykarBasketEntity) =
            oldItem == newItem
    }

    private inner class PlacingOrderViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemOrderProductPaykarBinding.bind(itemView)

        fun bind(model: PaykarBasketEntity) {
            binding.apply {
                // The amount text is rebuilt on every bind from the entity's current baseUnit and
                // count, so it tracks each submitted list.
                productAmountInBasketText.text = getProductVolume(
                    context,
                    model.baseUnit, model.count
                )
                Glide.with(context)
                    .load(model.picture)
                    .placeholder(R.drawable.progress_bar)
                    .centerCrop()
                    .into(productImage)
            }

        }
    }
}
