/*
 * Groups question-and-answer items under one section title.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.response.main

data class FAQ(
    val title: String,
    val faq_list: List<FAQITem>
)
