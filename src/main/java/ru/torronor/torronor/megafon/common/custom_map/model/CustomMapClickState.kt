/*
 * Lists, as one sealed type, each kind of map tap, so a when over it handles five cases.
 */
package ru.torronor.torronor.megafon.common.custom_map.model

import android.location.Location

sealed class CustomMapClickState {
    data class PoiClick(val poi: CustomMapPoint) : CustomMapClickState()
    data class MarkerClick(val marker: CustomMapMarker) : CustomMapClickState()
    data class MapClick(val location: CustomMapLatLng) : CustomMapClickState()
    data class MapLongClick(val location: CustomMapLatLng) : CustomMapClickState()
    /**
     * Unlike the other cases, this carries a platform Location instead of a CustomMapLatLng.
     */
    data class MyLocationClick(val location: Location) : CustomMapClickState()
}
