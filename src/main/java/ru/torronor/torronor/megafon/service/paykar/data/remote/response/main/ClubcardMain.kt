/*
 * Holds club card summary text: balance, delivery text and title, all as strings.
 */
package ru.torronor.torronor.megafon.service.paykar.data.remote.response.main

data class ClubcardMain(
    val balance: String,
    val delivery_text: String,
    val title: String
)
