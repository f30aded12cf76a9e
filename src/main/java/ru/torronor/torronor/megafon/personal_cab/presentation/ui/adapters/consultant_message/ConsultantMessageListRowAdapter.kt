/*
 * Shows consultant-message buttons as rows, where each outer item is a list of Rows laid out by a
 * nested ConsultantMessageRowAdapter. setList replaces the whole list and redraws every row. Each
 * bind builds a fresh inner adapter and a grid with one column per button. The same
 * ItemClickListener is passed down, so a click in any row reaches the caller directly.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.consultant_message

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemCmListRowBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.consultant_message.ItemClickListener
import ru.torronor.torronor.megafon.personal_cab.data.models.consultant_message.Rows

class ConsultantMessageListRowAdapter(
    val itemClickListener: ItemClickListener
) : RecyclerView.Adapter<ConsultantMessageListRowAdapter.RowViewHolder>() {

    /**
     * Starts empty, so getItemCount is 0 and nothing is bound until setList is called.
     */
    private var list: List<List<Rows>> = emptyList()

    fun setList(value: List<List<Rows>>) {
        this.list = value
        // No item-level diffing is done, so every visible holder is rebound. Each rebind allocates
        // a new inner adapter and layout manager.
        notifyDataSetChanged()
    }

    inner class RowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemCmListRowBinding.bind(itemView)

        fun bind(item: List<Rows>) {
            // An empty row skips setup and clears any buttons a recycled holder showed before.
            if (item.isNotEmpty()) {
                // The span count equals the button count. For example, a row of three buttons
                // gives 3 columns, so all three sit side by side on one line.
                val sizeRows = item.size
                val adapter = ConsultantMessageRowAdapter(
                    itemClickListener = itemClickListener
                )
                adapter.setList(item)
                // One column per row button; the outer list handles scrolling
                val gridLayoutManager = object : GridLayoutManager(itemView.context, sizeRows) {

                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }

                binding.recyclerViewListRow.apply {
                    layoutManager = gridLayoutManager
                    this.adapter = adapter
                    hasFixedSize()
                }
            } else {
                binding.recyclerViewListRow.adapter = null
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.rv_item_cm_list_row, parent, false)
    )

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        // Index lookup assumes position is within the list last passed to setList.
        val currentItem = list[position]
        holder.bind(currentItem)
    }

    override fun getItemCount() = list.size

    fun getList(): List<List<Rows>> = list

}
