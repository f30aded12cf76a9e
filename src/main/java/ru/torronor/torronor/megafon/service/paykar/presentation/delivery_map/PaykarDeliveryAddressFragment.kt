/*
 * Lets the user pick a delivery address on a map and save it together with entrance, intercom,
 * floor, room and comment fields. When the map camera stops, the callback either fills the address
 * field, stores its coordinates and enables saving, or clears the field and shows a required-field
 * error. Text arriving on the shared view model's addressCustom LiveData also fills the field and
 * enables saving. The permission flag decides whether the map fetches the current location or the
 * permission request is launched. Saving writes the address to the activity-scoped view model,
 * inserts it, and then pops back.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.delivery_map

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.custom_map.callback.CustomMapCallback
import ru.torronor.torronor.megafon.common.custom_map.callback.CustomMapInteractionCallback
import ru.torronor.torronor.megafon.common.custom_map.model.Address
import ru.torronor.torronor.megafon.common.custom_map.model.CustomMapLatLng
import ru.torronor.torronor.megafon.common.custom_map.setMapFragment
import ru.torronor.torronor.megafon.databinding.FragmentDeliveryAddressBinding
import ru.torronor.torronor.megafon.messenger.PermissionHelper
import ru.torronor.torronor.megafon.service.delivery_address.model.LocalDeliveryAddress
import ru.torronor.torronor.megafon.service.delivery_address.viewmodel.DeliveryAddressViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class PaykarDeliveryAddressFragment : Fragment() {

    private var _binding: FragmentDeliveryAddressBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; checkNotNull throws IllegalStateException
     * outside that window.
     */
    private val binding get() = checkNotNull(_binding)

    private lateinit var deliveryAddressViewModel: DeliveryAddressViewModel
    private lateinit var walletViewModel: WalletViewModel

    /**
     * Holds the map handle returned by setMapFragment. It is null until onCreateView, so the safe
     * calls skip camera and location actions before then.
     */
    private var interactionCallback: CustomMapInteractionCallback? = null
    /**
     * Starts at 0.0 and changes only when onCameraIdle reports a non-null address. Text from
     * addressCustom leaves the coordinates of the last camera stop in place.
     */
    private var lat: Double = 0.0
    private var lng: Double = 0.0
    private val permissionHelper = PermissionHelper(this)
    /**
     * Starts false and is set only by the permission result. Because of this, the first
     * fetchLocationNew call from onViewCreated always launches the request rather than fetching
     * directly.
     */
    var permission = false

    private val callback = object : CustomMapCallback {
        override fun onCameraIdle(address: Address?) {
            if (address != null) {
                binding.addressEdit.setText(address.address)
                lat = address.latitude
                lng = address.longitude
                binding.addressLayout.isErrorEnabled = false
                binding.buttonSave.isEnabled = true
            } else {
                binding.buttonSave.isEnabled = false
                binding.addressEdit.setText("")
                binding.addressLayout.isErrorEnabled = true
                binding.addressLayout.error = getString(R.string.obligatory_field_keyword)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to requireActivity makes both view models shared with other fragments of the
        // same activity, so the saved address outlives this screen.
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        deliveryAddressViewModel =
            ViewModelProvider(requireActivity())[DeliveryAddressViewModel::class.java]
    }

    /**
     * Registered as a property initializer so registration happens before the fragment reaches
     * STARTED, which the Activity Result API requires.
     */
    private val requestLocationPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            permission = isGranted
            if (isGranted) {
                fetchLocationNew()
            } else {
                // On denial the camera moves to a default position, so the map does not stay
                // unpositioned.
                interactionCallback?.moveCamera(CustomMapLatLng.default(), false)
            }
        }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDeliveryAddressBinding.inflate(inflater, container, false)
        interactionCallback =
            this.setMapFragment(R.id.map_fragment, callback = callback)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Sets the activity window so the keyboard resizes the layout; nothing here restores the
        // previous mode.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        fetchLocationNew()
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupListeners() = with(binding) {
        backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        myLocation.setOnClickListener {
            val context = binding.root.context
            // Checks the system permission directly rather than the flag. If the permission is
            // granted but the flag is still false, fetchLocationNew relaunches the request, and
            // the system returns a grant without showing a dialog.
            if (permissionHelper.isPermissionGranted(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                fetchLocationNew()
            } else {
                val message = getString(R.string.location_settings_description_keyword)
                permissionHelper.requestPermission(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    message
                )
            }
        }

        addressEdit.setOnClickListener {
            launchSearchDeliveryAddress()
        }

        buttonSave.setOnClickListener {
            // Publishes the address first, then inserts a separately built copy with the same
            // values and id 0. For example, lat 55.75 becomes the string "55.75".
            deliveryAddressViewModel.currentDeliveryAddress.value = LocalDeliveryAddress(
                id = 0,
                address = binding.addressEdit.text.toString(),
                lat = lat.toString().trim(),
                lng = lng.toString().trim(),
                entrance = entranceEdit.text.toString().trim(),
                domofon = domofonEdit.text.toString().trim(),
                floor = floorEdit.text.toString().trim(),
                numberRoom = numberRoomEdit.text.toString().trim(),
                comment = commentEdit.text.toString().trim()
            )
            deliveryAddressViewModel.insertDeliveryAddress(
                localDeliveryAddress = LocalDeliveryAddress(
                    id = 0,
                    address = binding.addressEdit.text.toString(),
                    lat = lat.toString().trim(),
                    lng = lng.toString().trim(),
                    entrance = entranceEdit.text.toString().trim(),
                    domofon = domofonEdit.text.toString().trim(),
                    floor = floorEdit.text.toString().trim(),
                    numberRoom = numberRoomEdit.text.toString().trim(),
                    comment = commentEdit.text.toString().trim()
                )
            )
            // Leaves the screen immediately after insertion, without waiting for the insert to
            // finish.
            findNavController().popBackStack()
        }
    }

    private fun fetchLocationNew() {
        if (permission) {
            interactionCallback?.fetchNewLocation(null)
        } else {
            requestLocationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    private fun launchSearchDeliveryAddress() {
        val navController = findNavController()
        // Navigates only while this destination is current, so a repeated tap after leaving does
        // not call an action that the new destination lacks. Navigating with such an action would
        // throw IllegalArgumentException.
        navController.currentDestination?.let { currentDestination ->
            if (currentDestination.id == R.id.deliveryAddressFragment) {

                val direction =
                    PaykarDeliveryAddressFragmentDirections.actionDeliveryAddressFragmentToBottomSheetSearchDeliveryAddress()
                navController
                    .navigate(direction)
            }
        }
    }

    private fun observeLiveData() {
        // Observing with viewLifecycleOwner stops updates after onDestroyView, which keeps binding
        // non-null inside the observer. A null value is ignored and leaves the field and button
        // unchanged.
        deliveryAddressViewModel.addressCustom.observe(viewLifecycleOwner) { address ->
            address?.let {
                binding.addressEdit.setText(address)
                binding.addressLayout.isErrorEnabled = false
                binding.buttonSave.isEnabled = true
            }
        }
    }
}
