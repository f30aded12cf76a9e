package ru.torronor.torronor.megafon.messenger.data.models.submessage

// Sealed class for subcontent based on msg_type
sealed class SubmessageContent
