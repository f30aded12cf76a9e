/*
 * Lets the user pick a point on a map and hands its coordinates back to the target fragment, which
 * must implement MapListener. onCreateView restores any saved MapState and loads a
 * SupportMapFragment asynchronously. LocalOnMapReadyCallback then places a draggable marker, keeps
 * the coordinate text in step with clicks and drags, and may jump to the device's last known
 * location. The map and marker are stored in fields that are only set once the map is ready.
 * Tapping the info panel reports the marker position and closes the screen.
 */
package ru.mivitra.feature.chat.chat.map

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import java.util.Locale
import ru.mivitra.feature.chat.R
import ru.mivitra.feature.chat.common.runIfHasPermission
import ru.mivitra.shared.android.utils.setOnClick

class MapFragment : Fragment() {

    private var fusedLocationClient: FusedLocationProviderClient? = null

    private lateinit var listener: MapListener
    private var mapMarker: Marker? = null
    private var map: GoogleMap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The caller must set a target fragment before this is created. If it is missing, this
        // throws. If the target is not a MapListener, the cast below throws ClassCastException.
        if (targetFragment == null) throw NullPointerException("null cannot be cast to non-null type ru.mivitra.feature.chat.chat.map.MapListener")
        listener = targetFragment as MapListener
        // Without an attached activity, fusedLocationClient stays null and the last-location
        // lookup is skipped.
        activity?.let {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val contentView = inflater.inflate(R.layout.chat_fragment_map, container, false)
        // savedInstanceState is null on first creation. MapState.restoreStateFromBundle decides
        // the defaults used for the marker and camera.
        val mapState = MapState.restoreStateFromBundle(savedInstanceState)
        SupportMapFragment.newInstance().also {
            it.getMapAsync(LocalOnMapReadyCallback(mapState))
            // The map is hosted as a child fragment in the R.id.map container. The callback fires
            // once it is ready.
            childFragmentManager.beginTransaction().replace(R.id.map, it).commit()
        }
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<LinearLayoutCompat>(R.id.location_info).setOnClick {
            onSelectLocation()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveMapState(outState)
    }


    private fun getMarkerOptions(mapState: MapState): MarkerOptions {
        val latLng = mapState.markerLatLng
        // With no saved position, the marker starts at latitude 0, longitude 0.
        return if (latLng != null) MarkerOptions().position(latLng).draggable(true)
        else MarkerOptions().position(LatLng(0.0, 0.0)).draggable(true)
    }

    private fun saveMapState(outState: Bundle) {
        // Until onMapReady has assigned map and set a marker, nothing is saved, so a rotation
        // before that restores from no saved state.
        val map = map ?: return
        val marker = mapMarker ?: return
        MapState.fromMap(map, marker).saveStateToBundle(outState)
    }

    private fun updateLocationInfo(overrideLatLng: LatLng? = null) {
        // An explicit position wins over the marker's current one. With neither, the text is left
        // unchanged.
        val latLng = overrideLatLng ?: mapMarker?.position ?: return
        val textView = requireView().findViewById<AppCompatTextView>(R.id.lat_lng_tv) ?: return
        // Locale.ENGLISH keeps a dot as the decimal separator, for example "55.75, 37.61".
        textView.text = String.format(Locale.ENGLISH, "%s, %s", latLng.latitude, latLng.longitude)
    }

    private fun moveCamera(googleMap: GoogleMap, mapState: MapState, latLng: LatLng) {
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(mapState.toCameraPosition(latLng)))
    }

    private fun onSelectLocation() {
        // The position is null if the map never became ready. The request code lets the listener
        // tell apart several map requests.
        listener.onLocationSelect(mapMarker?.position, targetRequestCode)
        activity?.onBackPressed()
    }

    inner class LocalOnMapReadyCallback(val mapState: MapState) : OnMapReadyCallback {

        @SuppressLint("MissingPermission")
        override fun onMapReady(googleMap: GoogleMap) {
            val mapOptions = getMarkerOptions(mapState)
            val mapLatLng = mapOptions.position
            // The marker is created from the restored state, or at 0,0, before any location
            // lookup, so a position always exists to display and return.
            mapMarker = googleMap.addMarker(mapOptions)
            updateLocationInfo(mapLatLng)
            moveCamera(googleMap, mapState, mapLatLng)

            googleMap.uiSettings.isMyLocationButtonEnabled = true
            googleMap.uiSettings.isZoomControlsEnabled = true

            googleMap.setOnMapClickListener { latLng ->
                mapMarker?.position = latLng
                updateLocationInfo(latLng)
            }

            googleMap.setOnMarkerDragListener(object : GoogleMap.OnMarkerDragListener {
                override fun onMarkerDragStart(marker: Marker) {}
                override fun onMarkerDrag(marker: Marker) {
                    updateLocationInfo(marker.position)
                }
                override fun onMarkerDragEnd(marker: Marker) {
                    updateLocationInfo(marker.position)
                }
            })

            this@MapFragment.runIfHasPermission(Manifest.permission.ACCESS_FINE_LOCATION) {
                googleMap.isMyLocationEnabled = true
                // The last location is fetched only if the saved state says the camera has not
                // already moved there. This keeps a restored position from being overwritten after
                // recreation.
                if (!mapState.cameraIsAlreadyMovedToMyLastLocation) {
                    fusedLocationClient?.lastLocation?.addOnSuccessListener {
                        // The last location can be null, and the view may be gone by the time the
                        // task completes, so either case skips the update.
                        it ?: return@addOnSuccessListener
                        view ?: return@addOnSuccessListener
                        val latLng = LatLng(it.latitude, it.longitude)
                        mapMarker?.position = latLng
                        updateLocationInfo(latLng)
                        moveCamera(googleMap, mapState, latLng)
                    }
                }
            }

            // The map is stored last, so saveMapState only saves once setup is complete.
            map = googleMap
        }
    }

    companion object {
        const val TAG = "MapFragment"

        fun newInstance(): MapFragment {
            return MapFragment().apply { arguments = bundleOf() }
        }
    }
}
