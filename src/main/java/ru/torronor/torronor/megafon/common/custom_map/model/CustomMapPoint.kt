/*
 * Holds a tapped point of interest in a form not tied to either SDK. The two companion factories
 * copy position, place ID and name from a Google or Huawei PointOfInterest.
 */
package ru.torronor.torronor.megafon.common.custom_map.model

import com.google.android.gms.maps.model.PointOfInterest
import com.huawei.hms.maps.model.PointOfInterest as HuaweiPointOfInterest

data class CustomMapPoint(
    val latLng: CustomMapLatLng,
    val placeId: String,
    val name: String
) {
    companion object {
        /**
         * The position goes through toCustomMapLocation, so its zoom is always 14.
         */
        fun toCustomMapPoint(point: PointOfInterest) = CustomMapPoint(
            latLng = point.latLng.toCustomMapLocation(),
            placeId = point.placeId,
            name = point.name
        )

        fun toCustomMapPoint(point: HuaweiPointOfInterest) = CustomMapPoint(
            latLng = point.latLng.toCustomMapLocation(),
            placeId = point.placeId,
            name = point.name
        )
    }
}
