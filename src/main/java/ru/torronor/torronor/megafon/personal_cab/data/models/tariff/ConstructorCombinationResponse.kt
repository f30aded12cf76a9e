/*
 * Gson model of a constructor combination in which add-ons are only integer ids. All lists are
 * read-only and nullable.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.tariff

import com.google.gson.annotations.SerializedName

data class ConstructorCombinationResponse(
    @field:SerializedName("add_services")
    val addServices: List<Int>? = null,

    @field:SerializedName("voice_vol")
    val voiceVol: List<Int>? = null,

    @field:SerializedName("gprs_vol")
    val gprsVol: List<Int>? = null,

    @field:SerializedName("sms_vol")
    val smsVol: List<Int>? = null,

    @field:SerializedName("default_vol")
    val defaultVol: DefaultVol? = null,

    val info: ConstructorInfo
)
