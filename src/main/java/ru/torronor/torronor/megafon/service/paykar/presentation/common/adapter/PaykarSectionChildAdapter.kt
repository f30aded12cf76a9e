/*
 * Shows the children of a section as tiles, each with a name and a picture. Tapping a tile hands
 * its Child to an OnClickListener typed as Any. The ListAdapter diffs submitted lists with
 * SectionChildDiffCallback. onBindViewHolder passes each Child to SectionChildViewHolder.bind,
 * which sets the title, loads the image through the constructor context, and attaches the click
 * handler.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemSectionChildPaykarBinding
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.Child
import ru.torronor.torronor.megafon.service.paykar.domain.listener.OnClickListener

class PaykarSectionChildAdapter(
    private val context: Context,
    private val onClickListener: OnClickListener<Any>
) : ListAdapter<Child, RecyclerView.ViewHolder>(
    SectionChildDiffCallback()
) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_section_child_paykar, parent, false)
        return SectionChildViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Every row is inflated as a SectionChildViewHolder, so the check always matches.
        if (holder is SectionChildViewHolder)
            holder.bind(getItem(position))
    }

    inner class SectionChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = RvItemSectionChildPaykarBinding.bind(itemView)
        fun bind(model: Child) = with(binding) {
            title.text = model.name
            Glide
                .with(context)
                .load(model.picture)
                .placeholder(R.drawable.progress_bar)
                .centerCrop()
                .into(image)
            // The listener is set again on each bind so that it captures the Child currently in
            // this row, not one bound earlier.
            root.setOnClickListener {
                onClickListener.onClick(model)
            }
        }
    }

    companion object {
        private class SectionChildDiffCallback : DiffUtil.ItemCallback<Child>() {
            /**
             * Identity is full equality, so a Child whose fields change counts as a different
             * item. DiffUtil then reports it as a removal plus an insertion rather than an
             * in-place change, and areContentsTheSame matters only for items that are already
             * equal.
             */
            override fun areItemsTheSame(oldItem: Child, newItem: Child): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: Child, newItem: Child): Boolean {
                return oldItem == newItem
            }
        }
    }
}
