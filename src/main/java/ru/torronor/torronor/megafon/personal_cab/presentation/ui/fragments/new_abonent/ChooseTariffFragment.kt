/*
 * Shows the list of tariffs for a new subscriber and records the one the user picks. It uses a
 * NewAbonentViewModel scoped to the activity, so the selection stays available after navigating
 * away. onCreate loads tariffs only when none are cached. onViewCreated sets up the adapter, the
 * listeners and the LiveData observers. A tap copies the tariff's ids into the view model before
 * navigating, request status drives the refresh spinner, and each error message is shown once in a
 * dialog.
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
import ru.torronor.torronor.megafon.databinding.FragmentChooseTariffBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.new_abonent.TariffsListAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.new_abonent.NewAbonentViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class ChooseTariffFragment : Fragment() {
    private var _binding: FragmentChooseTariffBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private lateinit var newAbonentViewModel: NewAbonentViewModel

    private val tariffAdapter = TariffsListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Activity scope gives other fragments of this activity the same instance, along with the
        // selection written below.
        newAbonentViewModel = ViewModelProvider(requireActivity())[NewAbonentViewModel::class.java]

        // Cached data, for example after returning from the back stack, skips the request;
        // pull-to-refresh still forces a reload.
        if(newAbonentViewModel.tariffRoot.value == null){
            newAbonentViewModel.requestTariffRoot()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentChooseTariffBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy while the fragment itself may stay alive on the back stack.
        _binding = null
    }

    private fun setupUi() {
        binding.included.title.text = getString(R.string.tariff_choose)
        binding.tariffList.adapter = tariffAdapter
        binding.tariffList.hasFixedSize()
    }

    private fun setupListeners() {
        binding.included.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.refresh.setOnRefreshListener {
            newAbonentViewModel.requestTariffRoot()
        }


        // The fields are set before navigating, so the next screen finds them already filled.
        tariffAdapter.onItemClick = {
            newAbonentViewModel.rtplId = it.rtplId
            newAbonentViewModel.packId = it.packId
            newAbonentViewModel.selectedTariff = it
            navigateToAboutTariffFragment()
        }
    }

    private fun navigateToAboutTariffFragment() {
        findNavController().navigate(ChooseTariffFragmentDirections.actionChooseTariffFragmentToAboutTariffFragment2())
    }

    private fun observeLiveData(){
        // viewLifecycleOwner removes these observers in onDestroyView, so recreating the view
        // never stacks duplicates.
        newAbonentViewModel.tariffRoot.observe(viewLifecycleOwner){
            tariffAdapter.submitList(it.tariffs)
        }

        newAbonentViewModel.tariffRootReqStatus.observe(viewLifecycleOwner){
            // Statuses other than these two leave the spinner as it is.
            when(it){
                ReqStatus.FINISHED -> binding.refresh.isRefreshing = false
                ReqStatus.IN_PROCESS -> binding.refresh.isRefreshing = true
                else -> {}
            }
        }

        newAbonentViewModel.tariffRootErrorMessage.observe(viewLifecycleOwner){
            it?.let {
                // Clearing first makes the message one-shot, since a recreated view would
                // otherwise receive it again. The resulting null is skipped by the let above.
                newAbonentViewModel.tariffRootErrorMessage.value = null
                showMessageDialog(it, childFragmentManager)
            }
        }
    }
}
