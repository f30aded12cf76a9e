/*
 * Renders bank cards as coloured tiles through a ListAdapter, which compares each submitted list
 * with the previous one using CardItemDiffCallback. Each bind colours the tile and every text from
 * the card's bank data, falling back to fixed defaults. It shows the status and balance lines only
 * when the card data calls for them. Taps look up the current item by adapter position and hand
 * the Card to onItemClick.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.adapters

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemMyCardBinding
import ru.torronor.torronor.megafon.utills.text.TextUtils
import ru.torronor.torronor.megafon.wallet.data.models.remote.cards.Card

class CardsAdapter :
    ListAdapter<Card, CardsAdapter.CardViewHolder>(CardItemDiffCallback()) {

    var onItemClick: ((Card) -> Unit)? = null

    inner class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemMyCardBinding.bind(itemView)
        @SuppressLint("SetTextI18n")
        fun bind(card: Card) {

            // The font colour must be a string Color.parseColor accepts, such as "#RRGGBB". White
            // is used when bank or card_font_color is null.
            val textColor =    Color.parseColor(
                card.bank?.card_font_color ?: "#ffffff"
            )
            val cardColor = Color.parseColor(card.bank?.card_color ?: "#ef7f1a")

            // The background falls back to the default colour when the bank gives none.
            binding.cardViewContainer.setCardBackgroundColor(cardColor)

            binding.bankName.setTextColor(textColor)
            binding.bankName.text = card.bank?.bank_name
            // Only an exact "ACTIVE" status shows the label. Visibility is set on every bind
            // because holders are reused for other cards.
            binding.status.visibility =  if (card.card_status == "ACTIVE") VISIBLE else GONE
            if (card.card_status == "ACTIVE") {
                binding.status.setTextColor(textColor)
                binding.status.text = itemView.context.getString(
                    R.string.active_card_status
                )
            }
            binding.maskedPan.setTextColor(textColor)
            binding.maskedPan.text = TextUtils.getDividedMaskedPan(card.masked_pan)
            binding.cardHolder.setTextColor(textColor)
            binding.cardHolder.text = card.card_holder
            binding.date.setTextColor(textColor)
            binding.date.text = card.expiration_date

            // The balance needs a non-null, non-empty remain. For example, remain "1500.00" with
            // currency "RUB" gives the balance keyword followed by ": 1500.00 RUB".
            if (card.remain != null && card.remain != "") {
                binding.balanceKey.visibility = VISIBLE
                binding.balanceKey.setTextColor(textColor)
                binding.balanceKey.text = itemView.context.getString(
                    R.string.balance_keyword
                ) + ": ${card.remain} ${card.currency}"
            } else {
                // The line is hidden and its text is cleared so a reused holder does not keep the
                // previous card's balance.
                binding.balanceKey.visibility = GONE
                binding.balanceKey.text = ""
            }

            Glide.with(itemView)
                .load(card.bank?.bank_logo_url.toString())
                .into(binding.bankLogo)
        }
        init {
            itemView.setOnClickListener {
                // Taps that arrive while the holder has no adapter position, such as during a
                // pending layout, are ignored.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) onItemClick?.invoke(getItem(position))
            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        return CardViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.rv_item_my_card, parent, false)
        )
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Cards with the same card_hash count as the same item, so an edited card updates in place.
     * Content changes are judged by Card's equals.
     */
    class CardItemDiffCallback : DiffUtil.ItemCallback<Card>() {
        override fun areItemsTheSame(oldItem: Card, newItem: Card): Boolean {
            return oldItem.card_hash == newItem.card_hash
        }

        override fun areContentsTheSame(oldItem: Card, newItem: Card): Boolean {
            return oldItem == newItem
        }
    }
}
