/*
 * Shows a list of products as cards with a picture, name, price, an optional struck-through old
 * price and a rating, and passes taps to an ItemClickListener and an optional lambda. ListAdapter
 * diffs every submitted list with the id-based callback below. The two update methods each build a
 * new list and resubmit it, so only the changed rows rebind. Each view holder reads the adapter's
 * itemClickListener, outerPosition and onItemClick when a click happens, so values set after
 * binding still take effect.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.core.adapters

import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemSalomatCategoryProductsBinding
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.product.Products
import ru.torronor.torronor.megafon.service.salomat.presentation.core.liteners.ItemClickListener

/**
 * outerPosition is passed unchanged to every basket callback, so a listener can tell which outer
 * row this list sits in when adapters are nested; otherwise it stays null.
 */
class SalomatCategoryProductsAdapter(
    val itemClickListener: ItemClickListener?,
    val outerPosition: Int? = null
) : ListAdapter<Products, SalomatCategoryProductsAdapter.SalomatCategoryProductsViewHolder>(
    SalomatCategoryProductsItemDiffCallback()
) {

    /**
     * Called after itemClickListener.onItemClickProduct on a card tap, and only for products whose
     * id is not null.
     */
    var onItemClick: ((Products) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SalomatCategoryProductsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_salomat_category_products, parent, false)
        return SalomatCategoryProductsViewHolder(view)
    }

    override fun onBindViewHolder(holder: SalomatCategoryProductsViewHolder, position: Int) {
        val item = getItem(position)

        holder.bind(item)
    }

    /**
     * Обновляет элемент в списке по позиции
     */
    fun updateItem(position: Int, updatedItem: Products) {
        // currentList is read-only, so a mutable copy is edited and submitted, and submitting a
        // new list instance is what lets ListAdapter diff it. A position outside the list is
        // ignored and nothing is submitted.
        val currentList = currentList.toMutableList()
        if (position in currentList.indices) {
            currentList[position] = updatedItem
            submitList(currentList)
        }
    }

    /**
     * Обновляет элемент в списке по его id
     */
    fun updateItems(updatedItem: Products) {
        val currentList = currentList

        // Every item that shares updatedItem's id is replaced. If none matches, an equal list is
        // submitted and DiffUtil finds no change.
        val items = currentList.map { item ->
            if (item.id == updatedItem.id) updatedItem else item
        }

        submitList(items)
    }


    /**
     * Rows are matched by id and rebound only when equals reports a difference, so an update with
     * the same id but new fields redraws that row in place.
     */
    private class SalomatCategoryProductsItemDiffCallback : DiffUtil.ItemCallback<Products>() {
        override fun areItemsTheSame(oldItem: Products, newItem: Products): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Products, newItem: Products): Boolean {
            return oldItem == newItem
        }
    }


    inner class SalomatCategoryProductsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemSalomatCategoryProductsBinding.bind(itemView)


        fun bind(item: Products) {

            // Listeners are set again on every bind because holders are reused, and each lambda
            // captures the item of this bind.
            binding.linearItem.setOnClickListener {
                if (item.id != null) {
                    itemClickListener?.onItemClickProduct(item.id!!)
                    onItemClick?.invoke(item)
                }
            }

            // A rating of 0 counts as no rating and hides the rating block.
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

            Glide.with(itemView)
                .load(item.productPicUrl[0])
                .placeholder(R.drawable.progress_bar)
                .centerCrop()
                .into(binding.productPic)

            binding.title.text = item.productName

            // The price is divided by 100 before it is shown with the TJS suffix, and the old
            // price below uses the same rule.
            binding.productPrice.text = "${item.productPrice?.div(100)} TJS"

            // The old price is shown struck through, and only when it is set and not 0.
            if (item.productOldPrice != null && item.productOldPrice != 0) {
                binding.productOldPrice.visibility = View.VISIBLE

                val spannable = SpannableString("${item.productOldPrice?.div(100)} TJS")
                spannable.setSpan(StrikethroughSpan(), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                binding.productOldPrice.text = spannable
            } else {
                binding.productOldPrice.visibility = View.GONE
            }

            // Buy and plus send the same request (quantity 1, flag true), and minus differs only
            // by the false flag. bindingAdapterPosition is read at click time, so it gives the
            // row's current position.
            binding.buttonBuy.setOnClickListener {
                itemClickListener?.onClickBasket(
                    item.id ?: 0,
                    1,
                    item.productPrice ?: 0,
                    true,
                    outerPosition,
                    bindingAdapterPosition
                )
            }

            binding.buttonPlus.setOnClickListener {
                itemClickListener?.onClickBasket(
                    item.id ?: 0,
                    1,
                    item.productPrice ?: 0,
                    true,
                    outerPosition,
                    bindingAdapterPosition
                )
            }

            binding.buttonMinus.setOnClickListener {
                itemClickListener?.onClickBasket(
                    item.id ?: 0,
                    1,
                    item.productPrice ?: 0,
                    false,
                    outerPosition,
                    bindingAdapterPosition
                )
            }


            // Exactly one of three states is shown. When totalCount is above 0, the count card is
            // shown and the price and not-available views are hidden. Otherwise the price row is
            // shown if the product is available and priced above 0, and the not-available card is
            // shown if not. For example, totalCount 2 shows the count card, totalCount 0 with
            // availability true and productPrice 500 shows the price row, and productPrice 0 shows
            // not-available.
            if (item.totalCount != null && item.totalCount!! > 0) {
                binding.linearPrice.visibility = View.GONE
                binding.cardNotAvailable.visibility = View.GONE

                binding.cardTotalCount.visibility = View.VISIBLE
                binding.totalCountText.text = item.totalCount!!.toString()
            } else {
                binding.cardTotalCount.visibility = View.GONE

                if (item.availability == true && item.productPrice != null && item.productPrice!! > 0) {

                    binding.linearPrice.visibility = View.VISIBLE
                    binding.cardNotAvailable.visibility = View.GONE
                } else {
                    binding.linearPrice.visibility = View.GONE
                    binding.cardNotAvailable.visibility = View.VISIBLE
                }
            }





        }
    }
}
