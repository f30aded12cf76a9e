/*
 * Lists the offices of the region held in the activity-scoped NewAbonentViewModel and lets the
 * user pick one for a new-number order. Tapping a row stores the office in selectedOffice and
 * opens a bottom sheet. From the sheet the user either writes the office id and address into the
 * shared view model and goes to the order confirmation screen, or opens a map showing only that
 * office. The toolbar link instead maps every office that has coordinates, preferring the Google
 * services map activity, falling back to the Huawei one, and doing nothing if neither is
 * available.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.new_abonent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentOfficesShopBinding
import ru.torronor.torronor.megafon.databinding.SheetChooseWayBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.region_and_offices.Office
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.regions_and_offices.OfficeListAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.new_abonent.NewAbonentViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.map.HmsGmsUtil
import ru.torronor.torronor.megafon.utills.map.MapActivity
import ru.torronor.torronor.megafon.utills.map.MapHuaweiActivity
import ru.torronor.torronor.megafon.utills.map.MapPoint
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class OfficesShopFragment : Fragment() {

    private var _binding: FragmentOfficesShopBinding? = null
    /**
     * Throws between onDestroyView and the next onCreateView, so it may only be used while the
     * view exists.
     */
    private val binding get() = _binding!!

    /**
     * Created once per fragment instance, so it outlives each view and keeps its list when the
     * view is recreated.
     */
    private val officesAdapter = OfficeListAdapter()

    private lateinit var chooseWayBottomSheetDialog: BottomSheetDialog
    private lateinit var chooseWayBottomSheetBinding: SheetChooseWayBinding

    private lateinit var newAbonentViewModel: NewAbonentViewModel
    private lateinit var encryptedPrefs: EncryptedPrefs

    /**
     * Set only by the adapter's item click just before the sheet is shown; while it is null both
     * sheet buttons do nothing.
     */
    private var selectedOffice: Office? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoping to the activity makes officeId and officeAddress, written here, readable by
        // other fragments of the same activity, such as the confirmation screen.
        newAbonentViewModel = ViewModelProvider(requireActivity()).get(NewAbonentViewModel::class.java)

        encryptedPrefs = EncryptedPrefs.getInstance(requireActivity().application)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOfficesShopBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // setupUi must run first because the item click set in setupListeners shows the lateinit
        // dialog that setupUi creates.
        setupUi()

        setupListeners()

        setupOfficesList()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaching the adapter unregisters the RecyclerView's observer, so the longer-lived
        // adapter stops holding the destroyed view.
        binding.officeList.adapter = null
        _binding = null
    }

    private fun setupUi() {

        binding.includedToolbar.title.text = getString(R.string.choose_office_keyword)

        // The dialog and its binding are rebuilt on every view creation, since setupUi runs from
        // onViewCreated.
        chooseWayBottomSheetDialog = BottomSheetDialog(requireContext())

        chooseWayBottomSheetBinding = SheetChooseWayBinding.inflate(LayoutInflater.from(requireContext()))

        chooseWayBottomSheetDialog.setContentView(chooseWayBottomSheetBinding.root)

        chooseWayBottomSheetBinding.chooseThisOffice.setOnClickListener {
            selectedOffice?.let {
                newAbonentViewModel.officeId = (it.id)
                newAbonentViewModel.officeAddress = (it.address)

                // The shared view model is filled before navigating so the next screen sees the
                // chosen office.
                val action = OfficesShopFragmentDirections.actionOfficesShopFragmentToConfirmNewNumberOrderFragment()
                findNavController().navigate(action)

                chooseWayBottomSheetDialog.dismiss()
            }
        }

        chooseWayBottomSheetBinding.showInMap.setOnClickListener {
            selectedOffice?.let {
                launchMapActivityWithSelectedOffice(it)

                chooseWayBottomSheetDialog.dismiss()
            }
        }
    }

    private fun setupListeners() {
        binding.includedToolbar.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.showInMapKeyword.setOnClickListener {
            launchMapActivityWithOffices()
        }

        // Assigning replaces any previous handler, so repeated view creation does not stack
        // handlers.
        officesAdapter.onItemClick = {
            selectedOffice = it

            chooseWayBottomSheetDialog.show()
        }
    }

    private fun setupOfficesList() = with (binding.officeList) {
        adapter = officesAdapter
        hasFixedSize()

        // With no selected region or a null office list, the adapter's list is left as it was.
        newAbonentViewModel.selectedRegion?.offices?.let { officeList ->
            officesAdapter.list = (officeList)
        }
    }

    /**
     * Offices missing either coordinate are dropped: of 5 offices with 2 lacking latitude, 3
     * points are sent. If the region or its office list is null, nothing happens at all.
     */
    private fun launchMapActivityWithOffices() {

        (newAbonentViewModel.selectedRegion?.offices)?.let { officeList ->

            // Only offices with known coordinates can be shown on the map
            val mapPoints = officeList
                .filter { it.latitude != null && it.longitude != null}
                .map { office ->
                    MapPoint(
                        latitude = office.latitude!!.toDouble(),
                        longitude = office.longitude!!.toDouble(),
                        address = office.address,
                        dayOff = office.dayOff.toString(),
                        workTime = office.workTime
                    )
                }
                .toTypedArray()

            // An empty array means no office had coordinates, so a message is shown instead of an
            // empty map.
            if (mapPoints.isNotEmpty()) {
                // Google services are checked first; the Huawei activity is used only when they
                // are absent.
                if (HmsGmsUtil.isGmsAvailable(requireContext())) {
                    startActivity(MapActivity.newIntent(requireContext(), mapPoints, false))
                } else if (HmsGmsUtil.isHmsAvailable(requireContext())) {
                    startActivity(MapHuaweiActivity.newIntent(requireContext(), mapPoints, false))
                }
            } else {
                showMessageDialog(getString(R.string.no_data_about_location_for_all_offices), childFragmentManager)
            }
        }
    }

    private fun launchMapActivityWithSelectedOffice(office: Office) {

        // Both coordinates are needed; the non-null assertions below rely on this check.
        if (office.latitude != null && office.longitude != null) {

            val mapPoints = arrayOf( MapPoint(
                latitude = office.latitude!!.toDouble(),
                longitude = office.longitude!!.toDouble(),
                address = office.address,
                dayOff = office.dayOff.toString(),
                workTime = office.workTime
            ) )

            if (HmsGmsUtil.isGmsAvailable(requireContext())) {
                startActivity(MapActivity.newIntent(requireContext(), mapPoints, false))
            } else if (HmsGmsUtil.isHmsAvailable(requireContext())) {
                startActivity(MapHuaweiActivity.newIntent(requireContext(), mapPoints, false))
            }
        } else {
            // Uses a different message from the one for the whole list, since only this office
            // lacks a location.
            showMessageDialog(getString(R.string.no_data_about_location), childFragmentManager)
        }
    }
}
