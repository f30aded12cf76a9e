/*
 * Base class for the 5-line message notification decorators. Subclasses call chooseNickname to
 * pick the title, and the contact lookup comes from the injected ContactInteractor.
 */
package ru.mivitra.android.components.notifications.notification.message

import ru.mivitra.android.components.notifications.interactors.ContactInteractor

abstract class MessageNotification5LinesDecorator<PUSH>(
    private val contactInteractor: ContactInteractor
) : MessageNotificationDecorator<PUSH> {

    protected fun chooseNickname(senderMsisdn: String, senderNickname: String): String {
        var nickname = senderMsisdn
        val name = contactInteractor.getContactNameByMsisdn(senderMsisdn)
        // Priority is the contact name, then the sender nickname, then the msisdn. Each is used
        // only if it is non-blank and differs from the msisdn. Example: if the lookup of "123"
        // returns "123" and the nickname is "nick", the result is "nick".
        val isNameHasContact = name != senderMsisdn && name.isNotBlank()
        val isNicknameHasSender = senderNickname != senderMsisdn
                && senderNickname.isNotBlank()
        if (isNameHasContact) {
            nickname = name
        } else if (isNicknameHasSender) {
            nickname = senderNickname
        }
        return nickname
    }
}
