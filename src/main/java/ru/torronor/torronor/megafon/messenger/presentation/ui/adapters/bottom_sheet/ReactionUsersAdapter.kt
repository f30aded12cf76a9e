/*
 * Lists who reacted with which emoji. Each row shows the reacting user's full name, or the
 * you_keyword string for the current user, along with their avatar loaded by Glide and the emoji
 * decoded from its hex code. Rows are Reactions items diffed by emojiCode.
 * ReactionUsersParentAdapter creates one of these per holder and submits filtered lists to it.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.bottom_sheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.databinding.RvItemReactionUsersBinding
import ru.torronor.torronor.megafon.messenger.data.models.messages.reactions.Reactions
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class ReactionUsersAdapter :
    ListAdapter<Reactions, ReactionUsersAdapter.ReactionUsersViewHolder>(ReactionUsersDiffUtil()) {
    companion object {

        class ReactionUsersDiffUtil : DiffUtil.ItemCallback<Reactions>() {
            /**
             * Identity is emojiCode alone, so reactions from different users with the same emoji
             * are matched as one item and told apart only by areContentsTheSame.
             */
            override fun areItemsTheSame(oldItem: Reactions, newItem: Reactions): Boolean =
                oldItem.emojiCode == newItem.emojiCode

            override fun areContentsTheSame(oldItem: Reactions, newItem: Reactions): Boolean =
                oldItem == newItem
        }
    }

    inner class ReactionUsersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemReactionUsersBinding.bind(itemView)

        fun bind(item: Reactions) {
            // emojiCode holds the emoji's code point in hex
            val emoji = String(Character.toChars(item.emojiCode?.toInt(radix = 16) ?: 0))

            // The current user's messenger id is read from EncryptedPrefs on every bind, and a
            // match shows the localized word in place of the name.
            binding.name.text =
                if (item.userId != EncryptedPrefs.getInstance(App.application).messengerId)
                    item.user?.fullName
                else
                    binding.root.resources.getString(R.string.you_keyword)
            // The avatar path is appended to a fixed base; ic_account shows while it loads, and
            // centerCrop fills the view.
            Glide.with(binding.root.context)
                .load("https://media-host.example/" + item.user?.avatar)
                .placeholder(R.drawable.ic_account)
                .centerCrop()
                .into(binding.image)
            binding.emoji.text = emoji
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReactionUsersViewHolder {
        return ReactionUsersViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.rv_item_reaction_users, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ReactionUsersViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
