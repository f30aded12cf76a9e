package ru.mivitra.android.components.fcm.pushes.push

import ru.mivitra.android.components.notifications.shared.models.DataPush

/**
 * Handles pushes about missed calls.
 */
interface MissedSipCallPushWorker {

    operator fun invoke(push: DataPush.MissedSipCallDataPush)
}
