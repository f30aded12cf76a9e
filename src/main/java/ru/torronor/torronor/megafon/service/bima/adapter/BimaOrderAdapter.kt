/*
 * Lists insurance orders, each row showing a title with an optional policy number, car details, a
 * status line coloured by status code, and a car icon for the current theme. Lists come in through
 * ListAdapter.submitList and are diffed by the whole mainInfo value. Every bind overwrites all
 * texts and the status colour. This matters because rows are recycled, and the layout's original
 * status colours, captured once per holder, are restored for unknown statuses. A tap on a row
 * passes its order to onClickItem.
 */
package ru.torronor.torronor.megafon.service.bima.adapter

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemBimaOrderBinding
import ru.torronor.torronor.megafon.service.bima.model.OrdersBimaResponse

class BimaOrderAdapter: ListAdapter<OrdersBimaResponse, BimaOrderAdapter.BimaMainItemViewHolder>(
    BimaMainItemItemDiffCallback()
) {

    /**
     * Read when the tap happens rather than at bind time, so it can be set or replaced after rows
     * exist; while it is null, taps do nothing.
     */
    var onClickItem: ((OrdersBimaResponse) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BimaMainItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_bima_order, parent, false)
        return BimaMainItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: BimaMainItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }


    private class BimaMainItemItemDiffCallback : DiffUtil.ItemCallback<OrdersBimaResponse>() {
        override fun areItemsTheSame(oldItem: OrdersBimaResponse, newItem: OrdersBimaResponse): Boolean {
            // Identity is the whole mainInfo value compared with ==, so two orders count as the
            // same row only when those values are equal, including when both are null.
            return oldItem.mainInfo == newItem.mainInfo
        }

        override fun areContentsTheSame(oldItem: OrdersBimaResponse, newItem: OrdersBimaResponse): Boolean {
            return oldItem == newItem
        }
    }



    inner class BimaMainItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemBimaOrderBinding.bind(itemView)
        /**
         * Captured from the freshly inflated layout before any bind recolours it, so the else
         * branch below can restore the layout's own colours.
         */
        private val defaultStatusColors = binding.statusText.textColors
        @SuppressLint("SetTextI18n")
        fun bind(item: OrdersBimaResponse) = with(binding) {

            if (item.mainInfo?.policyNumber != null) {
                // With title "Policy" and number "123", both trimmed, the text becomes "Policy •
                // 123".
                titleText.text = "${item.mainInfo?.title.toString().trim()} ${"•"} ${item.mainInfo?.policyNumber.toString().trim()}"
            } else {
                titleText.text = "${item.mainInfo?.title.toString().trim()}"
            }
            // Car description and body number are joined with ", ".
            carInfoText.text = "${item.mainInfo?.carInfo}, ${item.mainInfo?.bodyNumber}"
            // Set for every status; the "Open" branch below may replace it with a longer text.
            statusText.text = item.mainInfo?.statusText

            val currentNightMode =
                binding.root.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

            // UI_MODE_NIGHT_UNDEFINED matches neither branch, so no icon load starts for that
            // mode.
            when (currentNightMode) {
                Configuration.UI_MODE_NIGHT_NO -> {
                    Glide.with(itemView).load("https://api.example/" + "${item.mainInfo?.iconCar?.light}").into(binding.imageView)
                } // Night mode is not active, we're using the light theme
                Configuration.UI_MODE_NIGHT_YES -> {
                    Glide.with(itemView).load("https://api.example/" + "${item.mainInfo?.iconCar?.dark}").into(binding.imageView)
                } // Night mode is active, we're using the dark theme
            }


            itemView.setOnClickListener {
                onClickItem?.invoke(item)
            }

            // Matching is exact and case-sensitive. Any other status gets the layout's default
            // text colour.
            when(item.mainInfo?.status) {
                "Open" -> {
                    if (item.mainInfo?.endDate != null) {
                        // Produces "<status text> <until keyword> <end date>", with both values
                        // trimmed; without an end date the plain status text set above stays.
                        statusText.text = "${item.mainInfo?.statusText.toString().trim()} ${imageView.resources.getString(R.string.until_keyword1)} ${item.mainInfo?.endDate.toString().trim()}"
                    }
                    statusText.setTextColor(ContextCompat.getColor(itemView.context, R.color.n_basic_green))
                }
                "unpaid" -> {
                    // "unpaid", "Waiting" and "Verification" all use the same orange.
                    statusText.setTextColor(ContextCompat.getColor(itemView.context, R.color.n_secondary_orange))
                }
                "Waiting" -> {
                    statusText.setTextColor(ContextCompat.getColor(itemView.context, R.color.n_secondary_orange))
                }
                "Verification" -> {
                    statusText.setTextColor(ContextCompat.getColor(itemView.context, R.color.n_secondary_orange))
                }
                "Close" -> {
                    // "Close" is shown in red.
                    statusText.setTextColor(ContextCompat.getColor(itemView.context, R.color.n_secondary_red))
                }
                "Return" -> {
                    // "Return" is shown in purple.
                    statusText.setTextColor(ContextCompat.getColor(itemView.context, R.color.n_basic_purple))
                }
                else -> {
                    // Resets recycled rows that an earlier bind may have coloured.
                    statusText.setTextColor(defaultStatusColors)
                }
            }
        }
    }
}
