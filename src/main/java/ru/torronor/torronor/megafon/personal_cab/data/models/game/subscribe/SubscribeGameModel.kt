/*
 * Immutable value holder pairing three display texts with a numeric service id.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.game.subscribe

data class SubscribeGameModel(
    val title: String,
    val description: String,
    val subTitle: String,
    val serviceId: Int,
)
