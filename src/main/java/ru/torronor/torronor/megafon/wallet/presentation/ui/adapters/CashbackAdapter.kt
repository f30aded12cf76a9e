/*
 * Displays cashback offers as cards with a title, a percentage and a remote image, and passes a
 * tapped offer to the optional onItemClick callback. Data arrives through ListAdapter.submitList,
 * and CashbackItemDiffUtil decides which rows move, change or stay, so only changed cards are
 * rebound. The click handler is attached once per view holder and looks up the item when the tap
 * happens.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemCashbackBinding
import ru.torronor.torronor.megafon.wallet.data.models.remote.cashback.CashbackItem

class CashbackAdapter :
    ListAdapter<CashbackItem, CashbackAdapter.CashbackViewHolder>(CashbackItemDiffUtil()) {

    /**
     * While this is null, taps are ignored. It is read at tap time, so it may be set after the
     * adapter is attached.
     */
    var onItemClick: ((item: CashbackItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CashbackViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_cashback, parent, false)
        return CashbackViewHolder(view)
    }

    override fun onBindViewHolder(holder: CashbackViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class CashbackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemCashbackBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                // NO_POSITION shows up while a row is being removed or its update is still
                // pending. The check skips those taps, since there is no item to report.
                if (adapterPosition != RecyclerView.NO_POSITION) onItemClick?.invoke(getItem(adapterPosition))
            }
        }

        fun bind(item: CashbackItem) {
            binding.name.text = item.title

            binding.percentValue.text = "${item.cashbackValue} %"

            // The image is decoded as a bitmap fixed at 400 by 300 pixels and center cropped,
            // whatever the size of the target view.
            Glide.with(itemView)
                .asBitmap()
                .apply(object : RequestOptions() {}.centerCrop().override(400, 300))
                .load("https://images.example/api/v1/get_image/${item.imageName}")
                .into(binding.image)
        }
    }

    private class CashbackItemDiffUtil : DiffUtil.ItemCallback<CashbackItem>() {

        override fun areItemsTheSame(oldItem: CashbackItem, newItem: CashbackItem): Boolean {
            // Rows are matched by id, so an item whose fields change but whose id stays the same
            // is updated in place.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: CashbackItem, newItem: CashbackItem): Boolean {
            return oldItem == newItem
        }
    }

}
