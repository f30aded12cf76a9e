/*
 * One operation that clears call notifications for the call log.
 */
package ru.mivitra.calllog.notifications

interface CallNotifications {
    fun clearCallNotifications()
}
