/*
 * Shows a single-choice list of Info offers, each row with a check icon, text, an optional
 * struck-through old price, an optional percentage badge and front text. Selection works through
 * itemSelected: bind compares each row's position with it, and a tap reports the item, moves the
 * selection and rebinds all rows.
 */
package ru.torronor.torronor.megafon.service.bima.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemBimaStep2Binding
import ru.torronor.torronor.megafon.service.bima.model.Info

class BimaStep2ItemAdapter : ListAdapter<Info, BimaStep2ItemAdapter.BimaStep1ItemViewHolder>(
    BimaStep1ItemItemDiffCallback()
) {

    /**
     * Index of the checked row, starting at 0 so the first offer appears checked by default.
     */
    var itemSelected = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BimaStep1ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_bima_step2, parent, false)
        return BimaStep1ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: BimaStep1ItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    var onItemClick: ((Info) -> Unit)? = null

    inner class BimaStep1ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemBimaStep2Binding.bind(itemView)

        fun bind(item: Info) = with(binding) {

            if (itemSelected == bindingAdapterPosition) {
                checkbox.setImageResource(R.drawable.icon_circle_check_true)
            } else
                checkbox.setImageResource(R.drawable.icon_circle_check_false)

            // The divider is hidden under the last item
            divider.isVisible = itemCount != bindingAdapterPosition + 1

            // A listener is set on every bind, replacing the previous one, so a recycled row
            // reports the item it currently shows.
            itemView.setOnClickListener {
                onItemClick?.invoke(item)
                itemSelected = bindingAdapterPosition
                notifyDataSetChanged()
            }

            text.text = item.text
            // Both optional views are shown or hidden on every bind, since a recycled row would
            // otherwise keep the visibility left by its previous item.
            if (item.frontTextPer != null) {
                // The old price is shown struck through
                val spannable = SpannableString(item.frontTextPer)
                spannable.setSpan(StrikethroughSpan(), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                frontTextPer.text = spannable
                frontTextPer.isVisible = true
            } else
                frontTextPer.isVisible = false

            if (item.per != null) {
                cardPer.isVisible = true
                // A per of 15 shows as "15%"; a null per hides the whole badge card.
                textPer.text = StringBuilder().append(item.per).append("%")
            } else
                cardPer.isVisible = false

            frontText.text = item.frontText
        }
    }

    private class BimaStep1ItemItemDiffCallback : DiffUtil.ItemCallback<Info>() {

        override fun areItemsTheSame(
            oldItem: Info,
            newItem: Info
        ): Boolean {
            // Rows are matched by their text, and full equality decides whether a matched row
            // needs rebinding.
            return oldItem.text == newItem.text
        }

        override fun areContentsTheSame(
            oldItem: Info,
            newItem: Info
        ): Boolean {
            return oldItem == newItem
        }
    }
}
