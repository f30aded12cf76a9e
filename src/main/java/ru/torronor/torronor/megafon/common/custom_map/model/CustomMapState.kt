/*
 * Bundles a map's markers, clustering flag and UI settings, with defaults of no markers and no
 * clustering.
 */
package ru.torronor.torronor.megafon.common.custom_map.model

data class CustomMapState(
    val markers: List<CustomMapMarker> = listOf(),
    val isMarkersClustered: Boolean = false,
    val settings: UiSettings = UiSettings()
)
