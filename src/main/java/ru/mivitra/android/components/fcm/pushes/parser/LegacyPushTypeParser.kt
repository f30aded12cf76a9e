/*
 * Classifies FCM messages in the older payload format, where a numeric type field and a category
 * string select the PushType. The key names and category values come from PushConfig. A
 * notification payload short-circuits to CloudMessage. Otherwise type, category and SIP call id
 * are read from the data map and tested by a chain of predicates in a fixed order, and the first
 * match wins.
 */
package ru.mivitra.android.components.fcm.pushes.parser

import com.google.firebase.messaging.RemoteMessage

import ru.mivitra.android.components.notifications.shared.models.PushConfig
import ru.mivitra.android.components.notifications.shared.models.PushType

import timber.log.Timber

class LegacyPushTypeParser(private val config: PushConfig) : PushTypeParser {

    /**
     * Both key sets are read from config on first access and cached for the parser's lifetime.
     */
    private val rawKey by lazy { config.rawKey }
    private val categoryKey by lazy { config.categoryKey }

    override fun parse(message: RemoteMessage): PushType {
        val ntf = message.notification
        if (ntf != null) Timber.tag("PushHandler").d("message.notification? body ${ntf.body} title ${ntf.title}")
        if (message.notification != null) return PushType.CloudMessage

        // A missing or non-numeric type becomes -1, which the badge predicate tests for.
        val type: Int? = message.data[rawKey.type]?.toIntOrNull() ?: -1
        val category: String? = message.data[rawKey.category]
        val callId: String? = message.data[rawKey.sipCallId]
        return selectPushType(type!!, category, callId)
    }

    private fun selectPushType(type: Int, category: String?, sipCallId: String?): PushType {
        // Order settles overlaps. For example, with no type field, category equal to
        // categoryKey.missedSipCall and no call id, the result is Badge. The same push with a call
        // id gives MissedSipCall.
        return when {
            isMessagePushType(type, category) -> PushType.Message
            isContactPushType(type, category) -> PushType.Contact
            isIncomingSipCallPushType(type, category) -> PushType.IncomingSipCall
            isBadgeCounterTypeAbort(type, category, sipCallId) -> PushType.Badge
            isMissedSipCallPushType(type, category, sipCallId) -> PushType.MissedSipCall
            else -> PushType.Unknown
        }
    }

    private fun isMessagePushType(type: Int, category: String?): Boolean =
        type == 0 && category == categoryKey.message

    private fun isContactPushType(type: Int, category: String?): Boolean =
        type == 1 && category == categoryKey.contact

    /**
     * type is not consulted: the missed-call category plus any non-null call id qualifies,
     * whatever the type.
     */
    private fun isMissedSipCallPushType(type: Int, category: String?, sipCallId: String?): Boolean =
        category == categoryKey.missedSipCall && sipCallId != null

    private fun isIncomingSipCallPushType(type: Int, category: String?): Boolean =
        type == 0 && category == categoryKey.incomingSipCall

    /**
     * Matches only when type is -1 and there is no call id, with either the missed-call or the
     * message category.
     */
    private fun isBadgeCounterTypeAbort(
        type: Int,
        category: String?,
        sipCallId: String?,
    ): Boolean =
        sipCallId == null && ((type == -1 && category == categoryKey.missedSipCall) || (type == -1 && category == categoryKey.message))
}
