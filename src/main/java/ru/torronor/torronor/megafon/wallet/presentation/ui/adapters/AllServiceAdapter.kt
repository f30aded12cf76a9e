/*
 * Shows a fixed list of wallet services as image tiles and reports taps to a listener supplied by
 * the caller. The adapter keeps the list it was built with and has no way to replace it, so
 * getItemCount and every bind read that same list. For each bound row, Glide loads either the
 * large or the small image and shows a progress drawable until the load completes.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemWalletServiceBinding
import ru.torronor.torronor.megafon.wallet.data.models.remote.services.WalletService

class AllServiceAdapter(
    private val list: List<WalletService>,
    private val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<AllServiceAdapter.AllServiceViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllServiceViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_service, parent, false)
        return AllServiceViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * A new click listener is set on every bind, so a recycled row drops the previous row's
     * listener. The new one reports the item at the position this row was bound for.
     */
    override fun onBindViewHolder(holder: AllServiceViewHolder, position: Int) {
        holder.bind(list[position])
        holder.itemView.setOnClickListener {
            onItemClickListener.onItemClick(list[position])
        }
    }

    inner class AllServiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemWalletServiceBinding.bind(itemView)

        fun bind(item: WalletService) {
            if (item.isLarge == true) {
                Glide.with(itemView)
                    .load(item.largeUrl.toString())
                    .placeholder(R.drawable.progress_bar)
                    .into(binding.imageView)
            } else {
                Glide.with(itemView)
                    .load(item.smallUrl.toString())
                    .placeholder(R.drawable.progress_bar)
                    .into(binding.imageView)
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(item: WalletService)
    }

}
