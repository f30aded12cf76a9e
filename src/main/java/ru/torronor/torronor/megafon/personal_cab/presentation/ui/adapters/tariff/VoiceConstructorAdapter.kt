/*
 * Renders integer options as selectable tiles in a RecyclerView and hands the tapped value back
 * through a callback. The list setter and each tap both force a full redraw. During that redraw,
 * bind decides per row whether it is selected by matching its value against mSelectedItem. The
 * selection survives a list swap as long as the same number is present.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.tariff

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemConstructorVoiceBinding

class VoiceConstructorAdapter: RecyclerView.Adapter<VoiceConstructorAdapter.VoiceConstructorViewHolder>() {

    /**
     * Setting null empties the view, since getItemCount then reports 0.
     */
    var list: List<Int>? = null
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onItemClick: ((Int) -> Unit)? = null

    /**
     * Holds a value rather than a position, initially 0, so nothing is highlighted until a tap
     * unless 0 is one of the values.
     */
    var mSelectedItem = 0

    inner class VoiceConstructorViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        private val binding: RvItemConstructorVoiceBinding = RvItemConstructorVoiceBinding.bind(itemView)

        init {
            // Report the tapped value, then mark it as selected and redraw
            itemView.setOnClickListener {
                // Guards against taps on a holder with no adapter position, which would otherwise
                // index the list with -1.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) list?.let { it1 ->
                    onItemClick?.invoke(it1[bindingAdapterPosition])
                    mSelectedItem = it1[bindingAdapterPosition]
                    // Every row is rebound, not just the tapped one, because the old selection
                    // must lose its highlight.
                    notifyDataSetChanged()
                }
            }
        }

        fun bind(item: Int) {
            with(binding) {
                // With list [100, 300, 600] after tapping 300, the middle tile is highlighted and
                // the other two get box_no_select and the muted colour.
                if (item == mSelectedItem) {
                    linear.setBackgroundResource(R.drawable.box_select)
                    text.setTextColor(Color.parseColor("#27AE60"))
                    number.setTextColor(Color.parseColor("#27AE60"))
                } else {
                    linear.setBackgroundResource(R.drawable.box_no_select)
                    text.setTextColor(Color.parseColor("#A9A9A9"))
                    number.setTextColor(Color.parseColor("#A9A9A9"))
                }
                // The number is rewritten on every bind because recycled holders still show the
                // text of a previous row.
                number.text = item.toString()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VoiceConstructorViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_constructor_voice, parent, false)
        return VoiceConstructorViewHolder(view)
    }

    override fun onBindViewHolder(holder: VoiceConstructorViewHolder, position: Int) {
        list?.let { holder.bind(it[position]) }
    }

    override fun getItemCount(): Int = list?.size?: 0
}
