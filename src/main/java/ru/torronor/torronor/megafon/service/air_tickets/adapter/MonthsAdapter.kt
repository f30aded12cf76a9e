/*
 * Lists months, each with its own nested day grid backed by a new DaysAdapter. That adapter
 * receives the month's days, the shared price list, and this adapter's click and highlight
 * callbacks. newSubmitList only replaces items and prices. Rows pick up the new values on their
 * next bind, and the same holds for callbacks changed later.
 */
package ru.torronor.torronor.megafon.service.air_tickets.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.databinding.RvItemListofmonthBinding
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.Day
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.Month

class MonthsAdapter : RecyclerView.Adapter<MonthsAdapter.ViewHolder>() {
    var items: List<Month> = ArrayList()
    var prices: List<Float>? = null
    var onDayClick: ((Day) -> Unit)? = null
    var setBackgroundColor: ((String, TextView, TextView, TextView, Boolean) -> Unit)? = null


    inner class ViewHolder(private val binding: RvItemListofmonthBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var layoutManager = GridLayoutManager(binding.root.context, 7)

        fun bind(item: Month) = with(binding) {
            // A fresh DaysAdapter on every bind means a recycled row keeps no prices or selection
            // state from the month it showed before.
            val adapter = DaysAdapter()
            adapter.newSubmitList(item.days, prices)
            adapter.onItemClick =
                onDayClick
            // The callbacks are copied at bind time, so a callback set on this adapter afterwards
            // reaches only rows bound after that.
            adapter.setBackgroundColor = setBackgroundColor
            month.text = "${item.name}, ${item.year}"
            dayRv.adapter = adapter
            dayRv.itemAnimator = null
        }
    }

    fun newSubmitList(list: List<Month>, pricesList: List<Float>) {
        prices = pricesList
        items = list
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MonthsAdapter.ViewHolder {

        val binding = RvItemListofmonthBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: MonthsAdapter.ViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }
}
