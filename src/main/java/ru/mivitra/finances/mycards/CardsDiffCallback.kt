/*
 * Compares two card lists for DiffUtil. Items match when their uniqueHash values are equal, and
 * their contents match only when the cards are equal. A card that keeps its hash but changes other
 * fields is therefore reported as changed rather than removed and reinserted.
 */
package ru.mivitra.finances.mycards

import androidx.recyclerview.widget.DiffUtil
import ru.mivitra.finances.domain.cards.Card

class CardsDiffCallback(private val oldCards: List<Card>,
                        private val newCards: List<Card>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldCards.size

    override fun getNewListSize(): Int = newCards.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldCard = oldCards[oldItemPosition]
        val newCard = newCards[newItemPosition]
        return oldCard.uniqueHash == newCard.uniqueHash
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldCard = oldCards[oldItemPosition]
        val newCard = newCards[newItemPosition]
        return oldCard == newCard
    }

}
