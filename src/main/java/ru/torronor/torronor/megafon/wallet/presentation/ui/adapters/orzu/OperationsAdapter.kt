/*
 * Shows a list of OrzuOperations in a RecyclerView, with one rv_item_operation row per item.
 * ListAdapter diffs each submitted list through OperationsItemDiffUtil. onCreateViewHolder
 * inflates a row, and onBindViewHolder passes the item at that position to
 * OperationsViewHolder.bind. bind fills the texts and chooses visibility and text colour from the
 * item's fields and the current night mode.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.orzu

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemOperationBinding
import ru.torronor.torronor.megafon.wallet.data.models.remote.orzu.OrzuOperations

class OperationsAdapter :
    ListAdapter<OrzuOperations, OperationsAdapter.OperationsViewHolder>(
        OperationsItemDiffUtil()
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OperationsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_operation, parent, false)
        return OperationsViewHolder(view)
    }

    override fun onBindViewHolder(holder: OperationsViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class OperationsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The binding is created once per holder and reused for every item that the recycled row
         * is later bound to.
         */
        private val binding = RvItemOperationBinding.bind(itemView)

        @SuppressLint("SetTextI18n")
        fun bind(item: OrzuOperations) {
            with(binding) {
                dateOp.text = item.dateOp
                dateOpText.text = item.dateOpText.toString()
                sumPayAll.text = item.sumPayAll.toString()
                // A nonzero sumAllState shows the sumAllState view and hides dateOpText, and
                // exactly 0.0 does the reverse, so after bind only one of the two is visible.
                if (item.sumAllState != 0.0) {
                    sumAllState.visibility = View.VISIBLE
                    dateOpText.visibility = View.GONE
                } else {
                    sumAllState.visibility = View.GONE
                    dateOpText.visibility = View.VISIBLE
                }
                // Expired items get one fixed colour whatever the theme. Other items take their
                // colour from the night-mode setting below.
                if (item.expired) {
                    dateOpText.setTextColor(Color.parseColor("#FF3B30"))
                } else {
                    // Masking uiMode keeps only the night bits, so the value is one of the three
                    // constants handled in the when.
                    val nightModeFlags = binding.root.resources.configuration.uiMode and
                            Configuration.UI_MODE_NIGHT_MASK
                    when (nightModeFlags) {
                        Configuration.UI_MODE_NIGHT_YES ->
                            dateOpText.setTextColor(Color.parseColor("#ffffff"))
                        Configuration.UI_MODE_NIGHT_NO ->
                            dateOpText.setTextColor(Color.parseColor("#9722A9"))
                        // When night mode is undefined, no colour is set, so the view keeps
                        // whatever colour it had from its previous bind.
                        Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                        }
                    }
                }


            }
        }
    }

    private class OperationsItemDiffUtil : DiffUtil.ItemCallback<OrzuOperations>() {
        /**
         * Rows count as the same item when their currency values match. areContentsTheSame then
         * decides, through equals on the whole object, whether a matched row must be rebound.
         */
        override fun areItemsTheSame(
            oldItem: OrzuOperations,
            newItem: OrzuOperations
        ): Boolean = oldItem.currency == newItem.currency


        override fun areContentsTheSame(
            oldItem: OrzuOperations,
            newItem: OrzuOperations
        ): Boolean = oldItem == newItem
    }
}
