/*
 * Fills one chat row from a ChatModel: the avatar comes from loadAvatar with the id, title and
 * avatarUri, and the title and first found message become text. The time and unread count appear
 * only when the model's flags are set. Clicking the row passes the bound model to the listener.
 */
package ru.mivitra.feature.search.search.adapter

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import ru.mivitra.feature.search.R
import ru.mivitra.feature.search.search.item.ChatModel
import ru.mivitra.feature.search.utils.loadAvatar

internal class ChatHolder(view: View) : RecyclerView.ViewHolder(view) {

    internal fun bindView(model: ChatModel, listener: (ChatModel) -> Unit) = with(itemView) {
        // Each lookup uses !!, so a layout missing one of these ids throws NullPointerException on
        // bind.
        findViewById<AppCompatImageView>(R.id.search_chat_item_avatar)!!.loadAvatar(model.id, model.title, model.avatarUri)
        findViewById<AppCompatTextView>(R.id.search_chat_item_name)!!.run {
            text = model.title
        }
        findViewById<AppCompatTextView>(R.id.search_chat_item_message)!!.run {
            text = model.firstFoundMessage
        }
        if (model.hasTimeSubmit) {
            findViewById<AppCompatTextView>(R.id.search_chat_item_time)!!.run {
                visibility = View.VISIBLE
                text = model.timeSubmit
            }
        } else {
            // recycled views must not keep the previous item's time
            findViewById<AppCompatTextView>(R.id.search_chat_item_time)!!.visibility = View.GONE
        }
        if (model.hasUnreadMessages) {
            findViewById<AppCompatTextView>(R.id.search_chat_item_count)!!.run {
                visibility = View.VISIBLE
                text = model.countUnreadMessages
            }
        } else {
            // recycled views must not keep the previous item's unread count
            findViewById<AppCompatTextView>(R.id.search_chat_item_count)!!.visibility = View.GONE
        }
        // Rebinding replaces the click listener, so a recycled row always reports the model it
        // currently shows.
        setOnClickListener { listener(model) }
    }
}
