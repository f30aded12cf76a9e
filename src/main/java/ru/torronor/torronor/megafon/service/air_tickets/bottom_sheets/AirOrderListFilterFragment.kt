/*
 * Shows a bottom sheet of order-status filters for the air ticket order list and hands the chosen
 * one to the rest of the navigation graph. getList builds a fixed list pairing each status code
 * with a localized title, and observe re-marks the selected entry whenever the shared
 * orderListFilter value changes. A click publishes the choice as a fragment result and through
 * three values on the graph-scoped view model, then closes the sheet.
 */
package ru.torronor.torronor.megafon.service.air_tickets.bottom_sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.navGraphViewModels

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.AirOrderListFilterBinding
import ru.torronor.torronor.megafon.service.air_tickets.adapter.AirOrderListFilterAdapter
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.AirTicketOrderListResponse
import ru.torronor.torronor.megafon.service.air_tickets.viewmodel.AirTicketViewModel

class AirOrderListFilterFragment : BottomSheetDialogFragment() {

    private var _binding: AirOrderListFilterBinding? = null
    /**
     * Non-null view of _binding; throws if read before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: AirOrderListFilterAdapter
    /**
     * Scoped to air_ticket_nav_graph, so the filter values written here reach the same view model
     * instance used elsewhere in that graph.
     */
    private val airTicketViewModel: AirTicketViewModel by navGraphViewModels(R.id.air_ticket_nav_graph)

    /**
     * Status codes compared with each entry's orderStatus and stored in orderListFilter;
     * ALL_ORDERS is the code paired with the all_orders title.
     */
    companion object {
        const val ALL_ORDERS = "all_orders"
        const val BOOKING = "bookingDone"
        const val PAY_SUCCES = "paySuccess"
        const val SUCCESS = "success"
        const val ORDER_CANCEL_1 = "orderCancelByGDS"
        const val ORDER_CANCEL_2 = "orderCancelByAdmin"
        const val ORDER_CANCEL_3 = "orderCancelByClient"
        const val ORDER_CANCEL_4 = "orderCancelByGDS"
        const val ORDER_CANCEL_5 = "orderCancelByJob"
        const val ORDER_CANCEL_6 = "orderCancelByError"
        const val IN_PROGRESS = "inProgress"
        const val REFUND = "refund"
        const val PARTIAL_REFUND = "partialRefund"
        const val APPLICATION_REFUND = "applicationRefund"
        const val ORDER_FAIL = "orderFail"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AirOrderListFilterBinding.inflate(inflater, container, false)
        // Created here so it already exists when onViewCreated attaches it to the RecyclerView.
        adapter = AirOrderListFilterAdapter()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        setupListeners()
        // This first list carries no selection; observe resubmits it with the current filter
        // marked.
        adapter.submitList(getList())
        invokeAdapter()
        observe()
    }

    private fun invokeAdapter() {
        // Sends the chosen filter under the "register_fragment" result key on the activity's
        // fragment manager. It then stores the filter, the entry's title (supplier) and its status
        // code in the view model and dismisses the sheet. Writing orderListFilter also notifies
        // the observer set up in observe.
        adapter.onClick = { filter, airTicketOrderListResponse ->
            requireActivity().supportFragmentManager.setFragmentResult("register_fragment", bundleOf("filter" to filter))
            airTicketViewModel.filterOrderList.value = filter
            airTicketViewModel.filterOrderListTitle.value = airTicketOrderListResponse.supplier
            airTicketViewModel.orderListFilter.value = airTicketOrderListResponse.orderStatus
            dismiss()
        }
        // Unselected entries get the default text colour and the selected one gets n_basic_green.
        adapter.textColor = { textView, selected ->
            when (selected) {
                false -> {
                    textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color))
                }

                true -> {
                    textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.n_basic_green))
                }
            }
        }
    }

    private fun observe() {
        // Marks the entry matching the current filter as selected
        airTicketViewModel.orderListFilter.observe(viewLifecycleOwner) {
            // A fresh list is built each time, so no earlier selection carries over. Example: a
            // value of REFUND selects only the seventh entry, and a value matching no status
            // leaves none selected.
            val list = getList()
            list.forEach { response ->
                response.isSelected = response.orderStatus == it
            }
            adapter.submitList(list)
        }
    }

    /**
     * Returns eight entries in display order, with supplier holding each status's localized title.
     * Titles come from getString, so this needs the fragment attached to a context.
     */
    private fun getList(): MutableList<AirTicketOrderListResponse> {
        val mutableList = mutableListOf<AirTicketOrderListResponse>()
        mutableList.add(
            AirTicketOrderListResponse(
                orderStatus = ALL_ORDERS,
                supplier = getString(R.string.all_orders)
            )
        )
        mutableList.add(
            AirTicketOrderListResponse(
                orderStatus = BOOKING,
                supplier = getString(R.string.application_payment)
            )
        )
        mutableList.add(
            AirTicketOrderListResponse(
                orderStatus = PAY_SUCCES,
                supplier = getString(R.string.pay_success)
            )
        )
        mutableList.add(
            AirTicketOrderListResponse(
                orderStatus = SUCCESS,
                supplier = getString(R.string.sucess_airticket)
            )
        )
        mutableList.add(
            AirTicketOrderListResponse(
                orderStatus = ORDER_CANCEL_1,
                supplier = getString(R.string.canceled)
            )
        )
        mutableList.add(
            AirTicketOrderListResponse(
                orderStatus = APPLICATION_REFUND,
                supplier = getString(R.string.application_refund)
            )
        )
        mutableList.add(
            AirTicketOrderListResponse(
                orderStatus = REFUND,
                supplier = getString(R.string.refund)
            )
        )
        mutableList.add(
            AirTicketOrderListResponse(
                orderStatus = ORDER_FAIL,
                supplier = getString(R.string.order_failed)
            )
        )
        return mutableList
    }

    private fun setupListeners() {
        binding.apply {

        }
    }


}
