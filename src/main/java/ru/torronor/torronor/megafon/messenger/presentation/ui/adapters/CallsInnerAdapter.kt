/*
 * Shows UsersChatsList items in a RecyclerView through ListAdapter, which diffs each submitted
 * list on a background thread using the callback below and reports clicks through onItemClick.
 * Each view holder installs its click listener once, at creation, and looks up the item by its
 * current position when the click happens.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemCallsInnerBinding
import ru.torronor.torronor.megafon.messenger.data.models.main.UsersChatsList

class CallsInnerAdapter:ListAdapter<UsersChatsList,CallsInnerAdapter.CallsInnerViewHolder>(CallsInnerDiffCallBackAdapter()) {

    /**
     * Rows are matched by id; a matched row is redrawn only when equals reports a change.
     */
    class CallsInnerDiffCallBackAdapter : DiffUtil.ItemCallback<UsersChatsList>() {
        override fun areItemsTheSame(oldItem: UsersChatsList, newItem: UsersChatsList): Boolean {
            return oldItem.id == newItem.id
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: UsersChatsList, newItem: UsersChatsList): Boolean {
            return oldItem.equals(newItem)
        }
    }

    /**
     * Set by the owner to receive clicks; while it is null, clicks are ignored.
     */
    var onItemClick: ((UsersChatsList) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallsInnerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_calls_inner, parent, false)
        return CallsInnerViewHolder(view)
    }

    override fun onBindViewHolder(holder: CallsInnerViewHolder, position: Int) {
        val currentItem = getItem(position)
        holder.bind(currentItem)
    }

    /**
     * Inner so that it can reach getItem and onItemClick of the enclosing adapter.
     */
    inner class CallsInnerViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){

        private val binding = RvItemCallsInnerBinding.bind(itemView)

        fun bind(usersChatsList: UsersChatsList) {

        }

        init {
            itemView.setOnClickListener {
                // The position is read at click time rather than captured in bind, so a row moved
                // by a diff still reports its current item; NO_POSITION appears while the row is
                // being removed or a layout is pending.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) onItemClick?.invoke(getItem(position))
            }
        }
    }
}
