/*
 * Holds the required-documents payload: a title, a subtitle and the fields to fill in.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.data.response.requred_docs

data class IdentificationRequiredDocsResponse(
    val fields: List<IdentificationDocField>,
    val subtitle: String,
    val title: String,
)
