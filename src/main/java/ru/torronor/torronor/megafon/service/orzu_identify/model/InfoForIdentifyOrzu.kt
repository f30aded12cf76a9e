/*
 * Gson-mapped person record holding inn, three name parts and a list of CityList entries, with
 * every field nullable and null by default.
 */
package ru.torronor.torronor.megafon.service.orzu_identify.model

import com.google.gson.annotations.SerializedName

data class InfoForIdentifyOrzu (
    @SerializedName("inn")
    var inn:String?=null,
    @SerializedName("first_name")
    var firstName:String?=null,
    @SerializedName("last_name")
    var lastName:String?=null,
    @SerializedName("patronymic")
    var patronymic:String?=null,
    @SerializedName("city_list")
    var cityList: ArrayList<CityList>?=null
)
