/*
 * Lets the user choose a delivery address on a map, add entrance, intercom, floor, room and
 * comment details, and save them. The map reports each camera stop through the callback, which
 * fills the address field and the stored coordinates, or clears the field and disables saving when
 * no address comes back. A search screen can also supply a text address through addressCustom on
 * the delivery address view model. On save, the fields go to the nav-graph-scoped Salomat view
 * model and to the activity-scoped delivery address view model, and then the screen closes.
 */
package ru.torronor.torronor.megafon.service.delivery_address.fragment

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
import androidx.navigation.navGraphViewModels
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
import ru.torronor.torronor.megafon.service.salomat.presentation.main.SalomatViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class DeliveryAddressFragment : Fragment() {

    private var _binding: FragmentDeliveryAddressBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Both view models are scoped to the activity, so the values set here stay available to other
     * screens in the same activity after this fragment is gone.
     */
    private lateinit var walletViewModel: WalletViewModel
    private lateinit var deliveryAddressViewModel: DeliveryAddressViewModel

    /**
     * Shared with every destination in salomat_nav_graph and kept while that graph is on the back
     * stack.
     */
    private val salomatViewModel: SalomatViewModel by navGraphViewModels(R.id.salomat_nav_graph)

    private var interactionCallback: CustomMapInteractionCallback? = null
    /**
     * Starts false and is changed only by the permission result. The first fetchLocationNew in
     * each instance therefore always launches the request, even when access was granted before.
     */
    var permission = false
    /**
     * Coordinates of the last non-null address reported by the map. They stay 0.0 until the first
     * one arrives and are left unchanged when the map reports null.
     */
    private var lat = 0.0
    private var lng = 0.0
    private val permissionHelper = PermissionHelper(this)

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
    /**
     * Registered as a field initializer so that registration happens before the fragment is
     * created, as the result API requires.
     */
    private val requestLocationPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->

            permission = granted

            if (granted) {
                fetchLocationNew()
            } else {
                // Without permission the map falls back to the default coordinates.
                interactionCallback?.moveCamera(CustomMapLatLng.default(), false)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        walletViewModel = ViewModelProvider(requireActivity()).get(WalletViewModel::class.java)
        deliveryAddressViewModel =
            ViewModelProvider(requireActivity()).get(DeliveryAddressViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDeliveryAddressBinding.inflate(inflater, container, false)

        // Attaches the map inside map_fragment with the camera callback. It returns the handle
        // later used to fetch the location and move the camera.
        interactionCallback = setMapFragment(
            R.id.map_fragment,
            callback,
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Resizes the window for the keyboard so the lower input fields can scroll into view.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        fetchLocationNew()
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupListeners() {
        with(binding) {
            backButton.setOnClickListener {
                findNavController().popBackStack()
            }

            myLocation.setOnClickListener {
                val context = root.context
                // This asks the system about the real permission state, while fetchLocationNew
                // relies on the permission field. A granted result here can therefore still lead
                // to a permission request when the field is false.
                if (permissionHelper.isPermissionGranted(
                        context,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                ) {
                    this@DeliveryAddressFragment.fetchLocationNew()
                } else {
                    permissionHelper.requestPermission(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        getString(R.string.location_settings_description_keyword)
                    )
                }
            }

            addressEdit.setOnClickListener { launchSearchDeliveryAddress() }

            buttonSave.setOnClickListener {
                // The address is always copied, even when empty.
                salomatViewModel.address.value = binding.addressEdit.text.toString()

                // Optional fields overwrite only when non-empty, so a blank field keeps any
                // earlier value. For example, floor "3" saved before and left blank now stays "3".
                if (!binding.entranceEdit.text.isNullOrEmpty()) {
                    salomatViewModel.entrance.value = binding.entranceEdit.text.toString().trim()
                }
                if (!binding.domofonEdit.text.isNullOrEmpty()) {
                    salomatViewModel.domofon.value = binding.domofonEdit.text.toString().trim()
                }
                if (!binding.floorEdit.text.isNullOrEmpty()) {
                    salomatViewModel.floor.value = binding.floorEdit.text.toString().trim()
                }
                if (!binding.numberRoomEdit.text.isNullOrEmpty()) {
                    salomatViewModel.numberRoom.value = binding.numberRoomEdit.text.toString().trim()
                }
                if (!binding.commentEdit.text.isNullOrEmpty()) {
                    salomatViewModel.comment.value = binding.commentEdit.text.toString().trim()
                }

                // The id is 0, and the coordinates are Double.toString results, so 55.75 becomes
                // "55.75". Text set by addressCustom is saved with the coordinates of the last map
                // stop.
                deliveryAddressViewModel.currentDeliveryAddress.value = LocalDeliveryAddress(
                    0,
                    address = binding.addressEdit.text.toString(),
                    lat = lat.toString().trim(),
                    lng = lng.toString().trim(),
                    entrance = binding.entranceEdit.text.toString().trim(),
                    domofon = binding.domofonEdit.text.toString().trim(),
                    floor = binding.floorEdit.text.toString().trim(),
                    numberRoom = binding.numberRoomEdit.text.toString().trim(),
                    comment = binding.commentEdit.text.toString().trim()
                )

                // Builds a second object with the same values, separate from the one set as the
                // current address.
                deliveryAddressViewModel.insertDeliveryAddress(
                    LocalDeliveryAddress(
                        0,
                        address = binding.addressEdit.text.toString(),
                        lat = lat.toString().trim(),
                        lng = lng.toString().trim(),
                        entrance = binding.entranceEdit.text.toString().trim(),
                        domofon = binding.domofonEdit.text.toString().trim(),
                        floor = binding.floorEdit.text.toString().trim(),
                        numberRoom = binding.numberRoomEdit.text.toString().trim(),
                        comment = binding.commentEdit.text.toString().trim()
                    )
                )

                // Returns to the previous screen only after both view models have been updated.
                findNavController().popBackStack()
            }
        }
    }

    /**
     * With permission it asks the map for the device location; otherwise the result callback
     * decides between fetching and the default position.
     */
    private fun fetchLocationNew() {
        if (permission) {

            interactionCallback?.fetchNewLocation(null)
        } else {
            requestLocationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    private fun launchSearchDeliveryAddress() {
        val currentDestinationId = findNavController().currentDestination?.id

        // Navigates only while this fragment is the current destination. A second tap after the
        // sheet opens would otherwise try an action that the new destination does not have.
        if (currentDestinationId == R.id.deliveryAddressFragment) {
            findNavController().navigate(
                DeliveryAddressFragmentDirections.actionDeliveryAddressFragmentToBottomSheetSearchDeliveryAddress()
            )
        }
    }

    private fun observeLiveData() {
        // Tied to the view lifecycle, so updates stop when the view is destroyed. Null values are
        // ignored and leave the field as it is.
        return deliveryAddressViewModel.addressCustom.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.addressEdit.setText(it)

                binding.addressLayout.isErrorEnabled = false
                binding.buttonSave.isEnabled = true
            }
        }
    }
}
