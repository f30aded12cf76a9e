/*
 * Holds call connection settings parsed by Gson, with call_domain and call_port mapped onto domain
 * and callPort.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.home

import com.google.gson.annotations.SerializedName

data class CallsKeys(
    var login: String? = null,
    var password: String? = null,

    @SerializedName(value = "call_domain")
    val domain: String,

    @SerializedName(value = "call_port")
    val callPort: String,
)
