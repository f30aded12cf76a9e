/*
 * Lists integer values as tappable boxes and styles one of them as chosen. The chosen value lives
 * in mSelectedItem and is shared by all holders. Replacing list and tapping a row both end in
 * notifyDataSetChanged, so every visible row rebinds and restyles itself against that one value. A
 * tap first passes the row's value to onItemClick, then records it as chosen.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.tariff.constructor

import android.content.res.Configuration
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemConstructorVoiceBinding

class VoiceConstructorAdapter : RecyclerView.Adapter<VoiceConstructorAdapter.VoiceConstructorViewHolder>() {

    var list : List<Int>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Matched by value in bind, so duplicate values in list are all drawn as chosen. A caller can
     * set it before the list arrives to preselect a value.
     */
    var mSelectedItem = 0

    var onItemClick : ((Int) -> Unit)? = null

    inner class VoiceConstructorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemConstructorVoiceBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                val pos = list
                // The list is read into a local first so the null check still holds for both index
                // reads below.
                if (pos != null && bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    onItemClick?.invoke(pos[bindingAdapterPosition])

                    mSelectedItem = pos[bindingAdapterPosition]

                    // A full refresh is needed because the previously chosen row sits at an
                    // unknown position and must lose its highlight.
                    notifyDataSetChanged()
                }
            }
        }
        fun bind(item: Int) {
            with(binding) {
                if (item == mSelectedItem) {
                    linear.setBackgroundResource(R.drawable.box_select)
                    text.setTextColor(Color.parseColor("#00B956"))
                    number.setTextColor(Color.parseColor("#00B956"))
                } else {
                    linear.setBackgroundResource(R.drawable.box_no_select)
                    // Only the night-mode bits of uiMode are compared, so the unselected colors
                    // follow the current light or dark setting.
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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoiceConstructorViewHolder {
        VoiceConstructorViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.rv_item_constructor_voice,
                parent,
                false
            )
        ).also { return it }
    }

    override fun onBindViewHolder(holder: VoiceConstructorViewHolder, position: Int) {
        // The local copy lets the compiler accept the null check on the mutable list property
        // before indexing.
        val pos = list
        if (pos != null) {
            holder.bind(pos[position])
        }
    }

    /**
     * Returns the list size, or 0 while list is null.
     */
    override fun getItemCount(): Int = if (list != null) list?.size ?: 0 else 0
}
