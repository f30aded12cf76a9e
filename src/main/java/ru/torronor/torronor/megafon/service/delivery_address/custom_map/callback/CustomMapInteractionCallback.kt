/*
 * Commands a host sends to the map fragment that setMapFragment returns. Only myLocationEnabled
 * must be implemented, and the other methods default to doing nothing.
 */
package ru.torronor.torronor.megafon.service.delivery_address.custom_map.callback

import ru.torronor.torronor.megafon.service.delivery_address.custom_map.model.CustomMapLatLng

interface CustomMapInteractionCallback {
    fun myLocationEnabled(isEnable: Boolean)

    fun fetchNewLocation(zoom : Float?) {}

    fun adjustCameraToMarkers(
        markersPosition: List<CustomMapLatLng?>,
        isAnimate: Boolean,
        withAppendUserLocation: Boolean
    ) {}

    fun moveCamera(latLng : CustomMapLatLng, withAnimation : Boolean) {}
}
