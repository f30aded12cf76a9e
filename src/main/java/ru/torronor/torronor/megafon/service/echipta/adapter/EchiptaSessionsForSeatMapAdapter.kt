/*
 * Shows sessions as selectable time chips with a single selection held in the adapter. Each chip
 * shows the same price, media type and time fields as a session row. Tapping a chip calls
 * onItemClick with the session at its current position and stores that sessionId in mSelectedItem.
 * It then redraws every row so that only the matching one gets the selected background and white
 * text. The selection is kept as an id, so it survives a new submitted list as long as a session
 * with that id is still in it.
 */
package ru.torronor.torronor.megafon.service.echipta.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemEchiptaSessionTimeBinding
import ru.torronor.torronor.megafon.service.echipta.model.Sessions
import ru.torronor.torronor.megafon.utills.text.TextUtils

class EchiptaSessionsForSeatMapAdapter :
    ListAdapter<Sessions, EchiptaSessionsForSeatMapAdapter.EchiptaSessionsForSeatMapViewHolder>(
        EchiptaSessionsForSeatMapItemDiffCallback()
    ) {

    /**
     * Called with the tapped session. When it is null, a tap only moves the highlight.
     */
    var onItemClick: ((Sessions) -> Unit)? = null

    // "0" means no session is selected
    var mSelectedItem = "0"

    inner class EchiptaSessionsForSeatMapViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemEchiptaSessionTimeBinding.bind(itemView)

        fun bind(item: Sessions) {
            binding.apply {
                if (item.minPrice != null) {
                    minPrice.visibility = View.VISIBLE
                    minPrice.text = itemView.resources.getString(
                        R.string.from_price,
                        TextUtils.roundTheNumber(item.minPrice.toString().toDouble())
                    )
                } else {
                    minPrice.visibility = View.GONE
                }

                if (item.mediaType != null) {
                    mediaType.visibility = View.VISIBLE
                    mediaType.text = item.mediaType
                } else mediaType.visibility = View.GONE
                sessionTime.text = item.sessionTime

                linearItem.setOnClickListener {
                    // During removal or while detached, the position is NO_POSITION (-1) and
                    // getItem(-1) would throw, so the tap is ignored.
                    if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    // The item is read by current adapter position, not from the captured item, so
                    // the callback gets what the list holds at tap time.
                    onItemClick?.let { it(getItem(absoluteAdapterPosition)) }
                    mSelectedItem = item.sessionId.toString()
                    // Rebinding every row is what clears the highlight on the previously chosen
                    // chip, because only the newly tapped one matches in the check below.
                    notifyDataSetChanged()
                }

                // Example: while mSelectedItem is "0", every chip is drawn unselected. After a tap
                // on id "57", only the chip whose sessionId is "57" gets bg_button_selected and
                // white text. Both branches set the background and both colors, so a recycled
                // holder never keeps the look of its previous item.
                if (mSelectedItem != "0" && item.sessionId == mSelectedItem) {
                    linearSelected.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_button_selected)
                    sessionTime.setTextColor(itemView.resources.getColor(R.color.white))
                    mediaType.setTextColor(itemView.resources.getColor(R.color.white))
                } else {
                    linearSelected.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_button_no_selected)
                    sessionTime.setTextColor(itemView.resources.getColor(R.color.text_color))
                    mediaType.setTextColor(itemView.resources.getColor(R.color.text_color))
                }
            }
        }
    }

    private class EchiptaSessionsForSeatMapItemDiffCallback() : DiffUtil.ItemCallback<Sessions>() {
        override fun areItemsTheSame(oldItem: Sessions, newItem: Sessions): Boolean {
            // Rows are matched by sessionId, the same key used for selection.
            return oldItem.sessionId == newItem.sessionId
        }

        override fun areContentsTheSame(oldItem: Sessions, newItem: Sessions): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EchiptaSessionsForSeatMapViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.rv_item_echipta_session_time, parent, false
        )
        return EchiptaSessionsForSeatMapViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: EchiptaSessionsForSeatMapViewHolder, position: Int) {
        // The position comes from RecyclerView, so getItem reads the currently submitted list.
        val echiptaSessionsForSeatMap = getItem(position)
        holder.bind(echiptaSessionsForSeatMap)
    }


}
