/*
 * Shows OrzuTranches as rv_item_tranches cards. Each card has the scheduled redemption sum, the
 * service name, a progress bar for the repaid part of the tranche, and either the next redemption
 * date or an expired notice. Lists are diffed by contractId. bind fills each card from its item,
 * and a tap passes the item to onItemClick. Amounts on the bar are counted in hundredths, so
 * fractional sums fit the bar's integer max and progress.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.orzu

import android.annotation.SuppressLint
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
import ru.torronor.torronor.megafon.wallet.data.models.remote.orzu.OrzuTranches

class OrzuTrancheAdapter : ListAdapter<OrzuTranches, OrzuTrancheAdapter.TranchesViewHolder>(
    TranchesItemDiffUtil()
) {

    /**
     * The host sets this to receive the tapped tranche. While it is null, taps are ignored.
     */
    var onItemClick: ((OrzuTranches) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TranchesViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_tranches, parent, false)
        return TranchesViewHolder(view)
    }

    override fun onBindViewHolder(holder: TranchesViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class TranchesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemTranchesBinding.bind(itemView)

        /**
         * The listener is attached once per holder and looks up the item at tap time. When there
         * is no adapter position, the tap is dropped.
         */
        init {
            itemView.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) onItemClick?.invoke(getItem(bindingAdapterPosition))
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(item: OrzuTranches) {
            with(binding) {
                // From API 28 the outline shadow colours can be set, so those devices get
                // elevation 20 with both shadow colours. Older devices get only elevation 3.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    cardView.setCardElevation(20f)
                    cardView.outlineAmbientShadowColor = Color.parseColor("#4D000000")
                    cardView.outlineSpotShadowColor = Color.parseColor("#4D000000")
                } else {
                    cardView.setCardElevation(3f)
                }
                sumOfScheduledRedemption.text = item.sumOfScheduledRedemption.toString()
                serviceName.text = item.serviceName
                // The repaid amount is the sum minus the remainder, each turned into whole
                // hundredths before subtracting. For example, a sum of 1000.50 and a remainder of
                // 250.25 give 100050 - 25025 = 75025, which is 750.25.
                val sumTranche = ((item.sumOfTranch * 100).roundToInt() - (item.remainderOfTranch * 100).roundToInt()) / 100.0
                // max is the full sum in hundredths (100050 in the example) and progress is the
                // repaid part (75025), so the bar is about 75% full.
                progressSumTranche.max = (item.sumOfTranch*100).roundToInt()
                progressSumTranche.progress = (sumTranche*100).roundToInt()
                // Both branches set the visibility of viewExpired and untilText, so a recycled
                // card never keeps the other state's layout. An expired tranche shows the
                // is_expired string and expiredDays in a fixed colour.
                if (item.isExpired) {
                    viewExpired.visibility = View.VISIBLE
                    untilText.visibility = View.GONE
                    dateOfScheduledRedemption.text = root.resources.getString(R.string.is_expired)
                    dateOfScheduledRedemptionText.setTextColor(Color.parseColor("#FF3B30"))
                    dateOfScheduledRedemptionText.text = item.expiredDays
                } else {
                    viewExpired.visibility = View.GONE
                    untilText.visibility = View.VISIBLE
                    dateOfScheduledRedemption.text = item.dateOfScheduledRedemption
                    // Masking uiMode keeps only the night bits. The date text colour then follows
                    // the theme, and in the undefined case the view keeps its current colour.
                    val nightModeFlags = binding.root.resources.configuration.uiMode and
                            Configuration.UI_MODE_NIGHT_MASK
                    when (nightModeFlags) {
                        Configuration.UI_MODE_NIGHT_YES ->
                            dateOfScheduledRedemptionText.setTextColor(Color.parseColor("#ffffff"))
                        Configuration.UI_MODE_NIGHT_NO ->
                            dateOfScheduledRedemptionText.setTextColor(Color.parseColor("#9722A9"))
                        Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                        }
                    }
                    dateOfScheduledRedemptionText.text = item.dateOfScheduledRedemptionText.toString()
                }
            }
        }
    }


    private class TranchesItemDiffUtil : DiffUtil.ItemCallback<OrzuTranches>() {
        /**
         * Tranches are matched by contractId, and equals then decides whether a matched card must
         * be rebound.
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
