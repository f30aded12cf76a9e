/*
 * Lists the offices of the region held in an activity-shared view model and opens a map of them.
 * The list adapter is filled by observing selectedRegion, while the map buttons read that same
 * value directly at click time. Offices without coordinates are left off the map. The map screen
 * is chosen by which mobile services the device has, with Google's checked before Huawei's. A
 * message dialog replaces the map when no usable location exists.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.region_and_offices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentOfficesBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.region_and_offices.Office
import ru.torronor.torronor.megafon.personal_cab.data.models.region_and_offices.RegionAndOffices
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.regions_and_offices.OfficeListAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.region_and_offices.RegionAndOfficesViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.map.HmsGmsUtil
import ru.torronor.torronor.megafon.utills.map.MapActivity
import ru.torronor.torronor.megafon.utills.map.MapHuaweiActivity
import ru.torronor.torronor.megafon.utills.map.MapPoint
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class OfficesFragment : Fragment() {

    /**
     * Valid only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentOfficesBinding? = null
    private val binding get() = _binding!!

    /**
     * Created with the fragment rather than the view, so it survives view recreation;
     * onDestroyView detaches it from the list so the old view is not reachable through it.
     */
    private val officesAdapter = OfficeListAdapter()

    private lateinit var regionAndOfficesViewModel: RegionAndOfficesViewModel

    private lateinit var encryptedPrefs: EncryptedPrefs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Obtained in onCreate because neither depends on the view. The view model is scoped to
        // the activity, so the region another fragment of the same activity sets is the one read
        // here.
        regionAndOfficesViewModel = ViewModelProvider(requireActivity())[RegionAndOfficesViewModel::class.java]
        encryptedPrefs = EncryptedPrefs.getInstance(requireActivity().application)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentOfficesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Listeners and the adapter are attached before observing, so the first region delivered
        // is shown in an adapter already set on the list.
        setupUi()
        setupListeners()
        setupOfficesList()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter while the binding still exists; clearing _binding first would make
        // this access throw.
        binding.officeList.adapter = null
        _binding = null
    }

    private fun setupUi() {
        binding.toolbarTitle.text = getString(R.string.offices_keyword)
    }

    private fun setupListeners() {
        binding.apply {
            backButton.setOnClickListener {
                findNavController().popBackStack()
            }

            // The title and the map button both open the map with every located office of the
            // region.
            title.setOnClickListener{
                launchMapActivityWithOffices()
            }

            this.buttonMap.setOnClickListener {
                launchMapActivityWithOffices()
            }

            // Tapping a list item opens the map with only that office.
            officesAdapter.onItemClick = {
                launchMapActivityWithSelectedOffice(it)
            }
        }
    }

    private fun setupOfficesList() {
        binding.officeList.apply {
            adapter = officesAdapter
            hasFixedSize()
        }
    }

    private fun launchMapActivityWithOffices() {
        // Does nothing when no region is selected or its office list is null. Example: a region
        // with three offices, one missing its longitude, yields two map points; if all three lack
        // coordinates, the array is empty and the dialog below is shown.
        regionAndOfficesViewModel.selectedRegion.value?.let { region ->
            region.offices?.filter { it.latitude != null && it.longitude != null }?.toTypedArray()
                ?.map {
                    // The filter above ensures both coordinates are non-null here.
                    MapPoint(
                        it.latitude!!.toDouble(),
                        it.longitude!!.toDouble(),
                        it.address,
                        it.dayOff.toString(),
                        it.workTime
                    )
                }
                ?.toTypedArray()?.let { mapPoints ->
                    if (mapPoints.isNotEmpty()) {
                        // Google services are tried first. If neither Google nor Huawei services
                        // are available, no map opens and no message is shown.
                        when {
                            HmsGmsUtil.isGmsAvailable(requireContext()) -> {
                                startActivity(
                                    MapActivity.newIntent(
                                        requireContext(),
                                        mapPoints,
                                        false
                                    )
                                )
                            }

                            HmsGmsUtil.isHmsAvailable(requireContext()) -> {
                                startActivity(
                                    MapHuaweiActivity.newIntent(
                                        requireContext(),
                                        mapPoints,
                                        false
                                    )
                                )
                            }
                        }
                    } else {
                        showMessageDialog(getString(R.string.no_data_about_location_for_all_offices), childFragmentManager)
                    }
                }
        }
    }

    private fun launchMapActivityWithSelectedOffice(office: Office) {
        // Uses the same service choice as for the whole region, but with a one-point array; a
        // missing coordinate shows a dialog instead of a map.
        if (office.latitude != null && office.longitude != null) {
            val mapPoint = MapPoint(office.latitude!!.toDouble(), office.longitude!!.toDouble(), office.address, office.dayOff.toString(), office.workTime)
            val mapPoints = arrayOf(mapPoint)
            when {
                HmsGmsUtil.isGmsAvailable(requireContext()) -> {
                    startActivity(
                        MapActivity.newIntent(
                            requireContext(),
                            mapPoints,
                            false
                        )
                    )
                }

                HmsGmsUtil.isHmsAvailable(requireContext()) -> {
                    startActivity(
                        MapHuaweiActivity.newIntent(
                            requireContext(),
                            mapPoints,
                            false
                        )
                    )
                }
            }
        } else {
            showMessageDialog(getString(R.string.no_data_about_location), childFragmentManager)
        }
    }

    private fun observeLiveData() {
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed. A null region or
        // a null office list leaves the adapter's current list unchanged.
        regionAndOfficesViewModel.selectedRegion.observe(viewLifecycleOwner) {
            it?.let {
                it.offices?.let {
                    officesAdapter.list = (it)
                }
            }
        }
    }
}
