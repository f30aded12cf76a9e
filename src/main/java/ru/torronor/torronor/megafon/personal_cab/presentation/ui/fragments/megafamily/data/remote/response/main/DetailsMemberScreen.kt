/*
 * Holds one member's volume details, with every value kept as text except percentage.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.response.main

/**
 * percentage is the only numeric field; volumes, dates and day counts stay strings, with unit
 * naming what the volumes measure.
 */
data class DetailsMemberScreen(
    val end_date: String,
    val initial_volume: String,
    val name: String,
    val percentage: Int,
    val rest_volume: String,
    val unit: String,
    val until_days: String,
    val icon: Icon
)
