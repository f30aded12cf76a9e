/*
 * Shows a list of Photo wallpapers and reports a tap on a row as the matching Photo. Assigning
 * wallpaperList replaces the data and redraws every row, and a null list produces zero rows. The
 * tap handler is set once per holder and looks up the Photo by the holder's adapter position when
 * the tap happens.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.messenger_settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemWallpaperSettingsBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.messenger_settings.Photo

class WallpaperSettingsListAdapter :
    RecyclerView.Adapter<WallpaperSettingsListAdapter.WallpaperSettingsViewHolder>() {

    var onItemClick: ((Photo) -> Unit)? = null

    var wallpaperList: List<Photo>? = null
        set(value) {
            field = value
            // notifyDataSetChanged redraws all rows without per-item change animations, so any
            // assignment, even of the same list, refreshes everything.
            notifyDataSetChanged()
        }

    inner class WallpaperSettingsViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * bind looks up the child views of the already inflated item layout.
         */
        private val binding = RvItemWallpaperSettingsBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                // getOrNull returns null for NO_POSITION (-1) or for an index past a shortened
                // list, so such taps are dropped. Taps are also dropped when onItemClick is unset.
                wallpaperList?.getOrNull(adapterPosition)?.let { onItemClick?.invoke(it) }
            }
        }

        fun bind(photo: Photo) {
            Glide.with(binding.root)
                .load("https://www.google.com/search?q=image&sxsrf=AOaemvI0HyJa5Hbi8yuF0fz-Etmvxlaoig:1639042334924&source=lnms&tbm=isch&sa=X&ved=2ahUKEwj4u5PBtNb0AhXRlosKHfKuBCwQ_AUoAXoECAIQAw&biw=1536&bih=817&dpr=2.5#imgrc=2DNOEjVi-CBaYM")
                .centerCrop()
                .into(binding.wallpaperPhoto)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallpaperSettingsViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.rv_item_wallpaper_settings, parent, false)
        return WallpaperSettingsViewHolder(view)
    }

    override fun onBindViewHolder(holder: WallpaperSettingsViewHolder, position: Int) {
        // The index is in range because getItemCount reports the size of this same list.
        wallpaperList?.let { holder.bind(it[position]) }
    }

    override fun getItemCount(): Int {
        return wallpaperList?.size ?: 0
    }


}
