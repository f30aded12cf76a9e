/*
 * Lists a member's package balances, one row per DetailsMemberScreen, each with an icon, name, end
 * date, remaining days and a progress bar. Binding picks the icon for the current light or dark
 * theme. One percentage drives both the bar fill and the colour of the bar and of the remaining
 * amount. Amounts get a unit word chosen from the item's unit string.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemMegaFamilyMemberAvailableAmountBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.response.main.DetailsMemberScreen
import ru.torronor.torronor.megafon.utills.isLightTheme

class MegaFamilyMemberDetailsAdapter: RecyclerView.Adapter<MegaFamilyMemberDetailsAdapter.ViewHolder>() {

    /**
     * Assigning a new list rebinds every row, with no diffing.
     */
    var items:List<DetailsMemberScreen> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.rv_item_mega_family_member_available_amount, parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemMegaFamilyMemberAvailableAmountBinding.bind(itemView)
        fun bind(item: DetailsMemberScreen){
            // Each icon field is a path joined to a fixed base address, and the theme check
            // decides which one loads.
            if (itemView.context.isLightTheme()) {
                Glide
                    .with(itemView)
                    .asBitmap()
                    .load("https://api.example/" + item.icon.light_mode)
                    .into(binding.image)
            }else{
                Glide
                    .with(itemView)
                    .asBitmap()
                    .load("https://api.example/" + item.icon.dark_mode)
                    .into(binding.image)
            }
            binding.type.text = item.name
            binding.endDate.text = itemView.context.getString(R.string.mega_family_until_days,item.end_date)
            // The remaining days follow a bullet separator, so until_days 12 shows " • 12".
            binding.untilDays.text = " \u2022 ${item.until_days}"
            binding.progressBar.progress = item.percentage

            binding.progressBar.setIndicatorColor(getStatusColor(item.percentage))
            // Rest and initial volume use the same unit suffix. For unit "internet" and rest 300,
            // the text is a space, 300, a space and the megabyte word.
            binding.balanceAmount.text = " ${item.rest_volume} ${getVolumeSuffix(itemView.context,item.unit)}"
            binding.balanceAmount.setTextColor(getStatusColor(item.percentage))
            binding.totalBalance.text = " ${item.initial_volume} ${getVolumeSuffix(itemView.context,item.unit)}"
        }
        /**
         * Any unit other than the three known ones gives an empty suffix, which leaves a trailing
         * space after the number.
         */
        private fun getVolumeSuffix(context: Context,type:String): String = when (type) {
            "internet" -> context.getString(R.string.mb_keyword)
            "sms" -> context.getString(R.string.sms_keyword)
            "minutes" -> context.getString(R.string.min_keyword)
            else -> ""
        }
        /**
         * From 0 to 20 gives the negative colour, 21 to 60 gives orange, and anything else gives
         * green. So 45 is orange and 80 is green, and a value below 0 or above 100 is also green.
         */
        private fun getStatusColor(progress:Int): Int {
            return ContextCompat.getColor(itemView.context,when (progress) {
                in 0..20 -> {
                    R.color.negative_color
                }
                in 21..60 -> {
                    R.color.n_secondary_orange
                }
                else -> {
                    R.color.n_basic_green
                }
            })
        }
    }
}
