/*
 * Pairs a title string with a list of title-and-text option entries.
 */
package ru.torronor.torronor.megafon.service.paykar.data.remote.response.main

data class IfProductIsNotAvailable(
    val options: List<PaykarInfoTextModel>,
    val title: String
)
