/*
 * Defines the consult notification group as one fixed integer and label pair.
 */
package ru.torronor.torronor.megafon.push_service

object NotificationGroupIds {
    val CONSULT_NOTIFICATION_GROUP_ID = Pair(-4, "Consult")
}
