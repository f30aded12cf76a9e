/*
 * Holds a single FAQ question together with its answer.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.response.main

data class FAQITem(
    val answer: String,
    val question: String
)
