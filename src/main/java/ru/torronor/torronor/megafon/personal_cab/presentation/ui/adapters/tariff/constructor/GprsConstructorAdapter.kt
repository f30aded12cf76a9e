/*
 * Shows integer values as selectable rows, with one row highlighted as the current choice. Each
 * bind compares the row's value with mSelectedItem to choose highlighted or plain colors, and it
 * shows the value divided by 1024. A tap sends the value to onItemClick, stores it as
 * mSelectedItem and redraws all rows so the old highlight clears.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.tariff.constructor

import android.content.res.Configuration
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemConstructorGprsBinding

class GprsConstructorAdapter : RecyclerView.Adapter<GprsConstructorAdapter.GprsConstructorViewHolder>(){

    /**
     * Assigning a new list is what refreshes the view, and it always redraws the whole list
     * because no per-item change is reported.
     */
    var list: List<Int>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * This holds a value, not a position. Every row whose value equals it is highlighted, so
     * duplicates highlight together, and a value that is not in list highlights nothing.
     */
    var mSelectedItem = 0

    var onItemClick: ((Int)->Unit)? = null

    inner class GprsConstructorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        private val binding = RvItemConstructorGprsBinding.bind(itemView)

        init{
            itemView.setOnClickListener{
                // bindingAdapterPosition is NO_POSITION while the row is being removed or rebound,
                // so such a tap is ignored instead of reading list at -1.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) list?.let {
                    // The callback runs before mSelectedItem changes, so during it mSelectedItem
                    // still holds the previous choice.
                    onItemClick?.invoke(it[bindingAdapterPosition])
                    mSelectedItem = it[bindingAdapterPosition]
                    notifyDataSetChanged()
                }
            }
        }

        fun bind(item: Int){
            binding.apply {
                if (item == mSelectedItem){
                    linear.setBackgroundResource(R.drawable.box_select)
                    text.setTextColor(Color.parseColor("#00B956"))
                    number.setTextColor(Color.parseColor("#00B956"))
                }else{
                    linear.setBackgroundResource(R.drawable.box_no_select)
                    when (itemView.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                        Configuration.UI_MODE_NIGHT_YES -> {
                            number.setTextColor(Color.parseColor("#FFFFFF"))
                            text.setTextColor(Color.parseColor("#99EBEBF5"))
                        }
                        Configuration.UI_MODE_NIGHT_NO -> {
                            number.setTextColor(Color.parseColor("#000000"))
                            text.setTextColor(Color.parseColor("#993C3C43"))
                        }
                    }
                }

                // Integer division drops the remainder: 3072 shows "3", 1500 shows "1", and
                // anything below 1024 shows "0".
                number.text = (item/1024).toString()
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GprsConstructorViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_constructor_gprs, parent, false)
        return GprsConstructorViewHolder(view)
    }

    override fun onBindViewHolder(holder: GprsConstructorViewHolder, position: Int) {
        list?.let {
            holder.bind(it[position])
        }
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }
}
