/*
 * Gson model of an emoji catalog in which each JSON category key (names with spaces and
 * ampersands, bound via SerializedName) maps to a list of emoji strings.
 */
package ru.torronor.torronor.megafon.messenger.data.models.reactions

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection, so a category key absent from the JSON leaves that list null
 * despite its non-null type.
 */
data class EmojiCatalog(
    @SerializedName("Symbols") val symbols: List<String>,
    @SerializedName("Activities") val activities: List<String>,
    @SerializedName("Travel & Places") val travel_and_places: List<String>,
    @SerializedName("Food & Drink") val food_and_drink: List<String>,
    @SerializedName("Animals & Nature") val animals_and_nature: List<String>,
    @SerializedName("People & Body") val people_and_body : List<String>,
    @SerializedName("Flags") val flags : List<String>,
    @SerializedName("Objects") val objects : List<String>,
    @SerializedName("Smileys & Emotion") val smiles_and_emotion : List<String>
)
