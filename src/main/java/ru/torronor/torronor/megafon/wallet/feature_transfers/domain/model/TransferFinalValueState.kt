/*
 * Wraps a single string value in a data class that compares by content.
 */
package ru.torronor.torronor.megafon.wallet.feature_transfers.domain.model

data class TransferFinalValueState(val value: String)
