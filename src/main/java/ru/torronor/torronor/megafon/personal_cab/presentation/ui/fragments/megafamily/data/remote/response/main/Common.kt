/*
 * Holds shared page data: FAQ sections, the family image, a title and an offer URL.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.response.main

data class Common(
    val FAQ: List<FAQ>,
    val family_image: String,
    val title: String,
    val offer_url: String
)
