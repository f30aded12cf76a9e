/*
 * Lists detail queries, with each row showing its detailing kind, its date range, and either a
 * download button or a progress bar depending on its status. Assigning list replaces all the data
 * and redraws every row. Each holder sets its download listener once, and on every click it looks
 * up the row's current item and passes it to onDownloadClick if that callback is set.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.detailing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.torronor.torronor.megafon.CoreUtils
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemDetailQueryBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.detailing.DetailQuery
import ru.torronor.torronor.megafon.personal_cab.presentation.enums.detailing.DetailingType

class DetailQueryListAdapter : RecyclerView.Adapter<DetailQueryListAdapter.DetailQueryViewHolder>() {

    var list: List<DetailQuery> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var onDownloadClick: ((DetailQuery) -> Unit)? = null

    inner class DetailQueryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: RvItemDetailQueryBinding = RvItemDetailQueryBinding.bind(itemView)

        init {
            binding.download.setOnClickListener {
                // getOrNull turns a position outside the list, such as NO_POSITION (-1) while the
                // row is being removed, into null, so the click is ignored instead of throwing.
                list.getOrNull(absoluteAdapterPosition)?.let { onDownloadClick?.invoke(it) }
            }
        }

        fun bind(item: DetailQuery) {
            // Only a detailingType equal to MIN's ordinal plus one picks the min label, and every
            // other value, including unknown ones, shows max.
            if (item.detailingType == DetailingType.MIN.ordinal+1) binding.detailingType.text = binding.root.context.getText(R.string.min)
            else binding.detailingType.text = binding.root.context.getText(R.string.max)
            binding.date.text = "${item.startDate} - ${item.endDate}"
            // Statuses 2 and 3 show the download button, and any other status shows the progress
            // bar instead.
            if (item.status == 2 || item.status == 3) {
                binding.download.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            } else {
                binding.download.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
            }
            CoreUtils.changeToIosCardViewStyle(absoluteAdapterPosition, binding.oldRoot, binding.divider, list.size, list.size <= 1)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailQueryViewHolder {
        return DetailQueryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.rv_item_detail_query, parent, false))
    }

    override fun onBindViewHolder(holder: DetailQueryViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int = list.size
}
