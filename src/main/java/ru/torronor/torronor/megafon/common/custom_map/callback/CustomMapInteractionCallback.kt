/*
 * Declares the commands a host hands over through onInit so the map can be steered. Every method
 * except myLocationEnabled has an empty default, so implementers must supply that one.
 */
package ru.torronor.torronor.megafon.common.custom_map.callback

import ru.torronor.torronor.megafon.common.custom_map.model.CustomMapLatLng

interface CustomMapInteractionCallback {
    fun fetchNewLocation(zoom: Float?) {}
    fun moveCamera(latLng: CustomMapLatLng, withAnimation: Boolean) {}
    fun adjustCameraToMarkers(markersPosition: List<CustomMapLatLng>, isAnimate: Boolean, withAppendUserLocation: Boolean) {}
    fun myLocationEnabled(isEnable:Boolean)
}
