/*
 * Chooses which child screen the parent PinResultFragment shows at the start of the PIN flow, from
 * a single read of the main data held by the activity-scoped HomeViewModel. Whether a wallet
 * exists, whether a PIN exists on the host and locally, and whether the wallet login is still
 * current lead to the offering screen, a PIN screen of a given PinType, or the data-check screen.
 * When main data is missing, it requests that data and reports a failed result to the parent.
 * Errors from loading main data are shown as a dialog.
 */
package ru.torronor.torronor.megafon.pin.presentation.ui.fragments.pin_result

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ru.torronor.torronor.megafon.databinding.FragmentResultInitialCheckBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.InitialPinViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class InitialCheckFragment : Fragment() {

    private var _binding: FragmentResultInitialCheckBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView clears the backing field.
     */
    private val binding get() = _binding!!

    private lateinit var homeViewModel: HomeViewModel
    private lateinit var walletViewModel: WalletViewModel
    private lateinit var initialPinViewModel: InitialPinViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("FRAGMENT_TAG","onCreate: INITIAL FRAGMENT")
        // The home and wallet view models are shared through the activity, while the PIN view
        // model lives only as long as this fragment.
        homeViewModel =
            ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        initialPinViewModel = ViewModelProvider(this)[InitialPinViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentResultInitialCheckBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun observeLiveData() {
        // These values are read once and not observed, so later changes to mainData do not re-run
        // this routing.
        val hasWallet = homeViewModel.mainData.value?.hasWallet
        val pinCreated = homeViewModel.mainData.value?.pinCreated
        if (hasWallet != null && pinCreated != null) {
            if (hasWallet) {
                if (pinCreated) {
                    if (initialPinViewModel.isPinSavedLocally()) {
                        // здесь проверка по времени
                        if (walletViewModel.lastUsedTimeWallet == -1L) {
                            // A value of -1 means no time is stored yet, so the first pass only
                            // starts the interval.
                            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
                        } else {
                            // If the stored time and now fall outside the interval, the wallet
                            // login is dropped; the stored time is not refreshed here.
                            if (!DateTimeUtils.isTimeInInterval(
                                    walletViewModel.lastUsedTimeWallet,
                                    DateTimeUtils.getCurrentDate()
                                )
                            ) {
                                walletViewModel.isCurrentWalletLoggedIn = false
                            }
                        }
                        if (initialPinViewModel.isWalletLoggedIn()) {
                            Log.d("FRAGMENT_TAG","onCreate: WALLET LOGGED IN TRUE")
                            launchCheckForDataFragment()
                        } else {
                            Log.d("FRAGMENT_TAG","onCreate: WALLET LOGGED IN FALSE")
                            launchPinFragment(PinType.CHECK_PIN)
                        }
                    } else {
                        launchPinFragment(PinType.VALIDATE_PIN)
                    }
                } else {
                    // нет пина на хосте
                    launchPinFragment(PinType.SET_PIN)
                }
            } else {
                // нет кошелька
                launchOfferingFragment()
            }
        } else {
            homeViewModel.requestMainData("InitialCheckFragment")
            // The failed result is sent right away, without waiting for the requested data to
            // arrive.
            returnFailedResult()
        }

        homeViewModel.mainDataErrorMessage.observe(viewLifecycleOwner) {
            it?.let {
                showMessageDialog(it, childFragmentManager)
                // Clearing the value keeps the same message from showing again when the observer
                // is attached to a recreated view.
                homeViewModel.mainDataErrorMessage.value = null
            }
        }
    }

    /**
     * Each launch helper forwards to the parent and does nothing if the parent is not a
     * PinResultFragment.
     */
    private fun launchOfferingFragment() {
        (requireParentFragment() as? PinResultFragment)?.launchOfferingFragment()
    }

    private fun launchPinFragment(pinType: PinType) {
        (requireParentFragment() as? PinResultFragment)?.launchPinFragment(pinType)
    }

    private fun launchCheckForDataFragment() {
        (requireParentFragment() as? PinResultFragment)?.launchCheckForDataFragment()
    }

    private fun returnFailedResult() {
        (requireParentFragment() as? PinResultFragment)?.returnFailedResult()
    }

    companion object {
        fun newInstance() = InitialCheckFragment()
    }
}
