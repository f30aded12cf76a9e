/*
 * Shows cashback locations as titled markers on a Google or Huawei map, whichever service is found
 * first. The Location list arrives in the intent built by newIntent; once the chosen map view
 * delivers its map asynchronously, a marker is added per location and the camera moves to the
 * first one. Only the map view that received onCreate gets the later lifecycle calls, tracked by
 * two flags. The Google path also installs a custom info window adapter.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.huawei.hms.maps.HuaweiMap
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.ActivityMapCashbackBinding
import ru.torronor.torronor.megafon.main.main_app.BaseActivity
import ru.torronor.torronor.megafon.utills.map.CustomInfoWindowForGoogleMap
import ru.torronor.torronor.megafon.utills.map.HmsGmsUtil
import ru.torronor.torronor.megafon.wallet.data.models.remote.cashback.Location

class MapCashbackActivity : BaseActivity() {

    private var _binding: ActivityMapCashbackBinding? = null
    private val binding: ActivityMapCashbackBinding
        get() = _binding!!

    /**
     * Filled inside the getMapAsync callbacks, so both stay null until the map is ready.
     */
    private var googleMap: GoogleMap? = null
    private var huaweiMap: HuaweiMap? = null
    /**
     * At most one flag becomes true because the branches in setupListeners exclude each other; the
     * lifecycle overrides use them to forward calls only to the created view.
     */
    private var gmsMapCreated = false
    private var hmsMapCreated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.Theme_Life)
        _binding = ActivityMapCashbackBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupListeners()
    }

    private fun setupListeners() {

        binding.backButton.setOnClickListener { finish() }

        // With neither service present, no map view is created, both flags stay false and every
        // lifecycle forward is skipped.
        if (HmsGmsUtil.isGmsAvailable(this)) {
            binding.mapView.visibility = View.VISIBLE
            binding.mapHuaweiView.visibility = View.GONE
            // Null means the map view starts without any saved instance state.
            binding.mapView.onCreate(null)
            gmsMapCreated = true
            binding.mapView.getMapAsync { map ->
                googleMap = map
                moveMap(map)
            }
        } else if (HmsGmsUtil.isHmsAvailable(this)) {
            binding.mapView.visibility = View.GONE
            binding.mapHuaweiView.visibility = View.VISIBLE
            binding.mapHuaweiView.onCreate(null)
            hmsMapCreated = true
            binding.mapHuaweiView.getMapAsync { map ->
                huaweiMap = map
                map.uiSettings.isMapToolbarEnabled = false
                // Safe because huaweiMap was assigned map just above.
                moveMapHuawei(huaweiMap!!)
            }
        }
    }

    private fun moveMap(gMap: GoogleMap) {
        gMap.setOnMapClickListener { }
        googleMap = gMap
        // With no extra, no markers are added and the camera is not moved, but the info window
        // adapter below is still set.
        val locations = intent.getParcelableArrayListExtra<Location>(LOCATIONS_EXTRA)
        locations?.let {
            for (location in it) {
                val latLng = LatLng(location.latitude.toDouble(), location.longitude.toDouble())
                googleMap?.addMarker(
                    MarkerOptions()
                        .position(latLng)
                        .title(location.title)
                        .snippet(location.subtitle)
                )
            }
            // The camera only moves when there is at least one location, always to the first; the
            // zoom-10 animation is issued right after the plain move. Example: locations [A, B]
            // give two markers and a camera centred on A at zoom 10.
            if (it.isNotEmpty()) {
                val cameraLatLng =
                    LatLng(it[0].latitude.toDouble(), it[0].longitude.toDouble())
                googleMap?.animateCamera(CameraUpdateFactory.newLatLng(cameraLatLng))
                googleMap?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(cameraLatLng, 10f)
                )

            }
        }
        // Set after the markers are added.
        googleMap?.setInfoWindowAdapter(CustomInfoWindowForGoogleMap(this))

    }

    /**
     * Mirrors moveMap with Huawei model classes but sets no click listener or info window adapter;
     * it draws through the huaweiMap field, which holds the same object passed in as hMap.
     */
    private fun moveMapHuawei(hMap: HuaweiMap) {
        val locations = intent.getParcelableArrayListExtra<Location>(LOCATIONS_EXTRA)
        locations?.let {
            for (location in it) {
                val latLng =
                    com.huawei.hms.maps.model.LatLng(
                        location.latitude.toDouble(),
                        location.longitude.toDouble()
                    )
                huaweiMap?.addMarker(
                    com.huawei.hms.maps.model.MarkerOptions()
                        .position(latLng)
                        .title(location.title)
                        .snippet(location.subtitle)
                )
            }
            if (it.isNotEmpty()) {
                val cameraLatLng =
                    com.huawei.hms.maps.model.LatLng(
                        it[0].latitude.toDouble(),
                        it[0].longitude.toDouble()
                    )
                huaweiMap?.animateCamera(com.huawei.hms.maps.CameraUpdateFactory.newLatLng(cameraLatLng))
                huaweiMap?.animateCamera(
                    com.huawei.hms.maps.CameraUpdateFactory.newLatLngZoom(cameraLatLng, 10f)
                )
            }
        }
    }

    /**
     * Start and resume reach the map view after super, while pause and stop below reach it before
     * super.
     */
    override fun onStart() {
        super.onStart()
        if (gmsMapCreated) binding.mapView.onStart()
        if (hmsMapCreated) binding.mapHuaweiView.onStart()
    }

    override fun onResume() {
        super.onResume()
        if (gmsMapCreated) binding.mapView.onResume()
        if (hmsMapCreated) binding.mapHuaweiView.onResume()
    }

    override fun onPause() {
        if (gmsMapCreated) binding.mapView.onPause()
        if (hmsMapCreated) binding.mapHuaweiView.onPause()
        super.onPause()
    }

    override fun onStop() {
        if (gmsMapCreated) binding.mapView.onStop()
        if (hmsMapCreated) binding.mapHuaweiView.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        // Map views are destroyed before the binding is cleared, since they are reached through
        // it.
        if (gmsMapCreated) _binding?.mapView?.onDestroy()
        if (hmsMapCreated) _binding?.mapHuaweiView?.onDestroy()
        super.onDestroy()
        _binding = null
    }

    companion object {
        private const val LOCATIONS_EXTRA = "locations_extra"

        fun newIntent(
            context: Context,
            locations: List<Location>,
        ): Intent {
            val intent = Intent(context, MapCashbackActivity::class.java)
            // The list is copied into an ArrayList because putParcelableArrayListExtra takes only
            // that type.
            val arrayList = arrayListOf<Location>()
            for (location in locations) arrayList.add(location)
            intent.putParcelableArrayListExtra(LOCATIONS_EXTRA, arrayList)
            return intent
        }
    }
}
