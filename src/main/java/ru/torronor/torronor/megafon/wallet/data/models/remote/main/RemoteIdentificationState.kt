/*
 * Holds the identification status inside WalletRoot; the snake_case property names match the JSON
 * keys as they are, and the extra-document text may be null.
 */
package ru.torronor.torronor.megafon.wallet.data.models.remote.main

data class RemoteIdentificationState(
    val status_color: StatusColor,
    val status_id: Int,
    val status_text: String,
    val additional_document_required_text: String?
)
