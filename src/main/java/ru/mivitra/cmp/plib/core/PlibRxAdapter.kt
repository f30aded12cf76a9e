/*
 * Creates one instance of each of nine feature controllers when the adapter is constructed. Module
 * code reaches every feature through this single object.
 */
package ru.mivitra.cmp.plib.core

import org.koin.standalone.KoinComponent

import ru.mivitra.cmp.plib.core.features.blacklist.BlacklistController
import ru.mivitra.cmp.plib.core.features.chats.ChatsController
import ru.mivitra.cmp.plib.core.features.contacts.ContactController
import ru.mivitra.cmp.plib.core.features.dial.DialController
import ru.mivitra.cmp.plib.core.features.messages.MessageController
import ru.mivitra.cmp.plib.core.features.push.PushTokenController
import ru.mivitra.cmp.plib.core.features.session.SessionController
import ru.mivitra.cmp.plib.core.features.statuses.OnlineStatusController
import ru.mivitra.cmp.plib.core.features.statuses.UserStatusController

class PlibRxAdapter : KoinComponent {

    /**
     * Each controller is built with no arguments during property initialization and lives as long
     * as the adapter.
     */
    internal val sessionController = SessionController()

    internal val profileController = ContactController()

    internal val chatsController = ChatsController()

    internal val messageController = MessageController()

    internal val dialController = DialController()

    internal val pushTokenController = PushTokenController()

    internal val blacklistController = BlacklistController()

    internal val onlineStatusController = OnlineStatusController()

    internal val userStatusController = UserStatusController()
}
