/*
 * Shows a map with a marker for each MapPoint in the launching intent, and asks for fine location
 * permission so the user's own position can be shown. newIntent packs the points and a flag.
 * onCreate starts the map view and requests the map asynchronously, and onMapReady then places the
 * markers. The permission callback and onMapReady can each turn on the location layer, so
 * whichever runs second enables it. Every lifecycle callback is forwarded to the map view, and the
 * view's state survives recreation in a nested bundle.
 */
package ru.torronor.torronor.megafon.utills.map

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.OnMapReadyCallback
import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.CameraPosition
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.MarkerOptions
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.ActivityMapHuaweiBinding

class MapHuaweiActivity : AppCompatActivity(), OnMapReadyCallback {

    companion object {
        private const val MAP_FOR_ORZU = "map_for_orzu"
        private const val MAP_POINTS_EXTRA = "map_points_extra"
        private const val MAP_BUNDLE_KEY = "MapBundleKey"

        /**
         * The array travels as a Parcelable array, which onMapReady reads back and casts element
         * by element to MapPoint; isOrzu only controls whether setupUi shows the office list.
         */
        fun newIntent(context: Context, mapPoints: Array<MapPoint>, isOrzu: Boolean): Intent {
            return Intent(context, MapHuaweiActivity::class.java).apply {
                putExtra(MAP_POINTS_EXTRA, mapPoints)
                putExtra(MAP_FOR_ORZU, isOrzu)
            }
        }
    }

    private var _binding: ActivityMapHuaweiBinding? = null
    /**
     * Throws IllegalStateException once onDestroy has cleared _binding, so view access is valid
     * only between onCreate and onDestroy.
     */
    private val binding get() = checkNotNull(_binding)

    /**
     * Null until onMapReady runs; the permission callback uses a safe call, so a grant that
     * arrives first leaves enabling location to onMapReady's own permission check.
     */
    private var huaweiMap: HuaweiMap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before inflation so the inflated views pick up this theme.
        setTheme(R.style.Theme_Life)
        _binding = ActivityMapHuaweiBinding.inflate(layoutInflater)
        setContentView(binding.root)

        var mapViewBundle: Bundle? = null
        // Reads back the map view's state saved by onSaveInstanceState under the same key; on a
        // first launch the map view receives null.
        if (savedInstanceState != null) mapViewBundle = savedInstanceState.getBundle("MapBundleKey")

        binding.huaweiMapView.apply {
            onCreate(mapViewBundle)
            getMapAsync(this@MapHuaweiActivity)
        }
        setupUi()
        setupListeners()
    }

    override fun onStart() {
        super.onStart()
        binding.huaweiMapView.onStart()

        // Below API 23 there is no rationale check, so the request is launched directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Once the user has declined, show the hint that leads to the app settings
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                // After a refusal the activity shows the clickable hint that leads to settings
                // instead of asking again.
                binding.problem.isVisible = true
            } else {
                requestLocationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        } else requestLocationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    override fun onMapReady(map: HuaweiMap) {
        huaweiMap = map
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            map.isMyLocationEnabled = true
        }
        val mapPoints =
            intent.getParcelableArrayExtra(MAP_POINTS_EXTRA)?.map { it as MapPoint } ?: listOf()
        if (mapPoints.isNotEmpty()) {
            mapPoints.forEach { point ->
                if (point.dayOff == "null") {
                    // isHumo only chooses the marker icon; the branches are otherwise identical.
                    if (point.isHumo) {
                        huaweiMap?.addMarker(
                            MarkerOptions()
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_marker_humo))
                                .title(point.address)
                                .position(LatLng(point.latitude, point.longitude))
                        )
                    } else {
                        huaweiMap?.addMarker(
                            MarkerOptions()
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_marker_megafon))
                                .title(point.address)
                                .position(LatLng(point.latitude, point.longitude))
                        )
                    }
                } else {
                    if (point.isHumo) {
                        huaweiMap?.addMarker(
                            MarkerOptions()
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_marker_humo))
                                .title(point.address)
                                .snippet("${point.dayOff}, ${point.workTime}")
                                .position(LatLng(point.latitude, point.longitude))
                        )
                    } else {
                        huaweiMap?.addMarker(
                            MarkerOptions()
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_marker_megafon))
                                .title(point.address)
                                .snippet("${point.dayOff}, ${point.workTime}")
                                .position(LatLng(point.latitude, point.longitude))
                        )
                    }
                }
                // The camera jumps to each point in turn without animation, so after the loop it
                // rests on the last point of the array at zoom 14.
                val cameraUpdate = CameraUpdateFactory.newCameraPosition(
                    CameraPosition.Builder()
                        .target(LatLng(point.latitude, point.longitude))
                        .zoom(14f)
                        .bearing(2f)
                        .tilt(2.5f)
                        .build()
                )
                huaweiMap?.moveCamera(cameraUpdate)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.huaweiMapView.onResume()
    }

    override fun onPause() {
        // Pause and stop reach the map view before super, mirroring start and resume, which reach
        // it after super.
        binding.huaweiMapView.onPause()
        super.onPause()
    }

    override fun onStop() {
        binding.huaweiMapView.onStop()
        super.onStop()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.huaweiMapView.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Reuses a bundle already stored under the key or creates and attaches a new one; the map
        // view then writes its state into that nested bundle.
        var mapViewBundle = outState.getBundle(MAP_BUNDLE_KEY)
        if (mapViewBundle == null) {
            mapViewBundle = Bundle()
            outState.putBundle(MAP_BUNDLE_KEY, mapViewBundle)
        }
        binding.huaweiMapView.onSaveInstanceState(mapViewBundle)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The map view is destroyed before the binding is dropped, because binding access after
        // the next line would throw.
        binding.huaweiMapView.onDestroy()
        _binding = null
    }

    private fun setupUi() {
        binding.title.text = getString(R.string.map_of_offices)
        val isMapForOrzu = intent.getBooleanExtra(MAP_FOR_ORZU, false)
        // The office list is visible only when launched with isOrzu true; a missing extra defaults
        // to hidden.
        binding.listOffice.isVisible = isMapForOrzu
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener { finish() }
        binding.problem.setOnClickListener { goToSettings() }
    }

    private fun goToSettings() {
        // Opens this app's system details screen, where a refused permission can be granted by
        // hand; the URI has the form package:<packageName>.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri: Uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    /**
     * Registered as a field initializer so it exists before the activity reaches STARTED, as
     * registerForActivityResult requires; onStart launches it.
     */
    private val requestLocationPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                huaweiMap?.isMyLocationEnabled = true
            }
            // The settings hint appears on refusal and hides on grant.
            binding.problem.isVisible = !isGranted
        }
}
