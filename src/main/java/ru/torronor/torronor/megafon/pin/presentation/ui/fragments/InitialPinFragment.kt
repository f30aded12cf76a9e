/*
 * Decides where the PIN flow goes first, using the hasWallet and pinCreated flags from the
 * activity-scoped HomeViewModel and the local PIN and login state from InitialPinViewModel.
 * onViewCreated starts observing mainData, and each non-null value runs proceedWithCheck. That
 * check goes to the wallet, to MainPinFragment with a PinType, or to the offering screen. If
 * either flag is missing, it asks HomeViewModel to load main data again and shows an error state
 * if loading fails.
 */
package ru.torronor.torronor.megafon.pin.presentation.ui.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentInitialPinBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.InitialPinViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class InitialPinFragment : Fragment() {

    private lateinit var walletViewModel: WalletViewModel
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var initialPinViewModel: InitialPinViewModel

    /**
     * Holds the view binding only between onCreateView and onDestroyView, so binding must not be
     * read outside that window.
     */
    private var _binding: FragmentInitialPinBinding? = null
    private val binding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both ViewModels are scoped to the activity, so this screen sees main data that other
        // screens have already loaded.
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        initialPinViewModel = ViewModelProvider(this)[InitialPinViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentInitialPinBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Passing true shows the progress bar and hides the error view. Passing false does the
     * reverse.
     */
    private fun enableUI(isEnable: Boolean) {
        binding.progressBar.isVisible = isEnable
        binding.error.isGone = isEnable
    }

    private fun launchWalletFragment() {
        findNavController().navigate(
            InitialPinFragmentDirections.actionPinExampleFragmentToWalletFragment()
        )
    }

    private fun launchMainPinFragment(pinType: PinType) {
        // mainData can emit again after navigation has happened. This check makes the action run
        // only from pinExampleFragment, because the Navigation component rejects an action that is
        // not defined at the current destination.
        if (findNavController().currentDestination?.id == R.id.pinExampleFragment) {
            findNavController().navigate(
                InitialPinFragmentDirections.actionPinExampleFragmentToMainPinFragment(pinType, false)
            )
        }
    }

    private fun launchOfferingFragment() {
        findNavController().navigate(
            InitialPinFragmentDirections.actionPinExampleFragmentToOfferingFragment()
        )
    }

    private fun proceedWithCheck() {
        val hasWallet = homeViewModel.mainData.value?.hasWallet
        val pinCreated = homeViewModel.mainData.value?.pinCreated

        // Both flags must be known before routing. Otherwise the else branch asks for the data
        // again, and the new value comes back through observeLiveData.
        if (hasWallet != null && pinCreated != null) {
            enableUI(true)

            //Проверка наличия кошелька!
            if (hasWallet) {
                //Проверка был ли создан пин!
                if (pinCreated) {
                    // For example, with a wallet and a created PIN saved locally but no wallet
                    // login, the result is CHECK_PIN. If the PIN is not saved locally, the result
                    // is VALIDATE_PIN instead.
                    if (initialPinViewModel.isPinSavedLocally()) {
                        if (initialPinViewModel.isWalletLoggedIn()) {
                            Log.d("PIN_TAG", "IS WALLET LOGGED IN: true")
                            launchWalletFragment()
                        } else {
                            Log.d("PIN_TAG", "IS WALLET LOGGED IN: false")
                            launchMainPinFragment(PinType.CHECK_PIN)
                        }
                    } else {
                        launchMainPinFragment(PinType.VALIDATE_PIN)
                    }
                } else {
                    launchMainPinFragment(PinType.SET_PIN)
                }
            } else {
                launchOfferingFragment()
            }
        } else {
            homeViewModel.apply {
                requestMainData("InitialPinFragment")
                mainDataErrorMessage.observe(viewLifecycleOwner) {
                    it?.let {
                        showMessageDialog(it, childFragmentManager)
                        // Clearing the message stops the same error from showing its dialog a
                        // second time when the observer fires again.
                        mainDataErrorMessage.value = null
                        binding.errorMessage.text = it
                        // Together with enableUI(false), this turns the screen into an error state
                        // with the message and an update title.
                        binding.updateTitle.text = getString(R.string.update_screen)
                        enableUI(false)
                    }
                }
            }
        }
    }

    private fun observeLiveData() {
        homeViewModel.mainData.observe(viewLifecycleOwner) {
            it?.let {
                proceedWithCheck()
            }
        }
    }
}
