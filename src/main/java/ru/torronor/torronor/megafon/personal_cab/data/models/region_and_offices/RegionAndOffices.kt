package ru.torronor.torronor.megafon.personal_cab.data.models.region_and_offices

import com.google.gson.annotations.SerializedName

/**
 * Класс для списка регионов и отделений
 */
data class RegionAndOffices(var region:String, @SerializedName("items") var offices:List<Office>?=null)
