/*
 * Models the chat messages exchanged with the plib backend: enums decoded from backend short
 * codes, received message content and events, and confirmations and outgoing requests that turn
 * into plibwrapper Function entities. Each type implementing PlibFunction builds a Msg_Cnf,
 * Rep_Cnf, Msg_Req or Rep_Req in toPlibEntity by copying its fields and widening Long ids to
 * BigInteger. Enum values go both ways as their ordinals, so the order of enum constants is part
 * of the exchanged format. A Confirm gets its result through withResult before it is converted.
 */
package ru.mivitra.cmp.plib.api.messages

import java.math.BigInteger

import ru.mivitra.cmp.plib.core.abstractions.PlibFunction
import ru.mivitra.cmp.plib.helpers.emojisToAliases
import ru.mivitra.cmp.plibwrapper.Function
import ru.mivitra.cmp.plibwrapper.MsgAddress
import ru.mivitra.cmp.plibwrapper.Msg_Cnf
import ru.mivitra.cmp.plibwrapper.Msg_Req
import ru.mivitra.cmp.plibwrapper.Rep_Cnf
import ru.mivitra.cmp.plibwrapper.Rep_Req

public sealed class ChatMessage {

    public enum class Channel {
        Ip,
        Gsm,
        Bot;

        public companion object {

            /**
             * Keyed by ordinal, so fromBkend(2) gives Bot, and any other value, such as 5 or a
             * negative short, falls back to Ip.
             */
            private val map = entries.associateBy { it.ordinal }

            public fun fromBkend(value: Short): Channel {
                return map[value.toInt()] ?: Ip
            }
        }
    }

    public enum class Status {
        Unknown,
        Sent,
        Delivered,
        NotDelivered,
        Read,
        NotSent,
        ReadLocal;

        public companion object {

            private val map = entries.associateBy { it.ordinal }

            /**
             * Maps 0 to 6 in declaration order, for example 4 to Read; anything outside that range
             * becomes Unknown.
             */
            public fun fromBkend(value: Short): Status {
                return map[value.toInt()] ?: Unknown
            }
        }
    }

    public enum class Existence {
        NotExists,
        Exists,
        Deleted;

        public companion object {

            private val map = entries.associateBy { it.ordinal }

            /**
             * A code outside 0 to 2 is read as NotExists.
             */
            public fun fromBkend(value: Short): Existence {
                return map[value.toInt()] ?: NotExists
            }
        }
    }

    /**
     * Has no fromBkend decoder, unlike the other enums here.
     */
    public enum class Route {
        Sent,
        Received
    }

    public enum class FileType {
        Undefined,
        Binary,
        Image,
        Audio,
        Video;

        public companion object {

            private val map = entries.associateBy { it.ordinal }

            /**
             * An unrecognised code becomes Undefined, which is also the default file type in
             * Content.
             */
            public fun fromBkend(value: Short): FileType {
                return map[value.toInt()] ?: Undefined
            }
        }
    }

    /**
     * Almost every field has a default, but deletedHindex, readHindex and finalHindex do not, so
     * every construction must supply them; existence and route stay null when not given.
     */
    public data class Content(
        val chatId: Long = 0L,
        val chatMessageId: Long = 0L,
        val smsCenterMessageId: Long = 0L,
        val serviceMessageId: Short = 0,
        val submitDate: String = "",
        val deliveryDate: String = "",
        val readDate: String = "",
        val replaceDate: String = "",
        val senderUserId: String = "",
        val recipientUserId: String = "",
        val status: Status = Status.Unknown,
        val channel: Channel = Channel.Ip,
        val text: String = "",
        val quotedMessageRef: MessageRef? = null,
        val forwardedMessageRef: MessageRef? = null,
        val forwardedMessageSenderMsisdn: String? = null,
        val quotedText: String? = null,
        val fileId: Long = 0L,
        val fileType: FileType = FileType.Undefined,
        val botButtons: List<String>? = null,
        val existence: Existence? = null,
        val route: Route? = null,
        val deletedHindex: Long,
        val readHindex: Long,
        val finalHindex: Long,
        val replaceHindex: Long = 0L,
    ) : ChatMessage()

    /**
     * Each event carries the Confirm that answers it; subclasses override confirm and pass the
     * same value to the superclass constructor.
     */
    public sealed class Event(public open val confirm: Confirm) : ChatMessage() {

        public data class IncomingMessage(
            val content: Content,
            override val confirm: Confirm
        ) : Event(confirm)

        public data class UpdatedStatus(
            val chatId: Long = 0L,
            val messageId: Long,
            val status: Status,
            val date: String,
            override val confirm: Confirm
        ) : Event(confirm)
    }

    /**
     * The shared fields are open so that the data subclasses can redeclare them as their own
     * properties; result starts at 0 and ends up in the rsp field of the built entity.
     */
    public sealed class Confirm(
        open val requestId: Long,
        open val chatId: Long,
        open val messageId: Long,
        open val smId: Long,
        open val senderUserId: String,
        open val recipientUserId: String,
        protected var result: Short = 0
    ) : ChatMessage(), PlibFunction {

        /**
         * Mutates this instance and returns it, so the new result is seen by every holder of the
         * reference. Because result is not in a subclass constructor, the generated copy, equals
         * and hashCode ignore it, and copy() resets it to 0.
         */
        internal fun withResult(result: Short): Confirm {
            this.result = result
            return this
        }

        public data class IncomingMessage(
            override val requestId: Long,
            override val chatId: Long,
            override val messageId: Long,
            override val smId: Long,
            override val senderUserId: String,
            override val recipientUserId: String,
        ) : Confirm(requestId, chatId, messageId, smId, senderUserId, recipientUserId),
            PlibFunction {

            /**
             * recipientUserId goes to dnum and senderUserId to snum; requestId is not written into
             * the entity.
             */
            override fun toPlibEntity(): Function {
                return Msg_Cnf().apply {
                    chat_id = BigInteger.valueOf(chatId)
                    msg_index = BigInteger.valueOf(messageId)
                    sm_id = BigInteger.valueOf(smId)
                    dnum = recipientUserId
                    snum = senderUserId
                    rsp = result.toInt()
                }
            }
        }

        public data class UpdatedStatus(
            override val requestId: Long,
            override val chatId: Long,
            override val messageId: Long,
            override val smId: Long,
            override val senderUserId: String,
            override val recipientUserId: String,
            val status: Status,
        ) : Confirm(requestId, chatId, messageId, smId, senderUserId, recipientUserId),
            PlibFunction {

            override fun toPlibEntity(): Function {
                return Rep_Cnf().apply {
                    // Sends the status as its ordinal, so Delivered becomes 2 and ReadLocal 6.
                    this.status = this@UpdatedStatus.status.ordinal.toShort()
                    chat_id = BigInteger.valueOf(chatId)
                    msg_index = BigInteger.valueOf(messageId)
                    sm_id = BigInteger.valueOf(smId)
                    dnum = recipientUserId
                    snum = senderUserId
                    rsp = result.toInt()
                }
            }
        }
    }

    /**
     * retry is the only mutable field and becomes the repeat flag of the request.
     */
    public data class Outgoing(
        val chatId: Long,
        val privateChat: Boolean,
        val senderUserId: String,
        val recipientUserId: String,
        val channel: Channel = Channel.Ip,
        val text: String? = null,
        val fileId: Long? = null,
        val fileType: FileType? = null,
        val quotedMessageRef: MessageRef? = null,
        val quotedText: String? = null,
        val forwardedMessageRef: MessageRef? = null,
        val forwardedMessageSenderMsisdn: String? = null,
        internal var retry: Boolean = false
    ) : ChatMessage(), PlibFunction {

        override fun toPlibEntity(): Function {
            return Msg_Req().apply {
                repeat = retry
                // The forward link and sender number are filled only when a forwarded reference
                // exists; otherwise forward is left as Msg_Req created it.
                if (forwardedMessageRef != null) {
                    forward.link.apply {
                        flag = true
                        chat_id = BigInteger.valueOf(forwardedMessageRef.chatId)
                        msg_index = BigInteger.valueOf(forwardedMessageRef.messageId)
                        sm_id = BigInteger.valueOf(forwardedMessageRef.smscMessageId)
                    }
                    forward.snum = forwardedMessageSenderMsisdn
                }
                chat_id = BigInteger.valueOf(chatId)
                // The flag is sent as a short: true becomes 1 and false 0.
                chat_private = (if (privateChat) 1 else 0).toShort()
                this.channel = this@Outgoing.channel.ordinal.toShort()
                snum = senderUserId
                // A blank recipient leaves dnum unset instead of sending an empty number.
                if (recipientUserId.isNotBlank()) dnum = recipientUserId
                // The quote link is replaced with a new MsgAddress flagged false, so an unquoted
                // message explicitly carries flag false; the block below then fills it in place
                // when a quote exists.
                quote.link = MsgAddress().apply { flag = false }
                if (quotedMessageRef != null) {
                    quote.link.apply {
                        flag = true
                        chat_id = BigInteger.valueOf(quotedMessageRef.chatId)
                        msg_index = BigInteger.valueOf(quotedMessageRef.messageId)
                        sm_id = BigInteger.valueOf(quotedMessageRef.smscMessageId)
                    }
                }
                // Quoted text that is null, empty or whitespace only is not sent.
                if (!quotedText.isNullOrBlank()) {
                    quote.part_text = quotedText
                }
                if (fileId != null) {
                    // The file id is written into file_hash unchanged.
                    file_hash = fileId
                }
                if (fileType != null) {
                    file_type = fileType.ordinal.toShort()
                }
                // The qualified this is needed because Msg_Req has its own text; the outgoing text
                // is passed through emojisToAliases first, and null text leaves the field
                // untouched.
                if (this@Outgoing.text != null) {
                    this.text = this@Outgoing.text.emojisToAliases
                }
            }
        }
    }

    /**
     * Holds the outcome of a send, including the HTTP result code; it has no conversion to a
     * backend entity.
     */
    public data class Sent(
        val messageId: Long,
        val smId: Long,
        val submitDate: String,
        val httpResultCode: Int,
    ) : ChatMessage()

    public data class StatusReport(
        val chatId: Long,
        val privateChat: Boolean,
        val messageId: Long,
        val smId: Long,
        val senderUserId: String,
        val recipientUserId: String,
        val status: Status,
    ) : ChatMessage(), PlibFunction {

        override fun toPlibEntity(): Function {
            return Rep_Req().apply {
                // Like the confirmations, the status is sent as its ordinal.
                this.status = this@StatusReport.status.ordinal.toShort()
                chat_id = BigInteger.valueOf(this@StatusReport.chatId)
                chat_private = (if (this@StatusReport.privateChat) 1 else 0).toShort()
                msg_index = BigInteger.valueOf(this@StatusReport.messageId)
                sm_id = BigInteger.valueOf(this@StatusReport.smId)
                // Unlike the confirmations above, dnum takes senderUserId and snum takes
                // recipientUserId.
                dnum = senderUserId
                snum = recipientUserId
            }
        }
    }
}
