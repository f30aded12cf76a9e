/*
 * Lists regions from the activity-scoped NewAbonentViewModel, so the fetched data and the chosen
 * region are shared with the next screen. onCreate gets that view model and asks for regions only
 * when none are held yet. Once the view exists, observers fill the adapter, toggle the progress
 * bar and show error dialogs. Tapping a region stores it in the view model and navigates to the
 * offices screen.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.new_abonent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentRegionsShopBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.regions_and_offices.RegionListAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.new_abonent.NewAbonentViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class RegionsFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; reading binding outside that span throws.
     */
    private var _binding: FragmentRegionsShopBinding? = null
    private val binding: FragmentRegionsShopBinding
        get() = _binding!!

    private lateinit var newAbonentViewModel: NewAbonentViewModel

    /**
     * Created once per fragment, so it outlives each view and is reattached in setupUi every time
     * the view is rebuilt.
     */
    private val regionsAdapter: RegionListAdapter = RegionListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        newAbonentViewModel = ViewModelProvider(requireActivity())[NewAbonentViewModel::class.java]
        // A non-null value means the shared view model already holds the list, so recreating this
        // fragment does not request it again.
        if(newAbonentViewModel.regionAndOffices.value == null){
            newAbonentViewModel.requestRegionAndOffices()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRegionsShopBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupUi(){
        binding.includedToolbar.title.text = getString(R.string.choose_region_keyword)

        binding.regionList.apply {
            adapter = regionsAdapter
            hasFixedSize()
        }
    }

    private fun setupListeners(){
        binding.includedToolbar.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
        // The region is stored before navigating so the offices screen, sharing the same view
        // model, can read it.
        regionsAdapter.onItemClick = {
            newAbonentViewModel.selectedRegion = (it)
            findNavController().navigate(RegionsFragmentDirections.actionRegionsFragmentToOfficesShopFragment())
        }
    }

    fun observeLiveData(){
        // Tied to viewLifecycleOwner, so the observers stop before onDestroyView nulls the
        // binding.
        newAbonentViewModel.regionAndOffices.observe(viewLifecycleOwner){
            regionsAdapter.list = (it)
        }
        newAbonentViewModel.regionAndOfficesRequestStatus.observe(viewLifecycleOwner){status->
            when(status){
                ReqStatus.IN_PROCESS -> binding.progressBar.visibility = View.VISIBLE
                ReqStatus.FINISHED -> binding.progressBar.visibility = View.GONE
                else -> {}
            }
        }
        newAbonentViewModel.regionAndOfficesErrorMessage.observe(viewLifecycleOwner){message->
            if(message != null){
                showMessageDialog(message, childFragmentManager)
                // Clearing the message consumes it, so a rebuilt view does not show the same
                // dialog again; the null check skips this reset emission.
                newAbonentViewModel.regionAndOfficesErrorMessage.value = null
            }
        }
    }
}
