/*
 * Renders payment-way cards and picks the colours, logo, title and balance styling from each
 * PaymentWay's numeric paymentType. The list and the blur flag are plain fields whose setters
 * rebind every card, so callers refresh the view by assigning list or calling setBlur. Blur can
 * apply only to the balance of types 1 and 3; the other branches that touch the balance force it
 * unblurred. After the type branch, bind fills the balance text and unit label, and a non-null
 * bankIcon loaded with Glide replaces whatever logo the branch set.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.adapters

import android.annotation.SuppressLint
import android.app.Application
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.utils.ResourceColor
import ru.torronor.torronor.megafon.databinding.VpItemPaymentWayBinding
import ru.torronor.torronor.megafon.utills.makeBlur
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay

class PaymentWaysAdapter : RecyclerView.Adapter<PaymentWaysAdapter.PaymentWayViewHolder>() {

    /**
     * Read by bind only in the type 1 and type 3 branches.
     */
    private var isBlur = false
    private val sharedPrefs = SharedPrefs.getInstance(Application())
    /**
     * Read once when the adapter is constructed, so later changes in the preferences do not update
     * this field.
     */
    var language =  sharedPrefs.currentLanguage
    @SuppressLint("NotifyDataSetChanged")
    fun setBlur(isBlur: Boolean) {
        this.isBlur = isBlur
        notifyDataSetChanged()
    }
    /**
     * There is no diffing here: any assignment, even of the same list, rebinds every card.
     */
    var list:List<PaymentWay> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    inner class PaymentWayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = VpItemPaymentWayBinding.bind(itemView)
        fun bind(paymentWay: PaymentWay) {
            binding.apply {
                // Set before the branch on every bind, so a recycled card that last showed type 4
                // hides the view again.
                unbindCard.visibility = if (paymentWay.paymentType == 4) View.VISIBLE else View.GONE
                // Cancels any pending Glide load left by the item this recycled view showed
                // before. Without it, a late image could overwrite the logo chosen below.
                Glide.with(itemView).clear(logo)
                when(paymentWay.paymentType){
                    1 -> {
                        title.text = itemView.context.getString(R.string.wallet_keyword)
                        // Uses the server colour when present and otherwise the green resource.
                        // Color.parseColor throws IllegalArgumentException for strings it cannot
                        // parse.
                        relativeLayout.setBackgroundColor(paymentWay.backgroundColor?.let { Color.parseColor(it) } ?: ResourceColor.getColor(itemView.context, R.color.n_basic_green))
                        logo.setImageResource(R.drawable.ic_megafon_white)
                        // A missing fontColor falls back to white.
                        title.setTextColor(Color.parseColor(paymentWay.fontColor ?: "#ffffff"))
                        balance.setTextColor(Color.parseColor("#ffffff"))
                        balance.makeBlur(isBlur)
                    }
                    3 -> {
                        title.text = itemView.context.getString(R.string.cashback)
                        relativeLayout.setBackgroundResource(R.color.n_basic_purple)
                        logo.setImageResource(R.drawable.ic_gift_cashback)
                        balance.setTextColor(Color.parseColor("#ffffff"))
                        balance.makeBlur(isBlur)
                    }
                    // This branch sets only the background and the logo; the title text and
                    // colours are not touched here.
                    4 -> {
                        relativeLayout.setBackgroundResource(R.drawable.unbind_card_background)
                        logo.setImageResource(R.drawable.icon_unbind_card)
                    }
                    5 ->  {
                        // The title gets a "№ " prefix, so a title of "1234" is shown as "№ 1234".
                        // Blur is always off for this type.
                        title.text = "№ ${paymentWay.title}"
                        relativeLayout.setBackgroundResource(R.drawable.bg_payment_orzu)
                        logo.setImageResource(R.drawable.icon_orzu)
                        title.setTextColor(Color.parseColor(paymentWay.fontColor ?: "#ffffff"))
                        balance.setTextColor(Color.parseColor(paymentWay.fontColor ?: "#ffffff"))
                        balance.makeBlur(false)
                    }
                    6 ->  {
                        relativeLayout.setBackgroundResource(R.color.n_secondary_indigo)
                        logo.setImageResource(R.drawable.ic_simcard_fill)
                        title.setTextColor(Color.parseColor(paymentWay.fontColor ?: "#ffffff"))
                        balance.setTextColor(Color.parseColor("#ffffff"))
                        balance.makeBlur(false)
                        title.text = itemView.context.getString(R.string.sim_card_balance_keyword)
                    }
                    else ->{
                        // Without a server colour the background falls back to "#ECECEC". The logo
                        // is cleared, so only a bankIcon below can fill it.
                        relativeLayout.setBackgroundColor(Color.parseColor(paymentWay.backgroundColor ?: "#ECECEC"))
                        logo.setImageDrawable(null)
                        balance.makeBlur(false)
                        title.setTextColor(Color.parseColor(paymentWay.fontColor ?: "#ffffff"))
                        balance.setTextColor(Color.parseColor(paymentWay.fontColor ?: "#ffffff"))
                        title.text = paymentWay.title
                    }
                }

                // A null or empty balance clears the text and hides the unit label, so no value
                // from a recycled card stays visible.
                if (paymentWay.balance.isNullOrEmpty()){
                    unit.visibility = View.GONE
                    balance.text = ""
                }else{
                    balance.text = paymentWay.balance
                    unit.visibility = View.VISIBLE
                    Log.e("TAG", "bind: ${paymentWay.title} = ${paymentWay.balance}" )
                }
                // Applied after the type branch, so a bank icon always takes precedence over the
                // built-in logo. toString() lets any icon type be passed as the load model.
                if (paymentWay.bankIcon != null){
                    Glide.with(itemView)
                        .load(paymentWay.bankIcon.toString())
                        .into(logo)
                }


            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentWayViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.vp_item_payment_way, parent, false)
        return PaymentWayViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: PaymentWayViewHolder, position: Int) {
        holder.bind(list[position])
    }

    /**
     * The count follows list, which is why replacing list must notify.
     */
    override fun getItemCount(): Int = list.size
}
