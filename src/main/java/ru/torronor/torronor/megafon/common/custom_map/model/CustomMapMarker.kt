/*
 * Describes one marker to draw: an untyped icon, a position and an optional title.
 */
package ru.torronor.torronor.megafon.common.custom_map.model

data class CustomMapMarker(
    val icon: Any?,
    val latitude: Double,
    val longitude: Double,
    val title: String?
) {
    fun toCustomMapLatLng() = CustomMapLatLng(
        latitude = latitude,
        longitude = longitude
    )

    /**
     * Matches on position alone, by exact Double equality, and ignores icon and title.
     */
    fun equals(latitude: Double, longitude: Double): Boolean {
        return this.latitude == latitude && this.longitude == longitude
    }
}
