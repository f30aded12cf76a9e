package ru.mivitra.android.components.fcm.pushes.push

import ru.mivitra.android.components.notifications.shared.models.DataPush

/**
 * Handles pushes about new messages: chat messages and the backend's own (cloud) messages.
 */
interface MessagePushWorker {

    operator fun invoke(push: DataPush.CloudMessagePush)

    operator fun invoke(push: DataPush.MessageDataPush)
}
