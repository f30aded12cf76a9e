package ru.torronor.torronor.megafon.personal_cab.data.models.remains

import com.google.gson.annotations.SerializedName

/**
 * Класс для заполнения тела для подарка и скидки
 */
data class BodyGiftDiscount(@SerializedName("receiver") var receiver:String?=null,@SerializedName("volume") var volume:Int?=null)
