package ru.torronor.torronor.megafon.personal_cab.data.models.service

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * One advantage of a service: a title, a description and an icon path relative to the API host.
 */
@Parcelize
data class ServiceInfo(
    val title: String = "",
    val description: String = "",
    val icon: String? = null
) : Parcelable
