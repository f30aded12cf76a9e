package ru.mivitra.rbgroupchat.model

import ru.mivitra.components.coredata.dao.LastMessageDTO
import ru.mivitra.components.coredata.entity.ChatType
import ru.mivitra.torronor.shared.android.bot.config.BotType

/**
 * [summary] Описание сущности ChatInfo
 *
 * @param chatId Уникальный идентификатор чата
 * @param chatTitle Имя чата
 * @param chatDescription Описание чата
 * @param ownerMsisdn Контакт владельца чата
 * @param administratorsMsisdn Контакты администраторов чата
 * @param administratorsCount Количество администраторов чата
 * @param historyIndex до данного индекса (включительно) на руках есть история сообщений чата
 * @param readHindex все сообщения с индексом <= данного считаются прочитанными
 * @param finalHindex последний HistoryIndex сообщения в чате
 * @param replaceHindex до данного индекса на руках есть история сообщений чата под глобальными msg_id
 * @param msgLastIndex индекс последнего сообщения (или удаления) в чате
 * @param msgStartIndex локальный msg_id первого сообщения в чате
 * @param lastMessage последнее сообщение в данном чате
 * @param isLeaved флаг, что покинул чат
 * @param isDeleted флаг, что чат удален пользователем
 * @param isEmpty флаг, что у чата нет последних сообщений ("пустые комнаты" для Групп)
 * @param isVisible флаг, означающий нужно ли показать чат.
 * @param participantsMsisdn Контакты участников чата
 * @param participantsCount Количество участников чата
 * @param isChatBot Флаг, что является чат ботом
 * @param chatBotType Тип бота
 * @param chatBotInfo - информация о боте
 * @param createdLocally - флаг, что чат создан локально
 * @param creationDate - (local only) время когда чат был создан локально
 * @param lastQuotedMessageId - (local only) последнее сообщение, на которое был реплай
 * @param lastTypingText - (local only) текст набора сообщения
 */
data class ChatInfoDto(
        val chatId: Long,
        val chatType: ChatType,
        val chatTitle: String,
        val chatDescription: String? = null,
        val ownerMsisdn: String? = null,
        val administratorsMsisdn: List<String>? = null,
        val administratorsCount: Int = 0,
        val historyIndex: Long = 0,
        val readHindex: Long = 0,
        val deletedHindex: Long = 0,
        val finalHindex: Long = 0,
        val replaceHindex: Long = 0,
        val msgLastIndex: Long = 0,
        val msgStartIndex: Long = 0,
        val lastMessage: LastMessageDTO? = null,
        val lastCompletelyVisibleLocalId: Long? = null,
        val unreadMessagesCount: Long = 0,
        val isLeaved: Boolean = false,
        val isDeleted: Boolean = false,
        val participantsMsisdn: List<String>? = null,
        val participantsCount: Int = 0,
        val avatarUri: String? = null,
        val backendAvatarId: Long? = null,
        val isChatBot: Boolean? = false,
        val chatBotType: BotType? = null,
        val chatBotInfo: String? = null,
        val createdLocally: Boolean = false,
        val creationDate: Long = 0L,
        val lastTypingText: String? = null,
        val lastQuotedMessageId: Long? = null
) {
    /**
     * True when there is no last message, or when its isIncoming() yields null. It is computed
     * once per instance, so copy() with a new lastMessage gets a fresh value.
     */
    val isEmpty = lastMessage?.isIncoming == null

    // Visibility is always derived from the chat state; the assigned value is ignored
    var isVisible = true
        get() = getChatVisibility()
        set(value) {
            field = getChatVisibility()
        }

    private fun getChatVisibility(): Boolean {
        // A bot chat is always shown, even when deleted or empty, and a null isChatBot counts as
        // not a bot. Any other chat is shown only when it is not deleted and either has a last
        // message or was created locally. For example, an empty chat created locally is shown, but
        // the same chat is hidden once isDeleted is set.
        return (!isDeleted && (!isEmpty || createdLocally)) || (isChatBot == true)
    }
}
