/*
 * Lists the active tranches of the Orzu whose id is stored in the activity-scoped OrzuViewModel.
 * The fetch starts in onCreate, and the result and error LiveData are observed for the view's
 * lifetime. onStart and onStop stamp the wallet's last-used time in WalletViewModel, so a long
 * pause or a logged-out wallet sends the user to the PIN check. Tapping a card opens the tranche's
 * details through the parent screen's navigation actions.
 */
package ru.torronor.torronor.megafon.service.orzu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import ru.torronor.torronor.megafon.databinding.FragmentActiveTranchesOrzuBinding
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.service.orzu.adapter.OrzuTrancheAdapter
import ru.torronor.torronor.megafon.service.orzu.model.OrzuTranches
import ru.torronor.torronor.megafon.service.orzu.viewmodel.OrzuViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class ActiveTranchesOrzuFragment : Fragment() {

    companion object {
        fun newInstance() = ActiveTranchesOrzuFragment()
    }

    private lateinit var orzuViewModel: OrzuViewModel
    private lateinit var walletViewModel: WalletViewModel
    private var _binding: FragmentActiveTranchesOrzuBinding? = null

    /**
     * Throws outside onCreateView through onDestroyView, so it may only be used while the view
     * exists.
     */
    private val binding get() = _binding!!
    /**
     * Created once per fragment and attached again to each new RecyclerView in setupUi.
     */
    private val orzuTrancheAdapter = OrzuTrancheAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so the parent screen and both pages share the same view model
        // instances.
        walletViewModel = ViewModelProvider(requireActivity()).get(WalletViewModel::class.java)
        orzuViewModel = ViewModelProvider(requireActivity()).get(OrzuViewModel::class.java)

        // Precondition: orzuId must be set before this page is created, or the !! throws.
        val orzuId = orzuViewModel.orzuId.value!!

        // Runs once per fragment instance, not on each view recreation.
        orzuViewModel.getOrzuActiveTranches(orzuId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentActiveTranchesOrzuBinding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
        observeLiveData()
    }

    override fun onStart() {
        super.onStart()

        // -1 marks that no time has been recorded yet, so the first start only stamps the time.
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else {
            // If the time since the last stamp is outside the interval that DateTimeUtils allows,
            // the wallet is marked logged out.
            if (!DateTimeUtils.isTimeInInterval(
                    walletViewModel.lastUsedTimeWallet,
                    DateTimeUtils.getCurrentDate()
                )
            ) {
                walletViewModel.isCurrentWalletLoggedIn = false
            }
        }
        // Also catches a wallet already marked logged out by another screen.
        if (!walletViewModel.isCurrentWalletLoggedIn) {
            launchMainPinFragment()
        }
    }

    override fun onStop() {
        super.onStop()

        // Stamps the time on stop, so the next onStart measures how long the screen was away.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This property is only valid between onCreateView and
        // onDestroyView.
        _binding = null
    }

    private fun setupUi() {
        binding.rvAllTranches.adapter = orzuTrancheAdapter
        binding.rvAllTranches.hasFixedSize()
    }

    private fun setupListeners() {
        // Reads orzuId at tap time, so it must still be set then.
        orzuTrancheAdapter.onItemClick = { orzuTranches ->
            launchTranchesOrzuFragment(orzuViewModel.orzuId.value!!, orzuTranches)
        }
    }

    private fun launchTranchesOrzuFragment(orzuId: Int, orzuTranches: OrzuTranches) {
        // Uses the parent screen's directions because this page is shown inside it, so the current
        // destination is that parent.
        findNavController().navigate(AllTranchesOrzuFragmentDirections.actionAllTranchesOrzuFragmentToTranchesOrzuFragment(orzuId, orzuTranches))
    }

    private fun launchMainPinFragment() {
        val directions = AllTranchesOrzuFragmentDirections.actionAllTranchesOrzuFragmentToMainPinFragment(
            PinType.CHECK_PIN,
            true
        )
        val navController = findNavController()
        // navigate throws IllegalArgumentException if the current destination lacks the action,
        // e.g. after another page has already left for the PIN screen.
        if (navController.currentDestination?.getAction(directions.actionId) != null) {
            navController.navigate(directions)
        }
    }

    private fun observeLiveData() {
        orzuViewModel.orzuActiveTranchesResponse.observe(viewLifecycleOwner){ orzuList ->
            orzuTrancheAdapter.submitList(orzuList)
        }

        orzuViewModel.orzuActiveTranchesErrorMessage.observe(viewLifecycleOwner) { message ->
            message?.let {
                showMessageDialog(message, childFragmentManager)
                // LiveData hands its last value to new observers, so it is cleared to stop the
                // same dialog from appearing again when the view is recreated.
                orzuViewModel.orzuActiveTranchesErrorMessage.value = null
            }
        }
    }
}
