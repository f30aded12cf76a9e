/*
 * Lists banners with a name, a description and an image loaded from the server, and reports a
 * tapped banner through onItemClick. Assigning banners redraws all rows. Each holder sets its
 * click handler once, when it is created. At tap time the handler looks up the banner by the row's
 * position, so it always reads the current list.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.benefit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemAllBannerBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.home.Banner

class BenefitsListAdapter : RecyclerView.Adapter<BenefitsListAdapter.BannerViewHolder>() {

    inner class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding: RvItemAllBannerBinding = RvItemAllBannerBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                // adapterPosition is NO_POSITION (-1) while a row is being removed or is not laid
                // out yet. getOrNull turns that, or any index past the end, into null, so the tap
                // is ignored instead of throwing.
                banners.getOrNull(adapterPosition)?.let { onItemClick?.invoke(it) }
            }
        }

        fun bind(banner: Banner) {

            with(binding) {
                name.text = banner.name
                textDescription.text = banner.description
                // The banner's image value is appended as a path to the base address. Glide
                // center-crops the loaded image into the row's image view.
                Glide.with(itemView)
                    .load("https://api.service.example/${banner.image}")
                    .centerCrop()
                    .into(binding.imageView)
            }
        }
    }

    /**
     * When this is null, taps on banners do nothing.
     */
    var onItemClick: ((Banner) -> Unit)? = null

    var banners = listOf<Banner>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.rv_item_all_banner, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        holder.bind(banners[position])
    }

    override fun getItemCount(): Int = banners.size
}
