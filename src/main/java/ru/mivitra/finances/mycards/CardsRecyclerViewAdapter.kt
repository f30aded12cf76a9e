/*
 * Shows a list of cards in a RecyclerView, giving every row the same card layout and a
 * CardViewHolder built with the shared settings. updateList diffs the held list against the new
 * one with CardsDiffCallback, swaps the list in, and sends only the changed rows to RecyclerView.
 */
package ru.mivitra.finances.mycards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.mivitra.finances.R
import ru.mivitra.finances.databinding.FinCardContentBinding
import ru.mivitra.finances.domain.cards.Card

internal class CardsRecyclerViewAdapter(
        private val cardViewHolderSettings: CardViewHolderSettings
) : RecyclerView.Adapter<CardViewHolder>() {

    /**
     * Only updateList replaces this list; it is never changed in place, so the diff always
     * compares two separate lists.
     */
    private var cards: List<Card> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = FinCardContentBinding.inflate(inflater, parent, false)
        return CardViewHolder(binding, cardViewHolderSettings)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        holder.bindTo(cards[position])
    }

    /**
     * Every position gets the same view type, and onCreateViewHolder ignores viewType, so all rows
     * are interchangeable when recycled.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.fin_card_with_default_status
    }

    override fun getItemCount(): Int {
        return cards.size
    }

    /**
     * Passes the recycle event on so the holder can reset itself before it is bound to another
     * card.
     */
    override fun onViewRecycled(holder: CardViewHolder) {
        holder.onViewRecycled()
    }

    fun updateList(cards: List<Card>?) {
        // A null list is treated as empty, which removes all rows.
        val newCards: List<Card> = cards ?: emptyList()
        val diffUtil = CardsDiffCallback(this.cards, newCards)
        val result = DiffUtil.calculateDiff(diffUtil)
        // The list is swapped after calculateDiff, so the callback still sees the old list. It is
        // swapped before dispatchUpdatesTo, so counts and binds triggered by the notifications
        // read the new list.
        this.cards = newCards
        result.dispatchUpdatesTo(this)
    }
}
