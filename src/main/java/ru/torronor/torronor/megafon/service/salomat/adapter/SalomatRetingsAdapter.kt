/*
 * Shows ratings in a RecyclerView, one row each with the user name, comment, creation text, a star
 * bar and a divider. onBindViewHolder takes the item from getItem, and the holder's bind fills the
 * row. The divider is decided from the row's position against the adapter's itemCount at the time
 * of binding. The diff callback matches rows by id and compares their contents with equals.
 */
package ru.torronor.torronor.megafon.service.salomat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemSalomatListRatingsBinding
import ru.torronor.torronor.megafon.service.salomat.model.Ratings

class SalomatRetingsAdapter :
    ListAdapter<Ratings, SalomatRetingsAdapter.SalomatRetingsViewHolder>(
        SalomatRetingsItemDiffCallback()
    ) {

    var onItemClick: ((Ratings) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalomatRetingsViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.rv_item_salomat_list_ratings, parent, false)
        return SalomatRetingsViewHolder(view)
    }

    override fun onBindViewHolder(holder: SalomatRetingsViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class SalomatRetingsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: RvItemSalomatListRatingsBinding =
            RvItemSalomatListRatingsBinding.bind(itemView)

        fun bind(item: Ratings) {
            // For the divider: with itemCount 3, the row at position 2 gives 2+1 = 3, which equals
            // the count, so its divider is hidden, while the rows at positions 0 and 1 show
            // theirs.
            binding.apply {

                userName.text = item.userName
                userComment.text = item.userComment
                createdAt.text = item.createdAt
                // starRating is passed to the bar as a float; a missing one empties the bar.
                if (item.starRating != null )ratingBar.rating = item.starRating!!.toFloat()
                else ratingBar.rating = 0f

                // No divider after the last item
                divider.isVisible = (itemCount != bindingAdapterPosition+1)

            }
        }
    }

    private class SalomatRetingsItemDiffCallback : DiffUtil.ItemCallback<Ratings>() {
        override fun areItemsTheSame(oldItem: Ratings, newItem: Ratings): Boolean {
            // Rows with the same id are one review. When equals differs, the row is rebound where
            // it is instead of being moved.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Ratings, newItem: Ratings): Boolean {
            return oldItem == newItem
        }
    }

}
