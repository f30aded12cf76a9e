/*
 * Remote card model identified by card_hash; remain is nullable but has no default, so Kotlin
 * callers must always pass it.
 */
package ru.torronor.torronor.megafon.wallet.data.models.remote.cards

data class Card(
    val card_hash: String,
    val masked_pan: String,
    val card_holder: String,
    val expiration_date: String,
    val card_brand: String,
    val card_status: String? = null,
    val currency: String? = null,
    val remain: String?,
    val available: String,
    val bank: Bank? = null,
)
