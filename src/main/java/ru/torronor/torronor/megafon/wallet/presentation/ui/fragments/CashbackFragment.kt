/*
 * Shows a cashback screen with a category list and a cashback list, both filled from LiveData of a
 * fragment-scoped CashbackViewModel. An activity-scoped WalletViewModel holds the wallet session
 * state. Data is requested once in onCreate, and observers then push it into the two adapters.
 * Picking a category makes the view model rebuild categories and items from the last loaded
 * cashback value. onStart checks the time since last use and opens the PIN screen if the session
 * is not logged in, and onStop records the current time.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentCashbackBinding
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.wallet.data.models.remote.cashback.CashbackCategoryListItem
import ru.torronor.torronor.megafon.wallet.presentation.ui.activities.CashbackMerchantActivity
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.CashbackAdapter
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.CashbackCategoriesAdapter
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.CashbackViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class CashbackFragment : Fragment() {

    private var _binding: FragmentCashbackBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, while _binding is null.
     */
    private val binding: FragmentCashbackBinding
        get() = _binding!!
    private lateinit var cashbackViewModel: CashbackViewModel
    private lateinit var walletViewModel: WalletViewModel

    private val categoriesAdapter = CashbackCategoriesAdapter()
    private val cashbackAdapter = CashbackAdapter()
    /**
     * When rows are inserted into the cashback list, it scrolls so the first inserted row sits at
     * the top. It is registered in onViewCreated and unregistered in onDestroyView.
     */
    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            (_binding?.cashbackList?.layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(positionStart, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cashbackViewModel = ViewModelProvider(this)[CashbackViewModel::class.java]
        // Scoped to the activity, so the session time and login flag are shared with other
        // fragments of the same activity.
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]


        // Called in onCreate, so the load runs once per fragment instance, not each time the view
        // is recreated.
        cashbackViewModel.requireCashback()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCashbackBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.title.text = getString(R.string.cashbacks)
        setupListeners()
        setupLists()
        observeLiveData()
        cashbackAdapter.registerAdapterDataObserver(adapterDataObserver)
    }

    override fun onStart() {
        super.onStart()
        // -1 marks that no time has been stored yet, so the first start only records the current
        // time.
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else {
            val isLoggedIn = DateTimeUtils.isTimeInInterval(
                walletViewModel.lastUsedTimeWallet,
                DateTimeUtils.getCurrentDate()
            )
            // Only clears the flag; this method never sets it back to true.
            if (!isLoggedIn) walletViewModel.isCurrentWalletLoggedIn = false
        }

        // Runs after the interval check, so an expired session and a flag that was already false
        // both lead to the PIN check.
        if (!walletViewModel.isCurrentWalletLoggedIn) launchMainPinFragment()
    }



    override fun onStop() {
        super.onStop()
        // Gives the next onStart the time to measure the interval from.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistered before the binding is cleared, so the observer does not outlive the view.
        cashbackAdapter.unregisterAdapterDataObserver(adapterDataObserver)
        _binding = null
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener {
            closeFragment()
        }

        // Does nothing until cashback data has loaded, because the value is null before then.
        // Categories, items and the selected name are all derived from the same cashback snapshot.
        categoriesAdapter.onItemClick = { selected: CashbackCategoryListItem ->
            val cashbacks = cashbackViewModel.cashback.value

            cashbacks?.let {
                val categoryName = selected.category
                cashbackViewModel.setCategories(categoryName, cashbacks)
                cashbackViewModel.setCashbacksByCategory(categoryName, cashbacks)
                cashbackViewModel.setSelectedCategoryName(categoryName)
            }
        }

        cashbackAdapter.onItemClick = {
            launchCashbackMerchantActivity(it.id)
        }

        binding.refresh.setOnRefreshListener {
            cashbackViewModel.requireCashback()
        }
    }

    private fun setupLists() {
        binding.apply {
            categoryList.adapter = categoriesAdapter
            // With no item animator, category rows are not animated when a new list is submitted.
            categoryList.itemAnimator = null
            categoryList.hasFixedSize()

            cashbackList.adapter = cashbackAdapter
            cashbackList.hasFixedSize()
        }
    }

    private fun closeFragment() {
        // Pops only while this fragment is the current destination, so a second back tap after
        // navigating away does not pop another screen.
        if (findNavController().currentDestination?.id == R.id.cashbackFragment)
            findNavController().popBackStack()
    }

    private fun launchCashbackMerchantActivity(cashbackId: Int) {
        val intent = CashbackMerchantActivity.newIntent(requireContext(), cashbackId)
        startActivity(intent)
    }

    private fun launchMainPinFragment() {
        findNavController().navigate(
            CashbackFragmentDirections.actionCashbackFragmentToMainPinFragment(
                PinType.CHECK_PIN,
                true
            )
        )
    }

    private fun observeLiveData() {
        cashbackViewModel.cashbackCategories.observe(viewLifecycleOwner) {
            categoriesAdapter.submitList(it)
        }

        cashbackViewModel.cashbackItems.observe(viewLifecycleOwner) {
            cashbackAdapter.submitList(it)
        }

        cashbackViewModel.reqStatus.observe(viewLifecycleOwner) {
            // The refresh spinner shows only while the request is IN_PROCESS; any other status
            // hides it.
            binding.refresh.isRefreshing = it == ReqStatus.IN_PROCESS
        }

        cashbackViewModel.errorMessage.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                // Set back to null after the dialog is shown, so the same message is not shown
                // again when the observer fires for a recreated view.
                cashbackViewModel.errorMessage.value = null
            }
        }
    }
}
