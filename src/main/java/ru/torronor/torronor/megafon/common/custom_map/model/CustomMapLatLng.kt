/*
 * Holds a map position and zoom in a form not tied to either map SDK, and converts it to a Google
 * or Huawei LatLng on demand.
 */
package ru.torronor.torronor.megafon.common.custom_map.model

import com.google.android.gms.maps.model.LatLng
import com.huawei.hms.maps.model.LatLng as HuaweiLatLng

data class CustomMapLatLng(
    val latitude: Double,
    val longitude: Double,
    val zoom: Float = 14F
) {
    /**
     * Zoom is dropped here, because the SDK LatLng holds only coordinates.
     */
    fun toGoogleLatLng() = LatLng(latitude, longitude)

    fun toHuaweiLatLng() = HuaweiLatLng(latitude, longitude)

    companion object {
        // Coordinates are fixed, and only the zoom can be chosen.
        fun default(zoom: Float = 14F) = CustomMapLatLng(
            latitude = 38.560717,
            longitude = 68.787035,
            zoom = zoom
        )
    }
}
