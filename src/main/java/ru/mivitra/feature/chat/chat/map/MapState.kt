/*
 * Holds a snapshot of a map screen's marker position, camera (target, zoom, tilt, bearing), map
 * type and a flag marking that the camera has already been moved, so the snapshot can be taken
 * from a live GoogleMap and kept in a Bundle. fromMap captures the live values, saveStateToBundle
 * writes every field under its own key, restoreStateFromBundle reads them back, and
 * toCameraPosition turns the stored camera into a CameraPosition that can be applied again.
 * Instances are immutable, so any change means building a new MapState.
 */
package ru.mivitra.feature.chat.chat.map

import android.os.Bundle
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

class MapState(
        val markerLatLng: LatLng? = null,
        val cameraPositionTarget: LatLng? = null,
        val cameraPositionZoom: Float = 0f,
        val cameraPositionTilt: Float = 0f,
        val cameraPositionBearing: Float = 0f,
        val cameraIsAlreadyMovedToMyLastLocation: Boolean = false,
        val mapType: Int = 0
) {

    /**
     * Writes all seven fields under the keys below; a null LatLng is stored as a null parcelable,
     * which restoreStateFromBundle reads back as null.
     */
    fun saveStateToBundle(bundle: Bundle) {
        bundle.putParcelable(BUNDLE_MAP_MARKER_LAT_LNG, markerLatLng)
        bundle.putParcelable(BUNDLE_MAP_CAMERA_POSITION_TARGET, cameraPositionTarget)
        bundle.putFloat(BUNDLE_MAP_CAMERA_POSITION_ZOOM, cameraPositionZoom)
        bundle.putFloat(BUNDLE_MAP_CAMERA_POSITION_TILT, cameraPositionTilt)
        bundle.putFloat(BUNDLE_MAP_CAMERA_POSITION_BEARING, cameraPositionBearing)
        bundle.putBoolean(
                BUNDLE_MAP_CAMERA_IS_ALREADY_MOVED_TO_MY_LAST_LOCATION,
                cameraIsAlreadyMovedToMyLastLocation
        )
        bundle.putInt(BUNDLE_MAP_TYPE, mapType)
    }

    /**
     * Only the target falls back to defaultTarget, while zoom, tilt and bearing are used as
     * stored, so a state restored from an empty bundle yields defaultTarget at zoom 0, tilt 0 and
     * bearing 0.
     */
    fun toCameraPosition(defaultTarget: LatLng): CameraPosition {
        val target = cameraPositionTarget ?: defaultTarget
        return CameraPosition(
                target,
                cameraPositionZoom,
                cameraPositionTilt,
                cameraPositionBearing
        )
    }

    companion object {

        const val BUNDLE_MAP_MARKER_LAT_LNG = "BUNDLE_MAP_MARKER_LAT_LNG"
        const val BUNDLE_MAP_CAMERA_POSITION_TARGET = "BUNDLE_MAP_CAMERA_POSITION_TARGET"
        const val BUNDLE_MAP_CAMERA_POSITION_ZOOM = "BUNDLE_MAP_CAMERA_POSITION_ZOOM"
        const val BUNDLE_MAP_CAMERA_POSITION_TILT = "BUNDLE_MAP_CAMERA_POSITION_TILT"
        const val BUNDLE_MAP_CAMERA_POSITION_BEARING = "BUNDLE_MAP_CAMERA_POSITION_BEARING"
        const val BUNDLE_MAP_CAMERA_IS_ALREADY_MOVED_TO_MY_LAST_LOCATION =
                "BUNDLE_MAP_CAMERA_IS_ALREADY_MOVED_TO_MY_LAST_LOCATION"
        const val BUNDLE_MAP_TYPE = "BUNDLE_MAP_TYPE"

        /**
         * A null bundle gives the all-default state, and a non-null bundle missing a key gives
         * that field's default too (null, 0f, false or 0), because the Bundle getters return those
         * values when a key is absent.
         */
        fun restoreStateFromBundle(bundle: Bundle?): MapState {
            if (bundle == null) {
                return MapState()
            }
            return MapState(
                    markerLatLng = bundle.getParcelable(BUNDLE_MAP_MARKER_LAT_LNG),
                    cameraPositionTarget = bundle.getParcelable(BUNDLE_MAP_CAMERA_POSITION_TARGET),
                    cameraPositionZoom = bundle.getFloat(BUNDLE_MAP_CAMERA_POSITION_ZOOM),
                    cameraPositionTilt = bundle.getFloat(BUNDLE_MAP_CAMERA_POSITION_TILT),
                    cameraPositionBearing = bundle.getFloat(BUNDLE_MAP_CAMERA_POSITION_BEARING),
                    cameraIsAlreadyMovedToMyLastLocation =
                            bundle.getBoolean(BUNDLE_MAP_CAMERA_IS_ALREADY_MOVED_TO_MY_LAST_LOCATION),
                    mapType = bundle.getInt(BUNDLE_MAP_TYPE)
            )
        }

        /**
         * Reads the marker and camera from the live objects and always sets the moved flag to
         * true, so any state taken from a shown map counts as already positioned.
         */
        fun fromMap(map: GoogleMap, marker: Marker): MapState {
            val camPos = map.cameraPosition
            return MapState(
                    markerLatLng = marker.position,
                    cameraPositionTarget = camPos.target,
                    cameraPositionZoom = camPos.zoom,
                    cameraPositionTilt = camPos.tilt,
                    cameraPositionBearing = camPos.bearing,
                    cameraIsAlreadyMovedToMyLastLocation = true,
                    mapType = map.mapType
            )
        }
    }
}
