/*
 * Body for the push token endpoint, with Gson mapping the fields to snake_case keys.
 */
package ru.torronor.torronor.megafon.app.data.models

import com.google.gson.annotations.SerializedName

data class PushToken(
    @SerializedName("push_token")
    val pushToken: String,
    @SerializedName("is_huawei")
    val isHuawei: Boolean = false
)
