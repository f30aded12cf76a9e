/*
 * Fills a reaction row. It builds a space-separated string holding one emoji per distinct user and
 * puts it in emojiText, then shows emojiContainer; a null or empty list hides the container.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.chat

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ru.torronor.torronor.megafon.messenger.data.models.messages.reactions.Reactions
import ru.torronor.torronor.megafon.messenger.utils.MessengerUtils

    object ReactionsTextBinder : Function3<TextView, List<Reactions>?, LinearLayout, Unit> {
        override fun invoke(emojiText: TextView, reactions: List<Reactions>?, emojiContainer: LinearLayout) {
            val userIds: MutableList<Int> = mutableListOf()
            var emojis = ""
            // Only the first reaction of each user is shown
            reactions?.forEach { reactions ->
                val emojiByUnicode = MessengerUtils.getEmojiByUnicode(reactions.emojiCode!!.toInt(16))
                if (!userIds.contains(reactions.userId!!)) {
                    userIds.add(reactions.userId!!)
                    // Each emoji is followed by a space, so the text ends with a trailing space.
                    emojis += "$emojiByUnicode "
                }
            }
            if (reactions.isNullOrEmpty()){
                emojiContainer.visibility = View.GONE
            }else
            {
                emojiText.text = emojis
                emojiContainer.visibility = View.VISIBLE
            }
        }
    }
