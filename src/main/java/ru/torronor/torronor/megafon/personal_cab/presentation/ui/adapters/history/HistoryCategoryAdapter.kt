/*
 * Shows history categories as chips. Each chip's background and text colours come from colour
 * strings on the category, with fixed fallbacks when they are null, and its label combines the
 * name, the rounded amount and " TJS". setCategories replaces the whole list without diffing and
 * rebinds every chip. setBlur rebinds every chip with the new blur flag. A tap reports the
 * category together with its adapter position.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.history

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemHistoryCategoryBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.history.HistoryCategory
import ru.torronor.torronor.megafon.utills.makeBlur
import ru.torronor.torronor.megafon.utills.text.TextUtils

class HistoryCategoryAdapter(
    private val isColorStatic: Boolean
) : RecyclerView.Adapter<HistoryCategoryAdapter.HistoryCategoryViewHolder>() {

    /**
     * Only setCategories replaces this list. getCategories, the click listener and binding all
     * read it.
     */
    private var categories = emptyList<HistoryCategory>()

    fun getCategories() = categories

    var onItemClick: ((HistoryCategory, Int) -> Unit)? = null

    private var isBlur: Boolean = false

    inner class HistoryCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = RvItemHistoryCategoryBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                // getOrNull returns null for NO_POSITION (-1) or an index past the end, so such
                // clicks are ignored.
                categories.getOrNull(absoluteAdapterPosition)?.let { onItemClick?.invoke(it, absoluteAdapterPosition) }
            }
        }

        fun bind(historyCategory: HistoryCategory) {
            with(binding) {
                if (isColorStatic) {
                    // The background colour is read from the list at the holder's current
                    // position, while the text colour comes from the item passed in.
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse.
                    chip.chipBackgroundColor = ColorStateList.valueOf(
                        Color.parseColor(
                            categories[absoluteAdapterPosition].bgColor ?: "#D3DF97"
                        )
                    )
                    chip.setTextColor(Color.parseColor(historyCategory.fontColor ?: "#000000"))
                } else {
                    chip.chipBackgroundColor = ColorStateList.valueOf(
                        Color.parseColor(
                            categories[absoluteAdapterPosition].bgColor ?: "#D3DF97"
                        )
                    )
                    if (absoluteAdapterPosition == 1) {
                        chip.setTextColor(Color.parseColor(historyCategory.fontColor ?: "#000000"))
                    } else {
                        chip.setTextColor(
                            Color.parseColor(
                                historyCategory.fontColor ?: "#000000"
                            )
                        )
                    }
                }

                // The label is the name, a space, roundTheNumber's result for amount, and " TJS".
                // Blur is applied afterwards.
                chip.text = historyCategory.name + " " + TextUtils.roundTheNumber(
                    historyCategory.amount
                ) + " TJS"
                chip.makeBlur(isBlur)
            }
        }
    }

    fun setCategories(value: List<HistoryCategory>) {
        categories = value
        // The whole list is swapped, so every row is rebound rather than diffed.
        notifyDataSetChanged()
    }

    fun setBlur(isBlur: Boolean) {
        this.isBlur = isBlur
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryCategoryViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_history_category, parent, false)
        return HistoryCategoryViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: HistoryCategoryViewHolder, position: Int) {
        val category = categories[position]
        holder.bind(category)
    }

    override fun getItemCount(): Int = categories.size
}
