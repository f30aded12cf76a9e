/*
 * Displays closed OrzuTranches as cards with the service name, the closing date and the tranche
 * sum formatted by TextUtils.roundTheNumber. A tapped tranche is passed to onItemClick.
 * ListAdapter diffs submitted lists using contractId for identity and full equality for contents,
 * and onBindViewHolder binds the item at each position.
 */
package ru.torronor.torronor.megafon.service.orzu.adapter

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
import ru.torronor.torronor.megafon.service.orzu.model.OrzuTranches
import ru.torronor.torronor.megafon.utills.text.TextUtils

class OrzuClosedTrancheAdapter :
    ListAdapter<OrzuTranches, OrzuClosedTrancheAdapter.TranchesViewHolder>(TranchesItemDiffUtil()) {

    /**
     * Receives the tranche under a tap; while it is null, taps are ignored.
     */
    var onItemClick: ((OrzuTranches) -> Unit)? = null

    inner class TranchesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemClosedTranchesBinding.bind(itemView)

        init {
            // The item is looked up at tap time instead of being captured at bind time, and taps
            // are ignored while the holder has no adapter position.
            itemView.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) onItemClick?.invoke(getItem(bindingAdapterPosition))
            }
        }

        fun bind(item: OrzuTranches) {

            // On API 28 and above the card gets a higher elevation with a set shadow color, which
            // older versions cannot set, so they fall back to an elevation of 3.
            if (Build.VERSION.SDK_INT >= 28) {
                binding.cardView.cardElevation = 20F
                binding.cardView.outlineSpotShadowColor =
                    Color.parseColor("#4D000000")
                binding.cardView.outlineAmbientShadowColor =
                    Color.parseColor("#4D000000")
            } else {
                binding.cardView.cardElevation = 3F
            }

            binding.serviceName.text = item.serviceName
            binding.dateClose.text = item.dateClose
            binding.sumOfTranche.text = TextUtils.roundTheNumber(item.sumOfTranch)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TranchesViewHolder {
        return TranchesViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.rv_item_closed_tranches, parent, false)
        )
    }

    override fun onBindViewHolder(holder: TranchesViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    private class TranchesItemDiffUtil : DiffUtil.ItemCallback<OrzuTranches>() {
        override fun areItemsTheSame(oldItem: OrzuTranches, newItem: OrzuTranches): Boolean {
            // contractId decides identity, so a tranche whose other fields change is updated in
            // place rather than removed and reinserted.
            return oldItem.contractId == newItem.contractId
        }

        override fun areContentsTheSame(oldItem: OrzuTranches, newItem: OrzuTranches): Boolean {
            return oldItem == newItem
        }
    }
}
