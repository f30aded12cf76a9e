/*
 * Shows a list of Tariff rows, each with a name, a value and an icon picked for the current light
 * or dark theme. ListAdapter runs AboutTariffDiffUtils on each submitted list, so only changed
 * rows are rebound. onCreateViewHolder inflates the row, and onBindViewHolder passes
 * getItem(position) to the holder's bind.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.tariff

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemAboutTariffBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.Tariff

class AboutTariffAdapter : ListAdapter<Tariff, AboutTariffAdapter.AboutTariffViewHolder>(
    AboutTariffDiffUtils()){

    inner class AboutTariffViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        /**
         * The binding is created once per holder, so rebinding a recycled row reuses the same view
         * references.
         */
        private val binding: RvItemAboutTariffBinding = RvItemAboutTariffBinding.bind(itemView)

        fun bind(tariff: Tariff){
            with(binding){
                name.text = tariff.name
                value.text = tariff.value
                // Masking keeps only the night bits of uiMode, so the other mode bits do not
                // affect the match. With any other value, such as undefined, neither branch runs
                // and no icon load is started.
                when(root.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK){
                    Configuration.UI_MODE_NIGHT_NO -> {
                        Glide.with(itemView).load("https://api.example/${tariff.icon.lightMode}").into(icon)
                    }
                    Configuration.UI_MODE_NIGHT_YES -> {
                        Glide.with(itemView).load("https://api.example/${tariff.icon.darkMode}").into(icon)

                    }
                }
            }
        }
    }

    companion object {
        class AboutTariffDiffUtils: DiffUtil.ItemCallback<Tariff>(){
            override fun areItemsTheSame(oldItem: Tariff, newItem: Tariff): Boolean {
                // The name is the identity key: two tariffs with the same name count as one row
                // that may have moved or changed.
                return oldItem.name == newItem.name
            }

            override fun areContentsTheSame(oldItem: Tariff, newItem: Tariff): Boolean {
                // Relies on Tariff's equals, and a false result makes the row rebind with the new
                // item.
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AboutTariffViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_about_tariff, parent, false)
        return AboutTariffViewHolder(view)
    }

    override fun onBindViewHolder(holder: AboutTariffViewHolder, position: Int){
        val item = getItem(position)
        holder.bind(item)
    }


}
