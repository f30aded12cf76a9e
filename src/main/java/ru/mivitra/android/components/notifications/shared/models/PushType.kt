/*
 * Lists push categories as a closed set of singleton objects, so a when over PushType can cover
 * every case without an else branch.
 */
package ru.mivitra.android.components.notifications.shared.models

sealed class PushType() {
    object Message: PushType()
    object Badge: PushType()
    object AbortUnreadMessages: PushType()
    object Contact: PushType()
    object MissedSipCall: PushType()
    object AbortMissedCalls: PushType()
    object AnsweredCall: PushType()
    object IncomingSipCall: PushType()
    object CloudMessage: PushType()
    object Unknown: PushType()
}
