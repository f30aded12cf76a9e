/*
 * Gson-mapped response pairing a "marka" list of MarkaCar with a "model" list of ModelCar; both
 * lists start empty, not null.
 */
package ru.torronor.torronor.megafon.service.bima.model

import com.google.gson.annotations.SerializedName

data class BimaListCarResponse(
    @SerializedName("marka") var marka: ArrayList<MarkaCar> = arrayListOf(),
    @SerializedName("model") var model: ArrayList<ModelCar> = arrayListOf()
)
