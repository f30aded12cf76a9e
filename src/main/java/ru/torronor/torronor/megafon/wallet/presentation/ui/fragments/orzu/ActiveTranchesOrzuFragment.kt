/*
 * Lists the active tranches for the Orzu id held in the shared OrzuViewModel, and opens a tranche
 * screen when a row is tapped. The request starts once in onCreate. The view is bound and observed
 * only between onViewCreated and onDestroyView, so list results and error messages reach the
 * adapter and dialog only while a view exists. Each error is shown once and then cleared in the
 * view model.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.orzu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.databinding.FragmentActiveTranchesOrzuBinding
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.wallet.data.models.remote.orzu.OrzuTranches
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.orzu.OrzuTrancheAdapter
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.orzu.OrzuViewModel

class ActiveTranchesOrzuFragment : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance() = ActiveTranchesOrzuFragment()
    }

    private lateinit var orzuViewModel: OrzuViewModel
    private var _binding: FragmentActiveTranchesOrzuBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Lives as long as the fragment rather than the view, so setupUi reattaches the same adapter
     * each time the view is recreated.
     */
    private val orzuTrancheAdapter: OrzuTrancheAdapter = OrzuTrancheAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so every fragment that asks through requireActivity() in the
        // same activity shares this instance, its Orzu id and its tranche results.
        orzuViewModel = ViewModelProvider(requireActivity()).get(OrzuViewModel::class.java)
        // Runs once per fragment instance, not on each view recreation; the !! throws if no Orzu
        // id has been set yet.
        orzuViewModel.getOrzuActiveTranches(
            orzuId = orzuViewModel.getOrzuId().value!!
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentActiveTranchesOrzuBinding.inflate(inflater, container, false)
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
        binding.rvAllTranches.adapter = orzuTrancheAdapter
        binding.rvAllTranches.hasFixedSize()
    }

    private fun setupListeners() {
        // The id is read at click time, so the tapped tranche is paired with whatever id the
        // shared view model holds then.
        orzuTrancheAdapter.onItemClick = { orzuTranches ->
            launchTranchesOrzuFragment(
                orzuId = orzuViewModel.getOrzuId().value!!,
                orzuTranches = orzuTranches
            )
        }
    }

    private fun launchTranchesOrzuFragment(orzuId: Int, orzuTranches: OrzuTranches) {
        // Uses the action declared on AllTranchesOrzuFragment and passes the id and the tapped
        // tranche as navigation arguments.
        findNavController().navigate(
            AllTranchesOrzuFragmentDirections
                .actionAllTranchesOrzuFragmentToTranchesOrzuFragment(
                    orzuId,
                    orzuTranches
                )
        )
    }

    private fun observeLiveData() {
        orzuViewModel.getOrzuActiveTranchesResponse().observe(viewLifecycleOwner) {
            orzuTrancheAdapter.submitList(it)
        }

        orzuViewModel.getOrzuActiveTranchesErrorMessage().observe(viewLifecycleOwner) {
            it?.let { message ->
                showMessageDialog(message, childFragmentManager)
                // LiveData replays its last value to a new observer, so resetting it stops the
                // same dialog from reappearing when the view is recreated; the null this posts is
                // skipped by it?.let.
                orzuViewModel.getOrzuActiveTranchesErrorMessage().value = null
            }
        }
    }

}
