/*
 * Lists Ratings entries as review rows showing the user's name, comment, creation text and a star
 * rating. Entries are matched across list updates by id and rebound when their equality changes.
 * The createdAt value is displayed as given, with no date formatting here. The onItemClick field
 * is declared but this adapter's code never invokes it.
 */
package ru.torronor.torronor.megafon.service.salomat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemSalomatAllRatingsBinding
import ru.torronor.torronor.megafon.service.salomat.model.Ratings

class SalomatAllRetingsAdapter :
    ListAdapter<Ratings, SalomatAllRetingsAdapter.SalomatAllRetingsViewHolder>(
        SalomatAllRetingsItemDiffCallback()
    ) {
    var onItemClick: ((Ratings) -> Unit)? = null

    inner class SalomatAllRetingsViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemSalomatAllRatingsBinding.bind(itemView)

        fun bind(item: Ratings) {
            with(binding) {
                userName.text = item.userName
                userComment.text = item.userComment
                createdAt.text = item.createdAt
                // The rating bar is cleared when no rating is present.
                if (item.starRating != null) {
                    // RatingBar takes a Float, so the stored rating is converted with toFloat
                    // before it is shown.
                    ratingBar.rating = item.starRating!!.toFloat()
                } else {
                    ratingBar.rating = 0f
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalomatAllRetingsViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.rv_item_salomat_all_ratings, parent, false)
        return SalomatAllRetingsViewHolder(view)
    }

    override fun onBindViewHolder(holder: SalomatAllRetingsViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private class SalomatAllRetingsItemDiffCallback : DiffUtil.ItemCallback<Ratings>() {
        override fun areItemsTheSame(oldItem: Ratings, newItem: Ratings): Boolean {
            // The id decides identity, so an edited review with the same id is updated in place,
            // and areContentsTheSame then decides whether it needs rebinding.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Ratings, newItem: Ratings): Boolean {
            return oldItem == newItem
        }
    }
}
