/*
 * Declares the events a map host reports: camera moves, the address found when the camera stops,
 * clicks, and through onInit the handle used to steer the map. Every method has an empty default.
 */
package ru.torronor.torronor.megafon.common.custom_map.callback

import ru.torronor.torronor.megafon.common.custom_map.model.Address
import ru.torronor.torronor.megafon.common.custom_map.model.CustomMapClickState
import ru.torronor.torronor.megafon.common.custom_map.model.CustomMapLatLng

interface CustomMapCallback {
    fun moveCamera(withAnimation: Boolean, customMapLatLng: CustomMapLatLng) {}
    fun onCameraIdle(address: Address?) {}
    fun onClickListener(state: CustomMapClickState) {}
    fun onInit(callback: CustomMapInteractionCallback) {}
}
