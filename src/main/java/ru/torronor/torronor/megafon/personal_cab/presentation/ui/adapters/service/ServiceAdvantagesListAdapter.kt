/*
 * Displays a fixed list of service advantages, each row with a title, a description and an icon
 * loaded by Glide. The list comes in through the constructor and cannot be replaced, so the item
 * count stays the same for the adapter's lifetime.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.service

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.personal_cab.data.models.service.ServiceInfo

class ServiceAdvantagesListAdapter(
    private val advantageList: List<ServiceInfo>
): RecyclerView.Adapter<ServiceAdvantagesListAdapter.ServiceAdvantagesViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceAdvantagesViewHolder =
        ServiceAdvantagesViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.rv_item_service_advantages, parent, false)
        )

    override fun onBindViewHolder(holder: ServiceAdvantagesViewHolder, position: Int) {
        val item = advantageList[position]

        holder.title.text = item.title
        holder.description.text = item.description
        // The item's icon value is appended to a fixed base address to form the image URL. The
        // progress drawable shows until the image arrives, and centerCrop scales the image to fill
        // the view, cropping the overflow.
        Glide.with(holder.itemView.context)
            .load("https://api.example/${item.icon}")
            .placeholder(R.drawable.progress_bar)
            .centerCrop()
            .into(holder.icon)
    }

    override fun getItemCount(): Int {
        return advantageList.size
    }

    /**
     * The three views are looked up once when the holder is created rather than on every bind.
     * Being inner, the holder keeps a reference to the adapter.
     */
    inner class ServiceAdvantagesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title_text_view)
        val description: TextView = itemView.findViewById(R.id.description_text_view)
        val icon: ImageView = itemView.findViewById(R.id.icon_image_view)
    }
}
