/*
 * Lists the vendors of one category in three expandable groups and sends a tapped vendor to the
 * payment screen. onViewCreated attaches the adapter, then the click handlers, then the LiveData
 * observers, so the list is ready before any data arrives. Each onStart measures the time since
 * the last onStop and sends the user to the PIN check once the wallet session counts as logged
 * out.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentHomeUtilsBinding
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.wallet.data.models.local.HomeUtilCategory
import ru.torronor.torronor.megafon.wallet.data.models.local.VendorEntity
import ru.torronor.torronor.megafon.wallet.presentation.enums.NavigateFrom
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.ExpansionHomeUtilsAdapter
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.VendorsViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.factories.VendorsViewModelFactory

class DHUVendorsFragment : Fragment() {
    companion object {
        /**
         * Passed to VendorsViewModelFactory to choose which vendor category the view model loads.
         */
        private const val DHU_CATEGORY_ID = 4
    }

    private var _binding: FragmentHomeUtilsBinding? = null
    private val binding get() = _binding!!
    private lateinit var vendorsViewModel: VendorsViewModel
    private lateinit var walletViewModel: WalletViewModel
    private val expansionAdapter = ExpansionHomeUtilsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models are scoped to this fragment rather than the activity, so the timestamp
        // and login flag read in onStart belong to this fragment's view model.
        walletViewModel = ViewModelProvider(this)[WalletViewModel::class.java]
        val factory = VendorsViewModelFactory(
            requireActivity().application, DHU_CATEGORY_ID
        )
        vendorsViewModel = ViewModelProvider(this, factory)[VendorsViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeUtilsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
        observeLiveData()
    }

    override fun onStart() {
        super.onStart()
        // -1L means no use time has been stored yet, so the first start only records the time and
        // leaves the login flag as it is.
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else {
            val isTimeBetweenDates = DateTimeUtils.isTimeInInterval(
                walletViewModel.lastUsedTimeWallet,
                DateTimeUtils.getCurrentDate()
            )
            // If DateTimeUtils.isTimeInInterval finds the stored time and now outside its
            // interval, the session is marked as logged out.
            if (!isTimeBetweenDates) walletViewModel.isCurrentWalletLoggedIn = false
        }
        // Runs on every start, including the first, so a false flag always leads to the PIN check
        // in CHECK_PIN mode.
        if (!walletViewModel.isCurrentWalletLoggedIn) launchMainPinFragment()
    }

    override fun onStop() {
        super.onStop()
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is a field that outlives the view, so detaching it and clearing its callback
        // drops the references to the destroyed view.
        binding.list.adapter = null
        _binding = null
        expansionAdapter.onVendorItemClick = null
    }

    private fun setupUi() {
        binding.list.adapter = expansionAdapter
        binding.list.hasFixedSize()
    }

    private fun setupListeners() {
        binding.includedToolbar.backButton.setOnClickListener { closeFragment() }
        expansionAdapter.onVendorItemClick = { vendor ->
            launchPaymentFragment(vendor)
        }
    }

    private fun closeFragment() {
        val currentDest = findNavController().currentDestination?.id
        // Pops only while this screen is current, so a late back tap after navigation has already
        // moved on does nothing.
        if (currentDest == R.id.homeUtilsFragment) findNavController().popBackStack()
    }

    private fun launchPaymentFragment(vendor: VendorEntity) {
        val currentDest = findNavController().currentDestination?.id
        // Same guard for vendor taps: a second tap after navigation has started finds another
        // destination and is ignored.
        if (currentDest != R.id.homeUtilsFragment) return
        val action = DHUVendorsFragmentDirections.actionHomeUtilsFragmentToPaymentFragment(
            vendor.id, -1, null, NavigateFrom.WALLET, false
        )
        findNavController().navigate(action)
    }

    private fun launchMainPinFragment() {
        val action = DHUVendorsFragmentDirections.actionHomeUtilsFragmentToMainPinFragment(
            PinType.CHECK_PIN, true
        )
        findNavController().navigate(action)
    }

    private fun observeLiveData() {
        vendorsViewModel.vendorsCategoryName?.observe(viewLifecycleOwner) { title ->
            binding.includedToolbar.title.setText(title)
        }
        vendorsViewModel.vendors?.observe(viewLifecycleOwner) { vendors ->
            if (vendors.isEmpty()) return@observe
            // Vendors are grouped by subCategoryId 1, 2 and 3; a vendor with subCategoryId 4
            // matches no filter and is not shown, while a group with no matches is still passed on
            // as an empty list.
            val categories = mutableListOf(
                HomeUtilCategory(
                    getString(R.string.electro_power_keyword),
                    vendors.filter { it.subCategoryId == 1 }
                ),
                HomeUtilCategory(
                    getString(R.string.watter_keyword),
                    vendors.filter { it.subCategoryId == 2 }
                ),
                HomeUtilCategory(
                    getString(R.string.other_keyword),
                    vendors.filter { it.subCategoryId == 3 }
                ),
            )
            expansionAdapter.categories = categories
        }
    }

}
