/*
 * Shows office points passed in the launching Intent as markers on a Google map, plus the user's
 * location layer when fine location is granted. onCreate inflates the view and requests the map
 * asynchronously. onStart asks for the permission, and onMapReady stores the map, adds the markers
 * and installs the info window adapter. The permission result and map readiness can arrive in
 * either order, so both paths enable the location layer: the callback does so only once mMap is
 * set, and onMapReady only after a permission check. The extras are written by newIntent.
 */
package ru.torronor.torronor.megafon.utills.map

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.ActivityMapBinding
import ru.torronor.torronor.megafon.main.main_app.BaseActivity
import ru.torronor.torronor.megafon.wallet.presentation.ui.activities.ListOfficeForOrzuActivity

class MapActivity : BaseActivity(), OnMapReadyCallback {

    private var _binding: ActivityMapBinding? = null
    private val binding get() = _binding!!
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    private var mMap: GoogleMap? = null

    /**
     * Registered as a property initializer so it exists before the activity starts, as the result
     * API requires. On denial the problem view stays visible, and tapping it opens this app's
     * system settings.
     */
    private val requestLocationPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) {
        if (it) {
            mMap?.let { mMap ->
                mMap.isMyLocationEnabled = true
                mMap.uiSettings.isZoomControlsEnabled = true
            }
        }

        binding.problem.visibility = if (it) View.GONE else View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.chatTheme)
        _binding = ActivityMapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)


        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.getMapAsync(this)

        setupUi()
        setupListeners()
    }

    /**
     * Runs on every start. When the system says a rationale should be shown, the request is
     * skipped and the problem view is shown instead; below Android M the request is launched
     * directly.
     */
    override fun onStart() {
        super.onStart()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                binding.problem.visibility = View.VISIBLE
            } else {
                requestLocationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        } else {
            requestLocationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.isMyLocationEnabled = true
            googleMap.uiSettings.isZoomControlsEnabled = true
        }

        // Each array element is cast to MapPoint, so the extra must hold only MapPoint values. A
        // missing or empty array adds no markers.
        val points = intent.getParcelableArrayExtra(MAP_POINTS_EXTRA)?.map { model ->
            model as MapPoint
        }

        if (!points.isNullOrEmpty()) {
            points.forEach { point ->
                val latlonPoint = LatLng(point.latitude, point.longitude)
                // A dayOff equal to the text "null" gives a snippet of only workTime. Any other
                // value is prefixed, so "Sun" and "9-18" give "Sun, 9-18". isHumo only chooses the
                // marker icon.
                when (point.dayOff) {

                    "null" ->{
                        if (point.isHumo)
                            mMap?.addMarker(MarkerOptions().position(latlonPoint)
                                .title(point.address)
                                .snippet(point.workTime)
                                .icon(bitmapDescriptorFromVector(this, R.drawable.icon_map_marker_humo)))
                        else
                            mMap?.addMarker(MarkerOptions().position(latlonPoint)
                                .title(point.address)
                                .snippet(point.workTime)
                                .icon(bitmapDescriptorFromVector(this, R.drawable.icon_map_marker_megafon)))
                    }

                    else ->{
                        if (point.isHumo)
                            mMap?.addMarker(MarkerOptions().position(latlonPoint)
                                .title(point.address)
                                .snippet("${point.dayOff}, ${point.workTime}")
                                .icon(bitmapDescriptorFromVector(this, R.drawable.icon_map_marker_humo)))
                        else
                            mMap?.addMarker(MarkerOptions().position(latlonPoint)
                                .title(point.address)
                                .snippet("${point.dayOff}, ${point.workTime}")
                                .icon(bitmapDescriptorFromVector(this, R.drawable.icon_map_marker_megafon)))
                    }
                }
                // The camera is animated again for every point, and each new animation interrupts
                // the running one. The view therefore ends centred on the last point at zoom 14.
                mMap?.animateCamera(CameraUpdateFactory.newLatLng(latlonPoint))
                mMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(latlonPoint, 14F))
            }
        }
        mMap?.setInfoWindowAdapter(CustomInfoWindowForGoogleMap(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this the binding getter throws, so nothing may use binding once the activity is
        // destroyed.
        _binding = null
    }

    private fun setupUi() {
        binding.title.text = getString(R.string.map_of_offices)
        // The office-list button is shown only when the Intent was built with isOrzu set to true.
        val showListOffice = intent.getBooleanExtra(MAP_FOR_ORZU, false)
        binding.listOffice.visibility = if (showListOffice) View.VISIBLE else View.GONE
        binding.listOffice.setOnClickListener {
            val offices = intent.getParcelableArrayExtra(MAP_POINTS_EXTRA)?.map { model ->
                model as MapPoint
            }
            val models = mutableListOf<MapPoint>()
            if (offices != null && offices.isNotEmpty()) {
                offices.forEach {
                    // Rebuilds each point from its fields and passes the copies to the list
                    // screen. Finishing afterwards means Back does not return to this map.
                    models.add(MapPoint(it.latitude, it.longitude, it.address, it.dayOff, it.workTime, it.isHumo))
                }
            }
            startActivity(ListOfficeForOrzuActivity.newIntent(this, models.toTypedArray()))
            finish()
        }
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener {
            finish()
        }

        binding.problem.setOnClickListener {
            goToSettings()
        }
    }

    private fun goToSettings() {
        val intentSettings = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package URI opens this app's details page, where the location permission can be
        // granted after a denial.
        intentSettings.data = Uri.fromParts("package", packageName, null)
        startActivity(intentSettings)
    }

    /**
     * Rasterizes a drawable at its intrinsic size into an ARGB_8888 bitmap for use as a marker
     * icon. It returns null when the resource cannot be loaded.
     */
    private fun bitmapDescriptorFromVector(context: Context, vectorResId: Int): BitmapDescriptor? {
        val vectorDrawable = ContextCompat.getDrawable(context, vectorResId) ?: return null
        vectorDrawable.setBounds(0, 0, vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight)
        val bitmap = Bitmap.createBitmap(vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(bitmap)
        vectorDrawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    companion object {
        private const val MAP_POINTS_EXTRA = "map_points_extra"
        private const val MAP_FOR_ORZU = "map_for_orzu"

        /**
         * The points are stored as a Parcelable array, which onMapReady and the office-list button
         * read back.
         */
        fun newIntent(context: Context,mapPoints: Array<MapPoint>, isOrzu: Boolean) =
            Intent(context, MapActivity::class.java).apply {
                putExtra(MAP_POINTS_EXTRA, mapPoints)
                putExtra(MAP_FOR_ORZU, isOrzu)
            }
    }

}
