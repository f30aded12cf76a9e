/*
 * Shows international call entries in a RecyclerView, filling each row with an icon text and a
 * name picked by the stored app language. The caller replaces the whole list through items and
 * receives row taps through the optional onItemClick. Row styling goes to CoreUtils with the row
 * position, the list size and a single-row flag.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.international_calls

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.CoreUtils
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemInternationalCallBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.international_call.InternationalCallResponse
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs

class InternationalCallsAdapter : RecyclerView.Adapter<InternationalCallsAdapter.ViewHolder>() {

    /**
     * Each assignment redraws every row because no diffing is done. Both bind and the click
     * handler read this field later, so it must match what the view shows.
     */
    var items: List<InternationalCallResponse> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onItemClick: ((InternationalCallResponse) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_international_call, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemInternationalCallBinding.bind(itemView)
        /**
         * This is read once when the holder is created, so a holder keeps that language even if
         * the stored setting changes later.
         */
        private val currentLanguage = SharedPrefs.getInstance(itemView.context).currentLanguage

        init {
            itemView.setOnClickListener {
                // While a row is being removed, absoluteAdapterPosition can be NO_POSITION (-1).
                // getOrNull then returns null and the tap is ignored instead of throwing.
                items.getOrNull(absoluteAdapterPosition)?.let { onItemClick?.invoke(it) }
            }
        }

        fun bind(item: InternationalCallResponse) {
            item.run {
                binding.icon.text = icon
                // Any value other than "tg" or "en" falls back to name_r, so "de", for example,
                // shows name_r.
                binding.name.text = when (currentLanguage) {
                    "tg" -> name_t
                    "en" -> name_e
                    else -> name_r
                }

                CoreUtils.changeToIosCardViewStyle(
                    absoluteAdapterPosition = absoluteAdapterPosition,
                    root = binding.root,
                    divider = binding.divider,
                    listSize = items.size,
                    singleItem = items.size == 1
                )
            }

        }
    }
}
