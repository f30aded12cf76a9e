/*
 * Holds the application id, parsed build version, intent action and category strings, and a chat
 * file provider authority as one immutable data-class value.
 */
package ru.mivitra.torronor.appbase.data.models

data class AppInfo(
    val applicationId: String,

    val buildVersion: BuildVersion,

    val intentActionIncomingCall: String,

    val intentActionMissedCall: String,

    val intentActionOpenChat: String,

    val intentActionContact: String,

    val intentCallbackMissedCall: String,

    val intentCategoryPushnotifier: String,

    val providerAuthoritiesChatFileProvider: String
)
