/*
 * Shows one tranche per card in a RecyclerView: the list is held by ListAdapter, and the DiffUtil
 * callback matches items by contract id and redraws them when their contents differ. Each holder
 * fills its card with the sum, service name, a repayment progress bar and a due-date block whose
 * look depends on expiry and night mode. Clicks are passed to the onItemClick callback, which the
 * owning screen sets.
 */
package ru.torronor.torronor.megafon.service.orzu.adapter

import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.roundToInt

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemTranchesBinding
import ru.torronor.torronor.megafon.service.orzu.model.OrzuTranches
import ru.torronor.torronor.megafon.utills.text.TextUtils

class OrzuTrancheAdapter : ListAdapter<OrzuTranches, OrzuTrancheAdapter.TranchesViewHolder>(TranchesItemDiffUtil()) {

    /**
     * While this is null, taps on cards do nothing; the holder reads it at click time, so it can
     * be set after the adapter is attached.
     */
    var onItemClick: ((OrzuTranches) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TranchesViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.rv_item_tranches, parent, false)
        return TranchesViewHolder(view)
    }

    override fun onBindViewHolder(holder: TranchesViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    private class TranchesItemDiffUtil : DiffUtil.ItemCallback<OrzuTranches>() {
        /**
         * Rows with the same contractId are treated as the same row, so a changed amount updates
         * that card in place instead of removing and re-adding it.
         */
        override fun areItemsTheSame(oldItem: OrzuTranches, newItem: OrzuTranches) = oldItem.contractId == newItem.contractId

        /**
         * Uses the equals of OrzuTranches, so any field it compares that changes will rebind the
         * card.
         */
        override fun areContentsTheSame(oldItem: OrzuTranches, newItem: OrzuTranches) = oldItem == newItem
    }

    inner class TranchesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemTranchesBinding.bind(itemView)

        init{
            itemView.setOnClickListener {
                // The position is NO_POSITION while the row is being removed or the data is being
                // refreshed; the check skips such taps, and getItem then reads the item that is
                // current now.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) onItemClick?.invoke(getItem(bindingAdapterPosition))
            }
        }

        fun bind(item: OrzuTranches) {
            // Shadow colors exist only from API 28 (P), so older devices get only a lower
            // elevation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                binding.cardView.cardElevation = 20F
                binding.cardView.outlineAmbientShadowColor = Color.parseColor("#4D000000")
                binding.cardView.outlineSpotShadowColor = Color.parseColor("#4D000000")
            } else {
                binding.cardView.cardElevation = 3F
            }
            binding.sumOfScheduledRedemption.text = TextUtils.roundTheNumber(item.sumOfScheduledRedemption)
            binding.serviceName.text = item.serviceName
            // Paid part of the tranche, computed in cents to avoid floating point drift
            val resultSumRemainderOfTranche = ((item.sumOfTranch * 100).roundToInt() - (item.remainderOfTranch * 100).roundToInt()) / 100.0
            // Both values are in cents, e.g. a sum of 1000.50 and a remainder of 250.25 give max
            // 100050 and progress 75025, so the bar shows the paid share.
            binding.progressSumTranche.max = (item.sumOfTranch * 100).roundToInt()
            binding.progressSumTranche.progress = (resultSumRemainderOfTranche * 100).roundToInt()

            // An expired tranche hides the "until" label, shows the expired caption and puts the
            // expired-days text in red.
            if(item.isExpired){
                binding.viewExpired.visibility = View.VISIBLE
                binding.untilText.visibility = View.GONE
                binding.dateOfScheduledRedemption.text = itemView.resources.getString(R.string.is_expired)
                binding.dateOfScheduledRedemptionText.setTextColor(Color.parseColor("#FF3B30"))
                binding.dateOfScheduledRedemptionText.text = item.expiredDays
            }else {
                binding.viewExpired.visibility = View.GONE
                binding.untilText.visibility = View.VISIBLE
                binding.dateOfScheduledRedemption.text = item.dateOfScheduledRedemption

                // The mask keeps only the night bits of uiMode; setting the color here also
                // replaces the red left by an expired item on a recycled view.
                val nightModeFlags = itemView.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

                when (nightModeFlags) {
                    Configuration.UI_MODE_NIGHT_NO -> {
                        binding.dateOfScheduledRedemptionText.setTextColor(Color.parseColor("#9722A9"))
                    }
                    Configuration.UI_MODE_NIGHT_YES -> {
                        binding.dateOfScheduledRedemptionText.setTextColor(Color.parseColor("#ffffff"))
                    }
                }

                binding.dateOfScheduledRedemptionText.text = "${item.dateOfScheduledRedemptionText}"
            }
        }
    }
}
