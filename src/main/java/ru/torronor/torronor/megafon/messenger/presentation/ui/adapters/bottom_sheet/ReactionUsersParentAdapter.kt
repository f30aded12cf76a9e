/*
 * Builds one holder per emoji code string, and each holder owns a nested ReactionUsersAdapter. The
 * strings submitted to this adapter choose the groups, while the reaction list given at
 * construction supplies their contents. On each bind, a holder filters that list by its code and
 * submits the result to its inner adapter.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.bottom_sheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemReactionUsersParentBinding
import ru.torronor.torronor.megafon.messenger.data.models.messages.reactions.Reactions

/**
 * The list is fixed at construction, so submitting new codes regroups the same reactions; showing
 * other reactions needs a new adapter.
 */
class ReactionUsersParentAdapter(private val list: List<Reactions>) :
    ListAdapter<String, ReactionUsersParentAdapter.ReactionUsersViewHolder>(
        ReactionUsersParentDiffUtil()
    ) {
    companion object {

        class ReactionUsersParentDiffUtil : DiffUtil.ItemCallback<String>() {
            /**
             * Both checks compare the whole string, so codes are only inserted, removed or moved,
             * never rebound as changed.
             */
            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean =
                oldItem == newItem
        }
    }

    inner class ReactionUsersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemReactionUsersParentBinding.bind(itemView)
        /**
         * Created once per holder and reused across rebinds; the inner DiffUtil compares each
         * newly filtered list against the last one.
         */
        private val adapter = ReactionUsersAdapter()
        fun bind(item: String?) {
            binding.rv.adapter = adapter

            // A null item shows every reaction that has an emoji
            item?.let {
                // For example, with codes "1F600", "1F600" and "2764" and item "1F600", the inner
                // list gets the two "1F600" reactions.
                adapter.submitList(list.filter { list ->
                    list.emojiCode == item
                })
            } ?: run {
                adapter.submitList(list.filter { list ->
                    list.emojiCode != null
                })
            }

        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ReactionUsersViewHolder {
        return ReactionUsersViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.rv_item_reaction_users_parent,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ReactionUsersViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
