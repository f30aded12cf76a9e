/*
 * Shows the orders held in the activity-scoped SalomatViewModel, asking for them once when the
 * fragment is created and again on pull-to-refresh. Three LiveData streams drive the screen: the
 * order list, an error message and the request status. Tapping an order, or a pending order id
 * found in a newly loaded list, opens the order details screen. On each start it checks the wallet
 * session time kept in the activity-scoped WalletViewModel and sends the user to the PIN check
 * screen if the session is no longer active, while onStop records the last use time.
 */
package ru.torronor.torronor.megafon.service.salomat.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentSalomatOrdersBinding
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.service.salomat.adapter.SalomatOrdersAdapter
import ru.torronor.torronor.megafon.service.salomat.model.GetOrderResponse
import ru.torronor.torronor.megafon.service.salomat.viewmodel.SalomatViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class SalomatOrdersFragment: Fragment() {
    private var _binding: FragmentSalomatOrdersBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because _binding is null outside that
     * window and the !! throws.
     */
    private val binding get() = _binding!!

    private lateinit var walletViewModel: WalletViewModel
    private lateinit var salomatViewModel: SalomatViewModel

    private val salomatOrdersAdapter = SalomatOrdersAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models are scoped to the activity, so the wallet session state and the loaded
        // orders are shared with other fragments of the same activity.
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        salomatViewModel = ViewModelProvider(requireActivity())[SalomatViewModel::class.java]
        // Runs in onCreate rather than onViewCreated, so recreating only the view does not fetch
        // again and the observers receive the last stored values instead.
        salomatViewModel.getOrders()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentSalomatOrdersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
        observeLiveData()
    }

    override fun onStart() {
        super.onStart()
        // A value of -1 means no use time has been recorded yet, so the first start only stamps
        // the current time. A later start marks the wallet logged out when isTimeInInterval
        // rejects the gap between the last use and now.
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else if (!DateTimeUtils.isTimeInInterval(walletViewModel.lastUsedTimeWallet, DateTimeUtils.getCurrentDate())) {
            walletViewModel.isCurrentWalletLoggedIn = false
        }
        // This check also covers a logout made elsewhere through the shared view model.
        if (!walletViewModel.isCurrentWalletLoggedIn) {
            launchMainPinFragment()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stamping the time here lets the next onStart measure how long the screen was away.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupUi() {
        binding.includedToolbar.title.text = getString(R.string.my_orders_keyword)
        binding.orderList.apply {
            adapter = salomatOrdersAdapter
            hasFixedSize()
        }
    }

    private fun setupListeners() {
        binding.includedToolbar.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.refresh.setOnRefreshListener {
            salomatViewModel.getOrders()
        }

        salomatOrdersAdapter.setOnItemClick { launchAboutOrderSalomatFragment(it) }
    }

    private fun launchAboutOrderSalomatFragment(product: GetOrderResponse) {
        findNavController().navigate(
            SalomatOrdersFragmentDirections.actionSalomatOrdersFragmentToSalomatAboutOrderFragment(product)
        )
    }

    private fun launchMainPinFragment() {
        findNavController().navigate(
            SalomatOrdersFragmentDirections.actionSalomatOrdersFragmentToMainPinFragment(
                PinType.CHECK_PIN,
                true
            )
        )
    }

    private fun observeLiveData() {
        with(salomatViewModel) {
            getOrdersResponse.observe(viewLifecycleOwner) { ordersList ->
                if(ordersList.isNullOrEmpty()) {
                    // An empty list and a null list are handled the same way: both show the
                    // no-result panel.
                    binding.orderList.visibility = View.GONE
                    binding.linearNoResult.visibility = View.VISIBLE
                } else {
                    binding.orderList.visibility = View.VISIBLE
                    binding.linearNoResult.visibility = View.GONE
                    // A pending order id opens that order once, if it is in the list
                    if (salomatOrderId != null) {
                        // Matches on the string form of the order id, so orderId 42 matches a
                        // salomatOrderId of "42". When more than one order matches, only the first
                        // is opened.
                        val resultOrder = ordersList.filter { it.order?.orderId.toString() == salomatOrderId }
                        if(resultOrder.isNotEmpty()) {
                            launchAboutOrderSalomatFragment(resultOrder[0])
                        }
                        // Cleared whether or not a match was found, so later list updates never
                        // navigate again.
                        salomatOrderId = null
                    }
                    salomatOrdersAdapter.submitList(ordersList)
                }
            }

            getOrdersErrorMessage.observe(viewLifecycleOwner) { message ->
                message?.let {
                    showMessageDialog(message, childFragmentManager)
                    // Resetting to null stops a replay after the view is recreated from showing
                    // the dialog twice. The let ignores the null value itself.
                    getOrdersErrorMessage.postValue(null)
                }
            }

            getOrdersReqStatus.observe(viewLifecycleOwner) { requestStatus ->
                when(requestStatus) {
                    ReqStatus.IN_PROCESS -> {
                        binding.shimmerLayout.visibility = View.VISIBLE
                        binding.shimmerLayout.startShimmer()
                        binding.refresh.isRefreshing = true
                        // The FINISHED branch does not restore these views, so they stay hidden
                        // until getOrdersResponse emits again.
                        binding.orderList.visibility = View.GONE
                        binding.linearNoResult.visibility = View.GONE
                    }
                    ReqStatus.FINISHED -> {
                        binding.shimmerLayout.visibility = View.GONE
                        binding.shimmerLayout.stopShimmer()
                        binding.refresh.isRefreshing = false
                    }
                    else -> {}
                }
            }
        }
    }
}
