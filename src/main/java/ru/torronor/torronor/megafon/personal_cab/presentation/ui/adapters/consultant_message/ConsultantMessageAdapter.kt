/*
 * Renders a consultant chat as a RecyclerView list with four row layouts. getItemViewType sorts
 * each ConsultantMessage by its isClose, isOwn and isFile flags. onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder fills the row through that holder's bind and
 * then decides whether the row's day header is shown. ListAdapter diffs each submitted list on a
 * background thread with ConsultantMessageDiffCallback, so only changed rows are updated.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.consultant_message

import android.content.Intent
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.net.toUri
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemConsultantMessageBinding
import ru.torronor.torronor.megafon.databinding.RvItemConsultantMessageCloseChatBinding
import ru.torronor.torronor.megafon.databinding.RvItemConsultantMessageMyBinding
import ru.torronor.torronor.megafon.databinding.RvItemConsultantMessageMyFileBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.consultant_message.ConsultantMessage
import ru.torronor.torronor.megafon.personal_cab.presentation.helpers.history.formatDate
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.activities.consultant_message.FullScreenImageConsultantActivity

class ConsultantMessageAdapter : ListAdapter<ConsultantMessage, RecyclerView.ViewHolder>(ConsultantMessageDiffCallback()) {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; they only
     * need to be distinct.
     */
    companion object {
        const val OPERATOR_MESSAGE = 1
        const val MY_MESSAGE = 2
        const val MY_MESSAGE_FILE = 3
        const val CLOSE_CHAT = 4
    }

    /**
     * Order matters: isClose wins over everything, so a closing item is drawn as CLOSE_CHAT even
     * when isOwn or isFile is set. An own message uses the file layout only when isFile is true,
     * and every item that is not own falls to OPERATOR_MESSAGE whatever its isFile value. Example:
     * isClose=false, isOwn=true, isFile=true gives 3.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).isClose) {
            CLOSE_CHAT
        } else if (getItem(position).isOwn && !getItem(position).isFile) {
            MY_MESSAGE
        } else if (getItem(position).isOwn && getItem(position).isFile) {
            MY_MESSAGE_FILE
        } else {
            OPERATOR_MESSAGE
        }
    }

    /**
     * Rows are inflated without attaching to parent, because RecyclerView attaches them itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            OPERATOR_MESSAGE -> {
                val view =LayoutInflater.from(parent.context).inflate(R.layout.rv_item_consultant_message, parent, false)
                OperatorMessageViewHolder(view)
            }
            MY_MESSAGE -> {
                val view =LayoutInflater.from(parent.context).inflate(R.layout.rv_item_consultant_message_my, parent, false)
                MyMessageViewHolder(view)
            }
            MY_MESSAGE_FILE -> {
                val view =LayoutInflater.from(parent.context).inflate(R.layout.rv_item_consultant_message_my_file, parent, false)
                MyFileMessageViewHolder(view)
            }
            else -> {
                // Reached for CLOSE_CHAT and for any unknown view type code, so every code yields
                // a holder.
                val view =LayoutInflater.from(parent.context).inflate(R.layout.rv_item_consultant_message_close_chat, parent, false)
                CloseChatViewHolder(view)
            }
        }
    }

    /**
     * Each branch binds the row, then sets the day header visibility explicitly both ways. Holders
     * are recycled, so a holder left GONE by an earlier row would otherwise keep its header
     * hidden.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MyMessageViewHolder -> {
                val item = getItem(position)
                holder.bind(item)
                // The header is hidden only when this message and the previous one, of any view
                // type, give the same "dd MM yyyy" string; the first row always shows it. Example:
                // rows at 10:15 and 18:40 on one day show the header only above the 10:15 row, and
                // a next-day row shows it again.
                if (position > 0) {
                    val messageDate = formatDate(getItem(position).date,"dd MM yyyy")
                    val lastMessageDate = formatDate(getItem(position - 1).date,"dd MM yyyy")
                    if (messageDate == lastMessageDate) {
                        holder.binding.dayMessage.visibility = View.GONE
                    } else holder.binding.dayMessage.visibility = View.VISIBLE
                } else holder.binding.dayMessage.visibility = View.VISIBLE
            }
            is MyFileMessageViewHolder -> {
                val item = getItem(position)
                holder.bind(item)
                if (position > 0) {
                    val messageDate = formatDate(getItem(position).date,"dd MM yyyy")
                    val lastMessageDate = formatDate(getItem(position - 1).date,"dd MM yyyy")
                    if (messageDate == lastMessageDate) {
                        holder.binding.dayMessage.visibility = View.GONE
                    } else holder.binding.dayMessage.visibility = View.VISIBLE
                } else holder.binding.dayMessage.visibility = View.VISIBLE
            }
            is OperatorMessageViewHolder -> {
                val item = getItem(position)
                holder.bind(item)
                if (position > 0) {
                    val messageDate = formatDate(getItem(position).date,"dd MM yyyy")
                    val lastMessageDate = formatDate(getItem(position - 1).date,"dd MM yyyy")
                    if (messageDate == lastMessageDate) {
                        holder.binding.dayMessage.visibility = View.GONE
                    } else holder.binding.dayMessage.visibility = View.VISIBLE
                } else holder.binding.dayMessage.visibility = View.VISIBLE
            }
            is CloseChatViewHolder -> {
                val item = getItem(position)
                holder.bind(item)
                if (position > 0) {
                    val messageDate = formatDate(getItem(position).date,"dd MM yyyy")
                    val lastMessageDate = formatDate(getItem(position - 1).date,"dd MM yyyy")
                    if (messageDate == lastMessageDate) {
                        holder.binding.dayMessage.visibility = View.GONE
                    } else holder.binding.dayMessage.visibility = View.VISIBLE
                } else holder.binding.dayMessage.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Operator row: sender name, the message parsed as HTML, the time as HH:mm and the full date
     * for the day header.
     */
    inner class OperatorMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Public so that onBindViewHolder can toggle dayMessage from outside the holder.
         */
        val binding = RvItemConsultantMessageBinding.bind(itemView)

        fun bind (item: ConsultantMessage) {
            binding.apply {
                name.text = item.name
                message.text = Html.fromHtml(item.message)
                date.text = formatDate(item.date,"HH:mm")
                dayMessage.text = formatDate(item.date,"dd MMMM yyyy")
            }
        }
    }

    /**
     * Own text row: the message is set as plain text, with no HTML parsing.
     */
    inner class MyMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = RvItemConsultantMessageMyBinding.bind(itemView)

        fun bind (item: ConsultantMessage) {
            binding.apply {
                message.text = item.message
                date.text = formatDate(item.date, "HH:mm")
                dayMessage.text = formatDate(item.date,"dd MMMM yyyy")
            }
        }
    }

    /**
     * Own attachment row: message holds an image URI string rather than text.
     */
    inner class MyFileMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = RvItemConsultantMessageMyFileBinding.bind(itemView)

        fun bind (item: ConsultantMessage) {
            binding.apply {
                imageMessage.setImageURI(item.message.toUri())
                date.text = formatDate(item.date,"HH:mm")
                dayMessage.text = formatDate(item.date,"dd MMMM yyyy")
                // The listener is replaced on every bind, so a recycled holder opens the image of
                // the item it now shows. The image is passed under the extra key fullImageUrl.
                binding.imageMessage.setOnClickListener {
                    val intent = Intent(it.context, FullScreenImageConsultantActivity().javaClass)
                    intent.putExtra("fullImageUrl", item.message)
                    it.context.startActivity(intent)
                }
            }
        }
    }

    /**
     * Closing row: HTML message and day header only, with no time set.
     */
    inner class CloseChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = RvItemConsultantMessageCloseChatBinding.bind(itemView)

        fun bind (item: ConsultantMessage) {
            binding.apply {
                message.text = Html.fromHtml(item.message)
                dayMessage.text = formatDate(item.date, "dd MMMM yyyy")
            }
        }
    }

    /**
     * Rows keep their identity by id, and the content check uses ConsultantMessage's equals. A
     * changed message with the same id is therefore rebound in place rather than removed and
     * reinserted.
     */
    private class ConsultantMessageDiffCallback : DiffUtil.ItemCallback<ConsultantMessage>() {
        override fun areItemsTheSame(oldItem: ConsultantMessage, newItem: ConsultantMessage) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: ConsultantMessage, newItem: ConsultantMessage) = oldItem == newItem
    }
}
