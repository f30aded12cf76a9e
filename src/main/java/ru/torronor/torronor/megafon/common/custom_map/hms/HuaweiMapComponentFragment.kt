/*
 * Shows an HMS map in a SupportMapFragment and drives it through the CustomMapInteractionCallback
 * methods. onCreateView requests the map asynchronously. onMapReady stores it in mMap, applies the
 * state's markers and UI settings, wires map and marker clicks to the callback, and only then
 * calls onInit. Until onMapReady runs, mMap is null and the camera methods do nothing.
 * myLocationEnabled caches the last known location in myLocation, which adjustCameraToMarkers can
 * add to the points it centres on.
 */
package ru.torronor.torronor.megafon.common.custom_map.hms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationServices
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.OnMapReadyCallback
import com.huawei.hms.maps.SupportMapFragment
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.MarkerOptions
import ru.torronor.torronor.megafon.common.custom_map.callback.CustomMapCallback
import ru.torronor.torronor.megafon.common.custom_map.callback.CustomMapInteractionCallback
import ru.torronor.torronor.megafon.common.custom_map.isLocationEnabled
import ru.torronor.torronor.megafon.common.custom_map.model.CustomMapClickState
import ru.torronor.torronor.megafon.common.custom_map.model.CustomMapLatLng
import ru.torronor.torronor.megafon.common.custom_map.model.CustomMapMarker
import ru.torronor.torronor.megafon.common.custom_map.model.CustomMapState
import ru.torronor.torronor.megafon.common.custom_map.model.toCustomMapLocation
import ru.torronor.torronor.megafon.common.custom_map.showDialogGPS

/**
 * The Huawei map (HMS) counterpart of GoogleMapComponentFragment, picked by setMapFragment when
 * HMS is available: the state's markers, the camera, map and marker clicks and the user's
 * location, handed to the same callbacks.
 */
class HuaweiMapComponentFragment() : SupportMapFragment(), OnMapReadyCallback, CustomMapInteractionCallback {

    /**
     * A fragment built through the no-argument constructor keeps callback and state null, so it
     * applies no markers or settings and reports no clicks.
     */
    private var callback: CustomMapCallback? = null
    private var state: CustomMapState? = null
    private var withTrackingLocation: Boolean = true

    constructor(
        callback: CustomMapCallback,
        state: CustomMapState?,
        withTrackingLocation: Boolean = true,
    ) : this() {
        this.callback = callback
        this.state = state
        this.withTrackingLocation = withTrackingLocation
    }

    private var mMap: HuaweiMap? = null
    /**
     * Set only when myLocationEnabled(true) is called and its location task completes with a
     * result; until then it stays null.
     */
    private var myLocation: LatLng? = null
    /**
     * Built lazily on first use, which calls requireActivity, so the location methods throw if the
     * fragment is not attached.
     */
    private val fusedLocationClient: FusedLocationProviderClient by lazy { LocationServices.getFusedLocationProviderClient(requireActivity()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Returns the view at once; the map itself arrives later in onMapReady.
        getMapAsync(this)
        return view
    }

    override fun onMapReady(map: HuaweiMap) {
        mMap = map
        // Zoom controls and compass start enabled; a state setting overrides each of them only
        // when it is not null.
        map.uiSettings.isZoomControlsEnabled = true
        map.uiSettings.isCompassEnabled = true
        state?.let { state ->
            state.markers.forEach { marker ->
                map.addMarker(
                    MarkerOptions()
                        .position(marker.toCustomMapLatLng().toHuaweiLatLng())
                        .title(marker.title)
                )
            }
            state.settings.isCompassEnabled?.let { map.uiSettings.isCompassEnabled = it }
            state.settings.isMapToolbarEnabled?.let { map.uiSettings.isMapToolbarEnabled = it }
            state.settings.isZoomControlsEnabled?.let { map.uiSettings.isZoomControlsEnabled = it }
        }
        map.setOnMapClickListener {
            // Map taps are converted to the app's location model before they reach the callback.
            callback?.onClickListener(CustomMapClickState.MapClick(it.toCustomMapLocation()))
        }
        map.setOnMarkerClickListener {
            // Zooms to level 14 on the tapped marker before reporting it. The reported
            // CustomMapMarker is rebuilt from the map marker's position and title, with null as
            // its first argument, rather than taken from the state's list.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(it.position, 14f))
            callback?.onClickListener(
                CustomMapClickState.MarkerClick(CustomMapMarker(null, it.position.latitude, it.position.longitude, it.title))
            )
            // Returning true consumes the click, so the map's own marker handling does not run
            // after this.
            true
        }
        // Called last, after mMap is set, so any camera calls the callback makes from onInit reach
        // the map.
        callback?.onInit(this)
    }

    override fun moveCamera(latLng: CustomMapLatLng, withAnimation: Boolean) {
        val update = CameraUpdateFactory.newLatLngZoom(latLng.toHuaweiLatLng(), latLng.zoom)
        // Does nothing while the map is not ready, because mMap is still null.
        if (withAnimation) mMap?.animateCamera(update) else mMap?.moveCamera(update)
    }

    override fun fetchNewLocation(zoom: Float?) {
        // Example: fetchNewLocation(null) zooms to level 14, and fetchNewLocation(10f) zooms to
        // level 10.
        val newZoom = zoom ?: 14f
        // With location off, the camera animates to CustomMapLatLng.default() and the GPS dialog
        // is shown; the location provider is not queried.
        if (!requireContext().isLocationEnabled()) {
            mMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(CustomMapLatLng.default().toHuaweiLatLng(), newZoom))
            showDialogGPS()
            return
        }
        fusedLocationClient.lastLocation.addOnCompleteListener { task ->
            val location = task.result ?: return@addOnCompleteListener
            mMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), newZoom))
        }
    }

    /**
     * Centres the camera between the markers (and the user's last known place when asked);
     * a single marker gets zoom 11, as on the Google map.
     */
    override fun adjustCameraToMarkers(markersPosition: List<CustomMapLatLng>, isAnimate: Boolean, withAppendUserLocation: Boolean) {
        // An empty list leaves the camera alone and also stops minOf and maxOf below from throwing
        // on an empty list.
        if (markersPosition.isEmpty()) return
        val points = markersPosition.map { it.toHuaweiLatLng() }.toMutableList()
        // The user's place is added only if an earlier myLocationEnabled(true) has already stored
        // one.
        if (withAppendUserLocation) myLocation?.let { points.add(it) }
        // The centre is the midpoint of the bounding box. Example: latitudes 55.0 and 56.0 with
        // longitudes 37.0 and 38.0 give (55.5, 37.5). The zoom stays 11 however wide the spread
        // is.
        val centre = LatLng(
            (points.minOf { it.latitude } + points.maxOf { it.latitude }) / 2,
            (points.minOf { it.longitude } + points.maxOf { it.longitude }) / 2
        )
        val update = CameraUpdateFactory.newLatLngZoom(centre, 11f)
        if (isAnimate) mMap?.animateCamera(update) else mMap?.moveCamera(update)
    }

    override fun myLocationEnabled(isEnable: Boolean) {
        // The location request starts here but stores its result only when the task completes,
        // after the layer is already toggled. Disabling the layer leaves myLocation as it was.
        if (isEnable) fusedLocationClient.lastLocation.addOnCompleteListener { task ->
            task.result?.let { myLocation = LatLng(it.latitude, it.longitude) }
        }
        mMap?.isMyLocationEnabled = isEnable
    }
}
