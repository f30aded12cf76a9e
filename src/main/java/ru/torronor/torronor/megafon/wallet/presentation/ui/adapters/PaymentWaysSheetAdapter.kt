/*
 * Lists payment ways in a sheet, with a title, a balance and a logo in each row, and reports the
 * tapped PaymentWay through onItemClick. The click listener is attached once per holder in init.
 * It looks up the item in list by the holder's position at tap time, so it stays correct after
 * list is replaced. Assigning list rebinds all rows.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemPaymentWayBinding
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay

class PaymentWaysSheetAdapter : RecyclerView.Adapter<PaymentWaysSheetAdapter.PaymentWaySheetViewHolder>() {

    var onItemClick: ((PaymentWay) -> Unit)? = null

    inner class PaymentWaySheetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemPaymentWayBinding.bind(itemView)
        init {
            itemView.setOnClickListener {
                // The position is NO_POSITION while the holder is detached or an update is
                // pending; the guard then ignores the tap.
                val position = this@PaymentWaySheetViewHolder.adapterPosition
                if (position != RecyclerView.NO_POSITION) onItemClick?.invoke(list[position])
            }
        }
        fun bind(paymentWay: PaymentWay) {
            binding.apply {
                title.text = paymentWay.title
                // A fixed " TJS" suffix is appended, so a balance of "25.50" is shown as "25.50
                // TJS".
                balance.text = "${paymentWay.balance} TJS"
                if (paymentWay.bankIcon != null){
                    Glide.with(itemView)
                        .load(paymentWay.bankIcon.toString())
                        .into(logo)
                }else{
                    // Cancels any pending bank-icon load first; otherwise it could finish later
                    // and replace the default image set next.
                    Glide.with(itemView).clear(logo)
                    logo.setImageResource(R.drawable.megafon_icon_image)
                }
            }
        }
    }
    /**
     * The setter notifies a full change, so every assignment redraws all rows.
     */
    var list:List<PaymentWay> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentWaySheetViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_payment_way, parent, false)
        return PaymentWaySheetViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: PaymentWaySheetViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int = list.size
}
