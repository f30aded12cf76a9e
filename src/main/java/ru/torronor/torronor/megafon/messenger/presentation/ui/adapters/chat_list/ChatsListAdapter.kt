package ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.chat_list

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemChatsBinding
import ru.torronor.torronor.megafon.messenger.FileUtils
import ru.torronor.torronor.megafon.messenger.data.models.chat_list.ChatListInfo
import ru.torronor.torronor.megafon.personal_cab.presentation.helpers.history.formatDate
import ru.torronor.torronor.megafon.utills.text.TextUtils

class ChatsListAdapter(
    private val login: String?,
    private val context: Context
) :
    ListAdapter<ChatListInfo, ChatsListAdapter.ChatsViewHolder>(ChatsListItemDiffCallBackAdapter()) {

    var onItemClick: ((ChatListInfo) -> Unit)? = null
    var userImageFullScreen: ((String) -> Unit)? = null
    var onItemDeleteNew: ((ChatListInfo) -> Unit)? = null
    var onItemMute: ((ChatListInfo) -> Unit)? = null

    class ChatsListItemDiffCallBackAdapter :
        DiffUtil.ItemCallback<ChatListInfo>() {

        override fun areItemsTheSame(oldItem: ChatListInfo, newItem: ChatListInfo): Boolean {
            // A row is identified by its last message id. A new message in the same chat is
            // therefore diffed as a removed row plus an inserted one, not as a changed row.
            return oldItem.messageId == newItem.messageId
        }

        override fun areContentsTheSame(oldItem: ChatListInfo, newItem: ChatListInfo): Boolean {
            return oldItem == newItem
        }
    }

    inner class ChatsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemChatsBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                val position = bindingAdapterPosition
                // bindingAdapterPosition is -1 while the row is being removed or laid out. The
                // bounds check keeps getItem from throwing on a stale tap.
                if (position >= 0 && position < currentList.size) {
                    onItemClick?.invoke(getItem(bindingAdapterPosition))
                }
            }
            itemView.setOnLongClickListener {
                val position = bindingAdapterPosition
                if (position >= 0 && position < currentList.size) {
                    popupMenus(it, getItem(position))
                }
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                true
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(message: ChatListInfo) {
            binding.chatItemDivider.isVisible = bindingAdapterPosition != itemCount - 1

            binding.isMute.isVisible = message.isMuted

            // This is set on every bind so a recycled holder opens the avatar of the chat it now
            // shows.
            binding.userImage.setOnClickListener {
                userImageFullScreen?.invoke(message.avatarUrl)
            }

            with(binding) {
                userName.text = message.description
                // The first matching branch wins, so a message counted as a sticker is never
                // checked as SMS or image.
                userMessage.text = when {
                    FileUtils.isSticker(message.msg) -> {
                        itemView.resources.getString(R.string.sticker_keyword)
                    }

                    FileUtils.isSms(message.msg) -> {
                        // Only the text after the first "#SMS#" is shown.
                        message.msg.substringAfter("#SMS#")
                    }

                    FileUtils.isImage(message.msg) -> {
                        itemView.resources.getString(R.string.photo_keyword)
                    }

                    FileUtils.isVideo(message.msg) -> {
                        itemView.resources.getString(R.string.video_keyword)
                    }

                    FileUtils.isAudio(message.msg) -> {
                        itemView.resources.getString(R.string.voice_message)
                    }

                    FileUtils.isFile(message.msg) -> {
                        itemView.resources.getString(R.string.file_keyword)
                    }

                    FileUtils.isGeolocation(message.msg) -> {
                        itemView.resources.getString(R.string.geolocation_keyword)
                    }

                    FileUtils.isContact(message.msg) -> {
                        itemView.resources.getString(R.string.contacts_keyword)
                    }

                    // isSms was already handled above, so only messages with "#ANSWER:" reach
                    // here. The text after the last marker is shown, e.g. "a#ANSWER:b#ANSWER:c"
                    // shows "c".
                    FileUtils.isSms(message.msg) || message.msg.contains("#ANSWER:") -> {
                        message.msg.substringAfterLast("#ANSWER:")
                    }

                    else -> {
                        TextUtils.getShortText(message.msg)
                    }
                }
                newMessage.text = message.countStatusUnred.toString()
                newMessage.isVisible = message.countStatusUnred > 0
                date.text = if (message.userId == -1) {
                    itemView.resources.getString(R.string.online_keyword)
                } else {
                    // старше суток — дата, иначе время
                    if ((System.currentTimeMillis() - ((message.dateSent.toLong() * 1000))) / 86400000 > 0
                    ) {
                        formatDate(message.dateSent.toLong() * 1000, "dd MMM")
                    } else {
                        formatDate(message.dateSent.toLong() * 1000, "HH:mm")
                    }
                }

                if (message.userId == -1) {
                    userImage.setImageResource(R.drawable.ic_logo_consultant)
                } else {
                    // The match is case-insensitive. Anything not starting with "https" is treated
                    // as a path on the messenger host.
                    if (message.avatarUrl.startsWith("https", true)) {
                        Glide.with(itemView)
                            .load(message.avatarUrl)
                            .placeholder(R.drawable.progress_bar)
                            .centerCrop()
                            .into(userImage)
                    } else {
                        Glide.with(itemView)
                            .load("https://messenger-host.example/${message.avatarUrl}")
                            .placeholder(R.drawable.progress_bar)
                            .centerCrop()
                            .into(userImage)
                    }
                }
            }

            // This runs after the block above, so it overrides the badge visibility set from the
            // unread count and the divider set from the position. Holders are recycled, so both
            // branches must set padding, background, date colour and status icon. Otherwise
            // support-chat styling would carry over to an ordinary row.
            binding.apply {
                if (message.userId == -1) { //чат поддержки
                    newMessage.isVisible = false
                    messageStatus.isVisible = true
                    messageStatus.setImageResource(R.drawable.ic_will_fix)
                    date.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.n_basic_green
                        )
                    )
                    linearLayout.setBackgroundColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.toolbarBackgroundColor
                        )
                    )
                    // setPadding takes raw pixels, not dp.
                    linearLayout.setPadding(0, 24, 0, 24)

                    chatItemDivider.isVisible = false //скрываем полоску
                } else {
                    chatItemDivider.isVisible = true //отображаем полоску
                    linearLayout.setPadding(0, 8, 0, 8)
                    linearLayout.setBackgroundColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.screenBackgroundColor
                        )
                    )
                    date.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.n_label_color_secondary
                        )
                    )
                    val isMessageForMe = message.recipientId == message.userId
                    val isMyMessage = message.myRecipientId == message.recipientId
                    // With a null login, toString() gives the text "null", and that text is what
                    // gets compared.
                    val lastMessageSentFromThisDevice = message.deliveryEmail == login.toString()

                    when {
                        isMessageForMe && lastMessageSentFromThisDevice -> {
                            newMessage.isGone = true
                            messageStatus.isVisible = true
                            // A non-zero statusRead shows the viewed icon, and zero shows
                            // delivered.
                            messageStatus.setImageResource(if (message.statusRead != 0) R.drawable.ic_viewed else R.drawable.ic_delivered)
                        }

                        !isMessageForMe && !isMyMessage -> {
                            newMessage.isGone = true
                            messageStatus.isVisible = true
                            messageStatus.setImageResource(if (message.statusRead != 0) R.drawable.ic_viewed else R.drawable.ic_delivered)
                        }

                        else -> {
                            // The unread badge appears only while statusRead is 0.
                            newMessage.isVisible = message.statusRead == 0
                            messageStatus.isGone = true
                        }
                    }
                }
            }
        }

        private fun popupMenus(v: View, chatListInfo: ChatListInfo) {
            val popupMenu = PopupMenu(context, v)
            popupMenu.inflate(R.menu.menu_chats_modification)
            // Exactly one of mute and unmute is visible. Both call onItemMute, which receives the
            // chat and its current isMuted.
            if (chatListInfo.isMuted) {
                popupMenu.menu.findItem(R.id.un_mute).isVisible = true
                popupMenu.menu.findItem(R.id.mute).isVisible = false
            } else {
                popupMenu.menu.findItem(R.id.un_mute).isVisible = false
                popupMenu.menu.findItem(R.id.mute).isVisible = true
            }
            popupMenu.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.delete -> {
                        onItemDeleteNew?.invoke(chatListInfo)
                    }

                    R.id.mute, R.id.un_mute -> {
                        onItemMute?.invoke(chatListInfo)
                    }
                }
                return@setOnMenuItemClickListener true
            }
            popupMenu.show()
            // показываем иконки в меню через скрытое поле PopupMenu
            val popup = PopupMenu::class.java.getDeclaredField("mPopup")
            popup.isAccessible = true
            val menu = popup.get(popupMenu)
            menu.javaClass
                .getDeclaredMethod("setForceShowIcon", Boolean::class.java)
                .invoke(menu, true)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatsViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.rv_item_chats, parent, false)
        return ChatsViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChatsViewHolder, position: Int) {
        val message = getItem(position)


        holder.bind(message)
    }
}
