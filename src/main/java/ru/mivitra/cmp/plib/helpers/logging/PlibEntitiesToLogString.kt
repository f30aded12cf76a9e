/*
 * Turns native wrapper objects from the plib library (chats, messages, numbers, contacts, calls
 * and BL_Get_Rsp responses) into readable strings for logging. Each vector extension walks indices
 * 0 until size() and hands each element to that element's own toLog. As a result, a chat's text
 * contains its number list and its message list. The functions keep no state and only read fields
 * and elements.
 */
package ru.mivitra.cmp.plib.helpers.logging

import ru.mivitra.cmp.plib.core.features.contacts.toList
import ru.mivitra.cmp.plibwrapper.BL_Get_Rsp
import ru.mivitra.cmp.plibwrapper.Call
import ru.mivitra.cmp.plibwrapper.CallVector
import ru.mivitra.cmp.plibwrapper.Chat
import ru.mivitra.cmp.plibwrapper.ChatVector
import ru.mivitra.cmp.plibwrapper.Contact
import ru.mivitra.cmp.plibwrapper.ContactVector
import ru.mivitra.cmp.plibwrapper.Msg
import ru.mivitra.cmp.plibwrapper.MsgVector
import ru.mivitra.cmp.plibwrapper.Number
import ru.mivitra.cmp.plibwrapper.NumberVector
import ru.mivitra.cmp.plibwrapper.PhoneVector
import ru.mivitra.cmp.plibwrapper.StringVector

/**
 * trimMargin strips everything up to and including each leading '|', so every field lands on its
 * own unindented line. The nums and msgs blocks are spliced in from their vector renderers.
 */
fun Chat.toLog() = """Plib native Chat:
    |chat_id=$chat_id
    |chat_orig_id=$chat_orig_id
    |hindex=$hindex
    |name=$name
    |description=$description
    |mute=$mute
    |not_viewed=$not_viewed
    |owner=$owner
    |del=$del
    |state=$state
    |avatar=$avatar
    |chat_private=$chat_private
    |msg_index_last=$msg_index_last
    |start_msg_index=$start_msg_index
    |rep_final_index=$rep_final_index
    |rep_read_index=$rep_read_index
    |del_index=$del_index
    |msg_replace_index=$msg_replace_index
    |msgs_rep_final=$msgs_rep_final
    |msgs_rep_read=$msgs_rep_read
    |msgs_del=$msgs_del
    |msgs_count=$msgs_count
    |nums=${nums.toLog()}
    |msgs=${msgs.toLog()}
    """.trimMargin()

fun ChatVector.toLog() = StringBuilder().apply {
    append("Chats (total=${this@toLog.size()}):\n")
    // If an index read fails partway, the chats already appended are kept and a marker line is
    // added, so the caller still gets a string rather than an exception.
    try {
        if ((this@toLog.size() > 0)) {
            for (i in 0 until this@toLog.size().toInt()) append("${this@toLog[i].toLog()}\n")
        } else append("none")
    } catch (e: IndexOutOfBoundsException) {
        append("\n**** IndexOutOfBoundsException caught\n")
    }
}.toString()

/**
 * Every entry gets a trailing comma, including the last. For example, numbers "100" (admin) and
 * "200" (deleted) render as Numbers:["100#+","200$-",].
 */
fun NumberVector.toLog() = StringBuilder().apply {
    append("Numbers:[")
    for (i in 0 until this@toLog.size().toInt()) this@toLog[i].run { append("\"${toLog()}\",") }
    append("]")
}.toString()

/**
 * The first suffix is '#' for admin and '$' otherwise. The second is '-' when del is set and '+'
 * otherwise. For example, num 100 with admin true and del false gives "100#+".
 */
fun Number.toLog() = "$num${if (admin) "#" else "$"}${if (del) "-" else "+"}"

/**
 * Uses the same "Numbers:" label and trailing-comma layout as NumberVector, but prints the raw
 * strings with no suffixes.
 */
fun StringVector.toLog() = StringBuilder().apply {
    append("Numbers:[")
    for (i in 0 until this@toLog.size().toInt()) append("\"${this@toLog[i]}\",")
    append("]")
}.toString()

/**
 * Each message is wrapped in '|' on its own line. Index failures are handled the same way as in
 * the chat list.
 */
fun MsgVector.toLog() = StringBuilder().apply {
    append("Messages (total=${this@toLog.size()}):\n")
    try {
        if ((this@toLog.size() > 0)) {
            for (i in 0 until this@toLog.size().toInt()) append("|${this@toLog[i].toLog()}|\n")
        } else append("none")
    } catch (e: IndexOutOfBoundsException) {
        append("\n**** IndexOutOfBoundsException caught\n")
    }
}.toString()

/**
 * The numeric codes are printed through toInt(). file_hash appears twice, raw and then via toHex,
 * in parentheses.
 */
fun Msg.toLog() = "Plib native Msg: msg_index=$msg_index, sm_id=$sm_id, sour_num=$sour_num, dest_num=$dest_num, submit_date_time=$submit_date_time, view_date_time=$view_date_time, done_date_time=$done_date_time, status=${status.toInt()}, channel=${channel.toInt()}, text=$text, state=${state.toInt()}, type=${type.toInt()}, file_hash=${file_hash} (${file_hash.toHex()}), file_type=${file_type.toInt()}, service=${service.toInt()}, quote.flag=${quote.link.flag}, quote.chat_id=${quote.link.chat_id}, quote.msg_index=${quote.link.msg_index}, quote.sm_id=${quote.link.sm_id}, forward.snum=${forward.snum}, forward.link.flag=${forward.link.flag}, forward.link.chat_id=${forward.link.chat_id}, forward.link.msg_index=${forward.link.msg_index}"

/**
 * The last name and first name are joined by a space inside one comma field. email and phones go
 * through the imported toList helper.
 */
fun Contact.toLog() = "$name,$num,$lname $fname,$avatar,$torronor,${email.toList()},${organization.position},$user_id,${phones.toList()},$hindex"

/**
 * Unlike chats and messages, contacts have no IndexOutOfBoundsException guard. The newline follows
 * the header only when there are entries.
 */
fun ContactVector.toLog() = StringBuilder().apply {
    append("Contacts (total=${this@toLog.size()}):")
    if ((this@toLog.size() > 0)) {
        append("\n")
        for (i in 0 until this@toLog.size().toInt()) append("|${this@toLog[i].toLog()}|\n")
    } else append("none")
}.toString()

fun CallVector.toLog() = StringBuilder().apply {
    append("Calls (total=${this@toLog.size()}):")
    if ((this@toLog.size() > 0)) {
        append("\n")
        for (i in 0 until this@toLog.size().toInt()) append("${this@toLog[i].toLog()}\n")
    } else append("none")
}.toString()

/**
 * The two literals meet with a space, so date_time and is_gsm are separated by a space, not a
 * comma.
 */
fun Call.toLog() = "hindex=$hindex,call_id=$call_id,num=$num,date_time=$date_time" +
    " is_gsm=$is_gsm,is_incoming=$is_incoming,is_missed=$is_missed,is_video=$is_video"

/**
 * A null or empty list yields "list is empty". Otherwise items follow the size line,
 * comma-terminated, on one line.
 */
fun BL_Get_Rsp.toLog() = StringBuilder().apply {
    append("BL_Get_Rsp: $rsp: ")
    if ((list != null) && !list.isEmpty()) {
        append("list size is ${list.size()}\n")
        for (i in 0 until list.size().toInt()) append("${list[i]},")
    } else append("list is empty")

}.toString()

/* Phone vectors are not rendered in the log */
fun PhoneVector.toLog() = ""
