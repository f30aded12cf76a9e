/*
 * Describes one required-document field: its document type, field name and placeholder.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.data.response.requred_docs

data class IdentificationDocField(
    val doc_type: String,
    val field_name: String,
    val placeholder: String,
)
