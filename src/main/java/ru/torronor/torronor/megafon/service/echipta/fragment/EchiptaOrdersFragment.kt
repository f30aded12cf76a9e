/*
 * Shows one tab of ticket orders, either upcoming or past, chosen by the integer position given to
 * newInstance and read back from arguments in onViewCreated. All tabs share one EchiptaViewModel
 * scoped to the echipta navigation graph, so the fetched response, the two split lists and the
 * selected ticket outlive each tab's view. onViewCreated sets orderType, fetches orders only when
 * no response is cached, then attaches the adapter, listeners and observers. Each response is
 * split into ordersType1 and ordersType2, and the tab shows its own list or an empty-state
 * message; tapping an order stores it and opens a bottom sheet.
 */
package ru.torronor.torronor.megafon.service.echipta.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.navGraphViewModels
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentEchiptaOrdersBinding
import ru.torronor.torronor.megafon.service.echipta.adapter.EchiptaOrderAdapter
import ru.torronor.torronor.megafon.service.echipta.bottom_sheet.BottomSheetEchiptaAboutTicket
import ru.torronor.torronor.megafon.service.echipta.model.OrdersEchiptaResponse
import ru.torronor.torronor.megafon.service.echipta.model.TicketsEchipta
import ru.torronor.torronor.megafon.service.echipta.viewmodel.EchiptaViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class EchiptaOrdersFragment : Fragment() {

    /**
     * Tab position read from arguments: 0 observes the upcoming list and 1 the past list, while
     * any other value observes neither but still sets orderType "2".
     */
    private var ARG: Int = 0
    private var _binding: FragmentEchiptaOrdersBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * since _binding is then null.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the nav graph entry, so every tab inside that graph receives the same instance and
     * its cached data.
     */
    private val echiptaViewModel: EchiptaViewModel by navGraphViewModels(R.id.echipta_nav_graph)
    private val echiptaOrderAdapter = EchiptaOrderAdapter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEchiptaOrdersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing arguments fall back to 0, the upcoming tab.
        ARG = arguments?.getInt(TYPE) ?: 0
        Log.d("TAG", "onCreateTab: $ARG")
        if (ARG == 0) {
            echiptaViewModel.orderType.value = "1"
        } else {
            echiptaViewModel.orderType.value = "2"
        }
        // Skips the request when a response is already held, such as when a tab's view is
        // recreated; pull-to-refresh always requests again.
        if (echiptaViewModel.ordersEchiptaResponse.value==null)
            echiptaViewModel.getOrdersEchipta()
        setupUi()
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupListeners() {
        binding.refresh.setOnRefreshListener {
            echiptaViewModel.getOrdersEchipta()
        }

        // The order is stored in the shared view model before the sheet is shown, so the selection
        // is already set when the sheet opens.
        echiptaOrderAdapter.onItemClick = { order ->
            echiptaViewModel.selectOrderTicket.value = order
            launchBottomSheetAboutTicket()
        }
    }

    private fun setupUi() {
        binding.orderList.adapter = echiptaOrderAdapter
        binding.orderList.hasFixedSize()
    }

    /**
     * A null list and an empty list both show the empty state with the given message.
     */
    private fun handleOrders(orderList: List<OrdersEchiptaResponse>?, emptyMessage: String) {
        if (orderList.isNullOrEmpty()) {
            binding.linearNoOrder.visibility = View.VISIBLE
            binding.textDescription.text = emptyMessage
            binding.orderList.visibility = View.GONE
        } else {
            binding.linearNoOrder.visibility = View.GONE
            binding.orderList.visibility = View.VISIBLE
        }
        // Submitted in both branches so rows from an earlier result are replaced or cleared.
        echiptaOrderAdapter.submitList(orderList)
    }

    private fun launchBottomSheetAboutTicket() {
        val bottomSheetAboutTicket = BottomSheetEchiptaAboutTicket()
        // Shown through the activity's fragment manager rather than this tab's child manager.
        bottomSheetAboutTicket.show(
            requireActivity().supportFragmentManager,
            bottomSheetAboutTicket.tag
        )
    }

    private fun observeLiveData() {
        echiptaViewModel.ordersEchiptaResponse.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                // Type "1" keeps orders with unused tickets, type "2" orders with used ones.
                // Both lists are filled, since each tab observes only its own.
                // Each order is copied with only its unused tickets, and orders left with
                // no tickets are dropped. The response held in the view model is not
                // altered.
                echiptaViewModel.ordersType1.value = response.map { orderResponse ->
                    orderResponse.copy(tickets = orderResponse.tickets.filter {
                        // An order holding one unused and one used ticket appears in both lists,
                        // each copy keeping one ticket; a ticket whose isUsed is neither true nor
                        // false lands in neither.
                        it.isUsed == false
                    } as ArrayList<TicketsEchipta>)
                }.filter {
                    it.tickets.isNotEmpty()
                }
                echiptaViewModel.ordersType2.value = response.map { orderResponse ->
                    orderResponse.copy(tickets = orderResponse.tickets.filter {
                        it.isUsed == true
                    } as ArrayList<TicketsEchipta>)
                }.filter {
                    it.tickets.isNotEmpty()
                }
            }
        }

        // Each tab observes only the list matching its position, so one shared response feeds both
        // tabs.
        when (ARG) {
            0 -> {
                echiptaViewModel.ordersType1.observe(viewLifecycleOwner) {
                    val message =
                        getString(R.string.you_dont_have_tickets_for_upcoming_events_yet)
                    handleOrders(it, message)
                }
            }

            1 -> {
                echiptaViewModel.ordersType2.observe(viewLifecycleOwner) {
                    val message = getString(R.string.you_dont_have_tickets_from_past_events_yet)
                    handleOrders(it, message)
                }
            }
        }

        echiptaViewModel.ordersEchiptaErrorMessage.observe(viewLifecycleOwner) { message ->
            if (message != null) {
                showMessageDialog(message, childFragmentManager)
                // Cleared after showing so the same error is not shown again when the observer
                // fires for a recreated view; the later null delivery is ignored by the check
                // above.
                echiptaViewModel.ordersEchiptaErrorMessage.postValue(null)
            }
        }

        // Drives the pull-to-refresh spinner; any other status leaves it unchanged.
        echiptaViewModel.ordersEchiptaReqStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                ReqStatus.IN_PROCESS -> {
                    binding.refresh.isRefreshing = true
                }

                ReqStatus.FINISHED -> {
                    binding.refresh.isRefreshing = false
                }

                else -> {}
            }
        }
    }

    companion object {

        private const val TYPE = "type"

        /**
         * The position is saved under TYPE and read back in onViewCreated to pick the tab's list.
         */
        fun newInstance(position: Int): EchiptaOrdersFragment {
            EchiptaOrdersFragment().run {
                arguments = Bundle().apply {
                    putInt(TYPE, position)
                }
                return this
            }
        }
    }
}
