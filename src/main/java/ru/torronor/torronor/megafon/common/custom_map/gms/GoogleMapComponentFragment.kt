/*
 * Hosts a Google map in a fragment and connects it to the app's own map model. It styles the map,
 * places plain or clustered markers, sends clicks and camera-idle addresses to a
 * CustomMapCallback, and accepts camera and location commands as a CustomMapInteractionCallback.
 * onCreateView requests the map, and onMapReady stores it in mMap and wires the listeners. Only
 * after that does onMapReady pass the fragment to onInit, so host commands arrive once the map
 * exists. Marker icons load asynchronously, so markers appear after onMapReady returns.
 */
package ru.torronor.torronor.megafon.common.custom_map.gms

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.UiSettings
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.torronor.torronor.megafon.common.custom_map.callback.CustomMapCallback
import ru.torronor.torronor.megafon.common.custom_map.callback.CustomMapInteractionCallback
import ru.torronor.torronor.megafon.common.custom_map.isLocationEnabled
import ru.torronor.torronor.megafon.common.custom_map.showDialogGPS
import ru.torronor.torronor.megafon.common.custom_map.model.Address
import ru.torronor.torronor.megafon.common.custom_map.model.CustomMapClickState
import ru.torronor.torronor.megafon.common.custom_map.model.CustomMapLatLng
import ru.torronor.torronor.megafon.common.custom_map.model.CustomMapMarker
import ru.torronor.torronor.megafon.common.custom_map.model.CustomMapPoint
import ru.torronor.torronor.megafon.common.custom_map.model.CustomMapState
import ru.torronor.torronor.megafon.common.custom_map.model.getMapStyle
import ru.torronor.torronor.megafon.common.custom_map.model.toCustomMapLocation

/**
 * The empty constructor lets the system recreate the fragment. An instance built that way has no
 * callback and no state, so it shows a bare map and reports no events.
 */
class GoogleMapComponentFragment() : SupportMapFragment(), OnMapReadyCallback, GoogleMap.OnCameraIdleListener, CustomMapInteractionCallback {

    private var callback: CustomMapCallback? = null
    private var state: CustomMapState? = null
    /**
     * When false, onCameraIdle skips reverse geocoding, so the callback never receives
     * onCameraIdle.
     */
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

    private var mMap: GoogleMap? = null
    /**
     * Holds the last known fix cached by fetchMyLocation, which adjustCameraToMarkers adds to its
     * bounds. It stays null until myLocationEnabled(true) has run while a fix existed.
     */
    private var myLocation: LatLng? = null
    /**
     * Updated by locationCallback after requestNewLocationData. fetchNewLocation centres here when
     * device location is off.
     */
    private var currentLocation: CustomMapLatLng = CustomMapLatLng.default()
    /**
     * Lazy because requireContext works only once the fragment is attached.
     */
    private val fusedLocationClient: FusedLocationProviderClient by lazy { LocationServices.getFusedLocationProviderClient(requireContext()) }
    private val geo: Geocoder by lazy { Geocoder(requireContext()) }
    /**
     * Built on first use with whatever mMap holds at that moment, so it must not be touched before
     * onMapReady assigns the map. onMapReady and setMapMarker use it only when state marks markers
     * as clustered.
     */
    private val clusterManager: ClusterManager<ClusterableMarker> by lazy {
        ClusterManager<ClusterableMarker>(
            requireContext(),
            mMap
        )
    }
    /**
     * The !! means any access before onMapReady has set mMap throws.
     */
    private val clusterRenderer: CustomClusterRenderer by lazy {
        CustomClusterRenderer(
            requireContext(),
            mMap!!,
            clusterManager
        )
    }

    /**
     * Receives the single update requested by requestNewLocationData.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            val mLastLocation = locationResult.lastLocation
            currentLocation = CustomMapLatLng(mLastLocation!!.latitude, mLastLocation.longitude)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // onMapReady runs later, once the map is ready.
        getMapAsync(this)
        return view
    }

    override fun onMapReady(map: GoogleMap) {
        mMap = map
        // getMapStyle may return null, and in that case the map keeps its default style.
        val mapStyle = requireContext().getMapStyle()
        if (mapStyle != null)
            mMap?.setMapStyle(MapStyleOptions(mapStyle))
        mMap?.setOnCameraIdleListener(this)
        mMap?.uiSettings?.isZoomControlsEnabled = true
        mMap?.uiSettings?.isCompassEnabled = true
        state?.let { state ->
            if (state.isMarkersClustered) {
                // The cluster manager replaces the fragment as camera-idle listener. As a result,
                // onCameraIdle and its address lookup do not run on clustered maps, while the
                // manager uses idle events to recluster.
                clusterManager.renderer = clusterRenderer
                map.setOnCameraIdleListener(clusterManager)
                map.setOnMarkerClickListener(clusterManager)
            }
            // Each marker starts its own icon download, so none is on the map yet when this loop
            // ends.
            state.markers?.forEach { setMapMarker(map, it) }
            // Runs after the defaults above, so state.settings can turn the compass or zoom
            // controls back off. Fields left null keep those defaults.
            mMap?.uiSettings?.setCustomSettings(state.settings)
        }
        map.setOnMapClickListener {
            callback?.onClickListener(
                CustomMapClickState.MapClick(
                    it.toCustomMapLocation()
                )
            )
        }
        map.setOnMapLongClickListener {
            callback?.onClickListener(
                CustomMapClickState.MapLongClick(
                    it.toCustomMapLocation()
                )
            )
        }
        if (state?.isMarkersClustered == true)
            // Returning false lets the map's default marker behaviour run after the callback.
            clusterManager.setOnClusterItemClickListener {
                callback?.onClickListener(CustomMapClickState.MarkerClick(CustomMapMarker(null, it.latitude, it.longitude, it.title)))
                false
            }
        if (state?.isMarkersClustered != true)
        // A non-clustered click zooms the camera to level 14 on the marker before reporting it.
        map.setOnMarkerClickListener {
            val mMarkerLocation = it.position
            Log.e("TAG", "onMapReady: marker")
            val update = CameraUpdateFactory.newLatLngZoom(mMarkerLocation, 14f)
            map.animateCamera(update)

            callback?.onClickListener(CustomMapClickState.MarkerClick(CustomMapMarker(null, mMarkerLocation.latitude, mMarkerLocation.longitude, it.title)))
            // true consumes the click, so the map's default marker behaviour is skipped
            true
        }
        map.setOnPoiClickListener {
            callback?.onClickListener(
                CustomMapClickState.PoiClick(
                    CustomMapPoint.toCustomMapPoint(
                        it
                    )
                )
            )
        }
        map.setOnMyLocationClickListener {
            callback?.onClickListener(CustomMapClickState.MyLocationClick(it))
        }

        // This is the last step, so the host's commands reach a map whose listeners are already
        // set.
        callback?.onInit(this)
    }

    /**
     * Downloads the icon named by marker.icon and scales it to 100 by 100 before adding the
     * marker. Neither the map nor the cluster manager receives anything until the load settles.
     */
    private fun setMapMarker(map: GoogleMap, marker: CustomMapMarker) {
        Glide
            .with(this)
            .asBitmap()
            .load("https://api.example/${marker.icon}")
            .override(100, 100)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    if (state?.isMarkersClustered == true) {
                        // Clustering reruns after every addition, so n markers trigger n
                        // clustering passes as their icons arrive.
                        clusterManager.addItem(marker.toClusterableMarker(resource))
                        clusterManager.cluster()
                        return
                    }
                    val customMarker = MarkerOptions()
                    customMarker.position(CustomMapLatLng(marker.latitude, marker.longitude).toGoogleLatLng())
                    customMarker.icon(BitmapDescriptorFactory.fromBitmap(resource))
                    customMarker.title(marker.title)
                    map.addMarker(customMarker)
                }

                // When the load is cleared, a marker with the map's default icon and no title is
                // added at the same point.
                override fun onLoadCleared(placeholder: Drawable?) {
                    val customMarker = MarkerOptions()
                    customMarker.position(CustomMapLatLng(marker.latitude, marker.longitude).toGoogleLatLng())

                    map.addMarker(customMarker)
                }
            })
    }

    /**
     * Reverse-geocodes the camera centre and reports a short street label. It runs in
     * lifecycleScope, so the coroutine ends with the fragment.
     */
    override fun onCameraIdle() {
        if (withTrackingLocation)
            lifecycleScope.launch {
                try {
                    val target = mMap!!.cameraPosition.target
                    // Geocoding blocks, so it runs on the IO dispatcher. The limit of 1 keeps only
                    // the first match.
                    val address = withContext(Dispatchers.IO) {
                        geo.getFromLocation(
                            target.latitude,
                            target.longitude,
                            1
                        )
                    }?.firstOrNull()
                    // Street plus house number are used when both exist, so thoroughfare "Main
                    // Street" and subThoroughfare "7" give "Main Street 7". Otherwise only the
                    // street is sent, and no result or no street sends null. The coordinates come
                    // from the geocoder result, not from the camera target.
                    if (address?.thoroughfare != null) {
                        if (address.subThoroughfare != null)
                            callback?.onCameraIdle(
                                Address(
                                    "${address.thoroughfare} ${address.subThoroughfare}",
                                    address.latitude,
                                    address.longitude
                                )
                            )
                        else
                            callback?.onCameraIdle(
                                Address(
                                    "${address.thoroughfare}",
                                    address.latitude,
                                    address.longitude
                                )
                            )
                    } else callback?.onCameraIdle(null)
                } catch (e: Exception) {
                    // Any failure, such as a geocoder IOException, is only logged, so the callback
                    // hears nothing for that idle event.
                    Log.e("TAG", "onCameraIdle: error = ${e.message}")
                }
            }
    }

    /**
     * The zoom comes from latLng's own zoom field. withAnimation chooses between an animated and
     * an instant jump.
     */
    override fun moveCamera(latLng: CustomMapLatLng, withAnimation: Boolean) {
        super.moveCamera(latLng, withAnimation)
        if (withAnimation) mMap?.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                latLng.toGoogleLatLng(),
                latLng.zoom
            )
        )
        else mMap?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                latLng.toGoogleLatLng(),
                latLng.zoom
            )
        )
    }

    /**
     * Only caches the fix and does not move the camera. If no fix exists, the old value stays.
     */
    private fun fetchMyLocation() {
        fusedLocationClient.lastLocation.addOnCompleteListener {
            // The last known location may be unavailable
            val mLastLocation: Location = it.result ?: return@addOnCompleteListener
            myLocation = LatLng(
                mLastLocation.latitude,
                mLastLocation.longitude
            )
        }
    }

    override fun fetchNewLocation(zoom: Float?) {
        super.fetchNewLocation(zoom)
        // Zoom falls back to 14 when the caller passes null.
        val newZoom = zoom ?: 14f
        // The listener is bound to the activity so it is dropped when the activity stops. The
        // isAdded check keeps requireContext from running on a detached fragment.
        fusedLocationClient.lastLocation.addOnCompleteListener(requireActivity()) { task ->
            if (!isAdded) return@addOnCompleteListener
            if (requireContext().isLocationEnabled()) {
                val location: Location? = task.result
                if (location == null) {
                    // With no cached fix, a fresh one is requested, but it only updates
                    // currentLocation. The camera does not move in this call.
                    requestNewLocationData()
                } else {
                    try {
                        val loc = LatLng(location.latitude, location.longitude)
                        mMap?.animateCamera(CameraUpdateFactory.newLatLng(loc))
                        // The first update recentres and the second applies the zoom, so the
                        // camera ends at loc with zoom newZoom.
                        mMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(loc, newZoom))
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            } else {
                // With location off, the camera falls back to currentLocation, which keeps its
                // default point until a fresh fix arrives. The user is then asked to enable GPS.
                mMap?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        currentLocation.toGoogleLatLng(),
                        newZoom
                    )
                )
                showDialogGPS()
            }
        }
    }

    override fun adjustCameraToMarkers(
        markersPosition: List<CustomMapLatLng>,
        isAnimate: Boolean,
        withAppendUserLocation: Boolean
    ) {
        // An empty list leaves the camera untouched.
        if (markersPosition.isEmpty()) return
        // A single point without the user is shown at zoom 11. This path always animates and
        // ignores isAnimate.
        if (markersPosition.size == 1 && !withAppendUserLocation) {
            val update = CameraUpdateFactory.newLatLngZoom(
                markersPosition.first().toGoogleLatLng(),
                11f
            )
            mMap?.animateCamera(update)
            return
        }
        val bounds = LatLngBounds.builder()
        markersPosition.forEach { bounds.include(it.toGoogleLatLng()) }
        // The user's fix is added only if myLocation was cached earlier by
        // myLocationEnabled(true); otherwise the user is left out. For example, markers in two
        // cities plus a cached fix give a box around all three.
        if (withAppendUserLocation) myLocation?.let { bounds.include(it) }
        val bound = bounds.build()
        // Padding in pixels kept between the box and the map edges.
        val padding = 135
        val update = CameraUpdateFactory.newLatLngBounds(bound, padding)
        if (isAnimate) mMap?.animateCamera(update)
        else mMap?.moveCamera(update)
    }

    /**
     * Caching the fix first lets a later adjustCameraToMarkers include the user. Turning on the
     * my-location layer requires location permission to be granted already.
     */
    override fun myLocationEnabled(isEnable: Boolean) {
        if (isEnable) fetchMyLocation()
        mMap?.isMyLocationEnabled = isEnable
    }

    /**
     * Asks for exactly one high-accuracy fix as fast as possible. It is delivered to
     * locationCallback, which stores it in currentLocation.
     */
    private fun requestNewLocationData() {
        val mLocationRequest = LocationRequest()
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        mLocationRequest.interval = 0
        mLocationRequest.setFastestInterval(0)
        mLocationRequest.setNumUpdates(1)
        fusedLocationClient!!.requestLocationUpdates(
            mLocationRequest, locationCallback,
            null
        )
    }

    /**
     * Copies only the non-null options onto the Google map settings, so a null field keeps the
     * current value.
     */
    private fun UiSettings.setCustomSettings(settings: ru.torronor.torronor.megafon.common.custom_map.model.UiSettings) {
        settings.isCompassEnabled?.let { isCompassEnabled = it }
        settings.isIndoorLevelPickerEnabled?.let { isIndoorLevelPickerEnabled = it }
        settings.isMapToolbarEnabled?.let { isMapToolbarEnabled = it }
        settings.isMyLocationButtonEnabled?.let { isMyLocationButtonEnabled = it }
        settings.isRotateGesturesEnabled?.let { isRotateGesturesEnabled = it }
        settings.isScrollGesturesEnabled?.let { isScrollGesturesEnabled = it }
        settings.isTiltGesturesEnabled?.let { isTiltGesturesEnabled = it }
        settings.isZoomControlsEnabled?.let { isZoomControlsEnabled = it }
        settings.isZoomGesturesEnabled?.let { isZoomGesturesEnabled = it }
        settings.isScrollGesturesEnabledDuringRotateOrZoom?.let { isScrollGesturesEnabledDuringRotateOrZoom = it }
    }

    private fun CustomMapMarker.toClusterableMarker(markerIcon: Bitmap) = ClusterableMarker(markerIcon, latitude, longitude, title)

    /**
     * Wraps a loaded marker for the cluster manager and keeps the bitmap so the renderer can draw
     * it.
     */
    data class ClusterableMarker(
        val icon: Bitmap,
        val latitude: Double,
        val longitude: Double,
        val clusterableTitle: String?
    ) : ClusterItem {
        override fun getPosition(): LatLng = LatLng(latitude, longitude)

        override fun getTitle(): String? = clusterableTitle

        override fun getSnippet(): String? = null
    }

    /**
     * Draws each item with its own bitmap and title instead of the default pin.
     */
    class CustomClusterRenderer(
        context: Context,
        map: GoogleMap,
        clusterManager: ClusterManager<ClusterableMarker>
    ) : DefaultClusterRenderer<ClusterableMarker>(context, map, clusterManager) {
        override fun onBeforeClusterItemRendered(
            item: ClusterableMarker,
            markerOptions: MarkerOptions
        ) {
            markerOptions
                .icon(BitmapDescriptorFactory.fromBitmap(item.icon))
                .title(item.title)
            super.onBeforeClusterItemRendered(item, markerOptions)
        }

        /**
         * Items are grouped as soon as two fall together. For example, two overlapping markers
         * become one cluster icon, while a lone marker keeps its bitmap.
         */
        override fun shouldRenderAsCluster(cluster: Cluster<ClusterableMarker>): Boolean {
            return cluster.size > 1
        }
    }
}
