/*
 * Each input error value is paired with a string resource id that holds the text to show for it.
 */
package ru.mivitra.createchat.presentation.screen.group.mvi

import androidx.annotation.StringRes
import ru.mivitra.chat.create.R

enum class CreateGroupChatUserInputError(@StringRes val errorTextResource: Int) {
    CHATNAME_EMTPY(R.string.error_emptyname),
    PARTICIPANTS_EMPTY(R.string.error_noparticipants),
    TOO_MANY_CONTACTS(R.string.error_toomanycontacts)
}
