/*
 * Maps an incoming FCM message to a PushType using the category_ext data field. A message with a
 * notification payload is classed as CloudMessage before any data is read. Otherwise the field is
 * parsed by name into DataPushCategory and mapped one-to-one by selectPushType.
 */
package ru.mivitra.android.components.fcm.pushes.parser

import com.google.firebase.messaging.RemoteMessage

import ru.mivitra.android.components.notifications.shared.models.PushType

import timber.log.Timber

internal class CategoryExtPushTypeParser : PushTypeParser {


    override fun parse(message: RemoteMessage): PushType {
        val ntf = message.notification
        if (ntf != null) Timber.tag("PushHandler").d("message.notification? body ${ntf.body} title ${ntf.title}")
        if (message.notification != null) return PushType.CloudMessage

        val messageType = message.messageType
        // Unknown category values fall back to UNIDENTIFIED
        val categoryExt: DataPushCategory? =
            message.data[PushData.CategoryExt.tag]?.let { runCatching { DataPushCategory.valueOf(it) }.getOrNull() }
                ?: PushData.CategoryExt.default
        val originalPriority = message.originalPriority
        val priority = message.priority
        // A lowered priority is only logged as an error. It does not change which PushType is
        // returned.
        val isLoweredPriority = originalPriority != priority
        if(isLoweredPriority)
            Timber.tag("PushHandler").e("Attention! Push message priority was lowered originalPriority(${originalPriority}) -> originalPriority(${priority})")

        // categoryExt cannot be null here: a missing category_ext key and an unknown name both end
        // at PushData.CategoryExt.default, UNIDENTIFIED, which maps to Unknown. For example,
        // category_ext=NEW_CALL gives IncomingSipCall.
        val pushType = selectPushType(categoryExt!!)
        Timber.tag("PushHandler").d("${if (isLoweredPriority) "PRIORITY LOWERED!" else ""} categoryExt=$categoryExt, pushType=$pushType")
        return pushType
    }

    private fun selectPushType(categoryExt: DataPushCategory): PushType {
        // The when is exhaustive over the enum, so adding a DataPushCategory constant needs a
        // branch here before this compiles.
        return when(categoryExt) {
            DataPushCategory.NEW_MISSED_MESSAGE -> PushType.Message
            DataPushCategory.NEW_USER -> PushType.Contact
            DataPushCategory.NEW_CALL -> PushType.IncomingSipCall
            DataPushCategory.NEW_MISSED_CALL -> PushType.MissedSipCall
            DataPushCategory.ABORT_MESSAGE -> PushType.AbortUnreadMessages
            DataPushCategory.ABORT_CALL -> PushType.AbortMissedCalls
            DataPushCategory.ANSWERED_CALL -> PushType.AnsweredCall
            DataPushCategory.UNIDENTIFIED -> PushType.Unknown
        }
    }
}
