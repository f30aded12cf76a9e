/*
 * Shows a row of integer values, each displayed divided by 1024, with one selected value
 * highlighted. A tap reports the value through onItemClick, stores it in mSelectedItem and rebinds
 * every row so the old highlight clears. Selection is held by value, not position. So every row
 * holding an equal value is highlighted, and after a new list is assigned any row matching
 * mSelectedItem stays highlighted.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.tariff

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemConstructorGprsBinding

class GprsConstructorAdapter: RecyclerView.Adapter<GprsConstructorAdapter.GprsConstructorViewHolder>() {
    /**
     * A null list gives zero rows, and onBindViewHolder then binds nothing.
     */
    var list: List<Int>? = null
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onItemClick: ((Int) -> Unit)? = null

    inner class GprsConstructorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemConstructorGprsBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) list?.let {
                    // The callback runs before mSelectedItem is updated, so a callback that reads
                    // mSelectedItem still sees the previous selection.
                    onItemClick?.invoke(it[bindingAdapterPosition])
                    mSelectedItem = it[bindingAdapterPosition]
                    // A full rebind is needed because the previously highlighted row can be
                    // anywhere in the list.
                    notifyDataSetChanged()
                }
            }
        }

        fun bind(item: Int){
            // The highlight test compares values, not positions.
            if (item == mSelectedItem) {
                binding.linear.setBackgroundResource(R.drawable.box_select)
                binding.text.setTextColor(Color.parseColor("#27AE60"))
                binding.number.setTextColor(Color.parseColor("#27AE60"))
            }else {
                binding.linear.setBackgroundResource(R.drawable.box_no_select)
                binding.text.setTextColor(Color.parseColor("#A9A9A9"))
                binding.number.setTextColor(Color.parseColor("#A9A9A9"))
            }
            // Integer division truncates. For example, 5120 shows "5", 1536 shows "1", and any
            // value below 1024 shows "0".
            binding.number.text = (item/1024).toString()
        }
    }

    /**
     * It starts at 0, so no row is highlighted unless the list contains 0. Setting it from outside
     * doesn't rebind, so the host must refresh the rows itself.
     */
    var mSelectedItem = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GprsConstructorViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_constructor_gprs, parent, false)
        return GprsConstructorViewHolder(view)
    }

    override fun onBindViewHolder(holder: GprsConstructorViewHolder, position: Int) {
        list?.let { holder.bind(it[position]) }
    }

    /**
     * A null list counts as empty.
     */
    override fun getItemCount() = if (list == null) 0 else list!!.size
}
