/*
 * Shows air ticket tariffs as fixed-width cards. Exactly one card is selected, and each card holds
 * a nested list of its route entries. The selected index lives in mSelectedItem, and every bind
 * compares it with the holder's position to choose the highlight colour and check icon. Tapping a
 * card only reports the tariff through onItemClick. A click passed up from the nested list also
 * moves the selection and rebinds every card.
 */
package ru.torronor.torronor.megafon.service.air_tickets.adapter

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemAirTicketTariffBinding
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.TariffAirTicket

class TariffAirTicketAdapter(
    private val isVertical: Boolean
) : ListAdapter<TariffAirTicket, TariffAirTicketAdapter.TariffAirTicketViewHolder>(
    DiffCallback()
) {

    /**
     * Read once per adapter from the system display metrics, in pixels, and used to size every
     * card.
     */
    private val screenWidth = Resources.getSystem().displayMetrics.widthPixels
    /**
     * Index into currentList of the selected tariff, so the first card starts out selected.
     * Setting it from outside does not rebind any rows by itself.
     */
    var mSelectedItem: Int = 0
    var onItemClick: ((TariffAirTicket) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TariffAirTicketViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_air_ticket_tariff, parent, false)
        return TariffAirTicketViewHolder(view)
    }

    override fun onBindViewHolder(holder: TariffAirTicketViewHolder, position: Int) {
        // Cards take 92% of the screen width when isVertical is set and 80% otherwise. On a 1080
        // px screen that is 993 px (993.6 truncated) or 864 px.
        val childItemWidth = if (isVertical) (screenWidth * 0.92).toInt() else (screenWidth * 0.8).toInt()

        val layoutParams = holder.itemView.layoutParams
        layoutParams.width = childItemWidth
        holder.itemView.layoutParams = layoutParams

        val item = getItem(position)
        holder.bind(item)
    }

    inner class TariffAirTicketViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = RvItemAirTicketTariffBinding.bind(itemView)
        /**
         * There is one nested adapter per holder, reused across binds. Its callback looks up this
         * holder's parent position at click time and drops the click if the holder is no longer
         * bound.
         */
        private val childTariffAirTicketAdapter = ChildTariffAirTicketAdapter { bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { handleChildClick(it) } }

        init {
            itemView.setOnClickListener {
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemClick?.invoke(getItem(position))
                }
            }
        }

        fun bind(tariffAirTicket: TariffAirTicket) {
            binding.container.setBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    if (mSelectedItem == absoluteAdapterPosition) R.color.n_basic_green else R.color.cardview_background_new
                )
            )

            binding.imageCheck.setImageResource(
                if (mSelectedItem == absoluteAdapterPosition) R.drawable.icon_circle_check_true else R.drawable.icon_circle_check_false
            )

            // totalPrice is in hundredths and is divided as a Double: 45099 shows 450.99, 45000
            // shows 450.0, and a null price shows 0.0.
            binding.totalPrice.text = "${(tariffAirTicket.totalPrice?:0) / 100.0} TJS"
            binding.textTitle.text = tariffAirTicket.title

            binding.rvChild.adapter = childTariffAirTicketAdapter
            binding.rvChild.setHasFixedSize(true)
            // Each bind resubmits this tariff's route list, so a recycled holder's nested list is
            // replaced by the new tariff's routes.
            childTariffAirTicketAdapter.submitList(tariffAirTicket.rout)
        }

        internal fun handleChildClick(parentPosition: Int) {
            onItemClick?.invoke(getItem(parentPosition))
            mSelectedItem = parentPosition
            // A full rebind is needed because both the newly selected card and the previously
            // selected one must redraw their colour and icon.
            notifyDataSetChanged()
        }
    }

    private class DiffCallback : DiffUtil.ItemCallback<TariffAirTicket>() {
        override fun areItemsTheSame(oldItem: TariffAirTicket, newItem: TariffAirTicket): Boolean {
            // recId identifies a tariff across lists, and equal contents then skip the rebind.
            return oldItem.recId == newItem.recId
        }

        override fun areContentsTheSame(oldItem: TariffAirTicket, newItem: TariffAirTicket): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCurrentListChanged(previousList: MutableList<TariffAirTicket>, currentList: MutableList<TariffAirTicket>) {
        // A selection past the end of a shorter list falls back to the first row.
        if (mSelectedItem >= currentList.size) mSelectedItem = 0
    }

    fun getSelectedItems(): List<TariffAirTicket> {
        // Always returns a one-element list. With an empty currentList the index lookup throws.
        return listOf(currentList[mSelectedItem])
    }
}
