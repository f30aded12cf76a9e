/*
 * Shows the list of regions held by a view model scoped to the hosting activity, and requests that
 * data only when nothing has been loaded yet. Tapping a region stores it in the shared view
 * model's selectedRegion and navigates to the offices screen, which can read it from the same
 * activity-scoped instance. Observers tied to the view lifecycle fill the list, show or hide the
 * progress bar by request status, and show each error message once before clearing it.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.region_and_offices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentRegionsBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.regions_and_offices.RegionListAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.region_and_offices.RegionAndOfficesViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class RegionsFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentRegionsBinding? = null
    private val binding get() = _binding!!
    private val regionsAdapter = RegionListAdapter()
    private lateinit var regionAndOfficesViewModel: RegionAndOfficesViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity scope keeps the loaded data and selected region across fragments, and the null
        // check skips a second request when this fragment is recreated.
        regionAndOfficesViewModel =
            ViewModelProvider(requireActivity()).get(RegionAndOfficesViewModel::class.java)
                .apply {
                    if (regionAndOffices.value == null) {
                        requestRegionAndOffices()
                    }
                }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentRegionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        setupUi()
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The fragment can outlive its view on the back stack, so the view reference is dropped
        // here.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.toolbarBackgroundColor)

    }

    private fun setupUi(){

        binding.includedToolbar.title.text = this.getString(R.string.regions_keyword)

        binding.regionList.apply {

            adapter = regionsAdapter
            hasFixedSize()
        }
    }

    private fun setupListeners(){

        binding.includedToolbar.backButton.setOnClickListener {

            // Finishes the whole activity instead of popping back within the navigation graph.
            requireActivity().finish()
        }

        regionsAdapter.onItemClick = {

            regionAndOfficesViewModel.selectedRegion.value = it
            findNavController().apply {

                val directions = RegionsFragmentDirections.actionRegionsFragmentToOfficesFragment()
                navigate(directions)
            }
        }
    }

    fun observeLiveData(){

        // Using viewLifecycleOwner detaches these observers when the view is destroyed, so they
        // never touch a cleared binding.
        regionAndOfficesViewModel.regionAndOffices.observe(viewLifecycleOwner, Observer {

            regionsAdapter.list = (it)
        })

        regionAndOfficesViewModel.regionAndOfficesRequestStatus.observe(viewLifecycleOwner, Observer {

            // Any other status leaves the progress bar as it is.
            when (it) {

                ReqStatus.IN_PROCESS -> {

                    binding.progressBar.visibility = View.VISIBLE
                }
                ReqStatus.FINISHED -> {

                    binding.progressBar.visibility = View.GONE
                }
                else -> {}
            }
        })

        regionAndOfficesViewModel.regionAndOfficesErrorMessage.observe(viewLifecycleOwner, Observer {

            if (it != null){

                showMessageDialog(it, childFragmentManager)
                // Clearing the message stops the dialog from reappearing when the observer
                // re-attaches, and the null check ignores this null emission.
                regionAndOfficesViewModel.regionAndOfficesErrorMessage.value = null
            }
        })
    }
}
