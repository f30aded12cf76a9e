/*
 * Lets the user pick a point on a Huawei map and submit it as a feedback appeal through a
 * FeedbackViewModel shared across the activity. onCreateView requests the map from the child
 * SupportMapFragment. onMapReady then stores it and turns each tap into a single marker whose
 * coordinates go into the view model's latitude and longitude. onStart checks fine location
 * permission: it either asks for it or reads the last known location to centre the camera.
 * LiveData observers show or hide the submit button, show progress and errors, and navigate to the
 * result screen once the appeal is registered.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.feedback

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.huawei.hmf.tasks.Task
import com.huawei.hms.location.LocationServices
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.OnMapReadyCallback
import com.huawei.hms.maps.SupportMapFragment
import com.huawei.hms.maps.model.BitmapDescriptor
import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.Marker
import com.huawei.hms.maps.model.MarkerOptions

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentFeedbackMapHuaweiBinding
import ru.torronor.torronor.megafon.databinding.SheetFeedbackFragmentBinding
import ru.torronor.torronor.megafon.messenger.PermissionHelper
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.feedback.FeedbackViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class MapFeedbackHuaweiFragment : Fragment(), OnMapReadyCallback {

    /**
     * Backing field for binding; it is null before onCreateView and after onDestroyView.
     */
    private var _binding: FragmentFeedbackMapHuaweiBinding? = null
    /**
     * Valid from onCreateView until onDestroyView clears _binding, and throws when read outside that
     * span.
     */
    private val binding get() = _binding!!
    /**
     * Built in onViewCreated and kept until onDestroy; infoButton reopens it at any time.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Holds the sheet's views; it is set at the end of setupBottomSheet and cleared in onDestroy.
     */
    private var sheetFeedbackFragmentBinding: SheetFeedbackFragmentBinding? = null
    private val permissionHelper = PermissionHelper(this)
    /**
     * Scoped to the activity, so other fragments of the same activity see the same latitude,
     * longitude and own-location values.
     */
    private lateinit var feedbackViewModel: FeedbackViewModel
    /**
     * Markers placed by taps; because each tap clears it before adding, it holds at most one
     * marker after a tap.
     */
    private val markerList: MutableList<Marker> = mutableListOf()
    /**
     * Stays null until onMapReady; every use is a null-safe call, so calls made before the map is
     * ready do nothing.
     */
    private var huaweiMap: HuaweiMap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        feedbackViewModel =
            ViewModelProvider(requireActivity())[FeedbackViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFeedbackMapHuaweiBinding.inflate(inflater, container, false)
        // The map is a child fragment of this layout; the cast throws if the id is missing or
        // refers to another fragment type.
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.map_fragment) as SupportMapFragment
        // The map arrives later through onMapReady, so huaweiMap can still be null when onStart
        // runs.
        mapFragment.getMapAsync(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupListeners()
        setupBottomSheet()
        observeLiveData()
        // The explanation sheet is shown every time the view is created, including when returning
        // from the back stack.
        bottomSheetDialog?.show()
    }

    override fun onStart() {
        super.onStart()
        val context = binding.root.context
        // onStart runs again after coming back from the settings screens, so the permission is
        // rechecked on return. If the map is not ready yet, showMyLocationControls does nothing
        // here, and onMapReady repeats it.
        if (!permissionHelper.isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            permissionHelper.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION,
                getString(R.string.location_settings_description_keyword)
            )
        } else {
            getLocation()
            showMyLocationControls()
        }
        binding.apply {
            // The no-permission banner is shown while permission is missing; tapping it opens the
            // app's system settings.
            if (!permissionHelper.isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                linearNoPermission.visibility = View.VISIBLE
            } else linearNoPermission.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing also resets the view model's latitude and longitude, so the activity-scoped
        // view model does not keep a stale pick.
        clearMarkers()
        bottomSheetDialog = null
        sheetFeedbackFragmentBinding = null
    }

    private fun setupBottomSheet() {
        bottomSheetDialog = BottomSheetDialog(requireContext())
        val view = SheetFeedbackFragmentBinding.inflate(LayoutInflater.from(requireContext()))
        bottomSheetDialog?.setContentView(view.root)
        // An appealType of 0 selects the internet texts; any other value selects the second pair.
        if (feedbackViewModel.appealType == 0) {
            view.title.text = getString(R.string.title_internet_for_feedback_bottom)
            view.description.text = getString(R.string.description_internet_for_feedback_bottom)
        } else {
            view.title.text = getString(R.string.title_ms_for_feedback_bottom)
            view.description.text = getString(R.string.description_ms_for_feedback_bottom)
        }
        view.button.setOnClickListener {
            bottomSheetDialog?.dismiss()
        }
        sheetFeedbackFragmentBinding = view
    }

    private fun setupListeners() {
        binding.apply {
            linearNoPermission.setOnClickListener {
                goToSettings()
            }
            button.setOnClickListener {
                // The appeal uses the coordinates held in the view model; the latitude observer
                // only shows this button once a point is chosen.
                feedbackViewModel.registerAppeal()
            }
            infoButton.setOnClickListener {
                bottomSheetDialog?.show()
            }
            backButton.setOnClickListener {
                findNavController().popBackStack()
            }
        }
    }

    private fun goToSettings() {
        // Opens the system details screen for this package, where the user can grant location
        // permission by hand.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", requireActivity().packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    /** The device's location, zoom controls and compass on the map, once it is ready. */
    private fun showMyLocationControls() {
        // My-location display needs the location permission; both callers check it before calling.
        huaweiMap?.isMyLocationEnabled = true
        huaweiMap?.uiSettings?.isZoomControlsEnabled = true
        huaweiMap?.uiSettings?.isCompassEnabled = true
        // Padding is 50 px on three sides and 250 px at the bottom, so the map's controls sit
        // higher than the lower edge.
        huaweiMap?.setPadding(50, 50, 50, 250)
    }

    override fun onMapReady(hMap: HuaweiMap) {
        huaweiMap = hMap
        // Each tap removes the previous marker before adding the new one, so only the latest point
        // counts.
        huaweiMap?.setOnMapClickListener{ lng ->
            clearMarkers()
            addMarkerToMap(lng!!)
        }
        if (permissionHelper.isPermissionGranted(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            showMyLocationControls()
        }
        val ownLat = feedbackViewModel.ownLatitude.value?.toDoubleOrNull()
        val ownLng = feedbackViewModel.ownLongitude.value?.toDoubleOrNull()
        // Default camera position until the device location is known
        val lng = if (ownLat != null && ownLng != null) LatLng(ownLat, ownLng)
        else LatLng(38.58494011039332, 68.78611198526946)
        // Moves the camera to the point, then animates to zoom level 14 on the same point.
        huaweiMap?.animateCamera(CameraUpdateFactory.newLatLng(lng))
        huaweiMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(lng, 14f))
    }

    private fun clearMarkers() {
        for (marker in markerList) {
            marker.remove()
        }
        markerList.clear()
        feedbackViewModel.latitude.value = null
        feedbackViewModel.longitude.value = null
    }

    /**
     * The marker icon is rasterised from a vector resource on each tap.
     */
    private fun addMarkerToMap(latLng: LatLng) {
        val marker: Marker? = huaweiMap?.addMarker(
            MarkerOptions()
                .position(latLng)
                .icon(bitmapDescriptorFromVector(requireContext(), R.drawable.icon_mark))
        )
        if (marker != null) {
            markerList.add(marker)
        }
        // After clearMarkers, index 0 is the marker just added, and its position is written to the
        // view model as strings.
        feedbackViewModel.latitude.value = markerList[0].position.latitude.toString()
        feedbackViewModel.longitude.value = markerList[0].position.longitude.toString()
    }

    /**
     * Draws the drawable at its intrinsic size onto an ARGB_8888 bitmap and wraps it as a marker
     * icon; returns null when the resource cannot be loaded.
     */
    private fun bitmapDescriptorFromVector(context: Context, vectorResId: Int): BitmapDescriptor? {
        val drawable = ContextCompat.getDrawable(context, vectorResId)
        return if (drawable != null) {
            // A drawable's bounds start empty, so without setBounds the draw call would paint
            // nothing.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            drawable.draw(canvas)
            BitmapDescriptorFactory.fromBitmap(bitmap)
        } else {
            null
        }
    }

    private fun launchResultFeedbackFragment() {
        // The navigation action starts from this destination, so navigation only happens while it
        // is still current, for example not after a second result arrives.
        if (!isDetached) {
            val currentDestination = findNavController().currentDestination
            if (currentDestination != null && currentDestination.id == R.id.mapFeedbackHuaweiFragment) {
                findNavController().navigate(
                    MapFeedbackHuaweiFragmentDirections.actionMapFeedbackHuaweiFragmentToResultFeedbackFragment())
            }
        }
    }

    private fun getLocation(): Task<Location> {
        val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        // The last known location can succeed with a null result when no fix is cached, and that
        // case leads to the GPS dialog.
        val task = fusedLocationProviderClient.lastLocation
        task.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val location = task.result
                if (location != null) {
                    val latitude = location.latitude
                    val longitude = location.longitude
                    // Saved in the view model so that onMapReady, which may run after this
                    // listener, can centre on the device too.
                    feedbackViewModel.ownLatitude.value = latitude.toString()
                    feedbackViewModel.ownLongitude.value = longitude.toString()
                    val lng = LatLng(latitude, longitude)
                    huaweiMap?.animateCamera(CameraUpdateFactory.newLatLng(lng))
                    huaweiMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(lng, 14f))
                } else if (isAdded) {
                    val builder = AlertDialog.Builder(requireContext())
                    builder.setTitle(getString(R.string.on_gps))
                    builder.setPositiveButton(getString(R.string.ok_keyword)) { _, _ ->
                        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        requireContext().startActivity(intent)
                    }
                    builder.setNegativeButton(getString(R.string.cancel_keyword)) { _, _ ->
                        bottomSheetDialog?.dismiss()
                        findNavController().popBackStack()
                    }
                    val dialog = builder.create()
                    dialog.show()
                }
            }
        }
        return task
    }

    private fun observeLiveData() {
        feedbackViewModel.apply {
            latitude.observe(viewLifecycleOwner) {
                // A null latitude, set by clearMarkers, hides the submit button.
                if (it != null) {
                    binding.button.text = getString(R.string.choose_this_place)
                    binding.button.visibility = View.VISIBLE
                } else {
                    binding.button.visibility = View.GONE
                }
            }
            registerAppealReqStatus.observe(viewLifecycleOwner) {
                when (it) {
                    ReqStatus.IN_PROCESS -> {
                        // The button is hidden while the request runs, so the appeal cannot be
                        // sent twice from here.
                        binding.button.visibility = View.GONE
                        binding.progressBar.visibility = View.VISIBLE
                    }

                    ReqStatus.FINISHED -> {
                        binding.button.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE
                    }

                    else -> {}
                }
            }
            registerAppealError.observe(viewLifecycleOwner) {
                if (it != null) {
                    // The error is reset to null after it is shown, so a recreated view does not
                    // show it again; the observer ignores null.
                    showMessageDialog(it, childFragmentManager)
                    feedbackViewModel.registerAppealError.value = null
                }
            }
            registerAppealResult.observe(viewLifecycleOwner) {
                if (it != null) {
                    // The result is cleared after navigating, so returning to this screen does not
                    // trigger navigation again.
                    launchResultFeedbackFragment()
                    feedbackViewModel.registerAppealResult.value = null
                }
            }
        }
    }
}
