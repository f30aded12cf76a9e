package ru.mivitra.feature.chat.chat.map

import com.google.android.gms.maps.model.LatLng

/**
 * Receives the point picked on [MapFragment] (null when none was marked) with the request code
 * the map was opened with.
 */
interface MapListener {

    fun onLocationSelect(latLng: LatLng?, requestCode: Int)
}
