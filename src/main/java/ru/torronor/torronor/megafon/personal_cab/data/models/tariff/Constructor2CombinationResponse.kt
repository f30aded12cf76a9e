/*
 * Gson model of a tariff constructor combination in which add-ons arrive as full objects with a
 * name and icon. The volume options arrive as mutable integer lists.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.tariff

import com.google.gson.annotations.SerializedName

data class Constructor2CombinationResponse(
    @field:SerializedName("add_services")
    var addServices: ArrayList<AddServices2> = arrayListOf(),

    @field:SerializedName("voice_vol")
    var voiceVol: ArrayList<Int> = arrayListOf(),

    @field:SerializedName("gprs_vol")
    var gprsVol: ArrayList<Int> = arrayListOf(),

    @field:SerializedName("sms_vol")
    var smsVol: ArrayList<Int> = arrayListOf(),

    @field:SerializedName("default_vol")
    var defaultVol: DefaultVol? = DefaultVol(),

    @field:SerializedName("info")
    var info: Info? = Info()
)
