/*
 * Binds a list of payment cards to RecyclerView rows, each painted with its bank's colours and
 * logo, and reports taps to whoever sets onItemClick. ListAdapter diffs each submitted list
 * through CardItemDiffCallback. onCreateViewHolder inflates a row, and onBindViewHolder hands the
 * card at that position to CardViewHolder.bind.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemWalletCardBinding
import ru.torronor.torronor.megafon.wallet.data.models.remote.cards.Card

class WalletCardsAdapter : ListAdapter<Card, WalletCardsAdapter.CardViewHolder>(CardItemDiffCallback()) {

    var onItemClick : ((Card) -> Unit)? = null

    inner class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.setOnClickListener {
                // The position is read at tap time rather than at bind time because rows are
                // rebound and moved. NO_POSITION means the row is being removed or the list is
                // mid-update, so no card is reported.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) onItemClick?.invoke(getItem(position))
            }
        }

        private val binding = RvItemWalletCardBinding.bind(itemView)

        fun bind(card: Card) = with(binding) {
            // Text and background colours come from the card's bank, with fixed hex defaults when
            // the bank or its value is null. Color.parseColor throws on a malformed string.
            val cardNumberColor = Color.parseColor(card.bank?.card_font_color ?: "#ffffff")
            val cardColor = Color.parseColor(card.bank?.card_color ?: "#ef7f1a")
            // Background falls back to the default colour when the bank gives none.
            cardViewContainer.setCardBackgroundColor(cardColor)
            maskedPan.setTextColor(cardNumberColor)
            // Only the last four characters are shown, so "1111 22** **** 5678" becomes ".. 5678";
            // a value shorter than four characters is shown whole.
            maskedPan.text = ".. ${card.masked_pan.takeLast(4)}"
            cardHolder.setTextColor(cardNumberColor)
            cardHolder.text = card.card_holder
            date.setTextColor(cardNumberColor)
            date.text = card.expiration_date
            Glide.with(itemView).load(card.bank?.card_icon.toString()).into(bankLogo)
            Glide.with(itemView).load(card.bank?.card_icon.toString()).into(typeCardLogo)
        }
    }

    class CardItemDiffCallback : DiffUtil.ItemCallback<Card>() {
        override fun areItemsTheSame(oldItem: Card, newItem: Card): Boolean {
            // Rows are matched by card_hash, so a card whose other fields change is redrawn in
            // place instead of being removed and reinserted.
            return oldItem.card_hash == newItem.card_hash
        }

        override fun areContentsTheSame(oldItem: Card, newItem: Card): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val card = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_wallet_card, parent, false)
        return CardViewHolder(card)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
