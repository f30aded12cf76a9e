/*
 * Holds an optional on/off flag for each map control and gesture; every flag defaults to null, so
 * any setting can be left unset.
 */
package ru.torronor.torronor.megafon.common.custom_map.model

/**
 * Two instances are equal when all ten flags match, and copy() can change a few flags while
 * keeping the rest.
 */
data class UiSettings(
    var isCompassEnabled: Boolean? = null,
    var isIndoorLevelPickerEnabled: Boolean? = null,
    var isMapToolbarEnabled: Boolean? = null,
    var isMyLocationButtonEnabled: Boolean? = null,
    var isRotateGesturesEnabled: Boolean? = null,
    var isScrollGesturesEnabled: Boolean? = null,
    var isTiltGesturesEnabled: Boolean? = null,
    var isZoomControlsEnabled: Boolean? = null,
    var isZoomGesturesEnabled: Boolean? = null,
    var isScrollGesturesEnabledDuringRotateOrZoom: Boolean? = null,
)
