/*
 * Top-level response with the completed levels, the available levels and the FAQ entries. Every
 * parameter has a default, so Kotlin generates a no-argument constructor, and a key absent from
 * the JSON leaves its list empty.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.mega_challenge

import com.google.gson.annotations.SerializedName

data class MainMegaChallengeResponse (
    @SerializedName("completed_levels")
    var completedLevels: ArrayList<LevelList> = arrayListOf(),
    @SerializedName("available_levels")
    var availableLevels: ArrayList<LevelList> = arrayListOf(),
    @SerializedName("faq")
    var faq: ArrayList<Faq> = arrayListOf()
)
