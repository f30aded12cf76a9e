/*
 * Shows a list of reactions, each as one emoji character built from the reaction's hexadecimal
 * code point. ListAdapter diffs each submitted list with EmojiDiffUtils. onBindViewHolder hands
 * each item to EmojiViewHolder.bind, which decodes the code and sets it as the row's text.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.emoji

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvReactionItemBinding
import ru.torronor.torronor.megafon.messenger.data.models.messages.reactions.Reactions

class EmojiAdapter : ListAdapter<Reactions, EmojiAdapter.EmojiViewHolder>(
    EmojiDiffUtils()
) {
    companion object {
        /**
         * Two reactions count as the same row when their userId matches. Only then is
         * areContentsTheSame asked, using Reactions.equals, to decide whether that row must be
         * rebound.
         */
        class EmojiDiffUtils : DiffUtil.ItemCallback<Reactions>() {
            override fun areItemsTheSame(
                oldItem: Reactions,
                newItem: Reactions
            ): Boolean {
                return oldItem.userId == newItem.userId
            }

            override fun areContentsTheSame(
                oldItem: Reactions,
                newItem: Reactions
            ): Boolean {
                return oldItem == newItem
            }
        }
    }


    inner class EmojiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding = RvReactionItemBinding.bind(itemView)
        fun bind(reactions: Reactions) {
            // emojiCode is read as base 16, so "1F600" gives 128512. A string that is not valid
            // hex makes parseInt throw NumberFormatException.
            val unicode = Integer.parseInt(reactions.emojiCode, 16)
            binding.root.text = getEmojiByUnicode(unicode)
        }
    }

    private fun getEmojiByUnicode(unicode: Int): String {
        // Character.toChars yields one char for code points up to 0xFFFF and a surrogate pair
        // above that, so 128512 becomes a two-char String. An invalid code point throws
        // IllegalArgumentException.
        return String(Character.toChars(unicode))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.emoji_view, parent, false)
        return EmojiViewHolder(view)
    }

    override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }
}
