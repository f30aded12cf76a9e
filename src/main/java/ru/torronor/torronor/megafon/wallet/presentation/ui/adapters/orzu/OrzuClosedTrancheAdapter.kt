/*
 * Lists OrzuTranches as rv_item_closed_tranches cards, each showing the service name, the close
 * date and the tranche sum. Submitted lists are diffed by contractId. Each holder binds its item's
 * fields into a card. A tap on a card passes that card's current item to the onItemClick callback
 * set by the host.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.orzu

import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemClosedTranchesBinding
import ru.torronor.torronor.megafon.wallet.data.models.remote.orzu.OrzuTranches

class OrzuClosedTrancheAdapter :
    ListAdapter<OrzuTranches, OrzuClosedTrancheAdapter.TranchesViewHolder>(
        TranchesItemDiffUtil()
    ) {

    /**
     * The host sets this to receive the tapped tranche. While it is null, taps are ignored.
     */
    var onItemClick: ((OrzuTranches) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TranchesViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_closed_tranches, parent, false)
        return TranchesViewHolder(view)
    }

    override fun onBindViewHolder(holder: TranchesViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class TranchesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemClosedTranchesBinding.bind(itemView)

        /**
         * The listener is attached once per holder and reads the position at tap time, so it
         * always reports the item the holder is bound to at that moment.
         */
        init {
            itemView.setOnClickListener {
                // When the holder has no current adapter position, for example just after its item
                // was removed, the tap is dropped rather than reading a wrong index.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) onItemClick?.invoke(getItem(bindingAdapterPosition))
            }
        }

        fun bind(item: OrzuTranches) {
            with(binding) {
                // From API 28 the outline shadow colours can be set, so those devices get
                // elevation 20 with both shadow colours set. Older devices get only elevation 3.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    cardView.setCardElevation(20f)
                    cardView.outlineAmbientShadowColor = Color.parseColor("#4D000000")
                    cardView.outlineSpotShadowColor = Color.parseColor("#4D000000")
                } else {
                    cardView.setCardElevation(3f)
                }
                serviceName.text = item.serviceName
                dateClose.text = item.dateClose
                sumOfTranche.text = item.sumOfTranch.toString()
            }
        }
    }

    private class TranchesItemDiffUtil : DiffUtil.ItemCallback<OrzuTranches>() {
        /**
         * Items are matched by contractId, and equals then decides whether a matched card must be
         * rebound.
         */
        override fun areItemsTheSame(
            oldItem: OrzuTranches,
            newItem: OrzuTranches
        ): Boolean = oldItem.contractId == newItem.contractId


        override fun areContentsTheSame(
            oldItem: OrzuTranches,
            newItem: OrzuTranches
        ): Boolean = oldItem == newItem
    }
}
