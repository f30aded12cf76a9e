/*
 * Shows roaming details for one country in a bottom sheet. It reads the country id, name and icon
 * from the navigation arguments, fills the header, and asks the fragment-scoped view model to load
 * that country's data. Three observers then drive the screen: the result list fills the adapter,
 * the request status shows or hides the loading overlay, and an error message opens a dialog once.
 * The binding is valid only between onCreateView and onDestroyView.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.roaming

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.torronor.torronor.megafon.databinding.FragmentRoaminCountryBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.roaming.CountryRoamingListAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.roaming.RoamingViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class CountryRoamingFragment : BottomSheetDialogFragment() {
    private var _binding: FragmentRoaminCountryBinding? = null
    /**
     * Throws if used outside the onCreateView to onDestroyView window, because _binding is null
     * there.
     */
    private val binding get() = _binding!!
    private val listAdapter = CountryRoamingListAdapter()
    private lateinit var roamingViewModel: RoamingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The owner is this fragment, so the view model survives configuration changes but is not
        // shared with other screens.
        roamingViewModel = ViewModelProvider(this).get(RoamingViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRoaminCountryBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupListeners()
        setupRecyclerView()
        observeLiveData()

        // requireArguments throws if the sheet was opened without arguments.
        val args = CountryRoamingFragmentArgs.fromBundle(requireArguments())
        binding.title.setText(args.name)
        binding.icon.setText(args.icon)

        roamingViewModel.requestCurrentCountryRoaming(
            args.countryId,
            "CountryRoamingFragment"
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy, which the fragment can outlive.
        _binding = null
    }

    private fun setupRecyclerView() {
        binding.list.adapter = listAdapter
        binding.list.setHasFixedSize(true)
    }

    private fun observeLiveData() {

        // Tying observers to viewLifecycleOwner stops updates once the view is destroyed, so
        // binding is never read while null.
        roamingViewModel.countryRoaming.observe(viewLifecycleOwner) {
            listAdapter.list = (it)
        }

        roamingViewModel.countryRoamingReqStatus.observe(viewLifecycleOwner) {
            when (it) {
                ReqStatus.IN_PROCESS -> {
                    // Statuses other than IN_PROCESS and FINISHED leave visibility as it is.
                    binding.progressBar.visibility = View.VISIBLE
                    binding.view.visibility = View.VISIBLE
                }
                ReqStatus.FINISHED -> {
                    binding.progressBar.visibility = View.GONE
                    binding.view.visibility = View.GONE
                }
                else -> {
                }
            }
        }

        // Show the error once, then clear it so it is not shown again
        roamingViewModel.countryRoamingErrorMessage.observe(viewLifecycleOwner) {
            // Posting null below fires this observer again, so the check keeps that reset from
            // opening a dialog.
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                roamingViewModel.countryRoamingErrorMessage.postValue(null)
            }
        }
    }

    private fun setupListeners() {

    }

}
