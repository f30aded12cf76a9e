/*
 * Lists Forwarding entries as rv_item_forwarding rows, each showing a name and a check mark when
 * the entry is enabled. One shared isDisabled flag grays every name. reloadList changes that flag
 * and redraws, while assigning list swaps the data and redraws. Taps pass the entry at the
 * holder's current position to onItemClick.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.forwarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemForwardingBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.forwarding.Forwarding

class ForwardingListAdapter() : RecyclerView.Adapter<ForwardingListAdapter.ForwardingViewHolder>() {

    inner class ForwardingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemForwardingBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                if (onItemClick != null) {
                    // getOrNull skips the callback when adapterPosition is NO_POSITION (-1), as
                    // for a row being removed.
                    list.getOrNull(adapterPosition)?.let { onItemClick!!(it) }
                }
            }
        }

        fun bind(forwarding: Forwarding): Unit = with(binding) {
            name.text = forwarding.name
            if (isDisabled) {
                binding.name.setTextColor(itemView.resources.getColor(R.color.gray))
            } else {
                binding.name.setTextColor(itemView.resources.getColor(R.color.black))
            }
            if (forwarding.enabled) {
                checked.visibility = View.VISIBLE
            } else {
                // INVISIBLE, unlike GONE, keeps the mark's space in the layout.
                checked.visibility = View.INVISIBLE
            }
        }
    }

    var onItemClick: ((Forwarding) -> Unit)? = null

    /**
     * Starts true, so names are gray until reloadList(false) is called.
     */
    var isDisabled = true

    var list: List<Forwarding> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ForwardingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_forwarding, parent, false)
        return ForwardingViewHolder(view)
    }

    override fun onBindViewHolder(holder: ForwardingViewHolder, position: Int) = holder.bind(list[position])

    override fun getItemCount(): Int = list.size

    /**
     * The flag must be set before notifyDataSetChanged, because rebinding reads isDisabled, so
     * every visible row picks up the new color.
     */
    fun reloadList(isDisabled: Boolean) {
        this.isDisabled = isDisabled
        notifyDataSetChanged()
    }
}
