package ru.torronor.torronor.megafon.personal_cab.data.models.new_abonent

import com.google.gson.annotations.SerializedName

//модель с данными о номере телефона

data class Phone(
    val msisdn: String,
    @SerializedName("ncls_id")
    val nclsId: String
)
