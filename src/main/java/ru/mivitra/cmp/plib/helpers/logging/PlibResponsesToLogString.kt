/*
 * Builds readable, multi-line text for logging plib wrapper events and responses. Object.toLog
 * picks the typed extension that matches the object's runtime type, and falls back to the class
 * name when no type matches. Each typed extension puts the object's fields into a raw string and
 * cleans it with trimMargin. The avatar, chat-avatar and message-file transfer responses place the
 * text of their FS_GetFile_Rsp or FS_PutFile_Rsp rendering under their own header. Chat results
 * print the numeric rsp next to a decoded form, and the functions keep no state between calls.
 */
package ru.mivitra.cmp.plib.helpers.logging

import java.util.concurrent.TimeUnit

import ru.mivitra.cmp.plib.core.features.contacts.toDto
import ru.mivitra.cmp.plib.core.features.contacts.toList
import ru.mivitra.cmp.plib.helpers.getPlibRspToEnumChatResult
import ru.mivitra.cmp.plibwrapper.CS_GetMe_Rsp
import ru.mivitra.cmp.plibwrapper.CS_GetProfiles_Rsp
import ru.mivitra.cmp.plibwrapper.CS_PutContacts_Rsp
import ru.mivitra.cmp.plibwrapper.Cancel_Rsp
import ru.mivitra.cmp.plibwrapper.Chat_AddNum_Rsp
import ru.mivitra.cmp.plibwrapper.Chat_CheckList_Rsp
import ru.mivitra.cmp.plibwrapper.Chat_CreateGroup_Rsp
import ru.mivitra.cmp.plibwrapper.Chat_CreatePrivate_Rsp
import ru.mivitra.cmp.plibwrapper.Chat_DelNum_Rsp
import ru.mivitra.cmp.plibwrapper.Chat_Delete_Rsp
import ru.mivitra.cmp.plibwrapper.Chat_GetInfo_Rsp
import ru.mivitra.cmp.plibwrapper.Chat_GetList_Rsp
import ru.mivitra.cmp.plibwrapper.Chat_NotRead_Rsp
import ru.mivitra.cmp.plibwrapper.Chat_SetAvatar_Rsp
import ru.mivitra.cmp.plibwrapper.Chat_SetName_Rsp
import ru.mivitra.cmp.plibwrapper.ContactStatus_Ind
import ru.mivitra.cmp.plibwrapper.Dial_Ind
import ru.mivitra.cmp.plibwrapper.FS_GetAvatar_Rsp
import ru.mivitra.cmp.plibwrapper.FS_GetChatAvatar_Rsp
import ru.mivitra.cmp.plibwrapper.FS_GetFile_Rsp
import ru.mivitra.cmp.plibwrapper.FS_GetMsgFile_Rsp
import ru.mivitra.cmp.plibwrapper.FS_PutAvatar_Rsp
import ru.mivitra.cmp.plibwrapper.FS_PutChatAvatar_Rsp
import ru.mivitra.cmp.plibwrapper.FS_PutFile_Rsp
import ru.mivitra.cmp.plibwrapper.FS_PutMsgFile_Rsp
import ru.mivitra.cmp.plibwrapper.Msg_Ind
import ru.mivitra.cmp.plibwrapper.Object
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Chats_Reslt
import ru.mivitra.cmp.plibwrapper.Rep_Ind
import ru.mivitra.cmp.plibwrapper.Typing_Ind
import ru.mivitra.shared.lib.time.utils.TimeUtils

/**
 * Branches are tested top to bottom, and the smart cast in each makes this.toLog() bind to the
 * matching typed extension rather than back to this function. A type without a branch here gets
 * only "Object: " plus its simple class name, because trimIndent drops the trailing
 * whitespace-only line.
 */
fun Object.toLog(): String =
    when (this) {
        is Msg_Ind -> this.toLog()
        is Rep_Ind -> this.toLog()
        is Dial_Ind -> this.toLog()
        is Cancel_Rsp -> this.toLog()
        is Typing_Ind -> this.toLog()
        is CS_GetMe_Rsp -> this.toLog()
        is CS_GetProfiles_Rsp -> this.toLog()
        is CS_PutContacts_Rsp -> this.toLog()
        is Chat_CheckList_Rsp -> this.toLog()
        is Chat_GetList_Rsp -> this.toLog()
        is Chat_GetInfo_Rsp -> this.toLog()
        is Chat_CreatePrivate_Rsp -> this.toLog()
        is Chat_CreateGroup_Rsp -> this.toLog()
        is Chat_Delete_Rsp -> this.toLog()
        is Chat_SetName_Rsp -> this.toLog()
        is Chat_SetAvatar_Rsp -> this.toLog()
        is Chat_AddNum_Rsp -> this.toLog()
        is Chat_DelNum_Rsp -> this.toLog()
        is Chat_NotRead_Rsp -> this.toLog()
        is FS_PutAvatar_Rsp -> this.toLog()
        is FS_PutChatAvatar_Rsp -> this.toLog()
        is FS_PutMsgFile_Rsp -> this.toLog()
        is FS_GetAvatar_Rsp -> this.toLog()
        is FS_GetChatAvatar_Rsp -> this.toLog()
        is FS_GetMsgFile_Rsp -> this.toLog()
        else -> """Object: ${javaClass.simpleName}
        """.trimIndent()
    }

fun ContactStatus_Ind.toLog(): String {
    // Missing or unparsable time is logged as 0 ms
    val timeMillis = if (status_data_time == null) 0L else TimeUtils.parse(status_data_time, "yyyy-MM-dd HH:mm:ss Z", TimeUnit.MILLISECONDS)
    // The ERROR suffix appears only when timeMillis is 0 and status is also 0. For example, a null
    // status_data_time with status 0 gives "ContactStatus_Ind - ERROR: ...", while the same time
    // with status 1 gets just ":".
    return """ContactStatus_Ind${if (timeMillis == 0L && status == 0.toShort()) " - ERROR: offline but time is 0 or cannot be converted!" else ":"} num=$num,status_data_time="$status_data_time" / $timeMillis ms,status=$status""".trimIndent().trimMargin()
}

/**
 * Each line that starts with '|' loses its indent and the bar under trimMargin. The closing quotes
 * sit on their own blank line, which is dropped, so the text ends without a newline. The other
 * Chat_* renderings follow this layout with different headers and extra fields.
 */
fun Chat_SetName_Rsp.toLog(): String =
    """Chat_SetName_Rsp:
        |rsp = $rsp, ${getPlibRspToEnumChatResult(rsp)}
        |chat_id=$chat_id
        |hindex=$hindex
    """.trimMargin()

fun Chat_SetAvatar_Rsp.toLog(): String =
    """Chat_SetAvatar_Rsp:
        |rsp = $rsp, ${getPlibRspToEnumChatResult(rsp)}
        |chat_id=$chat_id
        |hindex=$hindex
    """.trimMargin()

fun Chat_CreatePrivate_Rsp.toLog(): String =
    """Chat_CreatePrivate_Rsp:
        |rsp = $rsp, ${getPlibRspToEnumChatResult(rsp)}
        |chat_id=$chat_id
        |hindex=$hindex
        |numbers=${numbers.toLog()}
        |start_msg_ibdex=$start_msg_index
    """.trimMargin()

fun Chat_CreateGroup_Rsp.toLog(): String =
    """Chat_CreateGroup_Rsp:
        |rsp = $rsp, ${getPlibRspToEnumChatResult(rsp)}
        |chat_id=$chat_id
        |hindex=$hindex
        |numbers=${numbers.toLog()}
    """.trimMargin()

fun Chat_Delete_Rsp.toLog(): String =
    """Chat_Delete_Rsp:
        |rsp = $rsp, ${getPlibRspToEnumChatResult(rsp)}
        |chat_id=$chat_id
        |hindex=$hindex
    """.trimMargin()

fun Chat_AddNum_Rsp.toLog(): String =
    """Chat_AddNum_Rsp:
        |rsp = $rsp, ${getPlibRspToEnumChatResult(rsp)}
        |chat_id=$chat_id
        |hindex=$hindex
    """.trimMargin()

fun Chat_DelNum_Rsp.toLog(): String =
    """Chat_DelNum_Rsp:
        |rsp = $rsp, ${getPlibRspToEnumChatResult(rsp)}
        |chat_id=$chat_id
        |hindex=$hindex
    """.trimMargin()

/**
 * Here the closing quotes follow a bare '|', so that line survives as an empty line and the result
 * ends with a newline, unlike the Chat_* renderings above.
 */
fun CS_GetMe_Rsp.toLog(): String =
    """CS_GetMe_Rsp:
        |rsp = $rsp
        |name = ${contact.name}
        |avatar = ${contact.avatar}
        |organization = ${contact.organization.toDto()}
        |email = ${contact.email.toList()}
        |phones = ${contact.phones.toList()}
        |""".trimMargin()

fun Chat_GetInfo_Rsp.toLog(): String =
    """Chat_GetInfo_Rsp:
        |rsp = $rsp, ${getPlibRspToEnumChatResult(rsp)}
        |chat_id = $chat_id
        |chats.size() = ${chats.size()}
        |chats = ${chats.toLog()}
        |""".trimMargin()

/**
 * Only bin.size is logged, never the bytes of bin, so the content of a file chunk never reaches
 * the log; len is widened with toInt() before printing.
 */
fun FS_GetFile_Rsp.toLog(): String =
    """FS_GetFile_Rsp:
        |rsp = $rsp
        |full_size = $full_size
        |bin.size = ${bin.size}
        |offset = $offset
        |len = ${len.toInt()}
        |file_ext = "$file_ext"
        |""".trimMargin()

/**
 * The cast makes the inner call resolve to FS_GetFile_Rsp.toLog, because Kotlin chooses extensions
 * by static type; calling toLog() on this directly would pick this same function and recurse
 * without end. The nested text has no leading '|' on its later lines, so the outer trimMargin
 * leaves them unchanged, and the result ends in an empty line.
 */
fun FS_GetAvatar_Rsp.toLog(): String =
    """FS_GetAvatar_Rsp:
        |${(this as FS_GetFile_Rsp).toLog()}
        |""".trimMargin()

/**
 * This uses the same static-type cast as FS_GetAvatar_Rsp, with chat_id printed before the whole
 * base rendering.
 */
fun FS_GetChatAvatar_Rsp.toLog(): String =
    """FS_GetChatAvatar_Rsp:
        |chat_id = $chat_id
        |${(this as FS_GetFile_Rsp).toLog()}
        |""".trimMargin()

fun FS_GetMsgFile_Rsp.toLog(): String =
    """FS_GetMsgFile_Rsp:
        |sm_id = $sm_id
        |${(this as FS_GetFile_Rsp).toLog()}
        |""".trimMargin()

fun FS_PutFile_Rsp.toLog(): String =
    """FS_PutFile_Rsp
        |rsp = $rsp
        |full_size = $post_size
        |offset = $offset
        |file_ext = $file_ext
        |""".trimMargin()

/**
 * This casts to FS_PutFile_Rsp for the same reason the get-side wrappers cast to FS_GetFile_Rsp:
 * without the cast, the call would bind back to this function.
 */
fun FS_PutAvatar_Rsp.toLog(): String =
    """FS_PutAvatar_Rsp:
        |${(this as FS_PutFile_Rsp).toLog()}
        |""".trimMargin()

fun FS_PutChatAvatar_Rsp.toLog(): String =
    """FS_PutChatAvatar_Rsp:
        |chat_id = $chat_id
        |${(this as FS_PutFile_Rsp).toLog()}
        |""".trimMargin()

fun FS_PutMsgFile_Rsp.toLog(): String =
    """FS_PutMsgFile_Rsp:
        |sm_id = $sm_id
        |${(this as FS_PutFile_Rsp).toLog()}
        |""".trimMargin()

fun Chat_CheckList_Rsp.toLog(): String =
    """Chat_CheckList_Rsp:
        |rsp = $rsp (${if (rsp < 0 || rsp >= TorronorAPI_Chats_Reslt.Max.ordinal) '-' else TorronorAPI_Chats_Reslt.swigToEnum(rsp)})
    """.trimMargin()

fun Chat_GetList_Rsp.toLog(): String =
    """Chat_GetList_Rsp:
        |rsp = $rsp (${if (rsp < 0 || rsp >= TorronorAPI_Chats_Reslt.Max.ordinal) '-' else TorronorAPI_Chats_Reslt.swigToEnum(rsp)})
        |chats.size = ${chats.size()}
        |chats = ${chats.toLog()}
    """.trimMargin()

fun Chat_NotRead_Rsp.toLog(): String =
    """Chat_NotRead_Rsp:
        |rsp = $rsp, ${getPlibRspToEnumChatResult(rsp)}
        |chat_id = $chat_id
        |not_read = $not_read
        |""".trimMargin()

/**
 * Функция возвращает строковое представление сырого объекта Rep_Ind
 * от плибы используемое для записи event-а с этим типом в лог.
 */
fun Rep_Ind.toLog(): String {
    return """Plib native Rep_Ind:
        |snum=$snum
        |dnum=$dnum
        |msg_index=$msg_index
        |chat_id=$chat_id
        |sm_id=$sm_id
        |date_time=$date_time
        |status=${status.toInt()}
        |""".trimMargin()
}

/**
 * Функция возвращает строковое представление сырого объекта Msg_Ind
 * от плибы используемое для записи event-а с этим типом в лог.
 */
fun Msg_Ind.toLog(): String {
    // file_hash is printed twice, once raw and once through toHex(), and text is followed by a
    // literal "(?)". The short numeric fields are widened with toInt() so they print as plain
    // numbers.
    return """Plib native Msg_Ind:
        |msg_index=$msg_index
        |sm_id=$sm_id
        |chat_id=$chat_id
        |chat_private=${chat_private.toInt()}
        |channel=${channel.toInt()}
        |submit_date_time=$submit_date_time
        |snum=$snum
        |dnum=$dnum
        |file_hash=$file_hash (${file_hash.toHex()})
        |file_type=${file_type.toInt()}
        |text=$text (?)
        |buttons=$buttons
        |""".trimMargin()
}

/**
 * Функция возвращает строковое представление сырого объекта Typing_Ind
 * от плибы используемое для записи event-а с этим типом в лог.
 */
fun Typing_Ind.toLog(): String {
    // Unlike the other renderings, this is one line joined from two literals with no trimming, so
    // it carries no header line and no newline.
    return "INCOMING EVENT (Typing_Ind) in chatsObserveTyping. " + "(type = ${type.toInt()}, chat_id = $chat_id, snum = $snum)";
}

/**
 * Функция возвращает строковое представление сырого объекта CS_GetProfiles_Rsp
 * от плибы используемое для записи event-а с этим типом в лог.
 */
fun CS_GetProfiles_Rsp.toLog(): String {
    // Only the number of contacts is logged here, whereas CS_PutContacts_Rsp below also appends
    // the rendered contacts list.
    return """Plib native CS_GetProfiles_Rsp:
        |rsp=$rsp
        |last=$last
        |contacts.size()=${contacts.size()}
        |""".trimMargin()
}

/**
 * Функция возвращает строковое представление сырого объекта CS_PutContacts_Rsp
 * от плибы используемое для записи event-а с этим типом в лог.
 */
fun CS_PutContacts_Rsp.toLog(): String {
    return """Plib native CS_PutContacts_Rsp:
        |rsp=$rsp
        |contacts.size()=${contacts.size()}
        |${contacts.toLog()}
        |""".trimMargin()

}

/**
 * Функция возвращает строковое представление сырого объекта Dial_Ind.
 */
fun Dial_Ind.toLog(): String {
    // The closing quotes sit at column 0 on their own line, and trimMargin drops that blank last
    // line, so this text, like Cancel_Rsp's, has no trailing newline.
    return """Dial_Ind:
        |call_id=$call_id
        |snum=$snum
        |dnum=$dnum
        |voice_server=$voice_server
""".trimMargin()
}

/**
 * Функция возвращает строковое представление сырого объекта Cancel_Rsp.
 */
fun Cancel_Rsp.toLog(): String {
    return """Cancel_Rsp:
        |call_id=$call_id
        |snum=$snum
        |dnum=$dnum
""".trimMargin()
}
