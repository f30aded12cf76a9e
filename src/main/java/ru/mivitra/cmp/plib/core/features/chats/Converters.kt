/*
 * Turns wrapper-layer chat records into the public API chat model, as a List or as an Rx stream.
 * Each record is sorted in a fixed order: deleted, then private, then group; any other record
 * throws. Private and group records that fail a membership check become Inconsistent placeholders
 * carrying only id and history index. Callers can drop deleted or inconsistent results. The file
 * ends with a pair of reversible colon-escaping helpers for strings.
 */
package ru.mivitra.cmp.plib.core.features.chats

import io.reactivex.Observable
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.core.features.messages.toChatMessageContent
import ru.mivitra.cmp.plib.helpers.avatarHashToLong
import ru.mivitra.cmp.plib.helpers.zeroOrOneToBoolean
import ru.mivitra.cmp.plib.helpers.logging.firstLog
import ru.mivitra.cmp.plibwrapper.Chat
import ru.mivitra.cmp.plibwrapper.ChatVector
import ru.mivitra.cmp.plibwrapper.NumberVector
import timber.log.Timber

/**
 * Wraps the native vector so Kotlin collection operators work on it. Each iterator() call starts a
 * new cursor at 0. The element count is read once, when that iterator is created, and bounds every
 * later hasNext().
 */
internal fun ChatVector.asIterable() = object : Iterable<Chat> {
    override fun iterator(): Iterator<Chat> {
        val size = this@asIterable.size().toInt()
        return object : Iterator<Chat> {
            var i = 0

            override fun hasNext() = i < size

            override fun next(): Chat = this@asIterable.get(i++)
        }
    }
}

/**
 * The del flag and a state value of 2 both count as deleted. Callers test this before any other
 * kind, so deleted records never reach the private or group checks.
 */
internal fun Chat.isDeletedChat() = this.del || this.getState().toInt() == 2
/**
 * The chat_private flag picks the kind: 1 means private here, 0 means group on the next line. Any
 * other value matches neither, so toApiChat throws.
 */
internal fun Chat.isPrivateChat() = this.getChat_private().toInt() == 1 && !this.isDeletedChat()
internal fun Chat.isGroupChat() = this.getChat_private().toInt() == 0 && !this.isDeletedChat()

internal fun ChatVector.toApiList(
    accUid: String,
    skipDeleted: Boolean,
    skipInconsistent: Boolean
): Iterable<ru.mivitra.cmp.plib.api.chats.Chat> {
    // Deleted records are dropped before conversion, so they are never converted at all.
    // Inconsistent ones can only be spotted after conversion, so that filter comes second. The
    // result is built eagerly, and an exception from toApiChat aborts the whole call.
    return this.asIterable()
        .filterNot { skipDeleted && it.isDeletedChat() }
        .map { it.toApiChat(accUid) }
        .filterNot { skipInconsistent && it is ru.mivitra.cmp.plib.api.chats.Chat.Inconsistent }
}

internal fun ChatVector.toObservable(
    accUid: String,
    skipDeleted: Boolean,
    skipInconsistent: Boolean
): Observable<ru.mivitra.cmp.plib.api.chats.Chat> {
    // Unlike toApiList, everything is converted first and deleted chats are filtered by result
    // type. The debug log therefore records chats that are later skipped. An exception thrown in
    // map ends the stream with onError. An empty vector gives a stream that only completes.
    return Observable.range(0, this.size().toInt())
        .map { this[it] }
        .map { it.toApiChat(accUid) }
        .doOnNext { Timber.tag("PLIB/CHAT").d(it.toString()) }
        .filter { !skipDeleted || it !is ru.mivitra.cmp.plib.api.chats.Chat.Deleted }
        .filter { !skipInconsistent || it !is ru.mivitra.cmp.plib.api.chats.Chat.Inconsistent }
}

/**
 * The branch order decides the outcome, because isPrivateChat and isGroupChat both assume the
 * record is not deleted.
 */
internal fun Chat.toApiChat(accUid: String): ru.mivitra.cmp.plib.api.chats.Chat {
    return when {
        this.isDeletedChat() -> this.toDeletedChat()
        this.isPrivateChat() -> this.toApiPrivateChat(accUid)
        this.isGroupChat() -> this.toApiGroupChat(accUid)
        else -> throw firstLog(TorronorException.IllegalStateOrData("Bad chat object received ${this.getChat_id()}"))
    }
}

/**
 * A deleted chat keeps only its id and history index; all counters and members are dropped.
 */
internal fun Chat.toDeletedChat(): ru.mivitra.cmp.plib.api.chats.Chat = ru.mivitra.cmp.plib.api.chats.Chat.Deleted(
    id = this.getChat_id().toLong(),
    historyIndex = this.getHindex().toLong()
)

internal fun Chat.toApiPrivateChat(accUid: String): ru.mivitra.cmp.plib.api.chats.Chat {
    // A private chat is consistent only with exactly two members, one of them being the account
    return if (this.getNums().size() == 2L &&
        (this.getNums()[0].num == accUid || this.getNums()[1].num == accUid)
    ) {
        ru.mivitra.cmp.plib.api.chats.Chat.Private(
            id = this.getChat_id().toLong(),
            historyIndex = this.getHindex().toLong(),
            lastMessage = this.getMsgs().let { if (it.isEmpty()) null else it.get(0).toChatMessageContent(this.getChat_id()) },
            msgLastIndex = this.getMsg_index_last().toLong(),
            msgStartIndex = this.getStart_msg_index().toLong(),
            unreadCounter = this.getNot_viewed(),
            deletedCounter = this.getMsgs_del().toLong(),
            readCounter = this.getMsgs_rep_read().toLong(),
            finalCounter = this.getMsgs_rep_final().toLong(),
            state = ru.mivitra.cmp.plib.api.chats.Chat.State.fromBkend(this.getState()),
            deletedHindex = this.getDel_index().toLong(),
            readHindex = this.getRep_read_index().toLong(),
            finalHindex = this.getRep_final_index().toLong(),
            replaceHindex = this.getMsg_replace_index().toLong(),
            totalMsgCounter = this.getMsgs_count().toLong(),
            originalId = this.getChat_orig_id().toLong(),
            mute = this.getMute().zeroOrOneToBoolean,
            partnerMsisdn = if (this.getNums()[1].num == accUid) this.getNums()[0].num else this.getNums()[1].num
        )
    } else {
        Timber.tag("PLIB/CHAT").e("Inconsistent private chat object (id=${this.getChat_id()}) received.")
        ru.mivitra.cmp.plib.api.chats.Chat.Inconsistent(
            id = this.getChat_id().toLong(),
            historyIndex = this.getHindex().toLong()
        )
    }
}

internal fun Chat.toApiGroupChat(accUid: String): ru.mivitra.cmp.plib.api.chats.Chat {
    // users excludes the account itself. The flag records whether the account was found among the
    // non-deleted members.
    val (users, isAccountInList) = getNums().toListUsers(skipNumber = accUid)
    val admins = getNums().toAdminsUsers()
    val chatLeft = this.getState().toInt() == 1
    // The chat is consistent when exactly one of these holds: the account is listed, or the state
    // is 1. Listed and not left gives Group. Listed but left gives Inconsistent, and so does
    // absent but not left.
    return if (isAccountInList xor chatLeft) {
        ru.mivitra.cmp.plib.api.chats.Chat.Group(
            id = this.getChat_id().toLong(),
            historyIndex = this.getHindex().toLong(),
            lastMessage = this.getMsgs().let { if (it.isEmpty()) null else this.getMsgs()[0].toChatMessageContent(this.getChat_id()) },
            msgLastIndex = this.getMsg_index_last().toLong(),
            msgStartIndex = this.getStart_msg_index().toLong(),
            unreadCounter = this.getNot_viewed(),
            deletedCounter = this.getMsgs_del().toLong(),
            readCounter = this.getMsgs_rep_read().toLong(),
            finalCounter = this.getMsgs_rep_final().toLong(),
            state = ru.mivitra.cmp.plib.api.chats.Chat.State.fromBkend(this.getState()),
            deletedHindex = this.getDel_index().toLong(),
            readHindex = this.getRep_read_index().toLong(),
            finalHindex = this.getRep_final_index().toLong(),
            replaceHindex = this.getMsg_replace_index().toLong(),
            totalMsgCounter = this.getMsgs_count().toLong(),
            originalId = this.getChat_orig_id().toLong(),
            mute = this.getMute().zeroOrOneToBoolean,
            description = this.getDescription(),
            ownerMsisdn = this.getOwner(),
            chatAvatarId = this.getAvatar()?.avatarHashToLong ?: 0,
            name = this.getName() ?: "",
            participantsMsisdn = users,
            adminsMsisdn = admins,
            isLeft = chatLeft,
        )
    } else {
        Timber.tag("PLIB/CHAT")
            .w("Group chat with id ${this.getChat_id()} is in illegal state: isAccountInList==$isAccountInList and chatLeft==$chatLeft")
        ru.mivitra.cmp.plib.api.chats.Chat.Inconsistent(
            id = this.getChat_id().toLong(),
            historyIndex = this.getHindex().toLong(),
        )
    }
}

/**
 * Deleted entries are ignored, even when they match skipNumber. The Boolean is true only if a
 * non-deleted entry equals skipNumber; that entry is left out of the list.
 */
internal fun NumberVector.toListUsers(skipNumber: String? = null): Pair<List<String>, Boolean> {
    var encounter = false
    val list = mutableListOf<String>()
    for (i in 0 until this.size().toInt()) {
        val element = this[i]
        if (!element.del) {
            if (skipNumber == element.num) {
                encounter = true
            } else {
                list.add(element.num)
            }
        }
    }
    return list to encounter
}

/**
 * Unlike toListUsers, nothing is skipped here, so the account's own number appears if it is a
 * non-deleted admin.
 */
internal fun NumberVector.toAdminsUsers(): List<String> {
    val list = mutableListOf<String>()
    for (i in 0 until this.size().toInt()) {
        val element = this[i]
        if (!element.del && element.admin) {
            list.add(element.num)
        }
    }
    return list
}

internal fun String.escapeForbiddenChars(): String {
    // Every colon becomes "<:>". unescapeForbiddenChars reverses this.
    return this.replace(":", "<:>")
}

internal fun String.unescapeForbiddenChars(): String {
    return this.replace("<:>", ":")
}
