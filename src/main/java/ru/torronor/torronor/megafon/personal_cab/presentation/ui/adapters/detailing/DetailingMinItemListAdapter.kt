/*
 * Renders the entries of one detailing group: the dialed number, the balance in TJS, the volume
 * with its unit, the start time cut to hours and minutes, and an icon chosen by record type.
 * submitList keeps the single-item flag in step with the data before a full redraw. bind passes
 * the row position, the list size and that flag to CoreUtils for the row's card styling.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.detailing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.text.SimpleDateFormat

import ru.torronor.torronor.megafon.CoreUtils
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemDetailingMinItemBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.detailing.DetailingMin

class DetailingMinItemListAdapter : RecyclerView.Adapter<DetailingMinItemListAdapter.DetailingMinItemViewHolder>() {

    var list: List<DetailingMin> = emptyList()
    private var singleItem = false

    fun submitList(newList: List<DetailingMin>) {
        // Exactly one entry sets the flag, while an empty list or a list of two or more clears it.
        singleItem = newList.size == 1
        list = newList
        notifyDataSetChanged()
    }


    inner class DetailingMinItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemDetailingMinItemBinding.bind(itemView)

        fun bind(item: DetailingMin) {
            CoreUtils.changeToIosCardViewStyle(absoluteAdapterPosition, binding.root, binding.divider, list.size, singleItem)
            binding.phone.text = item.dialed
            // The balance is shown as it is, with a fixed TJS suffix.
            binding.balance.text = "${item.balance} TJS"
            binding.volume.text = "${item.volume} ${item.unit}"
            // startTime must match the pattern year.month.day hour:minute, or parse throws
            // ParseException. The parsed Date is then formatted with only HH:mm, so the date part
            // is dropped.
            val parse = SimpleDateFormat("yyyy.MM.dd HH:mm").parse(item.startTime)
            binding.time.text = SimpleDateFormat("HH:mm").format(parse)
            // The codes follow the drawable names: 1 outgoing call, 2 incoming call, 8 or 9 SMS,
            // 31 internet. Other values clear the icon.
            when (item.recType) {
                1 -> binding.icon.setImageResource(R.drawable.icon_detailing_outgoing_call_new)
                2 -> binding.icon.setImageResource(R.drawable.icon_detailing_incoming_call_new)
                8, 9 -> binding.icon.setImageResource(R.drawable.icon_detailing_sms_new)
                31 -> binding.icon.setImageResource(R.drawable.icon_detailing_internet_new)
                else -> binding.icon.setImageDrawable(null)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailingMinItemViewHolder {
        return DetailingMinItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.rv_item_detailing_min_item, parent, false))
    }

    override fun onBindViewHolder(holder: DetailingMinItemViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int = list.size
}
