/*
 * Carries a single non-null directory path used for logs.
 */
package ru.mivitra.android.components.notifications.shared.models

data class PushnotifierStorageParams(
    val logDir : String
)
