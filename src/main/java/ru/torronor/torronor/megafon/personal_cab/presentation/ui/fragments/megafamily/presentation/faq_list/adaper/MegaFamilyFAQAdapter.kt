/*
 * Shows a grouped FAQ list in a RecyclerView, where String entries are section headers and FAQITem
 * entries are questions. getItemViewType tags each entry, onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder casts the entry to that holder's type, so the list must hold only
 * these two kinds. Each question row picks its rounded background and divider from its neighbours,
 * so a run of questions between headers reads as one card. Taps on a question go to onClick.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.faq_list.adaper

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.utils.dpToPx
import ru.torronor.torronor.megafon.databinding.RvItemMegaFamilyFaqBinding
import ru.torronor.torronor.megafon.databinding.RvItemMegaFamilyFaqHeaderBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.response.main.FAQITem
import ru.torronor.torronor.megafon.service.bima.BackgroundListState

class MegaFamilyFAQAdapter(private val items: List<Any>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read when the row is tapped, not when it is bound, so assigning it after binding still takes
     * effect; while it is null, taps do nothing.
     */
    var onClick: ((FAQITem) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 1) {
            HeaderViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.rv_item_mega_family_faq_header, parent, false)
            )
        } else {
            FAQViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.rv_item_mega_family_faq, parent, false)
            )
        }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FAQViewHolder -> holder.bind(items[position] as FAQITem)
            is HeaderViewHolder -> holder.bind(items[position] as String)
        }
    }

    /**
     * Returns 1 for a String header and 2 for anything else; onCreateViewHolder treats every type
     * other than 1 as a question.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] is String) 1 else 2

    inner class FAQViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemMegaFamilyFaqBinding.bind(itemView)
        fun bind(faq: FAQITem) {
            // Runs on each bind because a recycled holder keeps the background and divider of the
            // row it showed before.
            getItemUIState()
            binding.questionTextView.text = faq.question
            binding.root.setOnClickListener { onClick?.invoke(faq) }
        }

        /**
         * For ["A", q1, q2, q3, "B", q4], q1 is TOP (a header before it, a question after it), q2
         * is MIDDLE, q3 is BOTTOM because a header follows it, and q4 is SINGLE because a header
         * precedes it and it is last.
         */
        private fun getItemUIState() {
            try {
                // run makes the entry `this` for the type checks below; with NO_POSITION (-1),
                // this lookup throws before any branch runs.
                getItem(absoluteAdapterPosition).run {
                    val state =
                        when (absoluteAdapterPosition) {
                            in 1..items.lastIndex ->
                                when {
                                    // The first matching branch wins: a question right after a
                                    // header is SINGLE when it is also the last row or is
                                    // followed by a header, and TOP otherwise.
                                    this is FAQITem && getItem(absoluteAdapterPosition - 1) is String &&
                                        (absoluteAdapterPosition == items.lastIndex || getItem(absoluteAdapterPosition + 1) is String) -> BackgroundListState.SINGLE
                                    this is FAQITem && getItem(absoluteAdapterPosition - 1) is String -> BackgroundListState.TOP
                                    // Reached only when the previous entry is not a header, so
                                    // MIDDLE means there are questions on both sides.
                                    this is FAQITem && absoluteAdapterPosition != items.lastIndex && getItem(
                                        absoluteAdapterPosition + 1,
                                    ) is FAQITem -> BackgroundListState.MIDDLE
                                    this is FAQITem && absoluteAdapterPosition == items.lastIndex -> BackgroundListState.BOTTOM
                                    // The BOTTOM branch above has already taken the last row, so
                                    // reading the next entry here stays in range.
                                    this is FAQITem && getItem(absoluteAdapterPosition - 1) is FAQITem &&
                                        getItem(absoluteAdapterPosition + 1) is String -> BackgroundListState.BOTTOM
                                    else -> BackgroundListState.UNDEFINED
                                }
                            0 ->
                                when {
                                    // SINGLE only when the list holds just this one question; a
                                    // lone question after a header is handled above.
                                    this is FAQITem && absoluteAdapterPosition == 0 && items.size == 1 -> BackgroundListState.SINGLE
                                    // A question at position 0 gets TOP even when a header follows
                                    // it.
                                    this is FAQITem && absoluteAdapterPosition == 0 -> BackgroundListState.TOP
                                    else -> BackgroundListState.UNDEFINED
                                }
                            else -> BackgroundListState.UNDEFINED
                        }
                    // UNDEFINED leaves the background and divider as the recycled view had them.
                    // The divider shows only under TOP and MIDDLE rows, where it separates
                    // questions within one group.
                    when (state) {
                        BackgroundListState.SINGLE -> {
                            binding.root.setBackgroundResource(R.drawable.shape_rounded_coreners)
                            binding.divider.isGone = true
                        }
                        BackgroundListState.TOP -> {
                            binding.root.setBackgroundResource(R.drawable.shape_rounded_top_coreners)
                            binding.divider.isGone = false
                        }
                        BackgroundListState.BOTTOM -> {
                            binding.root.setBackgroundResource(R.drawable.shape_rounded_bottom_coreners)
                            binding.divider.isGone = true
                        }
                        BackgroundListState.MIDDLE -> {
                            binding.root.setBackgroundColor(
                                binding.root.context.resources.getColor(
                                    R.color.cardview_background_new,
                                ),
                            )
                            binding.divider.isGone = false
                        }
                        else -> {}
                    }
                }
            } catch (e: IndexOutOfBoundsException) {
                // a position outside the list leaves the background unchanged
            }
        }

        private fun getItem(position: Int) = items[position]
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemMegaFamilyFaqHeaderBinding.bind(itemView)
        fun bind(header: String) {
            binding.header.text = header
            // Top padding is 16 dp for the first row and 32 dp for later headers, passed through
            // dpToPx with the system display metrics; left, right and bottom padding are forced to
            // 0. It is set on every bind because a recycled holder can move between the first
            // position and later ones.
            binding.root.setPadding(
                0,
                Resources.getSystem().displayMetrics.dpToPx(
                    if (absoluteAdapterPosition != 0) {
                        32
                    } else {
                        16
                    },
                ),
                0,
                0,
            )
        }
    }
}
