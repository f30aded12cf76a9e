/*
 * Lists Ratings entries, showing the reviewer's name, the comment, the creation time text and the
 * star score in a rating bar. Lists passed to submitList are diffed by id. The item at each bound
 * position is handed to the holder's bind, which sets every field, so a recycled row carries
 * nothing over from its previous item.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.core.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemSalomatAllRatingsBinding
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.rating.Ratings

class SalomatAllRetingsAdapter :
    ListAdapter<Ratings, SalomatAllRetingsAdapter.SalomatAllRetingsViewHolder>(
        SalomatAllRetingsItemDiffCallback()
    ) {

    var onItemClick: ((Ratings) -> Unit)? = null

    inner class SalomatAllRetingsViewHolder(private val view: View) :
        RecyclerView.ViewHolder(view) {
        private val binding = RvItemSalomatAllRatingsBinding.bind(view)

        fun bind(ratings: Ratings) {
            binding.apply {
                userName.text = ratings.userName
                userComment.text = ratings.userComment
                // createdAt is shown exactly as given, with no formatting here.
                createdAt.text = ratings.createdAt
                // When starRating is null, the bar is reset to empty so a recycled view does not
                // keep the value it last showed.
                if (ratings.starRating != null)
                // The score is converted with toFloat because the rating bar's rating property is
                // a Float.
                ratingBar.rating = ratings.starRating!!.toFloat()
                else ratingBar.rating = 0f
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalomatAllRetingsViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.rv_item_salomat_all_ratings, parent, false)
        return (SalomatAllRetingsViewHolder(view))
    }

    override fun onBindViewHolder(holder: SalomatAllRetingsViewHolder, position: Int) {
        val ratings = getItem(position)
        holder.bind(ratings)
    }

    private class SalomatAllRetingsItemDiffCallback : DiffUtil.ItemCallback<Ratings>() {
        /**
         * Entries are matched by id. An edited comment that keeps the same id updates one row
         * instead of removing it and inserting a new one. equals then decides whether that row is
         * bound again.
         */
        override fun areItemsTheSame(oldItem: Ratings, newItem: Ratings) =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Ratings, newItem: Ratings) =
            oldItem == newItem
    }
}
