/*
 * Fills a plain list of club card sections, each with an icon, title and value text. Setting list
 * replaces the whole data set and redraws every row. Each row loads the light or dark icon
 * variant, chosen from the current night-mode setting, by prefixing a fixed base address to its
 * relative path.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.common.adapter

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemClubCardBinding
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.club_card.Section

class PaykarClubCardInfoAdapter(
    private val context: Context
) : RecyclerView.Adapter<PaykarClubCardInfoAdapter.ClubCardInfoViewHolder>() {

    /**
     * A null list shows no rows, because getItemCount falls back to 0.
     */
    var list: List<Section>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClubCardInfoViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_club_card, parent, false)
        return ClubCardInfoViewHolder(view)
    }

    override fun onBindViewHolder(holder: ClubCardInfoViewHolder, position: Int) {
        list?.get(position)?.let { holder.bind(it) }
    }

    override fun getItemCount(): Int = list?.size ?: 0

    inner class ClubCardInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = RvItemClubCardBinding.bind(view)

        fun bind(section: Section) = with(binding) {
            // Only explicit day and night modes load an icon; an undefined night mode skips the
            // image load.
            when(root.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_NO -> Glide.with(context)
                    .load("https://api.service.example/" + section.icons.light_mode)
                    .into(image)
                Configuration.UI_MODE_NIGHT_YES -> Glide.with(context)
                    .load("https://api.service.example/" + section.icons.dark_mode)
                    .into(image)
            }
            title.text = section.title
            description.text = section.value
        }
    }
}
