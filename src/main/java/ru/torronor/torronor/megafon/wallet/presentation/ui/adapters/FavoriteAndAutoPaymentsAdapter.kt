/*
 * Lists favorite payments with a name and a server icon through a ListAdapter that matches items
 * by id. Taps report the holder's position, not the item. The receiver must look the item up
 * itself, for example in currentList.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemFavoriteAndAutoPaymentsBinding
import ru.torronor.torronor.megafon.wallet.data.models.remote.favorite_payment.FavoritePayment

class FavoriteAndAutoPaymentsAdapter : ListAdapter<
        FavoritePayment,
        FavoriteAndAutoPaymentsAdapter.FavoriteAndAutoPaymentsViewHolder
        >(
    FavoriteAndAutoPaymentsItemDiffUtil()
){

    // Receives bindingAdapterPosition, which is RecyclerView.NO_POSITION (-1) while the holder has
    // no position. Receivers should check for it before indexing.
    var onItemClick: ((Int) -> Unit)? = null

    inner class FavoriteAndAutoPaymentsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        private val binding = RvItemFavoriteAndAutoPaymentsBinding.bind(itemView)
        fun bind(item: FavoritePayment) {
            binding.title.text = item.name
            // The icon path is appended to a fixed base URL, and the image is reloaded on every
            // bind.
            Glide.with(itemView)
                .load("https://wallet-api.example/" + item.icon)
                .into(binding.imageView)
        }

        init {
            itemView.setOnClickListener {
                onItemClick?.invoke(bindingAdapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FavoriteAndAutoPaymentsViewHolder {
       return FavoriteAndAutoPaymentsViewHolder(
           LayoutInflater.from(parent.context).inflate(R.layout.rv_item_favorite_and_auto_payments, parent, false)
       )
    }

    override fun onBindViewHolder(holder: FavoriteAndAutoPaymentsViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    // Payments with the same id count as the same row. Content changes use FavoritePayment's
    // equals, so any difference rebinds that row.
    private class FavoriteAndAutoPaymentsItemDiffUtil : DiffUtil.ItemCallback<FavoritePayment>(){
        override fun areItemsTheSame(oldItem: FavoritePayment, newItem: FavoritePayment): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: FavoritePayment,
            newItem: FavoritePayment
        ): Boolean {
            return oldItem == newItem
        }

    }

}
