/*
 * Lists the closed tranches for the Orzu id in the shared OrzuViewModel, and opens the tranche
 * info screen for a tapped row. It loads once in onCreate and binds and observes only while a view
 * exists. Errors are shown as a dialog and then cleared in the view model, just as the active page
 * does.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.orzu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.databinding.FragmentClosedTranchesOrzuBinding
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.wallet.data.models.remote.orzu.OrzuTranches
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.orzu.OrzuClosedTrancheAdapter
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.orzu.OrzuViewModel

class ClosedTranchesOrzuFragment : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance() = ClosedTranchesOrzuFragment()
    }

    private lateinit var orzuViewModel: OrzuViewModel
    private var _binding: FragmentClosedTranchesOrzuBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    private val orzuClosedTrancheAdapter: OrzuClosedTrancheAdapter = OrzuClosedTrancheAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orzuViewModel = ViewModelProvider(requireActivity()).get(OrzuViewModel::class.java)
        // Fires once per fragment instance; the !! throws if no Orzu id has been set before this
        // page is created.
        orzuViewModel.getOrzuClosedTranches(
            orzuId = orzuViewModel.getOrzuId().value!!
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentClosedTranchesOrzuBinding.inflate(inflater, container, false)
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

    private fun setupUi() {
        binding.rvAllTranches.adapter = orzuClosedTrancheAdapter
        binding.rvAllTranches.hasFixedSize()
    }

    private fun setupListeners() {
        // Unlike the active page, only the tranche is passed on; no Orzu id goes with it.
        orzuClosedTrancheAdapter.onItemClick = { orzuTranche ->
            launchTranchesOrzuFragment(orzuTranche)
        }
    }

    private fun launchTranchesOrzuFragment(orzuTranches: OrzuTranches) {
        // Goes through the action declared on AllTranchesOrzuFragment toward the info screen, with
        // the tranche as its argument.
        findNavController().navigate(
            AllTranchesOrzuFragmentDirections
                .actionAllTranchesOrzuFragmentToInfoTrancheFragment(
                    orzuTranches
                )
        )
    }

    private fun observeLiveData() {
        orzuViewModel.getOrzuClosedTranchesResponse().observe(viewLifecycleOwner) {
            // Each new list from the view model replaces the adapter's current contents.
            orzuClosedTrancheAdapter.submitList(it)
        }

        orzuViewModel.getOrzuClosedTranchesErrorMessage().observe(viewLifecycleOwner) {
            it?.let { message ->
                showMessageDialog(message, childFragmentManager)
                // Clearing the message stops the replayed value from raising the dialog again
                // after the view is recreated.
                orzuViewModel.getOrzuClosedTranchesErrorMessage().value = null
            }
        }
    }

}
