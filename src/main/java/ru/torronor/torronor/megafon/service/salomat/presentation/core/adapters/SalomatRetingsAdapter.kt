/*
 * Shows user reviews as RecyclerView rows, each with name, comment, date, star rating and a
 * divider. ListAdapter compares lists by id and equals, then binds each row through the holder,
 * which works out divider visibility from the adapter's item count.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.core.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemSalomatListRatingsBinding
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.rating.Ratings

class SalomatRetingsAdapter() : ListAdapter<Ratings, SalomatRetingsAdapter.SalomatRetingsViewHolder>(
    SalomatRetingsItemDiffCallback()
) {

    var onItemClick: ((Ratings) -> Unit)? = null

    inner class SalomatRetingsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemSalomatListRatingsBinding.bind(itemView)

        fun bind(item: Ratings) {
             
            binding.userName.text = item.userName
            binding.userComment.text = item.userComment
            binding.createdAt.text = item.createdAt
            // The rating is reset first so a recycled row never shows the previous review's stars;
            // a null starRating leaves it at 0.
            binding.ratingBar.rating = 0f
            item.starRating?.let {
                binding.ratingBar.rating = it.toFloat()
            }
            // No divider after the last item
            if (itemCount == bindingAdapterPosition + 1)
            {
                // itemCount here is the adapter's count. With 5 reviews, the holder at position 4
                // gives 4 + 1 == 5, so only that row hides its divider.
                binding.divider.visibility =  View.GONE
            }
            else
            {
                binding.divider.visibility =  View.VISIBLE
            }
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalomatRetingsViewHolder =
        SalomatRetingsViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.rv_item_salomat_list_ratings,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: SalomatRetingsViewHolder, position: Int) {
        val item = getItem(position)

        holder.bind(item)
    }

    /**
     * Reviews with the same id count as the same entry; a difference found by equals rebinds that
     * row.
     */
    private class SalomatRetingsItemDiffCallback : DiffUtil.ItemCallback<Ratings>() {
        override fun areItemsTheSame(oldItem: Ratings, newItem: Ratings): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: Ratings,
            newItem: Ratings
        ): Boolean =
            oldItem == newItem
    }
}
