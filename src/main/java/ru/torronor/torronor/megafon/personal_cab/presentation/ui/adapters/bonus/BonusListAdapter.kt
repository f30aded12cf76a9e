/*
 * Shows available bonuses with a name, a duration, a price colored by whether the bonus is
 * enabled, and an icon picked for the current light or dark theme. Assigning bonuses redraws every
 * row. Taps are reported through onItemClick with the bonus at the tapped row's current position.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.bonus

import android.content.res.Configuration
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemBonusBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.bonus.ItemBonus

class BonusListAdapter : RecyclerView.Adapter<BonusListAdapter.AccessibleBonusViewHolder>() {

    /**
     * When this is null, taps on bonuses are ignored.
     */
    var onItemClick: ((ItemBonus) -> Unit)? = null

    var bonuses: List<ItemBonus> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccessibleBonusViewHolder {
        return AccessibleBonusViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.rv_item_bonus, parent, false)
        )
    }

    inner class AccessibleBonusViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: RvItemBonusBinding = RvItemBonusBinding.bind(itemView)

        init {

            itemView.setOnClickListener {
                Log.e("TAG", "init: click")
                // The position is read when the row is tapped, not captured at bind. NO_POSITION,
                // which appears while a row is being removed or before layout, is skipped, so the
                // list is never indexed with -1.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemClick?.invoke(bonuses[position])
                }
            }
        }

        fun bind(item: ItemBonus) {
            with(binding) {
                textName.text = item.name
                textDuration.text = item.durationText
                // Enabled bonuses show the price in green and disabled ones in the tertiary label
                // color. Both branches set the color because rows are reused.
                if (item.enabled) {
                    textPrice.setTextColor(
                        ContextCompat.getColor(itemView.context, R.color.n_basic_green)
                    )
                } else {
                    textPrice.setTextColor(
                        ContextCompat.getColor(
                            itemView.context, R.color.n_label_color_tertiary
                        )
                    )
                }
                // Price and unit are joined with a space, so a price of 100 with unit U shows as
                // 100 U.
                textPrice.text = "${item.price} ${item.unit}"

                // Masking uiMode keeps only the night bits, so the result can be compared with the
                // NIGHT_NO and NIGHT_YES constants alone.
                val uiModeNight =
                    binding.root.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                // Light mode loads the light icon path and night mode loads the dark one. When the
                // mode is undefined, neither branch runs and this bind makes no image request.
                when (uiModeNight) {
                    Configuration.UI_MODE_NIGHT_NO -> {

                        Glide.with(itemView).load("https://api.service.example/${item.icons?.lightMode}")
                            .into(binding.icon)
                    }

                    Configuration.UI_MODE_NIGHT_YES -> {

                        Glide.with(itemView).load("https://api.service.example/${item.icons?.darkMode}")
                            .into(binding.icon)
                    }
                }


            }

        }
    }

    override fun onBindViewHolder(holder: AccessibleBonusViewHolder, position: Int) {
        holder.bind(bonuses[position])
    }

    override fun getItemCount(): Int = bonuses.size

}
