/*
 * Draws a flat list of car marks as one card. The first row gets rounded top corners, the last row
 * gets rounded bottom corners and the rows between get a plain background. Each row shows the
 * name, an image loaded with Glide and a check icon when its name equals itemSelected. A tap
 * reports the mark, stores its name as the selection and redraws all rows. The enclosing group
 * adapter can also set itemSelected and refresh from outside.
 */
package ru.torronor.torronor.megafon.service.bima.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemMarkCarBinding
import ru.torronor.torronor.megafon.service.bima.model.LocalMarkCar

typealias OnItemClick = ((LocalMarkCar)) -> Unit

class MarkCarAdapter(var itemSelected: String) :
    ListAdapter<LocalMarkCar, MarkCarAdapter.MarkCarViewHolder>(MarkCarItemDiffCallback()) {

    var onItemClick: OnItemClick? = null

    inner class MarkCarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: RvItemMarkCarBinding = RvItemMarkCarBinding.bind(itemView)

        fun bind(item: LocalMarkCar) {
            binding.apply {

                // The position picks the shape: with 3 items, position 0 is the top, 1 is the
                // middle and 2 is the bottom.
                if (bindingAdapterPosition == 0) {
                    root.setBackgroundResource(R.drawable.shape_rounded_top_coreners)
                    divider.visibility = (View.VISIBLE)
                } else {
                    // The row is not last when itemCount differs from position + 1; with itemCount
                    // 3, position 2 gives 3 == 3, so it is last.
                    if (itemCount != bindingAdapterPosition + 1) {
                        root.setBackgroundColor(root.context.resources.getColor(R.color.cardview_background_new))
                        divider.visibility = (View.VISIBLE)
                    } else {
                        root.setBackgroundResource(R.drawable.shape_rounded_bottom_coreners)
                        divider.visibility = View.GONE
                    }
                }

                title.text = item.name
                Glide.with(itemView).load(item.url).placeholder(R.drawable.progress_bar).centerCrop()
                    .into(icon)

                // This runs after the shape branch and sets the divider again; in a one-item list
                // it hides the divider that position 0 showed.
                val nextItem = itemCount != bindingAdapterPosition + 1
                divider.visibility = if (nextItem) View.VISIBLE else View.GONE

                // The match is by name, so every mark whose name equals the selection shows the
                // check.
                iconChecked.visibility = if (item.name == itemSelected) View.VISIBLE else View.GONE

                itemView.setOnClickListener {
                    onItemClick?.invoke(item)
                    itemSelected = item.name.toString()
                    // The row that was checked before can be anywhere in the list, so every row is
                    // redrawn, not only this one.
                    notifyDataSetChanged()
                }

            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MarkCarAdapter.MarkCarViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.rv_item_mark_car, parent, false)
        return MarkCarViewHolder(view)
    }

    override fun onBindViewHolder(holder: MarkCarAdapter.MarkCarViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    private class MarkCarItemDiffCallback : DiffUtil.ItemCallback<LocalMarkCar>() {
        override fun areItemsTheSame(oldItem: LocalMarkCar, newItem: LocalMarkCar): Boolean {
            // Marks are matched by id, while the check state depends on the name.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: LocalMarkCar, newItem: LocalMarkCar): Boolean {
            return oldItem == newItem
        }

    }
}
