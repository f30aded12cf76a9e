/*
 * Shows a two-page history screen in a ViewPager2 with wallet and sim tabs, and forwards a chosen
 * history entry to a payment, transfer, autopayment, correction or info screen. The view models
 * are taken from the activity, so the selected item, the selected operation and the wallet session
 * state are shared with other screens that use the same activity. The order of setup matters:
 * onCreateView creates the view models and the adapter, and onViewCreated then uses them.
 * Navigation starts when a fragment result arrives, and the selected operation decides the
 * destination. Data for the graph-level destinations is placed in the shared view models rather
 * than passed as arguments.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentHistoryParentBinding
import ru.torronor.torronor.megafon.main.main_app.NavigateToOnStart
import ru.torronor.torronor.megafon.personal_cab.presentation.enums.home.PaymentOperation
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.history.HistoryTabAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.history.HistoryViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class HistoryParentFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window, so observers use viewLifecycleOwner to stay inside it.
     */
    private var _binding: FragmentHistoryParentBinding? = null
    private val binding get() = _binding!!
    private lateinit var historyParentAdapter: HistoryTabAdapter
    private lateinit var historyViewModel: HistoryViewModel
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var walletViewModel: WalletViewModel


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHistoryParentBinding.inflate(inflater, container, false)
        // Scoped to the activity, so each fragment of that activity that asks the activity's
        // provider for these classes gets the same instances.
        historyViewModel = ViewModelProvider(requireActivity())[HistoryViewModel::class.java]
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        // Created here so that setupViewPager can attach it in onViewCreated.
        historyParentAdapter = HistoryTabAdapter(this)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The history-days request is sent again each time the view is recreated, such as on
        // return from a destination screen.
        historyViewModel.requireHistoryDays("HistoryParentFragment")
        // Must run before setupTabLayout, because TabLayoutMediator.attach throws when the
        // ViewPager2 has no adapter.
        setupViewPager()
        setupTabLayout()
        observeLiveData()
        // Only a "success_result" value leads anywhere, and only for the four operations listed;
        // selectedPaymentOperation and selectedHistoryItem must already be set in the shared view
        // model when the result is sent.
        setFragmentResultListener("history_request_key") { _, bundle ->
            when (bundle.getString("bundle_key")) {
                "success_result" -> {
                    when (historyViewModel.selectedPaymentOperation) {
                        PaymentOperation.CREATE_AUTOPAYMENT -> {
                            launchCreateAutopaymentFragment()
                        }

                        PaymentOperation.REPEAT_PAYMENT -> {
                            launchRepeatPaymentFragment()
                        }

                        PaymentOperation.CORRECT_PAYMENT -> {
                            launchCorrectPaymentFragment()
                        }

                        PaymentOperation.INFO_PAYMENT -> {
                            launchInfoPaymentFragment()
                        }

                        else -> {

                        }
                    }
                }

                "failed_result" -> {

                }
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    private val changePageListener: ViewPager2.OnPageChangeCallback =
        object :
            ViewPager2.OnPageChangeCallback() {
        }

    override fun onStart() {
        super.onStart()
        // Registered in onStart and removed in onStop, so the callback is attached only while the
        // fragment is started and never twice.
        binding.viewPager.registerOnPageChangeCallback(changePageListener)
    }

    override fun onStop() {
        super.onStop()
        binding.viewPager.unregisterOnPageChangeCallback(changePageListener)
    }

    private fun setupTabLayout() {
        // Labels the pages by position; a position other than 0 or 1 would get no text.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position ->
            when (position) {
                0 -> {
                    tab.text = getString(R.string.wallet_keyword)
                }

                1 -> {
                    tab.text = getString(R.string.sim_keyword)
                }
            }
        }.attach()

        binding.tabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    when (tab.position) {
                        0 -> {
                            // A value of -1L means no use has been recorded, so the first
                            // selection of tab 0 only stores the time and leaves the login flag as
                            // it was.
                            if (walletViewModel.lastUsedTimeWallet == -1L) {
                                walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
                            } else if (!DateTimeUtils.isTimeInInterval(
                                    walletViewModel.lastUsedTimeWallet,
                                    DateTimeUtils.getCurrentDate()
                                )
                            ) {
                                // When DateTimeUtils.isTimeInInterval rejects the gap between the
                                // last use and now, the wallet counts as logged out.
                                walletViewModel.isCurrentWalletLoggedIn = false
                            }
                            // isPinChecked becomes false only when the wallet is not logged in.
                            // For example, a stale timestamp clears the login flag above, and this
                            // line then posts false.
                            if (!walletViewModel.isCurrentWalletLoggedIn && binding.tabLayout.getSelectedTabPosition() == 0) {
                                historyViewModel.isPinChecked()
                                    .setValue(false)
                            } else {
                                historyViewModel.isPinChecked().setValue(true)
                            }
                        }

                        else -> {
                            // Selecting any other tab refreshes the timestamp, so time spent on
                            // the sim page counts as recent wallet use when the user returns to
                            // tab 0.
                            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {

                }

                override fun onTabReselected(tab: TabLayout.Tab) {

                }
            }
        )
    }

    private fun setupViewPager() {
        binding.viewPager.adapter = historyParentAdapter
    }

    private fun launchCreateAutopaymentFragment() {
        val historyItem = historyViewModel.selectedHistoryItem
        val receiver = historyItem?.receiver
        val vendorId = historyItem?.vendorId
        val queueId = historyItem?.queueId
        // vendorId and queueId are required, while receiver may be null.
        if (historyItem != null && vendorId != null && queueId != null) {
            if (findNavController().currentDestination != null) {
                // The generated actions start at historyFragment, so navigation is attempted only
                // while that destination is current.
                if (findNavController().currentDestination!!.id == R.id.historyFragment) {
                    findNavController().navigate(
                        HistoryParentFragmentDirections.actionHistoryFragmentToAutoPaymentFragment(
                            receiver,
                            vendorId,
                            queueId
                        )
                    )
                }
            }
        }
    }

    /**
     * Routing: a null vendorId opens QR, categoryId 9 opens transfer by phone, 22 opens a wallet
     * transfer and needs a receiver, and any other id opens a payment. For example, vendorId 5
     * with categoryId 22 and a null receiver navigates nowhere.
     */
    private fun launchRepeatPaymentFragment() {
        val historyItem = historyViewModel.selectedHistoryItem
        if (historyItem != null) {
            val vendorId = historyItem.vendorId
            val receiver = historyItem.receiver
            val categoryId = historyItem.categoryId
            val amount = historyItem.amount
            if (vendorId == null) {
                // Unlike the other launchers, this path does not check the current destination
                // before navigating.
                launchQrFragment()
            } else {
                when (categoryId) {
                    9 -> {
                        launchTransferByPhoneFragment(receiver, amount)
                    }

                    22 -> {
                        if (receiver != null) {
                            launchHistoryMainTransferFragment(vendorId, receiver)
                        }
                    }

                    else -> {
                        launchPaymentFragment(vendorId, receiver, amount)
                    }
                }
            }
        }
    }

    private fun launchCorrectPaymentFragment() {
        val historyItem = historyViewModel.selectedHistoryItem
        if (historyItem != null) {
            val vendorId = historyItem.vendorId
            val queueId = historyItem.queueId
            val receiver = historyItem.receiver
            val amount = historyItem.amount

            // Only vendorId is required; queueId, receiver and amount are passed as they are.
            if (vendorId != null && findNavController().currentDestination != null) {
                if (findNavController().currentDestination!!.id == R.id.historyFragment) {
                    findNavController().navigate(
                        HistoryParentFragmentDirections.actionHistoryFragmentToCorrectPaymentFragment(
                            vendorId,
                            queueId,
                            receiver,
                            amount
                        )
                    )
                }
            }
        }
    }

    private fun launchInfoPaymentFragment() {
        val historyItem = historyViewModel.selectedHistoryItem
        // Taken from the last history response; with no response yet, humoLic is passed as null.
        val humoLicence = historyViewModel.historyResponse.value
        if (historyItem != null) {
            val amount = historyItem.amount
            val commission = historyItem.commission
            val date = historyItem.date
            val time = historyItem.time
            val methodpay = historyItem.methodPay
            val subCategory = historyItem.subCategory
            val receiver = historyItem.receiver
            val queueId = historyItem.queueId
            val currency = historyItem.currency
            val amountWithCommission = historyItem.amountWithCommission
            val amountConvert = historyItem.amountConvert
            val humoLic = humoLicence?.humoLicence
            val category = historyItem.category
            if (findNavController().currentDestination != null) {
                if (findNavController().currentDestination!!.id == R.id.historyFragment) {
                    findNavController().navigate(
                        HistoryParentFragmentDirections.actionHistoryFragmentToInfoPaymentFragment(
                            amount,
                            commission.toString(),
                            date,
                            time,
                            methodpay ?: -1,
                            subCategory,
                            receiver,
                            queueId,
                            currency,
                            amountWithCommission,
                            amountConvert,
                            humoLic,
                            category
                        )
                    )
                }
            }
        }
    }

    /**
     * Transfer details go through the activity-scoped view models instead of navigation arguments,
     * so every field is set before navigate is called.
     */
    private fun launchHistoryMainTransferFragment(vendorId: Int, receiver: String) {
        if (findNavController().currentDestination != null) {
            if (findNavController().currentDestination!!.id == R.id.historyFragment) {
                homeViewModel.selectedPaymentOperation = PaymentOperation.TRANSFERS
                // Cleared so that any earlier navigateTo value does not carry into this transfer.
                walletViewModel.navigateTo = ""
                walletViewModel.transferVendorId = vendorId
                walletViewModel.transferReceiver = receiver
                findNavController().navigate(R.id.wallet_nav_graph)
            }
        }
    }

    private fun launchQrFragment() {
        // Setting this before navigating tells the home graph which screen to open first.
        homeViewModel.navigateToOnStart.value = NavigateToOnStart.QR
        findNavController().navigate(R.id.home_nav_graph)
    }

    private fun launchTransferByPhoneFragment(receiver: String?, amount: String?) {
        if (findNavController().currentDestination != null) {
            if (findNavController().currentDestination!!.id == R.id.historyFragment) {
                homeViewModel.selectedPaymentOperation = PaymentOperation.TRANSFER_BY_PHONE
                // receiver and amount may be null and are stored as they are.
                homeViewModel.eventReceiver = receiver
                homeViewModel.eventAmount = amount
                findNavController().navigate(R.id.wallet_nav_graph)
            }
        }
    }

    private fun launchPaymentFragment(vendorId: Int, receiver: String?, amount: String?) {
        // A local var shadows the parameter so that the amount can be rewritten below.
        var amount = amount
        if (findNavController().currentDestination != null) {
            if (findNavController().currentDestination!!.id == R.id.historyFragment) {
                homeViewModel.navigateToOnStart.value = NavigateToOnStart.PAYMENT
                homeViewModel.eventVendorId = vendorId.toString()
                homeViewModel.eventReceiver = receiver
                // whole-number amounts are scaled by 100; anything else is passed on unchanged
                if (amount != null) {
                    // For example, "150" becomes "15000", while "12.5" or "abc" fails toIntOrNull
                    // and stays unchanged.
                    amount = amount.toIntOrNull()?.times(100)?.toString() ?: amount
                }
                homeViewModel.eventAmount = amount
                findNavController().navigate(R.id.home_nav_graph)
            }
        }
    }

    private fun observeLiveData() {
        historyViewModel.historyResponse.observe(viewLifecycleOwner) { historyModel ->
            if (historyModel != null) {
                // Only an explicit false switches the page, so a null isActiveUser counts as
                // active.
                if (historyModel.isActiveUser == false) {
                    // Posting with a zero delay moves the page switch out of the observer callback
                    // and onto the main queue; false means no scroll animation.
                    binding.viewPager.postDelayed({
                        binding.viewPager.setCurrentItem(
                            1,
                            false
                        )
                    }, 0)
                }
            }
        }

        historyViewModel.historyDaysReqStatus.observe(viewLifecycleOwner) { status ->
            if (status != null) {
                when (status) {
                    ReqStatus.IN_PROCESS -> {

                    }

                    ReqStatus.FINISHED -> {

                    }

                    else -> {

                    }
                }
            }
        }
        // This observer and the isActiveUser one can both select page 1, and whichever value
        // arrives last decides input and visibility.
        homeViewModel.mainData.observe(viewLifecycleOwner) { mainDataModel ->
            if (mainDataModel != null) {
                // A home account stays on page 1 with swiping off and the tabs hidden, so there is
                // no way left to reach page 0.
                if (mainDataModel.isHomeAccount) {
                    binding.viewPager.postDelayed({
                        binding.viewPager.setCurrentItem(
                            1,
                            false
                        )
                    }, 0)
                    binding.viewPager.isUserInputEnabled = false
                    binding.toolbar.visibility = View.VISIBLE
                    binding.tabLayout.visibility = View.GONE
                } else {
                    // The else branch undoes the home-account state, so the screen recovers if
                    // mainData later changes.
                    binding.viewPager.isUserInputEnabled = true
                    binding.toolbar.visibility = View.GONE
                    binding.tabLayout.visibility = View.VISIBLE
                }
            }
        }
    }
}
