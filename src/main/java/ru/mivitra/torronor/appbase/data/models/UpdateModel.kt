package ru.mivitra.torronor.appbase.data.models

/**
 * The update info that RemoteConfigProvider reads: the build now current in the store, the build
 * below which an update is required, the one below which it is offered, and the store link.
 */
data class UpdateModel(
    val currentVersion: BuildVersion,
    val updateVersion: BuildVersion,
    val updateVersionOptional: BuildVersion,
    val marketUrl: String
)
