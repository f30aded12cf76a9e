/*
 * Shows Products as cards with a picture, name, rating, current and struck-through old price, and
 * basket controls. Card taps go to an ItemClickListener and to the onItemClick lambda. Lists pass
 * through ListAdapter's id-keyed diff, and updateItem swaps one element by submitting a modified
 * copy. bind sets which card blocks are visible from totalCount, availability and price. Each
 * basket button reports the product id, a quantity of 1, the price, an add or remove flag,
 * outerPosition and the row's current adapter position.
 */
package ru.torronor.torronor.megafon.service.salomat.adapter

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
import ru.torronor.torronor.megafon.service.salomat.model.ItemClickListener
import ru.torronor.torronor.megafon.service.salomat.model.Products

/**
 * outerPosition is never read here. It is forwarded unchanged to every onClickBasket call and
 * stays null unless it is supplied.
 */
class SalomatCategoryProductsAdapter(
    val itemClickListener: ItemClickListener?,
    val outerPosition: Int? = null
) :
    ListAdapter<Products, SalomatCategoryProductsAdapter.SalomatCategoryProductsViewHolder>(
        SalomatCategoryProductsItemDiffCallback()
    ) {

    /**
     * Invoked right after itemClickListener.onItemClickProduct, and only for products with a
     * non-null id.
     */
    var onItemClick: ((Products) -> Unit)? = null

    private class SalomatCategoryProductsItemDiffCallback : DiffUtil.ItemCallback<Products>() {
        override fun areItemsTheSame(oldItem: Products, newItem: Products): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Products, newItem: Products): Boolean {
            return oldItem == newItem
        }
    }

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
     * Replaces one element in a copy of currentList and submits the copy, because submitting the
     * same list object returns without diffing. Out-of-range positions are silently ignored. The
     * diff runs asynchronously, so the row is rebound only when it finishes, after the element is
     * matched by id and found changed by equals.
     */
    fun updateItem(position: Int, updatedItem: Products) {
        val currentList = currentList.toMutableList()
        if (position >= 0 && position < currentList.size) {
            currentList[position] = updatedItem
            submitList(currentList)
        }
    }

    inner class SalomatCategoryProductsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemSalomatCategoryProductsBinding.bind(itemView)


        fun bind(item: Products) = with(binding) {
            linearItem.setOnClickListener {
                // Tapping a card whose id is null does nothing at all.
                item.id?.let { id ->
                    itemClickListener?.onItemClickProduct(id)
                    onItemClick?.invoke(item)
                }
            }

            // A zero average hides the whole rating block instead of showing 0.
            if (item.ratingAverage != 0) {
                linearRating.visibility = View.VISIBLE
                rating.text = item.ratingAverage.toString()
            } else {
                linearRating.visibility = View.GONE
            }

            // A null isFavorite shows the same heart as false.
            if (item.isFavorite == true){
                imageFavorite.setImageResource(R.drawable.icon_heart_true)
            }else{
                imageFavorite.setImageResource(R.drawable.icon_heart_false)
            }

            Glide.with(itemView)
                .load(item.productPicUrl[0])
                .placeholder(R.drawable.progress_bar)
                .centerCrop()
                .into(productPic)

            title.text = item.productName
            // Prices are stored in hundredths and divided by 100 for display, so 1500 shows as 15
            // TJS.
            productPrice.text = "${item.productPrice?.div(100)} TJS"

            // Проверка на равенство productOldPrice нулю
            if ((item.productOldPrice ?: 0) != 0) {
                productOldPrice.visibility = View.VISIBLE
                // The strike-through covers the whole text, from index 0 to its length. Exclusive
                // bounds keep it from spreading to text inserted at either end.
                val oldPrice =
                    SpannableString("${item.productOldPrice?.div(100)} TJS")
                oldPrice.setSpan(
                    StrikethroughSpan(),
                    0,
                    oldPrice.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                productOldPrice.text = oldPrice
            } else {
                productOldPrice.visibility = View.GONE
            }

            // Обработчики кликов
            buttonBuy.setOnClickListener {
                // Buy and plus send identical requests to add one unit. A null id or price is sent
                // as 0. bindingAdapterPosition is read at click time, so it reflects where the row
                // is now.
                itemClickListener?.onClickBasket(
                    item.id ?: 0,
                    1,
                    item.productPrice ?: 0,
                    true,
                    outerPosition,
                    bindingAdapterPosition
                )
            }

            buttonPlus.setOnClickListener {
                itemClickListener?.onClickBasket(
                    item.id ?: 0,
                    1,
                    item.productPrice ?: 0,
                    true,
                    outerPosition,
                    bindingAdapterPosition
                )
            }

            buttonMinus.setOnClickListener {
                // Differs from plus only in the false flag, which asks for one unit to be taken
                // away.
                itemClickListener?.onClickBasket(
                    item.id ?: 0,
                    1,
                    item.productPrice ?: 0,
                    false,
                    outerPosition,
                    bindingAdapterPosition
                )
            }

            // Логика отображения блоков в зависимости от наличия товара в корзине
            if ((item.totalCount ?: 0) > 0) {
                // With one or more units in the basket, the counter card replaces both the price
                // row and the not-available card, whatever the availability.
                linearPrice.visibility = View.GONE
                cardNotAvailable.visibility = View.GONE
                cardTotalCount.visibility = View.VISIBLE
                totalCountText.text = (item.totalCount ?: 0).toString()
            } else {
                cardTotalCount.visibility = View.GONE
                // The price row appears only for an available product with a positive price. Null
                // or false availability, or a null or zero price, shows the not-available card
                // instead, so availability true with price 0 reads as not available.
                if (item.availability == true) {
                    if ((item.productPrice ?: 0) > 0) {
                        linearPrice.visibility = View.VISIBLE
                        cardNotAvailable.visibility = View.GONE
                    } else {
                        linearPrice.visibility = View.GONE
                        cardNotAvailable.visibility = View.VISIBLE
                    }
                } else {
                    linearPrice.visibility = View.GONE
                    cardNotAvailable.visibility = View.VISIBLE
                }
            }
        }


    }

}
