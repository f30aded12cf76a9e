/*
 * A bottom sheet on Google Maps that picks a point and sends it, plus three companion helpers that
 * the HMS sheet reuses. The map goes into R.id.location_map, and once it is ready, each camera
 * stop calls setPoint with the camera target, so panning the map chooses the point. showMyLocation
 * moves the camera to the last known position. setPoint stores point and fills addressText through
 * addressOf. The send button passes point to sendLocation, which picks private or stream delivery
 * on MessageViewModel, and then closes the sheet.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentLocationBottomSheetBinding
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel

/**
 * Sends a point as a location message ("#MAPLat:<lat>Long:<long>", the form ChatAdapter draws as a
 * map) on Google's maps: the map opens at the device's last known position, the centre of the map
 * is the point sent.
 */
class LocationBottomSheetFragment : BottomSheetDialogFragment() {

    private var _binding: FragmentLocationBottomSheetBinding? = null
    private val binding get() = _binding!!

    private lateinit var messageViewModel: MessageViewModel
    private var map: GoogleMap? = null
    /**
     * Null until the camera first settles or a position is found; pressing send while it is null
     * only dismisses the sheet.
     */
    private var point: LatLng? = null

    private val requestLocationPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) showMyLocation()
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLocationBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so this is the same MessageViewModel instance that other users
        // of that scope see, and sendLocation reads groupName and userId from it.
        messageViewModel = ViewModelProvider(requireActivity())[MessageViewModel::class.java]
        val mapFragment = SupportMapFragment.newInstance()
        childFragmentManager.beginTransaction().replace(R.id.location_map, mapFragment).commitNow()
        mapFragment.getMapAsync { googleMap ->
            map = googleMap
            // Fires whenever camera movement ends, so the chosen point is always the map centre
            // rather than a tapped spot.
            googleMap.setOnCameraIdleListener {
                setPoint(googleMap.cameraPosition.target.latitude, googleMap.cameraPosition.target.longitude)
            }
            showMyLocation()
        }
        binding.iconHide.setOnClickListener { dismiss() }
        binding.myLocation.setOnClickListener { showMyLocation() }
        binding.sendGeoLocation.setOnClickListener {
            point?.let { sendLocation(messageViewModel, it.latitude, it.longitude) }
            dismiss()
        }
    }

    /**
     * The lint check is silenced because the permission test at the top runs before
     * lastKnownLocation reads providers.
     */
    @SuppressLint("MissingPermission")
    private fun showMyLocation() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            requestLocationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            return
        }
        val location = lastKnownLocation(requireContext()) ?: return
        val latLng = LatLng(location.latitude, location.longitude)
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
        // Sets the point directly, so the address appears even before the camera first reports
        // idle.
        setPoint(location.latitude, location.longitude)
    }

    private fun setPoint(latitude: Double, longitude: Double) {
        point = LatLng(latitude, longitude)
        binding.addressText.text = addressOf(requireContext(), latitude, longitude)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /** The newest fix any enabled provider holds; the caller has checked the permission. */
        @SuppressLint("MissingPermission")
        fun lastKnownLocation(context: Context): Location? {
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Only enabled providers are asked, and those with no stored position drop out. The
            // position with the largest time wins: a gps position at time 1000 and a network
            // position at time 5000 give the network one. An empty result yields null.
            return manager.getProviders(true)
                .mapNotNull { manager.getLastKnownLocation(it) }
                .maxByOrNull { it.time }
        }

        /** The street address of the point, or its coordinates when none is known. */
        @Suppress("DEPRECATION")
        fun addressOf(context: Context, latitude: Double, longitude: Double): String {
            val address = try {
                // Any exception from the geocoder becomes null. A null result, an empty list or an
                // address with no first line all end in the coordinate text, for example "1.5,
                // 2.25".
                Geocoder(context).getFromLocation(latitude, longitude, 1)?.firstOrNull()?.getAddressLine(0)
            } catch (e: Exception) {
                null
            }
            return address ?: "$latitude, $longitude"
        }

        /** Sends the point to the open chat: a private chat when groupName is "null", else the stream. */
        fun sendLocation(messageViewModel: MessageViewModel, latitude: Double, longitude: Double) {
            // Latitude 1.5 and longitude 2.25 give "#MAPLat:1.5Long:2.25".
            val text = "#MAPLat:${latitude}Long:$longitude"
            // The test is against the four-letter string "null"; any other value, including a real
            // null, takes the stream branch.
            if (messageViewModel.groupName.value == "null") {
                // The private recipient is userId wrapped in square brackets, for example userId 7
                // gives "[7]", and the last argument is empty.
                messageViewModel.sendMessages("private", "[${messageViewModel.userId.value}]", text, "")
            } else {
                // For a stream, the text of groupName is passed both as the target and as the last
                // argument.
                messageViewModel.sendMessages(
                    "stream",
                    messageViewModel.groupName.value.toString(),
                    text,
                    messageViewModel.groupName.value.toString()
                )
            }
        }
    }
}
