/*
 * Shows a list of titled groups of car marks, each drawn by its own MarkCarAdapter nested in the
 * row's RecyclerView. The outer adapter keeps the selected name in itemSelected, and each holder
 * copies it into its inner adapter on every bind. So after a tap in one group, the outer redraw
 * moves the check mark there and clears it in every other group. Taps from inner rows go to
 * onItemClick first, and only then is the selection updated.
 */
package ru.torronor.torronor.megafon.service.bima.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemBimaTypesBinding
import ru.torronor.torronor.megafon.service.bima.model.BimaTypesModel
import ru.torronor.torronor.megafon.service.bima.model.LocalMarkCar

typealias OnMarkCarCLick = ((LocalMarkCar)) -> Unit

/**
 * itemSelected holds a mark name; inner adapters compare it with LocalMarkCar.name to decide which
 * row shows the check icon.
 */
class BimaCarMarksTypesAdaptervar(var itemSelected: String) :
    ListAdapter<BimaTypesModel<LocalMarkCar>, BimaCarMarksTypesAdaptervar.BimaCarMarksTypesViewHolder>(
        BimaCarModelTypesItemDiffCallback()
    ) {

    /**
     * Gets the car tapped in any group, before the selection fields change.
     */
    var onItemClick: OnMarkCarCLick? = null

    inner class BimaCarMarksTypesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: RvItemBimaTypesBinding = RvItemBimaTypesBinding.bind(itemView)
        /**
         * Set in init and never reset to null here, so the safe calls below always reach an
         * adapter.
         */
        var modelCarAdapter: MarkCarAdapter? = null

        init {
            // Created once per holder and seeded with the selection current at that moment.
            // Afterwards its copy is refreshed from itemSelected on every bind.
            modelCarAdapter = MarkCarAdapter(itemSelected)
        }

        fun bind(model: BimaTypesModel<LocalMarkCar>) {
            binding.apply {
                title.text = model.title
                // A recycled holder may come back showing another group, so the selection is
                // copied again on each bind.
                modelCarAdapter?.itemSelected = itemSelected
                modelCarAdapter?.notifyDataSetChanged()
                // The list is diffed against whatever this inner adapter showed before, which
                // after recycling may be a different group.
                modelCarAdapter?.submitList(model.list)
                recyclerView.adapter = modelCarAdapter
                // A click records the name in both adapters, then redraws every group so
                // the check mark moves to the new row.
                modelCarAdapter?.onItemClick = {
                    onItemClick?.invoke(it)
                    itemSelected = it.name.toString()
                    modelCarAdapter?.itemSelected = it.name.toString()
                    modelCarAdapter?.notifyDataSetChanged()
                    this@BimaCarMarksTypesAdaptervar.notifyDataSetChanged()
                }
            }
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BimaCarMarksTypesAdaptervar.BimaCarMarksTypesViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.rv_item_bima_types, parent, false)
        return BimaCarMarksTypesViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: BimaCarMarksTypesAdaptervar.BimaCarMarksTypesViewHolder, position: Int
    ) {
        val item = getItem(position)
        holder.bind(item)
    }

    private class BimaCarModelTypesItemDiffCallback : DiffUtil.ItemCallback<BimaTypesModel<LocalMarkCar>>() {
        override fun areItemsTheSame(
            oldItem: BimaTypesModel<LocalMarkCar>, newItem: BimaTypesModel<LocalMarkCar>
        ): Boolean {
            // Groups are matched by title, so two groups with equal titles count as the same item
            // when a new list is submitted.
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(
            oldItem: BimaTypesModel<LocalMarkCar>, newItem: BimaTypesModel<LocalMarkCar>
        ): Boolean {
            // Equal groups are not rebound, so a selection change reaches them only through
            // notifyDataSetChanged.
            return oldItem == newItem
        }

    }
}
