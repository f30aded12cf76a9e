/*
 * Shows cashback locations as markers on a custom map and opens a detail bottom sheet when one is
 * tapped. The data starts as either the single cashback from the navigation arguments or every
 * cashback in the activity-scoped view model's result. Lazy properties then turn it into locations
 * and then into markers. When the map calls onInit, the fragment stores the interaction callback
 * and asks for fine location permission, and the answer drives the camera. A marker click is
 * matched back to its cashback and location by comparing coordinates.
 */
package ru.torronor.torronor.megafon.service.cashback.presentation.map

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.custom_map.callback.CustomMapCallback
import ru.torronor.torronor.megafon.common.custom_map.callback.CustomMapInteractionCallback
import ru.torronor.torronor.megafon.common.custom_map.model.CustomMapClickState
import ru.torronor.torronor.megafon.common.custom_map.model.CustomMapMarker
import ru.torronor.torronor.megafon.common.custom_map.model.CustomMapState
import ru.torronor.torronor.megafon.common.custom_map.model.UiSettings
import ru.torronor.torronor.megafon.common.custom_map.setMapFragment
import ru.torronor.torronor.megafon.databinding.FragmentCashbackMapBinding
import ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback.Cashback
import ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback.findLocation
import ru.torronor.torronor.megafon.service.main.viewmodel.MainServiceViewModel
import ru.torronor.torronor.megafon.utills.isLightTheme

class CashbackMapFragment : Fragment() {

    private val mainServiceViewModel: MainServiceViewModel by activityViewModels()

    private var _binding: FragmentCashbackMapBinding? = null
    /**
     * Throws IllegalStateException if read before onCreateView assigns _binding.
     */
    private val binding get() = checkNotNull(_binding)

    private val args: CashbackMapFragmentArgs by lazy {
        CashbackMapFragmentArgs.fromBundle(requireArguments())
    }

    /**
     * A cashback passed as an argument wins and gives a one-item list; otherwise every category's
     * cashbacks are flattened together. The list is null if the view model has no result yet.
     * Being lazy, it is computed once, so later view model updates are not picked up.
     */
    private val cashbacks: List<Cashback>? by lazy {
        args.cashback?.let {
            listOf(it)
        } ?: mainServiceViewModel.mainCashbackResult.value?.categories?.flatMap {
            it.cashbacks
        }
    }
    /**
     * The light or dark icon is picked from the theme at first access, which needs the fragment to
     * be attached because of requireContext. A null cashback list gives an empty list.
     */
    private val locations: List<Location> by lazy {
        cashbacks?.flatMap { cashback ->
            val merchant = cashback.merchant
            cashback.locations.map { location ->
                Location(
                    lat = location.latitude,
                    lng = location.longitude,
                    markerIcon = if (requireContext().isLightTheme()) {
                        location.icon.lightMode
                    } else {
                        location.icon.darkMode
                    },
                    merchantId = merchant.id
                )
            }
        } ?: emptyList()
    }
    /**
     * Title is always null here, because Location is built without one.
     */
    private val markers: List<CustomMapMarker> by lazy {
        locations.map { location ->
            CustomMapMarker(
                icon = location.markerIcon,
                latitude = location.lat,
                longitude = location.lng,
                title = location.title
            )
        }
    }

    private var interactionCallback: CustomMapInteractionCallback? = null

    /**
     * Registered in a property initializer so it exists before the fragment is created, as the
     * Activity Result API requires.
     */
    private val requestLocationPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isPermissionGranted ->
        interactionCallback?.myLocationEnabled(isPermissionGranted)
        // The permission answer controls both the my-location layer and whether the user's
        // position is included when fitting the camera. For example, if permission is denied, the
        // camera fits the markers only.
        interactionCallback?.adjustCameraToMarkers(markers.map { it.toCustomMapLatLng() }, isAnimate = false, withAppendUserLocation = isPermissionGranted)
    }

    private val callback: CustomMapCallback = object: CustomMapCallback {
        override fun onInit(callback: CustomMapInteractionCallback) {
            super.onInit(callback)
            interactionCallback = callback
            // Asking only after init ensures interactionCallback is already set when the result
            // arrives.
            requestLocationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }

        override fun onClickListener(state: CustomMapClickState) {
            super.onClickListener(state)
            if (state is CustomMapClickState.MarkerClick) {
                val lastItem = state.marker

                // Matches by exact coordinates. If two cashbacks share a point, the first one in
                // the list is chosen.
                val lastCashback = cashbacks?.find {
                    it.locations.findLocation(
                        latitude = lastItem.latitude,
                        longitude = lastItem.longitude
                    ) != null
                }
                // Searches again inside the matched cashback to get the location object itself.
                val lastLocation = lastCashback?.locations?.findLocation(
                    latitude = lastItem.latitude,
                    longitude = lastItem.longitude
                )
                val cashbackResponse = mainServiceViewModel.mainCashbackResult.value

                // Navigation is silently skipped if anything is missing, including when the view
                // model result is null even though the cashback came from the arguments.
                if (lastCashback != null && lastLocation != null && cashbackResponse != null) {
                    // Открываем детали выбранной точки
                    findNavController().navigate(
                        CashbackMapFragmentDirections.actionCashbackMapFragmentToCashbackMapMarkerDetailBottomSheetFragment(
                            lastLocation,
                            lastCashback,
                            cashbackResponse
                        )
                    )
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCashbackMapBinding.inflate(inflater, container, false)

        // Reading markers here triggers the whole lazy chain, so the view model result must
        // already be loaded at this point.
        setMapFragment(
            containerView = R.id.map_fragment,
            callback = callback,
            state = CustomMapState(
                markers,
                true,
                UiSettings(
                    isZoomGesturesEnabled = false
                )
            ),
            false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeButton.setOnClickListener {
            // Closing simply pops this destination off the back stack.
            findNavController().popBackStack()
        }
    }

    private data class Location(
        val lat: Double,
        val lng: Double,
        val markerIcon: String,
        val merchantId: Int,
        val title: String? = null
    )
}
