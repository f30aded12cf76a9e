/*
 * Shows a list of orders as RecyclerView cards, each with a status badge, delivery details, a
 * product count and price line, and up to three product thumbnails. The ListAdapter receives order
 * lists and uses OrderDiffCallback to work out which rows changed. For each row, onBindViewHolder
 * passes the order to OrderViewHolder.bind, which fills the texts, calls visibleProducts to set
 * the slot layout, and then loads the images. A tap on a card passes that order to the injected
 * OnClickListener.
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
import ru.torronor.torronor.megafon.calls.utils.ResourceColor
import ru.torronor.torronor.megafon.databinding.RvItemPaykarOrderBinding
import ru.torronor.torronor.megafon.service.paykar.core.util.ProductEndingFormat
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.order.PaykarOrderResponseModel
import ru.torronor.torronor.megafon.service.paykar.domain.listener.OnClickListener
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs

/**
 * The constructor context is the one Glide and the gold fallback colour use, not the context of
 * each row's view.
 */
class PaykarOrdersListAdapter(
    private val onClickListener: OnClickListener<PaykarOrderResponseModel>,
    val context: Context,
) : ListAdapter<PaykarOrderResponseModel, RecyclerView.ViewHolder>(
    OrderDiffCallback()
) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_paykar_order, parent, false)
        return OrderViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Every row is created as an OrderViewHolder, so this check only guards the cast.
        if (holder is OrderViewHolder) {
            val order = getItem(position)
            holder.bind(order)
        }
    }

    inner class OrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = RvItemPaykarOrderBinding.bind(itemView)
        /**
         * Shows one product slot per product, capped at three, plus a separator between each pair
         * of visible slots. For example, two products show the first and second slots and only
         * scape1. Every branch sets all five views, because a recycled row may still show the
         * layout of the order it held before.
         */
        fun visibleProducts(order: PaykarOrderResponseModel) = with(binding) {
            when {
                order.product_order.isEmpty() -> {
                    firstProduct.root.visibility = View.GONE
                    secondProduct.root.visibility = View.GONE
                    thirdProduct.root.visibility = View.GONE
                    scape1.visibility = View.GONE
                    scape2.visibility = View.GONE
                }
                order.product_order.size == 1 -> {
                    firstProduct.root.visibility = View.VISIBLE
                    secondProduct.root.visibility = View.GONE
                    thirdProduct.root.visibility = View.GONE
                    scape1.visibility = View.GONE
                    scape2.visibility = View.GONE
                }
                order.product_order.size == 2 -> {
                    firstProduct.root.visibility = View.VISIBLE
                    secondProduct.root.visibility = View.VISIBLE
                    thirdProduct.root.visibility = View.GONE
                    scape1.visibility = View.VISIBLE
                    scape2.visibility = View.GONE
                }
                order.product_order.size >= 3 -> {
                    firstProduct.root.visibility = View.VISIBLE
                    secondProduct.root.visibility = View.VISIBLE
                    thirdProduct.root.visibility = View.VISIBLE
                    scape1.visibility = View.VISIBLE
                    scape2.visibility = View.VISIBLE
                }
            }
        }

        fun bind(order: PaykarOrderResponseModel) = with(binding) {
            itemView.setOnClickListener {
                onClickListener.onClick(order)
            }
            // The header text is always the fixed order_keyword string; no field of the order is
            // written into it.
            orderCodeText.text = itemView.resources.getString(R.string.order_keyword)
            orderStatusText.text = order.status
            // When status_color is null, the container's background is not touched, so it keeps
            // whatever colour it was last given.
            order.status_color?.let {
                orderStatusContainer.setBackgroundColor(
                    ResourceColor.getColorFromString(it) {
                        ResourceColor.getColor(context, R.color.gold_color)
                    }
                )
            }

            // Only positions 1 and 2 of about_order are read. Entry 0 and anything past 2 are
            // ignored, and a list with fewer entries leaves the matching views unchanged.
            order.about_order.forEachIndexed { index, aboutOrder ->
                when (index) {
                    1 -> {
                        deliveryAddressTitle.text = aboutOrder.title
                        deliveryAddressDescription.text = aboutOrder.description
                    }
                    2 -> {
                        deliveryTimeText.text = aboutOrder.description
                        val totalProducts = order.product_order.size.toString()
                        // Joins the localized product-count phrase with the price. For example, 3
                        // products priced at 250 give "<phrase for 3> • 250 TJS". The language
                        // comes from SharedPrefs' currentLanguage.
                        productAmountAndPriceText.text = "${
                            ProductEndingFormat.getProductsText(
                                order.product_order.size,
                                SharedPrefs.getInstance(itemView.context).currentLanguage.toString()
                            )
                        } • ${order.price} TJS"
                    }
                }
            }
            visibleProducts(order)
            // Only the first three products get a slot. Later entries are skipped, and their
            // number appears only through the badge on the third slot.
            order.product_order.forEachIndexed { index, productOrder ->
                when (index) {
                    0 -> {
                        firstProduct.apply {
                            // While each thumbnail loads, the progress_bar drawable is shown, and
                            // the image is then cropped to fill productImage.
                            Glide
                                .with(context)
                                .load(productOrder.product_picture)
                                .placeholder(R.drawable.progress_bar)
                                .centerCrop()
                                .into(productImage)
                            productAmountInBasketText.text = "x${productOrder.product_quantity}"
                            otherProductsAmount.visibility = View.GONE
                        }
                    }
                    1 -> {
                        secondProduct.apply {
                            Glide
                                .with(context)
                                .load(productOrder.product_picture)
                                .placeholder(R.drawable.progress_bar)
                                .centerCrop()
                                .into(productImage)
                            productAmountInBasketText.text = "x${productOrder.product_quantity}"
                            otherProductsAmount.visibility = View.GONE
                        }
                    }
                    2 -> {
                        thirdProduct.apply {
                            Glide
                                .with(context)
                                .load(productOrder.product_picture)
                                .placeholder(R.drawable.progress_bar)
                                .centerCrop()
                                .into(productImage)
                            productAmountInBasketText.text = "x${productOrder.product_quantity}"
                            // When product_order_count is null, the badge stays hidden.
                            otherProductsAmount.visibility = View.GONE
                            order.product_order_count?.let { count ->
                                otherProductsAmount.apply {
                                    // Badge with the number of further products, shown only beyond three
                                    val isVisible = if (count > 3) {
                                        // The number includes the third product itself. With
                                        // product_order_count 5, the badge reads 3, which covers
                                        // everything from the third slot onward.
                                        productSoldOutText.text = "${count - 2}"
                                        true
                                    } else false
                                    visibility = if (isVisible) View.VISIBLE else View.GONE
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private class OrderDiffCallback : DiffUtil.ItemCallback<PaykarOrderResponseModel>() {
        override fun areItemsTheSame(
            oldItem: PaykarOrderResponseModel,
            newItem: PaykarOrderResponseModel
        ): Boolean {
            // Orders count as the same item when their ids match.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: PaykarOrderResponseModel,
            newItem: PaykarOrderResponseModel
        ): Boolean {
            // Relies on the equals implementation of PaykarOrderResponseModel, so any field that
            // takes part in equality triggers a rebind of that row.
            return oldItem == newItem
        }
    }
}
