/*
 * Shows category names as tappable chips, with one row drawn highlighted. That row is tracked by
 * its adapter position in mSelectedItem. Lists arrive through ListAdapter, whose diff callback
 * matches rows by categoryId and compares them by equality. A tap sends the category to
 * onItemClick, stores its position as the new selection and rebinds every row so the old highlight
 * clears. Selection starts at position 0, so the first category is highlighted before any tap.
 */
package ru.torronor.torronor.megafon.service.echipta.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.utils.setTextColor
import ru.torronor.torronor.megafon.utills.dpToPx
import ru.torronor.torronor.megafon.databinding.RvItemEchiptaCategoryBinding
import ru.torronor.torronor.megafon.service.echipta.model.EchiptaCategories

class EchiptaCategoryAdapter : ListAdapter<EchiptaCategories, EchiptaCategoryAdapter.EchiptaCategoryViewHolder>(
    EchiptaCategoryItemDiffCallback()) {


    /**
     * Set by the owner to learn which category was tapped; while it is null a tap only moves the
     * highlight.
     */
    var onItemClick: ((EchiptaCategories) -> Unit)? = null

    /**
     * Holds an adapter position, not a categoryId, and nothing in this class resets it when a new
     * list is submitted, so the same index stays highlighted.
     */
    var mSelectedItem = 0


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EchiptaCategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_echipta_category, parent, false)
        return EchiptaCategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: EchiptaCategoryViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class EchiptaCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemEchiptaCategoryBinding.bind(itemView)

        fun bind(item: EchiptaCategories) {
            binding.apply {
                textView.setText(item.categoryName.toString())
            }

            // Compares against the holder's current position, so a recycled holder takes its style
            // from the row it now shows. Both branches set background, color, typeface and
            // padding, so a reused view never keeps the previous row's look.
            if (mSelectedItem == absoluteAdapterPosition) {
                binding.textView.setBackgroundResource(R.drawable.bg_linear_search)
                binding.textView.setTextColor(itemView.context, R.color.text_color)
                binding.textView.setTypeface(null, Typeface.BOLD)
                // Padding is 12dp on the sides and 6dp top and bottom in both branches, converted
                // to pixels for the device density.
                binding.textView.setPadding(dpToPx(12, itemView.context), dpToPx(6, itemView.context), dpToPx(12, itemView.context), dpToPx( 6, itemView.context))
            } else {
                binding.textView.setBackgroundResource(R.color.color_transparent)
                binding.textView.setTextColor(itemView.context, R.color.n_label_color_secondary)
                binding.textView.setTypeface(null, Typeface.NORMAL)
                binding.textView.setPadding(dpToPx( 12, itemView.context), dpToPx( 6, itemView.context), dpToPx( 12, itemView.context), dpToPx( 6, itemView.context))


            }
            binding.textView.setOnClickListener{

                // A holder whose row is being removed or is not yet laid out reports NO_POSITION,
                // and getItem cannot be called with it.
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClick?.invoke(getItem(absoluteAdapterPosition))
                mSelectedItem = absoluteAdapterPosition
                // Only a full rebind redraws the previously highlighted row, because this holder
                // has no reference to it.
                notifyDataSetChanged()

            }
        }
    }

    private class EchiptaCategoryItemDiffCallback : DiffUtil.ItemCallback<EchiptaCategories>() {

        override fun areItemsTheSame(
            oldItem: EchiptaCategories,
            newItem: EchiptaCategories
        ): Boolean {
            // Rows with the same categoryId count as one row, so a renamed category is animated as
            // a change rather than as a removal and an insertion.
            return oldItem.categoryId == newItem.categoryId
        }

        override fun areContentsTheSame(
            oldItem: EchiptaCategories,
            newItem: EchiptaCategories
        ): Boolean {
            return oldItem == newItem
        }
    }
}
