/*
 * Finds a Location in a list by its exact coordinates.
 */
@file:JvmName("LocationKt")

package ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback

fun List<Location>.findLocation(latitude: Double, longitude: Double): Location? {
    this.forEach {
        // Doubles compare exactly. The first match wins, and an empty list yields null.
        if (it.longitude == longitude && it.latitude == latitude) return it
    }

    return null
}
