/*
 * Renders each Advantage as a row with an icon, title and description. The list is fixed at
 * construction, and the adapter does not change it; onCreateViewHolder inflates
 * rv_item_mega_family_info, and onBindViewHolder passes the item at that position to
 * ViewHolder.bind.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.create_state.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemMegaFamilyInfoBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.response.main.Advantage
import ru.torronor.torronor.megafon.utills.isLightTheme

class CreateMegaFamilyInfoAdapter(val items: List<Advantage>) :
    RecyclerView.Adapter<CreateMegaFamilyInfoAdapter.ViewHolder>() {
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: RvItemMegaFamilyInfoBinding = RvItemMegaFamilyInfoBinding.bind(itemView)

        fun bind(advantage: Advantage) {
            // The icon path depends on the current theme: light_mode for a light theme and
            // dark_mode otherwise. It is appended to a fixed base URL, and Glide loads the result
            // into the image view.
            Glide.with(itemView).load(
                "https://api.example/" + if(itemView.context.isLightTheme())advantage.icon.light_mode
                else advantage.icon.dark_mode
            ).into(binding.image)
            binding.title.text = advantage.title
            binding.description.text = advantage.description
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_mega_family_info, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
