/*
 * Builds readable log strings for request and confirmation objects from the native wrapper layer.
 * Function.toLog picks a branch by runtime type, and inside each branch the smart cast makes
 * toLog() resolve to that type's own extension below. Each per-type extension prints a header and
 * then one field per line, mostly through trimMargin. The file-request variants reuse the shared
 * FS_PutFile_Req or FS_GetFile_Req text for their common fields, and types with no branch fall
 * back to their simple class name.
 */
package ru.mivitra.cmp.plib.helpers.logging

import ru.mivitra.cmp.plib.helpers.avatarHashToLong
import ru.mivitra.cmp.plibwrapper.CS_GetMe_Req
import ru.mivitra.cmp.plibwrapper.CS_GetProfiles_Req
import ru.mivitra.cmp.plibwrapper.CS_PutContacts_Req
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
import ru.mivitra.cmp.plibwrapper.FS_GetAvatar_Req
import ru.mivitra.cmp.plibwrapper.FS_GetChatAvatar_Req
import ru.mivitra.cmp.plibwrapper.FS_GetFile_Req
import ru.mivitra.cmp.plibwrapper.FS_GetMsgFile_Req
import ru.mivitra.cmp.plibwrapper.FS_PutAvatar_Req
import ru.mivitra.cmp.plibwrapper.FS_PutChatAvatar_Req
import ru.mivitra.cmp.plibwrapper.FS_PutFile_Req
import ru.mivitra.cmp.plibwrapper.FS_PutMsgFile_Req
import ru.mivitra.cmp.plibwrapper.Function
import ru.mivitra.cmp.plibwrapper.Msg_Cnf
import ru.mivitra.cmp.plibwrapper.Msg_Req
import ru.mivitra.cmp.plibwrapper.Rep_Cnf
import ru.mivitra.cmp.plibwrapper.Typing_Req

/**
 * Branches are tested from top to bottom and the first matching type wins, so a subtype placed
 * after its supertype would never reach its own branch. FS_PutFile_Req and FS_GetFile_Req have no
 * branch here, so plain instances of them land in else.
 */
fun Function.toLog(): String {
    return when (this) {
        is CS_GetMe_Req -> toLog()
        is FS_PutChatAvatar_Req -> toLog()
        is FS_PutAvatar_Req -> toLog()
        is FS_PutMsgFile_Req -> toLog()
        is FS_GetChatAvatar_Req -> toLog()
        is FS_GetAvatar_Req -> toLog()
        is FS_GetMsgFile_Req -> toLog()
        is Chat_SetName_Req -> toLog()
        is Chat_SetAvatar_Req -> toLog()
        is Chat_CheckList_Req -> toLog()
        is Chat_GetList_Req -> toLog()
        is Chat_CreatePrivate_Req -> toLog()
        is Chat_CreateGroup_Req -> toLog()
        is Chat_Delete_Req -> toLog()
        is Chat_AddNum_Req -> toLog()
        is Chat_DelNum_Req -> toLog()
        is Chat_GetInfo_Req -> toLog()
        is Chat_NotRead_Req -> toLog()
        is Typing_Req -> toLog()
        is CS_GetProfiles_Req -> toLog()
        is CS_PutContacts_Req -> toLog()
        is Msg_Req -> toLog()
        is Msg_Cnf -> toLog()
        is Rep_Cnf -> toLog()
        else -> """
            Function: [${this::class.java.simpleName}]
            """.trimIndent()
    }
}

/**
 * chat_private and type go through toInt(), so they print as plain integers, and the whole entry
 * stays on one line, unlike the multiline formats below.
 */
fun Typing_Req.toLog() = "SEND (Typing_Req) chatReportTyping (chat_id = $chat_id, dnum = $dnum, chat_private = ${chat_private.toInt()}, type = ${type.toInt()})"
fun Chat_SetName_Req.toLog() = """Chat_SetName_Req:
    |chat_id=$chat_id
    |name=$name
    """.trimMargin()
/**
 * The avatar is shown three ways: raw, as avatarHashToLong with an L suffix, and in base 16. For a
 * value of 255 the tail reads "255L / ff", and a negative long keeps its minus sign in the hex
 * form.
 */
fun Chat_SetAvatar_Req.toLog() = """Chat_SetAvatar_Req:
    |chat_id=${chat_id.toString()}
    |avatar=$avatar/ ${avatar.avatarHashToLong}L / ${avatar.avatarHashToLong.toString(16)}
    """.trimMargin()

fun Chat_CreateGroup_Req.toLog() = """Chat_CreateGroup_Req:
    |name=$name
    |numbers=${numbers.toLog()}
    """.trimMargin()

fun Chat_Delete_Req.toLog() = """Chat_Delete_Req:
    |chat_id=$chat_id
    """.trimMargin()

fun Chat_AddNum_Req.toLog() = """Chat_AddNum_Req:
    |chat_id=${chat_id.toString()}
    |numbers=${numbers.toLog()}
    """.trimMargin()

fun Chat_DelNum_Req.toLog() = """Chat_DelNum_Req:
    |chat_id=${chat_id.toString()}
    |numbers=${numbers.toLog()}
    """.trimMargin()

fun Chat_CreatePrivate_Req.toLog() = """Chat_CreatePrivate_Req:
    |number=$number
    """.trimMargin()

/**
 * The last line is a bare "|", so after trimMargin it becomes an empty line and the string ends
 * with a newline. Templates that close on a blank indented line instead have that line dropped.
 */
fun Chat_GetInfo_Req.toLog() = """Chat_GetInfo_Req:
    |chat_id = $chat_id
    |""".trimMargin()

fun Chat_NotRead_Req.toLog() = """Chat_NotRead_Req:
    |chat_id = $chat_id
    |""".trimMargin()

fun FS_PutFile_Req.toLog() = """FS_PutFile_Req:
    |hash = $hash (${hash.toHex()})
    |offset = $offset
    |full_size = $full_size
    |bin.size = ${bin.size}
    |offset = $offset
    |len = $len
    |file_ext = "${file_ext}"
    |""".trimMargin()

/**
 * The cast makes the call resolve statically to the FS_PutFile_Req extension; without it, toLog()
 * would bind to this same function and recurse. The inserted lines carry no margin prefix, so
 * trimMargin leaves them as they are.
 */
fun FS_PutAvatar_Req.toLog() = """FS_PutAvatar_Req:
    |${(this as FS_PutFile_Req).toLog()}
    |""".trimMargin()

fun FS_PutChatAvatar_Req.toLog() = """FS_PutChatAvatar_Req:
    |chat_id = $chat_id
    |${(this as FS_PutFile_Req).toLog()}
    |""".trimMargin()

fun FS_PutMsgFile_Req.toLog() = """FS_PutMsgFile_Req:
    |sm_id = $sm_id
    |${(this as FS_PutFile_Req).toLog()}
    |""".trimMargin()

/**
 * trimMargin drops the blank opening line, so the text starts at the hash line with no header; the
 * FS_Get* wrappers supply the header.
 */
fun FS_GetFile_Req.toLog() = """
    |hash = $hash (${hash.toHex()})
    |offset = $offset
    |len = $len
    |thumbnail = $thumbnail
    |""".trimMargin()

/**
 * This uses the same static-cast reuse as FS_PutAvatar_Req, putting the requested number before
 * the shared fields.
 */
fun FS_GetAvatar_Req.toLog() = """FS_GetAvatar_Req:
    |number = $number
    |${(this as FS_GetFile_Req).toLog()}
    |""".trimMargin()

fun FS_GetChatAvatar_Req.toLog() = """FS_GetChatAvatar_Req:
    |chat_id = $chat_id
    |${(this as FS_GetFile_Req).toLog()}
    |""".trimMargin()

fun FS_GetMsgFile_Req.toLog() = """FS_GetMsgFile_Req:
    |sm_id = $sm_id
    |${(this as FS_GetFile_Req).toLog()}
    |""".trimMargin()

fun Chat_CheckList_Req.toLog() = """Chat_CheckList_Req:
    |index = $index
    """.trimIndent()

fun Chat_GetList_Req.toLog() = """Chat_GetList_Req:
    |index = $index
    """.trimIndent()

/**
 * chat_private, channel and file_type print through toInt(), and the four quote lines are all read
 * from quote.link.
 */
fun Msg_Req.toLog() = """Plib native Msg_Req:
    |chat_id=$chat_id
    |chat_private=${chat_private.toInt()}
    |snum=$snum
    |dnum=$dnum
    |channel=${channel.toInt()}
    |file_type=${file_type.toInt()}
    |file_hash=${file_hash.toString()} (${file_hash.toHex()})
    |text=$text
    |quote.flag=${quote.link.flag}
    |quote.chat_id=${quote.link.chat_id}
    |quote.msg_index=${quote.link.msg_index}
    |quote.sm_id=${quote.link.sm_id}
    """.trimMargin()

fun Msg_Cnf.toLog() = """Plib native Msg_Cnf:
    |rsp=$rsp
    |msg_index=$msg_index
    |sm_id=$sm_id
    |chat_id=$chat_id
    |snum=$snum
    |dnum=$dnum
    |""".trimMargin()

fun Rep_Cnf.toLog() = """Plib native Rep_Cnf:
    |snum=$snum
    |dnum=$dnum
    |msg_index=$msg_index
    |chat_id=$chat_id
    |sm_id=$sm_id
    |status=${status.toInt()}
    |""".trimMargin()

fun CS_GetProfiles_Req.toLog() = """Plib native CS_GetProfiles_Req:
    |index=$index
    |""".trimMargin()

/**
 * Only the number of contacts is logged, not the entries themselves.
 */
fun CS_PutContacts_Req.toLog() = """Plib native CS_PutContacts_Req:
    |contacts.size()=${contacts.size()}
    |""".trimMargin()

/**
 * This request logs only its name, with no fields.
 */
fun CS_GetMe_Req.toLog() = "CS_GetMe_Req"
