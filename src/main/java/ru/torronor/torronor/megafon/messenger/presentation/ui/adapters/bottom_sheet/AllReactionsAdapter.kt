/*
 * Shows reactions as rows of emoji glyphs, each built from the reaction's hexadecimal emojiCode.
 * Tapping a row passes that Reactions item to addReaction. ListAdapter compares submitted lists
 * with AllReactionsDiffUtils, and each holder's bind converts the code and attaches the click
 * listener.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.bottom_sheet

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvAllReactoinsItemBinding
import ru.torronor.torronor.megafon.messenger.data.models.messages.reactions.Reactions

class AllReactionsAdapter :
    ListAdapter<Reactions, AllReactionsAdapter.AllReactionsViewHolder>(AllReactionsDiffUtils()) {

    /**
     * Called with the tapped reaction, and does nothing while null.
     */
    var addReaction: ((Reactions) -> Unit)? = null

    inner class AllReactionsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvAllReactoinsItemBinding.bind(itemView)

        fun bind(reaction: Reactions) {
            // A non-hex code throws before the click listener is set, so that bind clears the row's
            // text and listener.
            try {
                // A null emojiCode skips parsing and falls through to the default code point in
                // getEmojiByUnicode. For example, "2764" parses as hex to 10084, which is then
                // turned into its glyph.
                binding.reaction.text =
                    getEmojiByUnicode(reaction.emojiCode?.let { Integer.parseInt(it, 16) })

                binding.root.setOnClickListener {
                    addReaction?.invoke(reaction)
                }
            } catch (e: NumberFormatException) {
                binding.reaction.text = ""
                binding.root.setOnClickListener(null)
                e.printStackTrace()
                Log.e("error", Unit.toString())
            } catch (e: Exception) {
                // ignored
            }
        }
    }

    /**
     * Converts a code point to a String, using a surrogate pair above 0xFFFF, and a null argument
     * uses the fixed default. A value that Character.toChars rejects, such as a negative one or
     * one above 0x10FFFF, returns the literal text instead of a glyph.
     */
    private fun getEmojiByUnicode(unicode: Int?): String {
        return try {
            String(Character.toChars(unicode ?: 0x1F44D))
        } catch (e: Exception) {
            "0x1F44D"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllReactionsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_all_reactoins_item, parent, false)
        return AllReactionsViewHolder(view)
    }

    override fun onBindViewHolder(holder: AllReactionsViewHolder, position: Int) {
        val reaction = getItem(position)
        holder.bind(reaction)
    }

    companion object {
        class AllReactionsDiffUtils : DiffUtil.ItemCallback<Reactions>() {
            override fun areItemsTheSame(oldItem: Reactions, newItem: Reactions): Boolean {
                // Reactions are matched across lists by emojiCode, and areContentsTheSame then
                // decides through Reactions' equals whether the row redraws.
                return oldItem.emojiCode == newItem.emojiCode
            }

            override fun areContentsTheSame(oldItem: Reactions, newItem: Reactions): Boolean {
                return oldItem == newItem
            }
        }
    }
}
