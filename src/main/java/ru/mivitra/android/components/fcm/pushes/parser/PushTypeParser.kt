package ru.mivitra.android.components.fcm.pushes.parser

import com.google.firebase.messaging.RemoteMessage
import ru.mivitra.android.components.notifications.shared.models.PushType

/**
 * Tells which kind of push a message from FCM is.
 */
interface PushTypeParser {

    fun parse(message: RemoteMessage): PushType
}
