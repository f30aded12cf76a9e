/*
 * A settings screen where the user turns biometric sign-in on or off, turns balance hiding on or
 * off, and starts a PIN change. The biometric flag is read and written through the view model
 * built in onCreate. The balance-hiding flag is read from and saved to DataStorePreferences. The
 * view binding exists only between onCreateView and onDestroyView. A PIN change first opens the
 * current-PIN screen, and an "okey" result set to true then moves on to the new-PIN screen with
 * the entered pin.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.wallet_settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentWalletSettingsBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.wallet_settings.WalletSettingsViewModel
import ru.torronor.torronor.megafon.utills.data_store.DataStorePreferences

class WalletSettingsFragment : Fragment() {

    private var _binding: FragmentWalletSettingsBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, so every access must stay within
     * the view's lifetime.
     */
    private val binding get() = _binding!!

    internal lateinit var dataStorePreferences: DataStorePreferences
    private lateinit var walletSettingsViewModel: WalletSettingsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is built in onCreate so it exists before onViewCreated reads the biometric state
        // from it.
        walletSettingsViewModel = ViewModelProvider(this, WalletSettingsViewModel.Factory(requireContext()))[WalletSettingsViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWalletSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Once the current PIN is confirmed, continue to entering the new one
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "okey", viewLifecycleOwner, { _, bundle ->
                if (bundle.getBoolean("okey")) {
                    // The listener is tied to viewLifecycleOwner, so it is removed when the view
                    // is destroyed, and it only navigates when the bundle flag is true.
                    findNavController().navigate(
                        WalletSettingsFragmentDirections.actionWalletSettingsFragmentToNewPinFragment(
                            bundle.getString(
                                "pin_code",
                                ""
                            )
                        )
                    )
                }
            })
        dataStorePreferences = DataStorePreferences(requireContext())
        binding.includedToolbar.title.text = getString(R.string.wallet_settings_keyword)
        // This is set before setupListeners attaches the change listener, so the initial value is
        // not written back to the view model.
        binding.bioSwitch.isChecked = walletSettingsViewModel.isBioAuthTurnedOn()
        viewLifecycleOwner.lifecycleScope.launch {
            // Only the first emitted value is used, and a null value counts as false.
            binding.balanceHideSwitch.isChecked = dataStorePreferences
                .getBooleanFlow("permission_hide_balance").first() ?: false
        }
        setupListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.toolbarBackgroundColor)
    }

    private fun setupListeners() {
        binding.includedToolbar.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.changePin.setOnClickListener {
            launchChangePinFragment()
        }
        binding.bioSwitch.setOnCheckedChangeListener { compoundButton, checked ->
            walletSettingsViewModel.bioAuthTurnedOn = (checked)
        }
        binding.balanceHideSwitch.setOnCheckedChangeListener { compoundButton, b ->
            lifecycleScope.launch {
                dataStorePreferences.saveBoolean("permission_hide_balance", b)
                if (!b) {
                    // Turning hiding off also clears is_blur_balance, so the balance cannot stay
                    // blurred once hiding is disabled.
                    dataStorePreferences.saveBoolean("is_blur_balance", false)
                }
            }
        }
    }

    private fun launchChangePinFragment() {
        val action = WalletSettingsFragmentDirections.actionWalletSettingsFragmentToCurrentPinFragment2(
            true
        )
        // The flow continues only when the "okey" result listener from onViewCreated receives
        // true.
        findNavController().navigate(action)
    }

}
