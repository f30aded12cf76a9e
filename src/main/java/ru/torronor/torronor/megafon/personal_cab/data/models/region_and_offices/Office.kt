package ru.torronor.torronor.megafon.personal_cab.data.models.region_and_offices

import com.google.gson.annotations.SerializedName

/**
 * Класс для списка отделений
 */
data class Office(val id:Int, var region:String, var address:String, var latitude:String?=null, var longitude:String?=null, var our:Boolean, @SerializedName("day_off") var dayOff:String?=null, @SerializedName("work_time") var workTime:String)
