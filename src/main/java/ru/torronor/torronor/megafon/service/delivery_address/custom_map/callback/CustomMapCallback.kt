/*
 * Events a map fragment sends to its host: the control handle once ready, clicks, camera moves and
 * the address when the camera stops. Each method has an empty default body.
 */
package ru.torronor.torronor.megafon.service.delivery_address.custom_map.callback

import ru.torronor.torronor.megafon.service.delivery_address.custom_map.model.Address
import ru.torronor.torronor.megafon.service.delivery_address.custom_map.model.CustomMapClickState
import ru.torronor.torronor.megafon.service.delivery_address.custom_map.model.CustomMapLatLng

interface CustomMapCallback {
    fun onInit(callback : CustomMapInteractionCallback) {}

    fun onClickListener(state: CustomMapClickState) {}

    fun moveCamera(withAnimation: Boolean, customMapLatLng: CustomMapLatLng) {}

    fun onCameraIdle(address: Address?) {}
}
