/*
 * Shows a list of Reason options as a single-choice radio list and reports which one the user
 * tapped. The selection lives only in the adapter's private index, which starts at -1 so that no
 * row is checked. A click on a row moves that index, asks RecyclerView to rebind the old and new
 * rows, and then passes the new position to onItemClick. When a row is rebound, bind compares its
 * position with the index to pick the checked or unchecked icon.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.csi

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.personal_cab.data.models.csi.Reason

class OptionAdapter(
    private val options: List<Reason>,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<OptionAdapter.OptionViewHolder>() {

    private var _selectedPosition = -1 // No selection by default

    /**
     * Read-only view of the chosen position, which stays -1 until the first click.
     */
    val selectedPosition: Int
        get() = _selectedPosition

    inner class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val icon: ImageView = itemView.findViewById(R.id.radio_button_icon)
        private val text: TextView = itemView.findViewById(R.id.radio_button_text)

        init {
            itemView.setOnClickListener {
                // The old index is saved before it moves so that the previously checked row can be
                // redrawn unchecked.
                val previousPosition = _selectedPosition
                _selectedPosition = adapterPosition
                notifyItemChanged(previousPosition)
                notifyItemChanged(_selectedPosition)
                onItemClick(adapterPosition)
            }
        }

        fun bind(optionText: String, position: Int) {
            text.text = optionText
            if (position == _selectedPosition) {
                icon.setImageResource(R.drawable.icon_check_radio_button)
            } else {
                icon.setImageResource(R.drawable.icon_uncheck_radio_button)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_reason_option_item, parent, false)
        return OptionViewHolder(view)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.bind(options[position].reason, position)
    }

    override fun getItemCount(): Int = options.size
}
