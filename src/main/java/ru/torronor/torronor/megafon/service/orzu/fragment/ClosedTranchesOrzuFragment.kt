/*
 * Shows the closed tranches for the Orzu id held in the activity-shared OrzuViewModel, and sends
 * the user to a PIN check when the wallet session has expired. onCreate starts the fetch once.
 * onViewCreated wires the adapter, the click handler and the LiveData observers, which feed
 * results to the adapter or show errors in a dialog. onStart and onStop share a timestamp in
 * WalletViewModel to judge the session.
 */
package ru.torronor.torronor.megafon.service.orzu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.databinding.FragmentClosedTranchesOrzuBinding
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.service.orzu.adapter.OrzuClosedTrancheAdapter
import ru.torronor.torronor.megafon.service.orzu.model.OrzuTranches
import ru.torronor.torronor.megafon.service.orzu.viewmodel.OrzuViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class ClosedTranchesOrzuFragment : Fragment() {

    companion object {
        fun newInstance() = ClosedTranchesOrzuFragment()
    }

    //view
    private var _binding: FragmentClosedTranchesOrzuBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    //adapter
    private val orzuClosedTrancheAdapter = OrzuClosedTrancheAdapter()

    //viewModel
    private lateinit var orzuViewModel: OrzuViewModel

    //wallet
    private lateinit var walletViewModel: WalletViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        walletViewModel =
            ViewModelProvider(requireActivity()).get(WalletViewModel::class.java)
        // Both view models are scoped to the activity, so orzuId and the wallet session flags are
        // shared with other fragments of the same activity.
        orzuViewModel = ViewModelProvider(requireActivity())[OrzuViewModel::class.java]
        // orzuId must already be set, or this throws. Fetching here rather than in onViewCreated
        // means it runs once per fragment instance, not on every view recreation.
        orzuViewModel.getOrzuClosedTranches(orzuViewModel.orzuId.value!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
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

    override fun onStart() {
        super.onStart()
        // -1 means no earlier timestamp, so the first start only records the time. Later starts
        // mark the wallet logged out when the elapsed time falls outside the interval
        // isTimeInInterval checks.
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else if (!DateTimeUtils.isTimeInInterval(
                walletViewModel.lastUsedTimeWallet!!,
                DateTimeUtils.getCurrentDate()
            )
        ) {
            walletViewModel.isCurrentWalletLoggedIn = false
        }
        if (!walletViewModel.isCurrentWalletLoggedIn) launchMainPinFragment()
    }

    override fun onStop() {
        super.onStop()
        // Stamping on stop makes the time spent in the background count on the next onStart.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view alive.
        _binding = null
    }

    private fun setupUi() {
        binding.rvAllTranches.apply {
            adapter = orzuClosedTrancheAdapter
            hasFixedSize()
        }
    }

    private fun setupListeners() {
        orzuClosedTrancheAdapter.onItemClick = { orzuTranches ->
            launchTranchesOrzuFragment(orzuViewModel.orzuId.value!!, orzuTranches)
        }

    }

    private fun launchTranchesOrzuFragment(orzuId: Int, orzuTranches: OrzuTranches) {
        findNavController().navigate(
            AllTranchesOrzuFragmentDirections.actionAllTranchesOrzuFragmentToInfoTrancheFragment(
                orzuId, orzuTranches
            )
        )
    }

    private fun launchMainPinFragment() {
        val directions = AllTranchesOrzuFragmentDirections.actionAllTranchesOrzuFragmentToMainPinFragment(
            PinType.CHECK_PIN, true
        )
        val navController = findNavController()
        // Navigates only if the current destination owns this action; otherwise navigate would
        // throw, for example after already leaving this screen.
        if (navController.currentDestination?.getAction(directions.actionId) != null) {
            navController.navigate(directions)
        }
    }

    private fun observeLiveData() {
        orzuViewModel.orzuClosedTranchesResponse.observe(viewLifecycleOwner) { items ->
            orzuClosedTrancheAdapter.submitList(items)
        }
        orzuViewModel.orzuClosedTranchesErrorMessage.observe(viewLifecycleOwner) { errorMessage ->
            errorMessage?.let {
                showMessageDialog(it, childFragmentManager)
                // Clearing the value stops the same dialog from reappearing when the observer
                // fires again after view recreation; the null check skips this reset.
                orzuViewModel.orzuClosedTranchesErrorMessage.value = null
            }
        }
    }
}
