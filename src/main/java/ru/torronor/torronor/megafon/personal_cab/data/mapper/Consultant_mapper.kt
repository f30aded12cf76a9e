/*
 * Turns an incoming Firebase push message into a ConsultantMessage stamped with the current device
 * time.
 */
package ru.torronor.torronor.megafon.personal_cab.data.mapper

import com.google.firebase.messaging.RemoteMessage

import java.util.Calendar

import ru.torronor.torronor.megafon.personal_cab.data.models.consultant_message.ConsultantMessage

/**
 * A missing message key becomes the literal text "null", while a missing name stays null.
 */
fun mapRemoteMessageToConsultantMessage(remoteMessage: RemoteMessage, isClose: Boolean) = ConsultantMessage(
    0,
    message = remoteMessage.data["message"] ?: "null",
    name = remoteMessage.data["name"],
    date = Calendar.getInstance().timeInMillis,
    isClose = isClose
)
