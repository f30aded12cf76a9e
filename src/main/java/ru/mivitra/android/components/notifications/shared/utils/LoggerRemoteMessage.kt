/*
 * Dumps the data payload of an incoming Firebase push message to the debug log under the
 * Notifications tag. Each field is read from the data map under a key name that comes from the
 * injected PushConfig, so the log follows whatever key names that config defines.
 */
package ru.mivitra.android.components.notifications.shared.utils

import com.google.firebase.messaging.RemoteMessage
import ru.mivitra.android.components.notifications.shared.models.PushConfig
import timber.log.Timber

class LoggerRemoteMessage(private val config: PushConfig) {

    /**
     * The key set is read from the config once, on the first logging call, and reused for every
     * later message.
     */
    private val rawKey by lazy {
        config.rawKey
    }

    fun logging(remoteMessage: RemoteMessage) {
        val from = remoteMessage.from
        // This one key is a fixed literal rather than coming from the configured key set.
        val id = remoteMessage.data["id"]
        val message = remoteMessage.data[rawKey.notificationText]
        val messageId = remoteMessage.data[rawKey.messageId]
        val sound = remoteMessage.data[rawKey.sound]
        val messageSender = remoteMessage.data[rawKey.messageSender]
        val category = remoteMessage.data[rawKey.category]
        val chatId = remoteMessage.data[rawKey.chatId]
        val badgeCounter = remoteMessage.data[rawKey.badgeCounter]
        val clean = remoteMessage.data[rawKey.clean]
        val type = remoteMessage.data[rawKey.type]
        val ewTime = remoteMessage.data[rawKey.ewTime]
        val time = remoteMessage.data[rawKey.time]
        val sipCallId = remoteMessage.data[rawKey.sipCallId]
        val isVideoCallFlag = remoteMessage.data[rawKey.isVideoCallFlag]

        // A key missing from the payload yields null from the map, and the template prints it as
        // the text null instead of failing.
        Timber.tag("Notifications")
            .d(
                """
            PushConfig raw content:
            |from=${from}
            |id=${id}
            |category=${category}
            |type=${type}
            |badge=${badgeCounter}
            |message=${message}
            |a=${messageSender}
            |group=${chatId}
            |message_id=${messageId}
            |sound=${sound}
            |clean=${clean}
            |time=${time}
            |ew_time=${ewTime}
            |streamTypeString=${isVideoCallFlag}
            |callIdFromServer=${sipCallId}
        """.trimIndent()
            )
    }
}
