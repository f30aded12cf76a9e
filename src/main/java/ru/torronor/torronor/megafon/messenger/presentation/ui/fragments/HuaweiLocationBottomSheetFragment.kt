/*
 * A bottom sheet on HMS maps for choosing a point to send as a location message. onViewCreated
 * puts a map fragment into R.id.location_map and, once the map is ready, moves to the device
 * position. A map tap and that position both go through setPoint, which stores point, redraws the
 * single marker and shows the address. The send button hands point to
 * LocationBottomSheetFragment.sendLocation and closes the sheet, and the position and address
 * lookups also come from that class.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.SupportMapFragment
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.MarkerOptions
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentLocationBottomSheetBinding
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel

/**
 * LocationBottomSheetFragment on Huawei's maps: the map opens at the device's last known
 * position, a tap on the map moves the point that is sent.
 */
class HuaweiLocationBottomSheetFragment : BottomSheetDialogFragment() {

    private var _binding: FragmentLocationBottomSheetBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, while _binding is set; a read outside
     * that span throws NullPointerException.
     */
    private val binding get() = _binding!!

    private lateinit var messageViewModel: MessageViewModel
    private var map: HuaweiMap? = null
    /**
     * The point that send delivers; it stays null until a position is found or the map is tapped,
     * and pressing send then only closes the sheet.
     */
    private var point: LatLng? = null

    /**
     * Registered as a field, as the Activity Result API requires registration before the fragment
     * starts. When the user grants fine location, showMyLocation runs again and now passes its
     * check.
     */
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
        messageViewModel = ViewModelProvider(requireActivity())[MessageViewModel::class.java]
        val mapFragment = SupportMapFragment()
        // commitNow runs the transaction at once rather than queuing it.
        childFragmentManager.beginTransaction().replace(R.id.location_map, mapFragment).commitNow()
        mapFragment.getMapAsync { huaweiMap ->
            map = huaweiMap
            huaweiMap.setOnMapClickListener { setPoint(it) }
            showMyLocation()
        }
        binding.iconHide.setOnClickListener { dismiss() }
        binding.myLocation.setOnClickListener { showMyLocation() }
        binding.sendGeoLocation.setOnClickListener {
            // With no point yet, nothing is sent, but the sheet is dismissed either way.
            point?.let { LocationBottomSheetFragment.sendLocation(messageViewModel, it.latitude, it.longitude) }
            dismiss()
        }
    }

    private fun showMyLocation() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            requestLocationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            return
        }
        // When no enabled provider holds a stored position, the method returns quietly, leaving
        // the camera and point as they were.
        val location = LocationBottomSheetFragment.lastKnownLocation(requireContext()) ?: return
        val latLng = LatLng(location.latitude, location.longitude)
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
        setPoint(latLng)
    }

    private fun setPoint(latLng: LatLng) {
        point = latLng
        // clear removes every marker, so only the newest point is shown.
        map?.clear()
        map?.addMarker(MarkerOptions().position(latLng))
        binding.addressText.text =
            LocationBottomSheetFragment.addressOf(requireContext(), latLng.latitude, latLng.longitude)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
