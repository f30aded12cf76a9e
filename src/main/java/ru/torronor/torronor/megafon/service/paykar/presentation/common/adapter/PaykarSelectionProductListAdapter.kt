/*
 * Shows a list of Selection entries in a RecyclerView, each row with the entry's title and up to
 * four product pictures loaded through Glide. ListAdapter diffs each submitted list with
 * SelectionDiffCallback, and onCreateViewHolder and onBindViewHolder inflate and fill one row
 * layout. A tap on a row passes the Selection at the row's current position to the OnClickListener
 * given at construction. Binding first resets all four image slots to the placeholder and then
 * fills them in product order, so extra products beyond the fourth are not shown.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemSelectionProductPaykarBinding
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.Selection
import ru.torronor.torronor.megafon.service.paykar.domain.listener.OnClickListener

class PaykarSelectionProductListAdapter(
    private val context: Context,
    private val onClickListener: OnClickListener<Any>
) :
    ListAdapter<Selection, RecyclerView.ViewHolder>(SelectionDiffCallback()) {

    companion object {
        /**
         * Both checks use equals, so a Selection whose equality changes is treated by DiffUtil as
         * one item removed and another inserted, not as an item updated in place.
         */
        private class SelectionDiffCallback : DiffUtil.ItemCallback<Selection>() {
            override fun areItemsTheSame(oldItem: Selection, newItem: Selection): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: Selection, newItem: Selection): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.rv_item_selection_product_paykar, parent, false)
        return SelectionViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever returns SelectionViewHolder, so this check passes for every
        // holder this adapter creates.
        if (holder is SelectionViewHolder) {
            val item = getItem(position)
            holder.bind(item)
        }
    }

    inner class SelectionViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemSelectionProductPaykarBinding.bind(itemView)

        init {
            binding.root.setOnClickListener {
                // The position is read at tap time, so the listener gets the item now at that row.
                // NO_POSITION occurs while the row is being removed or laid out, and getItem would
                // fail with it.
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) onClickListener.onClick(getItem(absoluteAdapterPosition))
            }
        }

        fun bind(model: Selection) {
            with(binding) {
                selectionName.text = model.title

                // Slots left unfilled below show the placeholder, not an earlier selection's pictures.
                listOf(productImageFirst, productImageSecond, productImageThird, productImageFour).forEach {
                    Glide.with(this@PaykarSelectionProductListAdapter.context).clear(it)
                    it.setImageResource(R.drawable.servb_image_placeholder)
                }

                // Index 0 to 3 map to the four slots and later indexes match no branch. For
                // example, 6 products fill all four slots, while 2 products leave slots three and
                // four on the placeholder. A null picture is passed on as an empty string.
                model.productResponseModels.forEachIndexed { index, productItem ->
                    when (index) {
                        0 -> {
                            setImage(binding.productImageFirst, productItem.picture ?: "")
                        }
                        1 -> {
                            setImage(binding.productImageSecond, productItem.picture ?: "")
                        }
                        2 -> {
                            setImage(binding.productImageThird, productItem.picture ?: "")
                        }
                        3 -> {
                            setImage(binding.productImageFour, productItem.picture ?: "")
                        }
                    }
                }
            }
        }

        /**
         * The white background sits behind the picture, and progress_bar shows while Glide loads.
         * The request is tied to the adapter's context, not to the view, which decides which
         * lifecycle Glide follows.
         */
        private fun setImage(view: ImageView, src: String) {
            view.apply {
                setBackgroundResource(R.color.white)
                Glide.with(this@PaykarSelectionProductListAdapter.context).load(src)
                    .placeholder(R.drawable.progress_bar)
                    .centerCrop()
                    .into(this)
            }
        }
    }
}
