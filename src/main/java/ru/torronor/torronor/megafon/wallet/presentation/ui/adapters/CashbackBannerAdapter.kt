/*
 * Renders cashback offers as banner cards and hands a tapped offer to onItemClick. Assigning list
 * replaces the data and redraws every card. The tap handler is set once per holder and reads
 * whatever list holds at the tapped position when the tap happens.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemBannerCashbackCardBinding
import ru.torronor.torronor.megafon.wallet.data.models.remote.cashback.CashbackItem

class CashbackBannerAdapter :
    RecyclerView.Adapter<CashbackBannerAdapter.CashbackBannerViewHolder>() {

    var onItemClick: ((item: CashbackItem) -> Unit)? = null

    var list: List<CashbackItem> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CashbackBannerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_banner_cashback_card, parent, false)
        return CashbackBannerViewHolder(view)
    }

    override fun onBindViewHolder(holder: CashbackBannerViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class CashbackBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemBannerCashbackCardBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                // The position is read when the tap happens rather than captured at bind time.
                // NO_POSITION, which appears during removal or before layout catches up, means
                // there is no card to report, so the tap is dropped.
                val position = absoluteAdapterPosition
                if (position != RecyclerView.NO_POSITION) onItemClick?.invoke(list[position])
            }
        }

        fun bind(item: CashbackItem) {
            binding.title.text = item.title
            // The label uses the cashback field, not cashbackValue as in CashbackAdapter; a value
            // of 5 shows as "5 %".
            binding.cashbackPercentage.text = "${item.cashback} %"
            Log.d("TEST_TAG", "bind: https://api.example/${item.imageName}")
            Glide.with(itemView)
                .load("https://images.example/api/v1/get_image/${item.imageName}")
                .centerCrop()
                .into(binding.imageView)
        }
    }

}
