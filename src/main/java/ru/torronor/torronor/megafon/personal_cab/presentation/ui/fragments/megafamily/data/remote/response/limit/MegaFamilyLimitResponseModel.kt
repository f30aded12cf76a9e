/*
 * Holds three parallel sets of fields, one each for internet, minutes and SMS: an amount, a min_
 * bound, an Icon and a title.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.response.limit

import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.response.main.Icon

data class MegaFamilyLimitResponseModel(
    val internet: Int,
    val min_internet: Int,
    val min_minutes: Int,
    val min_sms: Int,
    val minutes: Int,
    val sms: Int,
    val internet_icon: Icon,
    val minute_icon: Icon,
    val sms_icon: Icon,
    val internet_title: String,
    val minutes_title: String,
    val sms_title: String
)
