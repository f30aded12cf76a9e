package ru.mivitra.cmp.plib.core.features.chats

import java.math.BigInteger

import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.core.abstractions.PlibFunction
import ru.mivitra.cmp.plib.core.features.session.SessionModel
import ru.mivitra.cmp.plib.helpers.asZeroOrOne
import ru.mivitra.cmp.plib.helpers.avatarHashToString
import ru.mivitra.cmp.plib.helpers.emojisToAliases
import ru.mivitra.cmp.plib.helpers.logging.firstLog
import ru.mivitra.cmp.plibwrapper.Chat_AddNum_Req
import ru.mivitra.cmp.plibwrapper.Chat_CheckList_Req
import ru.mivitra.cmp.plibwrapper.Chat_CreateGroup_Req
import ru.mivitra.cmp.plibwrapper.Chat_CreatePrivate_Req
import ru.mivitra.cmp.plibwrapper.Chat_DelNum_Req
import ru.mivitra.cmp.plibwrapper.Chat_Delete_Req
import ru.mivitra.cmp.plibwrapper.Chat_GetInfo_Req
import ru.mivitra.cmp.plibwrapper.Chat_GetList_Req
import ru.mivitra.cmp.plibwrapper.Chat_NotRead_Req
import ru.mivitra.cmp.plibwrapper.Chat_SetAvatar_Req
import ru.mivitra.cmp.plibwrapper.Chat_SetName_Req
import ru.mivitra.cmp.plibwrapper.Function
import ru.mivitra.cmp.plibwrapper.StringVector
import ru.mivitra.cmp.plibwrapper.Typing_Req

/**
 * Методы для взаимодействия с чатами
 */
class Chats {

    /**
     * Методы, предоставляемые Torronor чатами
     */
    interface Action {

        /**
         * Запрашивает список всех чатов
         * @param index - номер запрашиваемого чанка
         */
        data class CheckList(val index: Long = 0) : PlibFunction {

            override fun toPlibEntity(): Function = Chat_CheckList_Req().apply {
                // Qualified with this@CheckList because inside apply an unqualified index resolves
                // to the request's own field, not this class's.
                this.index = BigInteger.valueOf(this@CheckList.index)
            }
        }

        /**
         * Запрашивает список чатов
         * @param index - номер запрашиваемого чанка
         */
        data class GetChats(val index: Long = 0) : PlibFunction {

            override fun toPlibEntity(): Function = Chat_GetList_Req().apply {
                // Qualified with this@GetChats so the value comes from this class, not from the
                // request's own index field.
                this.index = BigInteger.valueOf(this@GetChats.index)
            }
        }

        /**
         * Создает приватный чат
         * @param userId - номер оппонента в справочнике Torronor (msisdn)
         */
        data class CreatePrivateChat(val userId: String) : PlibFunction {

            override fun toPlibEntity(): Function {
                // Exact string comparison with the session number. Only a private chat with
                // oneself is refused, and the exception is logged before it is thrown.
                if (userId == SessionModel.userMsisdn)
                    throw TorronorException.BadRequest("Cannot create a private chat with myself").firstLog()
                return Chat_CreatePrivate_Req().apply {
                    number = userId
                }
            }
        }

        /**
         * Создает групповой чат
         * @param chatName - задает имя создаваемого чата
         * @param participants - номера оппонентов; собственный номер пропускается
         * @param description - описание для создаваемого чата
         */
        data class CreateGroupChat(
            val chatName: String,
            val participants: List<String> = emptyList(),
            val description: String?
        ) : PlibFunction {

            override fun toPlibEntity(): Function = Chat_CreateGroup_Req().apply {
                // Participants equal to the session's own number are skipped, using exact string
                // equality.
                val own = SessionModel.userMsisdn
                // The name goes through getEmojisToAliases, just like in SetName, so both paths
                // encode names the same way.
                name = chatName.emojisToAliases
                numbers = StringVector(participants.size.toLong()).apply {
                    participants.forEach { if (it != own) add(it) }
                }
                // Qualified for the same reason: the request also has a description field. A null
                // description is sent as an empty string, not omitted.
                description = this@CreateGroupChat.description?.emojisToAliases ?: ""
                // Checked after filtering, so both an empty list and a list of only the own number
                // are rejected. For example, participants [A, own] sends one number, while [own]
                // throws.
                if (numbers.size() == 0L)
                    throw TorronorException.BadRequest("Cannot create a group chat with myself").firstLog()
            }
        }

        /**
         * Добавляет слушателей к групповому чату
         * @param chatId - указатель на чат
         * @param participants - номера оппонентов
         * @param allowLoadRecentMessages - загружать предыдущие сообщения
         */
        data class AddNumbers(
            val chatId: Long,
            val participants: List<String> = emptyList(),
            val allowLoadRecentMessages: Boolean = false
        ) : PlibFunction {

            override fun toPlibEntity(): Function = Chat_AddNum_Req().apply {
                chat_id = BigInteger.valueOf(this@AddNumbers.chatId)
                numbers = StringVector(participants.size.toLong()).apply {
                    participants.forEach(this::add)
                }
                // An empty participant list throws BadRequest before show_last_messages is set.
                // Unlike CreateGroupChat, the own number is not filtered out here.
                if (numbers.size() == 0L)
                    throw TorronorException.BadRequest("Cannot add myself to a group chat").firstLog()
                show_last_messages = allowLoadRecentMessages
            }
        }

        /**
         * Удаляет слушателей в групповом чате
         * @param chatId - указатель на чат
         * @param participants - номера оппонентов
         */
        data class DeleteNumbers(
            val chatId: Long,
            val participants: List<String> = emptyList()
        ) : PlibFunction {

            override fun toPlibEntity(): Function = Chat_DelNum_Req().apply {
                chat_id = BigInteger.valueOf(this@DeleteNumbers.chatId)
                // An empty participant list is not rejected here and is sent as an empty vector.
                numbers = StringVector(participants.size.toLong()).apply {
                    participants.forEach(this::add)
                }
            }
        }

        /**
         * Удаляет любой чат
         * @param chatId - указатель на удаляемый чат
         */
        data class DeleteChat(val chatId: Long) : PlibFunction {

            override fun toPlibEntity(): Function = Chat_Delete_Req().apply {
                chat_id = BigInteger.valueOf(this@DeleteChat.chatId)
            }
        }

        /**
         * Устанавливает аватар для любого чата
         * @param chatId - указатель на чат
         * @param avatarImageId - идентификатор изображения; при значении не больше 0 аватар сбрасывается
         */
        data class SetAvatar(val chatId: Long, val avatarImageId: Long) : PlibFunction {

            override fun toPlibEntity(): Function = Chat_SetAvatar_Req().apply {
                chat_id = BigInteger.valueOf(this@SetAvatar.chatId)
                // Any id of 0 or below sends a null avatar, which resets it. Only positive ids are
                // converted with getAvatarHashToString.
                avatar =
                    if (avatarImageId > 0) avatarImageId.avatarHashToString
                    else null
            }
        }

        /**
         * Устанавливает имя чата
         * @param chatId - указатель на чат
         * @param chatName - устанавливаемое имя
         */
        data class SetName(val chatId: Long, val chatName: String) : PlibFunction {

            override fun toPlibEntity(): Function = Chat_SetName_Req().apply {
                chat_id = BigInteger.valueOf(this@SetName.chatId)
                name = chatName.emojisToAliases
            }
        }

        /**
         * Запрашивает информацию об указанном чате
         * @param chatId - указатель на чат
         */
        data class GetInfo(val chatId: Long) : PlibFunction {

            override fun toPlibEntity(): Function = Chat_GetInfo_Req().apply {
                chat_id = BigInteger.valueOf(this@GetInfo.chatId)
            }
        }

        /**
         * Запрашивает количество непрочитанных сообщений
         * @param chatId - указатель на чат; при значении не больше 0 чат не указывается
         */
        data class GetUnread(val chatId: Long) : PlibFunction {

            override fun toPlibEntity(): Function = Chat_NotRead_Req().apply {
                // For chatId of 0 or below, chat_id stays unset, so the request names no chat.
                if (chatId > 0) chat_id = BigInteger.valueOf(this@GetUnread.chatId)
            }
        }

        /**
         * Отправляет в Torronor информацию о наборе текста в чате
         * @param chatId - указатель на чат, в котором происходит написание сообщения
         * @param dstMsisdn - номер собеседника
         * @param isPrivateChat - признак, что чат приватный
         * @param isTyping - признак, что в чате что-то набирается
         */
        data class TypingReport(
            private val chatId: Long,
            private val dstMsisdn: String,
            private val isPrivateChat: Boolean,
            private val isTyping: Boolean
        ) : PlibFunction {

            override fun toPlibEntity(): Function = Typing_Req().apply {
                chat_id = BigInteger.valueOf(this@TypingReport.chatId)
                // Both flags are sent as 0 or 1 rather than as booleans.
                chat_private = isPrivateChat.asZeroOrOne
                dnum = dstMsisdn
                type = isTyping.asZeroOrOne
            }
        }
    }
}
