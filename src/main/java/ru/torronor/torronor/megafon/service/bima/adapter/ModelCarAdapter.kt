/*
 * Shows LocalModelCar entries as rows, each with a title and a check mark on the row whose name
 * equals itemSelected. Each row's shape depends on its position: the first row gets the
 * top-rounded background, the last row the bottom-rounded one, and the rest a plain card color.
 * Tapping a row passes its item to onItemClick, stores the item's name as the new selection, and
 * rebinds every row so the check mark moves.
 */
package ru.torronor.torronor.megafon.service.bima.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemModelCarBinding
import ru.torronor.torronor.megafon.service.bima.model.LocalModelCar

/**
 * itemSelected holds the name of the checked row. It is given from outside and is overwritten on
 * every row tap.
 */
class ModelCarAdapter(var itemSelected: String) :

    ListAdapter<LocalModelCar, ModelCarAdapter.ModelCarViewHolder>(ModelCarItemDiffCallback()) {

    var onItemClick: ((LocalModelCar) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModelCarViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_model_car, parent, false)
        return ModelCarViewHolder(view)
    }

    override fun onBindViewHolder(holder: ModelCarViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class ModelCarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemModelCarBinding.bind(itemView)

        fun bind(item: LocalModelCar) {
            // The holder's current position sets the background. With 4 rows, for example,
            // position 0 is top-rounded, position 3 is bottom-rounded, and positions 1 and 2 are
            // plain.
            when (bindingAdapterPosition) {
                0 -> {
                    binding.root.setBackgroundResource(R.drawable.shape_rounded_top_coreners)
                    binding.divider.visibility = View.VISIBLE
                }
                else -> {
                    if (itemCount == bindingAdapterPosition + 1) {
                        binding.root.setBackgroundResource(R.drawable.shape_rounded_bottom_coreners)
                        binding.divider.visibility = View.GONE
                    } else {
                        binding.root.setBackgroundColor(
                            binding.root.context.resources.getColor(
                                R.color.cardview_background_new
                            )
                        )
                        binding.divider.visibility = View.VISIBLE
                    }
                }
            }


            binding.title.text = item.name
            // This sets the divider's final state after the branch above: it is hidden only on the
            // last row.
            binding.divider.isVisible =
                (itemCount == bindingAdapterPosition + 1).not()
            binding.iconChecked.isVisible = (item.name == itemSelected)




            // The listener is set again on each bind so it holds the item shown now.
            // notifyDataSetChanged is needed because both the old and the new checked row change,
            // not just the tapped one.
            this.itemView.setOnClickListener {
                onItemClick?.invoke(item)
                itemSelected = item.name.toString()
                notifyDataSetChanged()
            }


        }

    }


    /**
     * Rows match by id, and a matched row stays unchanged while equals holds for the two items.
     */
    private class ModelCarItemDiffCallback : DiffUtil.ItemCallback<LocalModelCar>() {
        override fun areItemsTheSame(
            oldItem: LocalModelCar,
            newItem: LocalModelCar,
        ): Boolean {
            return (oldItem.id == newItem.id)
        }

        override fun areContentsTheSame(
            oldItem: LocalModelCar,
            newItem: LocalModelCar,
        ): Boolean {
            return oldItem == newItem
        }
    }


}
