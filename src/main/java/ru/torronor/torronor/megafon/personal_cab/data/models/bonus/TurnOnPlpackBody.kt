/*
 * Request body sent as JSON that carries a required pack id and an optional dialed number.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.bonus

import com.google.gson.annotations.SerializedName

data class TurnOnPlpackBody(

    @SerializedName("pack_id")
    val packId: Int,

    @SerializedName("dialed_number")
    val dialedNumber: String? = null

)
