/*
 * Gson-mapped response holding a nullable title and a non-null button_is_active flag.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.check_phone

import com.google.gson.annotations.SerializedName

data class MegaFamilyCheckPhoneResponse(
    @SerializedName("title")
    val title: String?,

    @SerializedName("button_is_active")
    val buttonIsActive: Boolean
)
