/*
 * Routes a parsed push by its type to one of six workers given at construction, each called
 * synchronously. Chat and cloud messages share the message worker through its two overloads, and
 * both abort kinds go to the badge-counter worker. An answered call is the only type that reaches
 * two workers; badge-counter and unknown pushes are only logged.
 */
package ru.mivitra.android.components.fcm.pushes

import ru.mivitra.android.components.fcm.pushes.push.AnsweredSipCallPushWorker
import ru.mivitra.android.components.fcm.pushes.push.BadgeCounterPushWorker
import ru.mivitra.android.components.fcm.pushes.push.ContactPushWorker
import ru.mivitra.android.components.fcm.pushes.push.IncomingSipCallPushWorker
import ru.mivitra.android.components.fcm.pushes.push.MessagePushWorker
import ru.mivitra.android.components.fcm.pushes.push.MissedSipCallPushWorker
import ru.mivitra.android.components.notifications.shared.models.DataPush
import timber.log.Timber

/**
 * Hands each parsed push to the worker of its kind. Runs on the caller's thread: the workers
 * block until their work is done.
 */
internal class PushController(
    private val badgeCounterPushUseCase: BadgeCounterPushWorker,
    private val messagePushUseCase: MessagePushWorker,
    private val missedCallPushUseCase: MissedSipCallPushWorker,
    private val incomingCallPushUseCase: IncomingSipCallPushWorker,
    private val answeredCallPushUseCase: AnsweredSipCallPushWorker,
    private val contactPushUseCase: ContactPushWorker
) {

    /**
     * Nothing is returned and no exception is caught here, so a worker's failure reaches the
     * caller of resolve.
     */
    fun resolve(push: DataPush) {
        when (push) {
            is DataPush.MessageDataPush -> messagePushUseCase(push)
            is DataPush.CloudMessagePush -> messagePushUseCase(push)
            is DataPush.ContactDataPush -> contactPushUseCase(push)
            is DataPush.IncomingSipCallDataPush -> incomingCallPushUseCase(push)
            // Answered on another device: this one stops ringing and logs the call as answered.
            is DataPush.AnsweredCallDataPush -> {
                // The incoming-call worker gets the answered push first, and the answered-call
                // worker runs only after it returns; an exception from the first skips the second.
                incomingCallPushUseCase(push)
                answeredCallPushUseCase(push)
            }
            is DataPush.MissedSipCallDataPush -> missedCallPushUseCase(push)
            is DataPush.AbortMissedCallsDataPush -> badgeCounterPushUseCase(push)
            is DataPush.AbortUnreadMessages -> badgeCounterPushUseCase(push)
            is DataPush.BadgeCounterDataPush, is DataPush.UnknownDataPush ->
                Timber.tag("PushHandler").d("push not handled: $push")
        }
    }
}
