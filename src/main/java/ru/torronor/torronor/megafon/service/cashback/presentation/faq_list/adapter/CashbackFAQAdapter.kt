/*
 * Renders a list of QaPairs as rows that show the question text and pass taps to onClick. Each
 * row's background and divider are styled from its position, so consecutive rows read as one
 * rounded card. Assigning items refreshes every row. Each bind calls getItemUIState, which
 * compares the holder's absoluteAdapterPosition with items to choose the shape.
 */
package ru.torronor.torronor.megafon.service.cashback.presentation.faq_list.adapter

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemCashbackFaqBinding
import ru.torronor.torronor.megafon.service.bima.BackgroundListState
import ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback.QaPairs

class CashbackFAQAdapter : RecyclerView.Adapter<CashbackFAQAdapter.ViewHolder>() {

    /**
     * No diffing is done, so every assignment rebinds all visible rows.
     */
    var items: List<QaPairs> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Set by the owning fragment. While it is null, taps do nothing.
     */
    var onClick: ((QaPairs) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        LayoutInflater.from(parent.context).inflate(R.layout.rv_item_cashback_faq, parent, false)
            .let {
                ViewHolder(it)
            }

    override fun getItemCount(): Int = items.size


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Bound once per inflated row and reused whenever the holder is recycled.
         */
        val binding = RvItemCashbackFaqBinding.bind(itemView)

        fun bind(faq: QaPairs) {
            Log.e("TAG", "init: $faq")
            // Styling uses absoluteAdapterPosition, not the position passed to onBindViewHolder.
            getItemUIState()
            binding.questionTextView.text = faq.question
            // The listener is replaced on every bind, so a recycled row reports the pair it
            // currently shows.
            binding.root.setOnClickListener {
                onClick?.invoke(faq)
            }
        }

        // Picks the row background and divider from the item's place in the list
        private fun getItemUIState() {

            // An index outside items, such as a holder with no position (-1), throws
            // IndexOutOfBoundsException. The catch swallows it and leaves the row's styling
            // unchanged.
            try {
                val item = getItem(absoluteAdapterPosition)

                // Example: three items give TOP at 0, MIDDLE at 1 because a next item exists, and
                // BOTTOM at 2 because it is the last index. Two items give TOP then BOTTOM, and a
                // single item gives SINGLE.
                val backgroundState = if ((absoluteAdapterPosition) > 0 && (absoluteAdapterPosition) <= items.lastIndex) {
                    if (item is QaPairs && (getItem(absoluteAdapterPosition - 1) is String)) BackgroundListState.TOP
                    else if (item is QaPairs && absoluteAdapterPosition == items.lastIndex) BackgroundListState.BOTTOM
                    else if (item is QaPairs && getItem(absoluteAdapterPosition + 1) is QaPairs) BackgroundListState.MIDDLE
                    else if (item is QaPairs && getItem(absoluteAdapterPosition - 1) is QaPairs && getItem(absoluteAdapterPosition + 1) is String) BackgroundListState.BOTTOM
                    else BackgroundListState.UNDEFINED
                } else if (item is QaPairs && absoluteAdapterPosition == 0 && items.size == 1) BackgroundListState.SINGLE
                else if (item is QaPairs && absoluteAdapterPosition == 0) BackgroundListState.TOP
                else BackgroundListState.UNDEFINED

                // The divider shows under TOP and MIDDLE rows to separate them from the next row.
                // UNDEFINED changes nothing, so a recycled row keeps its previous background.
                when (backgroundState) {
                    BackgroundListState.SINGLE -> {
                        binding.root.setBackgroundResource(R.drawable.shape_rounded_coreners)
                        binding.divider.visibility = View.GONE
                    }

                    BackgroundListState.TOP -> {
                        binding.root.setBackgroundResource(R.drawable.shape_rounded_top_coreners)
                        binding.divider.visibility = View.VISIBLE
                    }

                    BackgroundListState.BOTTOM -> {
                        binding.root.setBackgroundResource(R.drawable.shape_rounded_bottom_coreners)
                        binding.divider.visibility = View.GONE
                    }

                    BackgroundListState.MIDDLE -> {
                        // Middle rows get a flat colour rather than a rounded drawable, so only
                        // the ends of the card are rounded.
                        binding.root.setBackgroundColor(
                            binding.root.context.resources.getColor(
                                R.color.cardview_background_new
                            )
                        )
                        binding.divider.visibility = View.VISIBLE
                    }

                    BackgroundListState.UNDEFINED -> {}
                }
            } catch (_: IndexOutOfBoundsException) {
            }
        }

        /**
         * A plain index lookup that throws outside 0..lastIndex, which is what the catch above
         * relies on.
         */
        private fun getItem(position: Int) =
            items[position]
    }
}
