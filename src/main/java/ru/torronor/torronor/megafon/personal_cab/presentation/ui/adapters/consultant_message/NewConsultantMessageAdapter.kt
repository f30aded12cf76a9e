/*
 * Shows a chat with a consultant in a RecyclerView through a ListAdapter, using one of three row
 * layouts for each message: operator messages, the user's own messages, and every other type,
 * which is treated as a chat-closing notice. DiffUtil matches rows by messageId and then compares
 * whole messages to decide which rows need rebinding. Each holder fills in HTML text converted by
 * toSpanned, or an image loaded with Glide, and tapping the image opens a full-screen activity.
 * Operator rows can also show a nested, non-scrolling grid of keyboard buttons. After each bind,
 * onBindViewHolder hides the date header when the previous message has the same date.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.consultant_message

import android.content.Intent
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemCmMyType1Binding
import ru.torronor.torronor.megafon.databinding.RvItemCmType1Binding
import ru.torronor.torronor.megafon.databinding.RvItemCmType2Binding
import ru.torronor.torronor.megafon.personal_cab.data.models.consultant_message.ItemClickListener
import ru.torronor.torronor.megafon.personal_cab.data.models.consultant_message.Messages
import ru.torronor.torronor.megafon.personal_cab.data.models.consultant_message.Rows
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.activities.consultant_message.FullScreenImageConsultantActivity

/**
 * itemClickListener is never called here; it is handed to the nested button adapter that each
 * operator row creates.
 */
class NewConsultantMessageAdapter(val itemClickListener: ItemClickListener) : ListAdapter<Messages, RecyclerView.ViewHolder>(MessagesDiffCallback()) {
    /**
     * View type codes returned by getItemViewType and dispatched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    companion object {
        const val OPERATOR_MESSAGE = 1
        const val MY_MESSAGE = 2
        const val CLOSE_CHAT = 4
    }

    private class MessagesDiffCallback : DiffUtil.ItemCallback<Messages>() {
        /**
         * Two messages with the same messageId are treated as one row, so a duplicate id makes
         * DiffUtil treat them as a single item.
         */
        override fun areItemsTheSame(oldItem: Messages, newItem: Messages): Boolean {
            // Сравниваем поле в data class который унакален для каждого объекта
            return oldItem.messageId == newItem.messageId
        }
        /**
         * Relies on the equals of Messages; any difference in a field makes the row rebind with
         * the new item.
         */
        override fun areContentsTheSame(oldItem: Messages, newItem: Messages): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * One pool is shared by the nested button lists of all operator rows, so button views can be
     * reused from one message to another.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    /**
     * Only messageType 1 is split by sender: isOperator must be exactly false to give MY_MESSAGE,
     * so a null isOperator counts as an operator. Any other messageType, such as 2 or 4, becomes
     * CLOSE_CHAT.
     */
    override fun getItemViewType(position: Int): Int {
        val currentItem = getItem(position)
        return when (currentItem.messageType) {
            OPERATOR_MESSAGE -> {
                if (currentItem.isOperator == false) MY_MESSAGE
                else OPERATOR_MESSAGE
            }
            else -> CLOSE_CHAT
        }
    }

    /**
     * On API 24 and above the mode flag must be passed; older versions only have the one-argument
     * overload.
     */
    fun toSpanned(text: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(text)
        }
    }

    /**
     * Any view type other than the two message types gets the close-chat layout, matching the else
     * branch of getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            OPERATOR_MESSAGE -> {
                OperatorMessageViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.rv_item_cm_type_1, parent, false)
                )
            }
            MY_MESSAGE -> {
                MyMessageViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.rv_item_cm_my_type_1, parent, false)
                )
            }
            else -> CloseChatViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.rv_item_cm_type_2, parent, false)
                )
        }
    }

    inner class MyMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = RvItemCmMyType1Binding.bind(itemView)
        /**
         * If a message has both text and an image, the image branch runs last, so only the image
         * card stays visible. If both are null, neither branch runs and the views keep the
         * visibility set by their previous bind.
         */
        fun bind(item: Messages) {
            binding.time.text = item.messageTime.toString()
            binding.dayMessage.text =  item.messageDate.toString()
            if (item.message != null) {
                binding.message.visibility = View.VISIBLE
                binding.cardView.visibility = View.GONE
                binding.message.text = toSpanned(item.message!!)
            }
            if (item.image != null) {
                binding.message.visibility = View.GONE
                binding.cardView.visibility = View.VISIBLE
                Glide.with(itemView)
                    .load(item.image)
                    .placeholder(R.drawable.progress_bar)
                    .centerCrop()
                    .into(binding.imageMessage)
            }
            // The listener is set again on each bind so that it captures the current item; the
            // image URL, which may be null, is passed under the key "fullImageUrl".
            binding.imageMessage.setOnClickListener {
                val intent = Intent(it.context, FullScreenImageConsultantActivity()::class.java)
                intent.putExtra("fullImageUrl", item.image)
                it.context.startActivity(intent)
            }
        }
    }

    inner class OperatorMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = RvItemCmType1Binding.bind(itemView)
        /**
         * Created once per holder and refilled on each bind, so recycled operator rows reuse the
         * same nested adapter.
         */
        val adapter = ConsultantMessageListRowAdapter(itemClickListener)

        fun bind(item: Messages) {
            binding.name.text = item.name
            binding.time.text = item.messageTime.toString()
            binding.dayMessage.text =  item.messageDate.toString()

            if (item.message != null) {
                binding.message.visibility = View.VISIBLE
                binding.cardView.visibility = View.GONE
                binding.message.text = toSpanned(item.message.toString())
            }
            if (item.image != null) {
                binding.message.visibility = View.GONE
                binding.cardView.visibility = View.VISIBLE
                Glide.with(itemView)
                    .load(item.image)
                    .placeholder(R.drawable.progress_bar)
                    .centerCrop()
                    .into(binding.imageMessage)
            }

            // rows is null when either donoResponse or its keyboard is missing, and an empty list
            // also hides the nested grid.
            val rows = if (item.donoResponse!= null) {
                item.donoResponse!!.keyboard?.rows
            } else null

            if (rows != null && rows.isNotEmpty()){
                // The nested shape is kept: a keyboard with two rows of 3 and 1 buttons becomes a
                // list of two lists, sized 3 and 1.
                val list = item.donoResponse!!.keyboard?.rows

                // Добавляем во вложенным списку информацию по id сообщения по которому перешли к чату, и id самого сообщения
                val resultList = List(list!!.size) { firstLevel ->
                    List(list[firstLevel].size) { rows ->
                        Rows(
                            list[firstLevel][rows].callbackData,
                            list[firstLevel][rows].text,
                            list[firstLevel][rows].command,
                            list[firstLevel][rows].type,
                            item.messageId,
                            item.appealId
                        )
                    }
                }

                // Adapter, pool and layout manager are assigned again on each bind, so that a
                // recycled holder shows this message's buttons.
                binding.recyclerView.visibility = View.VISIBLE
                adapter.setList(resultList)
                binding.recyclerView.adapter = adapter
                binding.recyclerView.setRecycledViewPool(viewPool)
                // Turning off vertical scrolling stops the nested list from scrolling inside the
                // outer chat list.
                binding.recyclerView.layoutManager = object : LinearLayoutManager(itemView.context) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
                binding.recyclerView.hasFixedSize()
            } else binding.recyclerView.visibility = View.GONE

            binding.imageMessage.setOnClickListener {
                val intent = Intent(it.context, FullScreenImageConsultantActivity()::class.java)
                intent.putExtra("fullImageUrl", item.image)
                it.context.startActivity(intent)
            }
        }
    }

    inner class CloseChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = RvItemCmType2Binding.bind(itemView)
        /**
         * When message is null, the text is set to null and the row shows only the date.
         */
        fun bind(item: Messages) {
            binding.message.text = item.message?.let { toSpanned(it) }
            binding.dayMessage.text = item.messageDate.toString()
        }
    }

    /**
     * Each bind method sets the date text but not its visibility, so the header rule has to run
     * after bind. The first row always shows its date. Any other row compares its trimmed date
     * string with the previous item of any view type, so two dates that differ only by trailing
     * spaces count as the same day and the header is hidden.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is OperatorMessageViewHolder) {
            holder.bind(getItem(position))
            if (position > 0){
                if (getItem(position).messageDate.toString().trim() == getItem(position - 1).messageDate.toString().trim()) {
                    holder.binding.dayMessage.visibility = View.GONE
                } else {
                    holder.binding.dayMessage.visibility = View.VISIBLE
                }
            } else {
                holder.binding.dayMessage.visibility = View.VISIBLE
            }
        } else if (holder is MyMessageViewHolder) {
            holder.bind(getItem(position))
            if (position > 0){
                if (getItem(position).messageDate.toString().trim() == getItem(position - 1).messageDate.toString().trim()) {
                    holder.binding.dayMessage.visibility = View.GONE
                } else {
                    holder.binding.dayMessage.visibility = View.VISIBLE
                }
            } else {
                holder.binding.dayMessage.visibility = View.VISIBLE
            }
        } else if (holder is CloseChatViewHolder){
            holder.bind(getItem(position))
            if (position > 0){
                if (getItem(position).messageDate.toString().trim() == getItem(position - 1).messageDate.toString().trim()) {
                    holder.binding.dayMessage.visibility = View.GONE
                } else {
                    holder.binding.dayMessage.visibility = View.VISIBLE
                }
            } else {
                holder.binding.dayMessage.visibility = View.VISIBLE
            }
        }
    }
}
