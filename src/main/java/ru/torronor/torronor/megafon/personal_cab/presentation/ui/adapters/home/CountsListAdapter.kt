/*
 * Shows one row per counter, with its value, name and unit, and passes the counter's type, not the
 * row, to separate row and button click callbacks. Assigning list or calling setBloorForWallet
 * redraws every row. The blur flag is kept in isBlur and read on each bind, so it reaches balance
 * and wallet rows only. Because holders are reused, bind sets button visibility and blur on every
 * path, so nothing carries over from the row a holder showed before.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.home

import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemCountBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.home.Count
import ru.torronor.torronor.megafon.personal_cab.presentation.enums.home.CountEnum
import ru.torronor.torronor.megafon.utills.makeBlur

class CountsListAdapter: RecyclerView.Adapter<CountsListAdapter.CountViewHolder>() {

    /**
     * Shared by all holders. It is false until setBloorForWallet is called.
     */
    private var isBlur = false

    var onItemButtonClick: ((CountEnum) -> Unit)? = null
    var onItemClick: ((CountEnum) -> Unit)? = null
    var list: List<Count> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Stores the flag and rebinds all rows, so visible balance and wallet values pick it up at
     * once. Calling it again with the same value still redraws.
     */
    fun setBloorForWallet(isBlur: Boolean) {
        this.isBlur = isBlur
        notifyDataSetChanged()
    }


    inner class CountViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        private val binding = RvItemCountBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                // Both listeners read the current list at tap time, so a tap after the list is
                // replaced reports the new item's type. getOrNull drops taps at positions outside
                // the list.
                list.getOrNull(absoluteAdapterPosition)?.let { onItemClick?.invoke(it.type) }
            }
            binding.button.setOnClickListener {
                list.getOrNull(absoluteAdapterPosition)?.let { onItemButtonClick?.invoke(it.type) }
            }
        }

        fun bind(count: Count){
            binding.apply {
                value.text = count.value
                title.text = count.name
                // The unit label is hidden only for BONUS_COUNT; every other type shows it.
                unit.visibility = if (count.type != CountEnum.BONUS_COUNT) VISIBLE else GONE

                // Only balance and wallet rows show the add button and have makeBlur applied with
                // the current flag. Other types hide the button and have blur cleared.
                when(count.type) {
                    CountEnum.BALANCE_COUNT -> {
                        button.visibility = VISIBLE
                        button.setImageResource(R.drawable.icon_add_balance_wallet)
                        value.makeBlur(isBlur)
                    }
                    CountEnum.WALLET_COUNT -> {
                        button.visibility = VISIBLE
                        button.setImageResource(R.drawable.icon_add_balance_wallet)
                        value.makeBlur(isBlur)
                    }
                    else -> {
                        button.visibility = GONE
                        value.makeBlur(false)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountViewHolder {
        return CountViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.rv_item_count, parent, false)
        )
    }

    override fun onBindViewHolder(holder: CountViewHolder, position: Int) {
        // list is never null, so every position below getItemCount indexes it directly.
        holder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
