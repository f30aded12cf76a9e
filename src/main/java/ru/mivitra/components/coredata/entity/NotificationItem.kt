/*
 * Holds one notification entry for an msisdn; id and counterUnread default to zero.
 */
package ru.mivitra.components.coredata.entity

data class NotificationItem(
    val id: Int = 0,
    val msisdn: String,
    val type: NotificationType,
    val counterUnread: Int = 0
)
