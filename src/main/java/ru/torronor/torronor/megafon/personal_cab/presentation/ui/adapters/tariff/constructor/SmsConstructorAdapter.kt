/*
 * Shows a list of integer values as selectable rows, with one value at a time highlighted.
 * Assigning list redraws every row. Each row's bind compares its value with mSelectedItem to pick
 * selected or unselected styling. A tap reports the row's value through onItemClick, stores it as
 * the new selection and redraws all rows, so the old highlight is cleared.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.tariff.constructor

import android.content.res.Configuration
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemConstructorSmsBinding

class SmsConstructorAdapter : RecyclerView.Adapter<SmsConstructorAdapter.SmsConstructorViewHolder>() {

    /**
     * Null means nothing to show: getItemCount gives 0 and onBindViewHolder binds nothing.
     */
    var list : List<Int>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Stores a value from list, not a position, so every row holding an equal value is
     * highlighted. Because it starts at 0, a list containing 0 shows that row as selected before
     * any tap.
     */
    var mSelectedItem = 0

    var onItemClick : ((Int) -> Unit)? = null

    inner class SmsConstructorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemConstructorSmsBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                val pos = list
                // The tap is ignored when bindingAdapterPosition is NO_POSITION, such as while the
                // row is being removed, instead of indexing the list with it.
                if (pos != null && bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    // The callback runs before mSelectedItem is updated, so anything it reads from
                    // the adapter still shows the previous selection.
                    onItemClick?.invoke(pos[bindingAdapterPosition])

                    mSelectedItem = pos[bindingAdapterPosition]

                    notifyDataSetChanged()
                }
            }
        }
        fun bind(item: Int) {
            with(binding) {
                // Both branches set the background and text colors because a recycled view keeps
                // the styling from its last bind.
                if (item == mSelectedItem) {
                    linear.setBackgroundResource(R.drawable.box_select)
                    text.setTextColor(Color.parseColor("#00B956"))
                    number.setTextColor(Color.parseColor("#00B956"))
                } else {
                    linear.setBackgroundResource(R.drawable.box_no_select)
                    when (itemView.resources.configuration.uiMode and
                            Configuration.UI_MODE_NIGHT_MASK) {
                        Configuration.UI_MODE_NIGHT_NO -> {
                            number.setTextColor(Color.parseColor("#000000"))
                            text.setTextColor(Color.parseColor("#993C3C43"))
                        }
                        Configuration.UI_MODE_NIGHT_YES -> {
                            number.setTextColor(Color.parseColor("#FFFFFF"))
                            text.setTextColor(Color.parseColor("#99EBEBF5"))
                        }
                    }
                }
                number.text = item.toString()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmsConstructorViewHolder {
        SmsConstructorViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.rv_item_constructor_sms, parent, false)).also { return it }
    }

    override fun onBindViewHolder(holder: SmsConstructorViewHolder, position: Int) {
        val pos = list
        if (pos != null) {
            holder.bind(pos[position])
        }
    }

    override fun getItemCount(): Int = if (list != null) list?.size ?: 0 else 0
}
