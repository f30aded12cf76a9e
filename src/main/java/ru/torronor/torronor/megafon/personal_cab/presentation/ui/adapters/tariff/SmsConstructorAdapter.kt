/*
 * Shows a list of integer values as tappable tiles and reports which one the user picks. Assigning
 * list redraws every row. A tap passes the row's value to onItemClick, stores it in mSelectedItem
 * and redraws again, so bind can restyle each row by comparing its value with the stored one. The
 * selection is kept by value rather than by position, so it still applies after the list is
 * replaced if the new list holds the same number.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.tariff

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemConstructorSmsBinding

class SmsConstructorAdapter: RecyclerView.Adapter<SmsConstructorAdapter.SmsConstructorViewHolder>() {

    /**
     * Any assignment, including null, triggers a full redraw; a null list shows zero rows through
     * getItemCount.
     */
    var list: List<Int>? = null
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onItemClick: ((Int) -> Unit)? = null

    /**
     * Stores the selected value, not an index. It starts at 0, so no tile is highlighted before
     * the first tap unless the list contains 0, and equal values are all highlighted together.
     */
    var mSelectedItem = 0

    inner class SmsConstructorViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        private val binding: RvItemConstructorSmsBinding = RvItemConstructorSmsBinding.bind(itemView)

        init {
            // Report the tapped value, then mark it as selected and redraw
            itemView.setOnClickListener {
                // NO_POSITION is skipped because the holder may be detached or awaiting layout,
                // and indexing the list then would be invalid.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) list?.let { it1 ->
                    onItemClick?.invoke(it1[bindingAdapterPosition])
                    mSelectedItem = it1[bindingAdapterPosition]
                    // A full refresh is needed so the previously highlighted row, wherever it
                    // sits, is repainted as unselected.
                    notifyDataSetChanged()
                }
            }
        }

        fun bind(item: Int) {
            with(binding) {
                // For example, with list [50, 100, 200] and mSelectedItem 100, only the second
                // tile gets box_select and the highlight colour.
                if (item == mSelectedItem) {
                    linear.setBackgroundResource(R.drawable.box_select)
                    text.setTextColor(Color.parseColor("#27AE60"))
                    number.setTextColor(Color.parseColor("#27AE60"))
                } else {
                    linear.setBackgroundResource(R.drawable.box_no_select)
                    text.setTextColor(Color.parseColor("#A9A9A9"))
                    number.setTextColor(Color.parseColor("#A9A9A9"))
                }
                number.text = item.toString()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmsConstructorViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_constructor_sms, parent, false)
        return SmsConstructorViewHolder(view)
    }

    override fun onBindViewHolder(holder: SmsConstructorViewHolder, position: Int) {
        list?.let { holder.bind(it[position]) }
    }

    override fun getItemCount(): Int = list?.size?: 0
}
