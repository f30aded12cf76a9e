/*
 * Kinds of invalid input on the group chat form, each carrying the string resource shown as its
 * error text.
 */
package ru.mivitra.rbgroupchat.presentation.screen.group.mvi

import androidx.annotation.StringRes
import ru.mivitra.rolebasedgroupchat.R

enum class RbGroupChatUserInputError(@StringRes val errorTextResource: Int) {
    CHATNAME_EMTPY(R.string.error_emptyname),
    PARTICIPANTS_EMPTY(R.string.error_noparticipants),
    TOO_MANY_CONTACTS(R.string.error_toomanycontacts),
}
