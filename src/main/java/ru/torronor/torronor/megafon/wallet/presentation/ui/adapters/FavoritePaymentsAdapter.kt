/*
 * Shows favourite payments as RecyclerView rows, each with a name and an icon loaded by Glide, and
 * reports taps and long presses to the owner through two optional callbacks. Assigning `list`
 * redraws every row. Each view holder sets its click listeners once, when it is created, and looks
 * up the item from its current adapter position when a click happens, so a recycled holder never
 * reports a stale item.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemFavoritePaymentBinding
import ru.torronor.torronor.megafon.wallet.data.models.remote.favorite_payment.FavoritePayment

class FavoritePaymentsAdapter :
    RecyclerView.Adapter<FavoritePaymentsAdapter.FavoritePaymentViewHolder>() {


    var onItemClick: ((FavoritePayment) -> Unit)? = null
    var onLongItemClick: ((FavoritePayment) -> Unit)? = null

    /**
     * The setter replaces the whole list and refreshes every row with no diffing, so assign a new
     * list rather than changing the old one in place.
     */
    var list: List<FavoritePayment> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoritePaymentViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_favorite_payment, parent, false)

        return FavoritePaymentViewHolder(view)
    }

    override fun onBindViewHolder(holder: FavoritePaymentViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount() = list.size

    inner class FavoritePaymentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemFavoritePaymentBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                // adapterPosition is -1 while a row is being removed or laid out. getOrNull then
                // returns null and the click is ignored instead of throwing.
                list.getOrNull(adapterPosition)?.let { onItemClick?.invoke(it) }
            }

            itemView.setOnLongClickListener {
                list.getOrNull(adapterPosition)?.let { onLongItemClick?.invoke(it) }
                // Returning true consumes the long press, so a normal click does not fire after
                // it.
                return@setOnLongClickListener true
            }
        }

        fun bind(favoritePayment: FavoritePayment) {
            binding.apply {
                name.text = favoritePayment.name

                icon.visibility = View.VISIBLE
                // The icon path is appended to a fixed base address. Glide's into() replaces any
                // earlier request on this recycled ImageView.
                Glide.with(itemView)
                    .load("https://api.example/" + favoritePayment.icon)
                    .centerCrop()
                    .into(binding.icon)
            }
        }
    }
}
