/*
 * Shows a list of banner cards, each with a title and a remotely loaded image, and reports a
 * tapped banner through onItemClick. The list is held in banners, and assigning it redraws every
 * row. A null list counts as zero rows. Each holder's click listener looks its banner up by the
 * row's current position at tap time.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemBannerCardBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.home.Banner

class BannersListAdapter: RecyclerView.Adapter<BannersListAdapter.BannerViewHolder>() {

    var onItemClick: ((Banner) -> Unit)? = null
    /**
     * Null means no rows. Every assignment rebinds the whole list, because no diffing is done.
     */
    var banners: List<Banner>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    inner class BannerViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        private val binding = RvItemBannerCardBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                // getOrNull drops the tap when the position is outside the list, for example
                // NO_POSITION (-1) while a row is being removed or after the list was swapped for
                // a shorter one.
                banners?.getOrNull(absoluteAdapterPosition)?.let {
                    onItemClick?.invoke(it)
                }
            }
        }

        fun bind(banner: Banner){
            binding.apply {
                title.text = banner.name
                // The banner's image path is appended to a fixed base address and center-cropped
                // into the card. Glide.with(itemView) ties the load to the lifecycle of the view's
                // host.
                Glide.with(itemView)
                    .load("https://api.example/" + banner.image)
                    .centerCrop()
                    .into(imageView)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.rv_item_banner_card, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        banners?.let {
            holder.bind(it[position])
        }
    }

    override fun getItemCount(): Int {
        return banners?.size ?: 0
    }
}
