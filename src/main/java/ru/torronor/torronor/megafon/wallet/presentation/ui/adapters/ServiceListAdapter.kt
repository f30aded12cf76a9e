/*
 * Shows wallet services as square image tiles, three per row across the screen, loads each tile's
 * smallUrl with Glide and reports taps through onItemClick. Items are submitted through
 * ListAdapter. DiffUtil treats two services as the same row when their names match and as
 * unchanged when they are equal. The click handler looks up the item from bindingAdapterPosition
 * when the tap happens, so it always reports the row currently at that spot.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.adapters

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.utils.dpToPx
import ru.torronor.torronor.megafon.databinding.RvItemWalletServiceBinding
import ru.torronor.torronor.megafon.wallet.data.models.remote.services.WalletService

class ServiceListAdapter : ListAdapter<WalletService, ServiceListAdapter.WalletServiceViewHolder>(WalletServiceItemDiffCallback()) {

    var onItemClick: ((WalletService) -> Unit)? = null

    inner class WalletServiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemWalletServiceBinding.bind(itemView)
        init {
            itemView.setOnClickListener {
                // The position is NO_POSITION while the holder is detached or an update is
                // pending; the guard skips the tap then.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemClick?.invoke(getItem(position))
                }
            }

            // Square tiles, three per row of the screen width minus 48dp
            val displayMetrics = Resources.getSystem().displayMetrics
            // Resources.getSystem() gives the metrics of the whole display, not of the
            // RecyclerView. For example, on a 1080 px wide screen where 48 dp is 144 px, each tile
            // is (1080 − 144) / 3 = 312 px. Integer division drops any remainder.
            val itemWidth = (displayMetrics.widthPixels - dpToPx(displayMetrics, 16 + 16 + 16)) / 3
            // The root was inflated with a parent, so it already carries layout params. They are
            // changed in place before the view is attached and take effect at its first layout.
            val layoutParams = binding.root.layoutParams

            layoutParams.width = itemWidth
            layoutParams.height = itemWidth
        }
        fun bind(item: WalletService) {
            binding.apply {
                // The progress_bar drawable is shown until the image loads.
                Glide.with(itemView)
                    .load(item.smallUrl.toString())
                    .placeholder(R.drawable.progress_bar)
                    .into(imageView)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WalletServiceViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_wallet_service, parent, false)
        return WalletServiceViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: WalletServiceViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    private class WalletServiceItemDiffCallback : DiffUtil.ItemCallback<WalletService>() {
        override fun areItemsTheSame(oldItem: WalletService, newItem: WalletService): Boolean {
            // Services are identified by name alone, so two entries with the same name count as
            // one row for change animations.
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(oldItem: WalletService, newItem: WalletService): Boolean {
            return oldItem == newItem
        }

    }
}
