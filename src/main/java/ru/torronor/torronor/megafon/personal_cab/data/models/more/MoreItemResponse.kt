/*
 * Gson-mapped shape of the more-screen response: a description, an update flag with its details,
 * and lists of sections, devices and forwarding entries.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.more

import com.google.gson.annotations.SerializedName
import ru.torronor.torronor.megafon.personal_cab.data.models.devices.Device

/**
 * Every field is nullable, so callers must still handle a null list or flag even where a default
 * is declared.
 */
data class MoreItemResponse(
    @SerializedName("description")
    val description: String?,
    @SerializedName("has_new_version")
    val hasNewVersion: Boolean? = false,
    @SerializedName("update_info")
    val update_info: UpdateInfo?,
    @SerializedName("sections")
    val sections: List<MoreSection>? = emptyList(),
    @SerializedName("devices")
    val devices: List<Device>? = emptyList(),
    @SerializedName("forwarding")
    val forwarding: List<Forwarding>? = emptyList()
)
