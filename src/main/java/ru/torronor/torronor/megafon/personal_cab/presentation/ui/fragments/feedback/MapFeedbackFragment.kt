/*
 * Lets the user pick a spot on a map for a feedback appeal and submits it through an
 * activity-scoped FeedbackViewModel. The map arrives asynchronously in onMapReady, and onStart
 * reads the device's last location when permission is granted, so either may run first; both write
 * to the nullable map and the view model. A tap on the map replaces the single marker and writes
 * its coordinates as strings to the view model. LiveData observers then show the choose button,
 * show progress while the appeal is sent, show errors, and navigate to the result screen once a
 * result arrives.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.feedback

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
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
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentFeedbackMapBinding
import ru.torronor.torronor.megafon.databinding.SheetFeedbackFragmentBinding
import ru.torronor.torronor.megafon.messenger.PermissionHelper
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.feedback.FeedbackViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

/**
 * Registered with the map fragment through getMapAsync, so onMapReady is called back once the map
 * exists.
 */
class MapFeedbackFragment : Fragment(), OnMapReadyCallback {

    /**
     * Backing field for binding; it is set in onCreateView and nulled in onDestroyView.
     */
    private var _binding: FragmentFeedbackMapBinding? = null
    /**
     * Valid only from onCreateView until onDestroyView; access outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so the chosen coordinates, own location and appeal state are shared
     * with other fragments of the same activity and outlive this view.
     */
    private lateinit var feedbackViewModel: FeedbackViewModel
    /**
     * The sheet and its binding are rebuilt on each onViewCreated but cleared only in onDestroy.
     */
    private var sheetFeedbackFragmentBinding: SheetFeedbackFragmentBinding? = null
    private var bottomSheetDialog: BottomSheetDialog? = null

    private val permissionHelper = PermissionHelper(this)

    /**
     * Null until onMapReady runs, so every use goes through a safe call and is skipped before
     * then.
     */
    private var mMap: GoogleMap? = null

    //MARKER
    private val markerList = mutableListOf<Marker>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        feedbackViewModel = ViewModelProvider(requireActivity())[FeedbackViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        _binding = FragmentFeedbackMapBinding.inflate(inflater, container, false)
        // The map is a child fragment from this layout; getMapAsync returns at once and calls
        // onMapReady later, so mMap can still be null in onStart.
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.map_fragment) as SupportMapFragment
        mapFragment.getMapAsync(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The sheet must be built before show on the next lines; the observers are bound to
        // viewLifecycleOwner, so they stop when the view is destroyed.
        setupListeners()
        setupBottomSheet()
        observeLiveData()
        bottomSheetDialog?.show()
    }

    override fun onStart() {
        super.onStart()
        if (permissionHelper.isPermissionGranted(binding.root.context,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            // The map controls need this same permission, which is why they are enabled only on
            // this branch.
            getLocation()
            // The map options here apply if the map is already ready when onStart runs;
            // otherwise onMapReady applies them.
            showMyLocationControls()
        } else {
            val text = getString(R.string.location_settings_description_keyword)
            permissionHelper.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, text)
        }

        // Checked again to toggle the no-permission banner, which is tapped to open app settings.
        val isPermissionGranted = permissionHelper.isPermissionGranted(
            binding.root.context, Manifest.permission.ACCESS_FINE_LOCATION)
        binding.linearNoPermission.visibility = if (isPermissionGranted) View.GONE else View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also resets the view model's chosen latitude and longitude to null, so a later screen
        // starts with no place selected.
        clearMarkers()
        bottomSheetDialog = null
        sheetFeedbackFragmentBinding = null
    }

    private fun setupBottomSheet() {
        // A new dialog is created on each call; the earlier one is just replaced.
        bottomSheetDialog = BottomSheetDialog(requireContext())
        sheetFeedbackFragmentBinding =
            SheetFeedbackFragmentBinding.inflate(LayoutInflater.from(requireContext())).apply {
                bottomSheetDialog?.setContentView(root)
                // An appealType of 0 selects the internet texts; any other value selects the
                // second pair.
                if (feedbackViewModel.appealType == 0) {
                    title.text = getString(R.string.title_internet_for_feedback_bottom)
                    description.text = getString(R.string.description_internet_for_feedback_bottom)
                } else {
                    title.text = getString(R.string.title_ms_for_feedback_bottom)
                    description.text = getString(R.string.description_ms_for_feedback_bottom)
                }
                button.setOnClickListener {
                    bottomSheetDialog?.dismiss()
                }
            }
    }

    private fun setupListeners() {
        binding.linearNoPermission.setOnClickListener {
            goToSettings()
        }
        binding.button.setOnClickListener {
            // Sending is started here; progress, errors and the result come back through the
            // LiveData handled in observeLiveData.
            feedbackViewModel.registerAppeal()
        }

        binding.infoButton.setOnClickListener {
            bottomSheetDialog?.show()
        }
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    private fun goToSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package URI targets this app's own details page, where the user can grant the
        // location permission by hand.
        val uri = Uri.fromParts("package", requireActivity().packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    /** The device's location, zoom controls and compass on the map, once it is ready. */
    private fun showMyLocationControls() {
        mMap?.run {
            // Enabling the my-location layer needs the fine location permission, so both callers
            // check it first.
            isMyLocationEnabled = true
            uiSettings.isZoomControlsEnabled = true
            uiSettings.isCompassEnabled = true
            // Insets the controls and the camera centre by 50 pixels at left, top and right and by
            // 250 pixels at the bottom.
            setPadding(50, 50, 50, 250)
        }
    }

    //MAP - START
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap

        // HYBRID
        googleMap.mapType = GoogleMap.MAP_TYPE_HYBRID

        if (permissionHelper.isPermissionGranted(requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            showMyLocationControls()
        }

        // Clearing first keeps at most one marker on the map, so markerList[0] in addMarkerToMap
        // is the latest tap.
        mMap?.setOnMapClickListener{
            clearMarkers()
            addMarkerToMap(it)
        }
        // The own location is stored as strings; a missing or unparsable value becomes null and
        // selects the fixed fallback below.
        val ownLat = feedbackViewModel.ownLatitude.value?.toDoubleOrNull()
        val ownLng = feedbackViewModel.ownLongitude.value?.toDoubleOrNull()
        // The device location if known, else this default, is the camera target at zoom 14.
        val markerStdPos = if (ownLat != null && ownLng != null) LatLng(ownLat, ownLng)
        else LatLng(38.58494011039332, 68.78611198526946)
        mMap?.run {
            animateCamera(CameraUpdateFactory.newLatLng(markerStdPos))
            // The second call targets the same point, so the camera ends there at zoom 14.
            animateCamera(CameraUpdateFactory.newLatLngZoom(markerStdPos, 14f))
        }
    }

    private fun clearMarkers() {
        for (marker in markerList) {
            // Each marker is removed from the map before the list is emptied.
            marker.remove()
        }
        markerList.clear()
        // A null latitude makes the observer in observeLiveData hide the choose button.
        feedbackViewModel.latitude.value = null
        feedbackViewModel.longitude.value = null
    }

    private fun addMarkerToMap(location: LatLng) {
        val marker = mMap?.addMarker(
            MarkerOptions()
                .position(location)
                .icon(
                    bitmapDescriptorFromVector(
                        requireContext(), R.drawable.icon_mark
                    )
                )
        )
        marker?.let { markerList.add(marker) }
        // Coordinates are stored as Double strings, e.g. a tap at 55.75, 37.61 gives "55.75" and
        // "37.61", and the non-null latitude then shows the button.
        feedbackViewModel.latitude.value = markerList[0].position.latitude.toString()
        feedbackViewModel.longitude.value = markerList[0].position.longitude.toString()
    }

    private fun bitmapDescriptorFromVector(context: Context, vectorResId: Int): BitmapDescriptor? {
        return ContextCompat.getDrawable(context, vectorResId)?.run {
            // Bounds must be set, or the drawable would not draw into the bitmap; its intrinsic
            // size sets both the bounds and the bitmap size.
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight,
                Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            draw(canvas)
            BitmapDescriptorFactory.fromBitmap(bitmap)
        }
    }
    //MAP - END

    private fun launchResultFeedbackFragment() {
        // Navigating only from this destination stops a repeated result from firing the action
        // again after the screen has already moved on, where the action would not be found.
        if (!isDetached) {
            val currentDestination = findNavController().currentDestination
            if (currentDestination != null && currentDestination.id == R.id.mapFeedbackFragment) {
                findNavController().navigate(
                    MapFeedbackFragmentDirections.actionMapFeedbackFragmentToResultFeedbackFragment()
                )
            }
        }
    }

    private fun getLocation(): Task<Location> {
        val fusedLocationProviderClient = LocationServices
            .getFusedLocationProviderClient(requireActivity())
        // lastLocation gives the cached fix, which can be null when none exists; that case leads
        // to the GPS dialog below.
        val result = fusedLocationProviderClient.lastLocation

        result.addOnCompleteListener {
            if (it.isSuccessful) {
                val location = it.result
                if (location != null) {
                    val latitude = location.latitude
                    val longitude = location.longitude

                    // Stored so onMapReady can centre on it if the map is not ready yet; if it is,
                    // the camera moves here directly.
                    feedbackViewModel.ownLatitude.value = latitude.toString()
                    feedbackViewModel.ownLongitude.value = longitude.toString()

                    val latLng = LatLng(latitude, longitude)
                    mMap?.run {
                        animateCamera(CameraUpdateFactory.newLatLng(latLng))
                        animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14f))
                    }
                } else {
                    // The callback is asynchronous, and requireContext would throw if the fragment
                    // has been detached by then.
                    if (!isAdded) return@addOnCompleteListener

                    //Alert for GPS
                    AlertDialog.Builder(requireContext()).apply {
                        setTitle(getString(R.string.on_gps))
                        // OK opens the system location settings so the user can turn on location.
                        setPositiveButton(getString(R.string.ok_keyword)) { _, _ ->
                            requireContext().startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                        }
                        // Cancel closes the info sheet and leaves this screen, since no own
                        // location is available.
                        setNegativeButton(getString(R.string.cancel_keyword)) { _, _ ->
                            bottomSheetDialog?.dismiss()
                            findNavController().popBackStack()
                        }
                    }.create().show()
                }
            }
        }
        return result
    }

    private fun observeLiveData() {
        // Any non-null chosen latitude shows the choose button; null hides it.
        feedbackViewModel.latitude.observe(viewLifecycleOwner) { latitude ->
            if (latitude != null)
            {
                binding.button.text = getString(R.string.choose_this_place)
                binding.button.visibility = View.VISIBLE
            } else {
                binding.button.visibility = View.GONE
            }
        }

        feedbackViewModel.registerAppealReqStatus.observe(viewLifecycleOwner) {
            // Only IN_PROCESS and FINISHED change the views; any other status leaves them as they
            // are.
            when (it) {
                ReqStatus.IN_PROCESS -> {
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

        feedbackViewModel.registerAppealError.observe(viewLifecycleOwner) {
            it?.let {
                showMessageDialog(it, childFragmentManager)
                // Reset after showing, because LiveData hands its last value to each new observer,
                // which would show the same error again after a view is recreated.
                feedbackViewModel.registerAppealError.value = null
            }
        }

        feedbackViewModel.registerAppealResult.observe(viewLifecycleOwner) {
            it?.let {
                launchResultFeedbackFragment()
                // Reset for the same reason, so a recreated view does not navigate again on an old
                // result.
                feedbackViewModel.registerAppealResult.value = null
            }
        }
    }

}
