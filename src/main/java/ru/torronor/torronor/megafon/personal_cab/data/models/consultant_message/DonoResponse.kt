/*
 * Gson-mapped reply carrying optional type and message strings plus a Keyboard.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.consultant_message

import com.google.gson.annotations.SerializedName

data class DonoResponse(
    @SerializedName("type")
    var type: String? = null,

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("keyboard")
    var keyboard: Keyboard? = Keyboard()
)
