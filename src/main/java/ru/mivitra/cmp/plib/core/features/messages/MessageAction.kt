/*
 * Models message requests as a sealed hierarchy. Each variant implements PlibFunction, and its
 * toPlibEntity turns its Kotlin fields into a new request object from plibwrapper. Chat ids,
 * message indexes and sm ids are widened from Long to BigInteger. The four plain Get variants
 * encode paging direction in the sign of requestedCount, while the Ex and replaced variants page
 * by hindex with an unsigned count. No state is shared, and every call builds a fresh request, so
 * instances can be converted any number of times.
 */
package ru.mivitra.cmp.plib.core.features.messages

import java.math.BigInteger
import kotlin.math.abs

import ru.mivitra.cmp.plib.core.abstractions.PlibFunction
import ru.mivitra.cmp.plib.helpers.asZeroOrOne
import ru.mivitra.cmp.plibwrapper.Chat_GetMsgsDelEx_Req
import ru.mivitra.cmp.plibwrapper.Chat_GetMsgsDel_Req
import ru.mivitra.cmp.plibwrapper.Chat_GetMsgsRepFinalEx_Req
import ru.mivitra.cmp.plibwrapper.Chat_GetMsgsRepFinal_Req
import ru.mivitra.cmp.plibwrapper.Chat_GetMsgsRepReadEx_Req
import ru.mivitra.cmp.plibwrapper.Chat_GetMsgsRepRead_Req
import ru.mivitra.cmp.plibwrapper.Chat_GetMsgsReplace_Req
import ru.mivitra.cmp.plibwrapper.Chat_GetMsgs_Req
import ru.mivitra.cmp.plibwrapper.Chat_ReadAll_Req
import ru.mivitra.cmp.plibwrapper.DelMsg_Req
import ru.mivitra.cmp.plibwrapper.Function
import ru.mivitra.cmp.plibwrapper.ReplaceMsg_Req

import timber.log.Timber

/**
 * Because the class is sealed, every request kind is declared here, so a when over MessageAction
 * can be exhaustive.
 */
sealed class MessageAction {
    /**
     * requestedCount carries both size and direction: its magnitude is the count and its sign
     * picks dir. The default of -10 asks for ten messages in direction 0.
     */
    data class GetMessages(
        val chatId: Long,
        val messageIndex: Long,
        val requestedCount: Int = -10
    ) : PlibFunction {

        override fun toPlibEntity(): Function = Chat_GetMsgs_Req().apply {
            chat_id = BigInteger.valueOf(this@GetMessages.chatId)
            // Widening to Long before abs matters because abs(Int.MIN_VALUE) stays negative in
            // Int, while as a Long it gives 2147483648. For example, -10 gives count 10 and dir 0,
            // 25 gives count 25 and dir 1, and 0 gives count 0 and dir 1.
            count = abs(requestedCount.toLong())
            dir = if (requestedCount < 0) 0 else 1
            msg_index = BigInteger.valueOf(this@GetMessages.messageIndex)
        }
    }

    /**
     * Uses the same sign-encoded count and direction as GetMessages, built into a deleted-messages
     * request.
     */
    data class GetDeletedMessages(
        val chatId: Long,
        val messageIndex: Long,
        val requestedCount: Int = -10
    ) : PlibFunction {

        override fun toPlibEntity(): Function = Chat_GetMsgsDel_Req().apply {
            chat_id = BigInteger.valueOf(this@GetDeletedMessages.chatId)
            count = abs(requestedCount.toLong())
            dir = if (requestedCount < 0) 0 else 1
            msg_index = BigInteger.valueOf(this@GetDeletedMessages.messageIndex)
        }
    }

    /**
     * Uses the same sign-encoded count and direction as GetMessages, built into a final-report
     * request.
     */
    data class GetFinalMessages(
        val chatId: Long,
        val messageIndex: Long,
        val requestedCount: Int = -10
    ) : PlibFunction {
        override fun toPlibEntity(): Function = Chat_GetMsgsRepFinal_Req().apply {
            chat_id = BigInteger.valueOf(this@GetFinalMessages.chatId)
            count = abs(requestedCount.toLong())
            dir = if (requestedCount < 0) 0 else 1
            msg_index = BigInteger.valueOf(this@GetFinalMessages.messageIndex)
        }
    }

    /**
     * Uses the same sign-encoded count and direction as GetMessages, built into a read-report
     * request.
     */
    data class GetReadMessages(
        val chatId: Long,
        val messageIndex: Long,
        val requestedCount: Int = -10
    ) : PlibFunction {

        override fun toPlibEntity(): Function = Chat_GetMsgsRepRead_Req().apply {
            chat_id = BigInteger.valueOf(this@GetReadMessages.chatId)
            count = abs(requestedCount.toLong())
            dir = if (requestedCount < 0) 0 else 1
            msg_index = BigInteger.valueOf(this@GetReadMessages.messageIndex)
        }
    }

    data class DeleteMessage(
        val chatId: Long,
        val messageIndex: Long,
        val smsCenterMessageId: Long,
        val type: Int
    ) : PlibFunction {

        override fun toPlibEntity(): Function = DelMsg_Req().apply {
            // toShort keeps only the low 16 bits, so callers must keep type within Short range or
            // it wraps, for example 65537 becomes 1.
            type = this@DeleteMessage.type.toShort()
            chat_id = BigInteger.valueOf(this@DeleteMessage.chatId)
            msg_index = BigInteger.valueOf(this@DeleteMessage.messageIndex)
            sm_id = BigInteger.valueOf(this@DeleteMessage.smsCenterMessageId)
        }
    }

    data class ReplaceMessage(
        val chatId: Long,
        val messageIndex: Long,
        val smsCenterMessageId: Long,
        val updatedText: String
    ) : PlibFunction {

        /**
         * The message is identified by chat, index and sm id, and updatedText becomes the
         * request's text.
         */
        override fun toPlibEntity(): Function = ReplaceMsg_Req().apply {
            chat_id = BigInteger.valueOf(this@ReplaceMessage.chatId)
            msg_index = BigInteger.valueOf(this@ReplaceMessage.messageIndex)
            sm_id = BigInteger.valueOf(smsCenterMessageId)
            text = updatedText
        }
    }

    data class GetReadMessagesEx(
        val chatId: Long,
        val hindex: Long,
        val count: Int,
        val loadFullMessages: Boolean
    ) : PlibFunction {

        /**
         * Inside also there is no receiver, so bare count and hindex resolve to this data class.
         * count is passed as is, with no sign handling.
         */
        override fun toPlibEntity(): Function = Chat_GetMsgsRepReadEx_Req().also {
            it.chat_id = BigInteger.valueOf(this@GetReadMessagesEx.chatId)
            it.count = count
            it.hindex = BigInteger.valueOf(hindex)
            // The Boolean flag is converted through the asZeroOrOne helper before it is stored in
            // full_msg.
            it.full_msg = this.loadFullMessages.asZeroOrOne
            // The log reads hindex and count back from the native object, so it shows the values
            // after assignment.
            Timber.tag("STATUS_SYNC.PLIB").d("Creating native obj: hindex=${it.hindex}, count=${it.count}")
        }
    }

    data class GetDeletedMessagesEx(
        val chatId: Long,
        val hindex: Long,
        val count: Int
    ) : PlibFunction {

        /**
         * Unlike the read and final Ex variants, this request has no full-message flag.
         */
        override fun toPlibEntity(): Function = Chat_GetMsgsDelEx_Req().also {
            it.chat_id = BigInteger.valueOf(this@GetDeletedMessagesEx.chatId)
            it.count = count
            it.hindex = BigInteger.valueOf(hindex)
        }
    }

    data class GetFinalMessagesEx(
        val chatId: Long,
        val hindex: Long,
        val count: Int,
        val loadFullMessages: Boolean
    ) : PlibFunction {

        override fun toPlibEntity(): Function = Chat_GetMsgsRepFinalEx_Req().also {
            it.chat_id = BigInteger.valueOf(this@GetFinalMessagesEx.chatId)
            it.count = count
            it.hindex = BigInteger.valueOf(hindex)
            it.full_msg = this@GetFinalMessagesEx.loadFullMessages.asZeroOrOne
        }
    }

    data class GetReplacedMessages(
        val chatId: Long,
        val hindex: Long,
        val count: Int
    ) : PlibFunction {

        /**
         * No return type is declared, so it is inferred as Chat_GetMsgsReplace_Req, a narrower
         * type that still satisfies the override.
         */
        override fun toPlibEntity() = Chat_GetMsgsReplace_Req().also {
            it.chat_id = BigInteger.valueOf(this@GetReplacedMessages.chatId)
            it.count = count
            it.hindex = BigInteger.valueOf(hindex)
        }
    }

    data class ReadAll(
        val chatId: Long,
        val messageIndex: Long?
    ) : PlibFunction {
        /**
         * msg_index is assigned only when messageIndex is non-null. Otherwise it keeps whatever
         * default the native request object has.
         */
        override fun toPlibEntity(): Function = Chat_ReadAll_Req().also { chat_readall ->
            chat_readall.chat_id = BigInteger.valueOf(this@ReadAll.chatId)
            messageIndex
                ?.let { messageIndex -> BigInteger.valueOf(messageIndex) }
                ?.let { bigIntegerMessageIndex -> chat_readall.msg_index = bigIntegerMessageIndex }
        }
    }
}
